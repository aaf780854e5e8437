package com.samsung.nms.prj.stat.util.xml;

import java.io.File;
import java.net.URL;
import java.util.Iterator;
import java.util.List;
import java.util.Vector;

import org.jdom.Document;
import org.jdom.Element;
import org.jdom.input.SAXBuilder;

/**
 * Reads the PM measurement definitions, msn.xml:
 * <pre>
 * &lt;msnlist&gt;
 *   &lt;msn id="64" name="PORT" alias="Port statistics" type="3"&gt;
 *     &lt;mt index="1" name="Node" alias="Node" lloc="Node"/&gt;
 *     &lt;mt index="3" name="RxOctets" alias="Received octets" type="sum"/&gt;
 *   &lt;/msn&gt;
 * &lt;/msnlist&gt;
 * </pre>
 * An msn is a set of measurements stored under signal_type = id; its type is the group the PM
 * applets list it under ("call", "cardtype" or a node depth). Each mt is column P&lt;index&gt; of the
 * PM tables; its type ("percent", "average", ...) tells how values are summarised, and an mt with
 * an lloc attribute is a logical-location part (the row's LLOC split by "&amp;") named by lloc.
 */
public class PmMsnXml implements MsnXml
{
    private static PmMsnXml instance = null;

    Element _root = null;

    /** Reads msn.xml from a URL, as the applets give it (code base + "../xml/pm/msn.xml"). */
    public PmMsnXml(String url)
    {
        try {
            load(builder().build(new URL(url)));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Reads nms.home/web/xml/statistics/msn.xml, the one file every NE type and version shares.
     */
    public PmMsnXml(String neType, String neVersion)
    {
        try {
            load(builder().build(new File(getFileName())));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /** Reads the same file as PmMsnXml(neType, neVersion); the number is not used. */
    public PmMsnXml(int dummy)
    {
        this(null, null);
    }

    public static synchronized PmMsnXml getInstance()
    {
        if (instance == null || instance._root == null)
            instance = new PmMsnXml(null, null);
        return instance;
    }

    public static String getFileName()
    {
        String nmsHome = System.getProperty("nms.home");
        if (nmsHome == null) nmsHome = "/home/ssems/nms";
        return nmsHome + "/web/xml/statistics/msn.xml";
    }

    private SAXBuilder builder()
    {
        SAXBuilder builder = new SAXBuilder(false);
        builder.setFeature("http://xml.org/sax/features/external-general-entities", false);
        builder.setFeature("http://xml.org/sax/features/external-parameter-entities", false);
        return builder;
    }

    private void load(Document doc)
    {
        _root = doc.getRootElement();
    }

    private List getMsnList()
    {
        if (_root == null) return new Vector(0);
        return _root.getChildren("msn");
    }

    private Element getMsn(String msn)
    {
        for (Iterator i = getMsnList().iterator(); i.hasNext();) {
            Element msnElement = (Element) i.next();
            if (msnElement.getAttributeValue("name").equals(msn))
                return msnElement;
        }
        return null;
    }

    private Element getMsn(int msnId)
    {
        String id = String.valueOf(msnId);
        for (Iterator i = getMsnList().iterator(); i.hasNext();) {
            Element msnElement = (Element) i.next();
            if (id.equals(msnElement.getAttributeValue("id")))
                return msnElement;
        }
        return null;
    }

    /** The mt of msnElement whose column ("P3", any case) or name is col. */
    private Element getMt(Element msnElement, String col)
    {
        if (msnElement == null || col == null) return null;
        for (Iterator i = msnElement.getChildren("mt").iterator(); i.hasNext();) {
            Element mt = (Element) i.next();
            if (col.equalsIgnoreCase("P" + mt.getAttributeValue("index")) || col.equals(mt.getAttributeValue("name")))
                return mt;
        }
        return null;
    }

    private static String value(Element element, String attribute)
    {
        if (element == null) return "";
        String value = element.getAttributeValue(attribute);
        return value == null ? "" : value;
    }

    public int getMsnId(String msn)
    {
        Element msnElement = getMsn(msn);
        if (msnElement == null) return -1;
        return Integer.parseInt(msnElement.getAttributeValue("id").trim());
    }

    public String getMsnById(int msnId)
    {
        Element msnElement = getMsn(msnId);
        return msnElement == null ? null : msnElement.getAttributeValue("name");
    }

    public Vector getMsnVector()
    {
        return getMsnAttributes(null, "name");
    }

    public Vector getMsnVector(String type)
    {
        return getMsnAttributes(type, "name");
    }

    public Vector getMsnAliasVector(String type)
    {
        return getMsnAttributes(type, "alias");
    }

    private Vector getMsnAttributes(String type, String attribute)
    {
        Vector vector = new Vector(0);
        for (Iterator i = getMsnList().iterator(); i.hasNext();) {
            Element msnElement = (Element) i.next();
            if (type == null || type.equals(msnElement.getAttributeValue("type")))
                vector.add(value(msnElement, attribute));
        }
        return vector;
    }

    public String getMtIndex(String msn, String mt)
    {
        return value(getMt(getMsn(msn), mt), "index");
    }

    public int getMtCount(String msn)
    {
        Element msnElement = getMsn(msn);
        return msnElement == null ? 0 : msnElement.getChildren("mt").size();
    }

    /** The mt type, e.g. "percent" or "average"; null if the column is not defined. */
    public String getMtType(String msn, String col)
    {
        Element mt = getMt(getMsn(msn), col);
        return mt == null ? null : mt.getAttributeValue("type");
    }

    /** The mt name of column col, "" if the column is not defined. */
    public String getColumnName(String msn, String col)
    {
        return value(getMt(getMsn(msn), col), "name");
    }

    public String getColumnAliasName(String msn, String col)
    {
        return value(getMt(getMsn(msn), col), "alias");
    }

    public boolean isLogicalLocation(int msnId, String col)
    {
        return getLogicalLocation(msnId, col) != null;
    }

    /** pos is the 1-based column index, pos 1 being P1. */
    public boolean isLogicalLocation(int msnId, int pos)
    {
        return isLogicalLocation(msnId, "P" + pos);
    }

    /** The logical-location name of column col of the msn, or null if col is no such part. */
    public String getLogicalLocation(int msnId, String col)
    {
        Element mt = getMt(getMsn(msnId), col);
        return mt == null ? null : mt.getAttributeValue("lloc");
    }

    /** The logical-location names of the msn joined by "&", e.g. "Node&LLOC2"; null if none. */
    public String getLogicalLocation(String msn)
    {
        Element msnElement = getMsn(msn);
        if (msnElement == null) return null;
        String lloc = null;
        for (Iterator i = msnElement.getChildren("mt").iterator(); i.hasNext();) {
            String name = ((Element) i.next()).getAttributeValue("lloc");
            if (name != null)
                lloc = (lloc == null) ? name : lloc + "&" + name;
        }
        return lloc;
    }
}
