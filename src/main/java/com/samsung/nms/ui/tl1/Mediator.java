/*
 * Declares the hub that views and the TL1 session register with and report to through paired
 * register and action methods, one pair per participant type. It also serves batch runs, starting
 * and stopping them over a table model, and lists, reads, saves and deletes named batch files,
 * plus supplies settings such as debug mode and object names.
 */
package com.samsung.nms.ui.tl1;

import java.net.URL;
import java.util.Vector;

import javax.swing.table.TableModel;

/**
 * mediator interface.
 * 
 */
public interface Mediator {

    void register(TargetIdView p);
    void action(TargetIdView p);

    void register(CommandCodeView p);
    void action(CommandCodeView p);

    void register(StagingParameterView p);
    void action(StagingParameterView p);

    void register(MessagePayloadView p);
    void action(MessagePayloadView p);

    void register(InputMessageView p);
    void action(InputMessageView p);

    void register(ResponseMessageView p);
    void action(ResponseMessageView p);

    void register(AutonomousMessageView p);
    void action(AutonomousMessageView p);

    void register(TL1Session p);
    void action(TL1Session p);

    // batch request
    Vector getBatchFileList();
    /**
     * The batch views pass their own table model here and to saveBatchFile, and the input view
     * calls stopBatch when the last row's result is written.
     */
    void startBatch(TableModel tableModel);
    void stopBatch();

    void close();
    void init();

    Vector readBatchFile(String filename);
    void saveBatchFile(String filename, TableModel tableModel);
    void deleteBatchFile(String filename);

    boolean isDebug();

    String getTargetObjectName();
    String getPublisherObjectName();
    String getSubscriberPort();

    URL getHomeURL();
}
