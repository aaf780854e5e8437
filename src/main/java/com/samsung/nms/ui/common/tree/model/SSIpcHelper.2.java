package com.samsung.nms.ui.common.tree.model;
import com.samsung.nms.protocol.rmi.RmiHelper;
import com.samsung.nms.ui.cm.map.MainMapApplet;
import com.samsung.nms.ui.cm.map.util.CmUtils;
import com.samsung.nms.ui.common.tree.TreeModelApplet;
import com.samsung.nms.ui.prj.ss.SSConstants;
import com.samsung.nms.ui.prj.util.PrjConstants;
import java.util.AbstractList;
import java.util.HashMap;
import java.util.Map;
import java.util.Vector;

/**
 * Builds tree nodes from database result rows and sends and handles the
 * requests for element and network nodes.
 */
public class SSIpcHelper extends IpcHelperImpl
{
	/**
	 * Resolved against the applet code base, so it depends on where the applet is loaded from.
	 */
	final String xmlLocation = TreeModelApplet.CODE_BASE + "../xml/common/";		// for rmi
	
	Thread					m_thread;		//	for rmi(ipc) mgmt
	
	//--------------------------------------------------------------
	//	From DB
	//--------------------------------------------------------------

	private SSNeNode getNeNodeFromHT(Map htDB, int index)
	{
		Object id = ((Vector) htDB.get("LEVEL3_ID")) 		      .get(index);
		Object alias = ((Vector) htDB.get("EMS_ALIAS")) 	          .get(index);
		Object sysAlias = ((Vector) htDB.get("SYS_ALIAS"))          .get(index);
		Object location = ((Vector) htDB.get("LOCATION_INFO"))	  .get(index);
		Object type = ((Vector) htDB.get("TYPE"))		              .get(index);
		Object version = ((Vector) htDB.get("VERSION"))		      .get(index);
		Object ip_1 = ((Vector) htDB.get("IP_ADDR_1"))		      .get(index);
		Object ip_2 = ((Vector) htDB.get("IP_ADDR_2"))		      .get(index);
		Object pingState1 = ((Vector) htDB.get("PING_STATE_1"))	  .get(index);
		Object pingState2 = ((Vector) htDB.get("PING_STATE_2"))	  .get(index);
		Object dualState = ((Vector) htDB.get("DUAL_STATE"))		  .get(index);
		Object switchOver = ((Vector) htDB.get("SWITCH_OVER"))	  .get(index);
		Object protocolType = ((Vector) htDB.get("PROTOCOL_TYPE"))  .get(index);
		Object init = ((Vector) htDB.get("INIT_STATE"))	     	  .get(index);
		Object avail = ((Vector) htDB.get("AVAIL_STATE"))	     	  .get(index);
		Object getCommunity = ((Vector) htDB.get("GET_COMMUNITY"))  .get(index);
		Object setCommunity = ((Vector) htDB.get("SET_COMMUNITY"))  .get(index);
		Object snmpPort = ((Vector) htDB.get("SNMP_PORT"))          .get(index);
		Object snmpVersion = ((Vector) htDB.get("SNMP_VERSION"))	  .get(index);
		Object snmpConnState = ((Vector) htDB.get("SNMP_CONN_STATE")).get(index);
		Object mpswVersion = ((Vector) htDB.get("MPSW_VERSION"))	  .get(index);
		Object agentVersion = ((Vector) htDB.get("AGENT_VERSION"))  .get(index);
		Object country = ((Vector) htDB.get("COUNTRY"))		      .get(index);
		Object countryCode = ((Vector) htDB.get("COUNTRY_CODE"))	  .get(index);
		Object areaCode = ((Vector) htDB.get("AREA_CODE"))		  .get(index);
		Object sysCoding = ((Vector) htDB.get("SYS_CODING"))		  .get(index);
		Object trapPort = ((Vector) htDB.get("TRAP_PORT"))		  .get(index);
		Object siteName = ((Vector) htDB.get("SITE_NAME"))		  .get(index);
		Object trapServerIP = ((Vector) htDB.get("TRAP_SERVER")) 	  .get(index);
		Object xcoord = ((Vector) htDB.get("XCOORD"))	              .get(index);
		Object ycoord = ((Vector) htDB.get("YCOORD"))	              .get(index);


		SSNeNode node = new SSNeNode();
			node.setID((Integer)id);
			node.setAlias((String)alias);
			node.setSysAlias((String)sysAlias);
			node.setLocationInfo((String)location);
			node.setNodeType((String)type);
			node.setVersion((String)version);
			// "N/A" from the database is stored as an empty IP, so callers see no address rather
			// than the marker text.
			if (((String)ip_1).equals("N/A")) {
				node.setIP(1, "");
			} else {
				node.setIP(1, (String)ip_1);
			}
			if (((String)ip_2).equals("N/A")) {
				node.setIP(2, "");
			} else {
				node.setIP(2, (String)ip_2);
			}
			// Unwrapping with intValue throws on a null database value.
			node.setPingState1(((Integer)pingState1).intValue() );
			node.setPingState2((Integer)pingState2);
			node.setDualState((Integer)dualState);
			node.setSwitchOver((Integer)switchOver);
			node.setProtocolType((String)protocolType);
			node.setInitState(((Integer)init).intValue() );
			node.setAvailState(avail.toString());
			node.setGetCommunity((String)getCommunity);
			node.setSetCommunity((String)setCommunity);
			// Appending to "" turns a null value into the text "null" instead of throwing.
			node.setSnmpPort(snmpPort+"");
			node.setSnmpVersion(snmpVersion+"");
			node.setSnmpConnState(snmpConnState+"");
			node.setMpSwVersion((String)mpswVersion);
			node.setAgentVersion((String)agentVersion);
			node.setSysCountry((String)country);
			node.setSysCountryCode((String)countryCode);
			node.setSysAreaCode((String)areaCode);
			node.setSysCoding((Integer)sysCoding);
			node.setTrapPort((Integer)trapPort);
			node.setSiteName((String)siteName);
			node.setTrapServerIP((String)trapServerIP);
			node.setX(getCoordinate( xcoord ));
			node.setY(getCoordinate( ycoord ));

		return node;
	}


