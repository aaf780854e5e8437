/*
 * Checks whether a network element answers over TL1 by making remote calls to the "ni.tl1"
 * service, and records ALIVE or DOWN under "TL1" in the Target's resultMap. On each call, isAlive
 * either sends a hello command built from the TL1Target settings or asks for a new session.
 * isNeedConnect makes that choice from the current ICMP result and the stored ICMP and TL1 states.
 * requestConnection also deletes sessions, and processResponse turns a hello reply into the
 * result.
 */
package com.samsung.nms.mf.netmon;

import com.samsung.nms.message.tl1.CommandCode;
import com.samsung.nms.message.tl1.InputMessage;
import com.samsung.nms.protocol.rmi.RmiHelper;
import com.samsung.nms.util.LogUtil;

import java.util.AbstractList;
import java.util.HashMap;
import java.util.Map;

public class TL1Checker implements ProtocolChecker {

	/**
	 * Needs a TL1Target registered under "TL1". Without one, param is null and reading the hello
	 * command throws; isAlive catches this and records DOWN.
	 */
	public HashMap buildRequestMessage(Target target) {
		TL1Target param = (TL1Target)target.getProtocolConfig("TL1");

		HashMap message = new HashMap();
		message.put("NE.TYPE", target.m_neInfo.getNeType());
		message.put("NE.VERSION", "v1");
		message.put("MSG.TYPE", "tl1");
		message.put("MSG.VERSION", "v1");
		message.put("MSG.NAME", "HELLO_CMD");
		message.put("NE.NAME", target.m_neInfo.getEmsAlias());
		message.put("CTAG", new Integer(1));
		message.put("TIMEOUT", new Integer(10000));

		HashMap body = new HashMap();
		body.put("INPUT", param.getHelloCommand());
		body.put("TYPE", new Byte((byte) 1));
		message.put("BODY", body);

		return message;
	}

	/**
	 * An empty response returns false without writing resultMap, so Target.getResult("TL1") then
	 * falls back to its default of 1.
	 */
	public boolean processResponse(Target target, AbstractList response) {

		if(LogUtil.isAllowInfo()) {
			LogUtil.info("[TL1_RECV] "+target.getIpAddr()+":: "+response);
		}

		// only the first response entry decides the result
		if(response.size() > 0) {
			// A non-map entry or a missing RESULT throws inside the try and ends in DOWN, the same
			// as any reply other than "OK".
			try {
				HashMap res = (HashMap)response.get(0);
				String result_str = (String) res.get("RESULT");
				if(LogUtil.isAllowInfo()) {
					LogUtil.info("[TL1_RECV] "+target.getIpAddr()+":: "+result_str);
				}

				if(result_str.equals("OK")) {
					target.resultMap.put("TL1", ProtocolChecker.ALIVE);
					return true;
				}
			} catch(Exception e) {
				LogUtil.warning(e);
			}
			target.resultMap.put("TL1", ProtocolChecker.DOWN);
			return false;
		} 

		return false;
	}

