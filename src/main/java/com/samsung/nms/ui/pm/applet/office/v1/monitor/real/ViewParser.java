/*
 * Loads one XML configuration file into a DOM tree when constructed, then serves reads and edits
 * on that tree. It finds most nodes through getElementById or getElementsByTagName and returns
 * attribute values as strings, arrays or Vectors. Edits, such as adding or removing
 * SECONDSERVICETYPE and selectedcol elements or setting attribute values, change only the
 * in-memory tree until save writes it back over the same file through the recursive write and
 * escape methods. Only the constructor sets the document and file fields, and if parsing fails,
 * document stays null and most methods return null or do nothing. Several methods overwrite the
 * element, attr and node fields as shared scratch slots.
 */
package com.samsung.nms.ui.pm.applet.office.v1.monitor.real;

import java.io.File;
import java.io.FileOutputStream;
import java.io.FileWriter;
import java.io.IOException;
import java.io.OutputStreamWriter;
import java.io.Writer;
import java.util.Vector;

import javax.xml.parsers.DocumentBuilder;
import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.parsers.ParserConfigurationException;

import org.w3c.dom.Attr;
import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.NamedNodeMap;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;
import org.xml.sax.SAXException;

public class ViewParser
{
    /**
     * Path given to the constructor; save reopens it, so saving always overwrites the file that
     * was parsed.
     */
    protected File     file;
    /**
     * Parsed tree, or null after the no-argument constructor or a failed parse; most methods test
     * it first and return null or nothing.
     */
    protected Document document;
    /**
     * Scratch slots rather than state: getValue and setValue store their lookup results in element
     * and attr, so a call to either replaces what the other left there.
     */
    protected Element  element;
    protected Attr     attr;
    protected NodeList nodelist;
    /**
     * Loop cursor shared by several getAttValueList overloads, getChildAttrList, getAttribute and
     * setAttribute; after any of them it holds the last child visited, not a meaningful selection.
     */
    protected Node     node;

    /**
     * Leaves file and document null, so every method that checks document returns null or does
     * nothing.
     */
    public  ViewParser(){}
    /**
     * Parse and I/O errors are printed, not thrown, so a caller only learns of a failure when
     * later lookups return null.
     */
    public  ViewParser(String pFileName)
    {
        DocumentBuilderFactory docBuilderFactory = null;
        DocumentBuilder        docBuilder        = null;

        System.out.println("view parser:pFileName="+pFileName);
        docBuilderFactory = DocumentBuilderFactory.newInstance();
        // Whitespace text nodes are kept, which is why the child loops below skip non-element
        // nodes and why write reproduces the file's original indentation.
        docBuilderFactory.setIgnoringElementContentWhitespace(false);

        try{
            docBuilder = docBuilderFactory.newDocumentBuilder();
        } catch(ParserConfigurationException e) {
            System.err.println(e);
        }

        try{
            file = new File(pFileName);
            document = docBuilder.parse(file);
        } catch (SAXException e) { System.err.println(e.getMessage());
        } catch (IOException e)   { System.err.println(e); }
    }

    /**
     * Returns the named attribute of the element whose ID-typed attribute equals pElementName, or
     * null when there is no document, no such element or no such attribute.
     */
    public  String getValue(String pElementName,String pAttrName)
    {
        if(document==null) return null;
            try {
                // getElementById matches only attributes declared of type ID, which the parser
                // learns from the DTD, so every id lookup in this class depends on the file's DTD.
                element=document.getElementById(pElementName);
                // Cleared before each lookup so that a missing element yields null instead of the
                // attribute left by an earlier call.
                attr=null;
                if(element!=null) attr=element.getAttributeNode(pAttrName);
            }
            catch ( Exception e )
            {
                e.printStackTrace();
            }
        return attr==null ? null : attr.getValue();
    }

    /**
     * Changes an existing attribute only and never creates one. If the id or attribute is absent,
     * the failure is printed and rethrown as a RuntimeException, unlike getValue, which returns
     * null.
     */
    public void setValue(String pElementName,String pAttrName,String pAttrValue)
    {
        if(document==null) return ;
        try{
            element=document.getElementById(pElementName);
            attr=element.getAttributeNode(pAttrName);
            attr.setValue(pAttrValue);
        }
        catch(Exception e){e.printStackTrace(); throw new RuntimeException(e);}
    }