	private SSRackNode getRackNodeFromHT(Map htDB, int index)
	{
		Object id = ((Vector) htDB.get("LEVEL4_ID")) 		.get(index);
		Object alias = ((Vector) htDB.get("EMS_ALIAS")) 	.get(index);
		Object type = ((Vector) htDB.get("TYPE"))			.get(index);
		Object xcoord = ((Vector) htDB.get("XCOORD"))		.get(index);
		Object ycoord = ((Vector) htDB.get("YCOORD"))		.get(index);

		SSRackNode node = new SSRackNode();
			node.setID((Integer)id);
			node.setAlias((String)alias);
			node.setNodeType((String)type);
			node.setX((CmUtils.transIntValueFrom(xcoord)));
			node.setY((CmUtils.transIntValueFrom(ycoord)));

		return node;
	}

	private ShelfNode getShelfNodeFromHT(Map htDB, int index)
	{
		Object id = ((Vector) htDB.get("LEVEL5_ID")) 		.get(index);
		Object alias = ((Vector) htDB.get("EMS_ALIAS")) 	.get(index);
		Object type = ((Vector) htDB.get("TYPE"))			.get(index);
		Object xcoord = ((Vector) htDB.get("XCOORD"))		.get(index);
		Object ycoord = ((Vector) htDB.get("YCOORD"))		.get(index);

		ShelfNode node = new ShelfNode();
			node.setID((Integer)id);
			node.setAlias((String)alias);
			node.setNodeType((String)type);
			node.setX(getCoordinate( xcoord));
			node.setY(getCoordinate( ycoord ));

		return node;
	}

