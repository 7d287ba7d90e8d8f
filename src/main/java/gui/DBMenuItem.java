package gui;

import java.awt.event.ActionListener;

import javax.swing.JMenuItem;

/**
 * The menu items under the <code>Database</code> menu
 */
public class DBMenuItem extends JMenuItem {

	private static final long serialVersionUID = 1L;

	/**
	 * Binds the label and its action at construction.
	 */
	public DBMenuItem(String text, ActionListener al) {
		super( text );
		addActionListener( al );
	}

}
