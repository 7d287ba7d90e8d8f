package selrirex;

import java.awt.BorderLayout;
import java.awt.event.AdjustmentEvent;
import java.awt.event.AdjustmentListener;

import javax.swing.JPanel;
import javax.swing.JScrollBar;

public class JOutPanel extends JPanel {

	private static final long serialVersionUID = 1L;

	/** Creates a new instance of JOutPanel */
    public JOutPanel() {
        // A BorderLayout, so that the scroll bar sits at the bottom; true makes the panel
        // double-buffered.
        super(new BorderLayout(), true);
        // Value 30, visible extent 20 and range 0–300, so the value moves from 0 to 280. Each
        // click moves it by 1.
        JScrollBar as = new JScrollBar(JScrollBar.HORIZONTAL,30,20,0,300);
        as.setUnitIncrement(1);
        as.setBlockIncrement(1);
        as.addAdjustmentListener(new MyAdjustmentListener());
        add(as,BorderLayout.SOUTH);
    }
    class MyAdjustmentListener implements AdjustmentListener {
        public void adjustmentValueChanged(AdjustmentEvent e) {
            // Every scroll bar change repaints the whole panel.
            repaint();
        }
    }
}
