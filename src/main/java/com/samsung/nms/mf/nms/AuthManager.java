/*
 * Checks a login request against the user table and the security policy, and returns one result
 * map. Its RESULT is "OK" with a SessionBean in BODY, or else a message key. authenticate drives
 * every step. A configured default user skips the database; any other user goes through
 * getUserInfo, which fills m_hash with the user row that the status, password, expiry,
 * session-count and bean-building helpers then read. Helpers report failure through m_message,
 * which authenticate reads through getMessage right after the call. getActiveCountOnHost sets
 * m_mappingHost, and getWorkingCount() then counts sessions against it. All fields hold the state
 * of a single request.
 */
package com.samsung.nms.mf.nms;

import com.samsung.nms.db.common.DbCommon;
import com.samsung.nms.db.common.SQLResult;
import com.samsung.nms.db.sm.DbSm;
import com.samsung.nms.db.sm.Sm_T_LoginLog;
import com.samsung.nms.db.sm.Sm_T_Users;
import com.samsung.nms.message.SessionBean;
import com.samsung.nms.security.SecurityPolicy;
import com.samsung.nms.util.DateUtil;
import com.samsung.nms.util.LogUtil;
import com.samsung.nms.util.MyI18N;
import com.samsung.nms.util.SmEncrypt;

import java.text.ParsePosition;
import java.text.SimpleDateFormat;
import java.util.AbstractList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.Hashtable;
import java.util.Locale;
import java.util.Map;
import java.util.Vector;

public class AuthManager
{
    /**
     * Holds the columns of the user row loaded by getUserInfo, each a Vector whose first element
     * is the value. It stays empty for the default user or when the lookup fails, which makes
     * passwordCorrect and createSessionBean return early.
     */
    private Hashtable       	m_hash          = null;
    /**
     * Holds the last failure message key set by a helper. authenticate reads it right after the
     * helper that set it, because the next helper call may overwrite it.
     */
    private String          	m_message       = "";
    private String          	m_requestIp     = "";
    /**
     * Holds the address pattern that the host session limit is counted against. The all-wildcard
     * default is replaced by the matching registered entry, or by the request IP when host
     * checking is off.
     */
    private String          	m_mappingHost   = "*.*.*.*";
    private SessionBean	    	m_sessionBean   = null;
    /**
     * Holds the snapshot of the current login log taken by getWorkingCount(String). It is returned
     * as BODY on failure, and it is still the empty table if the failure happens before that
     * lookup runs.
     */
    private Hashtable           currentSession  = new Hashtable();
    
    public AuthManager()
    {
    	m_hash          = new Hashtable();
    	m_sessionBean   = new SessionBean();
    }
        
