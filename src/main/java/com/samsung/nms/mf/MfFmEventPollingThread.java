/*
 * Runs a background loop that polls a remote service over RMI for event messages and passes each
 * reply to a new MfFmEmailProcessing. Each poll sends the last CTAG seen, adopts any new CTAG from
 * the replies, and then sleeps for the interval. An error in one poll is printed and polling
 * continues. Only a failed URL lookup at start ends the thread.
 */
package com.samsung.nms.mf;

import com.samsung.nms.protocol.rmi.RmiHelper;

import java.util.AbstractList;
import java.util.Hashtable;
import java.util.Map;

public class MfFmEventPollingThread extends Thread {

    /**
     * Lazily created shared instance handed out by getInstance.
     */
    private static MfFmEventPollingThread eventPollingThread = null;
    /**
     * Sleep between polls in milliseconds; 0 selects 10000.
     */
    int interval = 0;

    public MfFmEventPollingThread() {
    }

    public MfFmEventPollingThread(int _interval) {
    	interval = _interval;
    }

    /**
     * Only the first call uses _interval; later calls return the same instance unchanged, so use
     * setInterval to change it.
     */
    public static MfFmEventPollingThread getInstance( int _interval ) {
        if ( eventPollingThread == null )
            eventPollingThread = new MfFmEventPollingThread( _interval );
        return eventPollingThread;
    }

    public int getInterval() {
    	return interval;
    }

    public void setInterval( int _interval ) {
    	interval = _interval;
    }
    
    public void run() {
        // The request map is built once and reused; only CTAG is replaced before each send.
        Hashtable message = new Hashtable();
        message.put("NE.TYPE",			"server");
        message.put("NE.VERSION",		"v1");
        message.put("MSG.NAME",			"pollingEventInfo");

        String url = null;
        try {
            // Looked up once per run; if the lookup throws, run returns and the thread ends.
            url = RmiHelper.findURL("us");
        } catch ( Exception e ) {
            e.printStackTrace();
            return;
        }

    	Map recvMessage = null;
    	Integer id = null;
    	
    	// -1 is the CTAG sent on the first poll.
    	Integer ctag = new Integer(-1);
        
        while ( true ) {
                try { 
                	message.put("CTAG", ctag);
                    AbstractList messages = RmiHelper.send(url, message);
                    try {

                    	for ( int i=0; i<messages.size(); i++ ) {
                    		recvMessage = (Map)messages.get(i);
                    		if ( recvMessage == null ) {
                    			continue;
                    		}

                    		// Replies without a CTAG are skipped and not mailed.
                    		id = (Integer)recvMessage.get("CTAG");
                    		if ( id == null ) {
                    			continue;
                    		}
                    		// The newest differing CTAG is kept and sent with the next poll.
                    		if ( id.intValue() != ctag.intValue() ) {
                    			ctag = id;
                    		}
                    		emailProcessing( recvMessage );
                    	}
                    	
                    } catch ( Exception e ) {
                        e.printStackTrace();
                    }
                } catch ( Exception e ) {
                    e.printStackTrace();
                }
                
            try {

                // interval is read on every pass, so setInterval takes effect at the next sleep.
                if ( interval == 0 ) {
                    Thread.sleep(10000);
                } else {
                    Thread.sleep(interval);
                }
            } catch(Exception e) {
                e.printStackTrace();
            }
        }
    }

    public void emailProcessing( Map message ) {
    	// A fresh processor per message keeps recipient lists from carrying over between messages.
    	MfFmEmailProcessing emailProc = new MfFmEmailProcessing();
    	emailProc.doIt( message );
    }
}