    /**
     * Rewrites the file with an XML declaration, a DOCTYPE line when the parsed file had one, and
     * the root element serialized by write; errors are printed, not thrown.
     */
    public void save()
    {
        if(document==null) return ;
        Writer fileWriter = null;
        try {
            // Opening a FileOutputStream on the path truncates the file at once, before any
            // content is written.
            fileWriter = new OutputStreamWriter(new FileOutputStream(file), "EUC-KR");
            // The encoding named in this declaration is fixed text, and the writer encodes the
            // bytes to match it.
            fileWriter.write("<?xml version=\"1.0\"  encoding=\"euc-kr\"?>\n");
            System.out.println("****"+document.getDoctype());
            // The DOCTYPE text is fixed: whatever the parsed doctype named, the output names root
            // CONFIG and system id pmview.dtd.
            if(document.getDoctype()!=null)
                fileWriter.write("<!DOCTYPE CONFIG SYSTEM \"pmview.dtd\">\n");
            // Only the root element's subtree is written, so comments or processing instructions
            // outside the root element do not reach the saved file.
            write(document.getDocumentElement(),fileWriter);
            fileWriter.close();
        }catch ( Exception ex )
        {
            ex.printStackTrace();
            System.err.println("Error saving XML file");
        }
        finally
        {
            // Covers the exception path; after the normal close above, closing the writer again
            // has no effect.
            if(fileWriter!=null) try { fileWriter.close(); } catch(IOException e) { System.err.println(e); }
        }
    }

    public void saveAs(String pFileName){
        }

    /**
     * Returns, for each element with the tag in document order, the value of its first child node,
     * or null where the element has none. Example: <A>x</A><A/> gives {"x", null}. Because
     * whitespace is kept, that first child can be a whitespace text node or a comment, whose value
     * is returned as is.
     */
    public String[] getNodeList(String P_tagName){
        if(document==null) return null;
        NodeList nodelist = document.getElementsByTagName(P_tagName);
        int cnt=nodelist.getLength();
        String []result = new String[cnt];
        for (int i = 0; i < cnt; i++) {
            Node node = nodelist.item(i);
            node.getNodeType();
            result[i]=(node.getFirstChild()!=null) ? node.getFirstChild().getNodeValue() : null;
        } /*end of each nodelist*/
        return result;
    }

    /**
     * Counts FIRSTSERVICETYPE elements but reads each name by id, so those elements are expected
     * to carry ID values "0" up to count minus one. With three elements it looks up ids "0", "1"
     * and "2"; any id not present leaves null in that slot.
     */
    public String[] getFirstSType()
    {
        if(document==null) return null;
        NodeList nodelist = document.getElementsByTagName("FIRSTSERVICETYPE");
        int cnt=nodelist.getLength();
        String []result = new String[cnt];
        for (int i = 0; i < cnt; i++) {
            result[i]=getValue(Integer.toString(i),"name");
        } /*end of each nodelist*/
        return result;
    }

    /**
     * Uses the same id scheme as getFirstSType; row i is {name, DBTableName} for id i, with null
     * for a missing element or attribute.
     */
    public String[][] getServiceTableName()
    {
        if(document==null) return null;
        NodeList nodelist = document.getElementsByTagName("FIRSTSERVICETYPE");
        int cnt=nodelist.getLength();
        String [][]result=new String[cnt][2];
        for (int i = 0; i < cnt; i++) {
            result[i][0]=getValue(Integer.toString(i),"name");
            result[i][1]=getValue(Integer.toString(i),"DBTableName");
        } /*end of each nodelist*/
        return result;
    }

    /**
     * Writes a node, then its children in order, then a closing tag for elements only. Empty
     * elements therefore come out as an open and close pair. Node types without a case print a
     * "<TYPE=" marker. Comments are written back as comments.
     */
    public void write(Node node, Writer out) throws Exception
    {
        // Ends the recursion on absent nodes and makes write do nothing without a writer.
        if (node == null || out == null)
            return;

        int type = node.getNodeType();
        switch (type) {

            case Node.ELEMENT_NODE:
                out.write('<');
                out.write(node.getNodeName());
                // Attributes come out in the order the NamedNodeMap lists them, which DOM does not
                // tie to source order, so a saved file may reorder them.
                NamedNodeMap attrs = node.getAttributes();
                for (int k = 0 ; k < attrs.getLength(); k++)
                {
                    Node attr = attrs.item(k);
                    out.write(' ');
                    out.write(attr.getNodeName());
                    out.write("=\"");
                    // Values are escaped and wrapped in double quotes, which is why escape encodes
                    // the quote character.
                    out.write(escape(attr.getNodeValue()));
                    out.write('"');
                }
                out.write('>');
                break;

            case Node.CDATA_SECTION_NODE:
                out.write("<![CDATA[");
                // CDATA content is written unescaped, since markup characters are literal inside a
                // CDATA section.
                out.write(node.getNodeValue());
                out.write("]]>");
                break;

            case Node.DOCUMENT_NODE:
                Document doc = (Document)node;
                write(doc.getDocumentElement(), out);
                out.flush();
                break;

            case Node.ENTITY_REFERENCE_NODE:
                out.write('&');
                out.write(node.getNodeName());
                out.write(';');
                break;

            case Node.PROCESSING_INSTRUCTION_NODE:
                out.write("<?");
                out.write(node.getNodeName());
                String data = node.getNodeValue();
                // With null or empty data only the target is written, for example <?name?>.
                if (data != null && data.length() > 0)
                {
                    out.write(' ');
                    out.write(data);
                }
                out.write("?>");
                break;

            case Node.TEXT_NODE:
                // Text is escaped, so a value a<b is written as a&lt;b and reparses to the same
                // text.
                out.write(escape(node.getNodeValue()));
                break;

            case Node.COMMENT_NODE:
                out.write("<!--");
                out.write(node.getNodeValue());
                out.write("-->");
                break;

            // For a doctype node (type 10) named CONFIG this writes <TYPE=10CONFIG?>; save never
            // reaches such nodes because it starts from the root element.
            default:
                out.write("<TYPE=" + type);
                out.write(node.getNodeName());
                out.write("?>");
        }

        // Children are written depth-first in document order, whitespace text nodes included,
        // which keeps the source file's line layout.
        NodeList children = node.getChildNodes();
        if (children != null)
        {
            for (int k = 0; k < children.getLength(); k++)
            {
                write(children.item(k), out);
            }
        }

        // Only elements get a closing tag; every other handled type is closed inside the switch.
        if (node.getNodeType() == Node.ELEMENT_NODE)
        {
            out.write("</");
            out.write(node.getNodeName());
            out.write('>');
        }

        out.flush();
    }

