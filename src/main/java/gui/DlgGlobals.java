/*
 * Shows the parser's global settings as three checkboxes and four number fields, prefilled from
 * the parser's globals map when the dialog is built. On OK, actionPerformed first refuses the
 * Attributed flag if any algorithm's scenario_cover label defaults to metricff_scenario or
 * reachability_analyse, then refuses non-integer fields, and only then writes each value into the
 * parser's document through changeGlobalValue and saves it with writeXmlFile. Writes go to the
 * document nodes, not to the globals map read at construction. Cancel, closing the window, and
 * every completed or failed save end in dispose.
 */
package gui;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.GridLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;

import javax.swing.BorderFactory;
import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JTextField;

import types.Algorithm;
import types.Label;

import xml.XMLParser;

/**
 * Dialog to edit global parameters
 */
public class DlgGlobals extends CustDialog implements ActionListener
{

	private static final long serialVersionUID = 1L;
	private HashMap<String,String> globals;
	private JButton 				ok = new JButton("OK");
	private JButton 				cancel = new JButton("Cancel");
	private XMLParser 				parser;
	/**
	 * Index 0 holds coloured, 1 full_coverability_graph and 2 red; actionPerformed relies on this
	 * order.
	 */
	private JCheckBox [] boxes = new JCheckBox[3];
	/**
	 * Index 0 holds depth, 1 attr_ref_count, 2 maxstep and 3 unfdepth, whose sign also decides
	 * nfold.
	 */
	private JTextField [] fields = new JTextField[4];

	/**
	 * Constructor
	 * 
	 * @param parser	parser
	 */
	public DlgGlobals(XMLParser parser) 
	{
		super();
		setTitle("Globals");
	    // The globals must be fetched before the layout is built, since createAugurLayout reads
	    // them to prefill the controls.
	    globals = parser.getGlobals();
	    this.parser = parser;	
		this.createAugurLayout();
		this.setResizable(false);
		this.setDefaultCloseOperation(JFrame.DISPOSE_ON_CLOSE);
		// Packing before centering lets setLocationRelativeTo work with the final size.
		pack();
		this.setLocationRelativeTo(null);
		this.setVisible(true); 
	}

	/**
	 * Create dialog
	 */
	private void createAugurLayout() 
	{
		// A missing boolean key parses as false, so its box starts unchecked; a missing or
		// non-numeric integer key makes parseInt throw, and the dialog is never built.
		boolean fg = 		Boolean.parseBoolean(globals.get("full_coverability_graph"));
		boolean col = 		Boolean.parseBoolean(globals.get("coloured"));
		boolean red = 		Boolean.parseBoolean(globals.get("red"));
		int arc = 			Integer.parseInt(globals.get("attr_ref_count"));
		int maxstep = 		Integer.parseInt(globals.get("maxstep"));
		int unfdepth = 		Integer.parseInt(globals.get("unfdepth"));
		int depth = 		Integer.parseInt(globals.get("depth"));
		boolean nfold = 	Boolean.parseBoolean(globals.get("nfold"));
		
		JPanel main_frame = new JPanel();
		JPanel toolbar = new JPanel();	
		toolbar.setPreferredSize(new Dimension(380, 180));
		main_frame.setBorder(BorderFactory.createEmptyBorder(12, 3, 0, 3));
		toolbar.setBorder(BorderFactory.createLoweredBevelBorder());
		main_frame.add(toolbar);
		
		JPanel toolbar_2 = new JPanel(new BorderLayout());
		toolbar_2.setBorder(BorderFactory.createEmptyBorder(10, 2, 1, 2));
		toolbar.add(toolbar_2);
		
		JPanel checkbox = new JPanel(new GridLayout(3, 1));
		JPanel textfields = new JPanel(new GridLayout(4, 2));
		
		toolbar_2.add(checkbox, BorderLayout.WEST);
		toolbar_2.add(textfields, BorderLayout.EAST);
		
		checkbox.setBorder(BorderFactory.createLoweredBevelBorder());
		checkbox.add(boxes[0] = new JCheckBox("Attributed", col));
		checkbox.add(boxes[1] = new JCheckBox("Full Cov. Graph", fg));
		checkbox.add(boxes[2] = new JCheckBox("Irredundancy", red));

		textfields.setBorder(BorderFactory.createLoweredBevelBorder());
		textfields.add(new JLabel("Depth"));
		textfields.add(fields[0] = new JTextField(String.valueOf(depth)));
		fields[0].setHorizontalAlignment(JTextField.RIGHT);
		textfields.add(new JLabel("Attr. Ref. Count"));
		textfields.add(fields[1] = new JTextField(String.valueOf(arc)));
		fields[1].setHorizontalAlignment(JTextField.RIGHT);
		textfields.add(new JLabel("Steps (-1 if all)"));
		textfields.add(fields[2] = new JTextField(String.valueOf(maxstep)));
		fields[2].setHorizontalAlignment(JTextField.RIGHT);
		textfields.add(new JLabel("Not Fold"));
		// The Not Fold field carries both settings: with nfold true it shows unfdepth, for example
		// 3; with nfold false it shows -1 whatever unfdepth holds, which OK turns back into nfold
		// false.
		if(nfold)
			textfields.add(fields[3] = new JTextField(String.valueOf(unfdepth)));
		else
			textfields.add(fields[3] = new JTextField(String.valueOf(-1)));
		fields[3].setHorizontalAlignment(JTextField.RIGHT);
		
		JPanel jdBt = new JPanel();
		
		jdBt.setBorder(BorderFactory.createEmptyBorder(2, 4, 2, 4));
	
		JPanel pnBt = new JPanel(new BorderLayout());
		cancel.addActionListener(this);
		ok.addActionListener(this);
		pnBt.add(this.cancel, BorderLayout.EAST);
		pnBt.add(this.ok, BorderLayout.WEST);
		pnBt.add(new JLabel("        "), BorderLayout.CENTER);
		jdBt.add(pnBt);
		
		JPanel btComposant = new JPanel();
		
		btComposant.setPreferredSize(new Dimension(280, 55));
		btComposant.setBorder(BorderFactory.createRaisedBevelBorder());
		btComposant.add(jdBt);
		
		JPanel box = new JPanel();
		
		box.setBorder(BorderFactory.createEmptyBorder(10, 0, 0, 0));
		box.add(btComposant);
		toolbar_2.add(new JLabel("\t  "), BorderLayout.CENTER);
		toolbar_2.add(box, BorderLayout.SOUTH);
		
		resetFont(main_frame);
		this.add(main_frame);
	}

