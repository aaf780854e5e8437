package com.samsung.nms.ui.common.gm.applet.monitor;

import com.samsung.nms.ui.common.swing.AbstractBaseAction;

import java.awt.event.ActionEvent;

/**
 * Name: StopAction <br/>
 * Description: <br/>
 * <br/>
 * 1. Implementation of stop button action<br/>
 * 1-1. Stop monitoring<br/>
 * 1-2. Set enable status of components<br/>
 * <br/>
 */

public class StopAction extends AbstractBaseAction

{

    StartAction action = null;

    public StopAction(StartAction action)

    {

        super("letter.button.stop", "");

        this.action = action;

    }

    public void execute(ActionEvent ae)

    {

        // Nulling the timer makes isWorking false, so threshold pushes stop. Cancelling does not
        // stop worker threads already started, and their updates may still arrive.
        if (action.timer != null)

        {

            action.timer.cancel();

            action.timer = null;

        }

        // 1. enable combo

        // 2. enable start button

        // 3. disable stop button

        action.panel.getIntervalCombobox().setEnabled(true);

        action.panel.getStartButton().setEnabled(true);

        action.panel.getStopButton().setEnabled(false);
    }
}
