package com.samsung.nms.ui.tl1;

import com.samsung.nms.message.tl1.InputMessage;

/**
 * Shows an input message and builds one from the view; building may throw.
 */
public interface InputMessageView 
{	
	/**
	 * Register mediator
	 * @param mediator
	 */
	public void register (Mediator mediator);
	
	/**
	 * Update view
	 * @param inputMessage
	 */
	public void action (InputMessage inputMessage);
	
	/**
	 * Get input message
	 */
	public InputMessage getInputMessage () throws Exception;
}
