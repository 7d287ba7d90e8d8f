/*
 * Builds a fixed-layout Swing window for one demo run: it shows a start file, a regular expression
 * and a timeout, starts a JTestUnfolder on Go, and lights the verified, counter-example or timeout
 * path when the matching method is called. The start file path is read from configure/demoXML when
 * the window is built and written back there when the user picks a new file. Go writes the trimmed
 * expression into the work directory as regexpr. The output area, its scroll bar and the parent
 * frame must be set through the three setters before the viewer, Go, Reset or Exit buttons are
 * used, since those handlers pass them on or write to them. reset() returns arrows and buttons to
 * their start state and empties the work directory; timeoutTrue, verifiedTrue and counterExTrue
 * move the window to a result state.
 */
package selrirex;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;

import javax.swing.ImageIcon;
import javax.swing.JFileChooser;
import javax.swing.JOptionPane;
import javax.swing.JScrollBar;
import javax.swing.JTextArea;

/**
 * Demo-Frame: A frame is opened to demonstrate the (essential) methods of the
 * new graphical interface.
 */
public class JDemoFrame extends javax.swing.JFrame {

	private static final long serialVersionUID = 1L;

	/**
	 * Creates new form JDemoFrame
	 */
	public JDemoFrame() {
		// Builds every component, including reading configure/demoXML; output, outputScrollBar and
		// frame stay null until their setters are called.
		initComponents();
	}
	/**
	 * Main output area that viewers and the unfolder write to; Reset and Exit also write to it
	 * directly, so it must be set before those buttons are pressed.
	 */
	public void setOutput(JTextArea output) {
		this.output = output;
	}
	/**
	 * Scroll bar of the main output area, handed to every viewer and, as scroll output, to each
	 * new unfolder.
	 */
	public void setScrollBar(JScrollBar outputScrollBar) {
		this.outputScrollBar = outputScrollBar;
	}
	/**
	 * Parent frame whose augur1CheckBox picks the viewer version 1 or 2; it is also handed to each
	 * new unfolder.
	 */
	public void setFrame(NewJFrame frame) {
		this.frame = frame;
	}

