/*
 * Runs the main window's jobs against the tool in Gui's TOOL directory or against short shell
 * scripts made by tool(), and checks the work files, combo boxes, text area and enabled buttons
 * they leave. The helpers chain: unfold waits for ExprArea to be enabled again, convert waits for
 * Check, and check waits for a verdict with Check enabled, so each step starts only after the
 * previous job has ended.
 */
package selrirex;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.io.File;

import javax.swing.JComboBox;
import javax.swing.JFileChooser;
import javax.swing.JTextArea;
import javax.swing.JTextField;

import org.junit.Before;
import org.junit.Test;

/** The jobs of the main window that run the tool. */
public class MainWindowTest extends Gui {

	NewJFrame frame;

	/**
	 * Reads the frame's combo box field of this name by reflection through Gui.get.
	 */
	JComboBox<?> combo(String name) throws Exception {
		return get(frame, name);
	}

	@Before
	public void open() throws Exception {
		frame = start();
	}

	/** Unfolds the start file, with this property in the property area. */
	void unfold(String property) throws Exception {
		JTextArea area = get(frame, "ExprArea");
		area.setText(property);
		click(frame, "Unfold");
		waitFor(() -> area.isEnabled());
	}

	/** Converts the property into a marking, which unlocks Check. */
	void convert() throws Exception {
		click(frame, "Convert");
		waitFor(() -> button(frame, "Check").isEnabled());
	}

	/** Unfolds, converts the property and checks its marking; waits for the verdict. */
	void check(String property) throws Exception {
		unfold(property);
		convert();
		click(frame, "Check");
		// Testing for "coverable" matches both verdicts, since "not coverable" contains it;
		// waiting for Check as well makes sure the check's thread has finished.
		waitFor(() -> frame.jTextArea2.getText().contains("coverable") && button(frame, "Check").isEnabled());
	}

	/** Waits until the viewer was asked to show this PostScript file of the work directory. */
	void shown(String ps) throws Exception {
		waitFor(() -> viewed().contains(work + "/" + ps));
		// %!PS is the PostScript header, so this shows a picture was really written, not just that
		// the viewer was called.
		assertTrue(read(new File(work, ps)).startsWith("%!PS"));
	}

	/** Chooses this file in the file chooser that the click opened. */
	static void choose(File file) throws Exception {
		JFileChooser chooser = showing(JFileChooser.class);
		edt(() -> {
			chooser.setSelectedFile(file);
			chooser.approveSelection();
		});
	}

	@Test
	public void browseSetsTheStartFileAndResetsTheWork() throws Exception {
		File gts = tmp.newFile("other.xml");
		write(gts, read(new File(GTS)));
		unfold("");
		clickLater(frame, "Browse");
		choose(gts);
		// The first item turning into GTXL is the sign that the chosen file took effect; the
		// earlier unfolding's work must then be gone.
		waitFor(() -> "GTXL".equals(combo("xmlCombo").getItemAt(0)));
		assertEquals(0, work.list().length);
		assertEquals(gts.getPath(), read(new File("configure/pathXML")));
		assertEquals(gts.getPath(), ((JTextField) get(frame, "jTextField1")).getText());
		assertEquals("GTXL", combo("xmlCombo").getItemAt(0));
		assertEquals(0, combo("PNetsCombo").getItemCount());
	}

	@Test
	public void unfoldWritesTheNetAndItsCopies() throws Exception {
		unfold("");
		assertEquals("PetriNet_0", combo("PNetsCombo").getItemAt(0));
		assertEquals("HyperGraph_0", combo("HGraphCombo").getItemAt(0));
		assertEquals("GXL_0", combo("xmlCombo").getItemAt(0));
		String net = read(new File(work, "PetriNet_0.xml"));
		assertTrue(net, net.contains("<place label=\"Error\"/>") && net.contains("<place label=\"Process\"/>"));
		assertEquals(net, read(new File(work, "GXL_0.xml")));
		assertTrue(frame.jTextArea2.getText().startsWith("time used: "));
	}

	@Test
	public void unfoldReadsAToolThatFillsItsErrorPipe() throws Exception {
		// NOISE writes 100000 bytes to the error pipe before the tool starts, more than a pipe
		// buffer usually holds, so the unfolding ends within waitFor's 30 s only if its error
		// output is read while it runs.
		JOptionDialog.augur_path = tool(NOISE + "exec STUB \"$@\"");
		unfold("");
		assertEquals("PetriNet_0", combo("PNetsCombo").getItemAt(0));
	}

