/*
 * Dispatches incoming RMI messages, each a map, to a handler that the shared handler container
 * chooses for this listener and that message. send is request-reply: it returns the handler's
 * list, or on any exception a one-element Vector holding the caller's own message, now carrying a
 * BODY error map and RESULT text. receive is one-way: each handler's onMessage exceptions are
 * logged, then the batch is counted.
 */
package com.samsung.nms.mf.pm;

import com.samsung.nms.handler.MyHandler;
import com.samsung.nms.handler.MyHandlerContainer;
import com.samsung.nms.protocol.rmi.RmiListenerAdapter;

import java.util.AbstractList;
import java.util.Hashtable;
import java.util.Map;
import java.util.Vector;
import java.util.logging.Logger;

public class RmiListenerImpl extends RmiListenerAdapter
{
	// receive message counter
	private int messageCount = 0;
	
	Logger log = Logger.getLogger ( System.getProperty ( "proc.name" ) );

	public AbstractList send(Map message)
	{
		AbstractList response = null;
		
		try
		{
			String messageName = (String) message.get ( "MSG.NAME");			

			MyHandlerContainer mhc = MyHandlerContainer.getInstance();
			MyHandler myHandler = mhc.getMyHandler ( this, message );

			response = myHandler.handleMessage ( message);
		}

		catch (ClassNotFoundException e) {
            // Both catch blocks build the same reply, with ERROR_STATUS -1001 and RESULT set to
            // the exception's toString.
            Map body = new Hashtable ( );
            body.put ( "ERROR_STATUS", new Integer ( -1001 ) );

            message.put ( "BODY", body );

            response = new Vector ( );
            message.put("RESULT", e.toString());
            
        	// The reply reuses the caller's map, so the caller sees BODY and RESULT added to its
        	// message.
        	response.add(message);
		}

		catch(Exception e)
		{
            Map body = new Hashtable ( );
            body.put ( "ERROR_STATUS", new Integer ( -1001 ) );

            message.put ( "BODY", body );

            response = new Vector ( );
            message.put("RESULT", e.toString());
            
        	response.add(message);
		}
		
		return response;
	}

	public void receive(AbstractList messages)
	{
		Hashtable message;

		for (int i = 0; i < messages.size(); i++) {
			// Each element must be a Hashtable, or the cast throws out of the loop.
			message = (Hashtable)messages.get(i);
			String messageName = (String) message.get("MSG.NAME");

			MyHandlerContainer mhc = MyHandlerContainer.getInstance();
			// Lookup sits outside the try, so a lookup failure ends the loop and skips the count
			// update.
			MyHandler myHandler = mhc.getMyHandler ( this, message );
			try {
				myHandler.onMessage(message);
			}

			catch (Exception e)
			{
				log.severe( e.toString());
			}
		}

		// Adds the whole batch size, e.g. three messages add 3 even if one handler threw.
		messageCount += messages.size();	
	}
	
}