    /**
     * Encodes the four characters that would break element text or a double-quoted attribute;
     * apostrophes pass through because attributes are never single-quoted here. Example: a"b&c
     * becomes a&quot;b&amp;c.
     */
    private static String escape(String s)
    {
        StringBuffer sb = new StringBuffer();
        for (int i = 0; i < s.length(); i++) {
            char c = s.charAt(i);
            switch (c) {
                case '&': sb.append("&amp;"); break;
                case '<': sb.append("&lt;"); break;
                case '>': sb.append("&gt;"); break;
                case '"': sb.append("&quot;"); break;
                default: sb.append(c);
            }
        }
        return sb.toString();
    }

    /**
     * Collects one attribute from each direct child element named P_sSubNodeName of the element
     * with id P_sParentId, in child order. Returns null without a document and an empty Vector
     * when the parent id is unknown, and every matching child must have the attribute. Example: <c
     * name="x"/><c name="y"/> under the parent gives [x, y].
     */
    public Vector getAttValueList(String P_sParentId, String P_sSubNodeName, String P_sAttrName)
    {
        if(document==null) return null;
        Vector vector = new Vector();
        /*find parent node */
        Element element = document.getElementById(P_sParentId);
        if(element==null) return vector;
        NodeList nodelist = element.getChildNodes();
        int cnt=nodelist.getLength();
        for (int i = 0; i < cnt; i++) {
            node = nodelist.item(i);
            if(node.getNodeType()!=Node.ELEMENT_NODE)	continue;
            if(!node.getNodeName().equals(P_sSubNodeName)) continue;
            NamedNodeMap attrmap = node.getAttributes();
            vector.add(attrmap.getNamedItem(P_sAttrName).getNodeValue());
        }
        return vector;
    }

    /**
     * Every element child adds one inner Vector, in child order. Only a child named P_sSubNodeName
     * fills it, in the order of P_sAttrName, while other element children add an empty one.
     * Example: children <c a="1" b="2"/><d/> with names {a, b} and sub-node name c give [[1, 2],
     * []].
     */
    public Vector getAttValueList(String P_sParentId, String P_sSubNodeName,String[] P_sAttrName)
    {
        if(document==null) return null;
        Vector vector = new Vector();
        /*find parent node */
        Element element = document.getElementById(P_sParentId);
        if(element==null) return vector;
        NodeList nodelist = element.getChildNodes();
        int cnt=nodelist.getLength();
        for (int i = 0; i < cnt; i++) {
            Vector childVector = new Vector();
            node = nodelist.item(i);
            if(node.getNodeType()!=Node.ELEMENT_NODE)	continue;
            for(int j=0; j < P_sAttrName.length; j++)
            {
            if(!node.getNodeName().equals(P_sSubNodeName)) continue;
            NamedNodeMap attrmap = node.getAttributes();
            childVector.add(attrmap.getNamedItem(P_sAttrName[j]).getNodeValue());
            }
            vector.add(childVector);
        }
        return vector;
    }

