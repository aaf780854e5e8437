/*
 * Renders a collapsible tree up to three levels deep from nested maps. Each key is a NodeBean, and
 * each value is either null for a leaf or a HashMap of children in the same shape. doEndTag walks
 * each level in sorted key order and builds each node's row with getTableTag. It wraps a node's
 * children in a hidden DIV whose id is "_DIV_" plus the dotted id path. After printing, it resets
 * the nodes and the size.
 */
package com.samsung.nms.ui.common.tag;

import com.samsung.nms.manage.NodeBean;
import com.samsung.nms.util.MyI18N;

import java.util.Arrays;
import java.util.HashMap;
import java.util.Locale;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.jsp.JspTagException;
import javax.servlet.jsp.JspWriter;
import javax.servlet.jsp.tagext.TagSupport;

public class TreeTag extends TagSupport {
	protected String m_height = "100%";
	protected String m_width = "100%";
	/**
	 * In this map, values at the third level are never read, so children below level 3 are not
	 * rendered.
	 */
	protected HashMap m_nodes = new HashMap();
	
	public int doStartTag() throws JspTagException {
		return TagSupport.SKIP_BODY;
	}
	
	public int doEndTag() throws JspTagException {
		JspWriter jspWriter = pageContext.getOut();
		Locale locale = (Locale) pageContext.getSession().getAttribute("LOCALE");
		locale = (locale == null) ? pageContext.getRequest().getLocale() : locale;
		
		StringBuffer buff;
		HashMap[] maps;
		String id = "";
		String name = "";
		String alias = "";
		Object[][] objs;
		NodeBean nodeBeans[];

		// Each array is indexed by depth 0 to 2 and holds the current map, node and sorted keys
		// for that level. The slots are overwritten on each iteration.
		maps = new HashMap[3];
		nodeBeans = new NodeBean[3];
		maps[0] = getNodes();
		objs = new Object[3][];
		
		buff = new StringBuffer();
		buff.append("<DIV id='" + getId() + "' class='LIST_BOX' style='width:" + getWidth() + ";height:" + getHeight() + "'>");
		//
		// Level 1
		objs[0] = maps[0].keySet().toArray();
		// Arrays.sort uses natural ordering, so every key must be a NodeBean that implements
		// Comparable. Otherwise the sort throws a ClassCastException.
		Arrays.sort(objs[0]);		
		for (int x = 0; x < objs[0].length; x++) {
			nodeBeans[0] = (NodeBean) objs[0][x];
			id = String.valueOf(nodeBeans[0].getID());
			name = nodeBeans[0].getName();
			// At the top level the alias is the same as the name.
			alias = nodeBeans[0].getName();
			maps[1] = (HashMap) maps[0].get(nodeBeans[0]);
			// A null value marks a leaf, so the row is written without a child container.
			if (maps[1] == null) {
				buff.append(getTableTag(1, false, id, name, alias));
				continue;
			}
			//
			// Level 2
			buff.append(getTableTag(1, true, id, name, alias));
			// The container starts hidden. Its id matches the "_DIV_"+id argument that getTableTag
			// puts into the plus image's showChild call.
			buff.append("<DIV ID='_DIV_" + id +"' style='display:none;'>");
			objs[1] = maps[1].keySet().toArray();
			Arrays.sort(objs[1]);
			for (int m = 0; m < objs[1].length; m++) {
				nodeBeans[1] = (NodeBean) objs[1][m];
				// Ids and names build dotted paths. For example, parent ID 3 named "A" and child
				// ID 7 named "B" give id "3.7", name "A.B" and alias "B".
				id = String.valueOf(nodeBeans[0].getID()) + "." + nodeBeans[1].getID();
				name = nodeBeans[0].getName() + "." + nodeBeans[1].getName();
				alias = nodeBeans[1].getName();
				maps[2] = (HashMap) maps[1].get(nodeBeans[1]);
				if (maps[2] == null) {
					buff.append(getTableTag(2, false, id, name, alias));
					continue;
				}
				//
				// Level 3
				buff.append(getTableTag(2, true, id, name, alias));
				buff.append("<DIV ID='_DIV_" + id +"' style='display:none;'>");
				objs[2] = maps[2].keySet().toArray();
				Arrays.sort(objs[2]);					
				// Third-level nodes are always written as leaves, with hasChild false.
				for (int n = 0; n < objs[2].length; n++) {
					nodeBeans[2] = (NodeBean) objs[2][n];
					id = String.valueOf(nodeBeans[0].getID()) + "." + nodeBeans[1].getID() + "." + nodeBeans[2].getID();
					name = nodeBeans[0].getName() + "." + nodeBeans[1].getName() + "." + nodeBeans[2].getName();
					alias = nodeBeans[2].getName();		
					buff.append(getTableTag(3, false, id, name, alias));
				}
				buff.append("</DIV>");					
			}
			buff.append("</DIV>");
		}
		buff.append("</DIV>");
		
		try {
			jspWriter.print(buff.toString());
		} catch (Exception e) {										
			throw new JspTagException(e.getMessage());
		}
		//
		// Reset
		m_nodes = new HashMap();
		m_width = "100%";
		m_height = "100%";
		return TagSupport.EVAL_PAGE;
	}
	
