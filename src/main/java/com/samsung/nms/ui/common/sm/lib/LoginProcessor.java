/*
 * Handles login and password change for users. process sends the user ID, password, client IP and
 * tomcat session value over RMI to the "mf.sm" destination and returns the SessionBean from the
 * reply when the result is "OK". changePassword checks the old password against the stored user
 * record before writing the new one through DbSm. Both methods report problems through a message
 * field that callers read with getMessage afterwards. A refused login can also leave a working ID,
 * taken from the reply body, for getWorkingID. The RMI endpoint is looked up under the
 * configuration directory built in the constructor.
 */
package com.samsung.nms.ui.common.sm.lib;

import com.samsung.nms.db.common.DbCommon;
import com.samsung.nms.db.common.SQLResult;
import com.samsung.nms.db.sm.DbSm;
import com.samsung.nms.db.sm.Sm_T_Users;
import com.samsung.nms.message.SessionBean;
import com.samsung.nms.protocol.rmi.RmiHelper;
import com.samsung.nms.util.SmEncrypt;

import java.util.AbstractList;
import java.util.HashMap;
import java.util.Hashtable;
import java.util.Vector;

public class LoginProcessor
{
    /**
     * m_message holds either a resource key such as "letter.message.rmifail" or the raw RESULT
     * string the server sent back.
     */
    private String m_context = "";
    private String m_message = "";
    /**
     * Filled only by a refused login, from the string form of the reply's BODY.
     */
    private String m_workingID = "";
    
    private boolean m_debug = false;
    
	public LoginProcessor( String context )
	{
        // The suffix is appended directly, so context must already end with a path separator; for
        // example "/app/" becomes "/app/xml/common/".
        context = context + "xml/common/";
		m_context = context;
	}

    /**
     * Login여부를 판별
     */
    public SessionBean process( String userId, String password, String ip, String tomcat )
    {
        // bean stays null on every path except an "OK" reply, so a null return means the login
        // failed and getMessage holds the reason.
        SessionBean bean = null;
        AbstractList list = null;
        
        try
        {
            //============================================
            // Request Head(BODY)
            //============================================
            Hashtable hash = new Hashtable();
            // Hashtable rejects null values, so a null userId, password or tomcat throws here; the
            // catch then turns that into the rmifail message and a null return.
            hash.put( "LOGIN_ID", userId );
            hash.put( "PASSWORD", password );
            hash.put( "TOMCAT_SESSION", tomcat );
            
            //============================================
            // Request Message(HEAD)
            //============================================
            HashMap map = new HashMap();
            // The header routes the request to the "mf.sm" destination's "AuthHandler". The same
            // destination name is used for the URL lookup below.
            map.put( "NE.TYPE", "nms" );
            map.put( "DEST.ID", "mf.sm" );
            map.put( "SRC.IP",  ip );
            map.put( "MSG.NAME", "AuthHandler" );
            map.put( "MSG.Type", "HashMap" );
            map.put( "BODY", hash );
            
            //============================================
            // RMI Send
            //============================================
            String url = RmiHelper.findURL( m_context, "mf.sm" );
            // A null list skips all handling, so the method returns null and leaves the message
            // from any earlier call unchanged.
            list = RmiHelper.send( url, map );
            
            if( list != null )
            {
                // Only the first entry is read. An empty list throws IndexOutOfBoundsException,
                // which the catch reports as rmifail.
                HashMap response = ( HashMap )list.get( 0 );
                String result = ( String )response.get( "RESULT" );
                
                if( result != null && result.equals("OK") )
                {
                    bean = ( SessionBean )response.get( "BODY" );
                }
                else
                {
                    // On refusal the server's own RESULT string becomes the message; it is
                    // replaced by rmifail if the body turns out to be missing.
                    setMessage( result );
                    
                    Object obj = response.get( "BODY" );
                    
                    if( obj == null )
                    {
                        // Throwing here sends a refusal with no BODY into the catch below, so the
                        // caller sees "letter.message.rmifail" instead of the server's RESULT.
                        throw new Exception();
                    }
                    else
                    {
                        String workingID = obj.toString();
                        
                        if( workingID == null || !workingID.equals("") )
                        {
                            setWorkingID( workingID );
                        }
                    }
                }
                
                /***********/
                /**Test Code**/
                /***********/
                if( m_debug )
                {
                 System.err.println( "" );
                 System.err.println( "%%%%%%%%%%%%%%%%%%%%%%%%%%%%%%%%%" );
                 System.err.println( "LoginProcessor :: process()" );
                 
                 if( bean != null )
                 {
                     System.err.println( "Login ID       = " + bean.getId() );
                     System.err.println( "Session ID     = " + bean.getSessionId() );
                 }
                 
                 System.err.println( "%%%%%%%%%%%%%%%%%%%%%%%%%%%%%%%%%" );
                }
            }
         }
        catch( Exception e )
        {
            setMessage( "letter.message.rmifail" );
            e.printStackTrace();
        }
        
        return bean;
    }
	