    /**
     * Runs the checks in a fixed order and turns the first one that fails into an exception whose
     * message becomes the RESULT key; addFailHistory also records that failure. A session id is
     * issued and a login-history row written only after every check passes. Each return adds
     * exactly one map to the list.
     */
    public AbstractList authenticate(Map msg)
    {
    	AbstractList resultList = new Vector();
	    // Works on a copy of the request, so the reply keeps fields such as SRC.IP while the
	    // incoming map stays unchanged.
	    HashMap result = new HashMap(msg);
	    result.put("MSG.NAME", "AUTHENTICATION");
	    
	    String login = "";
	    String passwd = "";
	    //Hashtable 이 넘어온다.
        m_requestIp = (String)result.get("SRC.IP");
	    // BODY must be a Hashtable. Without it the method returns before any policy or database
	    // work and writes no fail-history row.
	    Hashtable data = (Hashtable)msg.get("BODY");
	    if (data == null)
        {
            result.put("RESULT" , "letter.message.nulldata");
            resultList.add(result);
            return resultList;
        }
        else
        {
            login = (String)data.get("LOGIN_ID");
            passwd = (String)data.get("PASSWORD");
        }
        String tomcatSession = (String)data.get("TOMCAT_SESSION");
        
        int     sessionId   		= 0;
        SecurityPolicy policy 		= new SecurityPolicy();
        boolean checkID     		= policy.readFromeDBbyID();
        boolean checkHost   		= policy.readFromeDBbyIP();
        int numOfWorkingID     		= policy.getDefaultCountByID();
        int numOfWorkingHost   		= policy.getDefaultCountByIP();
        // One is subtracted so that a policy age of 0 becomes -1, which passwordExpired treats as
        // no expiry; an age of 90 is checked as 89 days.
        int passwordAge     		= policy.getPasswordAge() - 1;
        int lockoutCount            = policy.getLockoutCount();
        
        LogUtil.severe("### readFromeDBbyID = " + checkID);
        LogUtil.severe("### readFromeDBbyIP = " + checkHost);
        LogUtil.severe("### getDefaultCountByID = " + numOfWorkingID);
        LogUtil.severe("### getDefaultCountByIP = " + numOfWorkingHost);
        LogUtil.severe("### passwordAge = " + passwordAge);
        LogUtil.severe("### lockoutCount = " + lockoutCount);
        LogUtil.severe("### tomcat = " + tomcatSession);
        try
        {
            // Default User인 경우 별도 처리
            if ( isDefaultUser(login) )
            {
                // Default 값이면 그대로 인증 처리한다.
                if ( isDefaultPassword(passwd) )
                {
                    // The default user skips the status, lockout, expiry and session-limit checks.
                    // Its bean has user index 0 and privilege 0, and m_hash stays empty.
                    m_sessionBean = createSessionBean(login, passwd); 
                    LogUtil.severe("Default user session Bean = " + m_sessionBean);
                }
                else
                {
                    throw new Exception("letter.message.password");                  
                }
            }
            else
            {
                int resultInt = getUserInfo(login);       
                // 10000 is the success code from getUserInfo. Any other code, including -1 after
                // an exception, fails with the key that getUserInfo stored.
                if (resultInt!= 10000)
                {
                    throw new Exception(getMessage());
                }
                
                // 1. 해당 USER가 사용 가능한 USER인가 확인한다. (USER_STATUS == 1)
                if (!isEnabledUser())
                {
                    throw new Exception(getMessage());
                }
                
                // 2. 패스워드가 맞는가 확인한다.
                if (!passwordCorrect(passwd))
                {
                    // Only a wrong password for a user that was found counts toward lockout.
                    // checkLocoutCount records this attempt before counting, so with a lockout
                    // count of 5 the fifth recorded failure sets the user to status 3.
                    if ( checkLocoutCount(login, m_requestIp, lockoutCount) ) 
                    {
                        setLockout();
                    }
                    throw new Exception("letter.message.password");
                }
                
                // 3. 패스워드가 만료되지 않았는가 확인한다.
                if (passwordExpired(passwordAge))
                {
                    throw new Exception("letter.message.pwdexpired");
                }
                
                // 4. 접속 IP가 등록된 IP인가 확인한다.
                if (checkHost)
                {
                    // This is the session allowance of the registered entry that matches the
                    // request IP. -1 means no addresses are registered or the lookup failed, and 0
                    // means no entry matched.
                    numOfWorkingHost = getActiveCountOnHost(m_requestIp);
                    if (numOfWorkingHost <= -1)
                    {
                        throw new Exception("letter.message.noips");
                    }
                    
                    else if (numOfWorkingHost == 0)
                    {
                        throw new Exception("letter.message.notallowedip");
                    }
                }
                else
                {
                    // With host checking off, the limit stays the policy default and sessions are
                    // counted only for this exact IP.
                    m_mappingHost = m_requestIp;
                }
                // Rejects when the active sessions from the mapped host already reach the limit.
                // For example, a limit of 2 with 2 matching LLOC entries gives 2 <= 2, so the
                // login is rejected.
                if (numOfWorkingHost <= getWorkingCount())
                {
                    throw new Exception("letter.message.ipworking");
                }
                
                if (checkID)
                {
                    // Takes the allowance from the user row. A missing or unreadable value gives
                    // 0, which is rejected.
                    numOfWorkingID = getActiveCountOnID(login);
                    if (numOfWorkingID < 1)
                    {
                        throw new Exception("letter.message.currentuser");
                    }
                }
                // Applies the same reach-the-limit test to this login. For example, an allowance
                // of 1 with one active session is rejected. This call also fills currentSession.
                if (numOfWorkingID <= getWorkingCount(login))
                {
                    throw new Exception("letter.message.currentuser");
                }
                
                // Builds the bean from m_hash. It must be set before addLoginHistory, which reads
                // its id, index and privilege.
                m_sessionBean = createSessionBean();
                
                // 최종적으로 성공하면 이전에 실패한 Log는 모두 삭제 한다.
                DbSm.delSmTLoginFailLog(login, -1, lockoutCount);  
                
            }
        }
        catch (Exception e)
        {
            LogUtil.severe("exception message = " + e.getMessage());
            LogUtil.severe("working Id = " + currentSession);
            result.put("BODY", currentSession);
            // Every check above throws a message key, so the key becomes RESULT.
            result.put("RESULT", e.getMessage());
            // The fail row takes the privilege from m_hash when the user row was loaded, and -1
            // otherwise.
            addFailHistory(login, e.getMessage(), tomcatSession);
            resultList.add(result);
            return resultList;
        }
        
        //세션 아이디를 발급 받는다.
        sessionId = getSessionID();
        
        LogUtil.severe("session ID = " + sessionId);
        // getSessionID returns -1 on every failure and leaves the reason key in m_message.
        if (sessionId < 0)
        {
            addFailHistory(login, getMessage(), tomcatSession);
            result.put("RESULT", getMessage());
            resultList.add(result);
            return resultList;
        }
        
        //Login_history 에 쓰기 시작한다.
        //성공하면 받은 세션아이디 넣고 SessionBean을 반환한다.
        if (addLoginHistory(sessionId, tomcatSession))
        {
            LogUtil.severe("Login Success!!");
            // The id is attached only after the history row is stored. If that write fails, the
            // bean is not returned.
            m_sessionBean.setSessionId(sessionId);
            result.put("BODY", m_sessionBean);
            result.put("RESULT", "OK");            
        }
        else
        {
            addFailHistory(login, "letter.message.dbfail", tomcatSession);
            result.put("BODY", currentSession);
            result.put("RESULT", "letter.message.dbfail");
        }
       

        resultList.add(result);
        return resultList;
    }
    
