/*
 * Keeps one shared registry that maps a topic, given as a string array, to its
 * MessageConsumerList. Arrays are turned into a slash-joined key, so arrays with equal contents
 * reach the same list. add creates a list the first time a topic is used, while get returns null
 * for a topic that was never added.
 */
package com.samsung.nms.ui.sap.notify;

import com.samsung.nms.ui.sap.MessageConsumer;

import java.util.HashMap;
import java.util.Map;

public class MessageConsumerListContainer
{
	private static MessageConsumerListContainer instance = null;
	private Map consumerListMap = new HashMap();

	public static MessageConsumerListContainer getInstance()
	{
		if( instance == null )
		{
			instance = new MessageConsumerListContainer();
		}
		return instance;
	}

	private MessageConsumerListContainer()
	{
	}

	public MessageConsumerList get( String [] topic )
	{
		String topicString = this.getTopicString( topic );
		MessageConsumerList consumerList =
			(MessageConsumerList)consumerListMap.get( topicString );
		return consumerList;
	}

	public void add( String [] topic, MessageConsumer consumer )
	{
		String topicString = this.getTopicString( topic );

		MessageConsumerList consumerList =
			(MessageConsumerList)consumerListMap.get( topicString );

		if( consumerList == null )
		{
			consumerList = new MessageConsumerList();
			consumerListMap.put( topicString, consumerList );
		}

		consumerList.add( consumer );
	}

	public void remove( String [] topic, MessageConsumer consumer )
	{
		String filterString = this.getTopicString( topic );
		MessageConsumerList msgFilter =
			(MessageConsumerList)consumerListMap.get( filterString );

		// A list emptied by remove stays in the map, so get on that topic then returns an empty
		// list rather than null.
		if( msgFilter != null )
		{
			msgFilter.remove( consumer );
		}
	}

	private String getTopicString( String [] msgKeyArray )
	{
		// A null or empty array maps to "/"; {"nms","v1"} becomes "/nms/v1", and a null element
		// becomes "/null".
		if( msgKeyArray == null || msgKeyArray.length == 0 )
		{
			return "/";
		}
		else
		{
			StringBuffer sb = new StringBuffer();
			for( int i = 0; i < msgKeyArray.length; i++ )
			{
				sb.append( '/' + msgKeyArray[ i ] );
			}
			return sb.toString();
		}
	}
}
