/*
 * Stand-in for the JClass page printer base class (commercial library, not available): takes the
 * painted pages of a document (sizes in points).
 */
package com.klg.jclass.page;

import java.awt.Graphics2D;
import java.util.List;
import java.util.function.Consumer;

public abstract class JCPrinter {

    /** Each page is a painter of one page at one unit per point. */
    public abstract void printPages(double width, double height, List<Consumer<Graphics2D>> pages);
}