    /**
     * Loads the user row for the login id. 10000 stores the row in m_hash, 10001 sets the dbfail
     * key and 10002 sets the notsubscribed key. An exception gives -1 with the exception key. Any
     * other code leaves m_message unchanged.
     */
    private int getUserInfo(String loginId)
    {
        //여기서 get username
        LogUtil.severe("AuthManager::getUserInfo["+loginId+"]");
        
        int result = 0;        
        
        try
        {
            SQLResult sqlResult = DbSm.getUsers(loginId);
            result = sqlResult.result;
            LogUtil.severe("result = " + result);
            if (result == 10002)
            {
                setMessage("letter.message.notsubscribed");
            }
            else if (result == 10001)
            {
                setMessage("letter.message.dbfail");
            }
            else if (result == 10000)
            {
                m_hash = sqlResult.FRV_hash;
            }
        }
        catch (Exception e)
        {
            setMessage("letter.message.exception");
            result = -1;
        }
       
        return result;
    }
    
    // 해당 사용자가 이용가능한 상태 인지 판별한다.
    private boolean isEnabledUser()
    {
        // Reads the first status value of the loaded row, so getUserInfo must have succeeded
        // first.
        Vector data = (Vector)m_hash.get("USER_STATUS");
        String statusString = data.get(0).toString();
        int status = 1;
        try
        {
            status = Integer.parseInt(statusString);
        }
        catch (Exception e)
        {
            // A status that is not a number is treated as disabled.
            status = 2;
        }

        LogUtil.severe("AuthManager::isEnabledUser "+status);
         
        switch (status)
        {
            case 1:
                return true;
            case 2:
                setMessage("letter.message.disableduser");
                return false;
            // 3 is the status that setLockout writes.
            case 3:
                setMessage("letter.message.lockouteduser");
                return false;
            default:
              setMessage("letter.message.unknownuser");
              return false;
        }
    }
    
