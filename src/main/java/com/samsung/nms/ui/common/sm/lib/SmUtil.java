/*
 * Provides security-module lookups over DbSm: command and group lists that seed one default row
 * when their table is empty, a sorted list of user names for a privilege, and checks against the
 * current login records. A single instance carries two pieces of state between calls. The error
 * text is read with getMessage, and a session ID is found by isAbnormal or setSessionId and read
 * with getSessionId, so getSessionId is meaningful only after one of those has matched. Messages
 * come from the "SmResources" bundle through MyI18N.
 */
package com.samsung.nms.ui.common.sm.lib;

import com.samsung.nms.db.common.DbCommon;
import com.samsung.nms.db.common.SQLResult;
import com.samsung.nms.db.sm.DbSm;
import com.samsung.nms.db.sm.Sm_T_Groups;
import com.samsung.nms.util.MyI18N;

import java.util.Arrays;
import java.util.Properties;
import java.util.Vector;

public class SmUtil
{
    private String m_message = "";
    private static final String m_resource   = "SmResources";
    /**
     * m_sessionId stays -1 until a lookup matches; a later lookup that finds nothing does not
     * reset it.
     */
    private int m_sessionId = -1;
    
    /**
     * 등록된 전체 명령어를 가져옴
     */
    public Vector getAllCommand()
    {
        SQLResult sql = DbSm.getAllCommand();
        Vector vector = new Vector();
        boolean success = false;

        // 명령어가 없으면 Default 명령어를 등록한 후 다시 조회함
        if( sql.result == DbCommon.DB_NODATA )
        {
            // When no command exists, a default one is inserted and the query is run again. If the
            // insert fails, an empty Vector is returned and no message is set.
            success = setDefault();
            
            if( !success )
            {
                return new Vector();
            }
            
            sql = DbSm.getAllCommand();
        }

        // Only DB_FAIL sets a message. Any other code reaches the column reads, and a missing
        // CMD_ID column returns the empty result.
        if( sql.result == DbCommon.DB_FAIL )
        {
            setMessage( MyI18N.getString(m_resource,"&db_fail") );
            return vector;
        }
        
        // The three columns are parallel: index x in each belongs to the same row.
        Vector vecId = ( Vector )sql.FRV_hash.get( "CMD_ID" );
        Vector vecName = ( Vector )sql.FRV_hash.get( "CMD_NAME" );
        Vector vecPrivilege = ( Vector )sql.FRV_hash.get( "PRIVILEGE" );
     
        if( vecId == null )
        {
            return vector;
        }
        
        Integer privilege = null;

        // Each row becomes a Properties with id, name and privilege; a row with CMD_ID 1, CMD_NAME
        // "default" and PRIVILEGE 2 gives {id=1, name=default, privilege=2}. setProperty throws on
        // a null value, so a null column cell ends the method with an exception.
        for( int x = 0 ; x < vecId.size() ; x++ )
        {
         Properties prop = new Properties();
         prop.setProperty( "id",        vecId.get( x ).toString() );
         prop.setProperty( "name",      ( String )vecName.get( x ) );
         prop.setProperty( "privilege", vecPrivilege.get( x ).toString() );
         
            vector.add( prop );
        }
        
        return vector;
    }
    
    /**
     * Default로 설정된 명령어정보를 Setting함
     */
    public boolean setDefault()
    {
        // The seeded command is named "default" with privilege 2. The return value is true exactly
        // when the insert reports DB_SUCC.
        String name      = "default";
        int privilege    = 2;
        
        // 명령어 신청(Default로)
        SQLResult sql = DbSm.insCommand( name, privilege );
        
        if( sql.result != DbCommon.DB_SUCC )
        {
            return false;
        }
        
        return true;
    }
    
    /**
     * 에러메시지를 Setting함
     */
    public void setMessage( String message )
    {
        m_message = message;
    }
    
    /**
     * 에러메시지를 가져옴
     */
    public String getMessage()
    {
        return m_message;
    }
    
    /**
     * 해당 사용자와 IP가 현재 Login 정보에 있는지 판별함
     */
    public boolean isAbnormal( String userName, String ip )
    {
        // Returns true only when one current-login row has both LOGIN_ID equal to userName and
        // LLOC equal to ip, and records that row's session ID. A database failure or an empty
        // table returns false with a localized message.
        try
        {
            SQLResult sql = null;
            //========================================================
            // 현재 유효한 상태가 Login인 정보를 가져옴
            //========================================================
            sql = DbSm.getCurrentLoginLog();
            
            // Error발생할 경우
            if( sql.result == DbCommon.DB_FAIL )
            {
                setMessage( MyI18N.getString(m_resource,"&db_fail") );
                return false;
            }

            // 데이터가 없을 경우
            if( sql.result == DbCommon.DB_NODATA )
            {
                setMessage( MyI18N.getString(m_resource,"&no_data") );
                return false;
            }
    
            // Result codes other than FAIL, NODATA and SUCC also return false, but without setting
            // a message.
            if( sql.result != DbCommon.DB_SUCC )
            {
                return false;
            }
        
            Vector userid   = ( Vector )sql.FRV_hash.get( "LOGIN_ID" );
            Vector client   = ( Vector )sql.FRV_hash.get( "LLOC" );
            Vector sessions = ( Vector )sql.FRV_hash.get( "SESSION_ID" );
            
            // The user and the IP are checked together, in the same row.
            int row = -1;

            // The first row that matches wins; later rows for the same user and IP are ignored.
            for( int x = 0 ; x < userid.size() ; x++ )
            {
                if( userid.get( x ) != null && userid.get( x ).equals( userName )
                    && client.get( x ) != null && client.get( x ).equals( ip ) )
                {
                    row = x;
                    break;
                }
            }

            // With no match the method returns false and leaves both the message and m_sessionId
            // as they were.
            if( row < 0 )
            {
                return false;
            }
            
            // 조회할 경우 WorkingID(SessionId)를 설정함
            m_sessionId = Integer.parseInt( sessions.get( row ) + "" );

            // This is reached only after the matched SESSION_ID parsed as an int; a non-numeric
            // value jumps to the catch, which sets db_exception and returns false even though a
            // row matched. On success the message reads "[admin] " followed by the localized text
            // when userName is "admin".
            String message = MyI18N.getString(m_resource,"&is_operating");

            setMessage( "[" + userName + "] " + message );

            return true;
        }
        catch( Exception e )
        {
            setMessage( MyI18N.getString(m_resource,"&db_exception") );
            return false;
        }
    }
    