	/**
	 * Every panel uses a null layout, so each component sits exactly where its own setBounds puts
	 * it and nothing reflows; moving or resizing one widget means editing its coordinates by hand
	 * and checking it against its neighbours.
	 */
	private void initComponents() {
		buttonGroup1 = new javax.swing.ButtonGroup();
		buttonGroup2 = new javax.swing.ButtonGroup();
		jPanel7 = new javax.swing.JPanel();
		jScrollPane3 = new javax.swing.JScrollPane();
		jTextArea2 = new javax.swing.JTextArea();
		GoButton = new javax.swing.JButton();
		jPanel1 = new javax.swing.JPanel();
		jLabel1 = new javax.swing.JLabel();
		jButton3 = new javax.swing.JButton();
		timeOutLab = new javax.swing.JLabel();
		jLabel2 = new javax.swing.JLabel();
		jPanel3 = new javax.swing.JPanel();
		jButton2 = new javax.swing.JButton();
		Browse = new javax.swing.JButton();
		jTextField1 = new javax.swing.JTextField();
		jPanel4 = new javax.swing.JPanel();
		regExprText = new javax.swing.JTextField();
		verButton = new javax.swing.JButton();
		timeoutButton = new javax.swing.JButton();
		countExButton = new javax.swing.JButton();
		verifiedArrow = new javax.swing.JLabel();
		counterExArrow = new javax.swing.JLabel();
		timeoutArrow = new javax.swing.JLabel();
		setTimeoutArrow = new javax.swing.JLabel();
		startFileArrow = new javax.swing.JLabel();
		regExprArrow = new javax.swing.JLabel();
		goArrow = new javax.swing.JLabel();
		jPanel2 = new javax.swing.JPanel();
		ExitButton = new javax.swing.JButton();
		ResetButton = new javax.swing.JButton();
		ShowButton = new javax.swing.JButton();
		jMenuBar1 = new javax.swing.JMenuBar();
		jMenu1 = new javax.swing.JMenu();
		jMenu2 = new javax.swing.JMenu();

		getContentPane().setLayout(null);

		setTitle("Demo");
		setMaximizedBounds(new java.awt.Rectangle(0, 0, 596, 580));
		setResizable(false);
		// Closing the window only disposes it; unlike Exit, it neither stops a running unfolder
		// nor clears the work directory.
		addWindowListener(new java.awt.event.WindowAdapter() {
			public void windowClosing(java.awt.event.WindowEvent evt) {
				formWindowClosing(evt);
			}
		});

		jPanel7.setLayout(null);

		jPanel7.setBorder(new javax.swing.border.BevelBorder(
				javax.swing.border.BevelBorder.LOWERED));
		// jTextArea2 is the read-only control text: it shows error messages from this class and is
		// given to the unfolder as its control text.
		jTextArea2.setBackground(new java.awt.Color(245, 255, 255));
		jTextArea2.setEditable(false);
		jScrollPane3.setViewportView(jTextArea2);

		jPanel7.add(jScrollPane3);
		jScrollPane3.setBounds(410, 50, 280, 260);

		GoButton.setFont(new java.awt.Font("Lucida Bright", java.awt.Font.BOLD, 16));
		GoButton.setText("Go!");
		GoButton.setBorder(new javax.swing.border.BevelBorder(
				javax.swing.border.BevelBorder.RAISED));
		GoButton.addActionListener(new java.awt.event.ActionListener() {
			public void actionPerformed(java.awt.event.ActionEvent evt) {
				GoButtonActionPerformed(evt);
			}
		});

		jPanel7.add(GoButton);
		GoButton.setBounds(310, 130, 50, 130);

		jPanel1.setLayout(null);

		jPanel1.setBorder(new javax.swing.border.TitledBorder(
				new javax.swing.border.LineBorder(new java.awt.Color(0, 0, 255)),
				"Set Timeout", javax.swing.border.TitledBorder.DEFAULT_JUSTIFICATION,
				javax.swing.border.TitledBorder.DEFAULT_POSITION, new java.awt.Font(
						"Lucida Bright", java.awt.Font.PLAIN, 16), new java.awt.Color(0, 0, 255)));
		jLabel1.setFont(new java.awt.Font("Lucida Bright", java.awt.Font.BOLD, 14));
		jLabel1.setHorizontalAlignment(javax.swing.SwingConstants.CENTER);
		jLabel1.setText("seconds");

		jPanel1.add(jLabel1);
		jLabel1.setBounds(10, 50, 100, 30);

		jButton3.setText("Change");
		jButton3.setBorder(new javax.swing.border.BevelBorder(
				javax.swing.border.BevelBorder.RAISED));
		jButton3.addActionListener(new java.awt.event.ActionListener() {
			public void actionPerformed(java.awt.event.ActionEvent evt) {
				jButton3ActionPerformed(evt);
			}
		});

		jPanel1.add(jButton3);
		jButton3.setBounds(120, 30, 100, 40);

		timeOutLab.setFont(new java.awt.Font("Lucida Bright", java.awt.Font.BOLD, 18));
		timeOutLab.setHorizontalAlignment(javax.swing.SwingConstants.CENTER);
		// The label starts from the static timeOut, so a value changed earlier in the same run of
		// the program shows here instead of 100.
		timeOutLab.setText(Integer.toString(timeOut));

		jPanel1.add(timeOutLab);
		timeOutLab.setBounds(15, 40, 90, 20);

		jLabel2.setFont(new java.awt.Font("Lucida Bright", java.awt.Font.BOLD, 14));
		jLabel2.setText("Timeout");

		jPanel1.add(jLabel2);
		jLabel2.setBounds(30, 20, 60, 30);

		jPanel7.add(jPanel1);
		jPanel1.setBounds(20, 240, 240, 90);

		jPanel3.setLayout(null);

		jPanel3.setBorder(new javax.swing.border.TitledBorder(
				new javax.swing.border.LineBorder(new java.awt.Color(0, 0, 255)),
				"Start File", javax.swing.border.TitledBorder.DEFAULT_JUSTIFICATION,
				javax.swing.border.TitledBorder.DEFAULT_POSITION,
				new java.awt.Font("Lucida Bright", java.awt.Font.PLAIN, 16), new java.awt.Color(0,
						0, 255)));
		jButton2.setText("Show GTS");
		jButton2.setBorder(new javax.swing.border.BevelBorder(
				javax.swing.border.BevelBorder.RAISED));
		jButton2.addActionListener(new java.awt.event.ActionListener() {
			public void actionPerformed(java.awt.event.ActionEvent evt) {
				jButton2ActionPerformed(evt);
			}
		});

		jPanel3.add(jButton2);
		jButton2.setBounds(120, 60, 110, 40);

		Browse.setText("Browse");
		Browse.setBorder(new javax.swing.border.BevelBorder(
				javax.swing.border.BevelBorder.RAISED));
		Browse.addActionListener(new java.awt.event.ActionListener() {
			public void actionPerformed(java.awt.event.ActionEvent evt) {
				BrowseActionPerformed(evt);
			}
		});

		jPanel3.add(Browse);
		Browse.setBounds(10, 60, 110, 40);

		jTextField1.setBackground(new java.awt.Color(245, 255, 255));
		jTextField1.setEditable(false);
		jTextField1.setFont(new java.awt.Font("Lucida Bright", java.awt.Font.PLAIN, 12));
		// Fallback shown when configure/demoXML cannot be read; the try block below replaces it on
		// success.
		jTextField1.setText("test.xml");

		try (FileInputStream ldemo = new FileInputStream("configure/demoXML")) {
			byte[] demofile = new byte[1024];
			// A single read of at most 1024 bytes, so a longer stored path is cut off. An empty
			// file makes read return -1, which makes the String constructor throw, and that ends
			// in the same catch as a missing file.
			int nByte = ldemo.read(demofile);
			demoGTXL = new String(demofile, 0, nByte);
			demoGTXL = demoGTXL.trim();
			jTextField1.setText(demoGTXL);
		} catch (Exception e) {
			jTextArea2.setText("Error while reading the file with demoXML");
		}

		jPanel3.add(jTextField1);
		jTextField1.setBounds(10, 30, 220, 30);

		jPanel7.add(jPanel3);
		jPanel3.setBounds(20, 30, 240, 110);

		jPanel4.setLayout(null);

		jPanel4.setBorder(new javax.swing.border.TitledBorder(
				new javax.swing.border.LineBorder(new java.awt.Color(0, 0, 255)),
				"Regular Expression",
				javax.swing.border.TitledBorder.DEFAULT_JUSTIFICATION,
				javax.swing.border.TitledBorder.DEFAULT_POSITION,
				new java.awt.Font("Lucida Bright", java.awt.Font.PLAIN, 16), new java.awt.Color(0,
						0, 255)));
		regExprText.setFont(new java.awt.Font("Lucida Bright", java.awt.Font.BOLD, 14));
		// This is the default expression, and Go writes it to the regexpr file. regExprText is a
		// JTextField, so the user can edit the expression.
		regExprText.setText("0'Error'0");

		jPanel4.add(regExprText);
		regExprText.setBounds(80, 30, 90, 30);

		jPanel7.add(jPanel4);
		jPanel4.setBounds(20, 150, 240, 70);

		verButton.setFont(new java.awt.Font("Lucida Bright", java.awt.Font.BOLD, 16));
		verButton.setText("Verified");
		verButton.setBorder(new javax.swing.border.BevelBorder(
				javax.swing.border.BevelBorder.RAISED));
		// The three result buttons start disabled; only timeoutTrue, verifiedTrue or counterExTrue
		// enable them, and reset() disables them again.
		verButton.setEnabled(false);
		verButton.setFocusable(false);
		verButton.addActionListener(new java.awt.event.ActionListener() {
			public void actionPerformed(java.awt.event.ActionEvent evt) {
				verButtonActionPerformed(evt);
			}
		});

		jPanel7.add(verButton);
		verButton.setBounds(740, 80, 150, 50);

		timeoutButton.setFont(new java.awt.Font("Lucida Bright", java.awt.Font.BOLD, 16));
		timeoutButton.setText("Timeout");
		timeoutButton.setBorder(new javax.swing.border.BevelBorder(
				javax.swing.border.BevelBorder.RAISED));
		timeoutButton.setEnabled(false);
		timeoutButton.setFocusable(false);
		timeoutButton.addActionListener(new java.awt.event.ActionListener() {
			public void actionPerformed(java.awt.event.ActionEvent evt) {
				timeoutButtonActionPerformed(evt);
			}
		});

		jPanel7.add(timeoutButton);
		timeoutButton.setBounds(740, 240, 150, 50);

		countExButton.setFont(new java.awt.Font("Lucida Bright", java.awt.Font.BOLD, 16));
		countExButton.setText("Counter-Example");
		countExButton.setBorder(new javax.swing.border.BevelBorder(
				javax.swing.border.BevelBorder.RAISED));
		countExButton.setEnabled(false);
		countExButton.setFocusable(false);
		countExButton.addActionListener(new java.awt.event.ActionListener() {
			public void actionPerformed(java.awt.event.ActionEvent evt) {
				countExButtonActionPerformed(evt);
			}
		});

		jPanel7.add(countExButton);
		countExButton.setBounds(740, 160, 150, 50);

		// Icons here come from the classpath; the names ending in rot mark the idle state and
		// those ending in blau mark the active state, which the result methods and reset() swap
		// between.
		verifiedArrow.setIcon(new javax.swing.ImageIcon(getClass().getResource(
				"/icons/lu-ro-rot.png"))); // NOI18N
		verifiedArrow.setBorder(null);
		verifiedArrow.setFocusable(false);

		jPanel7.add(verifiedArrow);
		verifiedArrow.setBounds(690, 100, 50, 50);

		counterExArrow.setIcon(new javax.swing.ImageIcon(getClass().getResource(
				"/icons/left-right-rot.png"))); // NOI18N
		counterExArrow.setBorder(null);
		counterExArrow.setFocusable(false);

		jPanel7.add(counterExArrow);
		counterExArrow.setBounds(690, 160, 50, 50);

		timeoutArrow.setIcon(new javax.swing.ImageIcon(getClass().getResource(
				"/icons/ol-ur-rot.png"))); // NOI18N
		timeoutArrow.setBorder(null);
		timeoutArrow.setFocusable(false);

		jPanel7.add(timeoutArrow);
		timeoutArrow.setBounds(690, 220, 50, 50);

		setTimeoutArrow.setIcon(new javax.swing.ImageIcon(getClass().getResource(
				"/icons/lu-ro-blau.png"))); // NOI18N
		setTimeoutArrow.setBorder(null);
		setTimeoutArrow.setFocusable(false);

		jPanel7.add(setTimeoutArrow);
		setTimeoutArrow.setBounds(260, 250, 50, 50);

		startFileArrow.setIcon(new javax.swing.ImageIcon(getClass().getResource(
				"/icons/ol-ur-blau.png"))); // NOI18N
		startFileArrow.setBorder(null);
		// startFileArrow is disabled. Setting the same icon as the disabled icon keeps it blue instead
		// of showing a greyed copy.
		startFileArrow.setDisabledIcon(new javax.swing.ImageIcon(getClass().getResource(
				"/icons/ol-ur-blau.png")));
		startFileArrow.setEnabled(false);

		jPanel7.add(startFileArrow);
		startFileArrow.setBounds(260, 80, 50, 50);

		regExprArrow.setIcon(new javax.swing.ImageIcon(getClass().getResource(
				"/icons/left-right-blau.png"))); // NOI18N
		regExprArrow.setBorder(null);
		regExprArrow.setFocusable(false);

		jPanel7.add(regExprArrow);
		regExprArrow.setBounds(260, 160, 50, 50);

		goArrow.setIcon(new javax.swing.ImageIcon(getClass().getResource(
				"/icons/left-right-rot.png"))); // NOI18N
		goArrow.setBorder(null);
		goArrow.setFocusable(false);

		jPanel7.add(goArrow);
		goArrow.setBounds(360, 160, 50, 50);

		getContentPane().add(jPanel7);
		jPanel7.setBounds(20, 30, 900, 350);

		jPanel2.setLayout(null);

		jPanel2.setBorder(new javax.swing.border.BevelBorder(
				javax.swing.border.BevelBorder.LOWERED));
		ExitButton.setFont(new java.awt.Font("Lucida Bright", java.awt.Font.BOLD, 16));
		ExitButton.setText("Exit");
		ExitButton.setBorder(new javax.swing.border.BevelBorder(
				javax.swing.border.BevelBorder.RAISED));
		ExitButton.addActionListener(new java.awt.event.ActionListener() {
			public void actionPerformed(java.awt.event.ActionEvent evt) {
				ExitButtonActionPerformed(evt);
			}
		});

		jPanel2.add(ExitButton);
		ExitButton.setBounds(350, 10, 100, 40);

		ResetButton.setFont(new java.awt.Font("Lucida Bright", java.awt.Font.BOLD, 16));
		ResetButton.setText("Reset");
		ResetButton.setBorder(new javax.swing.border.BevelBorder(
				javax.swing.border.BevelBorder.RAISED));
		ResetButton.addActionListener(new java.awt.event.ActionListener() {
			public void actionPerformed(java.awt.event.ActionEvent evt) {
				ResetButtonActionPerformed(evt);
			}
		});

		jPanel2.add(ResetButton);
		ResetButton.setBounds(240, 10, 100, 40);

		ShowButton.setFont(new java.awt.Font("Lucida Bright", java.awt.Font.BOLD, 16));
		ShowButton.setText("Show Last Hypergraph");
		ShowButton.setBorder(new javax.swing.border.BevelBorder(
				javax.swing.border.BevelBorder.RAISED));
		// Enabled only by verifiedTrue or counterExTrue, so a timeout leaves no hypergraph to
		// show.
		ShowButton.setEnabled(false);
		ShowButton.addActionListener(new java.awt.event.ActionListener() {
			public void actionPerformed(java.awt.event.ActionEvent evt) {
				ShowButtonActionPerformed(evt);
			}
		});

		jPanel2.add(ShowButton);
		ShowButton.setBounds(13, 10, 210, 40);

		getContentPane().add(jPanel2);
		jPanel2.setBounds(460, 390, 460, 60);

		java.awt.Dimension screenSize = java.awt.Toolkit.getDefaultToolkit()
				.getScreenSize();
		// Centres the window on the screen; on a 1920 by 1080 screen it is placed at (1920-958)/2
		// = 481 and (1080-513)/2 = 283.
		setBounds((screenSize.width - 958) / 2, (screenSize.height - 513) / 2,
				958, 513);
	}

