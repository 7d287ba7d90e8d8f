/*
 * Builds and drives the main Swing window of a staged workflow, whose stages the UI labels
 * Approximated Unfolding, Property, Coverability, Coverability Result and Created Markings. The
 * user picks a start file, unfolds it, converts a property and runs a check, then views results.
 * Long jobs run on runner objects (JUnfolder, JSpongeRunner, JBwraRunner, JViewer, JEmulator),
 * each started with start() after it gets this frame, the log area or its scroll bar. The public
 * methods UnfoldTrue, SpongeTrue, BWRATrue, BWRAFalse, stopUnfolding and clearWork enable or lock
 * buttons and switch borders and arrows between red and blue. Shared state sits in static fields
 * (iteration counter, check_counter, checkGXL, option values, viewer file names) and on disk: the
 * work folder named in configure/configure, configure/pathXML and the regexpr property file.
 */
package selrirex;

import dialog.AboutDialog;

import gui.DBMenu;

import java.awt.Dimension;
import java.awt.Toolkit;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.MouseAdapter;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.InputStreamReader;

import javax.swing.ImageIcon;
import javax.swing.JFileChooser;
import javax.swing.JMenuItem;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JSeparator;

/**
 * The Main GUI Frame
 * 
 */

public class NewJFrame extends javax.swing.JFrame {

  private static final long serialVersionUID = 1L;
  /** The Unfolder */
  private JUnfolder unfolder;
  /** The Sponge Runner */
  private JSpongeRunner sponger;
  /** The Coverability Runner */
  private JBwraRunner bwrawer;

  /**
   * Read-only display of counter. initComponents disables it and gives disabled text a black
   * colour, so the number stays legible while it cannot be typed into or focused.
   */
  private javax.swing.JTextField counterText;
  private javax.swing.JSeparator jSeparator1;
  private javax.swing.JCheckBoxMenuItem IrrCheckBox;
  private javax.swing.JCheckBoxMenuItem CovCheckBox;
  private javax.swing.JPanel SpongePanel;
  private javax.swing.JButton LoadExpr;
  private javax.swing.JButton ClearExpr;
  private javax.swing.JMenuItem DepthMenu;
  private javax.swing.JMenuItem SystemOptions;
  private javax.swing.JPanel BwraResPanel;
  private javax.swing.JTextArea ExprArea;
  private javax.swing.JButton Unfold;
  private javax.swing.JButton jButton1;
  private javax.swing.JButton jButton2;
  private javax.swing.JButton jButton3;
  private javax.swing.JButton jButton4;
  private javax.swing.JButton jButton5;
  private javax.swing.JButton jButton6;
  private javax.swing.JButton jButton7;
  private javax.swing.JButton jButton10;
  private javax.swing.JLabel checkToUnfoldArrow;
  private javax.swing.JLabel propertyToMarkingArrow;
  private javax.swing.JButton jButton13;
  private javax.swing.JLabel checkToResultArrow;
  private javax.swing.JLabel propertyToCheckArrow;
  private javax.swing.JLabel unfoldToPropertyArrow;
  private javax.swing.JScrollPane jScrollPane1;
  private javax.swing.JMenu OptionsMenu;
  private javax.swing.JMenu ConditionsMenu;
  private javax.swing.JButton BWRA;
  private javax.swing.JLabel jLabel1;
  private javax.swing.JMenuBar jMenuBar1;
  private javax.swing.JMenu jMenu1;
  private javax.swing.JMenu jMenuEm;
  private javax.swing.JMenuItem SysCheckMenu;
  private javax.swing.JComboBox<String> PNetsCombo;
  private javax.swing.JPanel jPanel11;
  private javax.swing.JButton Sponge;
  private javax.swing.JButton StopBWRA;
  private javax.swing.JButton Marking;
  private javax.swing.JButton CountEx;
  private javax.swing.JButton Step;
  private javax.swing.JTextField jTextField1;
  private javax.swing.JTextField jTextField2;
  private javax.swing.JMenu FilesMenu;
  private javax.swing.JMenuItem Exit_menu;

  /**
   * With augur2CheckBox, forms a pair of check boxes in which exactly one is selected: each
   * listener in initComponents selects its own box and clears the other. Handlers read only
   * augur1CheckBox to choose version 1 or 2 for a JViewer.
   */
  public javax.swing.JCheckBoxMenuItem augur1CheckBox;
  public javax.swing.JCheckBoxMenuItem augur2CheckBox;
  private javax.swing.JMenu HelpMenu;
  private javax.swing.JPanel SpongeResPanel;
  private javax.swing.JPanel UnfoldPanel;
  private javax.swing.JPanel BwraPanel;
  private javax.swing.JPanel GtsPanel;
  private javax.swing.JPanel jPanel1;
  private javax.swing.JPanel jPanel2;
  private javax.swing.JPanel jPanel3;
  private javax.swing.JPanel jPanel4;
  private javax.swing.JPanel jPanel5;
  private javax.swing.JPanel jPanel6;
  private javax.swing.JPanel jPanel7;
  private javax.swing.JPanel jPanel12;
  private javax.swing.JPanel jPanel13;
  /**
   * Scroll pane around the log. Its vertical scroll bar is handed to every runner, viewer and demo
   * frame, and UnfoldTrue moves it to its maximum so the newest output shows.
   */
  public javax.swing.JScrollPane jScrollPane3;
  private javax.swing.JComboBox<String> HGraphCombo;
  private javax.swing.JComboBox<String> xmlCombo;
  /**
   * Shared log area. Runners and viewers receive it through setTextOutput. Error paths here
   * replace its whole text with setText, stop handlers append a line, and clearWork empties it.
   */
  public javax.swing.JTextArea jTextArea2;
  private javax.swing.JButton stopUnf;
  /**
   * Set to 0 by Unfold, RESET ALL and choosing a new start file, and raised by one on each Step++;
   * nothing in this class reads it.
   */
  static int step_counter = 0;
  /**
   * Iteration number shown in counterText and used as the suffix of the names UnfoldTrue builds,
   * e.g. PetriNet_2. It grows only in the Unfold and Step++ handlers, and only after BWRATrue set
   * check_counter; clearWork sets it back to 0.
   */
  static int counter = 0;
  /**
   * Raised by BWRATrue. The next Unfold or Step++ uses it up to advance counter and clear
   * checkGXL, so one successful check moves the workflow to one new iteration.
   */
  static boolean check_counter = false;
  /**
   * True once UnfoldTrue has added the combo entries for the current counter. Further unfold steps
   * at the same counter then overwrite the files without adding duplicate names. It is cleared
   * with each counter increase and by clearWork.
   */
  static boolean checkGXL = false;
  static int depth;
  /**
   * Parsed from the Size field when that field loses focus; the start value 0.5 matches the
   * field's initial text.
   */
  static double size = 0.5;
  /**
   * Mirror the two Set Conditions check boxes. The start values match their initial state:
   * IrrCheckBox selected, CovCheckBox not.
   */
  static boolean cov = false, ir = true;

  /**
   * Path of the start file. It is loaded from configure/pathXML at startup, replaced by the Browse
   * chooser, and copied from jTextField1 when that field loses focus.
   */
  public static String pathGTXL;
  /**
   * PNname, HGname and GXLname hold the file name a Show button takes from its combo box. Each is
   * set just before a JViewer starts and is not read elsewhere in this class.
   */
  public static String PNname;
  public static String HGname;
  public static String GXLname;
  /**
   * ImagePanel that holds the four stage panels, the result panels and the arrow labels between
   * them, all placed with absolute bounds.
   */
  private JPanel unfoldP;

  /**
   * Menu built by DBMenu and added to the menu bar between Options and Emulation.
   */
  private DBMenu DataBaseMenu;

  /** Start the Thread for the Sponge */
  private void SpongeActionPerformed(java.awt.event.ActionEvent evt) {// GEN-FIRST:event_SpongeActionPerformed

    String expr = ExprArea.getText();

    // Only the trimmed text is tested, so a property made only of blanks is refused with a
    // warning. The text written below is untrimmed.
    if (expr.trim().equals("")) {
      JOptionPane.showMessageDialog(null,
          "The Property can not be empty!", "Wrong expression",
          JOptionPane.WARNING_MESSAGE);
    } else {
      try {
        // The property is saved with a trailing newline to regexpr in the work folder. work_path
        // is joined to the name without a separator, so it must end with one. A write failure is
        // only logged, and the runner below still starts.
        FileOutputStream fos = new FileOutputStream(JOptionDialog.work_path
            + "regexpr");
        fos.write((ExprArea.getText() + "\n").getBytes());
        fos.close();
      } catch (java.lang.Exception e) {
        jTextArea2
            .setText("Error while writing the file containing the property");
      }
      // Each click makes a new runner and stores it in sponger. It gets the log area, this frame
      // and the log scroll bar before start().
      sponger = new JSpongeRunner();
      sponger.setTextOutput(jTextArea2);
      sponger.set(this);
      sponger.setScrollBar(jScrollPane3.getVerticalScrollBar());
      sponger.start();
    }
  }

  /** Run the Unfolding */
  private void UnfoldActionPerformed(java.awt.event.ActionEvent evt) {// GEN-FIRST:event_UnfoldActionPerformed

    // stopUnf is enabled here and unfolder is assigned below within this same event call, so the
    // stop button can never be clicked while unfolder is still unset.
    stopUnf.setEnabled(true);

    // Unlike Step++, a full unfold locks Unfold and Step++. They come back through the stop
    // button, BWRATrue or clearWork.
    Unfold.setEnabled(false);
    Step.setEnabled(false);

    // A successful check moves to the next iteration. With counter 1 and check_counter true,
    // counter becomes 2 and checkGXL false, so UnfoldTrue will add PetriNet_2, HyperGraph_2 and
    // GXL_2.
    if (check_counter) {
      counter++;
      checkGXL = false;
      check_counter = false;

    }
    step_counter = 0;
    counterText.setText(Integer.toString(counter));

    // A fresh runner each time, given this frame through set(this) before start().
    unfolder = new JUnfolder();
    unfolder.set(this);
    unfolder.start();

    // Every later stage is locked while unfolding runs; UnfoldTrue later reopens the property
    // controls.
    BWRA.setEnabled(false);
    Marking.setEnabled(false);
    CountEx.setEnabled(false);
    Sponge.setEnabled(false);
    ExprArea.setEnabled(false);
    LoadExpr.setEnabled(false);
    ClearExpr.setEnabled(false);

    // The later stage borders are redrawn in red, and the arrows below get their -rot icons. This
    // is the same look clearWork gives them, so results of the previous iteration no longer show
    // as available.
    SpongeResPanel.setBorder(new javax.swing.border.TitledBorder(
        new javax.swing.border.LineBorder(new java.awt.Color(255, 0, 0)),
        "Created Markings", javax.swing.border.TitledBorder.DEFAULT_JUSTIFICATION,
        javax.swing.border.TitledBorder.DEFAULT_POSITION, new java.awt.Font(
            "Lucida Bright", java.awt.Font.PLAIN, 16), new java.awt.Color(255, 0, 0)));
    BwraPanel.setBorder(new javax.swing.border.TitledBorder(
        new javax.swing.border.LineBorder(new java.awt.Color(255, 0, 0)),
        "Coverability", javax.swing.border.TitledBorder.DEFAULT_JUSTIFICATION,
        javax.swing.border.TitledBorder.DEFAULT_POSITION, new java.awt.Font(
            "Lucida Bright", java.awt.Font.PLAIN, 16), new java.awt.Color(255, 0, 0)));
    BwraResPanel.setBorder(new javax.swing.border.TitledBorder(
        new javax.swing.border.LineBorder(new java.awt.Color(255, 0, 0)),
        "Coverability Result", javax.swing.border.TitledBorder.DEFAULT_JUSTIFICATION,
        javax.swing.border.TitledBorder.DEFAULT_POSITION, new java.awt.Font(
            "Lucida Bright", java.awt.Font.PLAIN, 16), new java.awt.Color(255, 0, 0)));
    SpongePanel.setBorder(new javax.swing.border.TitledBorder(
        new javax.swing.border.LineBorder(new java.awt.Color(255, 0, 0)),
        "Property", javax.swing.border.TitledBorder.DEFAULT_JUSTIFICATION,
        javax.swing.border.TitledBorder.DEFAULT_POSITION, new java.awt.Font(
            "Lucida Bright", java.awt.Font.PLAIN, 16), new java.awt.Color(255, 0, 0)));

    propertyToCheckArrow.setIcon(new javax.swing.ImageIcon(getClass().getResource(
        "/icons/left-right-rot.png"))); // NOI18N

    unfoldToPropertyArrow.setIcon(new javax.swing.ImageIcon(getClass().getResource(
        "/icons/up-down-rot.png"))); // NOI18N

    propertyToMarkingArrow.setIcon(new javax.swing.ImageIcon(getClass().getResource(
        "/icons/up-down-rot.png"))); // NOI18N

    checkToUnfoldArrow.setIcon(new javax.swing.ImageIcon(getClass().getResource(
        "/icons/down-up-rot.png"))); // NOI18N

    checkToResultArrow.setIcon(new javax.swing.ImageIcon(getClass().getResource(
        "/icons/up-down-rot.png"))); // NOI18N
  }// GEN-LAST:event_UnfoldActionPerformed