	/**
	 * Button listener
	 */
	public void actionPerformed(ActionEvent event)
	{
		if (event.getSource() == this.ok) 
		{
			// Attributed is refused while any scenario_cover label defaults to one of two
			// algorithms; returning here skips dispose, so the user can untick it.
			if(boxes[0].isSelected())
			{
				Iterator<Algorithm> it = parser.getAlgorithms().iterator();
				while(it.hasNext())
				{
					ArrayList<Label> labels = it.next().labels;
					Iterator<Label> it2 = labels.iterator();
					while(it2.hasNext())
					{
						Label lab = it2.next();
						if(lab.name.equals("scenario_cover"))
						{
							if(lab.defAlgorithm.equals("metricff_scenario") || lab.defAlgorithm.equals("reachability_analyse"))
							{
								JOptionPane.showMessageDialog(null, "Attributed flag can not be set by Metric FF or by LP Solve in the Marking Check (Algorithms)", "Warning", JOptionPane.ERROR_MESSAGE);
								return;
							}
						}
					}
				}
			}
			// The four fields are stored as typed once each reads as a whole number; otherwise
			// nothing changes and the dialog stays open for correction.
			try {
				// A value with surrounding spaces, such as " 3", or an empty field also fails
				// here, since Integer.parseInt accepts no whitespace.
				for(int i = 0; i < fields.length; i++)
					Integer.parseInt(fields[i].getText());
			}
			catch(NumberFormatException e)
			{
				JOptionPane.showMessageDialog(null, "Depth, Attr. Ref. Count, Steps and Not Fold must be whole numbers", "Warning", JOptionPane.ERROR_MESSAGE);
				return;
			}
			try {
				parser.changeGlobalValue("coloured", 				String.valueOf(boxes[0].isSelected()));
				parser.changeGlobalValue("full_coverability_graph", String.valueOf(boxes[1].isSelected()));
				parser.changeGlobalValue("red", 					String.valueOf(boxes[2].isSelected()));
				parser.changeGlobalValue("depth", 					fields[0].getText());
				parser.changeGlobalValue("attr_ref_count",			fields[1].getText());
				parser.changeGlobalValue("maxstep", 				fields[2].getText());
				// A value of 0 or more sets nfold true, so 4 gives unfdepth 4 and nfold true,
				// while -2 stores unfdepth -2 and nfold false.
				if(Integer.parseInt(fields[3].getText()) >= 0)
				{
					parser.changeGlobalValue("unfdepth", 				fields[3].getText());
					parser.changeGlobalValue("nfold", 	"true");
				}
				else
				{
					parser.changeGlobalValue("unfdepth", 				fields[3].getText());
					parser.changeGlobalValue("nfold", 	"false");	
				}
				// Every change above is only in memory until the whole document is written back to
				// the path it was parsed from.
				parser.writeXmlFile();
			}
			catch(Exception e) 
			{
				// After the error message the dialog still closes, so edits already applied stay
				// in the parser's document but not on disk.
				new DlgError("File could not be saved.\n Make sure the file is not write-protected.");
			}
		}
		// Reached for Cancel and after any save attempt; only the two validation returns keep the
		// dialog open.
		dispose();
	}

}
