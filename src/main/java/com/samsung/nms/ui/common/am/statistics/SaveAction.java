/*
 * Saves the statistics view to a file. Inside a privileged block it builds message lines: the
 * statistics title, then the same location, time type, period and user lines that printing uses.
 * It hands these, with the panel, chart and table, to a new save box.
 */
package com.samsung.nms.ui.common.am.statistics;

import com.samsung.nms.save.SaveBox;
import com.samsung.nms.ui.common.swing.AbstractBaseAction;
import com.samsung.nms.ui.common.tree.TreeModelApplet;
import com.samsung.nms.util.MyI18N;

import java.awt.event.ActionEvent;
import java.security.AccessController;
import java.security.PrivilegedAction;
import java.util.Vector;

/**
 * Action that implements saving.
 * 
 */
public class SaveAction extends AbstractBaseAction {
    StatisticsPanel panel = null;

    public SaveAction(StatisticsPanel panel) {
        super("letter.button.save", "save");
        this.panel = panel;
    }

    /**
     * Saves the statistics chart and table to a file.
     */
    public void execute(ActionEvent ae) {
        // Privileged block that saves a java component
        AccessController
                .doPrivileged(new PrivilegedAction() {
                    public Object run() {
                        // The save runs inside doPrivileged so it uses this code's own
                        // permissions, as printing does.
                        save();
                        return null;
                    }
                });
    }

    void save() {
        Vector message = new Vector();
        // Here the title is the first message line, while printing puts it on a cover page
        // instead.
        message.add(MyI18N.getString("menu.am.statistics"));
        message.add(MyI18N.getString("fm.location") + " : "
                + panel.getTargetForSavePrint());
        message.add("Time Type : "
                + panel.getTimeTypeCombo().getSelectedItem());
        message.add(MyI18N.getString("fm.period") + " : "
                + panel.getStartTimeField().getFormattedTime() + " ~ "
                + panel.getEndTimeField().getFormattedTime());
        message.add("User ID : " + TreeModelApplet.userName);

        SaveBox saveBox = new SaveBox();
        saveBox.saveToFile(panel, panel.getChart(), panel.getTable(), message);
    }
}
