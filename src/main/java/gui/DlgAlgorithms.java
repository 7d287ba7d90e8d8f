/*
 * Builds a settings dialog that shows, for each analysis stage, the algorithm the parser's
 * configuration currently assigns, and writes the user's choices back. The constructor reads the
 * algorithm list and global values from the XMLParser. Each create method builds one titled panel
 * whose combo box starts on the entry matching the default algorithm of one known label. On OK,
 * actionPerformed rejects unsupported or incompatible combinations and checks the numeric fields.
 * It then maps each selection back to an algorithm name per label, stores the numbers as globals
 * and writes the XML file.
 */
package gui;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.GridLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.HashMap;

import javax.swing.BorderFactory;
import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JTextField;
import javax.swing.WindowConstants;
import javax.swing.border.Border;

import types.Algorithm;
import types.Label;

import xml.XMLParser;

/**
 * The combo boxes and text fields are built by the create methods and read by actionPerformed, so
 * all of them must exist before OK can be handled.
 */
public class DlgAlgorithms extends CustDialog implements ActionListener{
	private static final long serialVersionUID = 1L;
	/**
	 * Shared by every option panel as padding of 1 pixel above and below and 7 pixels on the left
	 * and right.
	 */
	private static Border stdEmptyBorder = BorderFactory.createEmptyBorder(1, 7, 1, 7);
	/**
	 * center gets eight option panels; with the row count fixed at 2, GridLayout computes the
	 * columns as 8 / 2 = 4, so the panels fill two rows of four in creation order.
	 */
	private JPanel 
			center = new JPanel(new GridLayout(2,2)),
			south = new JPanel(),
			addingPanel = new JPanel(); 
	private JComboBox 
			findMatch, findAllMatches, 
			unfoldings, markingCheck, sponge,
			attrEngine, readers, covers;
	private JTextField 
			count;
	/**
	 * Source of the algorithm list and globals while building, and target of every change on OK.
	 */
	private XMLParser parser;
	/**
	 * Read for starting values at construction and for the coloured flag on OK; new values go
	 * through parser.changeGlobalValue, not into this map.
	 */
	private HashMap<String, String> globals;
	/**
	 * Index 0 holds the modulo base, 1 the interval start and 2 the interval end, matching the
	 * globals mod_base, interval_from and interval_to.
	 */
	private JTextField[] 
				attribute_values = new JTextField[3];
	
	/**
	 * Creates Dialog to change the chosen algorithms and global values.
	 */
	public DlgAlgorithms(final XMLParser parser){
		super();
		setTitle("Algorithms");
		addingPanel.setLayout(new BorderLayout());
		((JPanel)getContentPane()).setBorder(
				BorderFactory.createEmptyBorder(8, 8, 3, 8));
		addingPanel.setBorder(BorderFactory.createLoweredBevelBorder());
		this.add(addingPanel);
		// parser and globals must be set before the create methods run, since they read both.
		// createCoverability and createAttributeApprox parse globals with Integer.parseInt, so a
		// missing or non-numeric clear_cov_count, mod_base, interval_from or interval_to makes the
		// constructor throw NumberFormatException.
		this.parser = parser;
		globals = parser.getGlobals();
		// The call order fixes grid positions: readers, unfolding, find match and find all matches
		// fill the first row; coverability, property, marking check and attribute abstraction fill
		// the second.
		createReaders();
		createUnfolding();
		createFindMatch();
		createFindAllMatches();
		createCoverability();
		createSponge();
		createMarking();
		createAttributeApprox();
		createSouth();
		addingPanel.add(center, BorderLayout.CENTER);
		addingPanel.add(south, BorderLayout.SOUTH);
		// pack runs after every panel is added, so the window is sized to the preferred sizes of
		// all option panels and the button row.
		pack();
		setDefaultCloseOperation(WindowConstants.DISPOSE_ON_CLOSE);
	}
	
