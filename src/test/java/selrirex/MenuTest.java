/*
 * Opens each menu's dialog, fills it in and checks what it writes: System Options to
 * configure/configure, Globals and Algorithms to the copied database, read back through XMLParser.
 * Refused input is tested by reading the message with answer(), then checking that the dialog
 * stays open and the database file is byte-for-byte unchanged. edit() rewrites the database
 * directly to set up each case.
 */
package selrirex;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.awt.Rectangle;
import java.awt.event.InputEvent;
import java.awt.event.MouseEvent;
import java.io.File;
import java.nio.file.Files;

import javax.swing.Icon;
import javax.swing.JCheckBox;
import javax.swing.JComboBox;
import javax.swing.JLabel;
import javax.swing.JTextField;
import javax.swing.JTextPane;
import javax.swing.text.html.HTML;
import javax.swing.text.html.HTMLDocument;

import org.junit.Before;
import org.junit.Test;

import dialog.AboutDialog;
import gui.DlgAlgorithms;
import gui.DlgGlobals;
import types.Algorithm;
import types.Label;
import xml.XMLParser;

/** The jobs of the menus and their dialogs. */
public class MenuTest extends Gui {

	NewJFrame frame;

	@Before
	public void open() throws Exception {
		frame = start();
	}

	/** The default algorithm of the database's label with this name. */
	String label(String name) throws Exception {
		// Scans every algorithm's labels and returns the default algorithm of the first label with
		// this name, or null if none has it.
		for (Algorithm a : new XMLParser(db.getPath()).getAlgorithms())
			for (Label l : a.labels)
				if (l.name.equals(name))
					return l.defAlgorithm;
		return null;
	}

	String global(String name) throws Exception {
		return new XMLParser(db.getPath()).getGlobals().get(name);
	}

	/** Changes the database file behind the program's back. */
	void edit(String from, String to) throws Exception {
		// Every occurrence of from is replaced; if from is absent the file is rewritten unchanged,
		// so a mistyped from quietly leaves the test on the unedited database.
		write(db, read(db).replace(from, to));
	}

	static void select(JComboBox<?> box, String item) throws Exception {
		edt(() -> box.setSelectedItem(item));
	}

	@Test
	public void systemOptionsWritesWhatANewStartReads() throws Exception {
		// TOOL without its trailing slash, to see that OK writes it back with one appended.
		String tool = TOOL.substring(0, TOOL.length() - 1);
		configure(tool);
		edt(() -> frame.dispose());
		frame = start();

		clickLater(frame, "System Options");
		JOptionDialog options = showing(JOptionDialog.class);
		assertEquals(tool, ((JTextField) get(options, "AugurText")).getText());
		assertEquals(work + "/", ((JTextField) get(options, "WorkText")).getText());
		assertEquals(db.getPath(), ((JTextField) get(options, "DataBaseText")).getText());
		click(options, "OK");
		String written = read(new File("configure/configure"));
		assertTrue(written, written.contains("augur: " + tool + "/ \n"));

		// Clearing the statics and building a new frame shows they are read back from
		// configure/configure, not kept from before.
		JOptionDialog.augur_path = JOptionDialog.text_viewer = JOptionDialog.database = null;
		edt(() -> new NewJFrame().dispose());
		assertEquals(tool + "/", JOptionDialog.augur_path);
		assertEquals(viewer, JOptionDialog.text_viewer);
		assertEquals(db.getPath(), JOptionDialog.database);

		clickLater(frame, "System Options");
		JTextField text = get(showing(JOptionDialog.class), "EditText");
		edt(() -> text.setText("other"));
		// Cancel must leave both the file and the in-memory viewer path as they were.
		click(text.getTopLevelAncestor(), "Cancel");
		assertEquals(written, read(new File("configure/configure")));
		assertEquals(viewer, JOptionDialog.text_viewer);

		clickLater(frame, "System Options");
		JOptionDialog empty = showing(JOptionDialog.class);
		JTextField augur = get(empty, "AugurText"), workText = get(empty, "WorkText");
		edt(() -> {
			augur.setText("");
			workText.setText("");
		});
		click(empty, "OK");
		assertFalse(empty.isShowing());
		// Empty fields are accepted and written empty, with no slash appended.
		assertTrue(read(new File("configure/configure")).contains("augur:  \nworkP:  \n"));
	}