  /** Stop the Unfolding Thread */
  private void stopUnfActionPerformed(java.awt.event.ActionEvent evt) {// GEN-FIRST:event_stopUnfActionPerformed
    // The runner's own stopProcess is called before its thread is stopped. unfolder is set
    // whenever this button is enabled, because only Unfold and Step++ enable it, right after
    // creating a runner.
    unfolder.stopProcess();
    unfolder.stop();

    jTextArea2.append(" Unfolding Stopped \n");
    // myRefresh moves the caret to the end of the log, so the appended line comes into view.
    myRefresh();
    stopUnf.setEnabled(false);

    Unfold.setEnabled(true);
    Step.setEnabled(true);
  }// GEN-LAST:event_stopUnfActionPerformed

  /** Clear all expressions from ExprArea */
  private void ClearExprActionPerformed(java.awt.event.ActionEvent evt) {// GEN-FIRST:event_ClearExprActionPerformed
    // Only the text is cleared; the Convert button keeps its current enabled state until a key
    // handler or LoadExpr updates it.
    ExprArea.setText("");

  }// GEN-LAST:event_ClearExprActionPerformed

  /**
   * Called from the input-method listener registered in initComponents; this path only ever
   * enables Convert.
   */
  private void ExprAreaInputMethodTextChanged(
      java.awt.event.InputMethodEvent evt) {// GEN-FIRST:event_ExprAreaInputMethodTextChanged
    String expression = ExprArea.getText();
    expression.trim();

    if (expression != "") {
      Sponge.setEnabled(true);
    }
  }// GEN-LAST:event_ExprAreaInputMethodTextChanged

  /**
   * Called for every typed key, alongside ExprAreaKeyPressed for every pressed key, so Convert is
   * updated while the user edits.
   */
  private void ExprAreaKeyTyped(java.awt.event.KeyEvent evt) {// GEN-FIRST:event_ExprAreaKeyTyped
    String expression = ExprArea.getText();
    expression.trim();

    if (expression != "") {
      Sponge.setEnabled(true);
    } else {
      Sponge.setEnabled(false);
    }
  }// GEN-LAST:event_ExprAreaKeyTyped

  private void ExprAreaKeyPressed(java.awt.event.KeyEvent evt) {// GEN-FIRST:event_ExprAreaKeyPressed

    String expression = ExprArea.getText();
    expression.trim();

    if (expression != "") {
      Sponge.setEnabled(true);
    } else {
      Sponge.setEnabled(false);
    }

  }// GEN-LAST:event_ExprAreaKeyPressed

  /**
   * Each choice of the menu item starts a new JEmulator bound to this frame.
   */
  private void jMenuEmStartEmulation(java.awt.event.ActionEvent evt) {
    JEmulator w = new JEmulator();
    w.set(this);

    w.start();

  }

  /**
   * The dialog is modal, so this call returns only after the user closes it.
   */
  private void jMenuEmVisualize(java.awt.event.ActionEvent evt) {
    JVisualDialog visualdialog = new JVisualDialog();

    visualdialog.set(this);
    visualdialog.setLocationRelativeTo(null);
    visualdialog.setModal(true);
    visualdialog.setVisible(true);
  }

  private void MarkingActionPerformed(java.awt.event.ActionEvent evt) {// GEN-FIRST:event_MarkingActionPerformed

    // JViewer takes a mode code. Code 6 is used only here and 5 only by Counter-Example. This
    // viewer, unlike the other viewers here, gets no setDemo call.
    JViewer sp = new JViewer(6);
    sp.setTextOutput(jTextArea2);
    sp.setScrollBar(jScrollPane3.getVerticalScrollBar());
    sp.start();

  }// GEN-LAST:event_MarkingActionPerformed

  private void CountExActionPerformed(java.awt.event.ActionEvent evt) {// GEN-FIRST:event_CountExActionPerformed

    JViewer sp = new JViewer(5);
    sp.setTextOutput(jTextArea2);
    sp.setScrollBar(jScrollPane3.getVerticalScrollBar());
    sp.setDemo(false);
    sp.start();
  }// GEN-LAST:event_CountExActionPerformed

  /**
   * The field is neither editable nor focusable, so this empty handler has nothing to react to.
   */
  private void counterTextActionPerformed(java.awt.event.ActionEvent evt) {// GEN-FIRST:event_counterTextActionPerformed

  }// GEN-LAST:event_counterTextActionPerformed

  private void LoadExprActionPerformed(java.awt.event.ActionEvent evt) {// GEN-FIRST:event_LoadExprActionPerformed

    try {
      JFileChooser jfc = new JFileChooser();
      // Cancelling skips the read, but the trim and Convert update below still run on the current
      // text.
      int returnVal = jfc.showDialog(this, "Choose");

      if (returnVal == JFileChooser.APPROVE_OPTION) {

        // Decoded with the platform's default charset, because InputStreamReader gets no charset
        // here. If the file cannot be opened, the catch runs before the area is cleared, so the
        // old text stays.
        InputStreamReader fis= new InputStreamReader(new FileInputStream(
            jfc.getSelectedFile().getPath()));
        // Reads in chunks of 1024 characters, decoded as one text, so the chunks join without a
        // break.
        char b[] = new char[1024];
        int read = fis.read(b);
        ExprArea.setText("");
        while (read != -1) {

          ExprArea.append(new String(b, 0, read));
          read = fis.read(b);

        }
        fis.close();

      }
      // Leading and trailing blanks are removed from the area itself, and Convert is enabled only
      // when text remains.
      String expression = ExprArea.getText();
      expression = expression.trim();
      ExprArea.setText(expression);
      if (!expression.equals("")) {
        Sponge.setEnabled(true);
      } else {
        Sponge.setEnabled(false);
      }

    } catch (java.lang.Exception e) {
      // Any read failure replaces the whole log with this message.
      jTextArea2.setText("Error while reading the file containing the property");
    }

  }// GEN-LAST:event_LoadExprActionPerformed

  /**
   * RESET ALL. clearWork empties all three combo boxes, so the GTXL entry is added back
   * afterwards, but only when a start-file path is shown.
   */
  private void jButton13ActionPerformed(java.awt.event.ActionEvent evt) {// GEN-FIRST:event_jButton13ActionPerformed
    counter = 0;
    step_counter = 0;
    clearWork();

    if (!jTextField1.getText().trim().equals("")) {
      xmlCombo.addItem("GTXL");
    }
  }// GEN-LAST:event_jButton13ActionPerformed

  private void jTextField1FocusLost(java.awt.event.FocusEvent evt) {// GEN-FIRST:event_jTextField1FocusLost
    // jTextField1 is not editable, so this only copies, trimmed, the path set at startup or by
    // Browse.
    pathGTXL = jTextField1.getText().trim();

  }// GEN-LAST:event_jTextField1FocusLost

  /**
   * Shows the selected hypergraph. Version 1 is passed when augur1CheckBox is checked, otherwise
   * version 2.
   */
  private void jButton3ActionPerformed(java.awt.event.ActionEvent evt) {// GEN-FIRST:event_jButton3ActionPerformed

    // Combo entries carry no extension; the file name is the entry plus ".xml". On an empty combo
    // getSelectedItem returns null, and nothing is shown.
    Object str = HGraphCombo.getSelectedItem();
    if (str == null)
      return;
    HGname = str.toString() + ".xml";

    JViewer sp = new JViewer(0);

    sp.setTextOutput(jTextArea2);
    sp.setDemo(false);
    if (augur1CheckBox.getState()) {
      sp.setVersion(1);
    } else
      sp.setVersion(2);

    sp.setScrollBar(jScrollPane3.getVerticalScrollBar());
    sp.start();

  }// GEN-LAST:event_jButton3ActionPerformed

  /**
   * Selecting an entry does nothing by itself; only Show XML-File reads the selection.
   */
  private void xmlComboActionPerformed(java.awt.event.ActionEvent evt) {// GEN-FIRST:event_xmlComboActionPerformed
  }// GEN-LAST:event_xmlComboActionPerformed

  private void jButton7ActionPerformed(java.awt.event.ActionEvent evt) {// GEN-FIRST:event_jButton7ActionPerformed

    // An empty combo returns null here, and then nothing is shown.
    Object str = xmlCombo.getSelectedItem();
    if (str == null)
      return;
    GXLname = str.toString();
    // GTXL is the fixed entry for the start file. It keeps its name without .xml and uses viewer
    // mode 3. Every other entry gets .xml appended and uses mode 4; for example, GXL_1 gives
    // GXLname GXL_1.xml.
    if (GXLname.equals("GTXL")) {
      JViewer sp = new JViewer(3);
      sp.setTextOutput(jTextArea2);

      sp.setScrollBar(jScrollPane3.getVerticalScrollBar());
      sp.setDemo(false);
      sp.start();
    } else {
      GXLname = str.toString() + ".xml";

      JViewer sp = new JViewer(4);
      sp.setTextOutput(jTextArea2);
      sp.setDemo(false);

      sp.setScrollBar(jScrollPane3.getVerticalScrollBar());
      sp.start();
    }
  }// GEN-LAST:event_jButton7ActionPerformed

  private void SystemOptionsActionPerformed(java.awt.event.ActionEvent evt) {// GEN-FIRST:event_SystemOptionsActionPerformed
    // A new modal dialog is built each time and stored in jod, replacing the previous one.
    jod = new JOptionDialog(this, true);

    jod.setLocationRelativeTo(null);
    jod.setModal(true);
    jod.setVisible(true);

  }// GEN-LAST:event_SystemOptionsActionPerformed

  private void jButton1ActionPerformed(java.awt.event.ActionEvent evt) {// GEN-FIRST:event_jButton1ActionPerformed
    JFileChooser jfc = new JFileChooser();
    // The chooser opens at the location named in the path field, and XMLFilter limits which files
    // it lists.
    jfc.setCurrentDirectory(new File(jTextField1.getText()));
    XMLFilter xmlf = new XMLFilter();
    jfc.setFileFilter(xmlf);

    int returnVal = jfc.showDialog(this, "Choose GTXL File");
    if (returnVal == JFileChooser.APPROVE_OPTION) {
      // The chosen path is saved to configure/pathXML, which initComponents reads at the next
      // start. A failed write is only logged, and the new path is still used for this session.
      pathGTXL = jfc.getSelectedFile().getPath();
      try {
        FileOutputStream fos2 = new FileOutputStream(
            "configure/pathXML");
        fos2.write(pathGTXL.getBytes());
        fos2.close();
      } catch (java.lang.Exception e) {
        jTextArea2
            .setText("Error while writing the configure file (pathXML)");
      }
      // A new start file resets everything the way RESET ALL does, then always adds the GTXL
      // entry.
      jTextField1.setText(pathGTXL);
      counter = 0;
      step_counter = 0;
      clearWork();
      xmlCombo.addItem("GTXL");

    }
  }// GEN-LAST:event_jButton1ActionPerformed

