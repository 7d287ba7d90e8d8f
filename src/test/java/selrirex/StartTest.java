/*
 * Checks that starting the main frame loads paths from the configuration files into the static
 * fields of JOptionDialog, shows the content of configure/pathXML in its first text field, builds
 * the full menu bar with no dialog left open, and empties the work directory. A second test shows
 * a key absent from configure/configure yielding an empty string. A third builds and disposes a
 * frame under an old-style and a new-style java.version value. Fixtures such as work, db and
 * start() come from Gui.
 */
package selrirex;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;

import java.awt.Window;
import java.io.File;

import javax.swing.JDialog;
import javax.swing.JTextField;

import org.junit.Test;

public class StartTest extends Gui {

	@Test
	public void startReadsTheConfigurationAndEmptiesTheWorkDirectory() throws Exception {
		File left = new File(work, "PetriNet_3.xml");
		write(left, "<net/>");
		// The file ends with a newline, yet jTextField1 must equal GTS without it.
		write(new File("configure/pathXML"), GTS + "\n");

		NewJFrame frame = start();

		assertEquals(TOOL, JOptionDialog.augur_path);
		// The work path is expected back with a trailing slash appended.
		assertEquals(work + "/", JOptionDialog.work_path);
		assertEquals(db.getPath(), JOptionDialog.database);
		assertEquals(viewer, JOptionDialog.ps_viewer);
		assertEquals(viewer, JOptionDialog.webbrowser);
		assertEquals(GTS, ((JTextField) get(frame, "jTextField1")).getText());
		for (String menu : new String[] { "Files", "Options", "Database", "Emulation", "Demo", "Help" })
			assertNotNull(menu, button(frame.getJMenuBar(), menu));
		for (Window w : Window.getWindows())
			assertFalse("a dialog is open", w instanceof JDialog && w.isShowing());
		// Polled rather than checked at once, so removal need not have finished when start()
		// returns.
		waitFor(() -> !left.exists());
	}

	@Test
	public void missingKeyGivesAnEmptyPath() throws Exception {
		// No webbrowser key is written, and the work path value carries a trailing space before
		// the newline.
		write(new File("configure/configure"), "workP: " + work + "/ \ndbase: " + db);
		start();
		assertEquals("", JOptionDialog.webbrowser);
		assertEquals(db.getPath(), JOptionDialog.database);
	}

	@Test
	public void startPassesOnOldAndNewJavaVersions() throws Exception {
		String running = System.getProperty("java.version");
		try {
			// One value uses the legacy "1.x" form and one a bare major number; construction must
			// succeed for both.
			for (String version : new String[] { "1.6.0_45", "25" }) {
				System.setProperty("java.version", version);
				edt(() -> new NewJFrame().dispose());
			}
		} finally {
			// Restored in finally so later tests see the real version even if construction throws.
			System.setProperty("java.version", running);
		}
	}
}
