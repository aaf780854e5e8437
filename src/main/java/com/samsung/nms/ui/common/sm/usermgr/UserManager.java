/*
 * Reads, creates, updates and deletes user accounts through the DbSm database layer. Each
 * SQLResult (a status plus a map from column name to a Vector of values) is turned into Properties
 * keyed by column name, and createTable turns Properties back into an Sm_T_Users row. getUserInfo
 * is the central read: changePassword and passwordCorrect compare against its decrypted PASSWORD,
 * and modifyUser and changePassword write back with updUsers. Failures come back as false, null or
 * -1, and several methods store a message key through the inherited setMessageKey for the caller
 * to show. The static helpers turn stored codes into display text for the user table.
 */
package com.samsung.nms.ui.common.sm.usermgr;

import com.samsung.nms.db.common.DbCommon;
import com.samsung.nms.db.common.SQLResult;
import com.samsung.nms.db.sm.Sm_T_Users;
import com.samsung.nms.util.MyI18N;
import com.samsung.nms.util.SmEncrypt;

import java.util.Arrays;
import java.util.Locale;
import java.util.Properties;
import java.util.Vector;

public class UserManager extends com.samsung.nms.ui.common.sm.lib.MessageHelper {

	/**
	 * Returns null when the user lookup fails. Otherwise it takes element 0 of each column, so
	 * only the first matching row is used.
	 */
	public Properties getUserInfo( String userName ) {
		Properties prop = new Properties();
		SQLResult      sql   = com.samsung.nms.db.sm.DbSm.getUsers( userName );
		if ( sql.result != DbCommon.DB_SUCC ) {
			return null;
		}

        Vector data = null;
        String value = "";
        int    userIndex = 0;
        String loginID = "";
        
        data = (Vector)sql.FRV_hash.get( "USER_INDEX" );
        try {
            // A missing or non-numeric index falls back to 0, and that 0 is also used for the
            // group lookup below.
            userIndex = Integer.parseInt( data.get(0)+"");
        } catch(Exception ex) {
            userIndex = 0;
        }

        data = (Vector)sql.FRV_hash.get( "PASSWORD" );
        String password = data.get(0)+"";
        // The stored password is decrypted here, so every caller of this method sees plain text.
        password = SmEncrypt.decrypt( password );
        
        prop.setProperty( "USER_INDEX", String.valueOf( userIndex ) );
        prop.setProperty( "PASSWORD",   password );

        data = (Vector)sql.FRV_hash.get( "LOGIN_ID" );
        loginID = String.valueOf( data.get(0) );
        prop.setProperty( "LOGIN_ID",  String.valueOf( data.get(0) ) );

        data = (Vector)sql.FRV_hash.get( "LAST_NAME" );
        prop.setProperty( "LAST_NAME",  String.valueOf( data.get(0) ) );
        
        data = (Vector)sql.FRV_hash.get( "PRIVILEGE" );
        prop.setProperty( "PRIVILEGE",  String.valueOf( data.get(0) ) );

        data = (Vector)sql.FRV_hash.get( "CMD_ID" );
        prop.setProperty( "CMD_ID",  String.valueOf( data.get(0) ) );

        data = (Vector)sql.FRV_hash.get( "LAST_PWD_UPDATE" );
        prop.setProperty( "LAST_PWD_UPDATE",  String.valueOf( data.get(0) ) );
        
        data = (Vector)sql.FRV_hash.get( "CREATE_TIME" );
        prop.setProperty( "CREATE_TIME",  String.valueOf( data.get(0) ) );

        data = (Vector)sql.FRV_hash.get( "SESSION_CNT" );
        prop.setProperty( "SESSION_CNT",  String.valueOf( data.get(0) ) );

        data = (Vector)sql.FRV_hash.get( "USER_STATUS" );
        prop.setProperty( "USER_STATUS",  String.valueOf( data.get(0) ) );

        data = (Vector)sql.FRV_hash.get( "EMAIL_ADDR" );
        // An address stored as the literal N/A is reported as an empty string.
        if ( !String.valueOf(data.get(0)).equals( "N/A" ))
            prop.setProperty( "EMAIL_ADDR",  String.valueOf( data.get(0) ) );
        else 
            prop.setProperty( "EMAIL_ADDR",  "" );
        
        sql = com.samsung.nms.db.sm.DbSm.getGroups( userIndex );
        String groupName = "";
        if ( sql.result == DbCommon.DB_SUCC ) {
            // GROUP_NAME holds the whole column Vector in its toString form, e.g. groups a and b
            // give "[a, b]". A failed lookup stores the empty form "[]".
            groupName = sql.FRV_hash.get( "GROUP_NAME" )+"";
        } else {
            groupName = "[]";
        }
        prop.setProperty( "GROUP_NAME", groupName );
                
        com.samsung.nms.db.common.DbCommon._DB_DEBUG_ = 1;
        com.samsung.nms.db.common.DbCommon._DB_TRACE_ = 1;
        // The managing-node lookup is keyed by login ID rather than index. MANAGING_NODE is the
        // whole ALIAS column rendered as a string.
        sql = com.samsung.nms.db.sm.DbSm.getManagingNodes( loginID );
        String managingNode = "";
        managingNode = sql.FRV_hash.get( "ALIAS" )+"";
        prop.setProperty( "MANAGING_NODE", managingNode );

		return prop;
	}