	/**
	 * Opens a viewer in mode 0 in demo mode, with the version taken from the parent frame's
	 * checkbox; needs frame, output and outputScrollBar to be set.
	 */
	private void ShowButtonActionPerformed(java.awt.event.ActionEvent evt) {
		JViewer demoViewer = new JViewer(0);
		if (frame.augur1CheckBox.getState())
			demoViewer.setVersion(1);
		else
			demoViewer.setVersion(2);
		demoViewer.setTextOutput(output);
		demoViewer.setDemo(true);
		demoViewer.setScrollBar(outputScrollBar);
		demoViewer.start();
	}

	private void verButtonActionPerformed(java.awt.event.ActionEvent evt) {
		JOptionPane.showMessageDialog(null,
				"The given example is verified", "Verified Termination",
				JOptionPane.INFORMATION_MESSAGE);
	}

	/**
	 * Opens a viewer in mode 5 in demo mode; unlike the other two viewer buttons, it sets no
	 * version.
	 */
	private void countExButtonActionPerformed(java.awt.event.ActionEvent evt) {
		JViewer demoViewer = new JViewer(5);
		demoViewer.setTextOutput(output);
		demoViewer.setScrollBar(outputScrollBar);
		demoViewer.setDemo(true);
		demoViewer.start();
	}

