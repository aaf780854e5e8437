/*
 * Builds per-user menu trees from the menubar.xml in a given directory, combining each node's
 * authority level with per-user enable overrides stored in access_authority_<userId>.xml.
 * parseMenu, parseMenuItem and parseCommand walk the XML recursively, turning elements into Menu,
 * MenuItem and Command nodes under a Menubar root. Access tables map element ids to Boolean and
 * are held in static Hashtables keyed by user id. Saving or deleting a user's file evicts that
 * user's entries so the next lookup rereads from disk.
 */
package com.samsung.nms.command;

import java.io.File;
import java.io.FileWriter;
import java.net.URL;
import java.util.Enumeration;
import java.util.Hashtable;
import java.util.Iterator;
import java.util.List;

import javax.swing.tree.DefaultMutableTreeNode;

import org.jdom.Attribute;
import org.jdom.Document;
import org.jdom.Element;
import org.jdom.input.SAXBuilder;
import org.jdom.output.Format;
import org.jdom.output.XMLOutputter;

public class CommandUtil {

    /**
     * Menubars keyed by user id; getMenubar reads from it, and changeAccessAuthority and clear
     * empty it.
     */
    static Hashtable menuContainer = new Hashtable();
    /**
     * Access tables (element id to Boolean) keyed by user id, filled by loadUserAccessAuthority
     * only when the user's file was parsed.
     */
    static Hashtable accessContainer = new Hashtable();
    
    /**
     * Replaces both tables with new empty ones, so every user is reloaded on the next lookup.
     */
    public static void clear() {
    	menuContainer = new Hashtable();
    	accessContainer = new Hashtable();
    }
    
    /**
     * Returns the menubar held for userId if present; otherwise builds a new one through
     * loadMenubar, which yields null when menubar.xml cannot be read.
     */
    public static Menubar getMenubar(String directory, String userId, int authority) {
    	if(menuContainer.containsKey(userId)) {
    		return (Menubar) menuContainer.get(userId);
    	} else {
    		return loadMenubar(directory, userId, authority);
    	}
    }
    
    /**
     * A user with no readable access file gets a fresh empty table on each call, because
     * loadUserAccessAuthority stores into accessContainer only on success.
     */
    public static Hashtable getUserAccessAuthority(String directory, String userId, int authority) {
    	
    	Hashtable authHash = new Hashtable();
    	if(accessContainer.containsKey(userId)) {
    		authHash = (Hashtable) accessContainer.get(userId);
    	} else {
    		authHash = loadUserAccessAuthority(directory, userId, authority);
    	}
    	return authHash;
    }
    
    /**
     * Evicts the user's menubar and access table so the next getMenubar or getUserAccessAuthority
     * call reloads them from the files.
     */
    public static void changeAccessAuthority(String userId) {
		if(menuContainer.containsKey(userId)) {
			menuContainer.remove(userId);
		}
		if(accessContainer.containsKey(userId)) {
			accessContainer.remove(userId);
		}
    	
    }
    
    /**
     * Ids absent from the user's table count as accessible: with no access file every id returns
     * true, while an entry stored as false returns false.
     */
    public static boolean isAccessible(String directory, String userId, int authority, String id) {
    	Hashtable accessHt = getUserAccessAuthority(directory, userId, authority);
    	
    	if(accessHt.containsKey(id)) {
    		return ((Boolean)accessHt.get(id)).booleanValue();
    	} else {
    		return true;
    	}
    }
    
    /**
     * Parses menubar.xml with an empty override table and maps the id of each attached node left
     * disabled to Boolean false; returns an empty table when the file cannot be read.
     */
    public static Hashtable getDefaultDisabledMenu(String directory, String id, int authority) {
    	Hashtable disabledMenu = new Hashtable();
    	Element menuXml = loadXmlFile(directory + "/menubar.xml");
    	if(menuXml == null) {
    		return disabledMenu;
    	}
    	Menubar menubar = new Menubar("ALL");
		List list = menuXml.getChildren();
		Iterator iter = list.iterator();
		while(iter.hasNext()) {
			Element element = (Element)iter.next();
			parseMenu(menubar, element, new Hashtable(), authority);
		}
		
		// Only nodes attached to the tree are visited, so elements dropped by the authority check
		// never appear here; entries come from enable values on attached nodes.
		Enumeration e = menubar.children();
		while(e.hasMoreElements()) {
			AbstractMenu menu = (AbstractMenu)e.nextElement();
			putDisabledMenu(menu, disabledMenu);
		}
		return disabledMenu;
    }
    
