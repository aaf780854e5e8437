/*
 * An applet that fills its content pane with a DbmGraphPanel built from itself and registers a
 * focus listener that logs focus changes and calls reloadViewList on focus gain. Any exception
 * thrown during init is printed rather than rethrown, so the applet can start with no panel.
 */
package com.samsung.nms.dbm.stats.applet.ss.v1;

import com.samsung.nms.ui.common.tree.TreeViewerApplet;

import java.awt.event.FocusEvent;
import java.awt.event.FocusListener;

import javax.swing.JApplet;

public class DbmGraph extends JApplet {

    DbmGraphPanel _pmPanel;

    public void init() {
        try {
            _pmPanel = new DbmGraphPanel(this);
            getContentPane().add(_pmPanel);
            _pmPanel.setSize(200, 300);

            this.addFocusListener( new FocusListener() {
                public void focusGained( FocusEvent e ) {
                    System.out.println("Focus Gain");

                    // reloadViewList has an empty body, so focus gain has no effect beyond the log
                    // line.
                    reloadViewList();
                }

                public void focusLost( FocusEvent e ) {
                    System.out.println("Focus Lost");
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Blocks the calling thread, polling every 100 ms, until TreeViewerApplet.treePanel is set.
     * Interrupts are ignored and there is no timeout.
     */
    void waitForInit() {
        while (TreeViewerApplet.treePanel == null) {
            try {
                Thread.sleep(100);
            } catch(Exception e) { }
        }
    }

    public void reloadViewList() {
    }

    public void destroy() {
        System.out.println("[St.] Destroy");
		_pmPanel = null;
    }

}
