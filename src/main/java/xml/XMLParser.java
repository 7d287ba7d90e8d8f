package xml;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;

import javax.xml.parsers.DocumentBuilder;
import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.parsers.ParserConfigurationException;
import javax.xml.transform.Transformer;
import javax.xml.transform.TransformerException;
import javax.xml.transform.TransformerFactory;
import javax.xml.transform.dom.DOMSource;
import javax.xml.transform.stream.StreamResult;

import org.w3c.dom.Document;
import org.w3c.dom.NamedNodeMap;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;
import org.xml.sax.SAXException;

import types.Algorithm;
import types.Label;

/**
 * Parsing XML file and save containing informations.
 */
public class XMLParser
{
	private ArrayList<Algorithm> algos;
	private HashMap<String, String> globals;
	private Node root;
	private String url;
	
	/**
	 * @param url path to xml file
	 * @throws SAXException
	 * @throws IOException
	 * @throws ParserConfigurationException
	 */
	public XMLParser(String url) throws SAXException, IOException, ParserConfigurationException
	{
		algos = new ArrayList<Algorithm>();
		globals = new HashMap<String,String>();
		
		DocumentBuilderFactory dbFactory = DocumentBuilderFactory.newInstance();
		// do not resolve external entities
		dbFactory.setFeature("http://xml.org/sax/features/external-general-entities", false);
		dbFactory.setFeature("http://xml.org/sax/features/external-parameter-entities", false);
		DocumentBuilder dBuilder = dbFactory.newDocumentBuilder();
		Document doc = dBuilder.parse(url);
		// The root is the document element, so a doctype, comment or processing instruction may
		// come before it.
		root = doc.getDocumentElement();
		parseGlobals();
		parseAlgorithms();
		this.url = url;
	}
	

	/**
	 * Search for given childnode in given node
	 * 
	 * @param node			node
	 * @param childNodeName	name of child node
	 * 
	 * @return				node if exists otherwise null
	 */
	private Node getChildrenNode(Node node, String childNodeName)
	{
		// Only direct children are searched, and among duplicate names the first one wins.
		NodeList childs = node.getChildNodes();
		for(int i = 0; i < childs.getLength(); i++)
		{
			if(childs.item(i).getNodeName() == childNodeName)
				return childs.item(i);
		}
		return null;
	}
	
	/**
	 * Searches for a given attribute in given node
	 * 
	 * @param node	node
	 * @param attr	name of attribute
	 * 
	 * @return 		value of given attribute in given node
	 */
	private String getAttribute(Node node, String attr)
	{
		// The node and the attribute must both exist, because getNamedItem returns null for a
		// missing attribute and this line then throws NullPointerException.
		return node.getAttributes().getNamedItem(attr).getNodeValue(); 
	}
	
	/**
	 * Saves all globals and their values into a HashMap.
	 */
	public void parseGlobals()
	{
		// Globals must exist under the root, and each child element needs a val attribute. If a
		// name repeats, the later value is kept.
		ArrayList<Node> globs = getAllChilds(getChildrenNode(root,"Globals"));
		Iterator<Node> it = globs.iterator();
		while(it.hasNext())
		{
			Node n = it.next();
			globals.put(n.getNodeName(), getAttribute(n, "val")); 
		}
	}
	
	/**
	 * Getter method for all child nodes
	 * 
	 * @param node	node
	 * 
	 * @return 		list of all child nodes
	 */
	private ArrayList<Node> getAllChilds(Node node)
	{
		ArrayList<Node> current = new ArrayList<Node>();
		Node childNode = node.getFirstChild();
		// Every child is visited, the last one too.
		while(childNode != null)
		{
			// Only elements are kept, so text and comment nodes are dropped.
			if(childNode.getNodeType() == Node.ELEMENT_NODE)
				current.add(childNode);
			childNode = childNode.getNextSibling();
		}
		return current;
	}
	/**
	 * Getter method for all child nodes with the same name
	 * 
	 * @param node		node
	 * @param nodeName	name of nodes we are looking for
	 * 
	 * @return 			list of all nodes with given name
	 */
	private ArrayList<Node> getAllChilds(Node node, String nodeName)
	{
		ArrayList<Node> current = new ArrayList<Node>();
		Node childNode = node.getFirstChild();
		while(childNode != null)
		{
			if(childNode.getNodeName() == nodeName)
				current.add(childNode);
			childNode = childNode.getNextSibling();
		}
		return current;
	}
	
	
	/**
	 * Stores all algorithms of parsed xml file.
	 */
	public void parseAlgorithms()
	{
		// Each label needs a name attribute and default, info and expert children, or parsing
		// throws.
		ArrayList<Node> current = getAllChilds(getChildrenNode(root,"Algorithms_DB"),"algorithm");
		Iterator<Node> it = current.iterator();
		while(it.hasNext())
		{
			Node n = it.next();
			Algorithm algo = new Algorithm();
			algo.name = getAttribute(n,"name");
			algo.reusable = Boolean.parseBoolean(getAttribute(n,"reusable"));
			ArrayList<Node> labelNodes = getAllChilds(n, "label");
			Iterator<Node> it2 = labelNodes.iterator();
			while(it2.hasNext())
			{
				Node ln = it2.next();
				Label label = new Label();
				label.name = getAttribute(ln,"name");
				label.defAlgorithm = getAttribute(getChildrenNode(ln, "default"),"algorithm");
				label.info = getChildrenNode(ln, "info").getTextContent();
				label.expert = Boolean.parseBoolean(getAttribute(getChildrenNode(ln, "expert"),"status"));
				algo.labels.add(label);
			}
			algos.add(algo);
		}
	}