	@Test
	public void stepRefinesTheNetOnlyWhenTheCounterExampleIsSpurious() throws Exception {
		check("0'Error'0");
		// transpath still holds Error from the check, so this step finds the example real: the
		// counter shows 1 and no new net is written.
		click(frame, "Step++");
		waitFor(() -> frame.jTextArea2.getText().contains("The example is real"));
		assertEquals("1", ((JTextField) get(frame, "counterText")).getText());
		assertFalse(new File(work, "PetriNet_1.xml").exists());

		// A path through Ghost is taken as spurious, so the next step refines the net into
		// PetriNet_1, which is expected to equal PetriNet_0.
		write(new File(work, "transpath"), "Ghost\n");
		click(frame, "Step++");
		waitFor(() -> combo("PNetsCombo").getItemCount() == 2);
		assertEquals("PetriNet_1", combo("PNetsCombo").getItemAt(1));
		assertEquals(read(new File(work, "PetriNet_0.xml")), read(new File(work, "PetriNet_1.xml")));
	}

	@Test
	public void loadedPropertyConvertsToAMarking() throws Exception {
		File property = tmp.newFile("property");
		write(property, " \n");
		unfold("x");
		clickLater(frame, "Load");
		choose(property);
		waitFor(() -> !button(frame, "Convert").isEnabled());
		assertEquals("", ((JTextArea) get(frame, "ExprArea")).getText());

		// Nine ASCII characters plus 600 copies of ä, two bytes each in UTF-8, give 1209 bytes,
		// and the text comes back unchanged only if it is decoded as whole characters.
		String text = "0'Error'0" + "\u00e4".repeat(600);
		write(property, text);
		clickLater(frame, "Load");
		choose(property);
		waitFor(() -> text.equals(((JTextArea) get(frame, "ExprArea")).getText()));
		convert();
		assertEquals("Error\n", read(new File(work, "marking")));
		click(frame, "Show Marking");
		waitFor(() -> viewed().contains(work + "/marking"));
	}

	@Test
	public void syntaxErrorKeepsCheckLocked() throws Exception {
		unfold("0'Error");
		click(frame, "Convert");
		waitFor(() -> frame.jTextArea2.getText().contains("error: syntax error"));
		// Check must stay locked, and a late enabling could only show after some delay, so the
		// test waits half a second before asserting it.
		Thread.sleep(500);
		assertFalse(button(frame, "Check").isEnabled());
		click(frame, "Clear");
		assertEquals("", ((JTextArea) get(frame, "ExprArea")).getText());
	}

	@Test
	public void coverableMarkingGivesACounterExample() throws Exception {
		check("0'Error'0");
		assertTrue(button(frame, "Counter-Example").isEnabled());
		assertTrue(button(frame, "Unfold").isEnabled());
		assertEquals("Error\n", read(new File(work, "transpath")));
		click(frame, "Counter-Example");
		waitFor(() -> viewed().contains(work + "/transpath"));
	}

	@Test
	public void notCoverableMarkingReopensThePropertyUnderAugur1() throws Exception {
		// This item sets augur1CheckBox, so JBwraRunner turns the net into out.lola with pg2lola
		// and runs bwra, whose command names no transpath.
		click(frame, "AUGUR 1");
		check("0'Missing'0");
		assertTrue(frame.jTextArea2.getText().contains("Marking is not coverable"));
		waitFor(() -> ((JTextArea) get(frame, "ExprArea")).isEnabled());
		assertFalse(button(frame, "Counter-Example").isEnabled());
		assertFalse(button(frame, "Unfold").isEnabled());
		assertFalse(new File(work, "transpath").exists());
	}

	@Test
	public void stopEndsARunningUnfoldingOrCheck() throws Exception {
		// exec makes the sleep the tool process itself, so destroying that process ends it.
		String slow = tool("exec sleep 30");
		JOptionDialog.augur_path = slow;
		click(frame, "Unfold");
		// get returns null until the unfolder has started its process, and waitFor keeps polling
		// on null, so Stop Unfolding is clicked only once there is a process to end.
		waitFor(() -> get(get(frame, "unfolder"), "p"));
		click(frame, "Stop Unfolding");
		assertTrue(frame.jTextArea2.getText().endsWith(" Unfolding Stopped \n"));
		assertTrue(button(frame, "Unfold").isEnabled());
		assertFalse(button(frame, "Stop Unfolding").isEnabled());

		JOptionDialog.augur_path = TOOL;
		unfold("0'Error'0");
		convert();
		// The slow tool is set only after Convert, so only the check hangs.
		JOptionDialog.augur_path = slow;
		click(frame, "Check");
		waitFor(() -> get(get(frame, "bwrawer"), "p"));
		click(frame, "Stop");
		assertTrue(frame.jTextArea2.getText().endsWith("Coverability Check Stopped \n"));
		assertTrue(button(frame, "Check").isEnabled());
	}

