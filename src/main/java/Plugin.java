/*
 * Polls the song lookup every second for the current user and, when the text changes, rewrites
 * CurrentSong.txt with it. The timer thread shares currentSong, lastSong and user with callers.
 * Errors appear as dialogs over the frame, and polling continues.
 */
import java.awt.Frame;
import java.io.BufferedWriter;
import java.io.FileOutputStream;
import java.io.OutputStreamWriter;
import java.util.Timer;
import java.util.TimerTask;

import javax.swing.JOptionPane;

public class Plugin {
    public Song song = new Song();
    public String currentSong = "No current song";
    public String lastSong = "";
    public volatile String user = "";
    private Frame frame;

    public Plugin(Frame frame) throws Exception {
        this.frame = frame; // for JOptionPane's
        final Timer timer = new Timer();
        final TimerTask task = new TimerTask() {
            @Override
            public void run() {
                try {
                    currentSong = song.getSong(user);
                    if (!currentSong.equals(lastSong)) {
                        if (!writeToFile(currentSong))
                            JOptionPane.showMessageDialog(frame,
                                    "Error writing to currentSong.txt");
                        // This still runs after a failed write, so the write is retried only when
                        // the song changes again.
                        lastSong = currentSong;
                    }
                } catch (Exception e) {
                    JOptionPane.showMessageDialog(frame, e.getMessage());
                }
            }
        };
        // The first run is after one second, then once a second.
        timer.scheduleAtFixedRate(task, 1000, 1000);
    }

    public void setUser(String user) {
        this.user = user;
        try {
            // The result is discarded; this call only makes a bad user show an error at once.
            song.getSong(user);
        } catch (Exception e) {
            JOptionPane.showMessageDialog(frame, e.getMessage());
        }
    }

    public String getSong() {
        return currentSong;
    }

    public boolean writeToFile(String content) {

        if(content.contains("\u2013")) // long dash symbol
        {
            String[] artistAndSong = content.split("\u2013", -1);
            String artist = artistAndSong[0].trim();
            String song = artistAndSong[1].trim();
            content = artist + " - " + song;

        }

    try
        {
            // Using UTF-8 encoding to accommodate special characters.
            OutputStreamWriter writer = new OutputStreamWriter(new FileOutputStream("CurrentSong.txt"), "UTF-8");
            BufferedWriter out = new BufferedWriter(writer);
            // Four spaces pad each side, and each write replaces the file's contents.
            out.write("    " + content + "    ");
            out.close();
            return true;
        }
        catch (Exception e)
        {
            return false;
        }

    }

}