	/**
	 * Returns true only when the user lookup succeeds, the encrypted old password matches the
	 * stored value and the update succeeds. A failed first lookup returns false without setting
	 * any message.
	 */
	public boolean changePassword( String userName, String password, String oldPassword )
	{
	 SQLResult sql = null;
     Vector data = null;
     
     //=========================================
     // Login ID로 부터 User 정보를 가져옴
     //=========================================
     sql = DbSm.getUsers( userName );
     
     if( sql.result != DbCommon.DB_SUCC )
     {
         return false;
     }
     
     // Row 0 of the PASSWORD column is compared as a string with SmEncrypt.encrypt(oldPassword),
     // so the stored value must be in that same encrypted form.
     data = ( Vector )sql.FRV_hash.get( "PASSWORD" );
     
     // 기존 비밀번호를 Encryption
     String currentPassword = data.get( 0 ) + "";
     oldPassword = SmEncrypt.encrypt( oldPassword );
     
     // 기존 비밀번호와 Input 비밀번호 일치여부 확인
     if( !currentPassword.equals( oldPassword ) )
     {
         setMessage( "letter.message.password" );
         return false;
     }
     
     //=========================================
     // Login ID로 부터 User Index(PK)를 가져옴
     //=========================================
     int userIndex = SmConstants.FAILURE;
     // A USER_INDEX that does not parse as an int falls back to SmConstants.FAILURE (0), and the
     // update below still runs with that index.
     data = ( Vector )sql.FRV_hash.get( "USER_INDEX" );
     String index = data.get( 0 ) + "";
     
     try
     {
         userIndex = Integer.parseInt( index );
     }
     catch( Exception e )
     {
         userIndex = SmConstants.FAILURE;
     }
     
     //=========================================
     // User Index에 대한 그룹명 가져옴
     //=========================================
     sql = DbSm.getGroups( userIndex );
     // If the group lookup does not return DB_SUCC, an empty Vector is passed to updUsers instead
     // of the user's group names.
     Vector groupNames = new Vector();
     
     if( sql.result == DbCommon.DB_SUCC )
     {
         groupNames = ( Vector )sql.FRV_hash.get( "GROUP_NAME" );
     }
     
     // 신규 비밀번호를 Encryption
     password = SmEncrypt.encrypt( password );
     
     //=========================================
     // 비밀번호 변경
     //=========================================
     Sm_T_Users table = new Sm_T_Users();
     // Only the index and the newly encrypted password are set on the table object handed to
     // updUsers.
     table.setUserIndex( userIndex );
     table.setPassword( password );
     sql = DbSm.updUsers( table, groupNames );
     
     if( sql.result == DbCommon.DB_SUCC )
     {
         return true;
     }
     else
     {
         setMessage( "letter.message.dbfail" );
         return false;
     }
	}
	
    /**
     * Neither process nor changePassword clears the working ID or the message on success, so after
     * a good call they still hold whatever an earlier call left.
     */
    public void setWorkingID( String id )
    {
        m_workingID = id;
    }
    
    public String getWorkingID()
    {
        return m_workingID;
    }
    
    public void setMessage( String message )
    {
        m_message = message;
    }
    
    public String getMessage()
    {
        return m_message;
    }
}