	@Test
	public void showGtsMakesThePictureOfTheRulesUnderBothVersions() throws Exception {
		click(frame, "Show GTS");
		shown("rules.ps");

		// Both the picture and the viewer's notes are deleted, so the second run can't pass on
		// what the first left behind.
		new File(work, "rules.ps").delete();
		viewed.delete();
		click(frame, "AUGUR 1");
		click(frame, "Show GTS");
		shown("rules.ps");
		assertTrue(read(new File(work, "rules.tex")).contains("\\item Error"));
	}

	@Test
	public void showPetriNetMakesThePictureOfTheNetUnderAugur1() throws Exception {
		unfold("");
		click(frame, "AUGUR 1");
		click(frame, "Show PetriNet");
		shown("out.pn.ps");
		assertTrue(read(new File(work, "out.pn")).contains("\"Error\""));
	}

	@Test
	public void showHyperGraphMakesThePictureOfTheHypergraph() throws Exception {
		unfold("");
		click(frame, "Show HyperGraph");
		shown("out.hg.ps");
	}

	@Test
	public void showXmlOpensTheChosenFile() throws Exception {
		// Before any unfolding these clicks must not throw; invokeAndWait passes an exception from
		// the handler on and would fail the test.
		for (String nothingYet : new String[] { "Show XML-File", "Show PetriNet", "Show HyperGraph" })
			click(frame, nothingYet);
		unfold("");
		click(frame, "Show XML-File");
		waitFor(() -> viewed().contains(work + "/GXL_0.xml"));
	}

	@Test
	public void resetAllEmptiesTheWork() throws Exception {
		check("0'Error'0");
		click(frame, "Unfold");
		waitFor(() -> frame.jTextArea2.getText().contains("The example is real"));
		assertEquals(1, NewJFrame.counter);
		click(frame, "RESET ALL");
		assertEquals(0, work.list().length);
		assertEquals("0", ((JTextField) get(frame, "counterText")).getText());
		assertEquals(0, NewJFrame.counter);
		assertEquals(0, NewJFrame.step_counter);
		assertEquals(1, combo("xmlCombo").getItemCount());
		assertEquals(0, combo("PNetsCombo").getItemCount());
	}

	@Test
	public void systemCheckFindsTheTool() throws Exception {
		clickLater(frame, "System Check");
		assertEquals("AUGUR II is properly installed", answer());
		click(frame, "AUGUR 1");
		clickLater(frame, "System Check");
		assertEquals("AUGUR 1.0 is properly installed", answer());
		// The temporary root has no bin/ tools, and the configuration is read when a frame starts,
		// so a new frame is opened to use it.
		configure(tmp.getRoot() + "/");
		edt(() -> frame.dispose());
		frame = start();
		clickLater(frame, "System Check");
		assertEquals("AUGUR II is NOT properly installed", answer());
	}

	@Test
	public void emulationRunsInATerminalAndDrawsTheFirstHypergraph() throws Exception {
		click(frame, "Start Emulation...");
		try {
			waitFor(() -> new File(work, "hg0.ps").length() > 0);
		} finally {
			// The emulator runs in a terminal of its own, so it is killed by its command line even
			// when the wait fails.
			Runtime.getRuntime().exec(new String[] { "pkill", "-f", "sc=gts_emulator" }).waitFor();
		}
	}

	@Test
	public void visualizeShowsTheChosenStep() throws Exception {
		clickLater(frame, "Visualize Hypergraph");
		JTextField step = showing(JTextField.class);
		edt(() -> step.setText("2"));
		click(step.getParent(), "OK");
		waitFor(() -> viewed().contains(work + "/hg2.ps"));
	}

	@Test
	public void helpMenuShowsTheDocuments() throws Exception {
		click(frame, "AUGUR I Documentation");
		click(frame, "Refinement in AUGUR I");
		click(frame, "GUI Documentation");
		for (String doc : new String[] { "augur_1.ps", "abstref_doc.ps", "gui.ps" })
			waitFor(() -> viewed().contains(TOOL + "doc/" + doc));
	}
}