	@Test
	public void augurChoiceAndConditionsSetTheFlags() throws Exception {
		click(frame, "AUGUR 1");
		assertFalse(frame.augur2CheckBox.getState());
		assertTrue(button(frame, "Set Conditions").isEnabled());
		// Gui.configure set ir true and cov false, so one click each flips them.
		click(frame, "Irredunduncy");
		click(frame, "Coverability");
		assertFalse(NewJFrame.ir);
		assertTrue(NewJFrame.cov);

		clickLater(frame, "Set Depth");
		JTextField depth = showing(JTextField.class);
		edt(() -> depth.setText("4"));
		click(depth.getParent(), "OK");
		assertEquals(4, NewJFrame.depth);
		assertFalse(depth.isShowing());

		clickLater(frame, "Set Depth");
		JTextField again = showing(JTextField.class);
		// A negative and a non-numeric depth are both refused with the same message and leave
		// depth at 4; the dialog stays open, so the same field is reused.
		for (String wrong : new String[] { "-1", "x" }) {
			edt(() -> again.setText(wrong));
			clickLater(again.getParent(), "OK");
			assertTrue(answer().startsWith("The value of depth must be"));
			assertEquals(4, NewJFrame.depth);
		}
		click(again.getParent(), "Cancel");

		click(frame, "AUGUR 2");
		assertFalse(frame.augur1CheckBox.getState());
		assertFalse(button(frame, "Set Conditions").isEnabled());
	}

	@Test
	public void viewXmlShowsTheDatabase() throws Exception {
		click(frame, "View XML");
		waitFor(() -> viewed().contains(db.getPath()));
	}

	@Test
	public void globalsSavesTheChangedValues() throws Exception {
		click(frame, "Globals");
		DlgGlobals globals = showing(DlgGlobals.class);
		JTextField[] fields = get(globals, "fields");
		// 0 and -1 are the values the copied database starts with.
		assertEquals("0", fields[0].getText());
		assertEquals("-1", fields[3].getText());
		edt(() -> {
			fields[0].setText("7");
			fields[3].setText("3");
		});
		click(globals, "OK");
		assertEquals("7", global("depth"));
		assertEquals("3", global("unfdepth"));
		assertEquals("true", global("nfold"));

		// Cancel must leave the database bytes as they were, even with a field changed.
		String saved = read(db);
		click(frame, "Globals");
		DlgGlobals cancelled = showing(DlgGlobals.class);
		JTextField[] other = get(cancelled, "fields");
		assertEquals("3", other[3].getText());
		edt(() -> other[0].setText("9"));
		click(cancelled, "Cancel");
		assertEquals(saved, read(db));
	}

	@Test
	public void globalsRefusesWhatCanNotWork() throws Exception {
		// With the metricff scenario in place of the coverability one, the attributed flag is
		// expected to be refused.
		edit("coverability_scenario", "metricff_scenario");
		String before = read(db);
		click(frame, "Globals");
		DlgGlobals globals = showing(DlgGlobals.class);
		JCheckBox[] boxes = get(globals, "boxes");
		edt(() -> boxes[0].setSelected(true));
		clickLater(globals, "OK");
		assertTrue(answer().startsWith("Attributed flag can not be set"));
		edt(() -> boxes[0].setSelected(false));
		JTextField[] fields = get(globals, "fields");
		// Each number field in turn gets x and is set back to 1 afterwards, so the next refusal
		// can only come from the next field.
		for (int wrong : new int[] { 0, 3 }) {
			edt(() -> fields[wrong].setText("x"));
			clickLater(globals, "OK");
			assertTrue(answer().endsWith("must be whole numbers"));
			edt(() -> fields[wrong].setText("1"));
		}
		assertTrue(globals.isShowing());
		assertEquals(before, read(db));
	}

	@Test
	public void algorithmsSavesTheChosenAlgorithms() throws Exception {
		// These edits make the dialog open with Searchplan and Incr. Coverability selected, so
		// choosing BWRA below has to undo the reusable flag.
		edit("\"findmatch\"", "\"findmatch_by_sp\"");
		edit("\"coverability\" reusable=\"false\"", "\"coverability\" reusable=\"true\"");
		click(frame, "Algorithms");
		DlgAlgorithms algorithms = showing(DlgAlgorithms.class);
		JComboBox<?> covers = get(algorithms, "covers");
		assertEquals("Searchplan", ((JComboBox<?>) get(algorithms, "findMatch")).getSelectedItem());
		assertEquals("Incr. Coverability", covers.getSelectedItem());
		assertEquals("GTXL Reader", ((JComboBox<?>) get(algorithms, "readers")).getSelectedItem());
		select(covers, "BWRA");
		select(get(algorithms, "readers"), "AGG Reader");
		JTextField[] values = get(algorithms, "attribute_values");
		edt(() -> values[0].setText("4"));
		click(algorithms, "OK");

		assertEquals("bwra", label("call_coverability"));
		assertEquals("agg_reader", label("call_gtxl_reader"));
		assertEquals("findmatch_by_sp", label("call_findmatch"));
		assertEquals("false", global("ncov"));
		assertEquals("4", global("mod_base"));
		// Choosing BWRA is expected to set reusable back to false.
		assertTrue(read(db).contains("\"coverability\" reusable=\"false\""));
	}

