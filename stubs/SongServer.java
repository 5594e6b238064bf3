// Stand-in for the online now-playing service: keeps each user's song in memory.
// Run: java stubs/SongServer.java (localhost:8080). PUT /USER sets the song, GET /USER reads it.
import com.sun.net.httpserver.HttpServer;
import java.net.InetSocketAddress;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public class SongServer {
    public static void main(String[] args) throws Exception {
        Map<String, byte[]> songs = new ConcurrentHashMap<>();
        HttpServer server = HttpServer.create(new InetSocketAddress("localhost", 8080), 0);
        server.createContext("/", exchange -> {
            String user = exchange.getRequestURI().getPath();
            if (exchange.getRequestMethod().equals("PUT"))
                songs.put(user, exchange.getRequestBody().readAllBytes());
            byte[] song = songs.get(user);
            if (song == null) {
                exchange.sendResponseHeaders(404, -1);
            } else {
                exchange.sendResponseHeaders(200, song.length == 0 ? -1 : song.length);
                exchange.getResponseBody().write(song);
            }
            exchange.close();
        });
        server.start();
    }
}
