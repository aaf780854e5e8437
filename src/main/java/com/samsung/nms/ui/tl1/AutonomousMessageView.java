package com.samsung.nms.ui.tl1;

import java.util.AbstractList;

/**
 * Mediator-side view that receives batches of autonomous output messages.
 */
public interface AutonomousMessageView
{
	/**
	 * Register mediator
	 * @param mediator
	 */
	public void register (Mediator mediator);
	
	/**
	 * Update output message
	 * @param outputMessageList
	 */
	public void action (AbstractList outputMessageList);
}