	private void timeoutButtonActionPerformed(java.awt.event.ActionEvent evt) {
		JOptionPane
				.showMessageDialog(
						null,
						"The given example could not be verified und was terminated by timeout",
						"Timeout Termination", JOptionPane.INFORMATION_MESSAGE);
	}

	/**
	 * Opens a viewer in mode 7 for the start file, with the version taken from the parent frame's
	 * checkbox, as the Show Last Hypergraph button does.
	 */
	private void jButton2ActionPerformed(java.awt.event.ActionEvent evt) {
		JViewer demoViewer = new JViewer(7);
		if (frame.augur1CheckBox.getState())
			demoViewer.setVersion(1);
		else
			demoViewer.setVersion(2);
		demoViewer.setTextOutput(output);
		demoViewer.setDemo(true);
		demoViewer.setScrollBar(outputScrollBar);
		demoViewer.start();
	}

	/**
	 * The dialog is modal, so show() blocks until it closes; it receives this frame so it can
	 * reach okButton and refresh the timeout label.
	 */
	private void jButton3ActionPerformed(java.awt.event.ActionEvent evt) {
		JTimeOutDialog JTimeDlg = new JTimeOutDialog(this, true);
		JTimeDlg.setFrame(this);
		JTimeDlg.show();
	}

	private void formWindowClosing(java.awt.event.WindowEvent evt) {
		dispose();
	}

