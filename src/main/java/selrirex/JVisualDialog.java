/*
 * Shows a small dialog that asks for a step number and opens the matching hypergraph PostScript
 * file in the configured PS viewer. initComponents lays out a label, a text field and an OK button
 * by absolute position. Pressing OK builds the file path, starts the viewer and closes the dialog.
 * set must be called before a launch can fail, because the error message is written to
 * controlFrame.
 */
package selrirex;

import java.io.IOException;

public class JVisualDialog extends javax.swing.JDialog {
    
    private static final long serialVersionUID = 127L;
    private javax.swing.JButton jButton1;
    private javax.swing.JLabel jLabel1;
    private javax.swing.JTextField jTField;

    Process p;
    NewJFrame controlFrame; 
    
    /** Creates new form JVisualDialog */
    public JVisualDialog() { 
	initComponents();
    }

    public void set(NewJFrame nj){
	controlFrame = nj;
    }
    
    private void initComponents() {//GEN-BEGIN:initComponents
        jLabel1 = new javax.swing.JLabel();
        jButton1 = new javax.swing.JButton();

        getContentPane().setLayout(null);

        setDefaultCloseOperation(javax.swing.WindowConstants.DISPOSE_ON_CLOSE);
        setTitle("Visualize Hypegraph");
        setResizable(false);

        jLabel1.setText("Please Choose a Step to be visualized:");
        getContentPane().add(jLabel1);
        jLabel1.setBounds(10, 20, 250, 20);
	        
        jTField = new javax.swing.JTextField();
        getContentPane().add(jTField);
        jTField.setBounds(265, 20, 30, 20);
        
        jButton1.setText("OK");
        jButton1.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                jButton1ActionPerformed(evt);
            }
        });

        getContentPane().add(jButton1);
        jButton1.setBounds(110, 70, 70, 25);

        java.awt.Dimension screenSize = java.awt.Toolkit.getDefaultToolkit().getScreenSize();
        setBounds((screenSize.width-309)/2, (screenSize.height-255)/2, 311, 145);
     
    }//GEN-END:initComponents
  
   
    
    private void jButton1ActionPerformed (java.awt.event.ActionEvent evt) {//GEN-FIRST:event_jButton1ActionPerformed
	// The typed text is used as is, with no check, so "3" gives work_path + "hg3.ps".
	String ngraph = JOptionDialog.work_path+"hg"+jTField.getText()+".ps";
	String[] command = {JOptionDialog.ps_viewer, ngraph};
	System.out.println(String.join(" ", command));
	try{
	    // The viewer runs on its own; its output is never read and it is not waited on, so the
	    // dialog closes right after the launch.
	    p = Runtime.getRuntime().exec(command);
        }catch (IOException e){controlFrame.jTextArea2.setText("Exception by Emulation\n");}
	
	dispose();
    }//GEN-LAST:event_jButton1ActionPerformed
    
}