  private void DepthMenuActionPerformed(java.awt.event.ActionEvent evt) {// GEN-FIRST:event_DepthMenuActionPerformed

    // A new modal depth dialog is created for each use, with this frame as its owner.
    JDepthDialog depthDialog = new JDepthDialog(this, true);
    depthDialog.setModal(true);

    depthDialog.setLocationRelativeTo(null);
    depthDialog.setVisible(true);

  }// GEN-LAST:event_DepthMenuActionPerformed

  private void OptionsMenuActionPerformed(java.awt.event.ActionEvent evt) {// GEN-FIRST:event_OptionsMenuActionPerformed
  }// GEN-LAST:event_OptionsMenuActionPerformed

  private void jTextField2FocusLost(java.awt.event.FocusEvent evt) {// GEN-FIRST:event_jTextField2FocusLost
    // A non-numeric entry makes Double.parseDouble throw NumberFormatException, and size keeps
    // its previous value.
    size = Double.parseDouble(jTextField2.getText());
  }// GEN-LAST:event_jTextField2FocusLost

  /**
   * Keeps ir equal to the check box selection each time the box is clicked.
   */
  private void IrrCheckBoxActionPerformed(java.awt.event.ActionEvent evt) {// GEN-FIRST:event_IrrCheckBoxActionPerformed
    if (IrrCheckBox.isSelected()) {
      ir = true;
    } else
      ir = false;
  }// GEN-LAST:event_IrrCheckBoxActionPerformed

  /**
   * Keeps cov equal to the check box selection each time the box is clicked.
   */
  private void CovCheckBoxActionPerformed(java.awt.event.ActionEvent evt) {// GEN-FIRST:event_CovCheckBoxActionPerformed
    if (CovCheckBox.isSelected()) {
      cov = true;
    } else
      cov = false;
  }// GEN-LAST:event_CovCheckBoxActionPerformed

  private void StepActionPerformed(java.awt.event.ActionEvent evt) {// GEN-FIRST:event_StepActionPerformed
    // Same iteration rule as Unfold: a pending successful check advances counter and clears
    // checkGXL before the runner starts.
    if (check_counter) {
      counter++;
      check_counter = false;
      checkGXL = false;
    }
    // Counts steps taken at the current iteration; Unfold resets it to 0 instead.
    step_counter++;
    counterText.setText(Integer.toString(counter));

    stopUnf.setEnabled(true);

    // Each click replaces unfolder, so if a previous runner is still working, the stop button then
    // reaches only the newest one.
    unfolder = new JUnfolder();
    unfolder.set(this);
    unfolder.start();

    // Unlike a full unfold, Unfold and Step++ stay enabled while this runner works.
    Unfold.setEnabled(true);
    Step.setEnabled(true);

    BWRA.setEnabled(false);
    Marking.setEnabled(false);
    CountEx.setEnabled(false);
    Sponge.setEnabled(false);
    ExprArea.setEnabled(false);
    LoadExpr.setEnabled(false);
    ClearExpr.setEnabled(false);

    // Same red borders and -rot arrows as Unfold, marking every later stage as not yet available.
    SpongeResPanel.setBorder(new javax.swing.border.TitledBorder(
        new javax.swing.border.LineBorder(new java.awt.Color(255, 0, 0)),
        "Created Markings", javax.swing.border.TitledBorder.DEFAULT_JUSTIFICATION,
        javax.swing.border.TitledBorder.DEFAULT_POSITION, new java.awt.Font(
            "Lucida Bright", java.awt.Font.PLAIN, 16), new java.awt.Color(255, 0, 0)));
    BwraPanel.setBorder(new javax.swing.border.TitledBorder(
        new javax.swing.border.LineBorder(new java.awt.Color(255, 0, 0)),
        "Coverability", javax.swing.border.TitledBorder.DEFAULT_JUSTIFICATION,
        javax.swing.border.TitledBorder.DEFAULT_POSITION, new java.awt.Font(
            "Lucida Bright", java.awt.Font.PLAIN, 16), new java.awt.Color(255, 0, 0)));
    BwraResPanel.setBorder(new javax.swing.border.TitledBorder(
        new javax.swing.border.LineBorder(new java.awt.Color(255, 0, 0)),
        "Coverability Result", javax.swing.border.TitledBorder.DEFAULT_JUSTIFICATION,
        javax.swing.border.TitledBorder.DEFAULT_POSITION, new java.awt.Font(
            "Lucida Bright", java.awt.Font.PLAIN, 16), new java.awt.Color(255, 0, 0)));
    SpongePanel.setBorder(new javax.swing.border.TitledBorder(
        new javax.swing.border.LineBorder(new java.awt.Color(255, 0, 0)),
        "Property", javax.swing.border.TitledBorder.DEFAULT_JUSTIFICATION,
        javax.swing.border.TitledBorder.DEFAULT_POSITION, new java.awt.Font(
            "Lucida Bright", java.awt.Font.PLAIN, 16), new java.awt.Color(255, 0, 0)));

    propertyToCheckArrow.setIcon(new javax.swing.ImageIcon(getClass().getResource(
        "/icons/left-right-rot.png"))); // NOI18N

    unfoldToPropertyArrow.setIcon(new javax.swing.ImageIcon(getClass().getResource(
        "/icons/up-down-rot.png"))); // NOI18N

    propertyToMarkingArrow.setIcon(new javax.swing.ImageIcon(getClass().getResource(
        "/icons/up-down-rot.png"))); // NOI18N

    checkToUnfoldArrow.setIcon(new javax.swing.ImageIcon(getClass().getResource(
        "/icons/down-up-rot.png"))); // NOI18N

    checkToResultArrow.setIcon(new javax.swing.ImageIcon(getClass().getResource(
        "/icons/up-down-rot.png"))); // NOI18N
  }// GEN-LAST:event_StepActionPerformed

  private void BWRAActionPerformed(java.awt.event.ActionEvent evt) {
    // Start Coverability check
    bwrawer = new JBwraRunner();
    bwrawer.setTextOutput(jTextArea2);
    bwrawer.setScrollBar(jScrollPane3.getVerticalScrollBar());

    bwrawer.set(this);
    bwrawer.start();

    // Check stays locked and Stop stays enabled until BWRATrue, BWRAFalse or the Stop handler
    // swaps them back.
    BWRA.setEnabled(false);
    StopBWRA.setEnabled(true);

  }

  /** Clear everything */
  private void Exit_menuActionPerformed(java.awt.event.ActionEvent evt) {// GEN-FIRST:event_Exit_menuActionPerformed
    // The files in the work folder are deleted before the window is disposed.
    clearWork();
    dispose();

  }// GEN-LAST:event_Exit_menuActionPerformed

  private void SysCheckMenuActionPerformed(java.awt.event.ActionEvent evt) {// GEN-FIRST:event_SysCheckMenuActionPerformed
    // Only checks that fixed files exist under augur_path plus bin/, so augur_path must end with a
    // separator. With augur1CheckBox checked, bin/aunfold is tested first and bin/abstref only if
    // that exists. Otherwise only bin/augur is tested.
    if (augur1CheckBox.getState()) {
      if (!(new File(JOptionDialog.augur_path + "bin/aunfold")).exists()) {
        JOptionPane.showMessageDialog(null,
            "AUGUR I is NOT properly installed", "System check",
            JOptionPane.WARNING_MESSAGE);
      } else if (!(new File(JOptionDialog.augur_path + "bin/abstref")).exists()) {
        JOptionPane.showMessageDialog(null,
            "Abstraction Refinement is not installed", "System check",
            JOptionPane.WARNING_MESSAGE);
      } else {
        JOptionPane.showMessageDialog(null,
            "AUGUR 1.0 is properly installed", "System check",
            JOptionPane.INFORMATION_MESSAGE);
      }

    } else {
      if (!(new File(JOptionDialog.augur_path + "bin/augur")).exists()) {
        JOptionPane.showMessageDialog(null,
            "AUGUR II is NOT properly installed", "System check",
            JOptionPane.WARNING_MESSAGE);
      } else
        JOptionPane.showMessageDialog(null,
            "AUGUR II is properly installed", "System check",
            JOptionPane.INFORMATION_MESSAGE);
    }

  }// GEN-LAST:event_SysCheckMenuActionPerformed

  private void Exit_menuMouseClicked(java.awt.event.MouseEvent evt) {// GEN-FIRST:event_Exit_menuMouseClicked
  }// GEN-LAST:event_Exit_menuMouseClicked

  private void jTextField2ActionPerformed(java.awt.event.ActionEvent evt) {// GEN-FIRST:event_jTextField2ActionPerformed
  }// GEN-LAST:event_jTextField2ActionPerformed

  private void jButton6ActionPerformed(java.awt.event.ActionEvent evt) {// GEN-FIRST:event_jButton6ActionPerformed
    // Show GTS uses viewer mode 7, with version 1 or 2 chosen from augur1CheckBox like the other
    // version-aware viewers.
    JViewer sp = new JViewer(7);
    sp.setDemo(false);
    if (augur1CheckBox.getState()) {
      sp.setVersion(1);
    } else
      sp.setVersion(2);

    sp.setTextOutput(jTextArea2);
    sp.setScrollBar(jScrollPane3.getVerticalScrollBar());
    sp.start();

  }// GEN-LAST:event_jButton6ActionPerformed

  /**
   * Returns the window to its start state. It deletes the work folder's files, empties the combos
   * and log, resets counter and flags, and leaves only Unfold and Step++ usable. main calls it at
   * startup; RESET ALL, Browse and Exit call it too.
   */
  public void clearWork() {
    // list() returns null when work_path is not a readable directory, and then no file is deleted.
    // Each entry is deleted one by one, and File.delete gives no exception for a non-empty
    // subfolder, which then stays.
    String[] list_files = new File(JOptionDialog.work_path).list();
    if (list_files != null) {
      for (int i = 0; i < list_files.length; i++)
        (new File(JOptionDialog.work_path + list_files[i])).delete();
    }
    // The relative file result is only scheduled for deletion when the JVM exits; it is not
    // removed now.
    File resultF = new File("result");
    if (resultF.exists())
      resultF.deleteOnExit();

    // Every entry goes, GTXL included; callers that need GTXL add it back themselves.
    PNetsCombo.removeAllItems();
    HGraphCombo.removeAllItems();
    xmlCombo.removeAllItems();
    jTextArea2.setText("");
    checkGXL = false;

    // check_counter and checkGXL are cleared along with counter, so the next UnfoldTrue adds
    // PetriNet_0, HyperGraph_0 and GXL_0 afresh.
    counter = 0;
    counterText.setText(Integer.toString(counter));
    check_counter = false;

    BWRA.setEnabled(false);
    CountEx.setEnabled(false);
    Marking.setEnabled(false);
    Sponge.setEnabled(false);
    ExprArea.setEnabled(false);
    LoadExpr.setEnabled(false);
    Unfold.setEnabled(true);
    Step.setEnabled(true);
    ClearExpr.setEnabled(false);

    // In the start look, only the unfolding panel is blue. Every later panel is red and every
    // arrow uses its -rot icon.
    UnfoldPanel.setBorder(new javax.swing.border.TitledBorder(
        new javax.swing.border.LineBorder(new java.awt.Color(0, 0, 255)),
        "Approximated Unfolding",
        javax.swing.border.TitledBorder.DEFAULT_JUSTIFICATION,
        javax.swing.border.TitledBorder.DEFAULT_POSITION, new java.awt.Font(
            "Lucida Bright", java.awt.Font.PLAIN, 16), new java.awt.Color(0, 0, 255)));
    SpongePanel.setBorder(new javax.swing.border.TitledBorder(
        new javax.swing.border.LineBorder(new java.awt.Color(255, 0, 0)),
        "Property", javax.swing.border.TitledBorder.DEFAULT_JUSTIFICATION,
        javax.swing.border.TitledBorder.DEFAULT_POSITION, new java.awt.Font(
            "Lucida Bright", java.awt.Font.PLAIN, 16), new java.awt.Color(255, 0, 0)));
    SpongeResPanel.setBorder(new javax.swing.border.TitledBorder(
        new javax.swing.border.LineBorder(new java.awt.Color(255, 0, 0)),
        "Created Markings", javax.swing.border.TitledBorder.DEFAULT_JUSTIFICATION,
        javax.swing.border.TitledBorder.DEFAULT_POSITION, new java.awt.Font(
            "Lucida Bright", java.awt.Font.PLAIN, 16), new java.awt.Color(255, 0, 0)));
    BwraPanel.setBorder(new javax.swing.border.TitledBorder(
        new javax.swing.border.LineBorder(new java.awt.Color(255, 0, 0)),
        "Coverability", javax.swing.border.TitledBorder.DEFAULT_JUSTIFICATION,
        javax.swing.border.TitledBorder.DEFAULT_POSITION, new java.awt.Font(
            "Lucida Bright", java.awt.Font.PLAIN, 16), new java.awt.Color(255, 0, 0)));
    BwraResPanel.setBorder(new javax.swing.border.TitledBorder(
        new javax.swing.border.LineBorder(new java.awt.Color(255, 0, 0)),
        "Coverability Result", javax.swing.border.TitledBorder.DEFAULT_JUSTIFICATION,
        javax.swing.border.TitledBorder.DEFAULT_POSITION, new java.awt.Font(
            "Lucida Bright", java.awt.Font.PLAIN, 16), new java.awt.Color(255, 0, 0)));

    unfoldToPropertyArrow.setIcon(new javax.swing.ImageIcon(getClass().getResource(
        "/icons/up-down-rot.png"))); // NOI18N

    propertyToCheckArrow.setIcon(new javax.swing.ImageIcon(getClass().getResource(
        "/icons/left-right-rot.png"))); // NOI18N

    propertyToMarkingArrow.setIcon(new javax.swing.ImageIcon(getClass().getResource(
        "/icons/up-down-rot.png"))); // NOI18N

    checkToUnfoldArrow.setIcon(new javax.swing.ImageIcon(getClass().getResource(
        "/icons/down-up-rot.png"))); // NOI18N

    checkToResultArrow.setIcon(new javax.swing.ImageIcon(getClass().getResource(
        "/icons/up-down-rot.png"))); // NOI18N

  }

