/*
 * A modal options dialog that edits seven program settings held in public static fields, which
 * JRefiner and JEmulator read when they build their commands. The constructor builds a
 * fixed-position layout and then loads the current static values into the text fields. Each Browse
 * button opens a file chooser and, on approval, changes only its own text field. Nothing reaches
 * the statics until OK copies every field back, makes the two directory paths end in "/", and
 * saves all settings to configure/configure; Cancel or closing the window leaves the statics as
 * they were.
 */
package selrirex;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.Frame;
import java.awt.Toolkit;
import java.awt.event.ActionEvent;
import java.awt.event.FocusEvent;
import java.io.File;
import java.io.FileOutputStream;

import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JFileChooser;
import javax.swing.JFrame;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JTextField;
import javax.swing.WindowConstants;
import javax.swing.border.BevelBorder;
import javax.swing.border.TitledBorder;

public class JOptionDialog extends JDialog {
	private static final long serialVersionUID = 1L;
	private JTextField AugurText;
	private JTextField EditText;
	private JTextField PostText;
	private JTextField WorkText;
	private JTextField XmlText;
	private JTextField WebbrowserText;
	private JTextField DataBaseText;
	/**
	 * jButton1 is OK and jButton2 is Cancel; the Browse buttons pair with fields as jButton5 text
	 * editor, jButton6 Augur path, jButton7 working directory, jButton8 XML editor, jButton9
	 * PostScript viewer, jButton10 web browser, jButton11 database.
	 */
	private JButton jButton1;
	private JButton jButton2;
	private JButton jButton5;
	private JButton jButton6;
	private JButton jButton7;
	private JButton jButton8;
	private JButton jButton9;
	private JButton jButton10;
	private JButton jButton11;
	private JPanel jPanel1;
	private JPanel jPanel2;
	private JPanel jPanel3;
	private JPanel jPanel4;
	private JPanel jPanel5;
	private JPanel jPanel6;
	private JPanel jPanel7;
	private JPanel jPanel8;
	private JPanel jPanel9;

	/**
	 * Shared by the whole program and written only by OK in this class; augur_path and work_path
	 * are joined to file names by plain concatenation elsewhere, for example augur_path +
	 * "bin/abstref", so they rely on the trailing "/" that OK adds.
	 */
	public static String text_viewer;
	public static String xml_viewer;
	public static String ps_viewer;
	public static String augur_path;
	public static String webbrowser;
	public static String work_path;
	public static String database;

	/** Creates new form OptionDialog */
	public JOptionDialog(Frame parent, boolean modal) {
		super(parent, modal);
		initComponents();
		// initComponents fills most fields itself but not AugurText or WorkText, so these calls
		// are what show the current Augur and working paths.
		EditText.setText(text_viewer);
		XmlText.setText(xml_viewer);
		AugurText.setText(augur_path);
		WorkText.setText(work_path);
		PostText.setText(ps_viewer);
		DataBaseText.setText(database);
	}

