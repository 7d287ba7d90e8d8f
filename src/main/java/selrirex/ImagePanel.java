package selrirex;

import javax.swing.JPanel;

/**
 * The panel that holds the unfolding, property and coverability stages of the main frame.
 */
public class ImagePanel extends JPanel {

	private static final long serialVersionUID = 1L;
}