	/**
	 * Checks exact, case-sensitive membership in the LOGIN_ID column of all users. If the user
	 * query itself fails, the name counts as unique.
	 */
	public boolean isUnique( String userName ) {
		SQLResult 		sql = com.samsung.nms.db.sm.DbSm.getAllUsers();
		if ( sql.result == DbCommon.DB_SUCC ) {
			Vector users = (Vector) sql.FRV_hash.get( "LOGIN_ID" );
			if ( users.contains( userName ) ) {
				setMessageKey( "letter.message.existuser" );
				return false;
			}
		}

		return true;
	}
	
	/**
	 * Rejects the localized default user name and any existing login ID before inserting. Each
	 * rejection sets its own message key. The group names go to insUsers along with the row.
	 */
	public boolean addUser( Properties prop, Vector groupNames ) {
		String userID = prop.getProperty( "LOGIN_ID" );
		String defaultName = MyI18N.getString( Locale.getDefault(), "DefaultUser", "&user_name" );
		if (defaultName!= null && defaultName.equals(userID)){
			setMessageKey( "letter.message.defaultuser" );
			return false;
		}

		if ( !isUnique( userID ) )
			return false;

		// createTable encrypts the given password before the insert.
		Sm_T_Users usersTbl = createTable( prop );
		SQLResult sql       = com.samsung.nms.db.sm.DbSm.insUsers( usersTbl, groupNames );
		if ( sql.result == DbCommon.DB_SUCC )
			return true;
		else
			return false;
	}

	public boolean modifyUser( Properties prop , Vector groupNames ) {
		Sm_T_Users usersTbl = createTable( prop );
		
		int userIndex = 0;
		try {
		    userIndex = Integer.parseInt(prop.getProperty( "USER_INDEX" ) +"" );
		} catch(Exception ex) { 
		    userIndex = 0;
		}
		usersTbl.setUserIndex( userIndex );

		// An empty group list is replaced by the user's current groups from the database, so the
		// update is sent with the existing membership.
		if ( groupNames.size() == 0 ) {
			SQLResult sql = com.samsung.nms.db.sm.DbSm.getGroups( userIndex );
	    	if ( sql.result == DbCommon.DB_SUCC )
	    		groupNames =  (Vector)sql.FRV_hash.get( "GROUP_NAME" );
		}

		// Replaces any encrypted password createTable set with N/A, so the row passed to updUsers
		// never carries a password from prop. Password changes go through changePassword instead.
		usersTbl.setPassword( "N/A" );
		usersTbl.setLastLoginTime( "N/A" );
		usersTbl.setLastLogoutTime( "N/A" );
		usersTbl.setLockOutTime( "N/A" );
		SQLResult sql = com.samsung.nms.db.sm.DbSm.updUsers( usersTbl, groupNames );
		if ( sql.result == DbCommon.DB_SUCC )
			return true;
		else 
			return false;

	}

