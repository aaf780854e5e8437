/*
 * Sends one SNMP request described by a nested map and turns the reply back into a map. The public
 * send reads the BODY entry and the NE header entries, fills a default index list for bulk and
 * table reads, and hands the body to the private send. That method builds the PDU with
 * SnmpFactory, opens an SnmpSession, sends the PDU and converts the reply with HashFactory. Errors
 * it catches come back as a body with COMMAND set to RESPONSE and an ERROR_STATUS code, while the
 * RESULT header entry records OK, NOK, Timeout or an exception text. The request, body and session
 * are kept in fields overwritten on each call, so calls on one instance must not overlap.
 */
package com.samsung.nms.protocol.snmp.linear;

import com.ireasoning.protocol.TimeoutException;
import com.ireasoning.protocol.snmp.SnmpPdu;
import com.ireasoning.protocol.snmp.SnmpSession;
import com.samsung.nms.message.snmp.SnmpCommand;
import com.samsung.nms.message.snmp.SnmpError;
import com.samsung.nms.mib.MibNotFoundException;
import com.samsung.nms.protocol.snmp.InvalidTypeException;
import com.samsung.nms.protocol.snmp.SnmpUtils;
import com.samsung.nms.protocol.snmp.UnknownIpException;
import com.samsung.nms.protocol.snmp.ValueNotFoundException;
import com.samsung.nms.util.LogUtil;

import java.io.IOException;
import java.util.Map;
import java.util.Vector;
import java.util.logging.Level;

public class SnmpSap
{
  /**
   * Session for the current request; it is closed in the finally block once it exists.
   */
  private SnmpSession m_session;

  private int m_command;

  private Map m_reqMap, m_reqBody, m_resBody;

  public SnmpSap()
  {
  }

  /**
   * The caller's map is changed in place and returned: its BODY is replaced by the response body
   * and a RESULT entry is added. BODY and its COMMAND entry are required, and a missing one makes
   * this method throw.
   */
  public Map send(Map map) throws Exception
  {
    m_reqMap = map;
    m_reqBody = (Map) m_reqMap.get("BODY");
    m_command = ((Integer) m_reqBody.get("COMMAND")).intValue();

    // For a bulk request, a missing LINEAR_INDEX (one empty index per name) is written back into
    // the caller's body map, not just defaulted locally.
    if ((m_command == SnmpCommand.GET_BULK) || (m_command == SnmpCommand.GET_TABLE))
    {
      Vector reqIndexVector = (Vector) m_reqBody.get("LINEAR_INDEX");
      if (reqIndexVector == null)
      {
          reqIndexVector = new Vector(1);
          reqIndexVector.add("");
          Vector reqNameVector = (Vector) m_reqBody.get("LINEAR_NAME");
          for (int n = 1; reqNameVector != null && n < reqNameVector.size(); n++)
            reqIndexVector.add("");
          m_reqBody.put("LINEAR_INDEX", reqIndexVector);
      }
    }

    m_resBody = send((String) m_reqMap.get("NE.TYPE"),
        (String) m_reqMap.get("NE.VERSION"),
        (Map) m_reqMap.get("BODY"));
        
    if ((m_command == SnmpCommand.GET_BULK) || (m_command == SnmpCommand.GET_TABLE))
    {
      // The request's bulk parameters are copied onto the response body so the caller sees them
      // beside the results; on error paths the response body is the request body itself, so these
      // puts change nothing.
      Integer nonRepeat = (Integer) m_reqBody.get("NON_REPEAT");
      Integer maxRepeat = (Integer) m_reqBody.get("MAX_REPEAT");
      m_resBody.put("NON_REPEAT", nonRepeat);
      m_resBody.put("MAX_REPEAT", maxRepeat);
    }
    m_reqMap.put("BODY", m_resBody);
    return m_reqMap;
  }

