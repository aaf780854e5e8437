/*
 * Drives a progress cursor with a Swing Timer that calls processing with a count that rises by one
 * on each tick, starting from 1 after every start().
 */
package com.samsung.nms.ui.common.application.swing.cursor;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.Timer;

public class ProgressTimer implements ActionListener {
    ProgressCursor cursor = null;

    int interval = 1000;

    int value = 0;

    Timer timer = null;

    public ProgressTimer(ProgressCursor cursor) {
        this.cursor = cursor;
    }

    public ProgressTimer(ProgressCursor cursor, int interval) {
        this.cursor = cursor;
        setInterval(interval);
    }

    public void setInterval(int interval) {
        this.interval = interval;
    }

    /**
     * Restarting stops any earlier Timer and resets the count, so a new run counts from 1 again; a
     * changed interval only takes effect here.
     */
    public void start() {
        if (timer != null) {
            timer.stop();
        }
        timer = new Timer(interval, this);
        value = 0;
        timer.start();
    }

    /**
     * Requires an earlier start(), because the Timer is created there.
     */
    public void stop() {
        timer.stop();
    }

    public void actionPerformed(ActionEvent e) {
        cursor.processing(++value);
    }
}
