/*
 * Shows autonomous output messages in a panel: construction registers with the mediator and then
 * runs init, and action appends the text of each message in black before scrolling to the end.
 */
package com.samsung.nms.ui.tl1;

import java.awt.Color;
import java.util.AbstractList;
import java.util.Map;

public class AutonomousMessageViewImpl extends OutputMessageColorPanel
	implements AutonomousMessageView
{
	private Mediator mediator;
	
	public AutonomousMessageViewImpl (Mediator mediator)
	{		
		register (mediator);
		init ();
	}
	
	/**
	 * Register mediator
	 * @param mediator
	 */
	public void register (Mediator mediator)
	{
		this.mediator = mediator;
		
		/** Register to mediator */
		if (this.mediator != null)
			this.mediator.register (this);
	}

	/**
	 * Update output message
	 * @param outputMessageList
	 */
	public synchronized void action (AbstractList outputMessageList)
	{
		for (int i = 0; i < outputMessageList.size(); i++ )
		{
			Map message = (Map) outputMessageList.get (i);
			// Elements must be Maps with a String under OUTPUT.MSG; messages without that key are
			// skipped.
			String outputString = (String) message.get ("OUTPUT.MSG");
			if (outputString != null)
			{
				action (Color.BLACK , outputString);
			}
		}
		
		/** Scroll to the bottom */
		textPane.setCaretPosition (textPane.getDocument().getLength());
	}
}
