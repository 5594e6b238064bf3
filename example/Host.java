// Stands in for the host program: shows a Frame, creates the plug-in and shows its song.
// Run after mvn -q compile: java -cp target/classes example/Host.java USER
import java.awt.Frame;
import java.awt.Label;

public class Host {
    public static void main(String[] args) throws Exception {
        Frame frame = new Frame("Now playing");
        Label label = new Label("", Label.CENTER);
        frame.add(label);
        frame.setSize(400, 100);
        frame.setVisible(true);
        Plugin plugin = new Plugin(frame);
        // The user name is the first command-line argument; running without one ends main with an
        // ArrayIndexOutOfBoundsException before the loop starts.
        plugin.setUser(args[0]);
        // Polls once a second, forever, so the label follows song changes.
        while (true) {
            label.setText(plugin.getSong());
            Thread.sleep(1000);
        }
    }
}
