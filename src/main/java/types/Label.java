package types;

/**
 * Label type
 * Groups all label relevant information
 */
public class Label 
{

	public String name;
	public String defAlgorithm;
	public String info;
	public boolean expert;

	/**
	 * Emits the label layout parseAlgorithms reads back: the name attribute, then default, info
	 * and expert children.
	 */
	public String toString()
	{
		String str = "";
		str = str.concat("<label name=\"" + escape(name) + "\">\n");
		str = str.concat("\t<default algorithm=\"" + escape(defAlgorithm) + "\"/>\n");
		str = str.concat("\t<info>" + escape(info) +"</info>\n");
		str = str.concat("\t<expert status=\"" + expert + "\"/>\n"); 
		str = str.concat("</label>");
		return str;		
	}

	/**
	 * The text with the characters that XML gives a meaning to written as entities.
	 */
	static String escape(String text)
	{
		return String.valueOf(text).replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;").replace("\"", "&quot;");
	}
	
}
