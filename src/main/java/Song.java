/*
 * Reads a user's song as trimmed UTF-8 text from the song.url base plus the URL-encoded user name.
 */
import java.io.FileNotFoundException;
import java.io.InputStream;
import java.net.URL;
import java.net.URLEncoder;

public class Song {
    public String getSong(String user) throws Exception {
        String base = System.getProperty("song.url", "http://localhost:8080/");
        try (InputStream in = new URL(base + URLEncoder.encode(user, "UTF-8")).openStream()) {
            return new String(in.readAllBytes(), "UTF-8").trim();
        } catch (FileNotFoundException e) {
            throw new Exception("Unknown user: " + user);
        }
    }
}
