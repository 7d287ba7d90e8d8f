/*
 * Drives the demo window opened from the main frame. Each test types a property into regExprText
 * and presses Go!, then waits until the verdict's button and Go! are enabled again. It then checks
 * the buttons, the text area, JTestUnfolder.counter and the work directory.
 */
package selrirex;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import javax.swing.JLabel;
import javax.swing.JTextField;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;

/** The demo that the Demo menu opens. */
public class DemoTest extends Gui {

	NewJFrame frame;
	JDemoFrame demo;

	@Before
	public void open() throws Exception {
		frame = start();
		click(frame, "Show Demo...");
		demo = showing(JDemoFrame.class);
	}

	/**
	 * JDemoFrame.timeOut is static, so the 0 set by timeoutZeroEndsTheDemoAtOnce would otherwise
	 * carry into later tests; 100 is also the value it is expected to hold at the start.
	 */
	@After
	public void timeOutBack() {
		JDemoFrame.timeOut = 100;
	}

	/** Runs the demo on this property and waits for the verdict's button. */
	void go(String property, String verdict) throws Exception {
		JTextField field = get(demo, "regExprText");
		edt(() -> field.setText(property));
		click(demo, "Go!");
		// Go! being enabled as well shows the whole run has ended, not just that one verdict
		// button lit up.
		waitFor(() -> button(demo, verdict).isEnabled() && button(demo, "Go!").isEnabled());
	}

	@Test
	public void notCoverableMarkingIsVerified() throws Exception {
		go("0'Missing'0", "Verified");
		assertFalse(button(demo, "Counter-Example").isEnabled());
		click(demo, "Reset");
		assertFalse(button(demo, "Verified").isEnabled());
		assertEquals("Reset by User", frame.jTextArea2.getText());
		assertEquals(0, work.list().length);
	}

	@Test
	public void realCounterExampleEndsTheDemo() throws Exception {
		go("0'Error'0", "Counter-Example");
		assertEquals(1, JTestUnfolder.counter);
		click(demo, "Show Last Hypergraph");
		waitFor(() -> viewed().contains(work + "/out.hg.ps"));
		click(demo, "Exit");
		assertFalse(demo.isShowing());
		assertEquals(0, work.list().length);
	}

	@Test
	public void roundsTakeOnlyTheirOwnTimeFromTheTimeout() throws Exception {
		// Each check writes Ghost to transpath and reports 10 s, and each other call reports 10 s
		// after filling its error pipe; against the timeout of 100, the expected counter of 5 fits
		// five rounds of 10 + 10 s.
		JOptionDialog.augur_path = tool("case \"$*\" in *-sc=cover*) echo Ghost > transpath; echo 'Time elapsed: 10.0s'; "
				+ "echo 'Marking is coverable' ;; *) " + NOISE + "STUB \"$@\"; echo 'time used: 10.00 s' ;; esac");
		go("0'Error'0", "Timeout");
		assertEquals(5, JTestUnfolder.counter);
	}

	@Test
	public void timeoutZeroEndsTheDemoAtOnce() throws Exception {
		clickLater(demo, "Change");
		JTextField field = showing(JTextField.class);
		edt(() -> field.setText("-1"));
		clickLater(field.getParent(), "OK");
		assertTrue(answer().startsWith("The value of timeout must be positive"));
		assertEquals(100, JDemoFrame.timeOut);
		edt(() -> field.setText("0"));
		click(field.getParent(), "OK");
		assertEquals("0", ((JLabel) get(demo, "timeOutLab")).getText());
		go("0'Error'0", "Timeout");
		click(demo, "Show GTS");
		waitFor(() -> viewed().contains(work + "/rules.ps"));
	}
}
