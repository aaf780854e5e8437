package com.samsung.nms.main;

import com.samsung.nms.protocol.rmi.RmiListener;
import com.samsung.nms.protocol.rmi.publish.PublishListener;

import java.io.Serializable;

/**
 * A process's own hooks: set-up (init, preProcess before and postProcess after the start), the
 * reset commands it takes, and the listeners for its RMI messages, publications and traps (null
 * where it has none).
 */
public interface CustomProcessIF {
    public void init();

    public boolean reset(String command, Serializable args);

    public void preProcess(String[] args);

    public void postProcess(String[] args);

    public RmiListener getRmiListener();

    public PublishListener getPublishListener();

    public RmiListener getTrapListener();
}