	/**
	 * @return algorithms
	 */
	public ArrayList<Algorithm> getAlgorithms() 
	{
		// This returns the internal list rather than a copy, so changes made through it change
		// parser state.
		return algos;
	}

	/**
	 * @return globals
	 */
	public HashMap<String,String> getGlobals() 
	{
		return globals;
	}
	
	/**
	 * changes the value of attribute "val" of a given global in given root document.
	 * @param global	global
	 * @param value		new value 
	 * @throws TransformerException
	 * @throws Error
	 */
	public void changeGlobalValue(String global, String value) throws TransformerException, Error {
		// Only the DOM changes, and the globals map keeps its parsed values. An unknown name
		// changes nothing.
		ArrayList<Node> current = getAllChilds(getChildrenNode(root,"Globals"));
		for(int i=0; i< current.size(); i++){
			if(current.get(i).getNodeName().equals(global))
				current.get(i).getAttributes().getNamedItem("val").setNodeValue(value);
		}
	}
	
	/**
	 * changes the value of attribute "algorithm" of a given algorithm label in given root document.
	 * @param name		algorithm name
	 * @param label		label
	 * @param value		new value 
	 * @throws TransformerException
	 * @throws Error
	 */
	public void changeDefAlgorithm(String name, String label, String value) throws TransformerException, Error {
		ArrayList<Node> current = getAllChilds(getChildrenNode(root,"Algorithms_DB"));
		for(int i=0; i< current.size(); i++){
			if(name.equals(this.getAttribute(current.get(i), "name"))){
				// Every element child of the algorithm is treated as a label and needs a name
				// attribute. The label's first default child must also exist.
				ArrayList<Node> labels = getAllChilds(current.get(i));
				for(int j=0; j<labels.size(); j++){
					if(this.getAttribute(labels.get(j),"name").equals(label)){
						getAllChilds(labels.get(j),"default").get(0).getAttributes().getNamedItem("algorithm").setNodeValue(value);
					}
				}
			}
		}
	}
	
	/**
	 * changes the value of attribute "reusable" of a given algorithm in given root document.
	 * @param name		algorithm name
	 * @param in	 	either set or reset the reusable flag
	 */
	public void setReusable(String name, boolean in){
		// Only the document changes, and the Algorithm objects built by parseAlgorithms keep their
		// old reusable flag.
		ArrayList<Node> current = getAllChilds(getChildrenNode(root,"Algorithms_DB"));
		for(int i=0; i< current.size(); i++){
			if(name.equals(this.getAttribute(current.get(i), "name"))){
				NamedNodeMap attrs = current.get(i).getAttributes();
				if(in){
					attrs.getNamedItem("reusable").setNodeValue("true");
				}else{
					attrs.getNamedItem("reusable").setNodeValue("false");
				}
			}
		}
	}
	
	/**
	 * Writes the document into given xml file
	 * @throws TransformerException
	 * @throws Error
	 */
	public void writeXmlFile() throws TransformerException, Error{
		// Overwrites the file at url with the whole document, including all pending changes.
		Document doc = root.getOwnerDocument();
		DOMSource source = new DOMSource(doc);
		File f = new File(url);
		StreamResult result = new StreamResult(f);
		Transformer xformer = TransformerFactory.newInstance().newTransformer();
		xformer.transform(source, result);
		}
	
	public String toString()
	{
		String str = "";
        // Globals are listed in HashMap order, which is unspecified.
        Object[] keys = globals.keySet().toArray();
        for (Object key : keys)
        {
        	str = str.concat(key + ": " + globals.get(key) + "\n");
        }
        Iterator<Algorithm> it = algos.iterator();
		while(it.hasNext())
		{
        	str = str.concat("\t" + it.next() + "\n");
		}
		return str;
	}
}
