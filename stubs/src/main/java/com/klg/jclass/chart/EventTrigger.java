/*
 * Stand-in for the JClass chart event trigger (commercial renderer, not available): the modifier
 * and action pair a chart keeps for a trigger slot; the vendor's interactive actions are not
 * rebuilt.
 */
package com.klg.jclass.chart;

public class EventTrigger {

    private final int modifiers;
    private final int action;

    public EventTrigger(int modifiers, int action) {
        this.modifiers = modifiers;
        this.action = action;
    }
}