	private SSUnitNode getUnitNodeFromHT(Map htDB, int index)
	{
		System.out.println(">>>>>> " +htDB);
		Object id = ((Vector) htDB.get("LEVEL5_ID")) 		.get(index);
		Object alias = ((Vector) htDB.get("EMS_ALIAS")) 		.get(index);
		Object sysName = ((Vector) htDB.get("SYS_ALIAS")) 	.get(index);
		Object type = ((Vector) htDB.get("TYPE"))				.get(index);
		Object adminState = ((Vector) htDB.get("ADMIN_STATE")) .get(index);
		Object operState = ((Vector) htDB.get("OPER_STATE"))	 .get(index);
		Object swType = ((Vector) htDB.get("SW_TYPE"))		 .get(index);
		Object macAddress = ((Vector) htDB.get("MAC_ADDRESS")) .get(index);
		Object iPVersion = ((Vector) htDB.get("IP_VERSION"))   .get(index);
		Object iPv4Address = ((Vector) htDB.get("IPV4_ADDRESS")).get(index);
		Object ipv6Address = ((Vector) htDB.get("IPV6_ADDRESS")).get(index);

		SSUnitNode node = new SSUnitNode();
			node.setID((Integer)id);
			node.setAlias((String)alias);
			node.setSysName((String)sysName);
			node.setNodeType((String)type);
			node.setAdminState(((Integer) adminState).intValue());
			node.setOperState(((Integer) operState).intValue());
			node.setSwType((String)swType);
			node.setMacAddress((String)macAddress);
			node.setIPVersion(((Integer) iPVersion).intValue());
			node.setIPv4Address((String)iPv4Address);
			node.setIpv6Address((String)ipv6Address);

		return node;
	}

	//--------------------------------------------------------------
	//	For MAP
	//--------------------------------------------------------------

	//	a negative coordinate gets a random position on the map
	private int getCoordinate( int coord )
	{
		if( coord < 0 ) {
			return (int)(Math.random() * 200);
		} else {
			return coord;
		}
	}

	private int getCoordinate( Object obj )
	{
		int coord = CmUtils.transIntValueFrom(obj);

		if( coord < 0) {
			return (int)(Math.random() * 200);
		} else {
			return coord;
		}
	}
	//--------------------------------------------------------------
	//	EMS
	//--------------------------------------------------------------

	public void getNodeInfoFromDB(SVNode parent, String nodeDn)
	{
		try
		{
			Map body;

			body = new HashMap();
				body.put("DN", nodeDn);
				body.put("CMD_TYPE", "EMS_TYPE");

			// Each request replaces m_thread, so only the most recently started request thread is
			// kept.
			m_thread = new Thread(new RequestHelper(body, "EmsGetNodeInfo", "mf.cm", parent));
			m_thread.start();
		}
		catch(Exception ex) {
			ex.printStackTrace();
		}
	}

	public void processEmsGetNodeInfo(AbstractList response, SVNode parent)
	{
		Map resMsg = (Map)response.get(0);

		// RESULT must be present, since equals is called on it directly.
		if (resMsg.get("RESULT").equals("OK"))
		{
			Map htDB = (Map)response.get(1);
			System.out.println("dbg>>>>>>>>>>>>>>>>>htDB = " + htDB);

			if (htDB != null)
			{
				Map body = (Map)resMsg.get("BODY");
				String sDn = (String) body.get("DN");

				int[] dn = SVModelControl.getIntDnFromDn(sDn);
				SVNode oldNode = (SVNode) SVModelControl.findSVNodeFromDn(sDn);
				Object o = null;

				System.out.println("dbg>>>>>>>>>>>>>>DN.length = " + dn.length);

				// the DN depth tells the node level
				switch (dn.length)
				{
				case 1:
					o = getNetworkNodeFromHT(htDB, 0);
					break;
				case 2:
					o = getSubNetworkNodeFromHT(htDB, 0);
					break;
				case 3:
					o = getNeNodeFromHT(htDB, 0);
					break;
				case 4:
					o = getRackNodeFromHT(htDB, 0);
					break;
				case 5:
					o = getShelfNodeFromHT(htDB, 0);
					break;
				case 6:
					o = getUnitNodeFromHT(htDB, 0);
					break;
				}

				if ( o != null )
				{
					// A node not yet in the model is inserted under parent. An existing one is
					// replaced in place, and the map info panel is refreshed only while it is
					// shown.
					if ( oldNode == null )
					{
						TreeModelApplet.svControl.insertNode(parent, o);
					}
					else
					{
						SVNode changedNode = (SVNode) TreeModelApplet.svControl.changeNode(oldNode, o);
						if( MainMapApplet.getMainMapApplet().isDisplayMapNodeInfo())
							MainMapApplet.getMainMapApplet().displayNodeInfoPanel(changedNode);
					}
				}
			}
			else
			{
				System.out.println("processEmsGetNodeInfo : htDB is null...");
			}
		}
		else
		{
			System.out.println("EmsGeteNodeInfo == RESULT > " + resMsg.get("RESULT"));
		}
	}
    
