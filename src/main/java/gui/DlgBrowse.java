/*
 * Shows a file chooser limited to directories and .xml files, and hands the chosen absolute path
 * back through a StringBuffer owned by the caller.
 */
package gui;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.io.File;

import javax.swing.JFileChooser;
import javax.swing.JFrame;
import javax.swing.filechooser.FileFilter;

public class DlgBrowse extends CustDialog implements ActionListener{
	private static final long serialVersionUID = 1L;
	private JFileChooser fc = new JFileChooser();
	/**
	 * Output buffer shared with the caller, which reads the chosen path from it.
	 */
	private StringBuffer path;
	
	/**
	 * Opens dialog for browsing XML Files
	 */
	public DlgBrowse(StringBuffer path){
		this.path = path;
		setTitle("Browse XML File");
		fc.addActionListener(this);
		fc.setFileFilter(new FileFilter(){
			/* (non-Javadoc)
			 * @see javax.swing.filechooser.FileFilter#accept(java.io.File)
			 */
			@Override
			public boolean accept(File f) {
	            // The name is lowercased first, so .XML also passes; directories are accepted so
	            // the user can navigate into them.
	            return f.getName().toLowerCase().endsWith(".xml") || f.isDirectory();
	        }

	        /* (non-Javadoc)
	         * @see javax.swing.filechooser.FileFilter#getDescription()
	         */
			@Override
	        public String getDescription() {
	            return "XML-database(*.xml)";
	        }
		});
		this.add(fc);
		setDefaultCloseOperation(JFrame.DISPOSE_ON_CLOSE);
		pack();
		setVisible(true);
	}
	
	/**
	 * Handles the actions-event-notifications
	 */
	@Override
	public void actionPerformed(ActionEvent evt){
		// Any command other than CancelSelection counts as an approval and replaces the whole
		// buffer content; on cancel the buffer is left unchanged, and the dialog closes either
		// way.
		if (!evt.getActionCommand().equals("CancelSelection")){
			JFileChooser source = (JFileChooser) evt.getSource();
			path.delete(0, path.length());
			path.append(source.getSelectedFile().getAbsolutePath());
		}
		dispose();
	}
}