	/**
	 * Builds one row by filling placeholders in a template. The indent cell is level*20 wide; for
	 * example, level 2 gives "40". The plus image is used when the node has children, otherwise
	 * the leaf image. Because "_CHILD_" is replaced before "_ID_", "_DIV__CHILD_" becomes
	 * "_DIV_3.7" and the image id becomes "3.7img". The name and alias go through escapeHtml,
	 * while id and image are inserted unchanged.
	 */
	private String getTableTag(int level, boolean hasChild, String id, String name, String alias) {
		HttpServletRequest request = (HttpServletRequest) pageContext.getRequest();
		Locale locale = (Locale) pageContext.getSession().getAttribute("LOCALE");
		locale = (locale == null) ? pageContext.getRequest().getLocale() : locale;
		String image = "";
		if (hasChild) {
			image = request.getContextPath() + MyI18N.getString(locale, "sm.groupman.image.tree.plus");
		} else {
			image = request.getContextPath() + MyI18N.getString(locale, "sm.groupman.image.tree.leaf");
		}
		StringBuffer buff = new StringBuffer();
		buff.append("<TABLE width='100%' cellspacing=0 cellpadding=0>");
		buff.append("<TR><TD nowrap align='right' width='_WIDTH_'>");
		buff.append("<IMG NAME='_CHILD_img' id='_CHILD_img' src='_IMAGE_' onclick=\"showChild('_DIV__CHILD_', this)\">");
		buff.append("&nbsp;</TD><TD>");
		buff.append("<SPAN onclick='setBackground(this, \"_ID_\")' class='UNSELECTED' id='_ID_' name='_NAME_'>_ALIAS_</SPAN>");
		buff.append("</TD></TR></TABLE>");
		String table = buff.toString();
		// Literal replacement, so '$' or '\' in the values is copied as is
		table = table.replace("_WIDTH_", String.valueOf(level * 20)); // 20px
		table = table.replace("_IMAGE_", image);
		table = table.replace("_CHILD_", id);
		table = table.replace("_ID_", id);
		table = table.replace("_NAME_", escapeHtml(name));
		table = table.replace("_ALIAS_", escapeHtml(alias));
		return table;
	}
	
	/**
	 * Escapes the five HTML special characters so attributes in either quote style stay intact;
	 * null gives "". Example: a<b "c" becomes a&lt;b &quot;c&quot;.
	 */
	private static String escapeHtml(String value) {
		if (value == null) {
			return "";
		}
		StringBuffer out = new StringBuffer(value.length());
		for (int i = 0; i < value.length(); i++) {
			char c = value.charAt(i);
			switch (c) {
				case '&': out.append("&amp;"); break;
				case '<': out.append("&lt;"); break;
				case '>': out.append("&gt;"); break;
				case '"': out.append("&quot;"); break;
				case '\'': out.append("&#39;"); break;
				default: out.append(c);
			}
		}
		return out.toString();
	}
	
	public String getHeight() {
		return m_height;
	}
	
	public void setHeight(String height) {
		m_height = height;
	}
	
	public String getWidth() {
		return m_width;
	}
	
	public void setWidth(String width) {
		m_width = width;
	}
	
	/**
	 * This delegates to the id inherited from TagSupport, unlike the size fields, which this class
	 * keeps itself.
	 */
	public String getId() {
		return super.getId();
	}
	
	public void setId(String id) {
		super.setId(id);
	}
	
	/**
	 * Returns the map held in the field itself, so changes made by the caller show in the next
	 * render.
	 */
	public HashMap getNodes() {
		return m_nodes;
	}
	
	public void setNodes(HashMap nodes) {
		m_nodes = nodes;
	}
}