	/**
	 * creates the buttons of the dialog
	 */
	private void createSouth(){
		JPanel pl = new JPanel(new BorderLayout()), 
				pi = new JPanel(), 
				bl = new JPanel();
		pi.setBorder(BorderFactory.createEmptyBorder(4, 16, 4, 0));
		pl.setBorder(BorderFactory.createLoweredBevelBorder());
		bl.setBorder(BorderFactory.createEmptyBorder(4, 16, 4, 0));
		JButton bok = new JButton("OK"),
				bcl = new JButton("Cancel");
		// actionPerformed compares these commands; only OK applies changes, and Cancel just
		// disposes the dialog.
		bok.setActionCommand("OK");
		bcl.setActionCommand("Cancel");
		bok.addActionListener(this);
		bcl.addActionListener(this);
		bl.add(bok,BorderLayout.WEST);
		bl.add(bcl,BorderLayout.EAST);
		bl.add(new JLabel("  "),BorderLayout.CENTER);
		pl.add(bl);
		pi.add(pl);
		south.add(pi);
		resetFont(bl);
	}
	
	/**
	 * Creates the panel for the choice of reader algorithms
	 */
	private void createReaders(){
		JPanel p2 = new JPanel();
		JPanel p3 = new JPanel();
		p3.setPreferredSize(new Dimension(165,65));
		p3.setBorder(BorderFactory.createTitledBorder(
				BorderFactory.createLoweredBevelBorder(), "Readers"));
		p2.setBorder(stdEmptyBorder);
		p2.add(p3);
		// These display names must match the strings actionPerformed compares, which map back to
		// gtxl_reader, new_gtxl_reader, agg_reader and spl_reader.
		String[] items = {"GTXL Reader","New GTXL Reader","AGG Reader","SPL Reader"};
		String start_item = "GTXL Reader";
        // Scans every label named call_gtxl_reader; a default outside the three listed leaves GTXL
        // Reader. Each break leaves only the label loop of the current algorithm, so a later
        // algorithm carrying the same label can still change start_item.
        for (Algorithm alg:parser.getAlgorithms())
        	for (Label l:alg.labels)
        		if (l.name.equals("call_gtxl_reader")){
        			if ( l.defAlgorithm.equals("new_gtxl_reader") ){
        				start_item = "New GTXL Reader";
        				break;
        			} else if ( l.defAlgorithm.equals("agg_reader") ){
        				start_item = "AGG Reader";
        				break;
        			} else if ( l.defAlgorithm.equals("spl_reader") ){
        				start_item = "SPL Reader";
        			}
                	break;
				}
		readers = new JComboBox(items);
		readers.setSelectedItem(start_item);
		p3.add(readers);
		center.add(p2);
		resetFont(p2);
	}
	
	/**
	 * Creates the panel for the choice of find_match algorithm 
	 */
	private void createFindMatch(){
		JPanel p2 = new JPanel();
		JPanel p3 = new JPanel();
		p3.setPreferredSize(new Dimension(165,65));
		p3.setBorder(BorderFactory.createTitledBorder(
				BorderFactory.createLoweredBevelBorder(), "Find Match"));
		p2.setBorder(stdEmptyBorder);
		p2.add(p3);
		String[] items = {"Standard","Searchplan"};
		String start_item = "Standart";
        // Only a call_findmatch default of findmatch_by_sp moves the choice to Searchplan; any
        // other default keeps the initial value.
        for (Algorithm alg:parser.getAlgorithms())
        	for (Label l:alg.labels)
        		if (l.name.equals("call_findmatch")){
                	if ( l.defAlgorithm.equals("findmatch_by_sp") )
                		start_item = "Searchplan";
                	break;
				}
		findMatch = new JComboBox(items);
		findMatch.setSelectedItem(start_item);
		p3.add(findMatch);
		center.add(p2);
		resetFont(p2);
	}
	