    /**
     * Writes the user's override table, extended with authority-disabled ids, to
     * access_authority_<userId>.xml, replacing any existing file, then evicts the user's cached
     * entries. A non-null table passed in is modified in place.
     */
    public static void saveUserAccessAuthority(String directory, String userId, int authority, Hashtable ht) {

    	// A null table results in saving only the ids disabled by authority.
    	if(ht == null) {
    		ht = new Hashtable();
    	}
		// Puts false for every element whose numeric authority is below the given level,
		// overwriting any true the caller set for the same id; an element with authority 1 saved
		// at level 3 is stored disabled.
		getDisabledMenu(directory, ht, authority);
		
		Element rootNode = new Element("accessAuthority");
    	
        Document myDocument = new Document(rootNode);
        
        // Each entry becomes an access element whose enable text is "true" or "false", the form
        // loadUserAccessAuthority reads back; values must be Boolean or the cast throws
        // ClassCastException.
        Enumeration keys = ht.keys();
        while (keys.hasMoreElements()) {
			String id = (String)keys.nextElement();
			Boolean enable = (Boolean)ht.get(id);
	        
	        Element newElement = new Element("access");
	        newElement.setAttribute("id", id);
	        newElement.setAttribute("enable", enable.toString());
	        rootNode.addContent(newElement);
		}
        
        try {
	        XMLOutputter outputter = new XMLOutputter();
			Format format = Format.getPrettyFormat();
			outputter.setFormat(format);
			// The same pretty-printed document goes to standard output before it is written to the
			// file.
			outputter.output(myDocument, System.out);
	        String fileName = directory + "/access_authority_" + userId + ".xml";
	        FileWriter writer = new FileWriter(fileName);
	        outputter.output(myDocument, writer);
	        writer.close();
        } catch(Exception e) {
        	// A write failure is only printed to standard error; the cache eviction below still
        	// runs.
        	System.err.println(e);
        }
       
        changeAccessAuthority(userId);
    }
    
    /**
     * Deletes the user's access file if it exists and evicts the cache, so later lookups fall back
     * to the XML and authority rules alone.
     */
    public static void removeUserAccessAuthority(String directory, String userId) {
    	String fileName = directory + "/access_authority_" + userId + ".xml";
    	File file = new File(fileName);
    	if(file.exists()) {
    		file.delete();
    		file = null;
    	}
    	changeAccessAuthority(userId);
    }
    
    /**
     * Builds a fresh Menubar root named ALL and attaches one subtree per top-level child of
     * menubar.xml, applying the user's access table; returns null if the file cannot be read.
     */
    static synchronized Menubar loadMenubar(String directory, String userId, int authority) {
    	Element menuXml = loadXmlFile(directory + "/menubar.xml");
    	if(menuXml == null) {
    		return null;
    	}
    	
    	// Loads, and may cache, the user's overrides before parsing so every node can be checked
    	// against them.
    	Hashtable userHt = getUserAccessAuthority(directory, userId, authority);
    	Menubar menubar = new Menubar("ALL");
		List list = menuXml.getChildren();
		Iterator iter = list.iterator();
		while(iter.hasNext()) {
			Element element = (Element)iter.next();
			parseMenu(menubar, element, userHt, authority);
		}
		
		return menubar;
    }
    