  public void SpongeTrue() {

    // Opens the check and marking stages once the property has been converted.
    BWRA.setEnabled(true);
    Marking.setEnabled(true);
    // Blue border and blue arrows go with an enabled stage, red with a locked one; here the
    // markings and check panels turn blue.
    SpongeResPanel.setBorder(new javax.swing.border.TitledBorder(
        new javax.swing.border.LineBorder(new java.awt.Color(0, 0, 255)),
        "Created Markings",
        javax.swing.border.TitledBorder.DEFAULT_JUSTIFICATION,
        javax.swing.border.TitledBorder.DEFAULT_POSITION,
        new java.awt.Font("Lucida Bright", java.awt.Font.PLAIN, 16), new java.awt.Color(0, 0,
            255)));
    BwraPanel.setBorder(new javax.swing.border.TitledBorder(
        new javax.swing.border.LineBorder(new java.awt.Color(0, 0, 255)),
        "Coverability", javax.swing.border.TitledBorder.DEFAULT_JUSTIFICATION,
        javax.swing.border.TitledBorder.DEFAULT_POSITION,
        new java.awt.Font("Lucida Bright", java.awt.Font.PLAIN, 16), new java.awt.Color(0, 0,
            255)));
    // The two arrows leading out of the property panel switch to their -blau icons.
    propertyToCheckArrow.setIcon(new ImageIcon(getClass().getResource(
        "/icons/left-right-blau.png"))); // NOI18N

    propertyToMarkingArrow.setIcon(new ImageIcon(getClass().getResource(
        "/icons/up-down-blau.png"))); // NOI18N
    // The property panel goes back to red and its controls are locked, so the property cannot
    // change until BWRAFalse or clearWork reopens them.
    SpongePanel.setBorder(new javax.swing.border.TitledBorder(
        new javax.swing.border.LineBorder(new java.awt.Color(255, 0, 0)),
        "Property", javax.swing.border.TitledBorder.DEFAULT_JUSTIFICATION,
        javax.swing.border.TitledBorder.DEFAULT_POSITION, new java.awt.Font(
            "Lucida Bright", java.awt.Font.PLAIN, 16), new java.awt.Color(255, 0, 0)));
    Sponge.setEnabled(false);
    LoadExpr.setEnabled(false);
    ClearExpr.setEnabled(false);
    ExprArea.setEnabled(false);
    myRefresh();

  }

  public void BWRATrue() {
    // Marks the check as done, so the next Unfold or Step++ starts a new iteration number.
    check_counter = true;
    // The arrows back to unfolding and on to the result switch to -blau, and Counter-Example
    // becomes usable.
    checkToUnfoldArrow.setIcon(new ImageIcon(getClass().getResource(
        "/icons/down-up-blau.png"))); // NOI18N

    checkToResultArrow.setIcon(new ImageIcon(getClass().getResource(
        "/icons/up-down-blau.png"))); // NOI18N
    CountEx.setEnabled(true);

    BwraResPanel.setBorder(new javax.swing.border.TitledBorder(
        new javax.swing.border.LineBorder(new java.awt.Color(0, 0, 255)),
        "Coverability Result",
        javax.swing.border.TitledBorder.DEFAULT_JUSTIFICATION,
        javax.swing.border.TitledBorder.DEFAULT_POSITION,
        new java.awt.Font("Lucida Bright", java.awt.Font.PLAIN, 16), new java.awt.Color(0, 0,
            255)));
    UnfoldPanel.setBorder(new javax.swing.border.TitledBorder(
        new javax.swing.border.LineBorder(new java.awt.Color(0, 0, 255)),
        "Approximated Unfolding",
        javax.swing.border.TitledBorder.DEFAULT_JUSTIFICATION,
        javax.swing.border.TitledBorder.DEFAULT_POSITION,
        new java.awt.Font("Lucida Bright", java.awt.Font.PLAIN, 16), new java.awt.Color(0, 0,
            255)));
    // Unfold and Step++ reopen and Stop turns off; Check stays usable for another run.
    Unfold.setEnabled(true);
    Step.setEnabled(true);
    BWRA.setEnabled(true);
    StopBWRA.setEnabled(false);
    myRefresh();

  }
  
  /**
   * The About dialog is modal, so control returns after it closes.
   */
  private  void showAbout() {
    AboutDialog aboutDialog = new AboutDialog();
    aboutDialog.setLocationRelativeTo(null);
    aboutDialog.setModal(true);
    aboutDialog.setVisible(true);
  }

  public void BWRAFalse() {
    // Reverses BWRATrue's arrows and result panel: both arrows go back to -rot and Counter-Example
    // is locked.
    checkToUnfoldArrow.setIcon(new ImageIcon(getClass().getResource(
        "/icons/down-up-rot.png"))); // NOI18N

    checkToResultArrow.setIcon(new ImageIcon(getClass().getResource(
        "/icons/up-down-rot.png"))); // NOI18N
    CountEx.setEnabled(false);

    BwraResPanel.setBorder(new javax.swing.border.TitledBorder(
        new javax.swing.border.LineBorder(new java.awt.Color(255, 0, 0)),
        "Coverability Result",
        javax.swing.border.TitledBorder.DEFAULT_JUSTIFICATION,
        javax.swing.border.TitledBorder.DEFAULT_POSITION, new java.awt.Font(
            "Lucida Bright", java.awt.Font.PLAIN, 16), new java.awt.Color(255, 0, 0)));
    UnfoldPanel.setBorder(new javax.swing.border.TitledBorder(
        new javax.swing.border.LineBorder(new java.awt.Color(255, 0, 0)),
        "Approximated Unfolding",
        javax.swing.border.TitledBorder.DEFAULT_JUSTIFICATION,
        javax.swing.border.TitledBorder.DEFAULT_POSITION, new java.awt.Font(
            "Lucida Bright", java.awt.Font.PLAIN, 16), new java.awt.Color(255, 0, 0)));
    // Unfolding is locked. The property controls reopen so a new property can be converted, and
    // Convert is enabled only for non-blank text.
    Unfold.setEnabled(false);
    Step.setEnabled(false);
    BWRA.setEnabled(true);
    StopBWRA.setEnabled(false);
    ExprArea.setEnabled(true);
    LoadExpr.setEnabled(true);
    ClearExpr.setEnabled(true);
    if (!ExprArea.getText().trim().equals("")) {
      Sponge.setEnabled(true);
    }
    

    unfoldToPropertyArrow.setIcon(new ImageIcon(getClass().getResource(
        "/icons/up-down-blau.png"))); // NOI18N
    // The property panel turns blue, the same look UnfoldTrue gives it.
    SpongePanel.setBorder(new javax.swing.border.TitledBorder(
        new javax.swing.border.LineBorder(new java.awt.Color(0, 0, 255)),
        "Property", javax.swing.border.TitledBorder.DEFAULT_JUSTIFICATION,
        javax.swing.border.TitledBorder.DEFAULT_POSITION, new java.awt.Font(
            "Lucida Bright", java.awt.Font.PLAIN, 16), new java.awt.Color(0, 0, 255)));
    myRefresh();

  }

  public void UnfoldTrue() {
    // Names carry counter. At counter 3 they are PetriNet_3, HyperGraph_3 and GXL_3, each read or
    // written as a .xml file in the work folder.
    String pnName = "PetriNet_" + Integer.toString(counter);
    // Combo entries are added only on the first UnfoldTrue of an iteration, while checkGXL is
    // false. Later steps reuse the names and overwrite the files.
    if (!checkGXL)
      PNetsCombo.addItem(pnName);

    // If PetriNet_n.xml cannot be opened, its name is already in PNetsCombo, but the other two
    // names and files are skipped. checkGXL is still set below.
    try {
      FileInputStream fis = new FileInputStream(JOptionDialog.work_path + pnName
          + ".xml");

      String hgName = "HyperGraph_" + Integer.toString(counter);
      if (!checkGXL)
        HGraphCombo.addItem(hgName);

      FileOutputStream fos = new FileOutputStream(JOptionDialog.work_path + hgName
          + ".xml");

      String xmlName = "GXL_" + Integer.toString(counter);
      if (!checkGXL)
        xmlCombo.addItem(xmlName);

      FileOutputStream fosGXL = new FileOutputStream(JOptionDialog.work_path
          + xmlName + ".xml");

      int read;
      // Copies in 1024-byte chunks and writes only the bytes each read returned, so a short final
      // chunk is copied exactly.
      byte b[] = new byte[1024];
      // the unfolded net is copied to both the hypergraph and the GXL file
      while ((read = fis.read(b)) != -1) {
        fos.write(b, 0, read);
        fosGXL.write(b, 0, read);

      }
      fis.close();
      fos.close();
      fosGXL.close();

    } catch (java.lang.Exception e) {
      jTextArea2.setText("Error while writing the hypergraph file");
    }

    // From here on, further steps at this counter add no combo entries.
    checkGXL = true;
    // Scrolls the log to its end so the runner's latest output shows.
    jScrollPane3.getVerticalScrollBar().setValue(
        jScrollPane3.getVerticalScrollBar().getMaximum());

    // Opens the property stage. Convert is enabled only when the area already holds non-blank
    // text.
    ExprArea.setEnabled(true);
    LoadExpr.setEnabled(true);
    ClearExpr.setEnabled(true);
    if (!ExprArea.getText().trim().equals("")){
        Sponge.setEnabled(true);

    }

    unfoldToPropertyArrow.setIcon(new ImageIcon(getClass().getResource(
        "/icons/up-down-blau.png"))); // NOI18N
    SpongePanel.setBorder(new javax.swing.border.TitledBorder(
        new javax.swing.border.LineBorder(new java.awt.Color(0, 0, 255)),
        "Property", javax.swing.border.TitledBorder.DEFAULT_JUSTIFICATION,
        javax.swing.border.TitledBorder.DEFAULT_POSITION, new java.awt.Font(
            "Lucida Bright", java.awt.Font.PLAIN, 16), new java.awt.Color(0, 0, 255)));

    myRefresh();
  }