	/**
	 * Creates panel for the choice of find_all_matches algorithm
	 */
	private void createFindAllMatches(){
		JPanel p2 = new JPanel();
		JPanel p3 = new JPanel();
		p3.setPreferredSize(new Dimension(165,65));
		p3.setBorder(BorderFactory.createTitledBorder(
				BorderFactory.createLoweredBevelBorder(), "Find All Matches"));
		p2.setBorder(stdEmptyBorder);
		p2.add(p3);
		String[] items = {"Standard","Searchplan"};
		String start_item = "Standard";
        // Only find_all_matches_by_sp selects Searchplan; find_all_matches, which OK writes for
        // Standard, and any unknown default keep Standard.
        for (Algorithm alg:parser.getAlgorithms())
        	for (Label l:alg.labels)
        		if (l.name.equals("call_find_all")){
                	if ( l.defAlgorithm.equals("find_all_matches_by_sp") )
                		start_item ="Searchplan";
                	break;
				}
		findAllMatches = new JComboBox(items);
		findAllMatches.setSelectedItem(start_item);
		p3.add(findAllMatches);
		center.add(p2);
		resetFont(p2);
	}
	
	/**
	 * Creates the panel for the choice of unfolding algorithm
	 */
	private void createUnfolding(){
		JPanel p2 = new JPanel();
		JPanel p3 = new JPanel();
		p3.setPreferredSize(new Dimension(165,65));
		p3.setBorder(BorderFactory.createTitledBorder(
				BorderFactory.createLoweredBevelBorder(), "Unfolding"));
		p2.setBorder(stdEmptyBorder);
		p2.add(p3);
		// No configuration is read here, so this panel always opens on Approx. Unfold, and
		// actionPerformed refuses Quick Unfold.
		String[] items = {"Approx. Unfold", "Quick Unfold"};
		String start_item = "Approx. Unfold";
		unfoldings = new JComboBox(items);
		unfoldings.setSelectedItem(start_item);
		p3.add(unfoldings);
		center.add(p2);
		resetFont(p2);
	}
	
	/**
	 * Creates the panel for the choice of coverability check algorithm
	 */
	private void createCoverability(){
		JPanel p2 = new JPanel();
		JPanel p3 = new JPanel();
		// Taller than the other panels (95 instead of 65) to fit the Incr. Count label and field
		// below the combo box.
		p3.setPreferredSize(new Dimension(165,95));
		p3.setBorder(BorderFactory.createTitledBorder(
				BorderFactory.createLoweredBevelBorder(), "Coverability Check"));
		p2.setBorder(stdEmptyBorder);
		p2.add(p3);
		String[] items = {"None","Coverability", "Incr. Coverability", "BWRA"};
		String start_item = "None";
		// Boolean.parseBoolean returns false for null and for anything but true, ignoring case, so
		// only ncov set to true skips the scan and shows None. This mirrors OK, which stores
		// ncov=true for None.
		if ( !Boolean.parseBoolean(globals.get("ncov")) ){
            for (Algorithm alg:parser.getAlgorithms())
            	for (Label l:alg.labels)
            		if (l.name.equals("call_coverability")){
                    	// Coverability and Incr. Coverability share the default coverability and
                    	// differ only in the reusable flag of the algorithm named coverability,
                    	// which OK sets to true only for Incr. Coverability. If several algorithms
                    	// carry that name, the last one in the list decides.
                    	if ( l.defAlgorithm.equals("coverability") ){
                    		boolean reuse = false;
                    		for (Algorithm al_temp:parser.getAlgorithms())
                    			if (al_temp.name.equals("coverability"))
                    				reuse = al_temp.reusable;
                    		if (reuse)
                    			start_item ="Incr. Coverability";
                    		else
                    			start_item ="Coverability";
                    		break;
                    	} else if (l.defAlgorithm.equals("bwra"))
                    		start_item ="BWRA";
                    	// Reached for bwra and for any unknown default; an unknown default leaves
                    	// None shown even though ncov is false.
                    	break;
					}
		}
		covers = new JComboBox(items);
		covers.setSelectedItem(start_item);
		p3.add(covers);
		center.add(p2);
		JLabel label = new JLabel("Incr. Count");
		// The round trip through Integer.parseInt fails on a missing or non-numeric
		// clear_cov_count and normalises the text, so a stored 05 is shown as 5.
		count = new JTextField(String.valueOf(Integer.parseInt(globals.get("clear_cov_count"))));
		count.setPreferredSize(new Dimension(50,23));
		count.setHorizontalAlignment(JTextField.RIGHT);
		p3.add(label);
		p3.add(count);
		resetFont(p2);
	}
	
