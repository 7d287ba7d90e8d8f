/*
 * Holds one algorithm's name, reusable flag and labels, and writes them back out as an algorithm
 * element with each label's XML nested inside.
 */
package types;

import java.util.ArrayList;
import java.util.Iterator;

/**
 * Algorithm type
 * Groups all algorithm relevant information
 */
public class Algorithm {
	public ArrayList<Label> labels;
	public String			name;
	public boolean			reusable;
	
	public Algorithm()
	{
		labels = new ArrayList<Label>();
	}
	
	public String toString()
	{
		String str = "";
		// A null name is written as "null".
		str = str.concat("<algorithm name=\"" + Label.escape(name) + "\" reusable=\"" + reusable + "\">\n");
		Iterator<Label> it =labels.iterator();
		while(it.hasNext())
		{
			str = str.concat("\t" + it.next().toString() + "\n");
		}
		str = str.concat("</algorithm>");
		return str;
	}
}