    /**
     * Reads each access element's id and enable into a table; Boolean.valueOf yields true only for
     * "true" ignoring case, so any other enable text becomes false.
     */
    static synchronized Hashtable loadUserAccessAuthority(String directory, String userId, int authority) {
    	Hashtable userHt = new Hashtable();
    	String fileName = directory + "/access_authority_" + userId + ".xml";
    	Element userXml = loadXmlFile(fileName);
    	if(userXml != null) {
			List list = userXml.getChildren();
			Iterator iter = list.iterator();
			while(iter.hasNext()) {
				Element element = (Element)iter.next();
				// An access element lacking id or enable makes getAttribute return null, and the
				// getValue call throws NullPointerException.
				userHt.put(element.getAttribute("id").getValue(), Boolean.valueOf(element.getAttribute("enable").getValue()));
			}
			// Stored only when the file parsed; a missing or unreadable file returns an empty
			// table that is read again on the next call.
			accessContainer.put(userId, userHt);
        }
        return userHt;
	}
	
    /**
     * Returns the root element, or null after printing the exception when the source cannot be
     * read or parsed; callers treat null as an absent file.
     */
    static Element loadXmlFile(String xmlFile) {
		Element root = null;
		try {
			SAXBuilder builder = new SAXBuilder(false);
			// external entities and DTDs are not resolved
			builder.setFeature("http://xml.org/sax/features/external-general-entities", false);
			builder.setFeature("http://xml.org/sax/features/external-parameter-entities", false);
			builder.setFeature("http://apache.org/xml/features/nonvalidating/load-external-dtd", false);
			// Paths starting with http are fetched as URLs; everything else is opened as a local
			// file.
			if(xmlFile.startsWith("http")) {
				Document doc = builder.build(new URL(xmlFile));
				root = doc.getRootElement();
			} else {
				Document doc = builder.build(new File(xmlFile));
				root = doc.getRootElement();
			}
		} catch(Exception e) {
			System.err.println(e);
		}
		
		return root;
	}
    
    /**
     * A menu (item, command) whose authority value is lower than the given authority
     * is disabled and not added to the tree.
     */
    
    static void parseMenu(DefaultMutableTreeNode treeNode, Element element, Hashtable userAccess, int authority) {

    	// The id attribute is required: if absent, getAttribute returns null and this throws
    	// NullPointerException. The id serves as user object and, through setId below, as the key
    	// for overrides.
    	Menu menu = new Menu(element.getAttribute("id").getValue());
    	Attribute attr;
    	
    	attr = element.getAttribute("authority");
    	if(attr != null) {
    		// Values that cannot be converted for authority, enable or visible are silently
    		// ignored, keeping the node's existing value.
    		try {
    			menu.setAuthority(attr.getIntValue());
		    } catch(Exception e) {
		    }
		}
    	
    	attr = element.getAttribute("enable");
    	if(attr != null) {
    		try {
    			menu.setEnable(attr.getBooleanValue());
		    } catch(Exception e) {
		    }
		}

		attr = element.getAttribute("visible");
    	if(attr != null) {
    		try {
    			menu.setVisible(attr.getBooleanValue());
		    } catch(Exception e) {
		    }
		}
		        
    	menu.setId(element.getAttribute("id").getValue());

		attr = element.getAttribute("supportNe");
		if(attr != null) {
    		menu.setSupportNe(attr.getValue());
		}
		
		attr = element.getAttribute("type");
		if(attr != null) {
    		menu.setType(attr.getValue());
		}
		
    	attr = element.getAttribute("description");
    	if(attr != null) {
    		try {
			    menu.setDescription(attr.getValue());
		    } catch(Exception e) {
		    }
		}
		
		// A node whose authority is below the caller's level is disabled and not attached, e.g.
		// authority 1 at level 3; authority 3 or 5 at level 3 passes. Its children are still
		// parsed into the detached node, so the whole subtree is dropped.
		if(menu.getAuthority() < authority) {
			menu.setEnable(false);
		} else {
			// A user override replaces the XML enable value only for nodes that passed the
			// authority check.
			if(userAccess.containsKey(menu.getId())) {
				menu.setEnable(((Boolean)userAccess.get(menu.getId())).booleanValue());
			}
			treeNode.add(menu);
		}
		
		List list = element.getChildren();
		Iterator iter = list.iterator();
		while(iter.hasNext()) {
			Element childElement = (Element)iter.next();
			// A child element without an action attribute becomes a submenu; one with action
			// becomes a menu item.
			if(childElement.getAttribute("action") == null) {
				// menu
				parseMenu(menu, childElement, userAccess, authority);
			} else {
				// menuitem
				parseMenuItem(menu, childElement, userAccess, authority);
			}
		}		
    }
    
