/*
 * Provides a dialog that edits the static JDemoFrame.timeOut. The text field is filled with the
 * current value when the dialog is built. OK parses the entry and warns on text that is not an
 * integer or on a value below zero. Otherwise it stores the value, calls okButton on the frame
 * given to setFrame, and closes the dialog. Cancel closes the dialog without changing anything.
 */
package selrirex;

import javax.swing.JOptionPane;

public class JTimeOutDialog extends javax.swing.JDialog {

    /** Creates new form JTimeOutDialog */
    public JTimeOutDialog(java.awt.Frame parent, boolean modal) {
        super(parent, modal);
        initComponents();
    }
    
    public void setFrame(JDemoFrame frame) {
        this.frame = frame;
    }
    
    /** This method is called from within the constructor to
     * initialize the form.
     */
    private void initComponents() {//GEN-BEGIN:initComponents
        jLabel1 = new javax.swing.JLabel();
        jButton1 = new javax.swing.JButton();
        jButton2 = new javax.swing.JButton();
        timeOutEdit = new javax.swing.JTextField();
        // The value is read once, at construction, so a later change to timeOut is not shown in a
        // dialog that already exists.
        timeOutEdit.setText(Integer.toString(JDemoFrame.timeOut));
        // With no layout manager, each component must be placed with setBounds; one without bounds
        // would not appear.
        getContentPane().setLayout(null);

        setDefaultCloseOperation(javax.swing.WindowConstants.DISPOSE_ON_CLOSE);
        setTitle("Set Timeout");
        setResizable(false);
        getAccessibleContext().setAccessibleName("SetDepth");
        jLabel1.setText("Enter the new timeout value:");
        getContentPane().add(jLabel1);
        jLabel1.setBounds(20, 30, 180, 30);

        jButton1.setText("OK");
        jButton1.setBorder(new javax.swing.border.BevelBorder(javax.swing.border.BevelBorder.RAISED));
        jButton1.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                jButton1ActionPerformed(evt);
            }
        });

        getContentPane().add(jButton1);
        jButton1.setBounds(50, 80, 80, 30);

        jButton2.setText("Cancel");
        jButton2.setBorder(new javax.swing.border.BevelBorder(javax.swing.border.BevelBorder.RAISED));
        jButton2.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                jButton2ActionPerformed(evt);
            }
        });

        getContentPane().add(jButton2);
        jButton2.setBounds(160, 80, 80, 30);

        timeOutEdit.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                timeOutEditActionPerformed(evt);
            }
        });

        getContentPane().add(timeOutEdit);
        timeOutEdit.setBounds(210, 30, 60, 30);

        java.awt.Dimension screenSize = java.awt.Toolkit.getDefaultToolkit().getScreenSize();
        // Centers the 299 by 160 dialog on the screen; on a 1920 by 1080 screen it sits at x =
        // (1920 - 299) / 2 = 810 and y = (1080 - 160) / 2 = 460.
        setBounds((screenSize.width-299)/2, (screenSize.height-160)/2, 299, 160);
    }//GEN-END:initComponents

    private void jButton2ActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_jButton2ActionPerformed
        dispose();
    }//GEN-LAST:event_jButton2ActionPerformed

    /**
     * Pressing Enter in the field does nothing; only OK commits the value.
     */
    private void timeOutEditActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_timeOutEditActionPerformed
    }//GEN-LAST:event_timeOutEditActionPerformed

    private void jButton1ActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_jButton1ActionPerformed
        try {
            // timeOut is assigned only after the range check, so a rejected entry keeps the
            // previous value, as text that is not an integer does.
            int value = Integer.parseInt(timeOutEdit.getText());
            
            // Only values below zero are rejected, so 0 is accepted and stored.
            if (value < 0) {
                JOptionPane.showMessageDialog(null, "The value of timeout must be positive!",
                        "Wrong value" , JOptionPane.WARNING_MESSAGE);
            } else {
                JDemoFrame.timeOut = value;
                // The frame is told only after timeOut holds the new value, so okButton sees it.
                frame.okButton();
                dispose();
            }
        } catch(Exception e){
            
            JOptionPane.showMessageDialog(null, "The value of timeout must be integer!",
                    "Wrong value" , JOptionPane.WARNING_MESSAGE);
        }
    }//GEN-LAST:event_jButton1ActionPerformed
    
    /**
     * @param args the command line arguments
     */
    public static void main(String args[]) {
        java.awt.EventQueue.invokeLater(new Runnable() {
            public void run() {
                // Here the dialog gets a new parent frame, and setFrame is never called, so frame
                // stays null.
                new JTimeOutDialog(new javax.swing.JFrame(), true).setVisible(true);
            }
        });
    }
    // Variables declaration//GEN-BEGIN:variables
    private javax.swing.JTextField timeOutEdit;
    private javax.swing.JButton jButton1;
    private javax.swing.JButton jButton2;
    private javax.swing.JLabel jLabel1;
    // End of variables declaration//GEN-END:variables
    private static final long serialVersionUID = 1L;
    /**
     * frame is the demo frame that okButton is called on; setFrame must set it before OK is
     * pressed with a valid value.
     */
    JDemoFrame frame;
    
}
