package selrirex;

import java.io.BufferedReader;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStreamReader;

import javax.swing.JScrollBar;
import javax.swing.JTextArea;

/**
 * Runs one external viewer, or a conversion chain ending in a viewer, per thread, chosen by the
 * index given to the constructor. setTextOutput and setScrollBar must be called before start,
 * since every step writes its messages there.
 */
public class JViewer  extends Thread {
    
    private JTextArea text_output;
    private JScrollBar scrollBar;
    /**
     * Holds the most recently started process. Each step overwrites it, so after a chain only the
     * final viewer process is reachable.
     */
    public Process p;
    private int index;
    private boolean demo;
    private int version;
    
    /**
     * Creates a viewer thread for the view selected by n
     */
    public JViewer(int n) {
	index = n;
	version = 0;
    }
    
    /**
     * Sets the Demo value
     */
    public void setDemo(boolean d){
	demo=d;
    }
    
    /**
     * Sets the Augur version
     */
    public void setVersion(int i){
	version = i;
    }
    
    /**
     * Indices 0 and 8 both show the hypergraph, and 1 and 9 both show the Petri net. Indices 2, 10
     * and 11 open help documents 1 to 3. Any other index does nothing.
     */
    public void run() {
	switch(index){
	case 0:
	    ShowHypergraph();
	    break;
	case 1:
	    ShowPetriNet();
	    break;
	case 2:
	    showHelp(1);
	    break;
	case 3:
	    ShowXML(NewJFrame.pathGTXL);
	    break;
	case 4:
	    ShowXML(JOptionDialog.work_path+NewJFrame.GXLname);
	    break;
	case 5:
	    ShowText(JOptionDialog.work_path+"transpath");
	    break;
	case 6:
	    ShowText(JOptionDialog.work_path+"marking");
	    break;
	case 7:
	    ShowGTS();
	    break;
	case 8:
	    ShowHypergraph();
	    break;
	case 9:
	    ShowPetriNet();
	    break;
	case 10:
	    showHelp(2);
	    break;
	case 11:
	    showHelp(3);
	    break;
	}
    }
    
    public void showHelp(int num){
	// augur_path is joined to the file name with no separator, so it must end with one, e.g.
	// "/opt/augur/" + "doc/gui.ps".
	String augur = JOptionDialog.augur_path;
	try{
	    String[] viewer;
	    String filename = "";
	    if(num==1){filename = "doc/augur_1.ps";}
	    else if(num==2){filename = "doc/abstref_doc.ps";}
	    else if(num==3){filename = "doc/gui.ps";}
	    
	    /*Open the doc file with the PS-Viewer*/
	    
	    viewer = new String[] {JOptionDialog.ps_viewer, augur+filename};
	    // Each path is one argument, spaces and all.
	    p = Runtime.getRuntime().exec(viewer);
	    
	    
	    //Print Error Messages
	    BufferedReader err = new BufferedReader
		(new InputStreamReader(p.getErrorStream()));
	    String msg = null;
	    // readLine blocks until the viewer writes or closes its error stream, so this thread lives
	    // as long as the viewer window.
	    while((msg = err.readLine())!=null){
		text_output.append(msg+"\n");
		scrollBar.setValue(scrollBar.getMaximum());
	    }
	} catch (IOException e){
	    // setText replaces everything shown so far rather than appending to it.
	    text_output.setText("Error during showHelp\n");
	    scrollBar.setValue(scrollBar.getMaximum());
	}
	return;
    }
    