	/**
	 * Sends the request synchronously and blocks the caller until the reply arrives. Returns the
	 * row map from the second reply element, or null when RESULT is not OK or anything throws.
	 */
	private Map getSubNodesFromDB(SVNode node) {
		try {
			Map  body = new HashMap();
			body.put("LEVEL",     new Integer(node.getNodeLevel()));
			body.put("DN",        node.getFullDn());
			body.put("USER_NAME", TreeModelApplet.userName);
			body.put("CMD_TYPE", "EMS_TYPE");			
		
			Map message = makeMessage(body, "EmsGetSubNodes", node);

			AbstractList response = RmiHelper.send(RmiHelper.findURL(xmlLocation, "mf.cm"), message);

			Map resMsg = (Map) response.get(0);
			if (!resMsg.get("RESULT").equals("OK")) {
				return null;
			}
			Map resDB = (Map) response.get(1);
			return resDB;
		}
		catch(Exception ex) {
			ex.printStackTrace();
			return null;
		}
	}

	/**
	 * Same as the overload above, but with the level and DN supplied by the caller instead of
	 * taken from node.
	 */
	private Map getSubNodesFromDB(SVNode node, int level, String dn)     
	{
		try
		{
			Map  body = new HashMap();
			body.put("LEVEL",     new Integer(level));
			body.put("DN",        dn);
			body.put("USER_NAME", TreeModelApplet.userName);
			body.put("CMD_TYPE", "EMS_TYPE");
		
			Map message = makeMessage(body, "EmsGetSubNodes", node);

			AbstractList response = RmiHelper.send(RmiHelper.findURL(xmlLocation, "mf.cm"), message);

			Map resMsg = (Map) response.get(0);
			if (!resMsg.get("RESULT").equals("OK"))
			{
				return null;
			}
			Map resDB = (Map) response.get(1);
			return resDB;
		}
		catch(Exception ex) {
			ex.printStackTrace();
			return null;
		}
	}
	
	/**
	 * The SNMP target comes from the NE node above this one: its IP, its read community and its
	 * port. Any failure while building the body is printed, and no request is started.
	 */
	public void rtrvSDUStatus(SVNode node)
	{
		try
		{
			Map body = getBodyHash(node.getFullDn(),"Get","RTRV-SDU-STS","");
			body.put("IPADDRESS",((NeNode)node.getNeNode()).getIP());
			body.put("COMMUNITY",((SSNeNode)node.getNeNode()).getGetCommunity());
			body.put("PORT",new Integer(((SSNeNode)node.getNeNode()).getSnmpPort()));
			body.put("CMD_TYPE", "SYS_TYPE");		
			
			m_thread = new Thread(new RequestHelper(body, "ConfSDUStatusEntry", "mf.cm", node));
			m_thread.start();
		}
		catch (Exception ex)
		{
			ex.printStackTrace();
		}
	}

