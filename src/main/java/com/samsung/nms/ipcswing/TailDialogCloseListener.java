/*
 * Routes the window-closing event to the dialog's close(), so closing the window stops tail
 * polling, runs any post-close listener and disposes the dialog, just like the Close button.
 */
package com.samsung.nms.ipcswing;

import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;

/**
 * TailDialog Close Listener
 */
class TailDialogCloseListener extends WindowAdapter {
    /**
     * @clientCardinality 1
     * @supplierCardinality 1
     */
    private final TailDialog tailDialog;

    TailDialogCloseListener(TailDialog tailDialog) {
        this.tailDialog = tailDialog;
    }

    public void windowClosing( WindowEvent we )
    {
        tailDialog.close();
    }
}
