/*
 * Implements Mediator as a base that only stores what gets registered: each register overload
 * saves its view or the session in a protected field. Every action, batch, init and close method
 * does nothing, and every getter returns null or false except getSubscriberPort, which returns the
 * subscriberPort field.
 */
package com.samsung.nms.ui.tl1;

import java.net.URL;
import java.util.Vector;

import javax.swing.table.TableModel;

public class DefaultMediator implements Mediator
{
	protected TargetIdView m_targetView;
	protected CommandCodeView m_commandView;
	protected StagingParameterView m_stagingView;
	protected MessagePayloadView m_payloadView;	
	protected InputMessageView m_inputView;
	protected ResponseMessageView m_responseView;
	protected AutonomousMessageView m_autonomousView;
	protected TL1Session m_session;
	/**
	 * Never assigned within this class, so getSubscriberPort returns null unless a subclass or
	 * other code sets it.
	 */
	protected String subscriberPort;
	
	public void register(TargetIdView targetView) 
	{
		// Each view type has one slot; registering a second view of the same type replaces the
		// first without notice.
		m_targetView = targetView;
	}

	public void action(TargetIdView targetView) 
	{
	}

	public void register(CommandCodeView commandView) 
	{
		m_commandView = commandView;
	}

	public void action(CommandCodeView commandView) 
	{
	}

	public void register(StagingParameterView stagingView) 
	{
		m_stagingView = stagingView;
	}

	public void action(StagingParameterView stagingView) 
	{
	}

	public void register(MessagePayloadView payloadView) 
	{
		m_payloadView = payloadView;
	}

	public void action(MessagePayloadView payloadView) 
	{
	}

	public void register(InputMessageView inputView) 
	{
		m_inputView = inputView;
	}

	public void action(InputMessageView inputView) 
	{
	}

	public void register(ResponseMessageView responseView) 
	{
		m_responseView = responseView;
	}

	public void action(ResponseMessageView responseView) 
	{
	}

	public void close() 
	{
	}

	public void init() 
	{
	}

	public void register(TL1Session session) 
	{
		m_session = session;
	}

	public void action(TL1Session session) 
	{
	}

	public Vector getBatchFileList() 
	{
		// Returns null rather than an empty Vector, so callers must check for null before
		// iterating.
		return null;
	}

	public void startBatch(TableModel batchModel) 
	{
	}

	public void stopBatch() 
	{
	}

	public Vector readBatchFile(String filename) 
	{
		return null;
	}

	public void saveBatchFile(String filename, TableModel batchModel) 
	{
	}
	
	public void deleteBatchFile(String filename) 
	{
	}

	public boolean isDebug() 
	{
		// Debug is always reported off here.
		return false;
	}

	public void register(AutonomousMessageView autonomousView) 
	{
		m_autonomousView = autonomousView;
	}

	public void action(AutonomousMessageView autonomousView) 
	{
	}

	public String getTargetObjectName() 
	{
		return null;
	}

	public String getPublisherObjectName() 
	{
		return null;
	}

	public URL getHomeURL() 
	{
		return null;
	}

	public String getSubscriberPort() 
	{
		return subscriberPort;
	}
}