    // 패스워드를 비교한다.
    private boolean passwordCorrect(String passwd)
    {
        // SQL을 통해 얻어온 값이 없으면 SQL Fail 이다.
        if (m_hash.size() == 0)
        {
            return false;
        }

        // PASSWORD holds the stored encrypted form. The typed password is encrypted with SmEncrypt
        // and the two encrypted strings are compared for equality.
        Vector data = (Vector)m_hash.get("PASSWORD");
        if (data == null)
        {
            return false;
        }
        
        // 화면에서 받은 데이터는 암호화 한다.
        passwd = SmEncrypt.encrypt(passwd);

        // 받아온 암호화된 패스워드와 비교한다.
        String password = (String)data.get(0);
        if (passwd.equals(password))
        {
            return true;
        }
            
        return false;
    }
    
    // 패스워드가 만료되었는지 확인한다.
    private boolean passwordExpired(int expireDays)
    {
        // A policy age of 0 arrives here as -1 and means passwords never expire.
        if(expireDays == -1 ) return false;
        
        // SQL을 통해 얻어온 값이 없으면 SQL Fail 이다.
        if (m_hash.size() == 0 )
        {
            return false;
        }
    
        Vector data = (Vector)m_hash.get("LAST_PWD_UPDATE");
        if (data == null)
        {
            return false;
        }
        
        // 패스워드 마지막 수정한 시간을 가져온다.
        String updateTime = data.get(0)+"";

        // 데이터 포맷은 yyyy-MM-dd HH:mm:ss 이어야 한다.
        SimpleDateFormat formatter = new SimpleDateFormat ("yyyy-MM-dd HH:mm:ss");
        ParsePosition pos = new ParsePosition(0);
        Date stringDate = formatter.parse( updateTime, pos );
        
        Calendar updateCal = Calendar.getInstance();
        updateCal.setTime(stringDate);
        
        long currentTime = System.currentTimeMillis();
        // One day is 86,400,000 ms, which fits in an int. The multiplication by the day count
        // happens after widening to long, so 365 days (31,536,000,000 ms) does not overflow.
        long expiredInterval = 1000*60*60*24;   //하루 ms 세팅한다.
        expiredInterval *= (long)expireDays;
        Calendar current = Calendar.getInstance();
        // The cutoff is now minus expireDays days. With 89 days, a password last changed 100 days
        // ago falls before the cutoff and counts as expired.
        current.setTime(new Date(currentTime-expiredInterval));

        // 패스워드 수정 시각이 만료 기준 시각보다 이전이면 만료된 것이다.
        if (updateCal.before(current))
        {
            return true;
        }

        return false;
    }
    
    // 동일한 아이디의 접속자 수를 반환한다.
    private int getActiveCountOnID(String loginID)
    {
        int nActiveID = 0;
        // SESSION_CNT comes from the user row and gives the number of sessions allowed for this
        // id. If it is missing or unparsable, the result is 0.
        Vector data = (Vector) m_hash.get("SESSION_CNT");
        
        if (data == null)
        {
            return 0;
        }
        
        try
        {
            String cnt = data.get(0).toString();
            nActiveID = Integer.parseInt(cnt);
        }
        catch (Exception e)
        {
            nActiveID = 0;
        }

        return nActiveID;
    }
    