	/**
	 * Checks run in order: the old password must equal the stored decrypted one, the new one must
	 * differ from the old, and it must differ from the login ID. Each failure sets a message key
	 * and returns false. Null passwords are treated as empty strings.
	 */
	public boolean changePassword( Properties prop ) {
		String userID = prop.getProperty( "LOGIN_ID" );
		String oldpassword = prop.getProperty( "OLD_PASSWORD" );
		String password = prop.getProperty( "PASSWORD" );
		String currentPassword = "";
		
		password    = (password    == null)? "" : password;
		oldpassword = (oldpassword == null)? "" : oldpassword;
		
		// 1. check, whether old password is correct 
		Properties userInfo = this.getUserInfo( userID );
		if ( userInfo == null )
			return false;
		currentPassword = userInfo.getProperty( "PASSWORD" );
		
		if ( ! oldpassword.equals( currentPassword ) ) {
			setMessageKey( "letter.message.pwdsame" );
			return false;				
		}

		if ( oldpassword.equals( password ) ) {
			setMessageKey( "letter.message.pwdsame" );
			return false;		
		}
		
		if ( userID.equals( password ) ) {
			setMessageKey( "letter.message.pwdidsame" );
			return false;		
		}
		
        // Writes the null-defaulted new password back into prop so that createTable encrypts it.
        prop.setProperty( "PASSWORD", password );
		Sm_T_Users usersTbl = this.createTable( prop );
		int userIndex = 0;
		try {
        	// The index is taken from the database record, not from the caller's prop.
        	userIndex = Integer.parseInt( userInfo.getProperty( "USER_INDEX" ) +"" );
        } catch ( Exception ex ) {
        	userIndex = 0;
        }
        usersTbl.setUserIndex( userIndex );

		usersTbl.setLastLoginTime( "N/A" );
		usersTbl.setLastLogoutTime( "N/A" );
		usersTbl.setLockOutTime( "N/A" );
		
		SQLResult sql = com.samsung.nms.db.sm.DbSm.updUsers( usersTbl, null );
		System.out.println("DbSm.updUsers.result = " + sql.result);
		// Only DB_FAIL and DB_NODATA count as failure, so any other result code returns true.
		// Groups are passed as null.
		if ( sql.result == DbCommon.DB_FAIL 
		  || sql.result == DbCommon.DB_NODATA ) 
			return false;
			
		return true;
	}

	public boolean removeUser( String userName ) {
		SQLResult sql = com.samsung.nms.db.sm.DbSm.delUsers( userName );
		if ( sql.result == DbCommon.DB_SUCC )
			return true;
		else
			return false;
	}

	/**
	 * Returns the session ID of the user's current login. It returns -1 if the log query fails,
	 * the user is absent, or the ID is not numeric.
	 */
	public int isWorking( String userName ) {
		int 	sessionID = 0;
		String  session = "0";
		String  userID = "";

		SQLResult sql = com.samsung.nms.db.sm.DbSm.getCurrentLoginLog();
		if ( sql.result == DbCommon.DB_SUCC ) {
			Vector users = (Vector) sql.FRV_hash.get( "LOGIN_ID" );
			Vector index = (Vector) sql.FRV_hash.get( "SESSION_ID" );
			if ( users.contains( userName ) ) {
				// If the user appears several times, the last matching row wins; e.g. rows alice/5
				// and alice/9 give 9.
				for ( int x=0; x<users.size(); x++ ) {
					userID = users.get(x)+"";
					if ( userName.equals( userID ) ) {
						session = index.get(x)+"";
					}
				}
			} else {
				session = "-1";
			}
		} else {
			session = "-1";
		}
		try {
			sessionID = Integer.parseInt( session );
		} catch ( Exception ex ) {
			sessionID = -1;
		}

		return sessionID;
	}

    /**
     * Returns 0 when the count query fails or the count is not numeric.
     */
    public int getTotalCount() {
    	int total =0;
	    SQLResult sqlResult = com.samsung.nms.db.sm.DbSm.getAllUsersCount();
	    
	    if ( sqlResult.result == DbCommon.DB_SUCC ) {
	        Vector data = (Vector)sqlResult.FRV_hash.get("COUNT");
	        String num = data.get(0).toString();
			try {
		    	total = Integer.parseInt( num );
			} catch ( Exception ex ) {
		    	total = 0;
			}
			
		}

		return total;
    }

	/**
	 * Copies only non-null, non-empty properties into a new row, leaving the other fields at their
	 * Sm_T_Users defaults. The email address is the exception and is copied even when empty.
	 */
	private Sm_T_Users createTable( Properties prop ) {
		Sm_T_Users table = new Sm_T_Users();

		String password     = prop.getProperty( "PASSWORD" );
		String userID 	    = prop.getProperty( "LOGIN_ID" );
		String userName     = prop.getProperty( "LAST_NAME" );
		String command      = prop.getProperty( "CMD_ID" );
		String privilege 	= prop.getProperty( "PRIVILEGE" );
		String sessioncount = prop.getProperty( "SESSION_CNT" );
		// The status is read from the STATUS key, while getUserInfo produces USER_STATUS.
		String status 	    = prop.getProperty( "STATUS" );
		String email 	    = prop.getProperty( "EMAIL_ADDR" );
		
		// The literal N/A is passed through unencrypted; any other password is encrypted.
		if ( password != null && !password.equals("N/A") ) 
			  password = SmEncrypt.encrypt( password );

		if ( password != null && !password.equals( "" ) ) {
			table.setPassword( password );
        }
        
		if ( userID != null && !userID.equals( "" ) )
			table.setLoginId( prop.getProperty( "LOGIN_ID" ) );

		if ( userName != null && !userName.equals( "" ) )
			table.setLastName( prop.getProperty( "LAST_NAME" ) );
			
        if (command != null && !command.equals( "" ) )
            table.setCmdId( parseInt( command ) );
	    
		if ( privilege != null && !privilege.equals( "" ) )
			table.setPrivilege( parseInt( privilege ) );

		if ( sessioncount != null && !sessioncount.equals( "" ) )
			table.setSessionCount( parseInt( sessioncount ) );

		if ( status != null && !status.equals( "" ) )
			table.setUserStatus( parseInt( status ) );

		if ( email != null )
			table.setEmailAddr( email );

		return table;
	}
	
