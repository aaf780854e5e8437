/*
 * Stand-in for the JLoox layout manager interface (commercial graphics library, not available):
 * places the components added to it.
 */
package com.loox.jloox;

public interface LxLayoutManager {
    void add(LxComponent c);

    void remove(LxComponent c);

    void removeAll();
}
