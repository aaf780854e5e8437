package com.samsung.nms.ui.tl1;

import com.samsung.nms.message.tl1.InputMessage;

import java.util.AbstractList;

/**
 * The TL1 session.
 */
public interface TL1Session 
{
	/**
	 * Registers the mediator.
	 * 
	 * @param mediator the mediator.
	 */
	void register( Mediator mediator );

	/**
	 * Responds to the action event from the component of the mediator.
	 * 
	 * @param parameter the object parameter. 
	 * @return the object.
	 */
	Object action( InputMessage parameter ) throws Exception;
	/**
	 * Returns the response message view as {@link java.util.AbstractList}.
	 * 
	 * @return the response message view as {@link java.util.AbstractList}.
	 */
    AbstractList getResponseMessages();
    /**
     * Returns the autonomous message view as {@link java.util.AbstractList}.
     * 
     * @return the autonomous message view as {@link java.util.AbstractList}.
     */
    AbstractList getAutonomousMessages();
}
