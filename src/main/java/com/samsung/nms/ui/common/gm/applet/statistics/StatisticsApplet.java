package com.samsung.nms.ui.common.gm.applet.statistics;

import com.samsung.nms.ui.common.swing.SwingUtil;

import javax.swing.JApplet;
import javax.swing.SwingUtilities;

/**
 * <p>Title: GM Applet</p>
 */
public class StatisticsApplet extends JApplet {
    
    /**
     * for auto-running
     */
    public void init() {
        // Parameters are read before the GUI is built. invokeAndWait makes init return only after
        // the content pane is set; if that fails, the trace is printed and the applet has no
        // panel.
        loadAppletParameters();
        try {
            SwingUtilities.invokeAndWait(new Runnable() {
                public void run() {
                    createGUI();
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    void createGUI() {
        // The panel gets the directory above the code base, ending in "/", as the prefix of
        // "xml/common/".
        this.setContentPane(new StatisticsPanel(getCodeBase() + "../"));
		SwingUtil.addMouseListener(this);
    }
    
    //****************************************************************************
    // BEGIN: implements the applet parameters
    //****************************************************************************
    void loadAppletParameters() {
    }
    //****************************************************************************
    // END: implements the applet parameters
    //****************************************************************************
}