    /**
     * Searches the whole document, and slot i belongs to the i-th element with the tag in document
     * order. Two calls with the same tag therefore give index-aligned arrays, which
     * getServiceTypeID, getTableNameByServiceType and getIdByTableName use to pair attributes.
     * Each element must carry P_sName.
     */
    public String[] getAttValueList(String P_sTagName,String P_sName)
    {
        if(document==null) return null;
        NodeList nodelist = document.getElementsByTagName(P_sTagName);
        int cnt=nodelist.getLength();
        String[]result=new String[nodelist.getLength()];
        for(int i=0;i<cnt;i++)
        {
            Node node = nodelist.item(i);
            if(node.getNodeType()!=Node.ELEMENT_NODE)	continue;
            NamedNodeMap attrmap=node.getAttributes();
            result[i] = attrmap.getNamedItem(P_sName).getNodeValue();
        }
        return result;
    }

    /**
     * Selects the same values as the three-argument getAttValueList, but returns null rather than
     * an empty Vector when no element has the parent id.
     */
    public Vector getChildAttrList(String P_sParentNodeId,String P_sSubNodeName,String P_sAttrName)
    {
        if ( document==null )        return null;
        Element element=document.getElementById(P_sParentNodeId);
        if ( element == null ) return null;
        NodeList nodelist = element.getChildNodes();
        int cnt=nodelist.getLength();
        Vector vector = new Vector();
        /* get values */
        for (int i = 0; i < cnt; i ++) {
            node   = nodelist.item(i);
            if (node.getNodeType() != Node.ELEMENT_NODE) continue;
            if (!node.getNodeName().equals(P_sSubNodeName)) continue;
            NamedNodeMap attrmap = node.getAttributes();
            vector.add(attrmap.getNamedItem(P_sAttrName).getNodeValue());
        } /*end of each nodelist*/
        return vector;
    }

    /**
     * Prints a label for a DOM node type code; 11, the document fragment code, and any unknown
     * code fall to the default message.
     */
    void printNodeType(int P_iNodeType)
    {
        switch(P_iNodeType){
            case 1:{System.out.println("Element Node");break;}case 2:{System.out.println("Attrbute Node");break;}
            case 3:{System.out.println("Text Node");break;}case 4:{System.out.println("CDATA Section Node");break;}
            case 5:{System.out.println("EntityReference Node");break;}case 6:{System.out.println("Entity Node");break;}
            case 7:{System.out.println("Process Instruction Node");break;}case 8:{System.out.println("Comment Node");break;}
            case 9:{System.out.println("Document Node");break;}case 10:{System.out.println("Document Type Node");break;}
            case 12:{System.out.println("Notation Node");break;}default:{System.out.println("what's going on?");}
        }
    }

    /**
     * Returns the position, among all child nodes of the parent including whitespace text, of the
     * first child with tag P_sTagName whose P_sName attribute equals P_sValue. Example: children
     * [text, A name=x, text, A name=y] with value y give 3. It returns 0 when the parent id is
     * unknown and the child count when nothing matches.
     */
    public int getIndex(String      P_sParent,
                        String      P_sTagName,
                        String      P_sName,
                        String      P_sValue )
     {
        Element element = document.getElementById(P_sParent);
        if ( element == null ) return 0;
        NodeList   nodelist   = element.getChildNodes();
        int        cnt        = nodelist.getLength();
        int        i;
        for(i = 0; i < cnt; i ++)
        { 	/* node name and then attribute name */
            Node node = nodelist.item(i);
            if (node.getNodeType() != Node.ELEMENT_NODE)	continue;
            NamedNodeMap attrmap = node.getAttributes();
            if (node.getNodeName().equals(P_sTagName)) {
                attrmap = node.getAttributes();
                // Every child with the tag must carry P_sName, since its value is read before the
                // comparison.
                if (attrmap.getNamedItem(P_sName).getNodeValue().equals(P_sValue)) return  i;
            }
        }/*end of each nodelist*/
        return i;
    }

    /**
     * Adds a SECONDSERVICETYPE element with the given name as the last child of the element whose
     * id is P_sFStype; that id must exist.
     */
    public void addSecondStype(String P_sFStype, String P_sSStypeName)
    {
        if(document==null) return ;
        Element child=document.createElement("SECONDSERVICETYPE");
        child.setAttribute("name",P_sSStypeName);
        /* find parent node */
        Element parent=document.getElementById(P_sFStype);
        /* append node to tree, followed by a \n\t text node */
        parent.appendChild(child);
        // The trailing text node puts the next sibling on its own line in the saved file, since
        // write outputs text nodes as they are.
        parent.appendChild(document.createTextNode("\n\t"));
    }

