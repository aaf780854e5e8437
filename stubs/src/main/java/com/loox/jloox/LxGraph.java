/*
 * Stand-in for the JLoox graph (commercial graphics library, not available): the ordered set of
 * components and links that its views paint; components are found by index or name.
 */
package com.loox.jloox;

import java.awt.geom.Rectangle2D;
import java.util.ArrayList;
import java.util.List;

public class LxGraph {

    private final List components = new ArrayList();
    private final List views = new ArrayList();

    public void add(LxComponent c) {
        c.graph = this;
        components.add(c);
        changed();
    }

    public void remove(LxComponent c) {
        if (c != null && components.remove(c)) {
            c.graph = null;
            // links to a removed component go with it
            LxLink[] links = getLinks(c);
            for (int i = 0; i < links.length; i++) components.remove(links[i]);
        }
        changed();
    }

    public void removeAll() {
        components.clear();
        changed();
    }

    public LxView addView() {
        LxView v = new LxView(this);
        views.add(v);
        return v;
    }

    public LxComponent getComponent(int i) {
        return (LxComponent) components.get(i);
    }

    /** The first component of that name, or null. */
    public LxComponent getComponent(String name) {
        for (int i = 0; i < components.size(); i++) {
            LxComponent c = (LxComponent) components.get(i);
            if (name != null && name.equals(c.getName())) return c;
        }
        return null;
    }

    public LxComponent[] getComponents() {
        return (LxComponent[]) components.toArray(new LxComponent[0]);
    }

    public int getComponentCount() {
        return components.size();
    }

    public int getComponentIndex(LxComponent c) {
        return components.indexOf(c);
    }

    public LxLink[] getLinks(LxComponent c) {
        List l = new ArrayList();
        for (int i = 0; i < components.size(); i++) {
            Object o = components.get(i);
            if (o instanceof LxLink && (((LxLink) o).start.component == c || ((LxLink) o).end.component == c)) l.add(o);
        }
        return (LxLink[]) l.toArray(new LxLink[0]);
    }

    /** Moves the component to the top of its layer. */
    public void raise(LxComponent c) {
        if (components.remove(c)) components.add(c);
        changed();
    }

    Rectangle2D bounds() {
        Rectangle2D r = null;
        for (int i = 0; i < components.size(); i++) {
            LxComponent c = (LxComponent) components.get(i);
            if (r == null) r = c.bounds2D();
            else r.add(c.bounds2D());
        }
        return r == null ? new Rectangle2D.Double() : r;
    }

    List paintOrder() {
        List sorted = new ArrayList(components);
        sorted.sort((a, b) -> ((LxComponent) a).paintLayer() - ((LxComponent) b).paintLayer());
        return sorted;
    }

    void changed() {
        for (int i = 0; i < views.size(); i++) ((LxView) views.get(i)).repaint();
    }
}
