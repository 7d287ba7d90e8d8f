/*
 * Lets a file chooser show directories plus files whose extension after the last dot is "xml", in
 * any letter case.
 */
package selrirex;

import java.io.File;

import javax.swing.filechooser.FileFilter;

public class XMLFilter extends FileFilter {
    
    public boolean accept(File f) {
	if (f.isDirectory()) return true;
	String ext = "";
	String name = f.getName();
	int i = name.lastIndexOf('.');
	// The dot must be neither first nor last, so ".xml" and "data." get an empty extension and are
	// rejected.
	if(i>0 && i<name.length()-1){ext = name.substring(i+1).toLowerCase();}
	if(ext.equals("xml")){return true;} else {return false;}
    }
    
    public String getDescription(){
	return "XML Files";
    }
}
