/*
 * Pages through the command entries of an XML command file for a table tag, and saves changed view
 * flags back. getCommands picks the element to show, a manager or one of its methods, and counts
 * its command descendants. setPageInfo then builds one page of rows in m_data, and getRow maps
 * absolute row numbers onto that page. setPageInfo relies on m_element and m_total from
 * getCommands, so getCommands must run first.
 */
package com.samsung.nms.ui.common.sm.commandmgr;

import com.samsung.nms.ui.common.sm.lib.MessageHelper;
import com.samsung.nms.ui.common.tag.pagetable.TableDataAdaptor;

import java.util.Locale;
import java.util.Properties;
import java.util.Vector;

import javax.xml.parsers.DocumentBuilder;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.NodeList;

public class CommandHandler extends XMLWriter implements TableDataAdaptor
{
	private Element m_rootNode;
	/**
	 * Element whose command descendants are listed; getCommands sets it and setPageInfo reads it.
	 */
	private Element m_element;

	private DocumentBuilder	m_builder;
	private Document		m_document;

	private Vector m_data	= null;
	private Vector m_header	= null;
	private String[] m_headerWidth	= null;

	/**
	 * Page size and 1-based page number from the last setPageInfo. m_total counts the command
	 * elements under m_element.
	 */
	private int m_unit		= 10;
	private int m_total		= 0;
	private int m_page		= 0;
	private final String m_tagName	= "command";

	/**
	 * False when the requested method was not found, so setPageInfo and getTotalRowCnt report no
	 * rows.
	 */
	private boolean m_exist	= true;

	private Locale m_locale = Locale.getDefault();

	public CommandHandler(Locale locale)
	{
		m_locale = locale;
		m_data = new Vector();
		setHeader();
	}

	/**
	 * The inherited init runs before the document, root and builder are taken from the superclass.
	 */
	public CommandHandler(Locale locale, String fileName)
	{
		init(fileName);
		m_data = new Vector();

		m_document = super.getDocument();
		m_rootNode = super.getRootNode();
		m_builder  = super.getBuilder();

		m_locale = locale;
		setHeader();
	}

	public void getCommands(String manager, String method)
	{
		if (!m_data.isEmpty())
		{
			m_data.removeAllElements();
		}

		// getElementById finds only attributes the DOM knows as ID type. If the manager name is
		// not found, the root becomes current and m_total keeps its old value.
		Element element = m_document.getElementById(manager);
		if (element == null)
		{
			m_element = m_rootNode;
			return;
		}

		method = method.toLowerCase();
		if (!method.equals("all"))
		{
			NodeList nodes = element.getElementsByTagName("method");

			Element node = null;
			String name = "";

			// m_exist turns false on each mismatch and true on a match, so after the loop it is
			// true only when some method matched. With no method elements it keeps its old value.
			// Without a match, m_element keeps its previous element.
			for (int i = 0; i < nodes.getLength(); i++)
			{
				node = (Element)nodes.item(i);
				name = node.getAttribute("name").toLowerCase();

				if (name.equals(method))
				{
					m_element = node;
					m_exist = true;
					break;
				}
				m_exist = false;
			}
		}
		else
		{
			m_element = element;
			m_exist = true;
		}

		if (m_element != null)
		{
			// For example, a manager with two methods of three commands each gives 6.
			m_total = m_element.getElementsByTagName(m_tagName).getLength();
		}
	}

	/**
	 * Assumes command > method > manager nesting, with the parent naming the method and the
	 * grandparent naming the manager. Builds six columns: checkbox (checked when view is
	 * "checked"), the 1-based number, name, manager, method and description.
	 */
	private void setNode(Element node, int index)
	{
		Element parent = (Element)node.getParentNode();
		Element grandParent = (Element)parent.getParentNode();

		String name = node.getAttribute("name");
		String view = node.getAttribute("view");

		int num = index + 1;

		Vector column = new Vector();

		view = node.getAttribute("view");
		StringBuffer buff = new StringBuffer();
		buff.append("<INPUT type='checkbox' ");

		buff.append("name='");
		buff.append(name);
		buff.append("' value='");
		buff.append(name);
		buff.append("' id='none' ");

		if (view != null && view.equals("checked"))
			buff.append(view);

		buff.append(">");

		column.add(buff.toString());
		column.add(Integer.toString(num));
		column.add(name);
		column.add(grandParent.getAttribute("name"));
		column.add(parent.getAttribute("name"));
		column.add(node.getAttribute("description"));

		m_data.add(column);
	}