    /**
     * 조회된 어떤 세션이 현재 Client에서 사용중인 세션인지를 판별함
     */
    public void setSessionId( Vector sessions, Vector client, String ip )
    {
        String temp = "";
        String sessionID = "";

        // The first client entry equal to ip selects the session at the same index; with no match
        // m_sessionId keeps its previous value. A null ip throws, and a non-numeric session value
        // throws NumberFormatException to the caller.
        for( int x = 0 ; x < client.size() ; x++ )
        {
            temp = ( String )client.get( x );
            
            if( ip.equals(temp) )
            {
                sessionID = sessions.get( x ) + "";
                m_sessionId = Integer.parseInt( sessionID );
                    
                break;
            }
        }
    }
    
    /**
     * 현재 Client가 Login해 있는 세션번호를 가져옴
     */
    public int getSessionId()
    {
        return m_sessionId;
    }
    
    /**
     * 등록된 전체 그룹명을 가져옴
     */
    public Vector getGroupNames()
    {
     SQLResult sql = DbSm.getAllGroups();
     
     // As with commands, an empty group table is seeded through setDefaultGroupInfo and then read
     // again; a failed seed returns an empty Vector.
     if( sql.result == DbCommon.DB_NODATA )
        {
            boolean success = setDefaultGroupInfo();
            
            if( !success )
            {
                return new Vector();
            }
            
            sql = DbSm.getAllGroups();
        }
        
        if( sql.result == DbCommon.DB_FAIL )
        {
            return new Vector();
        }
        
        Vector groups = ( Vector )sql.FRV_hash.get( "GROUP_NAME" );
        
        // A missing GROUP_NAME column is treated as an empty list, not as an error.
        if( groups == null )
        {
            groups = new Vector();
        }
        
        Vector groupNames = new Vector();
        String groupName = "";
        
        for( int x = 0 ; x < groups.size() ; x++ )
        {
            groupName = ( String )groups.get( x );
            
            // Repeated names are dropped and first-seen order is kept, so ["g1", "g2", "g1"]
            // becomes ["g1", "g2"].
            if( !groupNames.contains( groupName ) )
            {
                groupNames.add( groupName );
            }
        }
        
        return groupNames;
    }
    
    /**
     * Default로 설정된 그룹정보를 Setting함
     */
    public boolean setDefaultGroupInfo()
    {
        // It checks emptiness itself, so calling it while groups exist inserts nothing and returns
        // true.
        SQLResult sql = DbSm.getAllGroups();
 
        if( sql.result == DbCommon.DB_NODATA )
        {
            // The default group is "group01" with all three level IDs set to -1.
            Sm_T_Groups table = new Sm_T_Groups();
            table.group_name  = "group01";
            table.level1_id   = -1;
            table.level2_id   = -1;
            table.level3_id   = -1;
            
            // Default로 group01을 만듦
            SQLResult add = DbSm.insGroups( table );
            
            if( add.result != DbCommon.DB_SUCC )
            {
                return false;
            }
        }
        
        return true;
    }
    
    /**
     * 해당 권한의 사용자 이름을 정렬하여 가져옴
     */
    public Vector getUserNames( int privilege )
    {
        Vector vector = new Vector();
        SQLResult sqlResult = DbSm.getUsersList( privilege );
        
        // Any result other than DB_SUCC leaves the list empty, so the method returns an empty
        // Vector instead of signalling an error.
        if( sqlResult.result == DbCommon.DB_SUCC )
        {
            Vector data = ( Vector )sqlResult.FRV_hash.get( "LOGIN_ID" );
            String userName = "";
            
            for( int x = 0 ; x < data.size(); x++ )
            {
                userName = ( String )data.get( x );
                
                if( !vector.contains( userName ) )
                {
                    vector.add( userName );
                }
            }
        }
        
        Object[] array = vector.toArray();
        
        // Arrays.sort uses the natural String order, which is case-sensitive; ["bob", "Alice",
        // "amy"] sorts to ["Alice", "amy", "bob"].
        Arrays.sort( array );
        
        Vector userNames = new Vector();

        for( int x = 0 ; x < array.length ; x++ )
        {
            userNames.add( array[ x ] );
        }
        
        return userNames;
    }
}