    /**
     * Inside the element with id P_Id, finds the SECONDSERVICETYPE child named P_sSStype and adds
     * a selectedcol with name and DBColName. A null P_sBefore appends it plus a line-break text
     * node; otherwise it goes before the selectedcol named P_sBefore. Nothing happens if the id or
     * the service type is not found.
     */
    public void addSelectedItem(String P_Id,String P_sSStype,String P_sAttrName,String P_sAttrDBColName,String P_sBefore)
    {
        if(document==null)
        return ;
        Element element=document.getElementById(P_Id);
        if(element==null)  return ;
        NodeList nodelist  = element.getChildNodes();
        int      cnt=nodelist.getLength();
        if(cnt==0)
        return ;
        Node node = null;
        boolean found = false;
        /* match SECONDSERVICETYPE node */
        for(int i=0;i<cnt;i++)
        {
            node = nodelist.item(i);
            // Non-matching nodes are skipped; after the loop, node refers to the match only when
            // found is true.
            if((node.getNodeType()!=Node.ELEMENT_NODE)||(!node.getNodeName().equals("SECONDSERVICETYPE"))) continue;
            NamedNodeMap nodeMap=node.getAttributes();
            Node         temp=nodeMap.getNamedItem("name");
            if(temp.getNodeValue().equals(P_sSStype)) { found=true; break; }
        }
        if(!found) return ;
        Element elementItem=document.createElement("selectedcol");
        elementItem.setAttribute("name",P_sAttrName);
        elementItem.setAttribute("DBColName",P_sAttrDBColName);
        nodelist=node.getChildNodes();
        int index;//set index of selected list item
        // With P_sBefore null the loop never runs; otherwise index stops at the matching
        // selectedcol or ends at the child count.
        for(index=0;P_sBefore!=null&&index<nodelist.getLength();index++)
        {
            Node item=nodelist.item(index);
            if(item.getNodeType()==Node.ELEMENT_NODE&&item.getNodeName().equals("selectedcol")
               &&P_sBefore.equals(((Element)item).getAttribute("name"))) break;
        }
        // If no selectedcol is named P_sBefore, item(index) is null, and insertBefore with a null
        // reference appends the element without the line-break text node this branch adds.
        if(P_sBefore==null)
        {
            node.appendChild(elementItem);
            node.appendChild(document.createTextNode("\n\t"));
        }
        else node.insertBefore(elementItem,(nodelist.item(index)));
    }

    /**
     * Removes the element whose id is P_sSSTypeName from its parent, detaching its element
     * children first. The children are gathered into a Vector before removal because the child
     * NodeList is live and would shift while being edited.
     */
    void removeSSType(String P_sSSTypeName)
    {
        if(document==null)
        return ;
        Element   element  =document.getElementById(P_sSSTypeName);
        if(element==null)
        return ;
        NodeList  nodelist =element.getChildNodes();
        int       cnt      =nodelist.getLength();
        Vector    vector   =new Vector();
        for(int i=0;i<cnt;i++)
        {
            Node node=nodelist.item(i);
            if(node.getNodeType()!=Node.ELEMENT_NODE) continue;
            vector.add(node);
        }
        cnt=vector.size();
        for(int i=0;i<cnt;i++)	element.removeChild((Node)(vector.get(i)));
        Node node=element.getParentNode();
        node.removeChild(element);
    }

    /**
     * Removes the SECONDSERVICETYPE child with the given name from the element with id P_Id; the
     * whitespace text node after it stays, and nothing happens when either lookup fails.
     */
    void removeSSType(String P_Id, String P_sSSTypeName)
    {
        if(document==null)
        return ;
        Element element  =document.getElementById(P_Id);
        if(element==null)
        return ;
        NodeList nodelist=element.getChildNodes();
        int      cnt=nodelist.getLength();
        if(cnt==0)
        return ;
        Node node=null;
        boolean found=false;
        for(int i=0;i<cnt;i++)
        {
            node=nodelist.item(i);
            if((node.getNodeType()!=Node.ELEMENT_NODE)||(!node.getNodeName().equals("SECONDSERVICETYPE"))) continue;
            NamedNodeMap nodeMap=node.getAttributes();
            Node         temp=nodeMap.getNamedItem("name");
            if(temp.getNodeValue().equals(P_sSSTypeName)) { found=true; break; }
        }
        if(!found) return ;
        Node parent=node.getParentNode();
        parent.removeChild(node);
    }

    /**
     * Removes, from the element with id P_sSSType, the first element child of any tag whose name
     * attribute equals P_sNameValue. Each element child reached before the match must have a name
     * attribute. Returning right after the removal keeps the loop off the live NodeList it just
     * changed.
     */
    void removeSelectedItem(String P_sSSType, String P_sNameValue)
    {
        if(document==null) return ;
        Element element=document.getElementById(P_sSSType);
        if(element==null) return ;
        NodeList nodelist  = element.getChildNodes();
        int      cnt       = nodelist.getLength();
        if(cnt==0)
        return ;
        for(int i=0;i<cnt;i++)
        {
            Node node=nodelist.item(i);
            if(node.getNodeType()!=Node.ELEMENT_NODE) continue;
            NamedNodeMap attrmap=node.getAttributes();
            if(attrmap.getNamedItem("name").getNodeValue().equals(P_sNameValue))
            {
                element.removeChild(node);
                return ;
            }
        }
    }

