/*
 * Stand-in for the JClass page template loader (commercial library, not available): reads the
 * JCPAGETEMPLATE XML the code passes (PAGE with UNIT, SIZE, FRAMEs with LOCATION and SIZE,
 * FLOWFRAME) into page templates.
 */
package com.klg.jclass.page;

import java.io.Reader;
import java.io.StringReader;
import java.util.ArrayList;
import java.util.List;

import javax.xml.parsers.DocumentBuilder;
import javax.xml.parsers.DocumentBuilderFactory;

import org.w3c.dom.Element;
import org.w3c.dom.NodeList;
import org.xml.sax.InputSource;

public class JCPageTemplate {

    public static List loadTemplates(Reader reader) throws Exception {
        DocumentBuilder b = DocumentBuilderFactory.newInstance().newDocumentBuilder();
        b.setEntityResolver((publicId, systemId) -> new InputSource(new StringReader("")));
        Element root = b.parse(new InputSource(reader)).getDocumentElement();
        List pages = new ArrayList();
        NodeList pl = root.getElementsByTagName("PAGE");
        for (int i = 0; i < pl.getLength(); i++) {
            Element p = (Element) pl.item(i);
            JCUnit unit = unit(p.getAttribute("UNIT"));
            double[] size = pair(child(p, "SIZE"), "WIDTH", "HEIGHT", unit);
            JCPage page = new JCPage(p.getAttribute("NAME"), size[0], size[1]);
            NodeList fl = p.getElementsByTagName("FRAME");
            for (int j = 0; j < fl.getLength(); j++) {
                Element f = (Element) fl.item(j);
                JCUnit fu = f.hasAttribute("UNIT") ? unit(f.getAttribute("UNIT")) : unit;
                double[] loc = pair(child(f, "LOCATION"), "X", "Y", fu);
                double[] sz = pair(child(f, "SIZE"), "WIDTH", "HEIGHT", fu);
                page.frames.put(f.getAttribute("NAME"), new JCFrame(f.getAttribute("NAME"), loc[0], loc[1], sz[0], sz[1]));
            }
            Element flow = child(p, "FLOWFRAME");
            if (flow != null) page.flowFrame = flow.getAttribute("NAME");
            pages.add(page);
        }
        return pages;
    }

    private static Element child(Element e, String tag) {
        NodeList l = e.getElementsByTagName(tag);
        return l.getLength() == 0 ? null : (Element) l.item(0);
    }

    private static JCUnit unit(String u) {
        u = u == null ? "" : u.toLowerCase();
        return u.startsWith("cm") ? JCUnit.CM : u.startsWith("point") ? JCUnit.POINTS : JCUnit.INCHES;
    }

    private static double[] pair(Element e, String a, String b, JCUnit u) {
        if (e == null) return new double[] { 0, 0 };
        return new double[] { Double.parseDouble(e.getAttribute(a)) * u.points, Double.parseDouble(e.getAttribute(b)) * u.points };
    }
}