    // IP별 현재 접속자 값을 가져오는 것
    private int getActiveCountOnHost(String ip)
    {
        int nActiveIP = 0;
        String sCheckList[] = ip.split("\\.");
        String sIPList[]= {"*.*.*.*", "*.*.*.*", "*.*.*.*", "*.*.*.*"};
        if ( (sCheckList != null) && (sCheckList.length > 1) )
        {
            sIPList[0] = sCheckList[0]+"."+sCheckList[1]+"."+sCheckList[2]+".*";
            sIPList[1] = sCheckList[0]+"."+sCheckList[1]+".*.*";
            sIPList[2] = sCheckList[0]+".*.*.*";
        }
        
        try
        {
            // Counts the registered address entries. The count is used as the size passed to
            // getIp, so every entry is read in one call.
            SQLResult sqlResult = DbSm.getIpCount(-1);
            int nIP = 0;
            
            if (sqlResult.result == DbCommon.DB_FAIL)
            {
                throw new Exception("letter.message.dbfail");
            }
            else if (sqlResult.result == DbCommon.DB_SUCC)
            {
                Vector data = (Vector) sqlResult.FRV_hash.get("COUNT");
                String cnt = data.get(0).toString();
                nIP = Integer.parseInt(cnt);
            }

            Vector<String> orders = new Vector<String>();
            int nOrder = 101;
            sqlResult = DbSm.getIp(1, nIP, -1, orders, nOrder);
            
            // No registered entries, or any result code other than success from the count query,
            // leaves nIP at 0 and returns -1. The caller maps -1 to the noips key.
            if (nIP == 0 ||  sqlResult.result == DbCommon.DB_NODATA)
            {
                return -1;
            }
            
            Vector ips = (Vector) sqlResult.FRV_hash.get("IP");
            Vector conns = (Vector) sqlResult.FRV_hash.get("SESSION_CNT");

            if ((ips == null) || (conns == null))
            {
                throw new Exception("letter.message.nulldata");
            }
            
            // An exact match wins. Otherwise the first wider pattern found is used. If none
            // matches, nActiveIP stays 0 and the caller rejects the IP.
            if (!ips.contains(ip))
            {
                // 요청 IP가 없으면 상위 대역(a.b.c.*, a.b.*.*, a.*.*.*, *.*.*.*) 순으로 찾는다.
                for (int index=0; index<sIPList.length; index++)
                {
                    if (ips.contains(sIPList[index]))
                    {
                        nActiveIP = getActiveSessionCount(ips, conns, sIPList[index]);
                        break;
                    }
                }
            }
            else
            {
                // 요청 IP가 그대로 등록된 경우
                nActiveIP = getActiveSessionCount(ips, conns, ip);
            }
        }
        catch (Exception e)
        {
            // The exception message is a key thrown above, and it reaches the caller through
            // getMessage.
            setMessage(e.getMessage());
            nActiveIP = -1;
        }
        
        return nActiveIP;
    }
    
    /**
     * Returns the allowance of the entry equal to ip and stores that entry in m_mappingHost for
     * getWorkingCount(). If no entry matches, to keeps "0" and the result is 0. Lists of different
     * length give -1.
     */
    private int getActiveSessionCount(Vector ips, Vector conns, String ip)
    {			
        if ( (ips == null) || (conns == null) )
        {
            return -1;
        }
	     
        if (ips.size() != conns.size())
        {
            return -1;
        }	
        
	     String from;
	     String to = "0";
	     int active_count = -1;
	     
	     for(int i = 0; i < ips.size(); i++)
	     {
	         from = (String)ips.get(i);
             
	         if (ip.equals(from))
	         {
	             m_mappingHost = ip; //matching ip를 저장한다.
	             to = conns.get(i).toString();
	             break;
	         }
	     }
	     
	     try
	     {
	         active_count = Integer.parseInt(to);
	     }
	     catch (Exception e)
	     {
	         active_count = -1;
	     }
	     return active_count;
	}
    