	/**
	 * Builds the whole window with absolute positions: each setting sits in a titled 450x60 panel,
	 * with its field at x=10 (width 360) and its Browse button at x=370 (width 70). The panels are
	 * stacked 70 pixels apart inside jPanel6, from top to bottom: PostScript 10, web browser 80,
	 * XML editor 150, text editor 220, Augur 290, working directory 360, database 430, and the
	 * OK/Cancel bar at 500.
	 */
	private void initComponents() {
		jPanel6 = new JPanel();
		jPanel5 = new JPanel();
		jButton9 = new JButton();
		PostText = new JTextField();
		jPanel8 = new JPanel();
		jButton10 = new JButton();
		WebbrowserText = new JTextField();
		DataBaseText = new JTextField();
		jPanel4 = new JPanel();
		jButton8 = new JButton();
		XmlText = new JTextField();
		jPanel3 = new JPanel();
		jButton5 = new JButton();
		EditText = new JTextField();
		jPanel2 = new JPanel();
		AugurText = new JTextField();
		jButton6 = new JButton();
		jPanel1 = new JPanel();
		WorkText = new JTextField();
		jButton7 = new JButton();
		jPanel7 = new JPanel();
		jButton1 = new JButton();
		jButton2 = new JButton();
		jPanel9 = new JPanel();
		jButton11 = new JButton();
		// With a null layout nothing is sized automatically, so every component added below needs
		// its own setBounds or it stays invisible.
		getContentPane().setLayout(null);
		// Closing the window only disposes it, so it has the same effect as Cancel.
		setDefaultCloseOperation(WindowConstants.DISPOSE_ON_CLOSE);
		setTitle("Options");
		// This forces modality whatever the constructor was given, so setVisible(true) blocks the
		// caller until OK or Cancel disposes the dialog.
		setModal(true);
		setResizable(false);
		jPanel6.setLayout(null);
		jPanel6.setBorder(new BevelBorder(BevelBorder.LOWERED));
		jPanel5.setLayout(null);
		jPanel5.setBorder(new TitledBorder(new BevelBorder(BevelBorder.LOWERED),
				"Program for showing PostScript files",
				TitledBorder.DEFAULT_JUSTIFICATION,
				TitledBorder.DEFAULT_POSITION, new Font("Lucida Bright",
						Font.BOLD, 14)));
		jButton9.setText("Browse");
		jButton9.setBorder(new BevelBorder(BevelBorder.RAISED));
		jButton9.setOpaque(false);
		jButton9.addActionListener(new java.awt.event.ActionListener() {
			public void actionPerformed(java.awt.event.ActionEvent evt) {
				jButton9ActionPerformed(evt);
			}
		});
		jPanel5.add(jButton9);
		jButton9.setBounds(370, 20, 70, 30);
		PostText.setBackground(new Color(245, 255, 255));
		PostText.setFont(new Font("Lucida Bright", Font.PLAIN, 12));
		PostText.setText(ps_viewer);
		jPanel5.add(PostText);
		PostText.setBounds(10, 20, 360, 30);
		jPanel6.add(jPanel5);
		jPanel5.setBounds(10, 10, 450, 60);
		jPanel8.setLayout(null);
		jPanel8
				.setBorder(new TitledBorder(new BevelBorder(
						BevelBorder.LOWERED),
						"Webbrowser Program for showing HTML files",
						TitledBorder.DEFAULT_JUSTIFICATION,
						TitledBorder.DEFAULT_POSITION, new Font(
								"Lucida Bright", Font.BOLD, 14)));
		jButton10.setText("Browse");
		jButton10.setBorder(new BevelBorder(BevelBorder.RAISED));
		jButton10.setOpaque(false);
		jButton10.addActionListener(new java.awt.event.ActionListener() {
			public void actionPerformed(java.awt.event.ActionEvent evt) {
				jButton10ActionPerformed(evt);
			}
		});
		jPanel8.add(jButton10);
		jButton10.setBounds(370, 20, 70, 30);
		WebbrowserText.setText(webbrowser);
		WebbrowserText.setBackground(new Color(245, 255, 255));
		WebbrowserText.setFont(new Font("Lucida Bright", Font.PLAIN, 12));
		jPanel8.add(WebbrowserText);
		WebbrowserText.setBounds(10, 20, 360, 30);
		jPanel6.add(jPanel8);
		jPanel8.setBounds(10, 80, 450, 60);
		jPanel9.setLayout(null);
		jPanel9.setBorder(new TitledBorder(new BevelBorder(BevelBorder.LOWERED),
				"Path to Database (XML File)",
				TitledBorder.DEFAULT_JUSTIFICATION,
				TitledBorder.DEFAULT_POSITION,
				new Font("Lucida Bright", Font.BOLD, 14)));
		jButton11.setText("Browse");
		jButton11.setBorder(new BevelBorder(BevelBorder.RAISED));
		jButton11.setOpaque(false);
		jButton11.addActionListener(new java.awt.event.ActionListener() {
			public void actionPerformed(java.awt.event.ActionEvent evt) {
				jButton11ActionPerformed(evt);
			}
		});
		jPanel9.add(jButton11);
		jButton11.setBounds(370, 20, 70, 30);
		DataBaseText.setText(database);
		DataBaseText.setBackground(new Color(245, 255, 255));
		DataBaseText.setFont(new Font("Lucida Bright", Font.PLAIN, 12));
		// The database field is read-only, so the path can only be changed through jButton11's
		// chooser.
		DataBaseText.setEditable(false);
		jPanel9.add(DataBaseText);
		DataBaseText.setBounds(10, 20, 360, 30);
		jPanel6.add(jPanel9);
		jPanel9.setBounds(10, 430, 450, 60);
		jPanel4.setLayout(null);
		jPanel4.setBorder(new TitledBorder(new BevelBorder(BevelBorder.LOWERED),
				"Program for editing XML files",
				TitledBorder.DEFAULT_JUSTIFICATION,
				TitledBorder.DEFAULT_POSITION,
				new Font("Lucida Bright", Font.BOLD, 14)));
		jButton8.setText("Browse");
		jButton8.setBorder(new BevelBorder(BevelBorder.RAISED));
		jButton8.addActionListener(new java.awt.event.ActionListener() {
			public void actionPerformed(java.awt.event.ActionEvent evt) {
				jButton8ActionPerformed(evt);
			}
		});
		jPanel4.add(jButton8);
		jButton8.setBounds(370, 20, 70, 30);
		XmlText.setBackground(new Color(245, 255, 255));
		XmlText.setFont(new Font("Lucida Bright", Font.PLAIN, 12));
		XmlText.setText(xml_viewer);
		jPanel4.add(XmlText);
		XmlText.setBounds(10, 20, 360, 30);
		jPanel6.add(jPanel4);
		jPanel4.setBounds(10, 150, 450, 60);
		jPanel3.setLayout(null);
		jPanel3.setBorder(new TitledBorder(new BevelBorder(BevelBorder.LOWERED),
				"Program for editing Text files",
				TitledBorder.DEFAULT_JUSTIFICATION,
				TitledBorder.DEFAULT_POSITION,
				new Font("Lucida Bright", Font.BOLD, 14)));
		jButton5.setText("Browse");
		jButton5.setBorder(new BevelBorder(BevelBorder.RAISED));
		jButton5.addActionListener(new java.awt.event.ActionListener() {
			public void actionPerformed(java.awt.event.ActionEvent evt) {
				jButton5ActionPerformed(evt);
			}
		});
		jPanel3.add(jButton5);
		jButton5.setBounds(370, 20, 70, 30);
		EditText.setBackground(new Color(245, 255, 255));
		EditText.setFont(new Font("Lucida Bright", Font.PLAIN, 12));
		EditText.setText(text_viewer);
		EditText.addFocusListener(new java.awt.event.FocusAdapter() {
			public void focusLost(java.awt.event.FocusEvent evt) {
				EditTextFocusLost(evt);
			}
		});
		jPanel3.add(EditText);
		EditText.setBounds(10, 20, 360, 30);
		jPanel6.add(jPanel3);
		jPanel3.setBounds(10, 220, 450, 60);
		jPanel2.setLayout(null);
		jPanel2.setBorder(new TitledBorder(new BevelBorder(BevelBorder.LOWERED),
				"Path to Augur", TitledBorder.DEFAULT_JUSTIFICATION,
				TitledBorder.DEFAULT_POSITION, new Font("Lucida Bright",
						Font.BOLD, 14)));
		AugurText.setBackground(new Color(245, 255, 255));
		// Read-only as well; the Augur path can only be set through jButton6, which limits the
		// choice to directories.
		AugurText.setEditable(false);
		AugurText.setFont(new Font("Lucida Bright", Font.PLAIN, 12));
		AugurText.addActionListener(new java.awt.event.ActionListener() {
			public void actionPerformed(java.awt.event.ActionEvent evt) {
				AugurTextActionPerformed(evt);
			}
		});
		jPanel2.add(AugurText);
		AugurText.setBounds(10, 20, 360, 30);
		jButton6.setText("Browse");
		jButton6.setBorder(new BevelBorder(BevelBorder.RAISED));
		jButton6.addActionListener(new java.awt.event.ActionListener() {
			public void actionPerformed(java.awt.event.ActionEvent evt) {
				jButton6ActionPerformed(evt);
			}
		});
		jPanel2.add(jButton6);
		jButton6.setBounds(370, 20, 70, 30);
		jPanel6.add(jPanel2);
		jPanel2.setBounds(10, 290, 450, 60);
		jPanel1.setLayout(null);
		jPanel1.setBorder(new TitledBorder(new BevelBorder(BevelBorder.LOWERED),
				"Path to Working Directory", TitledBorder.DEFAULT_JUSTIFICATION,
				TitledBorder.DEFAULT_POSITION, new Font("Lucida Bright",
						Font.BOLD, 14)));
		WorkText.setBackground(new Color(245, 255, 255));
		// Read-only; the working directory is set only through jButton7.
		WorkText.setEditable(false);
		WorkText.setFont(new Font("Lucida Bright", Font.PLAIN, 12));
		jPanel1.add(WorkText);
		WorkText.setBounds(10, 20, 360, 30);
		jButton7.setText("Browse");
		jButton7.setBorder(new BevelBorder(BevelBorder.RAISED));
		jButton7.addActionListener(new java.awt.event.ActionListener() {
			public void actionPerformed(java.awt.event.ActionEvent evt) {
				jButton7ActionPerformed(evt);
			}
		});
		jPanel1.add(jButton7);
		jButton7.setBounds(370, 20, 70, 30);
		jPanel6.add(jPanel1);
		jPanel1.setBounds(10, 360, 450, 60);
		jPanel7.setLayout(null);
		jPanel7.setBorder(new BevelBorder(BevelBorder.RAISED));
		jButton1.setText("OK");
		jButton1.setBorder(new BevelBorder(BevelBorder.RAISED));
		jButton1.setFocusPainted(false);
		jButton1.addActionListener(new java.awt.event.ActionListener() {
			public void actionPerformed(java.awt.event.ActionEvent evt) {
				jButton1ActionPerformed(evt);
			}
		});
		jPanel7.add(jButton1);
		jButton1.setBounds(50, 10, 100, 30);
		jButton2.setText("Cancel");
		jButton2.setBorder(new BevelBorder(BevelBorder.RAISED));
		jButton2.addActionListener(new java.awt.event.ActionListener() {
			public void actionPerformed(java.awt.event.ActionEvent evt) {
				jButton2ActionPerformed(evt);
			}
		});
		jPanel7.add(jButton2);
		jButton2.setBounds(310, 10, 100, 30);
		jPanel6.add(jPanel7);
		jPanel7.setBounds(10, 500, 450, 50);
		getContentPane().add(jPanel6);
		jPanel6.setBounds(10, 20, 470, 560);
		// Centres the dialog on the screen with integer division; on a 1920x1080 screen x = (1920
		// - 499) / 2 = 710 and y = (1080 - 545) / 2 = 267.
		Dimension screenSize = Toolkit.getDefaultToolkit().getScreenSize();
		setBounds((screenSize.width - 499) / 2, (screenSize.height - 545) / 2,
				499, 625);
	}

