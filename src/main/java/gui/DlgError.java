package gui;

import java.awt.BorderLayout;
import java.awt.GridLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JButton;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JPanel;

/**
 * This dialog can be called for the occurence of an error
 * when a dialog window should not be called.
 */
public class DlgError extends CustDialog implements ActionListener{
	public static final long serialVersionUID = 0;
	
	/**
	 * initiation of the error dialog
	 * @param err String containing error report
	 */
	public DlgError(String err){
		// The constructor shows the dialog itself, so callers only need to create it.
		super();
		setTitle("Error");
		setLayout(new BorderLayout());
		// The whole message goes into a single JLabel, and the dialog is sized to fit it.
		add(new JLabel(err),BorderLayout.CENTER);
		JButton button = new JButton("OK");
		button.addActionListener(this);
		JPanel panel = new JPanel(new GridLayout(1,2));
		panel.add(new JLabel(""));
		panel.add(button);
		add(panel,BorderLayout.SOUTH);
		setDefaultCloseOperation(JFrame.DISPOSE_ON_CLOSE);
		setVisible(true);
		pack();
	}
	
	/**
	 * disposes the dialog
	 */
	@Override
	public void actionPerformed(ActionEvent evt){
		dispose();
	}
}
