package selrirex;

import javax.swing.JOptionPane;

/**
 * Depth Dialog: Lets the user set the depth value.
 * If this frame is closed in a different way than by setting a new depth,
 * the last depth will not be changed.
 */
public class JDepthDialog extends javax.swing.JDialog {

	private static final long serialVersionUID = 1L;

	/**
	 * Creates new form JDepthDialog
	 */
	public JDepthDialog(java.awt.Frame parent, boolean modal) {
		super(parent, modal);
		initComponents();
	}
	private void initComponents() {
		jLabel1 = new javax.swing.JLabel();
		jButton1 = new javax.swing.JButton();
		jButton2 = new javax.swing.JButton();
		depthEdit = new javax.swing.JTextField();

		// The field is pre-filled with the current depth, so pressing OK without editing keeps it
		// unchanged.
		depthEdit.setText(Integer.toString(NewJFrame.depth));

		getContentPane().setLayout(null);

		setDefaultCloseOperation(javax.swing.WindowConstants.DISPOSE_ON_CLOSE);
		setTitle("Set Depth");
		setResizable(false);
		getAccessibleContext().setAccessibleName("SetDepth");
		jLabel1.setText("Enter the new depth value:");

		getContentPane().add(jLabel1);
		jLabel1.setBounds(20, 30, 170, 20);

		jButton1.setText("OK");
		jButton1.setBorder(new javax.swing.border.BevelBorder(
				javax.swing.border.BevelBorder.RAISED));
		jButton1.addActionListener(new java.awt.event.ActionListener() {
			public void actionPerformed(java.awt.event.ActionEvent evt) {
				jButton1ActionPerformed(evt);
			}
		});

		getContentPane().add(jButton1);
		jButton1.setBounds(50, 80, 80, 30);

		jButton2.setText("Cancel");
		jButton2.setBorder(new javax.swing.border.BevelBorder(
				javax.swing.border.BevelBorder.RAISED));
		jButton2.addActionListener(new java.awt.event.ActionListener() {
			public void actionPerformed(java.awt.event.ActionEvent evt) {
				jButton2ActionPerformed(evt);
			}
		});

		getContentPane().add(jButton2);
		jButton2.setBounds(160, 80, 80, 30);

		depthEdit.addActionListener(new java.awt.event.ActionListener() {
			public void actionPerformed(java.awt.event.ActionEvent evt) {
				depthEditActionPerformed(evt);
			}
		});

		getContentPane().add(depthEdit);
		depthEdit.setBounds(200, 30, 60, 30);

		java.awt.Dimension screenSize = java.awt.Toolkit.getDefaultToolkit()
				.getScreenSize();
		setBounds((screenSize.width - 299) / 2, (screenSize.height - 160) / 2,
				299, 160);
	}
	private void jButton2ActionPerformed(java.awt.event.ActionEvent evt) {
		dispose();
	}
	/**
	 * Pressing Enter in the field does nothing. Only the OK button applies the value.
	 */
	private void depthEditActionPerformed(java.awt.event.ActionEvent evt) {
	}
	/**
	 * Zero is accepted. A negative value keeps the dialog open after the warning. Text that is not
	 * an integer, including empty text or "3.5", makes parseInt throw, and the dialog also stays
	 * open.
	 */
	private void jButton1ActionPerformed(java.awt.event.ActionEvent evt) {
		try {
			int newDepth = Integer.parseInt(depthEdit.getText());
			if (newDepth < 0)
				JOptionPane.showMessageDialog(null,"The value of depth must be positive!","Wrong depth value",JOptionPane.WARNING_MESSAGE); 
			else {
				// Depth is static, so the new value applies to every NewJFrame right away. The
				// dialog closes only after a valid value.
				NewJFrame.depth = newDepth;
				dispose();
			}
		} catch (Exception e) {
			JOptionPane.showMessageDialog(null,"The value of depth must be integer!","Wrong depth value",JOptionPane.WARNING_MESSAGE); 
		}
	}
	public static void main(String args[]) {
		java.awt.EventQueue.invokeLater(new Runnable() {
			public void run() {
				// This runs the dialog on its own for testing, with a throwaway parent frame.
				new JDepthDialog(new javax.swing.JFrame(), true).setVisible(true);
			}
		});
	}
	private javax.swing.JButton jButton1;
	private javax.swing.JButton jButton2;
	private javax.swing.JLabel jLabel1;
	private javax.swing.JTextField depthEdit;
}
