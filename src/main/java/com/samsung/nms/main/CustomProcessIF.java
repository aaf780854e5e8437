package com.samsung.nms.main;

import com.samsung.nms.protocol.rmi.RmiListener;
import com.samsung.nms.protocol.rmi.publish.PublishListener;

import java.io.Serializable;

/**
 * The part a process adds to its host: hooks run before and after its remote objects are bound,
 * and the listeners of its session, publisher and trap receiver.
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