	protected void jButton10ActionPerformed(ActionEvent e) {
		JFileChooser fc = new JFileChooser();
		// The approve button is labelled "OK"; on cancel or close showDialog returns something
		// other than APPROVE_OPTION, and the field keeps its old text.
		int returnVal = fc.showDialog(JOptionDialog.this, "OK");
		if (returnVal == JFileChooser.APPROVE_OPTION) {
			File file = fc.getSelectedFile();
			String path = file.getPath();
			WebbrowserText.setText(path);
		}
	}

	private void jButton5ActionPerformed(ActionEvent evt) {
		JFileChooser fc = new JFileChooser();
		int returnVal = fc.showDialog(JOptionDialog.this, "OK");
		if (returnVal == JFileChooser.APPROVE_OPTION) {
			File file = fc.getSelectedFile();
			String path = file.getPath();
			EditText.setText(path);
		}
	}

	private void jButton8ActionPerformed(ActionEvent evt) {
		JFileChooser fc = new JFileChooser();
		int returnVal = fc.showDialog(JOptionDialog.this, "OK");
		if (returnVal == JFileChooser.APPROVE_OPTION) {
			File file = fc.getSelectedFile();
			String path = file.getPath();
			XmlText.setText(path);
		}
	}

	private void jButton7ActionPerformed(ActionEvent evt) {
		// choose your path
		JFileChooser fc = new JFileChooser();
		// Only folders can be picked here; the slash the path needs is added later, by OK and not
		// by this handler.
		fc.setFileSelectionMode(JFileChooser.DIRECTORIES_ONLY);
		int returnVal = fc.showDialog(JOptionDialog.this, "OK");
		if (returnVal == JFileChooser.APPROVE_OPTION) {
			File file = fc.getSelectedFile();
			String path = file.getPath();
			WorkText.setText(path.trim());
		}
	}