	public boolean requestConnection(Target target, boolean isConnect) {

		AbstractList responses = null;
		boolean bResult = false;
		TL1Target param = (TL1Target)target.getProtocolConfig("TL1");

		try {
			InputMessage input = new InputMessage();
			// A connect sends crte-tl1-session with the NE identity, address, port and login. A
			// disconnect sends dlt-tl1-session with only the EMS alias.
			if(isConnect) {
				input.setCommandCode(CommandCode.parse("crte-tl1-session"));
				input.addMessagePayloadItem("type", target.m_neInfo.getNeType());  
				input.addMessagePayloadItem("version", target.m_neInfo.getNeVersion());
				
				input.addMessagePayloadItem("name", target.m_neInfo.getEmsAlias());  
				input.addMessagePayloadItem("dn", target.m_neInfo.getNeDn());
				
				input.addMessagePayloadItem("session","tcp_telnet");
				input.addMessagePayloadItem("ip", target.getIpAddr());
				input.addMessagePayloadItem("port", param.getPort().toString());  
				input.addMessagePayloadItem("username", param.getLoginId());  
				input.addMessagePayloadItem("password", param.getPasswd());

				// Optional items whose configured value is "N/A" are left out. Prompts are sent
				// wrapped in double quotes, e.g. a prompt login: goes out as "login:".
				if(!"N/A".equals(param.getUsernamePrompt()))
					input.addMessagePayloadItem("username_prompt", 
							"\""+param.getUsernamePrompt()+"\"");

				if(!"N/A".equals(param.getPasswordPrompt()))
					input.addMessagePayloadItem("password_prompt", 
							"\""+param.getPasswordPrompt()+"\"");

				if(!"N/A".equals(param.getInputPrompt()))
					input.addMessagePayloadItem("input_prompt", 
							"\""+param.getInputPrompt()+"\"");                 

				// getEncodingTypeStr returns null when no encoding type is set or the type is
				// outside 1 to 8. Otherwise a second "session" item is added after the
				// "tcp_telnet" one.
				String encodingType = param.getEncodingTypeStr();
                if(encodingType != null) {
                    input.addMessagePayloadItem("session", encodingType);
                }

                if(!"N/A".equals(param.getLoginId2()))
                    input.addMessagePayloadItem("username2", param.getLoginId2());

                if(!"N/A".equals(param.getPasswd2()))
                    input.addMessagePayloadItem("password2", param.getPasswd2());

                if(!"N/A".equals(param.getUsernamePrompt2()))
                    input.addMessagePayloadItem("username_prompt2", "\""+param.getUsernamePrompt2()+"\"");

                if(!"N/A".equals(param.getPasswordPrompt2()))
                    input.addMessagePayloadItem("password_prompt2", "\""+param.getPasswordPrompt2()+"\"");

			} else {
				input.setCommandCode(CommandCode.parse("dlt-tl1-session"));    
				input.addMessagePayloadItem("name", target.m_neInfo.getEmsAlias());
			}

			// the payload carries login credentials, so only the command is logged
			if(LogUtil.isAllowInfo())
				LogUtil.info("[reset "+"ni.tl1"+"]" + input.getCommandCode().to_String());
			String grpUrl = RmiHelper.findURL("ni.tl1");

			responses =  RmiHelper.reset(grpUrl,
					input.getCommandCode().to_String(), input.toString());

			// Only the first response entry is read. An empty list or a non-map entry throws and
			// leaves bResult false.
			Map response = (Map) responses.get(0);			
			String result_str = (String) response.get("RESULT");
			if("OK".equals(result_str)) {
				bResult = true;
			}			
		} catch (Exception e) {
			LogUtil.warning(e);
		}

		// Only a connect attempt writes the TL1 result; a disconnect returns its outcome and
		// leaves resultMap unchanged.
		if(isConnect) { 
			if(bResult) {
				target.resultMap.put("TL1", ProtocolChecker.ALIVE);
			} else {
				target.resultMap.put("TL1", ProtocolChecker.DOWN);
			}
		}
		return bResult;
	}

	/**
	 * Both state lookups default to 1 when the protocol has no config, and getResult defaults to 1
	 * when no ICMP result exists. Example: previous ICMP 0, current ICMP 1 and previous TL1 1 give
	 * true. Previous TL1 0 gives false whatever the ICMP values are.
	 */
	public boolean isNeedConnect(Target target) {
		boolean result = false;

		int icmpResult = target.getResult("ICMP");
		int prevIcmpResult = target.getProtocolState("ICMP");
		int prevTL1Result = target.getProtocolState("TL1");

		if(((prevIcmpResult == 0) || (icmpResult == 0)) 
				&& (prevTL1Result == 1)) {
			result = true;
		}

		if(LogUtil.isAllowInfo()) {
			LogUtil.info("****** TL1 isNeedConnect : prev icmp:"+prevIcmpResult+ "curr icmp:"+icmpResult+ ", tl1:"+prevTL1Result + 
					"--> isNeedConnect : " + result);
		}

		return result;
	}

	/**
	 * An exception from either path is logged, forces DOWN and returns false.
	 */
	public boolean isAlive(Target target) {
		boolean result = false;

		try {			
            if(!isNeedConnect(target)) {
			    HashMap message = buildRequestMessage(target);

			    if (LogUtil.isAllowInfo()) {
				    LogUtil.info ("[tl1 Alive Check ]" + message);  
			    }

			    String grpUrl = RmiHelper.findURL("ni.tl1");
			    AbstractList response = RmiHelper.send(grpUrl, message);  
			    result = processResponse(target, response);
            } else {
                result = requestConnection(target, true);
            }
		} catch (Exception e) {
			LogUtil.warning(e);
			result = false;
			target.resultMap.put("TL1", ProtocolChecker.DOWN);
		} 		

		return result;
	}

	public String getProtocolType() {
		return "TL1";
	}
}
