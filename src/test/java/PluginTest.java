/*
 * Tests the plug-in against file URLs instead of a server: users() points song.url at a fresh temp
 * directory holding one file per user, and waitFor polls CurrentSong.txt until it holds the
 * expected text, with the en dash turned into a hyphen and four spaces padding each side.
 */
import static org.junit.Assert.*;

import java.io.File;
import java.nio.file.Files;
import java.nio.file.Path;
import org.junit.Test;

public class PluginTest {
    Path users() throws Exception {
        Path dir = Files.createTempDirectory("users");
        System.setProperty("song.url", dir.toUri().toString());
        return dir;
    }

    void waitFor(String content) throws Exception {
        File file = new File("CurrentSong.txt");
        // Up to 50 tries 100 ms apart, about five seconds, before the final assertion reports the
        // actual text.
        for (int i = 0; i < 50 && !(file.exists() && Files.readString(file.toPath()).equals(content)); i++)
            Thread.sleep(100);
        assertEquals(content, Files.readString(file.toPath()));
    }

    @Test
    public void writesTheUsersSong() throws Exception {
        Path alice = users().resolve("alice");
        Files.writeString(alice, "Artist \u2013 Title\n");
        // Removes any file an earlier run left, so it cannot satisfy waitFor.
        new File("CurrentSong.txt").delete();
        Plugin plugin = new Plugin(null);
        plugin.setUser("alice");
        waitFor("    Artist - Title    ");
        Files.writeString(alice, "Other \u2013 Song");
        waitFor("    Other - Song    ");
        assertEquals("Other \u2013 Song", plugin.getSong());
        Files.writeString(alice, "Solo \u2013");
        waitFor("    Solo -     ");
    }

    @Test
    public void unknownUser() throws Exception {
        users();
        Exception e = assertThrows(Exception.class, () -> new Song().getSong("bob"));
        assertEquals("Unknown user: bob", e.getMessage());
    }
}