	public void processConfSDUStatusEntry(AbstractList response, SVNode node)
	{
		Vector resNameVector = null;
		Vector valueVector = null;

		Map resMsg = (Map)response.get(0);
		try
		{
			Map resBody = (Map)resMsg.get("BODY");			
			resNameVector = (Vector)resBody.get("COLUMN_NAME");
			String resName = null;
			Object data;
			
			// The row count comes from the first listed column. A shorter later column leaves null
			// cells, and a longer one throws before any unit is touched.
			valueVector = (Vector)resBody.get(resNameVector.get(0));			
			String [][] dataArray = new String[valueVector.size()][resNameVector.size()];
			
			for(int col = 0; col < resNameVector.size(); col++)
			{
				valueVector = (Vector)resBody.get(resNameVector.get(col));
				
				for(int row = 0; row < valueVector.size(); row++)
				{
					data = valueVector.get(row);
					if(data instanceof byte[])
					{
						// Byte array values are decoded with the platform default charset.
						dataArray[row][col] = new String((byte[])data);
					}
					else
					{
						dataArray[row][col] = data.toString();
					}
				}
			}
			
			String sNeDn = (String)resMsg.get("NE.DN");
			String [] dnArr = sNeDn.split("\\.");

			for(int row = 0; row < dataArray.length; row++)
			{
				StringBuffer fullDn = new StringBuffer();
				fullDn.append(dnArr[0]);
				fullDn.append(".");
				fullDn.append(dnArr[1]);
				fullDn.append(".");
				fullDn.append(dnArr[2]);
				fullDn.append(".0.1.");
				// The unit position in the last DN part skips 4: index 0 gives 2, 1 gives 3, 2
				// gives 5 and 3 gives 6. Only the first three NE DN parts are kept, so NE DN
				// "7.8.9" with index 1 gives "7.8.9.0.1.3".
				if(Integer.parseInt(dataArray[row][0]) < 2)
				{
					fullDn.append(Integer.parseInt(dataArray[row][0])+2);
				}
				else
				{
					fullDn.append(Integer.parseInt(dataArray[row][0])+3);
				}
				SSUnitNode unitNode = (SSUnitNode)SVModelControl.findSVNodeFromDn(fullDn.toString());
				StringBuffer sBuf = new StringBuffer();
				for(int col = 0; col < dataArray[row].length; col++)
				{
					sBuf.append(dataArray[row][col]);
					sBuf.append(",");
				}
				// The reserve string is every column in order, each followed by a comma, e.g.
				// "1,OK,3,".
				unitNode.setReserveStr(sBuf.toString());
				TreeModelApplet.svControl.changeNode(unitNode);
			}
		}
		catch(Exception e)
		{
			e.printStackTrace();
		}
	}
	
	public void rtrvDKUStatus(SVNode node)
	{
		try
		{
			Map body = getBodyHash(node.getFullDn(),"Get","RTRV-DKU-STS","");
			body.put("IPADDRESS",((NeNode)node.getNeNode()).getIP());
			body.put("COMMUNITY",((SSNeNode)node.getNeNode()).getGetCommunity());
			body.put("PORT",new Integer(((SSNeNode)node.getNeNode()).getSnmpPort()));
			body.put("CMD_TYPE", "SYS_TYPE");		
			
			m_thread = new Thread(new RequestHelper(body, "ConfDKUStatusEntry", "mf.cm", node));
			m_thread.start();
		}
		catch (Exception ex)
		{
			ex.printStackTrace();
		}
	}

	public void processConfDKUStatusEntry(AbstractList response, SVNode node)
	{
		Vector resNameVector = null;
		Vector valueVector = null;

		Map resMsg = (Map)response.get(0);
		try
		{
			Map resBody = (Map)resMsg.get("BODY");			
			resNameVector = (Vector)resBody.get("COLUMN_NAME");
			String resName = null;
			Object data;
			
			valueVector = (Vector)resBody.get(resNameVector.get(0));			
			String [][] dataArray = new String[valueVector.size()][resNameVector.size()];
			
			for(int col = 0; col < resNameVector.size(); col++)
			{
				valueVector = (Vector)resBody.get(resNameVector.get(col));
				
				for(int row = 0; row < valueVector.size(); row++)
				{
					data = valueVector.get(row);
					if(data instanceof byte[])
					{
						dataArray[row][col] = new String((byte[])data);
					}
					else
					{
						dataArray[row][col] = data.toString();
					}
				}
			}
			
			String sNeDn = (String)resMsg.get("NE.DN");
			String [] dnArr = sNeDn.split("\\.");

			String fullDn;
			int equipState = -1;
			for(int row = 0; row < dataArray.length; row++)
			{
				// Only the first character of column 0 is parsed, plus 6, so "3" or "3-1" both
				// give "a.b.c.0.1.9". A non-digit first character throws, and through the catch
				// the remaining rows are not updated.
				fullDn = dnArr[0] + "." + dnArr[1] + "." + dnArr[2]
						+ '.' + "0" + "." + "1" + "."
						+ (Integer.parseInt(dataArray[row][0].substring(0,1))+6);
				SSUnitNode unitNode = (SSUnitNode)SVModelControl.findSVNodeFromDn(fullDn);
				unitNode.setOperState(PrjConstants.getIntFromStr(SSConstants.OKNOK_STATE,dataArray[row][1].trim()));
				unitNode.setReserveStr(dataArray[row][2]);
				// Every matching unit gets its new state set, but a tree change is fired only for
				// the unit whose DN equals the requested node.
				if( fullDn.equals(node.getFullDn()) )
				    TreeModelApplet.svControl.changeNode(unitNode);
			}
		}
		catch(Exception e)
		{
			e.printStackTrace();
		}
	}
	
