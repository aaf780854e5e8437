package com.samsung.nms.main;

import com.samsung.nms.util.LogUtil;

import java.util.logging.Logger;

/**
 * The do-nothing RMI listener of protocol.rmi, with the process log its subclasses write to.
 */
public class RmiListenerAdapter extends com.samsung.nms.protocol.rmi.RmiListenerAdapter {
    protected Logger log = LogUtil.getLogger();
}