	private void jButton6ActionPerformed(ActionEvent evt) {
		// choose your path
		JFileChooser fc = new JFileChooser();
		fc.setFileSelectionMode(JFileChooser.DIRECTORIES_ONLY);
		int returnVal = fc.showDialog(JOptionDialog.this, "OK");
		if (returnVal == JFileChooser.APPROVE_OPTION) {
			File file = fc.getSelectedFile();
			String path = file.getPath();
			AugurText.setText(path.trim());
		}
	}

	private void jButton9ActionPerformed(ActionEvent evt) {
		JFileChooser fc = new JFileChooser();
		int returnVal = fc.showDialog(JOptionDialog.this, "OK");
		if (returnVal == JFileChooser.APPROVE_OPTION) {
			File file = fc.getSelectedFile();
			String path = file.getPath();
			PostText.setText(path);
		}
	}

	/**
	 * Any file can be chosen as the database; there is no check that it is XML.
	 */
	private void jButton11ActionPerformed(ActionEvent evt) {
		JFileChooser fc = new JFileChooser();
		int returnVal = fc.showDialog(JOptionDialog.this, "OK");
		if (returnVal == JFileChooser.APPROVE_OPTION) {
			File file = fc.getSelectedFile();
			String path = file.getPath();
			DataBaseText.setText(path);
		}
	}