	/**
	 * Removes duplicate LOGIN_ID values and sorts the rest in natural String order, which is
	 * case-sensitive (uppercase before lowercase). Returns an empty Vector if the query fails.
	 */
	public Vector getAllUserNames() {
	    Vector usersVec = new Vector();
	    SQLResult sql = com.samsung.nms.db.sm.DbSm.getAllUsers();
	    if ( sql.result != DbCommon.DB_SUCC )
            return usersVec;
        
        Vector data = (Vector)sql.FRV_hash.get( "LOGIN_ID" );
        
        if ( data == null ) 
            data = new Vector();
            
        String userId = "";
        for ( int x=0; x<data.size(); x++ ) {
            userId = data.get(x).toString();
            if ( !usersVec.contains( userId ) )
                usersVec.add( userId );
        }
        
        //Arrange the Vector
        Object []array  = usersVec.toArray();
        Arrays.sort(array);
        Vector userNames = new Vector();
        for ( int x=0; x< array.length; x++ )
        	userNames.add( array[x] );
        
        return userNames;
	}

    /**
     * The localized default user is checked against the localized default password without
     * touching the database. Any other name is compared with the decrypted password from
     * getUserInfo, and an unknown user gives false.
     */
    public boolean passwordCorrect( String userName, String password ) {
    	Locale locale = Locale.getDefault();
		String defaultName = MyI18N.getString( locale, "DefaultUser", "&user_name" );
		String defaultPass = MyI18N.getString( locale, "DefaultUser", "&password"  );
    	if ( userName.equals( defaultName ) ) {
    		if ( password.equals( defaultPass ) ) {
    			return true;
    		} else {
    			return false;
    		}
    	}

    	Properties prop = getUserInfo( userName );
    	if ( prop == null )
    		return false;
    	String dbPassword = prop.getProperty( "PASSWORD" );

    	if ( dbPassword.equals( password ) )
    		return true;
    	else
    		return false;
    }

	//
	// Static method(s).
	//
	public static String getCommandGroupName( String value ) {
        String name = "";
        // Non-numeric input becomes -1 and is looked up as such. A failed lookup yields Unknown.
        int number  = parseInt(value);
        SQLResult sql = com.samsung.nms.db.sm.DbSm.getCmdName( number );
        if ( sql.result == DbCommon.DB_SUCC ) {
            Vector temp = (Vector)sql.FRV_hash.get( "CMD_NAME" );
            name = "" + temp.get(0);
        } else {
            name = "Unknown";
        }
        return name;
    }
    public static String getUserStatus( String value ) {
        String status = "";
        // 1 maps to Enable and 2 to Disable. Every other value, including the -1 from unparseable
        // input, maps to Lockout.
        int nStatus = parseInt( value );
        if ( nStatus == 1 )
            status = "Enable";
        else if ( nStatus == 2 )
            status = "Disable";
        else
            status = "Lockout";
        return status;
    }
    
    public static String getLoginType( String value ) {
        String logintype = "";
        int nLoginType = parseInt( value );
        // A session count above 1 means Multiple. Anything else, including 0, 1 and -1 for bad
        // input, means Single.
        if ( nLoginType > 1 )
            logintype = "Multiple";
        else 
            logintype = "Single";
        return logintype;
    }
    
    /**
     * Returns -1 for null or non-numeric input, which callers cannot tell apart from a stored -1.
     */
    public static int parseInt( String value ) {
        int number = -1;
        try {
            number = Integer.parseInt( value );
        } catch(Exception ex) {
            number = -1;
        }
        return number;
    }
}
