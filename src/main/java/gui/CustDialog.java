/*
 * Base dialog that disables the first application frame while it is open and re-enables it on
 * dispose. At construction it also applies the bold 12-point stdFont to every component the dialog
 * holds at that point, including nested ones.
 */
package gui;

import java.awt.Color;
import java.awt.Component;
import java.awt.Container;
import java.awt.Font;

import javax.swing.JDialog;
import javax.swing.JFrame;

/**
 * A generic dialog box that disables the main frame while it is open
 */
public class CustDialog extends JDialog {

	private static final long serialVersionUID = 1L;
	
	public static final Font stdFont = new Font("Lucida Bright", Font.BOLD, 12);

	/**
	 * A generic dialog box	
	 */
	public CustDialog() {
		// Relies on at least one frame existing; the same frame at index 0 is re-enabled in
		// dispose.
		JFrame.getFrames()[0].setEnabled(false);
		this.setBackground( new Color( 234, 250, 251 ) );
		Component[] Com = this.getComponents();
		for (int i=0; i<Com.length; i++) {
			resetFont(Com[i]);
		}
	}

	public void dispose() {
		JFrame.getFrames()[0].setEnabled(true);
		super.dispose();
	}
	
	/**
	 * Recurses depth-first so every descendant of a container also gets stdFont.
	 */
	protected void resetFont(Component Com) {
		Com.setFont(stdFont);
		if(Com instanceof Container) {
			Component[] subCom = ((Container)Com).getComponents();
			for (int i=0; i<subCom.length; i++) {
				resetFont(subCom[i]);
			}
		}
	}

}