	/********************************************************************************************
	** TableDataAdaptor
	********************************************************************************************/
	public void setPageInfo(int page, int cnt)
	{
		m_page = page;
		m_unit = cnt;

		if (!m_data.isEmpty())
		{
			m_data.removeAllElements();
		}

		if (!m_exist)
		{
			m_total = 0;
			return;
		}

		NodeList nodes = m_element.getElementsByTagName(m_tagName);

		Element node = null;
		// Builds indexes from (page-1)*unit up to min(page*unit, total). For example, page 2 with
		// unit 10 and 15 commands builds indexes 10 to 14, numbered 11 to 15.
		int index = (m_page - 1) * m_unit;
		int max = m_page * m_unit;

		max = (m_total < max)? m_total : max;
		for (int i = index; i < max; i++)
		{
			node = (Element)nodes.item(i);
			setNode(node, i);
		}
	}

	public int getTotalColCnt()
	{
		return m_header.size();
	}

	public int getTotalRowCnt()
	{
		if (!m_exist)
			return 0;
		return m_total;
	}

	public Vector getRow(int row)
	{
		if (m_data.isEmpty())
			return null;

		// rows are numbered over all pages, m_data holds the current page only
		int data = row - (m_page - 1) * m_unit;
		// For example, page 2 with unit 10 maps row 12 to m_data index 2.
		return (Vector)m_data.get(data);
	}

	public Vector getHeader()
	{
		return m_header;
	}

	/**
	 * Labels use a fresh MessageHelper set to m_locale, and the six widths line up with setNode's
	 * six columns.
	 */
	public void setHeader()
	{
		MessageHelper helper = new MessageHelper();
		helper.setLocale(m_locale);

		m_header = new Vector();
		m_header.add(helper.getMessage("commandmgr.view"));
		m_header.add(helper.getMessage("commandmgr.no"));
		m_header.add(helper.getMessage("commandmgr.name"));
		m_header.add(helper.getMessage("commandmgr.manager"));
		m_header.add(helper.getMessage("commandmgr.method"));
		m_header.add(helper.getMessage("commandmgr.description"));

		String[] width = new String[]{ "20", "20", "200", "100", "100", "300" };
		setHeaderColumnWidth(width);
	}

	public String[] 
	getHeaderColumnWidth()
	{
		return m_headerWidth;
	}

	public void
	setHeaderColumnWidth(
		String[] width)
	{
		m_headerWidth = width;
	}

	/**
	 * Each Properties holds an element ID under 'name' and a new view value under 'value'. IDs
	 * that are not found are skipped, and then the document is saved to fileName. Any exception is
	 * printed and returns false; with the header-only constructor m_document is null, so a
	 * non-empty vector ends that way.
	 */
	public boolean
	write(
		Vector vector,
		String fileName)
	{
		try
		{
			Element element = null;
			Properties prop = null;

			for (int i = 0; i < vector.size(); i++)
			{
				prop = (Properties)vector.get(i);
				element = m_document.getElementById(prop.getProperty("name"));

				if (element != null)
				{
					element.setAttribute("view", prop.getProperty("value"));
				}
			}

			super.write(fileName);
		}
		catch (Exception e)
		{
			e.printStackTrace();
			return false;
		}
		return true;
	}

	public boolean isCheckboxEnabled(int row)
	{
		return true;
	}

	public String[] getHeaderTooltip()
	{
		return null;
	}
}
