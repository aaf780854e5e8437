/*
 * Applet that waits for the tree applet's static panel to exist, then adds a PmGraphPanel built
 * with this applet to its content pane. Gaining focus calls reloadViewList, whose body is empty
 * here.
 */
package com.samsung.nms.ui.pm.applet.office.v1.real;

import com.samsung.nms.ui.common.tree.TreeViewerApplet;

import java.awt.event.FocusEvent;
import java.awt.event.FocusListener;

import javax.swing.JApplet;

public class PmGraph extends JApplet {

    PmGraphPanel _pmPanel;


    public void init() {
        try {
            // Blocks init, polling every 100 ms with no timeout, until TreeViewerApplet.treePanel
            // is set; the panel is built only after that.
            waitForInit();
            _pmPanel = new PmGraphPanel(this);
            getContentPane().add(_pmPanel);
            _pmPanel.setSize(200, 300);
            addFocusListener(new FocusListener() {
                public void focusGained(FocusEvent e) {

                    System.out.println("Focus Gain");
                    reloadViewList();
                }

                public void focusLost(FocusEvent e) {
                    System.out.println("Focus Lost");
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    // Blocks until the tree applet has created its panel.
    void waitForInit() {
        while (TreeViewerApplet.treePanel == null) {
            try {
                // An interrupted sleep is ignored and polling goes on.
                Thread.sleep(100);
            } catch (Exception e) {
                ;
            }
        }
    }

    public void reloadViewList() {

    }

    public void destroy() {
        System.out.println("[St.] Destroy");
        _pmPanel = null;
    }

}
