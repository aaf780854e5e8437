/*
 * Puts a component's window into a timed busy state made of a visible glass pane, a popup progress
 * panel and a one-second timer. showCursor builds a cursor, records it in a shared map as the
 * current cursor for its owner, shows the glass pane and panel, and starts the timer. Each tick
 * calls processing, which advances the panel and hides everything once the count equals the
 * timeout. hideCursor and hideCursorAsClose find cursors through the map, so they can reach only
 * the latest cursor for each owner.
 */
package com.samsung.nms.ui.common.application.swing.cursor;

import com.samsung.nms.ui.common.application.util.SwingUtil;

import java.awt.Component;
import java.awt.Container;
import java.util.Hashtable;

import javax.swing.Action;
import javax.swing.SwingUtilities;

public class ProgressCursor {
    Component owner = null;

    ProgressTimer timer = null;

    IProgressComponent progressComponent = null;

    int timeout = 10;

    Component glassPane = null;

    private CursorMouseAdapter mouseAdapter = null;

    /**
     * Maps each owner component to its most recently shown cursor; a newer cursor for the same
     * owner replaces the entry.
     */
    private static Hashtable cursorMap = new Hashtable();

    /**
     * Set as the action command of every cancel wrapper this class builds.
     */
    public static final String IGNORE_RESPONSE = "IGNORE_RESPONSE";

    private ProgressCursor(Component owner, int timeout, Action action) {
        this.owner = owner;

        Action cancelAction = null;

        if (action != null)
            cancelAction = new ProgressCursorCancelAction(this, action);

        progressComponent = new PopupProgressPanel(owner, timeout, cancelAction);

        this.timeout = timeout;
        // Ticks every 1000 ms, so the timeout is counted in seconds.
        timer = new ProgressTimer(this, 1000);
        // The owner must already sit inside a root pane, or this call fails.
        glassPane = SwingUtilities.getRootPane(owner).getGlassPane();
        mouseAdapter = new CursorMouseAdapter(this);
        glassPane.addMouseListener(mouseAdapter);
    }

    void show() {
        cursorMap.put(owner, this);
        SwingUtil.setGlassPaneVisible(glassPane, true);

        if (progressComponent != null)
            progressComponent.show();

        timer.start();
    }

    void hide() {
        // Only the cursor currently mapped for the owner turns the glass pane off and removes the
        // map entry, so an older cursor hiding late does not clear a newer cursor's busy state.
        boolean current = cursorMap.get(owner) == this;

        if (current)
            SwingUtil.setGlassPaneVisible(glassPane, false);

        if (progressComponent != null)
            progressComponent.hide();

        timer.stop();
        glassPane.removeMouseListener(mouseAdapter);

        if (current)
            cursorMap.remove(owner);
    }

    public void processing(int value) {
        progressComponent.processing(value);

        // Uses exact equality, so the cursor closes on the tick whose count equals the timeout,
        // such as the 10th one-second tick for a timeout of 10.
        if (value == timeout)
            hide();
    }

    public static void showCursor(Component owner, int timeout) {
        ProgressCursor cursor = new ProgressCursor(owner, timeout, null);
        cursor.show();
    }

    public static void showCursor(Component owner, int timeout, Action action) {
        ProgressCursor cursor = new ProgressCursor(owner, timeout, action);
        cursor.show();
    }

    public static void hideCursor(Component owner) {
        ProgressCursor cursor = (ProgressCursor) cursorMap.get(owner);

        if (cursor != null)
            cursor.hide();
    }

    /**
     * Hides the mapped cursor of each owner inside parent. The keys are copied to an array first
     * because hide() removes entries from the map during the loop.
     */
    public static void hideCursorAsClose(Container parent) {
        Object[] owners = cursorMap.keySet().toArray();
        ProgressCursor cursor = null;

        for (int i = 0; i < owners.length; i++) {
            if (parent.isAncestorOf((Component) owners[i])) {
                cursor = (ProgressCursor) cursorMap.get(owners[i]);

                if (cursor != null)
                    cursor.hide();
            }
        }
    }
}
