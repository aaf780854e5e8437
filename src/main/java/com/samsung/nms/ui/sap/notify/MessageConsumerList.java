/*
 * Holds the consumers for one topic and delivers each message to them in the order they were
 * added.
 */
package com.samsung.nms.ui.sap.notify;

import com.samsung.nms.ui.sap.MessageConsumer;

import java.util.Map;
import java.util.Vector;

public class MessageConsumerList
{
	Vector consumerVector = new Vector();

	public void add( MessageConsumer consumer )
	{
		consumerVector.add( consumer );
	}

	public void remove( MessageConsumer consumer )
	{
		// Only the first equal entry is removed, so a consumer added twice needs two removals.
		consumerVector.removeElement( consumer );
	}

	public void fire( Map message )
	{
		for( int i = 0; i < consumerVector.size(); i++ )
		{
			MessageConsumer consumer = (MessageConsumer)consumerVector.get( i );
			try
			{
				// An exception from one consumer is printed and the remaining consumers still
				// receive the message.
				consumer.handleNotification( message );
			}
			catch( Exception ex )
			{
				ex.printStackTrace();
			}
		}
	}
}