  public void stopUnfolding() {
    // Turns off only the stop button; Unfold and Step++ keep their current state.
    stopUnf.setEnabled(false);

  }

  private void StopBWRAActionPerformed(java.awt.event.ActionEvent evt) {// GEN-FIRST:event_StopBWRAActionPerformed
    // bwrawer is set whenever Stop is enabled, because only BWRAActionPerformed enables it, after
    // creating a runner. stopProcess is called before the thread is stopped, as for unfolding.
    bwrawer.stopProcess();
    bwrawer.stop();
    StopBWRA.setEnabled(false);
    BWRA.setEnabled(true);

    jTextArea2.append("Coverability Check Stopped \n");

  }// GEN-LAST:event_StopBWRAActionPerformed

  private void jButton2ActionPerformed(java.awt.event.ActionEvent evt) {// GEN-FIRST:event_jButton2ActionPerformed

    // An empty combo gives null, and then nothing is shown. The chosen entry gets .xml appended
    // and is shown with mode 1.
    Object str = PNetsCombo.getSelectedItem();
    if (str == null)
      return;
    PNname = str.toString() + ".xml";

    JViewer sp = new JViewer(1);

    if (augur1CheckBox.getState()) {
      sp.setVersion(1);
    } else
      sp.setVersion(2);

    sp.setTextOutput(jTextArea2);
    sp.setDemo(false);

    sp.setScrollBar(jScrollPane3.getVerticalScrollBar());
    sp.start();

  }

  private void unfoldPKeyTyped(java.awt.event.KeyEvent evt) {// GEN-FIRST:event_unfoldPKeyTyped
  }// GEN-LAST:event_unfoldPKeyTyped

  private void ExprAreaFocusLost(java.awt.event.FocusEvent evt) {// GEN-FIRST:event_ExprAreaFocusLost
    // Saves the property to regexpr in the work folder every time the area loses focus, even when
    // blank, with the same trailing newline as Convert.
    try {
      FileOutputStream fos = new FileOutputStream(JOptionDialog.work_path
          + "regexpr");
      fos.write((ExprArea.getText() + "\n").getBytes());
      fos.close();

    } catch (java.lang.Exception e) {

      jTextArea2
          .setText("Error while writing the file containing the property");

    }
  }// GEN-LAST:event_ExprAreaFocusLost

  public NewJFrame() {

    // The java.version property of the running JVM is parsed below.
    String jv = System.getProperty("java.version");

    // Takes the number after "1." in an old version string, else the leading number. "1.6.0_45"
    // gives 6, "17.0.15" 17 and "25" 25, and they pass; "1.4.2" gives 4 and the program exits with
    // status 0.
    String version = jv.split("\\D")[jv.startsWith("1.") ? 1 : 0];
    int v = Integer.parseInt(version);

    if (v < 5) {
      System.out.println("Wrong Java Version, please install 1.5 or higher");
      System.exit(0);
    }

    // initComponents builds every widget, then initPaths fills JOptionDialog's static paths. Both
    // finish before main calls clearWork, which needs work_path and the widgets.
    initComponents();
    initPaths();
  }

  /**
   * Seven static paths on JOptionDialog are each read by a five-letter key from
   * configure/configure and trimmed. getPath returns an empty string, never null, on a missing key
   * or a failed read, so trim cannot fail here.
   */
  private void initPaths() {
    try {
      JOptionDialog.text_viewer = getPath("TextV").trim();
      JOptionDialog.xml_viewer = getPath("xml_V").trim();
      JOptionDialog.ps_viewer = getPath("ps_Vw").trim();
      JOptionDialog.augur_path = getPath("augur").trim();
      JOptionDialog.work_path = getPath("workP").trim();
      JOptionDialog.webbrowser = getPath("webbr").trim();
      JOptionDialog.database = getPath("dbase").trim();

    } catch (java.lang.Exception ed) {
      JOptionPane.showMessageDialog(null,
          "Error while reading the pathWork file", "Warning",
          JOptionPane.WARNING_MESSAGE);
    }
  }

  /** Reads the value stored after a five-letter key in configure/configure */
  private String getPath(String key) {
    // Stays empty when the key is absent or the file cannot be read.
    String result = "";
    try (FileInputStream fis = new FileInputStream("configure/configure")) {

      byte b[] = new byte[1024];
      // Only one read of up to 1024 bytes is made, decoded with the default charset, so keys
      // beyond what it returns are not found. An empty file makes read return -1 and new String
      // throw; the catch turns that into a warning and an empty result.
      int read = fis.read(b);
      String str = new String(b, 0, read);

      int max = str.length();
      // Tries every start position, and i + 5 <= max keeps the five-character substring in range.
      // The first match wins.
      for (int i = 0; i + 5 <= max; i++) {
        String token = str.substring(i, i + 5);
        if (token.equals(key)) {
          result = "";
          // The value starts 7 characters after the key's start, skipping the key and two more
          // characters. It runs to the next space or the end of the text read. For the text
          // "workP= /tmp/w/ x" the key is at 0, the value starts at 7, and the result is /tmp/w/.
          int newI = i + 7;
          // newI < max guards each read, so a key near the end of the text gives an empty or
          // shortened value instead of an exception.
          String letter = newI < max ? str.substring(newI, newI + 1) : " ";
          while (!letter.equals(" ") && newI < max) {
            result = result + letter;
            newI++;
            letter = newI < max ? str.substring(newI, newI + 1) : " ";
          }

          break;
        }
      }

    } catch (java.lang.Exception ed) {
      JOptionPane.showMessageDialog(null,
          "Error while reading the configure file", "Warning",
          JOptionPane.WARNING_MESSAGE);
    }

    return result;
  }

