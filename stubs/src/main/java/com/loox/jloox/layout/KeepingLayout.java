/*
 * Part of the stand-in for the JLoox layouts (commercial graphics library, not available): keeps
 * the components added to it. Adding places nothing: the map puts each node at its saved place.
 */
package com.loox.jloox.layout;

import com.loox.jloox.LxComponent;
import com.loox.jloox.LxLayoutManager;

import java.util.ArrayList;
import java.util.List;

abstract class KeepingLayout implements LxLayoutManager {

    final List components = new ArrayList();

    public void add(LxComponent c) {
        components.add(c);
    }

    public void remove(LxComponent c) {
        components.remove(c);
    }

    public void removeAll() {
        components.clear();
    }
}