	private Vector getIndexVector(Vector resIndexVector)
	{	
		Vector indexVector = new Vector(0);
		String indexStr;

		for(int i = 0; i < resIndexVector.size();i++)
		{					
			indexStr = (String)resIndexVector.get(i);
			String [] strArray = indexStr.split("\\.");
			// Each index is "n.b1.b2…" and the leading part is dropped, so "5.65.66" gives "AB".
			// Each remaining part must fit a signed byte (-128 to 127) or parsing throws. An index
			// without a dot gives an empty string.
			byte [] byteArray = new byte[strArray.length-1];

			// the parts after the first one are the bytes of the index string
			for(int j = 0; j < byteArray.length; j++)
			{
				byteArray[j] = Byte.parseByte(strArray[j+1]);
			}
			indexStr = new String(byteArray);
			indexVector.add(indexStr);					
		}		
		return indexVector;
	}

	public void createNetworkNode(SVNode parent, String alias, String location)
	{
		try {
			Map body = getBodyHash("-1.-1.-1","Create","CRTE-NODE-NETWORK","ALIAS=" + alias);
					body.put("alias", alias);
					body.put("locationInfo", location);
					// Create requests send -1 as the position. If the reply echoes it back,
					// getCoordinate gives the new node a random place.
					body.put("x", new Integer(-1));
					body.put("y", new Integer(-1));
					body.put("CMD_TYPE", "EMS_TYPE");
					body.put("INPUT.TYPE", "inputtype.create");
					body.put("INPUT.MSG", "CRTE-NODE-NETWORK");

			m_thread = new Thread(new RequestHelper(body, "EmsCreateNetworkNode", "mf.cm", parent));
			m_thread.start();
		} catch (Exception ex) {
			ex.printStackTrace();
		}
	}

	/**
	 * A reply that is not OK is silently ignored and nothing is inserted.
	 */
	public void processEmsCreateNetworkNode(AbstractList response, SVNode parent)
	{
		boolean result = false;
		Map resMsg = (Map)response.get(0);

		if(resMsg.get("RESULT").equals("OK"))
		{
			Map body = (Map)resMsg.get("BODY");
			String alias = (String)body.get("alias");
			String location = (String)body.get("locationInfo");
			// RETURN_ID must be an Integer. The new node starts with no alarm.
			int nodeID = ((Integer)resMsg.get("RETURN_ID")).intValue();

			NetworkNode newNode = new NetworkNode(nodeID, alias);
			newNode.setAlarm(0);
			newNode.setLocationInfo(location);
			newNode.setX(getCoordinate(body.get("x")));
			newNode.setY(getCoordinate(body.get("y")));

			// The position is sent for saving only when the tree accepted the node, so a rejected
			// insert stores nothing.
			result = TreeModelApplet.svControl.insertNode(parent, newNode);

			if(result)
			{
				requestSaveNodeLocation(newNode);
			}
		}
	}

	public void createSubNetworkNode(SVNode parent, String alias, String location, String nodeType)
	{
		try {
            Map body = getBodyHash("-1.-1.-1", "Create", "CRTE-NODE-NETWORK", "ALIAS=" + alias);
				body.put("LEVEL1_ID", new Integer(1));	//	indicates SubNetwork.
				body.put("alias", alias);
				body.put("locationInfo", location);
				body.put("nodeType", nodeType);
			
				body.put("x", new Integer(-1));
				body.put("y", new Integer(-1));
	
				body.put("INPUT.TYPE", "inputtype.create");
				body.put("INPUT.MSG", "CRTE-NODE-NETWORK");
				body.put("CMD_TYPE", "EMS_TYPE");
				
			// Prints the whole request body, including alias and location, to standard output.
			System.out.println(body.toString());
			m_thread = new Thread(new RequestHelper(body, "EmsCreateSubnetworkNode", "mf.cm", parent));
			m_thread.start();
		} catch (Exception ex) {
			ex.printStackTrace();
		}
	}
}
