/*
 * A JUnit test case that is also its own MessageConsumer and prints every response and
 * notification it receives. The constructor builds an SNMP request map and a login request map
 * that the test methods reuse. JUnit 3 only discovers methods whose names start with lowercase
 * "test", so of the methods here only test_login runs automatically.
 */
package com.samsung.nms.ui.sap;

import com.samsung.nms.message.snmp.SnmpCommand;
import com.samsung.nms.protocol.rmi.RmiHelper;
import com.samsung.nms.protocol.rmi.RmiPool;
import com.samsung.nms.ui.sap.session.SessionManager;
import com.samsung.nms.util.MemoryUsage;

import java.util.AbstractList;
import java.util.Hashtable;
import java.util.Map;
import java.util.Vector;

import junit.framework.TestCase;

public class TestUiSap extends TestCase implements MessageConsumer {
	private Map snmpRequest;
	private Map loginRequest;

	protected void setUp() throws Exception {
		super.setUp();
	}

	protected void tearDown() throws Exception {
		super.tearDown();
	}

	/**
	 * Counts notifications received so each printed line is numbered.
	 */
	private long sum = 0;

	public TestUiSap(String name) {
		super(name);
		makeSnmpMessage();
		makeLoginMessage();
	}

	private void makeSnmpMessage() {
		// snmp NMI용 메시지구성
		snmpRequest = new Hashtable();
		snmpRequest.put("NE.TYPE", ".");
		snmpRequest.put("NE.VERSION", ".");
		snmpRequest.put("NE.NAME", "testne");
		snmpRequest.put("MSG.TYPE", "tabular");
		snmpRequest.put("MSG.VERSION", "v1");
		snmpRequest.put("MSG.NAME", "dis_system_info");
		// The request header and the body each carry their own TIMEOUT value.
		snmpRequest.put("TIMEOUT", new Integer(3000));

		Map body = new Hashtable();
		// 미리정해지는속성
		body.put("COMMAND", new Integer(SnmpCommand.GET_NEXT));
		body.put("VERSION", new Integer(1));

		// 인식장비쓰는속성(얘는 시뮬레이션하다보면 IP,PORT같은것만 자주수정)
		body.put("COMMUNITY", "COMMUNITY_PLACEHOLDER");
		body.put("IPADDRESS", "203.0.113.10");
		body.put("PORT", new Integer(161));
		body.put("TIMEOUT", new Integer(10000));

		String[] nameArray = { "sysDescr", "sysObjectID", "sysUpTime" };
		Vector vec = new Vector();
		for (int i = 0; i < nameArray.length; i++) {
			vec.add(nameArray[i]);
		}
		// The SNMP column names travel as a Vector of strings.
		body.put("COLUMN_NAME", vec);

		vec = new Vector();
		vec.add("");
		body.put("ROW_INDEX", vec);

		snmpRequest.put("BODY", body);
	}

	private void makeLoginMessage() {
		loginRequest = new Hashtable();
		loginRequest.put("USER.ID", "emsuser");
		loginRequest.put("USER.PASSWORD", "PASSWORD_PLACEHOLDER");
		loginRequest.put("SERVER.IP", "127.0.0.1");
		loginRequest.put("SERVER.PORT", new Integer(1111));
		loginRequest.put("SERVER.ID", "us");
	}

	public void Test_asyncSend2Single() {
		try {
			UiSap.send(RmiHelper.findURL("ni.snmp"), snmpRequest, this);
			System.out.println("async send to 1 completed");

			Thread.sleep(3000); // 기다린다. 테스트가 끝나버리면 응답을 받지못하기때문에
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	public void Test_asycSend2Multi() {
		try {
			String url = RmiHelper.findURL("ni.snmp");
			String[] urlAry = { url, url, url };
			// Three identical URLs send the same request three times to one service.
			UiSap.send(urlAry, snmpRequest, this);
			System.out.println("async send to multi completed");

			Thread.sleep(3000); // 기다린다. 테스트가 끝나버리면 응답을 받지못하기때문에
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	public void Test_syncSend2Multi() {
		// All three array slots refer to the same map object.
		Map[] requestArray = { snmpRequest, snmpRequest, snmpRequest };
		try {
			String url = RmiHelper.findURL("ni.snmp");
			String[] urlAry = { url, url, url };

			System.out.println("sync send to multi start");
			// The final argument is the timeout passed to the synchronous multi-send.
			AbstractList res = RmiHelper.send(urlAry, requestArray, 3000);
			for (int i = 0; i < res.size(); i++) {
				System.out.println("\tresponse=" + res.get(i));
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	public void test_login() {
		try {
			// Registers the UiSap RMI session in RmiPool under a key built from the server IP and
			// server ID values of the login request.
			RmiPool.getInstance().put("//127.0.0.1/us", UiSap.getRmiSession());
			System.out.println("login req=" + loginRequest);
			Map res = SessionManager.login(loginRequest);
			System.out.println("login res=" + res);
			Thread.sleep(1000);

			String[] topic = { "ss", "v1" };
			// Subscribes this object to the topic so notifications arrive through
			// handleNotification.
			UiSap.add(topic, this);

			MemoryUsage.setMarginMemory("95%");
			System.out.println("subscribe completed");
			// Keeps the test running so notifications can arrive and be printed before it returns.
			Thread.sleep(59000);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	public void handleResponse(AbstractList resMsg) throws Exception {
		// 보내졌을때 응답메시지를 받는곳
		for (int i = 0; i < resMsg.size(); i++) {
			// Each element is one response map. For a failed send it is the request map with
			// RESULT set.
			System.out.println("\t[handleResponse] response=" + resMsg.get(i));
		}
	}

	public void handleNotification(Map noti) throws java.lang.Exception {
		// 통지 이벤트가 오는곳
		sum++;
		System.out.println("\t[handleNotification] notification[" + sum + "]=" + noti);
	}
}