    /**
     * Counts the LOGIN_ID entries in the current login log that equal login_id. NODATA or any
     * other non-success code gives 0, and an exception gives 1. It also stores the log in
     * currentSession.
     */
    private int getWorkingCount(String login_id)
    {
        int count = 0;
        
        try
        {
            SQLResult sqlResult = DbSm.getCurrentLoginLog();
            currentSession = sqlResult.FRV_hash;
            
            if (sqlResult.result == DbCommon.DB_NODATA)
            {
                count = 0;
            }
            else if (sqlResult.result == DbCommon.DB_SUCC)
            {
                Vector workingID = (Vector) sqlResult.FRV_hash.get("LOGIN_ID");
                
                if (workingID == null)
                {
                    workingID = new Vector();
                }
                String temp = "";
                
                for ( int index = 0; index < workingID.size(); index++ )
                {
                    temp = (String)workingID.get(index);
                    
                    if ( login_id.equals(temp))
                    {
                        count = count + 1;
                    }
                }
            }
        }
        catch (Exception e)
        {
            // If the log cannot be read, the count is 1, so an allowance of 1 or less is rejected.
            count = 1;
        }
        
        return count;
    }
    /**
     * Counts active sessions whose LLOC falls under m_mappingHost. An exception gives 1, so a host
     * limit of 1 or less is rejected.
     */
    private int getWorkingCount()
    {
        //접속중인 경우 해당 IP(호스트 IP 의 1~3 호스트 ip 비교함.)
        //허용된IP = 요청된 IP는 같음. 현재 운영중인 데이터 비교함.
        int count = 0;
        
        try
        {
            SQLResult sqlResult = DbSm.getCurrentLoginLog();
            
            if (sqlResult.result == DbCommon.DB_NODATA)
            {
                count = 0;
            }
            else if (sqlResult.result == DbCommon.DB_SUCC)
            {
                Vector workingIPs = (Vector) sqlResult.FRV_hash.get("LLOC");
                
                if (workingIPs == null)
                {
                    workingIPs = new Vector();
                }
                String temp = "";
                // The pattern is cut at its first wildcard. 10.1.*.* gives the prefix "10.1." and
                // counts every LLOC that starts with it. *.*.*.* gives "", which matches every
                // entry. An exact IP has no wildcard and must match in full.
                int index = m_mappingHost.indexOf("*");
                String compare = "";
                if (index == -1)
                {
                    compare = m_mappingHost;
                }
                else
                {
                    compare = m_mappingHost.substring(0, index);
                }
                
                LogUtil.severe("Current Working Count = " + workingIPs);
                LogUtil.severe("Index = " + index);
                LogUtil.severe("Compare = " + compare);
                LogUtil.severe("Mapping host = " + m_mappingHost);
                
                for ( int i = 0; i < workingIPs.size(); i++ )
                {
                    temp = (String) workingIPs.get(i);
                    LogUtil.severe("!!! lloc = " + temp);
                    LogUtil.severe("!!! compare = " + compare);
                    LogUtil.severe("!!! index of = " + temp.indexOf(compare));
                    if ((index == -1) ? temp.equals(compare) : temp.startsWith(compare))
                    {
                        count = count + 1;
                    }
                }
            }
        }
        catch (Exception e)
        {
            count = 1;
        }
        
        LogUtil.severe("Count = " + count);
        return count;
    }
    
    /**
     * Builds the bean from the first value of each column in m_hash and returns null if the row
     * was never loaded. USER_INDEX and PRIVILEGE must parse as ints.
     */
    private SessionBean createSessionBean()
    {
        if (m_hash.size() == 0)
        {
            return null;
        }
        
        Hashtable hash = m_hash;
        SessionBean bean = new SessionBean();
        Vector vect = new Vector();
        String temp = "";
        String groupName = "";

        vect = (Vector) hash.get("USER_INDEX");
        temp = vect.get(0).toString();
        bean.setUserIndex ( Integer.parseInt(temp) );
        // Group names are looked up with the raw index text, before it is stored in the bean.
        groupName = getGroupNames(temp);

        vect = (Vector) hash.get("PASSWORD");
        temp = vect.get(0).toString();
        bean.setPasswd(temp);

        vect = (Vector) hash.get("LOGIN_ID");
        temp = vect.get(0).toString();
        bean.setId(temp);
        
        vect = (Vector) hash.get("PRIVILEGE");
        temp = vect.get(0).toString();
        bean.setPrivilege( Integer.parseInt(temp) );

        vect = (Vector) hash.get("LAST_NAME");
        temp = vect.get(0).toString();
        bean.setName(temp);

        vect = (Vector) hash.get("DEPT");
        temp = vect.get(0).toString();
        bean.setDept(temp);

        vect = (Vector) hash.get("COMPANY");
        temp = vect.get(0).toString();
        bean.setCompany(temp);
        // The address is the requesting IP, not the matched pattern.
        bean.setIpAddress(m_requestIp);
        bean.setGroupName(groupName);
        
        String loginTime = DateUtil.format();
        bean.setLoginTime(loginTime);
        
        return bean;
    }
    