    /**
     * Calls dot to convert the PetriNet of the particular example
     * in the Output/work Directory to a PS-File
     * and calls the PS-Viewer to show it:
     */
    public void ShowPetriNet(){
	String work_path= JOptionDialog.work_path; 
	try{
    
	    // Get PNname:
	    if(demo ) work_path = JOptionDialog.work_path;
	    String pn_file = work_path+NewJFrame.PNname;
	    // In demo mode the fixed Demo_out.xml replaces the net named by NewJFrame.PNname.
	    if(demo ) pn_file = JOptionDialog.work_path+"Demo_out.xml";
	    
	    // Write temporarily to $(basename).ps:
	    String basename = "out";	 
	    // Once NewJFrame.counter is positive, the files become out_2.pn and out_2.pn.ps, so they
	    // do not overwrite those of the first run.
	    if(NewJFrame.counter>0){basename = basename + "_2";}
	    
	    
	    FileOutputStream fostream = null;
	    // Each path is one argument, spaces and all.
	    String[] command=null;
        
	    // Version 2 lets augur write the PostScript directly. Otherwise pg2neato produces a graph
	    // description that dot turns into PostScript.
	    if(version==2){
		command = new String[] {JOptionDialog.augur_path+"bin/augur", "-sc=pn2ps", "-db="+JOptionDialog.database, pn_file, work_path+basename+".pn.ps"};
		System.out.println(String.join(" ", command));
                    
		p = Runtime.getRuntime().exec(command);
		// Print standard out debug
		BufferedReader out = new BufferedReader
		    (new InputStreamReader(p.getInputStream()));
		// Print Error Messages
		BufferedReader err = new ErrorReader(p);
		String msg = null;
		// Standard output is drained to its end before the next command starts, so the next step
		// begins only after this tool has closed its output.
		while((msg = out.readLine())!=null){
		    text_output.append(msg+"\n");
		    scrollBar.setValue(scrollBar.getMaximum());
		}
		while((msg = err.readLine())!=null){
		    text_output.append(msg+"\n");
		    scrollBar.setValue(scrollBar.getMaximum());
		}
                    
	    }
	    else{
		command = new String[] {JOptionDialog.augur_path+"bin/pg2neato", "-pn", pn_file};    
		fostream= new FileOutputStream(work_path+basename+".pn");
		p = Runtime.getRuntime().exec(command);
		// Print standard out debug
		BufferedReader out = new BufferedReader
		    (new InputStreamReader(p.getInputStream()));
		// Print Error Messages
		BufferedReader err = new ErrorReader(p);
		String msg = null;
		// The graph text goes into the .pn file instead of the text area, because dot reads it
		// from there.
		while((msg = out.readLine())!=null){
		    fostream.write((msg+"\n").getBytes());
		}
		while((msg = err.readLine())!=null){
		    text_output.append(msg+"\n");
		    scrollBar.setValue(scrollBar.getMaximum());
		}
                
		//Convert to PS with dot
		fostream.close();
		command = new String[] {"dot", "-Tps", "-Goverlap=false", work_path+basename+".pn"};
		fostream= new FileOutputStream(work_path+basename+".pn.ps");                
		p = Runtime.getRuntime().exec(command);
		// Print standard out debug
		out = new BufferedReader
		    (new InputStreamReader(p.getInputStream()));
		// Print Error Messages
		err = new ErrorReader(p);
		msg = null;
		while((msg = out.readLine())!=null){
		    fostream.write((msg+"\n").getBytes());
		}
		fostream.close();
		while((msg = err.readLine())!=null){
		    text_output.append(msg+"\n");
		    scrollBar.setValue(scrollBar.getMaximum());
		}
	    }
	    
	    //Show it with ps-viewer
	    fostream = null;
	    // Both branches leave the result at the same .pn.ps path, which the viewer opens.
	    command = new String[] {JOptionDialog.ps_viewer, work_path+basename+".pn.ps"};
	    p = Runtime.getRuntime().exec(command);
	    // Print Error Messages
	    BufferedReader err = new BufferedReader
		(new InputStreamReader(p.getErrorStream()));
	    String msg = null;
	    
	    while((msg = err.readLine())!=null){
		text_output.append(msg+"\n");
		scrollBar.setValue(scrollBar.getMaximum());
	    }
	} catch (IOException e){ text_output.setText("Error while converting to Neato\n"); scrollBar.setValue(scrollBar.getMaximum());}
	return;
    }
    