    /**
     * Two-level form of removeSelectedItem: finds the SECONDSERVICETYPE child named P_sSSType
     * under the element with id P_Id, then removes that child's first element child named
     * P_sNameValue.
     */
    void removeSelectedItem(String P_Id,String P_sSSType, String P_sNameValue)
    {
        if(document==null)
        return ;
        Element element=document.getElementById(P_Id);
        if(element==null) return ;
        NodeList nodelist  = element.getChildNodes();
        int      cnt=nodelist.getLength();
        if(cnt==0)return ;
        Node node=null;
        boolean found=false;
        for(int i=0;i<cnt;i++)
        {
            node=nodelist.item(i);
            if((node.getNodeType()!=Node.ELEMENT_NODE)||(!node.getNodeName().equals("SECONDSERVICETYPE")))
            continue;
            NamedNodeMap nodeMap=node.getAttributes();
            Node         temp=nodeMap.getNamedItem("name");
            if(temp.getNodeValue().equals(P_sSSType)) { found=true; break; }
        }
        if(!found) return ;
        nodelist=node.getChildNodes();
        cnt=nodelist.getLength();
        if(cnt==0)return ;
        for(int i=0;i< cnt; i ++)
        {
            Node temp=nodelist.item(i);
            if(temp.getNodeType()!=Node.ELEMENT_NODE)continue;
            NamedNodeMap attrmap=temp.getAttributes();
            if(attrmap.getNamedItem("name").getNodeValue().equals(P_sNameValue))
            {
                node.removeChild(temp);
                return ;
            }
        }
    }

    /**
     * Unlike getValue, the element and the attribute must both exist; a missing one is not turned
     * into null.
     */
    public String getByIdAttribute(String P_sID,String P_sAttrName)
    {
        if(document==null) return null;
        Element element=document.getElementById(P_sID);
        return element.getAttributeNode(P_sAttrName).getValue();
    }

    /**
     * Among the element children of the element with id P_sID, finds the first whose P_sName
     * equals P_sValue and returns its P_sTargetName, or null when none matches. The id must exist,
     * and every element child checked must carry P_sName.
     */
    public String getByIdChildAttribute(String P_sID,String P_sName,
                                        String P_sValue,String P_sTargetName)
    {
        if(document==null) return null;
        Element element=document.getElementById(P_sID);
        NodeList nodelist=element.getChildNodes();
        int cnt=nodelist.getLength();
        for(int i=0;i< cnt; i ++)
        {
            Node        node=nodelist.item(i);
            if(node.getNodeType()!=Node.ELEMENT_NODE) continue;
            NamedNodeMap attrmap=node.getAttributes();
            if(attrmap.getNamedItem(P_sName).getNodeValue().equals(P_sValue))
            {
                return attrmap.getNamedItem(P_sTargetName).getNodeValue();
            }
        }
        return null;
    }

    /**
     * Parses view.xml from the working directory and prints banner lines; nothing is changed or
     * saved.
     */
    public static void main(String argv[]) {
        // create object with view.xml file to parse
        new ViewParser("view.xml");
        System.out.println("========================================");
        System.out.println("**********Updating Elements**********");
        System.out.println("**********Save Test!!***************");
    }

    /**
     * For each child of the parent named P_sSecondNodeName whose P_sSecondNodeAttrName equals
     * P_sSecondNodeAttrValue, collects P_sChildNodeAttrName from its children named
     * P_sChildNodeName. With the sample below, arguments ("RESERVED", "TableType", "ID", "00",
     * "Attr", "name") give [aaa, bbb]. Any exception is printed and returns null, so null means no
     * document or a failure, while an empty Vector means no parent or no match.
     */
    public Vector getAttValueList(String P_sParentId, String P_sSecondNodeName,
            String P_sSecondNodeAttrName, String P_sSecondNodeAttrValue,
            String P_sChildNodeName, String P_sChildNodeAttrName)
    {
        try {
            if(document==null) return null;
            Vector  vector = new Vector();
            /*find parent node */
            Element element = document.getElementById(P_sParentId);
            if(element==null) return vector;
            NodeList zClassNodeList = element.getChildNodes();
            int cnt=zClassNodeList.getLength();
            for (int i = 0; i < cnt; i++) {
                node = zClassNodeList.item(i);

                // 예를 들어
                // <Counters id="RESERVED">
                // <TableType ID = "00"  name = "PM_EQ00">    <- Second Node, Attribut Value Check
                //      <Attr DBColName = "X000" name = "aaa"/>      <- Child Node, Attribute Value get.
                //      <Attr DBColName = "X001" name = "bbb"/>      <- Child Node, Attribute Value get.
                // </TableType>
                // </Counters>
                if(node.getNodeType()!=Node.ELEMENT_NODE)	continue;
                if(!node.getNodeName().equals(P_sSecondNodeName)) continue;
                NamedNodeMap zSecondAttrNodeMap = node.getAttributes();
                Node zSubNodeAttrName = zSecondAttrNodeMap.getNamedItem(P_sSecondNodeAttrName);
                if( zSubNodeAttrName.getNodeValue().equals( P_sSecondNodeAttrValue ) )
                {
                    NodeList zAttrNodeList = node.getChildNodes();
                    int ziCnt = zAttrNodeList.getLength();
                    for( int j = 0; j < ziCnt; j++ )
                    {
                        Node zSecondNode = zAttrNodeList.item( j );
                        if( zSecondNode == null ) continue;
                        if( zSecondNode.getNodeType() != Node.ELEMENT_NODE ) continue;
                        if( !zSecondNode.getNodeName().equals( P_sChildNodeName ) ) continue;
                        NamedNodeMap zattrmap = zSecondNode.getAttributes();
                        vector.add(zattrmap.getNamedItem(P_sChildNodeAttrName).getNodeValue());
                    }
                }
            }
            return vector;
        } catch( Exception e )
        {
            e.printStackTrace();
            return null;
        }
    }