	/**
	 * The chooser opens at the current start file path and lists files through XMLFilter; nothing
	 * changes if the user cancels.
	 */
	private void BrowseActionPerformed(java.awt.event.ActionEvent evt) {
		JFileChooser fc = new JFileChooser();
		fc.setCurrentDirectory(new java.io.File(jTextField1.getText()));
		fc.setFileFilter(new XMLFilter());
		if (fc.showDialog(this, "Choose") == JFileChooser.APPROVE_OPTION) {
			demoGTXL = fc.getSelectedFile().getPath();
			try {
				// Saving the choice to configure/demoXML makes the next JDemoFrame load it in
				// initComponents. A write error is only reported in the control text, and the new
				// path is still used for this window.
				FileOutputStream ldemo = new FileOutputStream("configure/demoXML");
				ldemo.write(demoGTXL.getBytes());
				ldemo.close();
			} catch (Exception e) {
				jTextArea2.setText("Error while writing the configure file (demoXML)");
			}
			jTextField1.setText(demoGTXL);
			// Clears the previous result state and work directory, so nothing from the old start
			// file stays on screen.
			reset();
		}
	}

	/**
	 * Stops a running unfolder, calling stopProcess before stop, then reports the reset in the
	 * main output and restores the start state.
	 */
	private void ResetButtonActionPerformed(java.awt.event.ActionEvent evt) {
		// unfolder is never null, because the field starts with an instance that has not been
		// started.
		if (unfolder.isAlive()) {
			unfolder.stopProcess();
			unfolder.stop();
		}
		output.setText("Reset by User");
		reset();
	}