    /**
     * Calls neato to convert the Hypergraph of the particular example
     * in the Output/work Directory to a PS-File
     * and calls the PS-Viewer to show it:
     */
    public void ShowHypergraph(){
	String work_path= JOptionDialog.work_path; 
	try{
	    
	    String hg_file = work_path+NewJFrame.HGname;
	    // In demo mode the hypergraph file is picked by JTestUnfolder.counter, e.g. counter 3
	    // gives out_3.xml.
	    if(demo) hg_file = work_path+"out_"+Integer.toString(JTestUnfolder.counter)+".xml";
	    
	    // Write temporarily to $(basename).ps:
	    String basename = "out";	 
	    
	    FileOutputStream fostream = null;
	    // Each path is one argument, spaces and all.
	    String[] command=null;
	    
	    if(version==2){
		command = new String[] {JOptionDialog.augur_path+"bin/augur", "-sc=hg2ps", "-db="+JOptionDialog.database, hg_file, work_path+basename+".hg.ps"};
		p = Runtime.getRuntime().exec(command);
		System.out.println(String.join(" ", command));
                    
		// Print standard out debug
		BufferedReader out = new BufferedReader
		    (new InputStreamReader(p.getInputStream()));
		// Print Error Messages
		BufferedReader err = new ErrorReader(p);
		String msg = null;
		while((msg = out.readLine())!=null){
		    text_output.append(msg+"\n");
		    scrollBar.setValue(scrollBar.getMaximum());
		}
		while((msg = err.readLine())!=null){
		    text_output.append(msg+"\n");
		    scrollBar.setValue(scrollBar.getMaximum());
		}
                    
	    }
	    else{
		command = new String[] {JOptionDialog.augur_path+"bin/pg2neato", "-hg", hg_file};    
		// This literal name must equal basename+".hg", which neato reads below.
		fostream= new FileOutputStream(work_path+"out.hg");
		System.out.println(String.join(" ", command));
		p = Runtime.getRuntime().exec(command);
		// Print standard out debug
		BufferedReader out = new BufferedReader
		    (new InputStreamReader(p.getInputStream()));
		// Print Error Messages
		BufferedReader err = new ErrorReader(p);
		String msg = null;
		while((msg = out.readLine())!=null){
		    fostream.write((msg+"\n").getBytes());
		}
		while((msg = err.readLine())!=null){
		    text_output.append(msg+"\n");
		    scrollBar.setValue(scrollBar.getMaximum());
		}
                
		//Convert to PS with Neato
		fostream.close();
		// Hypergraphs are laid out with neato here, while Petri nets use dot.
		command = new String[] {"neato", "-Tps", "-Goverlap=false", work_path+basename+".hg"};
		fostream= new FileOutputStream(work_path+basename+".hg.ps");
		System.out.println(String.join(" ", command));
		p = Runtime.getRuntime().exec(command);
		// Print standard out debug
		out = new BufferedReader
		    (new InputStreamReader(p.getInputStream()));
		// Print Error Messages
		err = new ErrorReader(p);
		msg = null;
		while((msg = out.readLine())!=null){
		    fostream.write((msg+"\n").getBytes());
		}
		fostream.close();
		while((msg = err.readLine())!=null){
		    text_output.append(msg+"\n");
		    scrollBar.setValue(scrollBar.getMaximum());
		}
	    }
	    
	    //Show it with ps-viewer
	    fostream = null;
	    command = new String[] {JOptionDialog.ps_viewer, work_path+basename+".hg.ps"};
	    p = Runtime.getRuntime().exec(command);
	    // Print Error Messages
	    BufferedReader err = new BufferedReader
		(new InputStreamReader(p.getErrorStream()));
	    String msg = null;
	    
	    while((msg = err.readLine())!=null){
		text_output.append(msg+"\n");
		scrollBar.setValue(scrollBar.getMaximum());
	    }
	} catch (IOException e){ text_output.setText("Error while converting to Neato\n"); scrollBar.setValue(scrollBar.getMaximum());}
	return;
    }
    
