/*
 * Stand-in for the JLoox handle (commercial graphics library, not available): a connection point
 * of a component that links attach to (the component's centre).
 */
package com.loox.jloox;

public class LxHandle {

    final LxComponent component;
    final int index;

    LxHandle(LxComponent component, int index) {
        this.component = component;
        this.index = index;
    }
}