  private void initComponents() {

    jPanel1 = new javax.swing.JPanel();
    jPanel2 = new javax.swing.JPanel();
    jButton10 = new javax.swing.JButton();
    unfoldP = new selrirex.ImagePanel();
    UnfoldPanel = new javax.swing.JPanel();
    Unfold = new javax.swing.JButton();
    Step = new javax.swing.JButton();
    stopUnf = new javax.swing.JButton();
    BwraPanel = new javax.swing.JPanel();
    BWRA = new javax.swing.JButton();
    StopBWRA = new javax.swing.JButton();
    SpongePanel = new javax.swing.JPanel();
    Sponge = new javax.swing.JButton();
    jScrollPane1 = new javax.swing.JScrollPane();
    ExprArea = new javax.swing.JTextArea();
    LoadExpr = new javax.swing.JButton();
    ClearExpr = new javax.swing.JButton();
    BwraResPanel = new javax.swing.JPanel();
    CountEx = new javax.swing.JButton();
    SpongeResPanel = new javax.swing.JPanel();
    Marking = new javax.swing.JButton();
    propertyToCheckArrow = new javax.swing.JLabel();
    checkToUnfoldArrow = new javax.swing.JLabel();
    propertyToMarkingArrow = new javax.swing.JLabel();
    checkToResultArrow = new javax.swing.JLabel();
    unfoldToPropertyArrow = new javax.swing.JLabel();
    jPanel5 = new javax.swing.JPanel();
    jPanel3 = new javax.swing.JPanel();
    jPanel4 = new javax.swing.JPanel();
    jButton4 = new javax.swing.JButton();
    jButton5 = new javax.swing.JButton();
    jPanel11 = new javax.swing.JPanel();
    jButton2 = new javax.swing.JButton();
    PNetsCombo = new javax.swing.JComboBox<String>();
    jPanel12 = new javax.swing.JPanel();
    HGraphCombo = new javax.swing.JComboBox<String>();
    jButton3 = new javax.swing.JButton();
    jPanel13 = new javax.swing.JPanel();
    xmlCombo = new javax.swing.JComboBox<String>();
    jButton7 = new javax.swing.JButton();
    jPanel6 = new javax.swing.JPanel();
    jButton13 = new javax.swing.JButton();
    counterText = new javax.swing.JTextField();
    GtsPanel = new javax.swing.JPanel();
    jTextField1 = new javax.swing.JTextField();
    jButton1 = new javax.swing.JButton();
    jButton6 = new javax.swing.JButton();
    jLabel1 = new javax.swing.JLabel();
    jTextField2 = new javax.swing.JTextField();
    jPanel7 = new javax.swing.JPanel();
    jScrollPane3 = new javax.swing.JScrollPane();
    jTextArea2 = new javax.swing.JTextArea();
    jMenuBar1 = new javax.swing.JMenuBar();
    FilesMenu = new javax.swing.JMenu();
    SysCheckMenu = new javax.swing.JMenuItem();
    jSeparator1 = new javax.swing.JSeparator();
    Exit_menu = new javax.swing.JMenuItem();

    OptionsMenu = new javax.swing.JMenu();
    ConditionsMenu = new javax.swing.JMenu();
    IrrCheckBox = new javax.swing.JCheckBoxMenuItem();
    CovCheckBox = new javax.swing.JCheckBoxMenuItem();
    DepthMenu = new javax.swing.JMenuItem();
    SystemOptions = new javax.swing.JMenuItem();
    HelpMenu = new javax.swing.JMenu();
    jMenu1 = new javax.swing.JMenu();
    jMenuEm = new javax.swing.JMenu();

    // Null layout: every component is placed by setBounds, so moving one means editing its
    // coordinates, and sizes do not adapt to fonts or screens.
    getContentPane().setLayout(null);

    // Closing the window ends the program; main sets the same operation again after showing the
    // frame.
    setDefaultCloseOperation(javax.swing.WindowConstants.EXIT_ON_CLOSE);
    setTitle("AUGUR - Graphical User Interface");
    setMaximizedBounds(new java.awt.Rectangle(0, 0, 400, 500));
    setResizable(false);

    unfoldP.setLayout(null);

    unfoldP.setBorder(javax.swing.BorderFactory.createBevelBorder(javax.swing.border.BevelBorder.LOWERED));
    unfoldP.addKeyListener(new java.awt.event.KeyAdapter() {
      @Override
      public void keyTyped(java.awt.event.KeyEvent evt) {
        unfoldPKeyTyped(evt);
      }
    });

    UnfoldPanel.setLayout(null);

    UnfoldPanel.setBorder(javax.swing.BorderFactory.createTitledBorder(
        javax.swing.BorderFactory.createLineBorder(new java.awt.Color(0, 0,
            255)), "Approximated Unfolding",
        javax.swing.border.TitledBorder.DEFAULT_JUSTIFICATION,
        javax.swing.border.TitledBorder.DEFAULT_POSITION,
        new java.awt.Font("Lucida Bright", java.awt.Font.PLAIN, 16), new java.awt.Color(0, 0,
            255)));
    Unfold.setText("Unfold");
    Unfold.setBorder(javax.swing.BorderFactory.createBevelBorder(javax.swing.border.BevelBorder.RAISED));
    Unfold.addActionListener(new java.awt.event.ActionListener() {
      @Override
      public void actionPerformed(java.awt.event.ActionEvent evt) {
        UnfoldActionPerformed(evt);
      }
    });

    UnfoldPanel.add(Unfold);
    Unfold.setBounds(20, 20, 130, 40);

    Step.setText("Step++");
    Step.setBorder(javax.swing.BorderFactory.createBevelBorder(javax.swing.border.BevelBorder.RAISED));
    Step.addActionListener(new java.awt.event.ActionListener() {
      @Override
      public void actionPerformed(java.awt.event.ActionEvent evt) {
        StepActionPerformed(evt);
      }
    });

    UnfoldPanel.add(Step);
    Step.setBounds(150, 20, 120, 40);

    stopUnf.setText("Stop Unfolding");
    stopUnf.setBorder(javax.swing.BorderFactory.createBevelBorder(javax.swing.border.BevelBorder.RAISED));
    // Starts disabled; only Unfold and Step++ enable it, once unfolder is set.
    stopUnf.setEnabled(false);
    stopUnf.addActionListener(new java.awt.event.ActionListener() {
      @Override
      public void actionPerformed(java.awt.event.ActionEvent evt) {
        stopUnfActionPerformed(evt);
      }
    });

    UnfoldPanel.add(stopUnf);
    stopUnf.setBounds(270, 20, 130, 40);

    unfoldP.add(UnfoldPanel);
    UnfoldPanel.setBounds(20, 20, 420, 70);

    BwraPanel.setLayout(null);

    BwraPanel.setBorder(javax.swing.BorderFactory.createTitledBorder(
        javax.swing.BorderFactory.createLineBorder(new java.awt.Color(255, 0,
            0)), "Coverability ",
        javax.swing.border.TitledBorder.DEFAULT_JUSTIFICATION,
        javax.swing.border.TitledBorder.DEFAULT_POSITION,
        new java.awt.Font("Lucida Bright", java.awt.Font.PLAIN, 16), new java.awt.Color(255, 0,
            0)));
    BWRA.setText("Check");
    BWRA.setBorder(javax.swing.BorderFactory.createBevelBorder(javax.swing.border.BevelBorder.RAISED));
    // Check starts disabled; SpongeTrue first enables it.
    BWRA.setEnabled(false);
    BWRA.addActionListener(new java.awt.event.ActionListener() {
      @Override
      public void actionPerformed(java.awt.event.ActionEvent evt) {
        BWRAActionPerformed(evt);
      }
    });

    BwraPanel.add(BWRA);
    BWRA.setBounds(20, 30, 90, 50);

    StopBWRA.setText("Stop");
    StopBWRA.setBorder(javax.swing.BorderFactory.createBevelBorder(javax.swing.border.BevelBorder.RAISED));
    StopBWRA.setEnabled(false);
    StopBWRA.addActionListener(new java.awt.event.ActionListener() {
      @Override
      public void actionPerformed(java.awt.event.ActionEvent evt) {
        StopBWRAActionPerformed(evt);
      }
    });

    BwraPanel.add(StopBWRA);
    StopBWRA.setBounds(20, 80, 90, 30);

    unfoldP.add(BwraPanel);
    BwraPanel.setBounds(310, 130, 130, 130);

    SpongePanel.setLayout(null);

    SpongePanel.setBorder(javax.swing.BorderFactory.createTitledBorder(
        javax.swing.BorderFactory.createLineBorder(new java.awt.Color(255, 0,
            0)), "Property",
        javax.swing.border.TitledBorder.DEFAULT_JUSTIFICATION,
        javax.swing.border.TitledBorder.DEFAULT_POSITION,
        new java.awt.Font("Lucida Bright", java.awt.Font.PLAIN, 16), new java.awt.Color(255, 0,
            0)));
    Sponge.setText("Convert");
    Sponge.setBorder(javax.swing.BorderFactory.createBevelBorder(javax.swing.border.BevelBorder.RAISED));
    // Convert starts disabled. The key handlers, LoadExpr, UnfoldTrue and BWRAFalse are what
    // enable it.
    Sponge.setEnabled(false);
    Sponge.addActionListener(new java.awt.event.ActionListener() {
      @Override
      public void actionPerformed(java.awt.event.ActionEvent evt) {
        SpongeActionPerformed(evt);
      }
    });

    SpongePanel.add(Sponge);
    Sponge.setBounds(140, 90, 80, 30);

    ExprArea.setBackground(new java.awt.Color(245, 255, 255));
    ExprArea.setFont(new java.awt.Font("Lucida Bright", java.awt.Font.PLAIN, 12));
    // The property area starts locked until UnfoldTrue or BWRAFalse opens it.
    ExprArea.setEnabled(false);
    // Losing focus saves the current property to regexpr.
    ExprArea.addFocusListener(new java.awt.event.FocusAdapter() {
      @Override
      public void focusLost(java.awt.event.FocusEvent evt) {
        ExprAreaFocusLost(evt);
      }
    });
    ExprArea
        .addInputMethodListener(new java.awt.event.InputMethodListener() {
          @Override
          public void caretPositionChanged(
              java.awt.event.InputMethodEvent evt) {
          }

          @Override
          public void inputMethodTextChanged(
              java.awt.event.InputMethodEvent evt) {
            ExprAreaInputMethodTextChanged(evt);
          }
        });
    ExprArea.addKeyListener(new java.awt.event.KeyAdapter() {
      @Override
      public void keyPressed(java.awt.event.KeyEvent evt) {
        ExprAreaKeyPressed(evt);
      }

      @Override
      public void keyTyped(java.awt.event.KeyEvent evt) {
        ExprAreaKeyTyped(evt);
      }
    });

    jScrollPane1.setViewportView(ExprArea);

    SpongePanel.add(jScrollPane1);
    jScrollPane1.setBounds(23, 23, 200, 60);

    LoadExpr.setText("Load");
    LoadExpr.setBorder(javax.swing.BorderFactory.createBevelBorder(javax.swing.border.BevelBorder.RAISED));
    LoadExpr.setEnabled(false);
    LoadExpr.addActionListener(new java.awt.event.ActionListener() {
      @Override
      public void actionPerformed(java.awt.event.ActionEvent evt) {
        LoadExprActionPerformed(evt);
      }
    });

    SpongePanel.add(LoadExpr);
    LoadExpr.setBounds(20, 90, 60, 30);

    ClearExpr.setText("Clear");
    ClearExpr.setBorder(javax.swing.BorderFactory.createBevelBorder(javax.swing.border.BevelBorder.RAISED));
    ClearExpr.setEnabled(false);
    ClearExpr.addActionListener(new java.awt.event.ActionListener() {
      @Override
      public void actionPerformed(java.awt.event.ActionEvent evt) {
        ClearExprActionPerformed(evt);
      }
    });

    SpongePanel.add(ClearExpr);
    ClearExpr.setBounds(80, 90, 60, 30);

    unfoldP.add(SpongePanel);
    SpongePanel.setBounds(20, 130, 240, 130);

    BwraResPanel.setLayout(null);

    BwraResPanel.setBorder(javax.swing.BorderFactory.createTitledBorder(
        javax.swing.BorderFactory.createLineBorder(new java.awt.Color(255, 0,
            0)), "Coverability Result",
        javax.swing.border.TitledBorder.DEFAULT_JUSTIFICATION,
        javax.swing.border.TitledBorder.DEFAULT_POSITION,
        new java.awt.Font("Lucida Bright", java.awt.Font.PLAIN, 16), new java.awt.Color(255, 0,
            0)));
    // Counter-Example starts disabled; only BWRATrue enables it.
    CountEx.setIcon(new javax.swing.ImageIcon(getClass().getResource(
        "/icons/counter1.png"))); // NOI18N
    CountEx.setText("Counter-Example");
    CountEx.setBorder(javax.swing.BorderFactory.createBevelBorder(javax.swing.border.BevelBorder.RAISED));
    CountEx.setEnabled(false);
    CountEx.addActionListener(new java.awt.event.ActionListener() {
      @Override
      public void actionPerformed(java.awt.event.ActionEvent evt) {
        CountExActionPerformed(evt);
      }
    });

    BwraResPanel.add(CountEx);
    CountEx.setBounds(20, 20, 160, 40);

    unfoldP.add(BwraResPanel);
    BwraResPanel.setBounds(240, 300, 200, 70);

    SpongeResPanel.setLayout(null);

    SpongeResPanel.setBorder(javax.swing.BorderFactory.createTitledBorder(
        javax.swing.BorderFactory.createLineBorder(new java.awt.Color(255, 0,
            0)), "Created Markings",
        javax.swing.border.TitledBorder.DEFAULT_JUSTIFICATION,
        javax.swing.border.TitledBorder.DEFAULT_POSITION,
        new java.awt.Font("Lucida Bright", java.awt.Font.PLAIN, 16), new java.awt.Color(255, 0,
            0)));
    // Show Marking starts disabled; only SpongeTrue enables it.
    Marking.setIcon(new javax.swing.ImageIcon(getClass().getResource(
        "/icons/marking1.png"))); // NOI18N
    Marking.setText("Show Marking");
    Marking.setBorder(javax.swing.BorderFactory.createBevelBorder(javax.swing.border.BevelBorder.RAISED));
    Marking.setEnabled(false);
    Marking.addActionListener(new java.awt.event.ActionListener() {
      @Override
      public void actionPerformed(java.awt.event.ActionEvent evt) {
        MarkingActionPerformed(evt);
      }
    });

    SpongeResPanel.add(Marking);
    Marking.setBounds(20, 20, 170, 40);

    unfoldP.add(SpongeResPanel);
    SpongeResPanel.setBounds(20, 300, 210, 70);

    // The five arrow labels sit between the stage panels in unfoldP. Handlers only swap their
    // icons between -rot and -blau versions and never move them.
    propertyToCheckArrow.setIcon(new javax.swing.ImageIcon(getClass().getResource(
        "/icons/left-right-rot.png"))); // NOI18N
    propertyToCheckArrow.setBorder(null);
    propertyToCheckArrow.setFocusable(false);

    unfoldP.add(propertyToCheckArrow);
    propertyToCheckArrow.setBounds(260, 170, 50, 40);

    checkToUnfoldArrow.setIcon(new javax.swing.ImageIcon(getClass().getResource(
        "/icons/down-up-rot.png"))); // NOI18N
    checkToUnfoldArrow.setBorder(null);
    checkToUnfoldArrow.setFocusable(false);

    unfoldP.add(checkToUnfoldArrow);
    checkToUnfoldArrow.setBounds(350, 90, 50, 40);

    propertyToMarkingArrow.setIcon(new javax.swing.ImageIcon(getClass().getResource(
        "/icons/up-down-rot.png"))); // NOI18N
    propertyToMarkingArrow.setBorder(null);
    propertyToMarkingArrow.setFocusable(false);

    unfoldP.add(propertyToMarkingArrow);
    propertyToMarkingArrow.setBounds(120, 260, 40, 40);

    checkToResultArrow.setIcon(new javax.swing.ImageIcon(getClass().getResource(
        "/icons/up-down-rot.png"))); // NOI18N
    checkToResultArrow.setBorder(null);
    checkToResultArrow.setFocusable(false);

    unfoldP.add(checkToResultArrow);
    checkToResultArrow.setBounds(350, 260, 40, 40);

    unfoldToPropertyArrow.setIcon(new javax.swing.ImageIcon(getClass().getResource(
        "/icons/up-down-rot.png"))); // NOI18N
    unfoldToPropertyArrow.setBorder(null);
    unfoldToPropertyArrow.setFocusable(false);

    unfoldP.add(unfoldToPropertyArrow);
    unfoldToPropertyArrow.setBounds(120, 90, 50, 40);

    getContentPane().add(unfoldP);
    unfoldP.setBounds(30, 120, 450, 380);

    jPanel5.setLayout(null);

    // Right-hand panel holding the three combo-and-button groups and the counter row.
    jPanel5.setBorder(javax.swing.BorderFactory.createBevelBorder(javax.swing.border.BevelBorder.LOWERED));
    jPanel5.setOpaque(false);
    jPanel3.setLayout(null);

    jPanel3.setForeground(new java.awt.Color(204, 255, 255));
    jPanel3.setEnabled(false);
    jPanel4.setLayout(null);

    jPanel4.setBorder(javax.swing.BorderFactory.createBevelBorder(javax.swing.border.BevelBorder.RAISED));
    jPanel4.setForeground(new java.awt.Color(204, 255, 255));
    jPanel4.setEnabled(false);
    jButton4.setText("jButton2");
    jButton4.setBorder(javax.swing.BorderFactory.createBevelBorder(javax.swing.border.BevelBorder.LOWERED));

    jPanel4.add(jButton4);
    jButton4.setBounds(30, 10, 100, 30);

    jButton5.setText("jButton3");
    jButton5.setBorder(javax.swing.BorderFactory.createBevelBorder(javax.swing.border.BevelBorder.LOWERED));

    jPanel4.add(jButton5);
    jButton5.setBounds(30, 40, 100, 30);

    jPanel3.add(jPanel4);
    jPanel4.setBounds(560, 150, 160, 80);

    jPanel11.setLayout(null);

    jPanel11
        .setBorder(javax.swing.BorderFactory.createTitledBorder(javax.swing.BorderFactory
            .createBevelBorder(javax.swing.border.BevelBorder.LOWERED), "PetriNets",
            javax.swing.border.TitledBorder.DEFAULT_JUSTIFICATION,
            javax.swing.border.TitledBorder.DEFAULT_POSITION,
            new java.awt.Font("Lucida Bright", java.awt.Font.PLAIN, 16), new java.awt.Color(
                0, 0, 255)));
    jButton2.setIcon(new ImageIcon(getClass()
        .getResource("/icons/PN.png"))); // NOI18N
    jButton2.setText("Show PetriNet");
    jButton2.setBorder(javax.swing.BorderFactory.createBevelBorder(javax.swing.border.BevelBorder.RAISED));
    jButton2.addActionListener(new java.awt.event.ActionListener() {
      @Override
      public void actionPerformed(java.awt.event.ActionEvent evt) {
        jButton2ActionPerformed(evt);
      }
    });

    jPanel11.add(jButton2);
    jButton2.setBounds(10, 50, 200, 40);

    PNetsCombo.setBackground(new java.awt.Color(245, 255, 255));
    PNetsCombo.setFont(new java.awt.Font("Lucida Bright", java.awt.Font.PLAIN, 14));
    PNetsCombo.setBorder(javax.swing.BorderFactory.createBevelBorder(javax.swing.border.BevelBorder.LOWERED));
    PNetsCombo.setOpaque(false);

    jPanel11.add(PNetsCombo);
    PNetsCombo.setBounds(10, 20, 200, 30);

    jPanel3.add(jPanel11);
    jPanel11.setBounds(10, 0, 220, 100);

    jPanel12.setLayout(null);

    jPanel12
        .setBorder(javax.swing.BorderFactory.createTitledBorder(javax.swing.BorderFactory
            .createBevelBorder(javax.swing.border.BevelBorder.LOWERED), "HyperGraphs",
            javax.swing.border.TitledBorder.DEFAULT_JUSTIFICATION,
            javax.swing.border.TitledBorder.DEFAULT_POSITION,
            new java.awt.Font("Lucida Bright", java.awt.Font.PLAIN, 16), new java.awt.Color(
                0, 0, 255)));
    HGraphCombo.setBackground(new java.awt.Color(245, 255, 255));
    HGraphCombo.setFont(new java.awt.Font("Lucida Bright", java.awt.Font.PLAIN, 14));
    HGraphCombo.setBorder(javax.swing.BorderFactory.createBevelBorder(javax.swing.border.BevelBorder.LOWERED));

    jPanel12.add(HGraphCombo);
    HGraphCombo.setBounds(10, 20, 200, 30);

    jButton3.setIcon(new ImageIcon(getClass()
        .getResource("/icons/HG.png"))); // NOI18N
    jButton3.setText("Show HyperGraph");
    jButton3.setBorder(javax.swing.BorderFactory.createBevelBorder(javax.swing.border.BevelBorder.RAISED));
    jButton3.addActionListener(new java.awt.event.ActionListener() {
      @Override
      public void actionPerformed(java.awt.event.ActionEvent evt) {
        jButton3ActionPerformed(evt);
      }
    });

    jPanel12.add(jButton3);
    jButton3.setBounds(10, 50, 200, 40);

    jPanel3.add(jPanel12);
    jPanel12.setBounds(10, 100, 220, 100);

    jPanel13.setLayout(null);

    jPanel13
        .setBorder(javax.swing.BorderFactory.createTitledBorder(javax.swing.BorderFactory
            .createBevelBorder(javax.swing.border.BevelBorder.LOWERED), "XML-Files",
            javax.swing.border.TitledBorder.DEFAULT_JUSTIFICATION,
            javax.swing.border.TitledBorder.DEFAULT_POSITION,
            new java.awt.Font("Lucida Bright", java.awt.Font.PLAIN, 16), new java.awt.Color(
                0, 0, 255)));
    xmlCombo.setBackground(new java.awt.Color(245, 255, 255));
    xmlCombo.setFont(new java.awt.Font("Lucida Bright", java.awt.Font.PLAIN, 14));
    xmlCombo.setBorder(javax.swing.BorderFactory.createBevelBorder(javax.swing.border.BevelBorder.LOWERED));
    // GTXL is the only entry present before any unfolding. main's clearWork removes it at startup,
    // and RESET ALL or Browse add it back.
    xmlCombo.addItem("GTXL");
    xmlCombo.addActionListener(new java.awt.event.ActionListener() {
      @Override
      public void actionPerformed(java.awt.event.ActionEvent evt) {
        xmlComboActionPerformed(evt);
      }
    });

    jPanel13.add(xmlCombo);
    xmlCombo.setBounds(10, 20, 200, 30);

    jButton7.setIcon(new ImageIcon(getClass().getResource(
        "/icons/xml3.png"))); // NOI18N
    jButton7.setText("Show XML-File");
    jButton7.setBorder(javax.swing.BorderFactory.createBevelBorder(javax.swing.border.BevelBorder.RAISED));
    jButton7.addActionListener(new java.awt.event.ActionListener() {
      @Override
      public void actionPerformed(java.awt.event.ActionEvent evt) {
        jButton7ActionPerformed(evt);
      }
    });

    jPanel13.add(jButton7);
    jButton7.setBounds(10, 50, 200, 40);

    jPanel3.add(jPanel13);
    jPanel13.setBounds(10, 200, 220, 100);

    jPanel5.add(jPanel3);
    jPanel3.setBounds(20, 10, 250, 300);

    jPanel6.setLayout(null);

    jPanel6
        .setBorder(javax.swing.BorderFactory.createTitledBorder(javax.swing.BorderFactory
            .createBevelBorder(javax.swing.border.BevelBorder.RAISED), "Counter",
            javax.swing.border.TitledBorder.DEFAULT_JUSTIFICATION,
            javax.swing.border.TitledBorder.DEFAULT_POSITION,
            new java.awt.Font("Lucida Bright", java.awt.Font.PLAIN, 16), new java.awt.Color(
                0, 0, 255)));
    jButton13.setText("RESET ALL");
    jButton13.setBorder(javax.swing.BorderFactory.createBevelBorder(javax.swing.border.BevelBorder.RAISED));
    jButton13.addActionListener(new java.awt.event.ActionListener() {
      @Override
      public void actionPerformed(java.awt.event.ActionEvent evt) {
        jButton13ActionPerformed(evt);
      }
    });

    jPanel6.add(jButton13);
    jButton13.setBounds(110, 20, 120, 30);

    counterText.setBackground(new java.awt.Color(245, 255, 255));
    // counterText cannot be edited, focused or enabled; only code that changes counter updates its
    // text.
    counterText.setEditable(false);
    counterText.setFont(new java.awt.Font("Lucida Bright", java.awt.Font.PLAIN, 20));
    counterText.setHorizontalAlignment(javax.swing.JTextField.CENTER);
    counterText.setText("0");
    counterText.setDisabledTextColor(new java.awt.Color(0, 0, 0));
    counterText.setEnabled(false);
    counterText.setFocusable(false);
    counterText.addActionListener(new java.awt.event.ActionListener() {
      @Override
      public void actionPerformed(java.awt.event.ActionEvent evt) {
        counterTextActionPerformed(evt);
      }
    });

    jPanel6.add(counterText);
    counterText.setBounds(30, 20, 60, 30);

    jPanel5.add(jPanel6);
    jPanel6.setBounds(20, 310, 250, 60);

    getContentPane().add(jPanel5);
    jPanel5.setBounds(520, 120, 280, 380);

    GtsPanel.setLayout(null);

    GtsPanel
        .setBorder(javax.swing.BorderFactory
            .createTitledBorder(javax.swing.BorderFactory.createCompoundBorder(
                javax.swing.BorderFactory.createBevelBorder(javax.swing.border.BevelBorder.LOWERED),
                javax.swing.BorderFactory.createBevelBorder(javax.swing.border.BevelBorder.LOWERED)),
                "GTS Start File",
                javax.swing.border.TitledBorder.DEFAULT_JUSTIFICATION,
                javax.swing.border.TitledBorder.DEFAULT_POSITION,
                new java.awt.Font("Lucida Bright", java.awt.Font.PLAIN, 16),
                new java.awt.Color(0, 0, 255)));
    jTextField1.setBackground(new java.awt.Color(245, 255, 255));
    jTextField1.setEditable(false);
    jTextField1.setFont(new java.awt.Font("Lucida Bright", java.awt.Font.PLAIN, 12));
    // test.xml stays shown only when configure/pathXML cannot be read.
    jTextField1.setText("test.xml");
    // Reads up to 1024 bytes once and trims them. The catch writes to jTextArea2, which exists
    // already because it was created near the top of this method.
    try (FileInputStream fis = new FileInputStream("configure/pathXML")) {
      byte b[] = new byte[1024];
      int read = fis.read(b);
      pathGTXL = new String(b, 0, read);
      pathGTXL = pathGTXL.trim();
      jTextField1.setText(pathGTXL);

    } catch (java.lang.Exception e) {
      jTextArea2.setText("Error while reading the file with pathXML.txt");
    }

    jTextField1.addFocusListener(new java.awt.event.FocusAdapter() {
      @Override
      public void focusLost(java.awt.event.FocusEvent evt) {
        jTextField1FocusLost(evt);
      }
    });

    GtsPanel.add(jTextField1);
    jTextField1.setBounds(40, 30, 380, 30);

    jButton1.setText("Browse");
    jButton1.setBorder(javax.swing.BorderFactory.createBevelBorder(javax.swing.border.BevelBorder.RAISED));
    jButton1.addActionListener(new java.awt.event.ActionListener() {
      @Override
      public void actionPerformed(java.awt.event.ActionEvent evt) {
        jButton1ActionPerformed(evt);
      }
    });

    GtsPanel.add(jButton1);
    jButton1.setBounds(430, 30, 90, 30);

    jButton6.setText("Show GTS");
    jButton6.setBorder(javax.swing.BorderFactory.createBevelBorder(javax.swing.border.BevelBorder.RAISED));
    jButton6.addActionListener(new java.awt.event.ActionListener() {
      @Override
      public void actionPerformed(java.awt.event.ActionEvent evt) {
        jButton6ActionPerformed(evt);
      }
    });

    GtsPanel.add(jButton6);
    jButton6.setBounds(540, 30, 110, 30);

    jLabel1.setText("Size");
    GtsPanel.add(jLabel1);
    jLabel1.setBounds(660, 30, 30, 30);

    jTextField2.setBackground(new java.awt.Color(245, 255, 255));
    jTextField2.setFont(new java.awt.Font("Lucida Bright", java.awt.Font.PLAIN, 16));
    jTextField2.setHorizontalAlignment(javax.swing.JTextField.CENTER);
    jTextField2.setText("0.5");
    // Pressing Enter does nothing here; size changes only when the field loses focus.
    jTextField2.addActionListener(new java.awt.event.ActionListener() {
      @Override
      public void actionPerformed(java.awt.event.ActionEvent evt) {
        jTextField2ActionPerformed(evt);
      }
    });
    jTextField2.addFocusListener(new java.awt.event.FocusAdapter() {
      @Override
      public void focusLost(java.awt.event.FocusEvent evt) {
        jTextField2FocusLost(evt);
      }
    });

    GtsPanel.add(jTextField2);
    jTextField2.setBounds(700, 30, 50, 30);

    getContentPane().add(GtsPanel);
    GtsPanel.setBounds(30, 20, 770, 80);

    jPanel7.setLayout(null);

    jPanel7.setBorder(javax.swing.BorderFactory.createBevelBorder(javax.swing.border.BevelBorder.LOWERED));
    jTextArea2.setBackground(new java.awt.Color(245, 255, 255));
    jTextArea2.setEditable(false);
    jScrollPane3.setViewportView(jTextArea2);

    jPanel7.add(jScrollPane3);
    jScrollPane3.setBounds(11, 7, 750, 110);

    getContentPane().add(jPanel7);
    jPanel7.setBounds(30, 520, 770, 120);

    FilesMenu.setText("Files");
    FilesMenu.setFont(new java.awt.Font("Lucida Bright", java.awt.Font.BOLD, 16));
    JMenuItem addGtsFileMenu = new JMenuItem("Load GTS Start File...");
    // This Files menu item runs the same handler as the Browse button.
    addGtsFileMenu.addActionListener(new ActionListener() {
      @Override
      public void actionPerformed(ActionEvent arg0) {
        jButton1ActionPerformed(arg0);
      }
    });
    FilesMenu.add(addGtsFileMenu);
    FilesMenu.add(new JSeparator());

    SysCheckMenu.setText("System Check");
    SysCheckMenu.addActionListener(new java.awt.event.ActionListener() {
      @Override
      public void actionPerformed(java.awt.event.ActionEvent evt) {
        SysCheckMenuActionPerformed(evt);
      }
    });

    FilesMenu.add(SysCheckMenu);
    FilesMenu.add(jSeparator1);

    Exit_menu.setText("Exit");
    Exit_menu.addActionListener(new java.awt.event.ActionListener() {
      @Override
      public void actionPerformed(java.awt.event.ActionEvent evt) {
        Exit_menuActionPerformed(evt);
      }
    });
    Exit_menu.addMouseListener(new java.awt.event.MouseAdapter() {
      @Override
      public void mouseClicked(java.awt.event.MouseEvent evt) {
        Exit_menuMouseClicked(evt);
      }
    });

    FilesMenu.add(Exit_menu);

    jMenuBar1.add(FilesMenu);

    OptionsMenu.setText("Options");
    OptionsMenu.setFont(new java.awt.Font("Lucida Bright", java.awt.Font.BOLD, 16));
    OptionsMenu.addActionListener(new java.awt.event.ActionListener() {
      @Override
      public void actionPerformed(java.awt.event.ActionEvent evt) {
        OptionsMenuActionPerformed(evt);
      }
    });

    ConditionsMenu.setText("Set Conditions");
    // Set Conditions is enabled only while augur1CheckBox is selected, through the two check-box
    // listeners below.
    ConditionsMenu.setEnabled(false);

    IrrCheckBox.setSelected(true);
    IrrCheckBox.setText("Irredunduncy");
    IrrCheckBox.addActionListener(new java.awt.event.ActionListener() {
      @Override
      public void actionPerformed(java.awt.event.ActionEvent evt) {
        IrrCheckBoxActionPerformed(evt);
      }
    });

    ConditionsMenu.add(IrrCheckBox);

    CovCheckBox.setText("Coverability");
    CovCheckBox.addActionListener(new java.awt.event.ActionListener() {
      @Override
      public void actionPerformed(java.awt.event.ActionEvent evt) {
        CovCheckBoxActionPerformed(evt);
      }
    });

    ConditionsMenu.add(CovCheckBox);

    DepthMenu.setText("Set Depth");
    DepthMenu.addActionListener(new java.awt.event.ActionListener() {
      @Override
      public void actionPerformed(java.awt.event.ActionEvent evt) {
        DepthMenuActionPerformed(evt);
      }
    });

    ConditionsMenu.add(DepthMenu);

    OptionsMenu.add(ConditionsMenu);

    SystemOptions.setText("System Options");
    SystemOptions.addActionListener(new java.awt.event.ActionListener() {
      @Override
      public void actionPerformed(java.awt.event.ActionEvent evt) {
        SystemOptionsActionPerformed(evt);
      }
    });

    OptionsMenu.add(SystemOptions);

    OptionsMenu.add(jSeparator1);

    augur1CheckBox = new javax.swing.JCheckBoxMenuItem("AUGUR 1");
    augur1CheckBox.setState(false);
    augur1CheckBox.addActionListener(new java.awt.event.ActionListener() {

      @Override
      public void actionPerformed(java.awt.event.ActionEvent evt) {
        // A click always leaves the clicked box selected, even if it already was, and clears the
        // other. Since the pair starts with only augur2CheckBox selected, exactly one stays
        // selected.
        augur1CheckBox.setState(true);
        augur2CheckBox.setState(false);
        ConditionsMenu.setEnabled(true);

      }
    });
    OptionsMenu.add(augur1CheckBox);

    augur2CheckBox = new javax.swing.JCheckBoxMenuItem("AUGUR 2");
    augur2CheckBox.setState(true);
    augur2CheckBox.addActionListener(new java.awt.event.ActionListener() {
      @Override
      public void actionPerformed(java.awt.event.ActionEvent evt) {
        augur2CheckBox.setState(true);
        augur1CheckBox.setState(false);
        ConditionsMenu.setEnabled(false);
      }
    });
    OptionsMenu.add(augur2CheckBox);

    jMenuBar1.add(OptionsMenu);

    DataBaseMenu = new DBMenu();
    DataBaseMenu.setFont(new java.awt.Font("Lucida Bright", java.awt.Font.BOLD, 16));
    jMenuBar1.add(DataBaseMenu);

    jMenuEm.setText("Emulation");
    jMenuEm.setFont(new java.awt.Font("Lucida Bright", java.awt.Font.BOLD, 16));

    JMenuItem jmEmulate = new JMenuItem(
        "Start Emulation...");
    jMenuEm.add(jmEmulate);
    jmEmulate.addActionListener(new ActionListener() {
      @Override
      public void actionPerformed(ActionEvent evt) {
        jMenuEmStartEmulation(evt);
      }
    });

    JMenuItem jmVisual = new JMenuItem(
        "Visualize Hypergraph");
    jMenuEm.add(jmVisual);
    jmVisual.addActionListener(new ActionListener() {
      @Override
      public void actionPerformed(ActionEvent evt) {
        jMenuEmVisualize(evt);
      }
    });

    jMenuBar1.add(jMenuEm);

    jMenu1.setText("Demo");
    jMenu1.setFont(new java.awt.Font("Lucida Bright", java.awt.Font.BOLD, 16));
    JMenuItem jmDemo = new JMenuItem("Show Demo...");
    jmDemo.addActionListener(new ActionListener() {
      @Override
      public void actionPerformed(ActionEvent evt) {
        jMenu1ActionPerformed(evt);
      }
    });

    jmDemo.addMouseListener(new MouseAdapter() {
      public void mouseClicked(java.awt.event.MouseEvent evt) {
        jMenu1MouseClicked(evt);
      }
    });

    jMenu1.add(jmDemo);
    jMenuBar1.add(jMenu1);

    HelpMenu.setText("Help");
    HelpMenu.setFont(new java.awt.Font("Lucida Bright", java.awt.Font.BOLD, 16));
    JMenuItem mi = new JMenuItem("AUGUR I Documentation");

    mi.addActionListener(new ActionListener() {
      public void actionPerformed(ActionEvent evt) {
        // The three documentation items open viewers with modes 2, 10 and 11. Each gets the log
        // area and scroll bar but not this frame.
        JViewer jv = new JViewer(2);
        jv.setTextOutput(jTextArea2);
        jv.setDemo(false);
        jv.setScrollBar(jScrollPane3.getVerticalScrollBar());
        jv.start();
      }
    });

    JMenuItem mja = new JMenuItem("Refinement in AUGUR I");

    mja.addActionListener(new ActionListener() {
      public void actionPerformed(ActionEvent evt) {
        JViewer jv = new JViewer(10);
        jv.setTextOutput(jTextArea2);
        jv.setDemo(false);
        jv.setScrollBar(jScrollPane3.getVerticalScrollBar());
        jv.start();
      }
    });

    JMenuItem mjr = new JMenuItem("GUI Documentation");

    mjr.addActionListener(new ActionListener() {
      public void actionPerformed(ActionEvent evt) {
        JViewer jv = new JViewer(11);
        jv.setTextOutput(jTextArea2);
        jv.setDemo(false);
        jv.setScrollBar(jScrollPane3.getVerticalScrollBar());
        jv.start();
      }
    });

    JMenuItem mips = new JMenuItem("About AUGUR");

    mips.addActionListener(new ActionListener() {
      public void actionPerformed(ActionEvent evt) {        
        showAbout();
      }
    });

    HelpMenu.add(mi);
    HelpMenu.add(mja);
    HelpMenu.add(mjr);
    HelpMenu.add(new JSeparator());
    HelpMenu.add(mips);

    jMenuBar1.add(HelpMenu);

    // The menu order on the bar is Files, Options, the database menu, Emulation, Demo and Help,
    // following the add calls above.
    this.setJMenuBar(jMenuBar1);

    Toolkit toolkit = Toolkit.getDefaultToolkit();
    Dimension screenSize = toolkit.getScreenSize();
    // Centres the fixed 843 by 700 window with integer division. On a 1920 by 1080 screen, x =
    // (1920 - 843) / 2 = 538 and y = (1080 - 700) / 2 = 190. A smaller screen gives negative
    // values.
    int x = (screenSize.width - 843) / 2;
    int y = (screenSize.height - 700) / 2;
    this.setBounds(x, y, 843, 700);

  }