    /**
     * Applies the same authority and override rules as parseMenu with extra item fields; the
     * action attribute is required, and without it getAttribute returns null and the call throws
     * NullPointerException.
     */
    static void parseMenuItem(DefaultMutableTreeNode treeNode, Element element, Hashtable userAccess, int authority) {
    	MenuItem menuItem = new MenuItem(element.getAttribute("id").getValue());
    	Attribute attr;
    	
    	menuItem.setAction(element.getAttribute("action").getValue());
    	
    	attr = element.getAttribute("authority");
    	if(attr != null) {
    		try {
    			menuItem.setAuthority(attr.getIntValue());
		    } catch(Exception e) {
		    }
		}
    	
    	attr = element.getAttribute("condition");
    	if(attr != null) {
    		menuItem.setCondition(attr.getValue());
		}
    	
    	attr = element.getAttribute("enable");
    	if(attr != null) {
    		try {
    			menuItem.setEnable(attr.getBooleanValue());
		    } catch(Exception e) {
		    }
		}

		attr = element.getAttribute("visible");
    	if(attr != null) {
    		try {
	    		menuItem.setVisible(attr.getBooleanValue());
		    } catch(Exception e) {
		    }
		}
		
		attr = element.getAttribute("width");
    	if(attr != null) {
    		try {
	    		menuItem.setWidth(attr.getIntValue());
		    } catch(Exception e) {
		    }
		}
		
		attr = element.getAttribute("height");
    	if(attr != null) {
    		try {
	    		menuItem.setHeight(attr.getIntValue());
		    } catch(Exception e) {
		    }
		}
		
		attr = element.getAttribute("top");
    	if(attr != null) {
    		try {
	    		menuItem.setTop(attr.getIntValue());
		    } catch(Exception e) {
		    }
		}

		attr = element.getAttribute("left");
    	if(attr != null) {
    		try {
	    		menuItem.setLeft(attr.getIntValue());
		    } catch(Exception e) {
		    }
		}
		        
    	menuItem.setId(element.getAttribute("id").getValue());

		attr = element.getAttribute("resize");
    	if(attr != null) {
    		menuItem.setResize(attr.getValue());
		}

		attr = element.getAttribute("supportNe");
		if(attr != null) {
    		menuItem.setSupportNe(attr.getValue());
		}
		
		attr = element.getAttribute("type");
		if(attr != null) {
    		menuItem.setType(attr.getValue());
		}
		
    	attr = element.getAttribute("description");
    	if(attr != null) {
    		try {
			    menuItem.setDescription(attr.getValue());
		    } catch(Exception e) {
		    }
		}
		
		if(menuItem.getAuthority() < authority) {
			menuItem.setEnable(false);
		} else {
			if(userAccess.containsKey(menuItem.getId())) {
				menuItem.setEnable(((Boolean)userAccess.get(menuItem.getId())).booleanValue());
			}
			treeNode.add(menuItem);
		}
		
		List list = element.getChildren();
		Iterator iter = list.iterator();
		while(iter.hasNext()) {
			Element childElement = (Element)iter.next();
			// Every child element of a menu item is parsed as a command, whatever its tag.
			parseCommand(menuItem, childElement, userAccess, authority);
		}
    }
    
