/*
 * Stand-in for the JClass page template (commercial library, not available): a page size with
 * named frames; the flow frame takes the running content, the others are painted on every page.
 */
package com.klg.jclass.page;

import java.util.LinkedHashMap;
import java.util.Map;

public class JCPage {

    final String name;
    double width, height;
    final Map frames = new LinkedHashMap();
    String flowFrame = "body";

    JCPage(String name, double width, double height) {
        this.name = name;
        this.width = width;
        this.height = height;
    }

    public void setSize(JCUnit.Dimension d) {
        width = d.w;
        height = d.h;
    }

    public JCUnit.Dimension getPageSize() {
        return new JCUnit.Dimension(JCUnit.POINTS, width, height);
    }

    /** The named frame of this page (a new empty one when the template has none of that name). */
    public JCFrame stringToFrame(String frameName) {
        JCFrame f = (JCFrame) frames.get(frameName);
        if (f == null) {
            f = new JCFrame(frameName, 72, 72, Math.max(0, width - 144), Math.max(0, height - 144));
            frames.put(frameName, f);
        }
        return f;
    }
}