  private Map send(String neType, String neVersion, Map reqBody)
    throws Exception
  {
    SnmpFactory factory = new SnmpFactory();
    SnmpPdu reqSnmp = null;
    try
    {
      // Only these four exception types become error bodies; any other failure while building the
      // PDU propagates to the caller.
      reqSnmp = factory.getMessage(neType, neVersion, reqBody);
    } catch (InvalidTypeException ite)
    {
      reqBody.put("COMMAND", new Integer(SnmpCommand.RESPONSE));
      reqBody.put("ERROR_STATUS", new Integer(SnmpError.INVALID_TYPE));
      m_reqMap.put("RESULT", "NOK");
      // set error code
      LogUtil.severe("exception=" + ite);
      return reqBody;
    } catch (MibNotFoundException mibe)
    {
      reqBody.put("COMMAND", new Integer(SnmpCommand.RESPONSE));
      reqBody.put("ERROR_STATUS", new Integer(SnmpError.MIB_NOT_FOUND));
      m_reqMap.put("RESULT", "NOK");
      // set error code
      LogUtil.severe("exception=" + mibe);
      return reqBody;
    } catch (ValueNotFoundException vne)
    {
      reqBody.put("COMMAND", new Integer(SnmpCommand.RESPONSE));
      reqBody.put("ERROR_STATUS", new Integer(SnmpError.VALUE_NOT_FOUND));
      m_reqMap.put("RESULT", "NOK");
      // set error code
      LogUtil.severe("exception=" + vne);
      return reqBody;
    } catch (UnknownIpException uie)
    {
      reqBody.put("COMMAND", new Integer(SnmpCommand.RESPONSE));
      reqBody.put("ERROR_STATUS", new Integer(SnmpError.UNKNOWN_IP));
      m_reqMap.put("RESULT","NOK");
      
      // set error code
      LogUtil.severe("exception=" + uie);
      return reqBody;
    }

    if (LogUtil.isLoggable(Level.INFO))
    {
      LogUtil.info("=== SNMP Request ===\n"
          + SnmpUtils.getString(reqSnmp));
    }

  Integer port = (Integer)reqBody.get("PORT");
  
    if(port == null) {
    	port = new Integer(161);	// default SNMP port
    }
  
  
    try
    {
      // The same community string is given for both community arguments of the session.
      m_session = new SnmpSession(reqSnmp.getIpAddress(), port,
          reqSnmp.getCommunity(), reqSnmp.getCommunity(),
          reqSnmp.getVersion());

    } catch (IOException e)
    {
      // A failure to open the session returns before the try-finally block, so there is no session
      // to close.
      reqBody.put("COMMAND", new Integer(SnmpCommand.RESPONSE));
      reqBody.put("ERROR_STATUS", new Integer(SnmpError.IO_ERROR));
      m_reqMap.put("RESULT", "NOK");
      // set error code
      LogUtil.severe("exception=" + e);
      return reqBody;
    }

    try
    {
    Integer version = (Integer)reqBody.get("VERSION");
    // Only version 3 sets user-based security; an AUTH_PROTOCOL of SHA selects HMAC-SHA-1, and any
    // other value selects HMAC-MD5.
    if (version != null && version.intValue() == 3)
    {
      String user = (String)reqBody.get("USER_NAME");
      
      String authProtocol
          = (String)reqBody.get("AUTH_PROTOCOL");
      
      if(authProtocol.equals("SHA"))
        authProtocol = "HMAC-SHA-1";
      else
        authProtocol = "HMAC-MD5";
          
      String authPassword
          = (String)reqBody.get("AUTH_PASSWORD");
          
      String privPassword
          = (String)reqBody.get("PRIV_PASSWORD");

      m_session.setV3Params(user,authProtocol,authPassword,privPassword);
    }
    
    Integer retry = (Integer) reqBody.get("RETRY");
    // A missing or negative retry count becomes 0, and the value used is written back into the
    // body; for example, RETRY -2 is stored and applied as 0.
    if (retry == null || retry.intValue() < 0)
      retry = new Integer(0);
    reqBody.put("RETRY", retry);
    m_session.setRetries(retry.intValue());

    Integer timeout = (Integer) reqBody.get("TIMEOUT");
    // The timeout defaults to 5000 and is likewise written back into the body.
    if (timeout == null)
      timeout = new Integer(5000);
    reqBody.put("TIMEOUT", timeout);
    m_session.setTimeout(timeout.intValue());

    SnmpPdu resSnmp = null;
    Map resBody = null;

    try
    {
      resSnmp = m_session.send(reqSnmp);
    } catch (TimeoutException te)
    {
      // m_reqBody is the same map that was passed here as reqBody, so the timeout reply is the
      // request body; RESULT becomes Timeout rather than NOK.
      resBody = m_reqBody;
      resBody.put("COMMAND", new Integer(SnmpCommand.RESPONSE));
      resBody.put("ERROR_STATUS", new Integer(SnmpError.TIMEOUT));
      m_reqMap.put("RESULT", "Timeout");
      return resBody;
    }

    if(LogUtil.isAllowInfo())
    {
        LogUtil.info(" === SNMP Response ===\n"
                + SnmpUtils.getString(resSnmp));
    }

    HashFactory hashFactory = new HashFactory();

    // set result of request header
    try
    {
      resBody = hashFactory.getMessage(neType, neVersion, resSnmp);

      // An ERROR_STATUS of 0 sets RESULT to OK and any other value sets NOK, though the converted
      // body is returned in both cases.
      Integer error = (Integer)resBody.get("ERROR_STATUS");
      if (error.intValue()  == 0)
      {
        m_reqMap.put("RESULT", "OK");
      } else
      {
        m_reqMap.put("RESULT", "NOK");
      }

      return resBody;

    } catch (MibNotFoundException mibe)
    {
      reqBody.put("COMMAND", new Integer(SnmpCommand.RESPONSE));
      reqBody.put("ERROR_STATUS", new Integer(SnmpError.MIB_NOT_FOUND));
      // Here RESULT holds the exception text instead of NOK.
      m_reqMap.put("RESULT", mibe.toString());
      return reqBody;
    }
    } finally
    {
      // Runs on every return and every exception after the session was created, including the
      // timeout and MIB error returns.
      m_session.close();
    }

  }

}