	/**
	 * Creates the panel for the choice of marking check algorithm
	 */
	private void createMarking(){
		JPanel p2 = new JPanel();
		JPanel p3 = new JPanel();
		p3.setPreferredSize(new Dimension(165,65));
		p3.setBorder(BorderFactory.createTitledBorder(
				BorderFactory.createLoweredBevelBorder(), "Marking Check"));
		p2.setBorder(stdEmptyBorder);
		p2.add(p3);
		String[] items = {"Coverability", "BWRA", "Metric FF", "LP Solve"};
		String start_item = "Coverablility";
        // Maps the scenario_cover defaults bwra_scenario, metricff_scenario and
        // reachability_analyse to their entries. coverability_scenario, which OK writes for
        // Coverability, and any unknown default leave start_item at its initial value.
        for (Algorithm alg:parser.getAlgorithms())
        	for (Label l:alg.labels)
        		if (l.name.equals("scenario_cover")){
                	if ( l.defAlgorithm.equals("bwra_scenario") ){
                		start_item = "BWRA";
                		break;
                	} else if (l.defAlgorithm.equals("metricff_scenario")){
                		start_item = "Metric FF";
                		break;
                	} else if (l.defAlgorithm.equals("reachability_analyse")){
                		start_item = "LP Solve";
                	}
                	break;
				}
		markingCheck = new JComboBox(items);
		markingCheck.setSelectedItem(start_item);
		p3.add(markingCheck);
		center.add(p2);
		resetFont(p2);
	}
	
/**
 * Creates the panel for the choice of property
 */
private void createSponge(){
	JPanel p2 = new JPanel();
	JPanel p3 = new JPanel();
	p3.setPreferredSize(new Dimension(165,65));
	p3.setBorder(BorderFactory.createTitledBorder(
			BorderFactory.createLoweredBevelBorder(), "Property"));
	p2.setBorder(stdEmptyBorder);
	p2.add(p3);
	String[] items = { "Sponge (original)", "Sponge", "1st Order Logic", "Reg. Exp.-> Marking", "Reg. Exp.-> Sem. LS"};
	String start_item = "Sponge (original)";
    // Maps the scenario_sponge defaults sponge, logic_converter and reg2marking to their entries;
    // sponge_call and anything else keep Sponge (original). Reg. Exp.-> Sem. LS is never
    // preselected, because OK refuses to store it.
    for (Algorithm alg:parser.getAlgorithms())
    	for (Label l:alg.labels)
    		if (l.name.equals("scenario_sponge")){
            	if ( l.defAlgorithm.equals("sponge")){ 
            		start_item = "Sponge";
                	break;
            	} else if (l.defAlgorithm.equals("logic_converter")){
            		start_item = "1st Order Logic";
            		break;
            	} else if (l.defAlgorithm.equals("reg2marking")){
            		start_item = "Reg. Exp.-> Marking";
            	}
            	break;
			}
	sponge = new JComboBox(items);
	sponge.setSelectedItem(start_item);
	p3.add(sponge);
	center.add(p2);
	resetFont(p2);
}

/**
 * Creates the panel for attribute choice
 */
private void createAttributeApprox(){
	JPanel p2 = new JPanel();
	JPanel p3 = new JPanel();
	// Height 145 leaves room for three label and field pairs below the combo box.
	p3.setPreferredSize(new Dimension(165,145));
	p3.setBorder(BorderFactory.createTitledBorder(
				BorderFactory.createLoweredBevelBorder(), "Attribute Abstraction"));
	p2.setBorder(stdEmptyBorder);
	p2.add(p3);
	String[] items = { "No Abstraction", "Minus-Plus(0)", "Sign {-,0.+}", "Modulo", "Interval [0,N]", "Interval [M,N]"};
	String start_item = "No Abstraction";
	attrEngine = new JComboBox(items);
    // Each of the five expression_engine variants has its own entry; plain expression_engine,
    // which OK writes for No Abstraction, keeps the initial choice.
    for (Algorithm alg:parser.getAlgorithms() )
    	for (Label l:alg.labels)
    		if (l.name.equals("attribute_engine")){
    			if( l.defAlgorithm.equals("expression_engine_mod")){
    				start_item = "Modulo";
    				break;
            	}else if (l.defAlgorithm.equals("expression_engine_pn")){
            		start_item = "Interval [0,N]";
            		break;
            	}else if (l.defAlgorithm.equals("expression_engine_mp")){
            		start_item = "Minus-Plus(0)";
            		break;
            	}else if (l.defAlgorithm.equals("expression_engine_mp0")){
            		start_item = "Sign {-,0.+}";
            		break;
            	}else if (l.defAlgorithm.equals("expression_engine_mn")){
            		start_item = "Interval [M,N]";
            	}
            	break;
			}
    // All three values are parsed before any field is created, so a missing or non-numeric value
    // throws here and the constructor fails. The fields are shown whichever abstraction is
    // selected.
    int mod = Integer.parseInt(globals.get("mod_base"));
    int a = Integer.parseInt(globals.get("interval_from"));
    int b = Integer.parseInt(globals.get("interval_to"));
	attrEngine.setSelectedItem(start_item);
	p3.add(attrEngine);
	p3.add(new JLabel("Modulo Base  "));
	p3.add(attribute_values[0] = new JTextField(String.valueOf(mod)));
	attribute_values[0].setPreferredSize(new Dimension(50,23));
	attribute_values[0].setHorizontalAlignment(JTextField.RIGHT);
	p3.add(new JLabel("Interval From"));
	p3.add(attribute_values[1] = new JTextField(String.valueOf(a)));
	attribute_values[1].setPreferredSize(new Dimension(50,23));
	attribute_values[1].setHorizontalAlignment(JTextField.RIGHT);
	p3.add(new JLabel("Interval To    "));
	p3.add(attribute_values[2] = new JTextField(String.valueOf(b)));
	attribute_values[2].setPreferredSize(new Dimension(50,23));
	attribute_values[2].setHorizontalAlignment(JTextField.RIGHT);
	center.add(p2);
	resetFont(p2);
}
	
