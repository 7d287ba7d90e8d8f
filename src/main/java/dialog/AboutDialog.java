package dialog;

import selrirex.JOptionDialog;

import java.awt.Color;
import java.awt.Rectangle;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.io.IOException;

import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JEditorPane;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTextPane;
import javax.swing.event.HyperlinkEvent;
import javax.swing.event.HyperlinkListener;
import javax.swing.text.html.HTMLDocument;
import javax.swing.text.html.HTMLEditorKit;
import javax.swing.text.html.HTMLFrameHyperlinkEvent;

/**
 * This is the About Dialog Box for AUGUR.
 */
public class AboutDialog extends JDialog {

	private static final long serialVersionUID = 1L;
	
	private JPanel jContentPane = null;
	private JButton OKButton = null;
	private JLabel LogoLabel = null;
	private JTextPane jTextPane = null;
	private JScrollPane jScrollPane = null;

	/**
	 * This is the default constructor
	 */
	public AboutDialog() {
		super();
		initialize();
	}

	/**
	 * This method initializes this
	 * 
	 */
	private void initialize() {
		this.setSize(418, 180);
		// Fixed size because every child is placed by absolute pixel bounds that assume this
		// 418x180 window.
		this.setResizable(false);
		this.setTitle("About AUGUR");
		this.setContentPane(getJContentPane());
	}

	/**
	 * This method initializes jContentPane
	 * 
	 * @return javax.swing.JPanel
	 */
	private JPanel getJContentPane() {
		if (jContentPane == null) {
			LogoLabel = new JLabel();
			LogoLabel.setBounds(new Rectangle(10, 6, 85, 121));
			// The path is absolute from the classpath root, so the image must sit in the dialog
			// package's resource folder.
			LogoLabel.setIcon(new ImageIcon(getClass().getResource("/dialog/hourglass.jpg")));
			LogoLabel.setText("");
			jContentPane = new JPanel();
			// With no layout manager, the setBounds rectangles are the final positions. The logo
			// spans x 10 to 95, and the scroll pane starts at 99.
			jContentPane.setLayout(null);
			jContentPane.setBackground(Color.white);
			jContentPane.add(getOKButton(), null);
			jContentPane.add(LogoLabel, null);
			jContentPane.add(getJScrollPane(), null);
		}
		return jContentPane;
	}

	/**
	 * This method initializes OKButton	
	 * 	
	 * @return javax.swing.JButton	
	 */
	private JButton getOKButton() {
		if (OKButton == null) {
			OKButton = new JButton();
			// Right edge is 347 + 53 = 400, lining up with the scroll pane's 99 + 301 = 400.
			OKButton.setBounds(new Rectangle(347, 123, 53, 22));
			OKButton.setText("OK");
			OKButton.addActionListener(new ActionListener() { 
				public void actionPerformed(ActionEvent e) {    
					dispose();
				}
			});
		}
		return OKButton;
	}

	/**
	 * This method initializes jTextPane	
	 * 	
	 * @return javax.swing.JTextPane	
	 */
	private JTextPane getJTextPane() {
		if (jTextPane == null) {
			jTextPane = new JTextPane();
			// Swing delivers hyperlink events only while the pane is not editable, so this is
			// needed for the link listener to fire.
			jTextPane.setEditable(false);
			// The HTML kit must be set before setPage so the loaded page is rendered as HTML.
			jTextPane.setEditorKit(new HTMLEditorKit());
			try {
				jTextPane.setPage(this.getClass().getResource("/dialog/aboutAUGUR.htm"));
			} catch (IOException e) {
				e.printStackTrace();
			}
			jTextPane.addHyperlinkListener(this.new Hyperactive());
		}
		return jTextPane;
	}

	/**
	 * This method initializes jScrollPane	
	 * 	
	 * @return javax.swing.JScrollPane	
	 */
	private JScrollPane getJScrollPane() {
		if (jScrollPane == null) {
			jScrollPane = new JScrollPane();
			jScrollPane.setBounds(new Rectangle(99, 15, 301, 102));
			jScrollPane.setViewportView(getJTextPane());
		}
		return jScrollPane;
	}

	/**
	 * Follows frame links inside the pane and opens other links in the configured web browser.
	 */
	class Hyperactive implements HyperlinkListener {
		  public void hyperlinkUpdate(HyperlinkEvent e) {
		    // Only clicks are handled; hover ENTERED/EXITED events are ignored.
		    if(e.getEventType() == HyperlinkEvent.EventType.ACTIVATED) {
		      JEditorPane pane = (JEditorPane) e.getSource();
		      // Links targeting a frame reload that frame inside this pane instead of launching a
		      // browser.
		      if(e instanceof HTMLFrameHyperlinkEvent) {
		        HTMLFrameHyperlinkEvent frameEvent = (HTMLFrameHyperlinkEvent) e;
		        HTMLDocument doc = (HTMLDocument) pane.getDocument();
		        doc.processHTMLFrameHyperlinkEvent(frameEvent);
		      } else {
		        try {
		          // The command is the browser path with the URL as its one argument. Any launch
		          // failure is only printed.
		          Runtime.getRuntime().exec(new String[] {JOptionDialog.webbrowser, e.getURL().toString()});
		        } catch(Throwable t) {
		          t.printStackTrace();
		        }
		      }
		    }
		  }
		}

}
