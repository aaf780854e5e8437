/*
 * Loads an XML file, finds the first top-level child whose id attribute equals key, and returns
 * the id attributes of that child's own children in document order; when no child matches, the
 * Vector is empty.
 */
package com.samsung.nms.security;

import com.samsung.nms.util.ConfigUtil;

import java.util.Iterator;
import java.util.List;
import java.util.Vector;

import org.jdom.Element;

public class SecurityXMLParser {
	
    public static Vector getItems(String fileName, String key) {
        
        Vector itemsVec = new Vector();
        Element wcElement = ConfigUtil.loadXml(fileName);
        List windowList = wcElement.getChildren();
        Iterator iter1 = windowList.iterator();
        while (iter1.hasNext()) {
            Element windowElement = (Element)iter1.next();
            // Each top-level child visited before the match needs an id attribute, since
            // getAttribute returns null otherwise and the getValue call throws.
            if (! windowElement.getAttribute("id").getValue().equals(key)) {
                continue;
            }
            List itemList = windowElement.getChildren();
            Iterator iter2 = itemList.iterator();
            while (iter2.hasNext()) {
                Element itemElement = (Element)iter2.next();
                itemsVec.add(itemElement.getAttribute("id").getValue());
            }
            break;
        }
        return itemsVec;
    }
}