	/**
	 * Stops a running unfolder the same way as Reset, empties the main output and the work
	 * directory, then closes the window.
	 */
	private void ExitButtonActionPerformed(java.awt.event.ActionEvent evt) {
		if (unfolder.isAlive()) {
			unfolder.stopProcess();
			unfolder.stop();
		}
		output.setText("");
		clearWork();
		dispose();
	}

	/**
	 * Starts one run: it checks the timeout, resets the window, writes the expression file,
	 * switches the controls into running mode and launches a fresh unfolder.
	 */
	private void GoButtonActionPerformed(java.awt.event.ActionEvent evt) {
		try {
			if (timeOut < 0) {
				JOptionPane.showMessageDialog(null, "The timeout can not be negative, it will be changed by system to positive value", "Warning message", JOptionPane.WARNING_MESSAGE);
				// A negative timeout is turned positive, for example -30 becomes 30, and the
				// change is kept in the static field for later runs.
				timeOut = -timeOut;
			}
		} catch (Exception e) {
			JOptionPane.showMessageDialog(null, "The value of timeout must be integer!", "Error message", JOptionPane.WARNING_MESSAGE);
		}

		// reset() must run before regexpr is written, because it calls clearWork, which deletes
		// everything in the work directory; in the other order the new expression file would be
		// deleted.
		reset();

		String regExpr = regExprText.getText();
		if (regExpr.trim().equals(""))
			JOptionPane.showMessageDialog(null, "The Regular Expression can not be empty!", "Wrong expression", JOptionPane.WARNING_MESSAGE);
		else {
			try {
				// The file name is simply appended to work_path, so work_path must end with a path
				// separator.
				FileOutputStream fRegExpr = new FileOutputStream(
						JOptionDialog.work_path + "regexpr");
				fRegExpr.write(regExpr.trim().getBytes());
				fRegExpr.close();
			} catch (Exception e) {
				jTextArea2.setText("Error while writing the file containing the regular expression");
			}
		}

		// This icon is loaded from a path relative to the working directory, while the other icons
		// come from the classpath. goArrow turns blue when a run starts, and reset() sets it
		// back to red.
		goArrow.setIcon(new ImageIcon("icons/left-right-blau.png"));
		// Go and Browse stay disabled during the run; a result method or reset() enables them
		// again.
		GoButton.setEnabled(false);
		Browse.setEnabled(false);
		jTextArea2.setText("");

		// A new unfolder is made for each run and replaces the field, so Reset and Exit always act
		// on the latest one.
		unfolder = new JTestUnfolder();
		unfolder.setTextOutput(output);
		// The unfolder gets two scroll bars: the one of this window's control text and the one of
		// the main output.
		unfolder.setScrollBar(jScrollPane3.getVerticalScrollBar());
		unfolder.setScrollOutput(outputScrollBar);
		unfolder.setControlText(jTextArea2);
		unfolder.setFrame(frame);
		unfolder.set(this);
		unfolder.start();
	}