    /**
     * Works like the previous overload, but a second-level node must match every name/value pair,
     * taken position by position from the two Vectors. Example: names [ID, name] and values [00,
     * PM_EQ00] select only a TableType with both. Empty Vectors let every node with the right tag
     * match. Unlike that overload, exceptions are not caught here.
     */
    public Vector getAttValueList(String P_sParentId,        String P_sSecondNodeName,
                                  Vector P_vSecondNodeAttrName, Vector P_vSecondNodeAttrValue,
                                  String P_sChildNodeName,       String P_sChildNodeAttrName)
    {
		if(document==null) return null;
        Vector vector = new Vector();
        /*find parent node */
        Element element = document.getElementById(P_sParentId);
        if(element==null) return vector;
        NodeList zClassNodeList   = element.getChildNodes();
        int      cnt=zClassNodeList.getLength();

        for (int i = 0; i < cnt; i ++) {
            node = zClassNodeList.item(i);

            // 예를 들어
            // <Counters id="RESERVED">
            // <TableType ID = "00"  name = "PM_EQ00">    <- Second Node, Attribut Value Check
            //      <Attr DBColName = "X000" name = "aaa"/>      <- Child Node, Attribute Value get.
            //      <Attr DBColName = "X001" name = "bbb"/>      <- Child Node, Attribute Value get.
            // </TableType>
            // </Counters>
            if(node.getNodeType()!=Node.ELEMENT_NODE)	continue;
            if(!node.getNodeName().equals(P_sSecondNodeName)) continue;
            NamedNodeMap zSecondAttrNodeMap = node.getAttributes();

            // fix me	지금은 n개의 attribute를 체크 하기 위해 삽입 했다.
            boolean flag = false;
            // The pair count comes from the values Vector, so the names Vector must be at least as
            // long. A mismatch sets flag, but the loop keeps going, so every named attribute must
            // exist on each candidate.
            int vecCnt = P_vSecondNodeAttrValue.size();
            for(int j=0; j < vecCnt ; j++){
            	Node zSubNodeAttrName = zSecondAttrNodeMap.getNamedItem((P_vSecondNodeAttrName.get(j).toString()));
            	if( !zSubNodeAttrName.getNodeValue().equals( (P_vSecondNodeAttrValue.get(j).toString()) ) )
                {
                	flag = true;
            	}
            }
            if( flag ) continue;

            NodeList zAttrNodeList = node.getChildNodes();
            int ziCnt = zAttrNodeList.getLength();
            for( int j = 0; j < ziCnt; j++ )
            {
		        Node zSecondNode = zAttrNodeList.item( j );
                if( zSecondNode == null )
                    continue;
                if( zSecondNode.getNodeType() != Node.ELEMENT_NODE )
                    continue;
                if( !zSecondNode.getNodeName().equals( P_sChildNodeName ) )
                    continue;
                NamedNodeMap zattrmap = zSecondNode.getAttributes();
                vector.add(zattrmap.getNamedItem(P_sChildNodeAttrName).getNodeValue());
            }

        }/*end of each nodelist*/
        return vector;
    }

    /**
     * 특정 tag를 찾아서 그 속성치를 읽어오는 method.
     *
     */
    public String getAttribute( String P_sTag, String P_sFindingName )
    {
        if ( document == null ) return null;

        // Only the first element with the tag, in document order, is read; the tag must exist and
        // that element must carry the attribute.
        NodeList temp = document.getElementsByTagName( P_sTag );
        Node node = temp.item( 0 );
        NamedNodeMap nodeMap = node.getAttributes();
        return nodeMap.getNamedItem( P_sFindingName ).getNodeValue();
    }