    /**
     * Builds the default user's bean from the request alone. The password is kept in encrypted
     * form and the index and privilege are 0.
     */
    public SessionBean createSessionBean(String login, String passwd)
    {
        LogUtil.severe("createSessionBean start!!");
         
        SessionBean bean = new SessionBean();
        
        bean.setUserIndex ( 0 );
        bean.setId(login);
        bean.setPrivilege( 0 );
        bean.setName(login);
        bean.setIpAddress(m_requestIp);
        bean.setPassword(SmEncrypt.encrypt(passwd)); 
        LogUtil.severe("createSessionBean = " + bean);
        
        return bean;
    }
    
    public void setMessage(String message)
    {
        m_message = message;
    }
    
    public String getMessage()
    {
        return m_message;
    }
    
    /**
     * Writes the success row with the issued session id and the bean's id, index and privilege.
     * Returns false when the insert result is not a success or an exception occurs, and only the
     * exception case sets m_message.
     */
    private boolean addLoginHistory(int session_id, String tomcatSession)
    {
        boolean isSuccess = true;
        //login_history 에 데이터 저장한다.
        try
        {
            Sm_T_LoginLog table = new Sm_T_LoginLog();
            table.session_id    = session_id;
            table.login_id      = m_sessionBean.getId();
            table.user_index    = m_sessionBean.getUserIndex();
            table.privilege     = m_sessionBean.getPrivilege();
            table.login_time    = DateUtil.format();
            table.lloc          = m_requestIp;
            table.login_fail_reason = "SUCCESS";
            table.tomcat_session = tomcatSession;
            
            SQLResult sqlResult = DbSm.insLoginLog(table);
            if (sqlResult.result != DbCommon.DB_SUCC)
            {      
                isSuccess = false;
            }
        }
        catch (Exception e)
        {
            setMessage("SQL Exception has occured while insert Login History.");
            isSuccess = false;
        }

        return isSuccess;
    }
    
    /**
     * Writes a failure row with session id -1, equal login and logout times, and the failure key
     * as the reason. Any exception, such as an unparsable privilege, is only logged, so a failed
     * write never changes the reply.
     */
    private void addFailHistory(String login_id, String message, String tomcatSession)
    {
        //login_history 에 데이터 저장한다.
        try
        {
            Vector data = (Vector)m_hash.get("PRIVILEGE");
            
            String priv = "-1";
            if (data != null)
            {
                priv = data.get(0).toString();
            }

            int privilege = -1;
            privilege = Integer.parseInt(priv);
            
            Sm_T_LoginLog table = new Sm_T_LoginLog();
            table.session_id    = -1;
            table.login_id      = login_id;
            table.privilege     = privilege;
            table.login_time    = DateUtil.format();
            table.logout_time   = DateUtil.format();
            table.lloc          = m_requestIp;
            table.login_fail_reason = message;
            table.tomcat_session = tomcatSession;
            
            DbSm.insLoginLog(table);
        }
        catch (Exception e)
        {
            LogUtil.severe(e.getMessage());
        }
        
    }
    
    /**
     * Compares the id with the "&user_name" entry of the DefaultUser resource for the JVM default
     * locale. A missing or empty entry means no default user exists.
     */
    private boolean isDefaultUser(String userId)
    {
        LogUtil.severe("Start DefaultUser");
        
        String fileName = "DefaultUser";
        String key = "&user_name";
        
        String defaultUserId = MyI18N.getString(Locale.getDefault(), fileName, key);
        LogUtil.severe("userName = " + userId);
        LogUtil.severe("default userName = " + defaultUserId);
        
        if ( (defaultUserId == null) || (defaultUserId.equals("")) )
        {
            return false;
        }
        
        if ( userId.equals(defaultUserId) )
        {
            return true;
        }
        else
        {
            return false;
        }     
    }
    
    /**
     * The typed password is compared as plain text with the "&password" entry. A missing or empty
     * entry never matches.
     */
    private boolean isDefaultPassword(String password)
    {
        LogUtil.severe("Check default password!!");
        
        String fileName = "DefaultUser";
        String key = "&password";
        
        String defaultPassword = MyI18N.getString(Locale.getDefault(), fileName, key);
        
        if ( (defaultPassword == null) || (defaultPassword.equals("")) )
        {
            return false;
        }
        
        if ( password.equals(defaultPassword) )
        {
            return true;
        }
        else
        {
            return false;
        }
    }
    
