package com.samsung.nms.ui.tl1;

import com.samsung.nms.message.tl1.CommandCode;

/**
 * Lists the command codes for a given ne and exposes the selected one.
 */
public interface CommandCodeView
{
	/**
	 * Register mediator
	 * @param mediator
	 */
	public void register (Mediator mediator);
	
	/**
	 * Update view
	 * @param ne
	 * @throws Exception
	 */
	public void action (String ne) throws Exception;
	
	/**
	 * Get command code
	 * @return
	 */
	public CommandCode getCommandCode ();
}
