/*
 * Builds a Database menu with three items. One opens the database file in the configured text
 * viewer. The other two re-read the file into a fresh XMLParser and open a globals or algorithms
 * dialog on it, but only if that read succeeds. Read and launch errors are shown in an error
 * dialog.
 */
package gui;

import selrirex.JOptionDialog;

import java.awt.Component;
import java.awt.Container;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JMenu;

import xml.XMLParser;

/**
 *Database Association for Internal Database Menu
 */
public class DBMenu extends JMenu {

	private static final long serialVersionUID = 0L;
	/**
	 * Replaced on every successful reload, so each dialog gets a parser built from the file as it
	 * is when the item is clicked.
	 */
	private XMLParser parser;

	public DBMenu() {
		super("Database");
		
		add( new DBMenuItem("View XML",
				new ActionListener() {
					public void actionPerformed(ActionEvent e) {
						try {
							// Any launch failure becomes an error dialog instead of escaping the
							// menu action.
							Runtime.getRuntime().exec(new String[] {JOptionDialog.text_viewer, JOptionDialog.database});
						} catch (Exception Ex) {
							new DlgError(Ex.toString());
						}
					}
				}
			));
		
		add( new DBMenuItem("Globals",
				new ActionListener() {
					public void actionPerformed(ActionEvent e) {
						if(reload())
							new DlgGlobals( parser );
					}
				}
			));

		add( new DBMenuItem("Algorithms",
				new ActionListener() {
					public void actionPerformed(ActionEvent e) {
						if(!reload())
							return;
						// Centred on screen (null relative component) before being made visible.
						DlgAlgorithms dlgA=new DlgAlgorithms( parser );
						dlgA.setLocationRelativeTo(null);
						dlgA.setVisible(true);
					}
				}
			));
	}

	private void resetFont(Component Com) {
		Com.setFont(CustDialog.stdFont);
		if(Com instanceof Container) {
			Component[] subCom = ((Container)Com).getComponents();
			for (int i=0; i<subCom.length; i++) {
				resetFont(subCom[i]);
			}
		}
	}

	/**
	 * Re-reads the database file into the parser.
	 * @return whether the file could be read; if not, the error has been shown
	 */
	private boolean reload() {
		try {
			parser = new XMLParser(JOptionDialog.database);
			return true;
		} catch (Exception Ex) {
			new DlgError(Ex.toString());
			return false;
		}
	}

}