    /**
     * Scans the children of the first P_sTag element and returns P_sFindingName from the first
     * child named P_sChildNode whose P_sConditionName equals P_sConditionValue, or null if none
     * matches. Text nodes are named #text, so the name test alone skips them.
     */
    public String getAttribute(String P_sTag, String P_sChildNode, String P_sConditionName, String P_sConditionValue, String P_sFindingName)
    {
        if ( document == null ) return null;
        NodeList temp = document.getElementsByTagName( P_sTag );
        NodeList nodelist = temp.item( 0 ).getChildNodes();
        int cnt = nodelist.getLength();

        for( int i = 0; i < cnt; i ++ )
        {
            node = nodelist.item( i );
            if( node.getNodeName().equals( P_sChildNode ) )
            {
                NamedNodeMap nodeMap = node.getAttributes();
                Node tempNode = nodeMap.getNamedItem( P_sConditionName );
                if( tempNode.getNodeValue().equals( P_sConditionValue ) )
                    return nodeMap.getNamedItem( P_sFindingName ).getNodeValue();
            }
        }
        return null;
    }

    /**
     * 특정 tag에서 특정 속성을 찾아서 그 값을 설정해주는 method.
     */
    public void setAttribute(String P_sTag, String P_sChildNode, String P_sConditionName, String P_sConditionValue, String P_sFindingName, String P_sFindingValue)
    {
        // Unlike the matching getAttribute, the loop does not stop at a match, so every child that
        // meets the condition is updated. The target attribute must already exist, and the change
        // stays in memory until save.
        if ( document == null ) return;
        NodeList temp = document.getElementsByTagName( P_sTag );
        NodeList nodelist = temp.item( 0 ).getChildNodes();
        int cnt = nodelist.getLength();

        for( int i = 0; i < cnt; i ++ )
        {
            node = nodelist.item( i );
            if( node.getNodeName().equals( P_sChildNode ) )
            {
                NamedNodeMap nodeMap = node.getAttributes();
                Node tempNode = nodeMap.getNamedItem( P_sConditionName );
                if( tempNode.getNodeValue().equals( P_sConditionValue ) )
                    nodeMap.getNamedItem( P_sFindingName ).setNodeValue( P_sFindingValue );
            }
        }
    }


    /**
     * Pairs P_sName values and ID values by position among all P_sTagName elements, compares
     * case-insensitively, and returns the first match's ID parsed as an int. Example: values
     * [PM_EQ00, PM_EQ01] with IDs ["00", "01"] and P_sValue pm_eq01 give 1. No match returns 0,
     * which is also what an ID of "00" parses to.
     */
    public int getServiceTypeID(String P_sTagName, String P_sName, String P_sValue)
    {
        int index = 0;
        // table name 순으로 -- 일대일 대응
        String result[] = getAttValueList(P_sTagName, P_sName);
        String id[] = getAttValueList(P_sTagName, "ID");

        int cnt = result.length;
        for(int i=0; i<cnt; i++){
            if(result[i].compareToIgnoreCase(P_sValue)==0){
                index = Integer.parseInt(id[i]);
                break;
            }
        }
        return index;
    }

    /**
     * Finds the FIRSTSERVICETYPE whose name equals P_sService, ignoring case, and returns its
     * DBTableName with _R appended; for example, name EQ with table PM_EQ00 gives PM_EQ00_R.
     * Returns null when no name matches.
     */
    public String getTableNameByServiceType(String P_sService)
    {
        // table name 순으로 -- 일대일 대응
        String service[] = getAttValueList("FIRSTSERVICETYPE", "name");
        String table[] = getAttValueList("FIRSTSERVICETYPE", "DBTableName");

        int cnt = service.length;
        for(int i =0; i<cnt; i++){
            if(service[i].compareToIgnoreCase(P_sService)==0){
                return table[i] + "_R";
            }
        }
        return null;
    }
    /**
     * Reverses getTableNameByServiceType: drops the last two characters of P_sTableName and
     * compares the rest with each DBTableName, ignoring case. Example: PM_EQ00_R becomes PM_EQ00
     * and returns that element's ID. The argument must be at least two characters long.
     */
    public String getIdByTableName(String P_sTableName)
    {
        // table name 순으로 -- 일대일 대응
        String table[]		= getAttValueList("FIRSTSERVICETYPE", "DBTableName");
        String id[]			= getAttValueList("FIRSTSERVICETYPE", "ID");

        int cnt = table.length;
        for(int i=0; i<cnt; i++){
            if(table[i].compareToIgnoreCase(P_sTableName.substring(0, P_sTableName.length() - 2))==0)
                return id[i];
        }
        return null;
    }
}