    /**
     * Returns the GROUP_NAME list as Vector text, for example "[admin, ops]". It gives "N/A" on
     * NODATA, on FAIL, or when the column is missing. An unparsable index is sent as -1.
     */
    private String getGroupNames(String s_userIdx)
    {
        int userIndex = 0;
        try
        {
            userIndex = Integer.parseInt(s_userIdx);
        }
        catch (Exception e)
        {
            userIndex = -1;
        }
        SQLResult sqlResult = null;        
        Hashtable hash = null;
        String groupNames= "N/A";
        sqlResult = DbSm.getGroups(userIndex);
        hash = sqlResult.FRV_hash;

        if (sqlResult.result == DbCommon.DB_NODATA)
        {
            groupNames = "N/A";  
        }
        else if (sqlResult.result == DbCommon.DB_FAIL)
        {
            groupNames = "N/A";
        }
        else
        {
            Vector data = (Vector) hash.get( "GROUP_NAME" );
            if (data != null)
            {
                groupNames = data.toString();
            }		
        }
        return groupNames;
    }
    
    /**
     * Asks the database for the next session id. NODATA sets the maxover key and FAIL or an
     * exception sets a failure key, each returning -1. Any other result code returns 0.
     */
    private int getSessionID()
    {        
        int nSessionId = 0;

        try
        {
            SQLResult sqlResult = DbSm.getNextSessionId();
            LogUtil.severe("DbSm.getNextSessionId()");
            LogUtil.severe("result  = " + sqlResult.result);
            LogUtil.severe("FRV.int = " + sqlResult.FRV_int);
            if (sqlResult.result == DbCommon.DB_SUCC)
            {
                nSessionId = sqlResult.FRV_int;
            }
            else if (sqlResult.result == DbCommon.DB_NODATA)
            {
                setMessage("letter.message.maxover");
                nSessionId = -1;
            }
            else if (sqlResult.result == DbCommon.DB_FAIL)
            {
                setMessage("letter.message.dbfail");
                nSessionId = -1;
            }
        }
        catch (Exception e)
        {
            setMessage("letter.message.exception");
            nSessionId = -1;
        }
        
        return nSessionId;
    }
    
    /**
     * Records the wrong-password attempt first and then reads the total FAIL_CNT, so the current
     * attempt is counted. It returns true once the total reaches the policy value, for example 3
     * >= 3.
     */
    private boolean checkLocoutCount(String login, String ip, int policy)
    {
        boolean isLockout = false;
        
        DbSm.setLoginFailLog(login, ip, "letter.message.password");
        SQLResult sqlResult = DbSm.getSmTLoginFailLog(login);
        
        if (sqlResult.result == DbCommon.DB_SUCC)
        {
            Hashtable failCnt = sqlResult.FRV_hash;
            Vector data = (Vector)failCnt.get("FAIL_CNT");
            
            Object obj = data.get(0);
            int totalCount = Integer.parseInt(obj.toString());
            
            if (totalCount >= policy)
            {
                isLockout = true;
            }
        }
        
        return isLockout; 
    }
    
    //해당 유저를 LOCKOUT 시킨다.
    private void setLockout()
    {
        // Needs the loaded user row. The user's groups are read and passed to updUsers, and an
        // empty list is passed when the lookup does not succeed.
        Vector usrIdxVect = (Vector)m_hash.get("USER_INDEX");
        Vector groupIdx = new Vector();
        int userIndex = Integer.parseInt( String.valueOf(usrIdxVect.get(0)) );
        
        SQLResult sqlResult = DbSm.getGroups(userIndex);
        if (sqlResult.result == DbCommon.DB_SUCC)
        {
            groupIdx = (Vector)sqlResult.FRV_hash.get("GROUP_NAME");
        }
        
        Sm_T_Users user = new Sm_T_Users();
        user.user_index     = userIndex;
        // Status 3 is what isEnabledUser reports as a locked-out user.
        user.user_status    = 3;
        user.lock_out_time  = DateUtil.format();        
        user.setPassword("N/A");
        user.setLastLoginTime("N/A");
        user.setLastLogoutTime("N/A");
        
        DbSm.updUsers(user,groupIdx);
    }
}