	/**
	 * Any command other than OK, here Cancel, goes straight to dispose without touching the
	 * configuration. On OK, each failed check shows a message and returns before dispose, so the
	 * dialog stays open for correction.
	 */
	@Override
	public void actionPerformed(ActionEvent evt){
		if (evt.getActionCommand().equals("OK")){
			// The checks run in this order, and only the first failing one is reported.
			if (sponge.getSelectedItem().equals("Reg. Exp.-> Sem. LS")){
				JOptionPane.showMessageDialog(null,
					    "Semi-Linear sets are not yet implemented",
					    "Warning",
					    JOptionPane.ERROR_MESSAGE);
				return;
				
			}
			if (unfoldings.getSelectedItem().equals("Quick Unfold")){
				JOptionPane.showMessageDialog(null,
					    "Quick Unfolding is not yet implemented",
					    "Warning",
					    JOptionPane.ERROR_MESSAGE);
				return;				
			}
			// With a coloured net this rule and the two below combine. 1st Order Logic needs LP
			// Solve, and LP Solve is refused when coloured is true, so 1st Order Logic cannot be
			// confirmed for such a net.
			if (sponge.getSelectedItem().equals("1st Order Logic") && 
					!markingCheck.getSelectedItem().equals("LP Solve")){
				JOptionPane.showMessageDialog(null,
					    "1st Order Logic can be analysed only with LP Solve",
					    "Warning",
					    JOptionPane.ERROR_MESSAGE);
				return;				
			}
			if (markingCheck.getSelectedItem().equals("Metric FF") &&
					Boolean.parseBoolean(globals.get("coloured"))){
				JOptionPane.showMessageDialog(null,
					    "Metric FF can not work with attributed Petri net",
					    "Warning",
					    JOptionPane.ERROR_MESSAGE);
				return;				
			}
			if (markingCheck.getSelectedItem().equals("LP Solve") &&
					Boolean.parseBoolean(globals.get("coloured"))){
				JOptionPane.showMessageDialog(null,
					    "LP Solve can not work with attributed Petri net",
					    "Warning",
					    JOptionPane.ERROR_MESSAGE);
				return;
			}
			// The parsed values are discarded; the loop only proves that all four fields hold
			// whole numbers before anything is written. For example, 12 and -3 pass, while "7 "
			// with a trailing space or 3000000000 (beyond int range) fail and leave the
			// configuration untouched.
			try {
				for (JTextField field : new JTextField[] { attribute_values[0], attribute_values[1], attribute_values[2], count })
					Integer.parseInt(field.getText());
			} catch (NumberFormatException e) {
				JOptionPane.showMessageDialog(null,
					    "The numeric values must be whole numbers",
					    "Warning",
					    JOptionPane.ERROR_MESSAGE);
				return;
			}
			try {
				// Every algorithm is visited and each label with a known name is rewritten, so a
				// label shared by several algorithms gets the same new default in all of them.
				String nameAlg = null;
				// change algorithms
				for (Algorithm alg:parser.getAlgorithms() ){
					nameAlg = alg.name;
					for (Label l:alg.labels){
						if( l.name.equals("call_gtxl_reader")){
							if (readers.getSelectedItem().equals("GTXL Reader")) 
								parser.changeDefAlgorithm(nameAlg, l.name, "gtxl_reader");
							else if (readers.getSelectedItem().equals("New GTXL Reader"))
								parser.changeDefAlgorithm(nameAlg, l.name, "new_gtxl_reader");
							else if (readers.getSelectedItem().equals("AGG Reader"))
								parser.changeDefAlgorithm(nameAlg, l.name, "agg_reader");
							else if (readers.getSelectedItem().equals("SPL Reader"))
								parser.changeDefAlgorithm(nameAlg, l.name, "spl_reader");
							else 
								new DlgError("Error occurd based on wrong reader algorithm name");
							}	
						else 
						if(l.name.equals("call_findmatch")){
							if (findMatch.getSelectedItem().equals("Standard")) 
								parser.changeDefAlgorithm(nameAlg, l.name, "findmatch");
							else if (findMatch.getSelectedItem().equals("Searchplan"))
								parser.changeDefAlgorithm(nameAlg, l.name, "findmatch_by_sp");
							else 
								new DlgError("Error occurd based on wrong findmatch algorithm name");
							}	
						else 
						if(l.name.equals("call_find_all")){
							if (findAllMatches.getSelectedItem().equals("Standard")) 
								parser.changeDefAlgorithm(nameAlg, l.name, "find_all_matches");
							else if (findAllMatches.getSelectedItem().equals("Searchplan"))
								parser.changeDefAlgorithm(nameAlg, l.name, "find_all_matches_by_sp");
							else 
								new DlgError("Error occurd based on wrong findAllMatches algorithm name");
							}	
						else 
						if(l.name.equals("call_coverability")){
							// None changes only ncov and the reusable flag and leaves the current
							// default of call_coverability in place; createCoverability then shows
							// None from ncov alone.
							if (covers.getSelectedItem().equals("None")){
								parser.changeGlobalValue("ncov", "true");
								parser.setReusable("coverability", false);
							}
							else if (covers.getSelectedItem().equals("Coverability")){
								parser.changeGlobalValue("ncov", "false");
								parser.changeDefAlgorithm(nameAlg, l.name, "coverability");
								parser.setReusable("coverability", false);
							}
							else if (covers.getSelectedItem().equals("BWRA")){
								parser.changeGlobalValue("ncov", "false");
								parser.changeDefAlgorithm(nameAlg, l.name, "bwra");
								parser.setReusable("coverability", false);
							}
							else if (covers.getSelectedItem().equals("Incr. Coverability")){
								// Writes the same default as Coverability; the reusable flag set
								// below is what tells the two apart when the dialog is opened
								// again.
								parser.changeGlobalValue("ncov", "false");
								parser.changeDefAlgorithm(nameAlg, l.name, "coverability");
								parser.setReusable("coverability", true);
							}	
							else 
								new DlgError("Error occurd based on wrong coverability algorithm name");
							}
						else 
						if(l.name.equals("scenario_cover")){
							if (markingCheck.getSelectedItem().equals("Coverability")) 
								parser.changeDefAlgorithm(nameAlg, l.name, "coverability_scenario");
							else if (markingCheck.getSelectedItem().equals("BWRA"))
								parser.changeDefAlgorithm(nameAlg, l.name, "bwra_scenario");
							else if (markingCheck.getSelectedItem().equals("Metric FF"))
								parser.changeDefAlgorithm(nameAlg, l.name, "metricff_scenario");
							else if (markingCheck.getSelectedItem().equals("LP Solve"))
								parser.changeDefAlgorithm(nameAlg, l.name, "reachability_analyse");
							else 
								new DlgError("Error occurd based on wrong coverability algorithm name");
							}
						else 
						if(l.name.equals("scenario_sponge")){
							if (sponge.getSelectedItem().equals("Sponge (original)")) 
								parser.changeDefAlgorithm(nameAlg, l.name, "sponge_call");
							else if (sponge.getSelectedItem().equals("Sponge"))
								parser.changeDefAlgorithm(nameAlg, l.name, "sponge");
							else if (sponge.getSelectedItem().equals("1st Order Logic"))
								parser.changeDefAlgorithm(nameAlg, l.name, "logic_converter");
							else if (sponge.getSelectedItem().equals("Reg. Exp.-> Marking"))
								parser.changeDefAlgorithm(nameAlg, l.name, "reg2marking");
							else 
								new DlgError("Error occurd based on wrong sponge algorithm name");
							}
						else 
						// change attribute algorithms
						if(l.name.equals("attribute_engine")){
							if (attrEngine.getSelectedItem().equals("No Abstraction")) 
								parser.changeDefAlgorithm(nameAlg, l.name, "expression_engine");
							else if (attrEngine.getSelectedItem().equals("Modulo"))
								parser.changeDefAlgorithm(nameAlg, l.name, "expression_engine_mod");
							else if (attrEngine.getSelectedItem().equals("Interval [0,N]"))
								parser.changeDefAlgorithm(nameAlg, l.name, "expression_engine_pn");
							else if (attrEngine.getSelectedItem().equals("Minus-Plus(0)"))
								parser.changeDefAlgorithm(nameAlg, l.name, "expression_engine_mp");
							else if (attrEngine.getSelectedItem().equals("Sign {-,0.+}"))
								parser.changeDefAlgorithm(nameAlg, l.name, "expression_engine_mp0");
							else if (attrEngine.getSelectedItem().equals("Interval [M,N]"))
								parser.changeDefAlgorithm(nameAlg, l.name, "expression_engine_mn");
							else 
							new DlgError("Error occurd based on wrong attribute algorithm name");
							}
				}
			}
			
		// The text fields are stored as typed, checked above to be whole numbers, because the next
		// construction of this dialog parses them with Integer.parseInt.
		parser.changeGlobalValue("mod_base", attribute_values[0].getText());
		parser.changeGlobalValue("interval_from", attribute_values[1].getText());
		parser.changeGlobalValue("interval_to", attribute_values[2].getText());
		parser.changeGlobalValue("clear_cov_count", count.getText());
		
		// The file is written only after every label and global has been changed. Any exception
		// from these changes or from the write is shown in a DlgError, and the dialog is still
		// disposed afterwards.
		parser.writeXmlFile();
			} 
			catch (Exception e) {
				new DlgError(e.toString());
			}
		}
		// Reached after Cancel, after a successful OK and after an exception, but never after a
		// failed check, which returns earlier.
		dispose();
	}
}