    /**
     * Calls the PS-Viewer to visualize the Graph grammar rules of the current example.
     */
    public void ShowGTS(){
	String work_path= JOptionDialog.work_path;
	String file_name = NewJFrame.pathGTXL;
	try{
	    // In demo mode the rules come from JDemoFrame.demoGTXL instead of NewJFrame.pathGTXL.
	    if(demo){ work_path = JOptionDialog.work_path; file_name = JDemoFrame.demoGTXL;}
	    
	    // Each path is one argument, spaces and all, and quoted in the scripts.
	    String[] command=null;
	    String scriptname = null;
	    FileOutputStream fostream = null;
	    
	    
	    if(version==2){
		// exec runs no shell, so the cd and the command go into rules.sh, which is run by bash.
		// The relative name rules.ps then resolves inside work_path.
		String bashcommand = "cd '" + work_path +"' \n '"+
		    JOptionDialog.augur_path+"bin/augur' -sc=rules2ps '-db="
		    +JOptionDialog.database+"' '"+file_name+"' rules.ps";
		
		scriptname=work_path+"rules.sh";
		fostream= new FileOutputStream(scriptname);
		fostream.write((bashcommand).getBytes());
		fostream.close();
		p = Runtime.getRuntime().exec(new String[] {"bash", scriptname});
		
		// Print standard out debug
		BufferedReader out = new BufferedReader
		    (new InputStreamReader(p.getInputStream()));
		// Print Error Messages
		BufferedReader err = new ErrorReader(p);
		String msg = null;
		while((msg = out.readLine())!=null){
		    text_output.append(msg+"\n"); scrollBar.setValue(scrollBar.getMaximum());
		}
		while((msg = err.readLine())!=null){
		    text_output.append(msg+"\n"); scrollBar.setValue(scrollBar.getMaximum());
		}
	    }
	    else{
		//Get the LaTeX Form
		command = new String[] {JOptionDialog.augur_path+"bin/rules2LaTex", "-size="+NewJFrame.size,
		    String.valueOf(file_name), work_path+"rules.tex"};
		// rules2LaTex writes rules.tex under work_path. The script below then runs latex and dvips
		// there, giving rules.ps.
		System.out.println(String.join(" ", command));
		p = Runtime.getRuntime().exec(command);
		// Print standard out debug
		BufferedReader out = new BufferedReader
		    (new InputStreamReader(p.getInputStream()));
		// Print Error Messages
		BufferedReader err = new ErrorReader(p);
		String msg = null;
		while((msg = out.readLine())!=null){
		    text_output.append(msg+"\n"); scrollBar.setValue(scrollBar.getMaximum());
		}
		while((msg = err.readLine())!=null){
		    text_output.append(msg+"\n"); scrollBar.setValue(scrollBar.getMaximum());
		}
		
		// Each command sits on its own script line. dvips must follow latex because it reads the
		// rules.dvi that latex produces.
		String bashcommand = "cd '" + work_path +"' \n latex rules.tex \n dvips -o rules.ps rules.dvi" ;
		scriptname=work_path+"rules.sh";
		fostream= new FileOutputStream(scriptname);
		fostream.write((bashcommand).getBytes());
		fostream.close();
		
		p = Runtime.getRuntime().exec(new String[] {"bash", scriptname});
		
		// Print standard out debug
		out = new BufferedReader
		    (new InputStreamReader(p.getInputStream()));
		// Print Error Messages
		err = new ErrorReader(p);
		msg = null;
		while((msg = out.readLine())!=null){
		    text_output.append(msg+"\n"); scrollBar.setValue(scrollBar.getMaximum());
		}
		while((msg = err.readLine())!=null){
		    text_output.append(msg+"\n"); scrollBar.setValue(scrollBar.getMaximum());
		}
	    }
	    fostream = null;
	    
	    // Both branches leave rules.ps in work_path.
	    command = new String[] {JOptionDialog.ps_viewer, work_path+"rules.ps"};
	    p = Runtime.getRuntime().exec(command);
	    
	    
	    // Print Error Messages
	    BufferedReader err = new BufferedReader
		(new InputStreamReader(p.getErrorStream()));
	    String msg = null;
	    while((msg = err.readLine())!=null){
		text_output.append(msg+"\n"); scrollBar.setValue(scrollBar.getMaximum());
	    }
	} catch (IOException e){text_output.setText("Error while converting the rules\n"); scrollBar.setValue(scrollBar.getMaximum());}
	return;
    }
    
    /**
     * starts the xml-viewer for the xml file located in path
     */
    public void ShowXML(String path){
	try{
	    //Start the xml viewer
	    String[] command = {JOptionDialog.xml_viewer, String.valueOf(path)};
	    // As with the other viewers, this thread waits until the XML viewer closes its error
	    // stream.
	    p = Runtime.getRuntime().exec(command);
	    // Print Error Messages
	    BufferedReader err = new BufferedReader
		(new InputStreamReader(p.getErrorStream()));
	    String msg = null;
	    while((msg = err.readLine())!=null){
		text_output.append(msg+"\n"); scrollBar.setValue(scrollBar.getMaximum());
	    }
	} catch (IOException e){text_output.setText("Error while viewing XML file \n"); scrollBar.setValue(scrollBar.getMaximum());}
	return;
    }
    
    /**
     * Shows up a textviewer for file located at path
     */
    public void ShowText(String path){
	try{
	    //Start the text viewer
	    String[] command = {JOptionDialog.text_viewer, path};
	    p = Runtime.getRuntime().exec(command);
	    // Print Error Messages
	    BufferedReader err = new BufferedReader
		(new InputStreamReader(p.getErrorStream()));
	    String msg = null;
	    while((msg = err.readLine())!=null){
		text_output.append(msg+"\n"); scrollBar.setValue(scrollBar.getMaximum());
	    }
	} catch (IOException e){text_output.setText("Error while viewing XML file \n"); scrollBar.setValue(scrollBar.getMaximum());}
    }
    
    /**
     * sets the Textoutput
     */
    public void setTextOutput(JTextArea jt){
	text_output=jt;
    }
    
    public void setScrollBar(JScrollBar sb){
	scrollBar=sb;
    }
    
    
}
