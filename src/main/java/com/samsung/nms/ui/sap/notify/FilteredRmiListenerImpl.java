/*
 * Routes incoming message lists to consumer lists chosen by topic, and answers send requests by
 * calling a handler named after the message. Each key array registered through addMsgKey4Topic
 * picks message fields whose values form a topic. MessageConsumerListContainer resolves that topic
 * to its consumers.
 */
package com.samsung.nms.ui.sap.notify;

import com.samsung.nms.handler.MyHandler;
import com.samsung.nms.handler.MyHandlerContainer;
import com.samsung.nms.protocol.rmi.RmiListener;

import java.io.Serializable;
import java.util.AbstractList;
import java.util.Map;
import java.util.Vector;

public class FilteredRmiListenerImpl implements RmiListener
{
	private boolean debug = false;
	private Vector msgKeyVector = new Vector();


	public void addMsgKey4Topic( String [] msgKeyArray )
	{
		// Arrays are kept in order and duplicates are allowed, so adding the same array twice
		// fires that topic's consumers twice for each message.
		this.msgKeyVector.add( msgKeyArray );
	}


	public void receive(AbstractList messages)
	{
		for( int i = 0; i < messages.size(); i++ )
		{
			Map m = (Map)messages.get( i );
			processNotification( m );
		}
	}

	private void processNotification( Map message )
	{
		// Every key array is tried, so one message can reach several consumer lists; a topic with
		// no registered list is skipped.
		for( int i = 0; i < msgKeyVector.size(); i++ )
		{
			String [] msgKeyArray = (String [])msgKeyVector.get( i );
			String [] topic = this.getTopic( msgKeyArray, message );

			MessageConsumerList consumerList =
				MessageConsumerListContainer.getInstance().get( topic );

			if( consumerList != null )
			{
				consumerList.fire( message );
			}
		}
	}

	private String [] getTopic( String [] msgKeyArray, Map message )
	{
		// Values are taken in key order, for example keys {"NE.TYPE","MSG.NAME"} on a message
		// holding nms and alarm give {"nms","alarm"}; a missing key gives null.
		String [] topic = new String [ msgKeyArray.length ];
		for( int i = 0; i < msgKeyArray.length; i++ )
		{
			Object key = msgKeyArray[i];
			topic[ i ] = (String)message.get( key );
		}

		return topic;
	}

	public boolean init()
	{
		return true;
	}

	public AbstractList reset(String command, Serializable args)
		throws Exception
	{
		return null;
	}


	public AbstractList send(Map message)
	{
		AbstractList response = null;

		try
		{
			String neType    = (String)message.get("NE.TYPE");
			String neVersion = (String)message.get("NE.VERSION");
			String msgName   = (String)message.get("MSG.NAME");

			// For example, NE.TYPE nms, NE.VERSION v1 and MSG.NAME rtrv_event_info give
			// com.samsung.nms.ui.nms.v1.rtrv_event_info.
			String fullName =
				"com.samsung.nms.ui." + neType + "." + neVersion + "." + msgName;

			MyHandlerContainer container = MyHandlerContainer.getInstance();
			MyHandler handler   = container.getMyHandler(fullName);

			response = handler.handleMessage(message);
		}
		catch(Exception ex)
		{
			// On any failure, including a failed handler lookup, the reply is a one-element list
			// holding the request map itself, now with RESULT set to the exception text.
			response = new Vector();
			message.put("RESULT", ex.toString());
			response.add(message);
		}
		return response;
	}

	public boolean isDebug()
	{
		return debug;
	}

	public void setDebug( boolean debug )
	{
		this.debug = debug;
	}
}
