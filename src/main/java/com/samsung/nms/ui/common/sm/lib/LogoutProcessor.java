/*
 * Sends a logout request for one or more session IDs over RMI to the "mf.sm" destination's
 * "LogoutHandler" and reports whether the server answered "OK". The three public process overloads
 * only turn their input into a Vector of session ID strings and choose the close-window flag and
 * tomcat value. Each one, unless it is given a null array, then hands off to setLogout, which
 * builds the request, sends it and reads the first reply entry. The only state is the
 * configuration path fixed in the constructor.
 */
package com.samsung.nms.ui.common.sm.lib;

import com.samsung.nms.protocol.rmi.RmiHelper;

import java.text.SimpleDateFormat;
import java.util.AbstractList;
import java.util.Date;
import java.util.HashMap;
import java.util.Hashtable;
import java.util.Vector;

public class LogoutProcessor
{
    private String m_context = "";
    
    private boolean m_debug = false;
    
	public LogoutProcessor( String context )
	{
        // The suffix is appended as is, so the caller's context must end with a separator; "/app/"
        // gives "/app/xml/common/".
        context = context + "xml/common/";
		m_context = context;
	}

    /**
     * 로그아웃 세션으로 호출
     */
	public boolean process( int sessionId, boolean isCloseWindow, String tomcat )
    {
        // The int session ID is sent as its decimal string in a one-element Vector; 42 becomes
        // ["42"].
        Vector data = new Vector();
        data.add( sessionId + "" );
        return setLogout( data, isCloseWindow, tomcat );
    }
	
	/**
     * 로그아웃 세션으로 호출
     */
    public boolean process( int sessionId, String tomcat )
    {
        // Same as the three-argument form with isCloseWindow fixed to false.
        Vector data = new Vector();
        data.add( sessionId + "" );
        return setLogout( data, false, tomcat );
    }
    
	/**
     * 로그아웃 세션으로 호출(String형임)
     */
    public boolean process( String[] sessions, boolean isCloseWindow )
    {
        // The array form always sends an empty tomcat value. A null array returns false without
        // sending anything, while an empty array sends an empty Vector.
        String tomcat = "";
        if( sessions == null )
        {
            return false;
        }
        
        Vector data = new Vector();
        
        for( int x = 0; x < sessions.length; x++ )
        {
            data.add( sessions[ x ] );
        }
        
        return setLogout( data, isCloseWindow, tomcat );
    }
    
    private boolean setLogout( Vector data, boolean isCloseWindow, String tomcat )
    {
        // The trace block runs only when m_debug is true.
        if( m_debug )
        {
            System.err.println( "" );
            System.err.println( "##################################" );
            System.err.println( "LogoutProcessor :: setLogout()" );
            System.err.println( "data            = " + data );
            System.err.println( "isCloseWindow   = " + isCloseWindow );
            System.err.println( "tomcat          = " + tomcat );
            SimpleDateFormat formater = new SimpleDateFormat("yyyy-MM-dd hh:mm:ss");
            Date date = new Date();
            System.err.println( "time            = " + formater.format( date ) );
            System.err.println( "##################################" );
        }
        
        AbstractList list = null;
        // Every path below reassigns isSuccess, so the true here never reaches the caller on its
        // own.
        boolean isSuccess = true;
        
        try
        {
         //========================================================
         // Request Head(BODY)
         //========================================================
         Hashtable hash = new Hashtable();
         // The Vector goes into the body unchanged, and the flag is sent as the string "true" or
         // "false", not as a Boolean.
         hash.put( "SESSION_ID", data );
         hash.put( "GENERATE_EVENT", isCloseWindow + "" );
         hash.put( "TOMCAT_SESSION", tomcat );

         //========================================================
         // Request Message(HEAD)
         //========================================================
         HashMap map = new HashMap();
         map.put( "NE.TYPE", "nms" );
         map.put( "DEST.ID", "mf.sm" );
         map.put( "MSG.NAME", "LogoutHandler" );
         map.put( "MSG.Type", "HashMap" );
         map.put( "BODY", hash );

         //========================================================
         // RMI Send
         //========================================================
         String url = RmiHelper.findURL( m_context, "mf.sm" );
         // Any exception from the URL lookup, the send or the casts of the reply is caught below
         // and turns into a false return.
         list = RmiHelper.send( url, map );
            
         if( list != null )
         {
             // Only the first reply entry decides the outcome; a null list or a null first entry
             // both count as failure.
             HashMap response = ( HashMap )list.get( 0 );
             
             if( response != null )
             {
                 String result = ( String )response.get( "RESULT" );
                 
                 if( result.equals( "OK" ) )
                 {
                     isSuccess = true;
                 }
                 else
                 {
                     isSuccess = false;
                 }
             }
             else
             {
                 isSuccess = false;
             }
         }
         else
         {
             isSuccess = false;
         }
        }
        catch( Exception e )
        {
            e.printStackTrace();
            isSuccess = false;
        }
        
        return isSuccess;
    }
}