	/**
	 * Deletes each entry listed in the work directory; a failed delete is ignored because the
	 * result of File.delete is not checked. A null list, as File.list returns when the directory
	 * does not exist, skips the loop.
	 */
	private void clearWork() {
		String[] list = new File(JOptionDialog.work_path).list();
		if (list != null) {
			for (int i = 0; i < list.length; i++) {
				File nextFile = new File(JOptionDialog.work_path + list[i]);
				nextFile.delete();
			}
		}
		File f = new File("result");
		// The result file in the working directory is not deleted now but marked for deletion when
		// the JVM exits.
		if (f.exists())
			f.deleteOnExit();
	}

	/**
	 * Refreshes the timeout label from the static timeOut; whoever changes timeOut calls this so
	 * the label matches.
	 */
	public void okButton() {
		timeOutLab.setText(Integer.toString(timeOut));
	}
	/**
	 * Timeout outcome: marks the timeout path blue, enables its button and re-enables Go and
	 * Browse, but leaves Show Last Hypergraph disabled.
	 */
	public void timeoutTrue() {
		timeoutArrow.setIcon(new ImageIcon(getClass().getResource(
				"/icons/ol-ur-blau.png")));
		timeoutButton.setEnabled(true);
		ShowButton.setEnabled(false);
		GoButton.setEnabled(true);
		Browse.setEnabled(true);
	}
	/**
	 * Verified outcome: marks the verified path blue and enables its button, Show Last Hypergraph,
	 * Go and Browse.
	 */
	public void verifiedTrue() {
		verifiedArrow.setIcon(new ImageIcon(getClass().getResource(
				"/icons/lu-ro-blau.png")));
		verButton.setEnabled(true);
		ShowButton.setEnabled(true);
		GoButton.setEnabled(true);
		Browse.setEnabled(true);
	}
	/**
	 * Counter-example outcome: marks the counter-example path blue and enables its button, Show
	 * Last Hypergraph, Go and Browse.
	 */
	public void counterExTrue() {
		counterExArrow.setIcon(new ImageIcon(getClass().getResource(
				"/icons/left-right-blau.png")));
		countExButton.setEnabled(true);
		ShowButton.setEnabled(true);
		GoButton.setEnabled(true);
		Browse.setEnabled(true);
	}
	/**
	 * Restores every result arrow to red, disables the result buttons and Show Last Hypergraph,
	 * re-enables Go and Browse, empties the control text, zeroes counter and deletes the work
	 * directory contents.
	 */
	private void reset() {
		timeoutArrow.setIcon(new ImageIcon(getClass().getResource(
				"/icons/ol-ur-rot.png")));
		timeoutButton.setEnabled(false);
		verifiedArrow.setIcon(new ImageIcon(getClass().getResource(
				"/icons/lu-ro-rot.png")));
		verButton.setEnabled(false);
		counterExArrow.setIcon(new ImageIcon(getClass().getResource(
				"/icons/left-right-rot.png")));
		countExButton.setEnabled(false);
		goArrow.setIcon(new ImageIcon(getClass().getResource(
				"/icons/left-right-rot.png")));
		jTextArea2.setText("");
		ShowButton.setEnabled(false);
		Browse.setEnabled(true);
		GoButton.setEnabled(true);
		counter = 0;
		clearWork();
	}
	/**
	 * Opens the window on the Swing event dispatch thread through invokeLater.
	 */
	public static void main(String args[]) {
		java.awt.EventQueue.invokeLater(new Runnable() {
			public void run() {
				new JDemoFrame().setVisible(true);
			}
		});
	}
	// Variables declaration
	private javax.swing.JButton Browse;
	private javax.swing.JButton ExitButton;
	private javax.swing.JButton GoButton;
	private javax.swing.JButton countExButton;
	private javax.swing.JButton jButton2;
	private javax.swing.JButton jButton3;
	private javax.swing.JLabel verifiedArrow;
	private javax.swing.JLabel counterExArrow;
	private javax.swing.JLabel timeoutArrow;
	private javax.swing.JLabel setTimeoutArrow;
	private javax.swing.JLabel startFileArrow;
	private javax.swing.JLabel regExprArrow;
	private javax.swing.JLabel goArrow;
	private javax.swing.JLabel jLabel1;
	private javax.swing.JLabel jLabel2;
	private javax.swing.JTextField regExprText;
	private javax.swing.JMenu jMenu1;
	private javax.swing.JMenu jMenu2;
	private javax.swing.JMenuBar jMenuBar1;
	private javax.swing.JPanel jPanel1;
	private javax.swing.JPanel jPanel2;
	private javax.swing.JPanel jPanel3;
	private javax.swing.JPanel jPanel4;
	private javax.swing.JScrollPane jScrollPane3;
	private javax.swing.JTextArea jTextArea2;
	private javax.swing.JTextField jTextField1;
	private javax.swing.ButtonGroup buttonGroup1;
	private javax.swing.ButtonGroup buttonGroup2;
	private javax.swing.JLabel timeOutLab;
	private javax.swing.JButton timeoutButton;
	private javax.swing.JButton verButton;
	private javax.swing.JPanel jPanel7;
	private javax.swing.JButton ResetButton;
	private javax.swing.JButton ShowButton;
	/**
	 * Timeout in seconds, shared by all instances and shown by timeOutLab; it is public, so other
	 * classes can change it, and Go makes it non-negative before a run.
	 */
	public static int timeOut = 100;
	/**
	 * Path of the start file, set from configure/demoXML or the chooser; it is static, so every
	 * instance sees the last value.
	 */
	static String demoGTXL;
	/**
	 * Static counter that reset() sets back to zero.
	 */
	static int counter = 0;
	JTextArea output;
	JScrollBar outputScrollBar;
	/**
	 * Starts as an instance that has not been started, so Reset and Exit can call isAlive before
	 * the first Go; each Go replaces it.
	 */
	JTestUnfolder unfolder = new JTestUnfolder();
	NewJFrame frame;
}
