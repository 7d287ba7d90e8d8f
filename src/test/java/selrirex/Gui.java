package selrirex;

import static org.junit.Assert.fail;

import java.awt.Component;
import java.awt.Container;
import java.awt.Window;
import java.io.File;
import java.lang.reflect.Field;
import java.nio.file.Files;
import java.util.concurrent.Callable;
import java.util.function.Predicate;

import javax.swing.AbstractButton;
import javax.swing.JDialog;
import javax.swing.JMenu;
import javax.swing.JOptionPane;
import javax.swing.SwingUtilities;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.rules.TemporaryFolder;

/**
 * Base of the tests: each starts the program against the stand-in tool in stubs/augur/, with a
 * work directory of its own and, as every viewer, a script that notes what it was asked to show.
 */
public abstract class Gui {

	static final String BASE = System.getProperty("basedir", "../..") + "/";
	static final String TOOL = BASE + "stubs/augur/";
	static final String GTS = BASE + "stubs/example.xml";

	@Rule
	public TemporaryFolder tmp = new TemporaryFolder();
	/** The work directory, the viewer's notes and the database the program is pointed at. */
	File work, viewed, db;
	String viewer;

	@Before
	public void configure() throws Exception {
		work = tmp.newFolder("work");
		viewed = new File(tmp.getRoot(), "viewed");
		db = new File(tmp.getRoot(), "database.xml");
		Files.copy(new File(TOOL + "database.xml").toPath(), db.toPath());
		File script = tmp.newFile("viewer");
		write(script, "#!/bin/sh\necho \"$@\" >> " + viewed + "\n");
		script.setExecutable(true);
		viewer = script.getPath();
		configure(TOOL);
		NewJFrame.depth = 0;
		NewJFrame.cov = false;
		NewJFrame.ir = true;
	}

	/** Writes configure/ in the form that Options > System Options writes, with tool as tool path. */
	void configure(String tool) throws Exception {
		new File("configure").mkdirs();
		write(new File("configure/configure"), "TextV: " + viewer + " \nxml_V: " + viewer + " \nps_Vw: "
				+ viewer + " \nwebbr: " + viewer + " \naugur: " + tool + " \nworkP: " + work + "/ \ndbase: " + db + " \n");
		write(new File("configure/pathXML"), GTS);
		write(new File("configure/demoXML"), GTS);
	}

	@After
	public void close() throws Exception {
		edt(() -> {
			for (Window w : Window.getWindows())
				w.dispose();
		});
	}

	/** A tool path whose bin/augur runs this shell text, in which STUB calls the stand-in tool. */
	String tool(String text) throws Exception {
		File augur = new File(tmp.newFolder("tool", "bin"), "augur");
		write(augur, "#!/bin/sh\n" + text.replace("STUB", TOOL + "bin/augur") + "\n");
		augur.setExecutable(true);
		return augur.getParentFile().getParent() + "/";
	}

	/** Shell text that fills the error pipe before the tool goes on. */
	static final String NOISE = "head -c 100000 /dev/zero | tr '\\0' x >&2; echo >&2; ";

	/** Starts the program as its main method does and returns its window. */
	static NewJFrame start() throws Exception {
		NewJFrame.main(new String[0]);
		return showing(NewJFrame.class);
	}

	/** What the viewer was asked to show, one call a line. */
	String viewed() throws Exception {
		return viewed.exists() ? read(viewed) : "";
	}

	/** Waits until what shows is there, then returns it. */
	static <T> T waitFor(Callable<T> what) throws Exception {
		for (int i = 0; i < 600; i++) {
			T t = what.call();
			if (t != null && !Boolean.FALSE.equals(t))
				return t;
			Thread.sleep(50);
		}
		fail("timed out waiting");
		return null;
	}

	/** Runs on the event thread and waits for it. */
	static void edt(Runnable r) throws Exception {
		SwingUtilities.invokeAndWait(r);
	}

	/** Clicks the button or menu item with this text, for one that opens a modal dialog. */
	static void clickLater(Container root, String text) {
		SwingUtilities.invokeLater(() -> button(root, text).doClick());
	}

	static void click(Container root, String text) throws Exception {
		edt(() -> button(root, text).doClick());
	}

	static AbstractButton button(Container root, String text) {
		return find(root, AbstractButton.class, b -> text.equals(b.getText()));
	}

	/** The first component of this type below root, menus included, that has the property. */
	static <T> T find(Container root, Class<T> type, Predicate<T> p) {
		Component[] children = root instanceof JMenu ? ((JMenu) root).getMenuComponents() : root.getComponents();
		for (Component c : children) {
			if (type.isInstance(c) && p.test(type.cast(c)))
				return type.cast(c);
			if (c instanceof Container) {
				T t = find((Container) c, type, p);
				if (t != null)
					return t;
			}
		}
		return null;
	}

	/** Waits for the showing window that is or, as a dialog, holds a T. */
	static <T> T showing(Class<T> type) throws Exception {
		return waitFor(() -> {
			for (Window w : Window.getWindows())
				if (w.isShowing() && type.isInstance(w))
					return type.cast(w);
				else if (w.isShowing() && w instanceof JDialog) {
					T t = find((JDialog) w, type, x -> true);
					if (t != null)
						return t;
				}
			return null;
		});
	}

	/** Waits for a message dialog, closes it and returns its message. */
	static String answer() throws Exception {
		JOptionPane pane = showing(JOptionPane.class);
		edt(() -> pane.setValue(JOptionPane.OK_OPTION));
		return String.valueOf(pane.getMessage());
	}

	@SuppressWarnings("unchecked")
	static <T> T get(Object o, String name) throws Exception {
		Field f = o.getClass().getDeclaredField(name);
		f.setAccessible(true);
		return (T) f.get(o);
	}

	static String read(File f) throws Exception {
		return new String(Files.readAllBytes(f.toPath()));
	}

	static void write(File f, String s) throws Exception {
		Files.write(f.toPath(), s.getBytes());
	}
}