  /**
   * Each call makes a new JDemoFrame and stores it in demo. This path also sets DISPOSE_ON_CLOSE,
   * so closing the demo disposes only that window.
   */
  private void jMenu1MouseClicked(java.awt.event.MouseEvent evt) {

    demo = new JDemoFrame();
    demo
        .setDefaultCloseOperation(javax.swing.WindowConstants.DISPOSE_ON_CLOSE);
    demo.setScrollBar(jScrollPane3.getVerticalScrollBar());
    demo.setOutput(jTextArea2);
    demo.setLocationRelativeTo(null);
    demo.setFrame(this);
    demo.setVisible(true);

  }

  /**
   * Opens a new JDemoFrame wired to the log area, its scroll bar and this frame; the previous demo
   * window, if any, is no longer referenced.
   */
  private void jMenu1ActionPerformed(java.awt.event.ActionEvent evt) {

    demo = new JDemoFrame();
    demo.setOutput(jTextArea2);
    demo.setScrollBar(jScrollPane3.getVerticalScrollBar());
    demo.setLocationRelativeTo(null);
    demo.setFrame(this);
    demo.setVisible(true);

  }

  /**
   * @param args
   *                the command line arguments
   */
  public static void main(String args[]) {
    // The frame is built and shown on the event-dispatch thread. clearWork runs right after
    // setVisible, so each start deletes the work folder's files and removes the initial GTXL combo
    // entry.
    java.awt.EventQueue.invokeLater(new Runnable() {
      @Override
      public void run() {

        NewJFrame frame = new NewJFrame();

        frame.setVisible(true);
        frame.clearWork();
        frame.setDefaultCloseOperation(javax.swing.WindowConstants.EXIT_ON_CLOSE);

      }
    });
  }

  public void myRefresh() {

    // Placing the caret at the end of the log text makes the text area scroll to the newest line;
    // the whole frame is then repainted.
    jTextArea2.setCaretPosition(jTextArea2.getText().length());
    jTextArea2.repaint();

    repaint();

  }

  /**
   * Same as myRefresh, but repaints only the log area, not the frame.
   */
  public void TxtRefresh() {
    jTextArea2.setCaretPosition(jTextArea2.getText().length());
    jTextArea2.repaint();
  }

  /**
   * Only SystemOptionsActionPerformed assigns jod, so it is null until System Options is first
   * opened.
   */
  JOptionDialog jod; 
  /**
   * The most recent demo window; each open replaces it.
   */
  JDemoFrame demo;

  static boolean unfolded, refined;

}
