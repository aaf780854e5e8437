package com.samsung.nms.main;

import com.samsung.nms.protocol.rmi.RmiListener;
import com.samsung.nms.protocol.rmi.publish.PublishListener;

import java.io.Serializable;

/**
 * Do-nothing base of CustomProcessIF: the hooks do nothing, reset succeeds and there are no
 * listeners. Subclasses override only what they need.
 */
public class CustomProcessAdapter implements CustomProcessIF {
    public void init() {
    }

    public boolean reset(String command, Serializable args) {
        return true;
    }

    public void preProcess(String[] args) {
    }

    public void postProcess(String[] args) {
    }

    public RmiListener getRmiListener() {
        return null;
    }

    public PublishListener getPublishListener() {
        return null;
    }

    public RmiListener getTrapListener() {
        return null;
    }
}