	private void EditTextFocusLost(FocusEvent evt) {

	}

	private void AugurTextActionPerformed(ActionEvent evt) {

	}

	/**
	 * Cancel discards the edits: the statics and the configure file stay unchanged.
	 */
	private void jButton2ActionPerformed(ActionEvent evt) {
		dispose();
	}

	/**
	 * Copies every field into the statics and makes augur_path and work_path, unless empty, end with
	 * "/". It then writes one labelled line per setting to configure/configure.
	 */
	private void jButton1ActionPerformed(ActionEvent evt) {
		// Each setting becomes a line made of a five-character label, ": ", the value, a space and
		// a newline, for example "augur: /opt/augur/ \n".
		String content = "";
		text_viewer = EditText.getText();
		content = "TextV: " + text_viewer + " \n";
		xml_viewer = XmlText.getText();
		content = content + "xml_V: " + xml_viewer + " \n";
		ps_viewer = PostText.getText();
		content = content + "ps_Vw: " + ps_viewer + " \n";
		webbrowser = WebbrowserText.getText();
		content = content + "webbr: " + webbrowser + " \n";
		augur_path = AugurText.getText().trim();
		int sLen = augur_path.length();
		// A single "/" is appended only when it is missing: "/opt/augur" becomes "/opt/augur/",
		// while "/opt/augur/" is kept as is, and an empty path stays empty.
		if (sLen > 0 && !augur_path.substring(sLen - 1, sLen).equals("/")) {
			augur_path += "/";

		}
		content = content + "augur: " + augur_path + " \n";
		// The working path gets the same trimming and trailing-slash rule as augur_path, so
		// "/home/u/work" is stored as "/home/u/work/".
		work_path = WorkText.getText().trim();
		sLen = work_path.length();
		if (sLen > 0 && !work_path.substring(sLen - 1, sLen).equals("/")) {
			work_path = work_path + "/";
		}
		content = content + "workP: " + work_path + " \n";
		// Unlike the two directory paths, the database path is stored untrimmed and without any
		// slash rule.
		database = DataBaseText.getText();
		content = content + "dbase: " + database + " \n";
		// The relative path is resolved against the process's current directory, and a missing
		// configure folder makes the constructor throw. The statics have already been updated at
		// this point, so a failed write only loses the saved copy, not the new values in memory.
		try {
			FileOutputStream outStream = new FileOutputStream(
					"configure/configure");
			outStream.write(content.getBytes());
			outStream.close();
		} catch (Exception e) {
			JOptionPane.showMessageDialog(null,
					"Error while writing configure file", "Warning",
					JOptionPane.WARNING_MESSAGE);
		}
		// The dialog is disposed whether or not the write succeeded.
		dispose();
	}

	/**
	 * Runs the dialog on its own, on the event dispatch thread, with a throwaway JFrame as its
	 * parent.
	 */
	public static void main(String args[]) {
		java.awt.EventQueue.invokeLater(new Runnable() {
			public void run() {
				new JOptionDialog(new JFrame(), true).setVisible(true);
			}
		});
	}

}