    /**
     * Commands are leaves: their child elements are not read. Authority and override rules match
     * parseMenu.
     */
    static void parseCommand(DefaultMutableTreeNode treeNode, Element element, Hashtable userAccess, int authority) {
    	Command command = new Command(element.getAttribute("id").getValue());
		Attribute attr;
		
    	attr = element.getAttribute("authority");
    	if(attr != null) {
    		try {
    			command.setAuthority(attr.getIntValue());
		    } catch(Exception e) {
		    }
		}
    	
    	// An unconvertible default value leaves the command's defaultCommand flag at false.
    	attr = element.getAttribute("default");
    	if(attr != null) {
    		try {
    			command.setDefaultCommand(attr.getBooleanValue());
		    } catch(Exception e) {
		    }
		}
		
    	attr = element.getAttribute("enable");
    	if(attr != null) {
    		try {
    			command.setEnable(attr.getBooleanValue());
		    } catch(Exception e) {
		    }
		}

    	attr = element.getAttribute("visible");
		if(attr != null) {
    		try {
	    		command.setVisible(attr.getBooleanValue());
		    } catch(Exception e) {
		    }
		}
		
		attr = element.getAttribute("description");
    	if(attr != null) {
    		try {
			    command.setDescription(attr.getValue());
		    } catch(Exception e) {
		    }
		}
		    	
		command.setId(element.getAttribute("id").getValue());
		
		if(command.getAuthority() < authority) {
			command.setEnable(false);
		} else {
			if(userAccess.containsKey(command.getId())) {
				command.setEnable(((Boolean)userAccess.get(command.getId())).booleanValue());
			}
			treeNode.add(command);
		}
    }

    /**
     * Depth-first walk that maps to false the id of this node and of every disabled descendant.
     */
    static void putDisabledMenu(AbstractMenu menu, Hashtable ht) {
    	if(!menu.isEnable()) {
    		ht.put(menu.getId(), new Boolean(false));
		}
		Enumeration e = menu.children();
		while(e.hasMoreElements()) {
			AbstractMenu child = (AbstractMenu)e.nextElement();
			putDisabledMenu(child, ht);
		}
    }
    
    /**
     * Walks menubar.xml directly instead of a built tree, so it also reaches elements beneath
     * nodes the authority check would drop; does nothing if the file cannot be read.
     */
    static void getDisabledMenu(String directory, Hashtable ht, int authority) {
    	Element menubar = loadXmlFile(directory + "/menubar.xml");
		if(menubar == null) {
			return;
		}
		
		List menuList = menubar.getChildren();
		Iterator it = menuList.iterator();
		
		while(it.hasNext()) { // Each menu
			Element element = (Element) it.next();
			putUnauthorizedMenu(element, ht, authority);
		}
    }
    
    /**
     * Recurses over every child element regardless of tag, commands included.
     */
    static void putUnauthorizedMenu(Element menu, Hashtable ht, int authority) {

    	Attribute attr = menu.getAttribute("authority");
    	// A missing or non-integer authority leaves Integer.MAX_VALUE, which is never below the
    	// level, so such elements are not recorded; authority 2 at level 3 gives 2 < 3 and the id
    	// is stored as false.
    	int attrValue = Integer.MAX_VALUE;
    	try {
    		attrValue = attr.getIntValue();
    	} catch(Exception e) {
    	}
    	
		if(attrValue < authority) {
			ht.put(menu.getAttributeValue("id"), new Boolean(false));
		}
		
		List menuList = menu.getChildren();
		Iterator it = menuList.iterator();
		
		while(it.hasNext()) { // Each child element
			Element element = (Element) it.next();
			putUnauthorizedMenu(element, ht, authority);
		}
    	
    }

    /**
     * Expects a directory, a user id and a numeric authority; prints the menubar and four
     * accessibility checks, then saves with a null table, which replaces the user's file with only
     * the authority-disabled ids.
     */
    public static void main(String[] arg) {
    	Menubar menubar = CommandUtil.getMenubar(arg[0], arg[1], Integer.parseInt(arg[2]));
    	System.out.println(menubar);
    	System.out.println(CommandUtil.isAccessible(arg[0], arg[1], Integer.parseInt(arg[2]), "search-process"));
    	System.out.println(CommandUtil.isAccessible(arg[0], arg[1], Integer.parseInt(arg[2]), "stop-process"));
    	System.out.println(CommandUtil.isAccessible(arg[0], arg[1], Integer.parseInt(arg[2]), "restart-process"));
    	System.out.println(CommandUtil.isAccessible(arg[0], arg[1], Integer.parseInt(arg[2]), "set-process"));
    	CommandUtil.saveUserAccessAuthority(arg[0], arg[1], Integer.parseInt(arg[2]), null);
    }

}