	@Test
	public void algorithmsRefusesChoicesThatCanNotWork() throws Exception {
		// With coloured set true, each choice in refused is expected to be rejected with a message
		// starting with the third entry of its row.
		edit("<coloured val=\"false\"", "<coloured val=\"true\"");
		String before = read(db);
		click(frame, "Algorithms");
		DlgAlgorithms algorithms = showing(DlgAlgorithms.class);
		JComboBox<?> sponge = get(algorithms, "sponge"), marking = get(algorithms, "markingCheck");
		String[][] refused = { { "sponge", "Reg. Exp.-> Sem. LS", "Semi-Linear sets" },
				{ "unfoldings", "Quick Unfold", "Quick Unfolding" }, { "sponge", "1st Order Logic", "1st Order Logic" },
				{ "markingCheck", "Metric FF", "Metric FF" }, { "markingCheck", "LP Solve", "LP Solve" } };
		for (String[] r : refused) {
			JComboBox<?> box = get(algorithms, r[0]);
			Object was = box.getSelectedItem();
			select(box, r[1]);
			clickLater(algorithms, "OK");
			assertTrue(r[1], answer().startsWith(r[2]));
			// The earlier selection is put back, so each row is refused on its own and the final
			// selections checked below are the originals.
			select(box, was.toString());
		}
		JTextField count = get(algorithms, "count");
		edt(() -> count.setText("x"));
		clickLater(algorithms, "OK");
		assertTrue(answer().endsWith("must be whole numbers"));
		assertEquals("Sponge (original)", sponge.getSelectedItem());
		assertEquals("Coverability", marking.getSelectedItem());
		assertTrue(algorithms.isShowing());
		assertEquals(before, read(db));
	}

	@Test
	public void aboutShowsTheTextAndOpensItsLink() throws Exception {
		clickLater(frame, "About AUGUR");
		AboutDialog about = showing(AboutDialog.class);
		// The browser is copied into a folder whose name has a space, so opening the link must
		// keep the path as one argument.
		File browser = new File(tmp.newFolder("web browser"), "viewer");
		Files.copy(new File(viewer).toPath(), browser.toPath());
		browser.setExecutable(true);
		JOptionDialog.webbrowser = browser.getPath();
		Icon logo = ((JLabel) get(about, "LogoLabel")).getIcon();
		assertEquals(85, logo.getIconWidth());
		assertEquals(121, logo.getIconHeight());
		JTextPane pane = get(about, "jTextPane");
		waitFor(() -> pane.getText().contains("AUGUR - Graphical User Interface"));

		HTMLDocument.Iterator link = ((HTMLDocument) pane.getDocument()).getIterator(HTML.Tag.A);
		String href = (String) link.getAttributes().getAttribute(HTML.Attribute.HREF);
		// Until the pane is laid out, modelToView2D may throw or return null, which makes
		// getBounds throw; the catch leaves r[0] null, so waitFor polls again.
		Rectangle at = waitFor(() -> {
			Rectangle[] r = new Rectangle[1];
			edt(() -> {
				try {
					// One past the start offset lies inside the link text rather than on its edge.
					r[0] = pane.modelToView2D(link.getStartOffset() + 1).getBounds();
				} catch (Exception notLaidOutYet) {
				}
			});
			return r[0];
		});
		// The click lands half-way down the link's first character, inside its box.
		edt(() -> pane.dispatchEvent(new MouseEvent(pane, MouseEvent.MOUSE_CLICKED, System.currentTimeMillis(),
				InputEvent.BUTTON1_DOWN_MASK, at.x, at.y + at.height / 2, 1, false, MouseEvent.BUTTON1)));
		waitFor(() -> viewed().contains(href));
	}

	@Test
	public void exitEmptiesTheWorkDirectory() throws Exception {
		// A file the program did not make is put in the work directory, so Exit must remove
		// whatever is there.
		write(new File(work, "PetriNet_0.xml"), "<net/>");
		click(frame, "Exit");
		assertEquals(0, work.list().length);
		assertFalse(frame.isShowing());
	}
}
