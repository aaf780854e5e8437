package com.samsung.nms.ui.common.tree.model;

import com.samsung.nms.protocol.rmi.RmiHelper;
import com.samsung.nms.ui.cm.map.MainMapApplet;
import com.samsung.nms.ui.common.tree.TreeModelApplet;
import com.samsung.nms.ui.common.tree.TreeViewerApplet;
import com.samsung.nms.util.MyI18N;
import java.util.AbstractList;
import java.util.HashMap;
import java.util.Map;
import java.util.Vector;

import javax.swing.JOptionPane;

/**
 *  Handles IPC requests for tree nodes: creating, updating, deleting and
 *  initializing network, NE and unit nodes, and processing their server responses.
 */
public class SSIpcHelper extends IpcHelperImpl{
	
	/**
	 * This is the base path passed to RmiHelper.findURL to resolve the "mf.cm" endpoint.
	 */
	final String xmlLocation = TreeModelApplet.CODE_BASE+"../xml/common/";
	
	/**
	 * Holds only the most recently started request thread. Earlier threads keep running after they
	 * are replaced.
	 */
	Thread m_thread;

	/**
	 * Inserts the newly created subnetwork node into the tree model and saves its location.
	 */
	public void processEmsCreateSubnetworkNode(AbstractList response, SVNode parent){
		Map resMsg = (Map)response.get(0);
		// On a non-OK result the tree is left untouched and no message is shown. A reply without
		// RESULT throws here.
		if(!resMsg.get("RESULT").equals("OK")) return;

		Map body = (Map)resMsg.get("BODY");
		int nodeID =((Integer)resMsg.get("RETURN_ID")).intValue();

		SSSubNetworkNode newNode = new SSSubNetworkNode(nodeID, (String)body.get("alias"));
		newNode.setAlarm(0);
		newNode.setLocationInfo((String)body.get("locationInfo"));
		newNode.setNodeType((String)body.get("nodeType"));
		newNode.setX(getCoordinate(body.get("x")));
		newNode.setY(getCoordinate(body.get("y")));
		boolean result = TreeModelApplet.svControl.insertNode(parent, newNode);
		// The location is saved only after the node is actually inserted.
		if(result) this.requestSaveNodeLocation(newNode);
	}

	/**
	 * Sends the request to create an NE node under the given parent.
	 */
	public void createNeNode(SVNode parent, String alias, String location,
			String neType, String neVersion, int dualState, String ip_1, String ip_2, int switchOver,
			String getCommunity, String setCommunity, String snmpPort, String loginId, String passwd,
			String tl1Port, String protocolType) {
		try {
			int[] pDn = parent.getFullIntDn();
			// pDn[1] is used as the subnetwork ID, so the parent must be at subnetwork level or
			// deeper. The network ID is always sent as 1.
			Map body = getBodyHash("-1.-1.-1", "Create", "CRTE-NODE-NE", "NETWORKID="+pDn[1]+",ALIAS="+alias);
			
			body.put("LEVEL1_ID", new Integer(1)); 	//networkID
			body.put("LEVEL2_ID", new Integer(pDn[1]));		//subNetworkID
			body.put("alias", alias.trim());
			body.put("locationInfo", location);
			body.put("nodeType", neType);
			body.put("version", neVersion);
			body.put("dualState", new Integer(dualState));
			body.put("IP1", ip_1.trim());
			body.put("IP2", ip_2.trim());
			body.put("switchOver", new Integer(switchOver));
			body.put("protocolType", protocolType);
			// initState 1 marks init as pending, and processinit_sys_inf or processEmsInitNeNode
			// sets it to 0 on success.
			body.put("initState", new Integer(1));		//1:Init-Start, 0:Init-Finished
			body.put("pingState1", new Integer(0));	//0:normal
			body.put("pingState2", new Integer(0));	//0:normal
			// SNMP Information
			body.put("getCommunity", getCommunity.trim());
			body.put("setCommunity", setCommunity.trim());
			body.put("snmpPort", snmpPort.trim());
			body.put("snmpVersion", new Integer(1));
			body.put("snmpConnState", new Integer(0));
			body.put("timeOut", new Integer(5));
			// mib name depends on the NE type
			if("gsim".equals(neType)||"gwim".equals(neType)||"gplim".equals(neType))
				body.put("mibName", "sysObjectID");
			else 
				body.put("mibName", "sysSystemName");
			// TL1 Information
			body.put("tl1ConnState", new Integer(0));
			body.put("loginId", loginId);
			body.put("passwd", passwd);
			body.put("tl1Port", tl1Port);
			// New NEs start at -1, -1, and the reply's coordinates go through getCoordinate.
			body.put("x", new Integer(-1));
			body.put("y", new Integer(-1));
			body.put("CMD_TYPE", "EMS_TYPE");
			
			// The request runs on its own thread, so this method returns before the server
			// replies. The message name pairs with processEmsCreateNeNode.
			m_thread = new Thread(new RequestHelper(body, "EmsCreateNeNode", "mf.cm", parent));
			m_thread.start();
			
		} catch (Exception ex) {
			ex.printStackTrace();
		}
	}


	public void processEmsCreateNeNode(AbstractList response, SVNode parent){
		Map resMsg = (Map)response.get(0);
		
		if(!resMsg.get("RESULT").equals("OK"))
		{
		    return;
		}
		
		Map body = (Map)resMsg.get("BODY");
		int nodeID =((Integer)resMsg.get("RETURN_ID")).intValue();
		SSNeNode newNode = new SSNeNode(nodeID, (String)body.get("alias"));
		newNode.setLocationInfo((String)body.get("locationInfo"));
		newNode.setNodeType((String)body.get("nodeType"));
		newNode.setVersion((String)body.get("version"));
		newNode.setDualState(((Integer)body.get("dualState")).intValue());
		newNode.setIP(1, (String)body.get("IP1"));
		newNode.setIP(2, (String)body.get("IP2"));
		newNode.setSwitchOver(((Integer)body.get("switchOver")).intValue());
		
		String protocol = ((String)body.get("protocolType"));
		newNode.setProtocolType(protocol);

		// Only SNMP and TL1 settings are copied. Any other protocol value leaves both sets unset,
		// and a null protocol throws here.
		if(protocol.equals("SNMP"))
		{
			newNode.setGetCommunity((String)body.get("getCommunity"));
			newNode.setSetCommunity((String)body.get("setCommunity"));
			newNode.setSnmpPort((String)body.get("snmpPort"));
			newNode.setSnmpVersion(((Integer)body.get("snmpVersion")).intValue());
		}
		else if(protocol.equals("TL1"))
		{
			newNode.setLoginId((String)body.get("loginId"));
			newNode.setPasswd((String)body.get("passwd"));
			newNode.setTl1Port((String)body.get("tl1Port"));
		}

		newNode.setX(getCoordinate(body.get("x")));
		newNode.setY(getCoordinate(body.get("y")));
			
		System.out.println("NEW NODE DN 1 = " + newNode.getFullDn());
		
		boolean result = TreeModelApplet.svControl.insertNode(parent, newNode);
		if(result) this.requestSaveNodeLocation(newNode);
			
		// The DN is built from the parent DN and the new ID, for example "1.3" and 7 give "1.3.7".
		// initNeNode is called with it even when insertNode returned false.
		StringBuffer dn = new StringBuffer(20);
		dn.append(parent.getFullDn());
		dn.append(".");
		dn.append(newNode.getID());
		
		System.out.println("NEW NODE DN 2 = " + dn.toString());

		this.initNeNode(newNode, dn.toString());

	}


	/**
	 * Sends the request to create a unit (card) node.
	 */
	public void createUnitNode(SVNode unitNode, int slotID, String type, int cardID, int duplex, int side, String hostname) {
		setUnitNode(unitNode, slotID, type, cardID, duplex, side, hostname, 4);
	}
	
	public void deleteUnitNode(SVNode unitNode, int cardID) {
		// A delete reuses the node's own ID as the slot and its node type as the card name.
		setUnitNode(unitNode, unitNode.getID(), unitNode.getNodeType(), cardID, -1, -1, "", 6);	
	}

	/**
	 * Creates (rowStatus 4) or deletes a unit node.
	 */
	public void setUnitNode(SVNode unitNode, int slotID, String type, int cardID, int duplex, int side, String hostname, int rowStatus) {
		try {
			// Indices 1 to 4 are taken as subnetwork, NE, rack and shelf, so the unit DN needs at
			// least five entries. A shorter DN throws inside the try, and nothing is sent.
			int[] intDn = unitNode.getFullIntDn();
			
			Map body = getBodyHash(unitNode.getFullDn(), "", "", "");
			// The unit's NE must be an SSNeNode. A ClassCastException is caught here and no
			// request goes out.
			body.put("IPADDRESS", ((NeNode)unitNode.getNeNode()).getIP());
			body.put("COMMUNITY", ((SSNeNode)unitNode.getNeNode()).getGetCommunity());	//get_community
			body.put("PORT", new Integer(((SSNeNode)unitNode.getNeNode()).getSnmpPort()));
			body.put("CMD_TYPE", "SYS_TYPE");			
			body.put("NETWORK_ID", new Integer(1));
			body.put("SUBNETWORK_ID", new Integer(intDn[1]));	
			body.put("NE_ID", new Integer(intDn[2]));	
			body.put("RACK_ID", new Integer(intDn[3]));	
			body.put("SHELF_ID", new Integer(intDn[4]));

			body.put("SLOT_ID", new Integer(slotID));
			body.put("CARD_NAME", type);
			body.put("CARD_ID", new Integer(cardID));

			// Any rowStatus other than 4 builds a delete request, so duplex, side and hostname are
			// sent only on create.
			if(rowStatus == 4) {
				body.put("DUPLEX", new Integer(duplex));
				body.put("CARD_SIDE", new Integer(side));
				body.put("HOST_NAME", hostname);
				body.put("ACT", "Create");
				body.put("CMD_HEAD", "CRTE-MIP-NODE");
				// With type LCP, rack 1, shelf 2, slot 3, card 5, duplex 0, side 1 and host h1,
				// this gives "NAME=LCP,RACK=1,SHELF=2,SLOT=3,ID=5,DPLX=0,SIDE=1,HOST=h1".
				body.put("CMD_BODY", "NAME="+type+",RACK="+intDn[3]+",SHELF="+intDn[4]+",SLOT="+slotID+",ID="+cardID+",DPLX="+duplex+",SIDE="+side+",HOST="+hostname);
			} else {
				body.put("ACT", "Delete");
				body.put("CMD_HEAD", "DEL-MIP-NODE");				
				body.put("CMD_BODY", "NAME="+type+",RACK="+intDn[3]+",SHELF="+intDn[4]+",SLOT="+slotID+",ID="+cardID);
			}
			body.put("ROW_STATUS", new Integer(rowStatus));

			m_thread = new Thread(new RequestHelper(body, "ConfSysCardEntry", "mf.cm", unitNode));
			m_thread.start();
		} catch (Exception ex) {
			ex.printStackTrace();
		}
	}


	public void processConfSysCardEntry(AbstractList response, SVNode unitNode){
		Map resMsg = (Map)response.get(0);
		if(!resMsg.get("RESULT").equals("OK")) 
		    return;

		Map body = (Map)resMsg.get("BODY");
		Vector rowStatus = (Vector)body.get("mipSysCardRowStatus");
		// Create
		if(((Integer)rowStatus.get(0)).intValue()==4) {
			Vector cardName = (Vector)body.get("mipSysCardName");
			Vector cardId = (Vector)body.get("mipSysCardIdentifier");
			Vector duplex = (Vector)body.get("mipSysCardDuplex");
			Vector cardSide = (Vector)body.get("mipSysCardSide");
			Vector hostName = (Vector)body.get("mipSysHostName");

			((SSUnitNode)unitNode).setNodeType(new String ((byte[])cardName.get(0)));
			((SSUnitNode)unitNode).setEquipType(new String ((byte[])cardName.get(0)));
			
			((SSUnitNode)unitNode).setCardID(((Integer)cardId.get(0)).intValue());
			((SSUnitNode)unitNode).setDuplex(((Integer)duplex.get(0)).intValue());
			((SSUnitNode)unitNode).setCardSide(((Integer)cardSide.get(0)).intValue());
			((SSUnitNode)unitNode).setHostName(new String ((byte[])hostName.get(0)));
			((SSUnitNode)unitNode).setEquipStatus(1);
		} else {	
			// Delete: reset the unit to an empty (blank) card
			String type = "BLK";
			((SSUnitNode)unitNode).setNodeType(type);
			((SSUnitNode)unitNode).setEquipType(type);
			((SSUnitNode)unitNode).setEquipStatus(1);
			((SSUnitNode)unitNode).setCardID(0);
			((SSUnitNode)unitNode).setDuplex(1);
			((SSUnitNode)unitNode).setHostName("");	
		}
		
		TreeModelApplet.svControl.changeNode(unitNode);
	}



	/**
	 * Sends the request to delete a network, subnetwork or NE node.
	 */
	public void deleteNode(SVNode svNode) {

	    System.out.println("jdoe>>>>>>>>>>>>>>> deleteNode start");
		try {
			Map body = getBodyHash("-1.-1.-1", "Delete", "", "DN="+svNode.getFullDn()+",ALIAS="+svNode.getAlias());
			
			// CMD_HEAD by node level
			int level = svNode.getNodeLevel();
			// Levels 2 and 3 are both deleted as networks. Level 4 also sends protocolType and so
			// must be an SSNeNode.
			switch(level) {
				case 2:
				case 3:
					body.put("CMD_HEAD", "DEL-NODE-NETWORK");
					break;
				case 4:
					body.put("CMD_HEAD", "DEL-NODE-NE");
					body.put("protocolType", ((SSNeNode)svNode).getProtocolType());
					break;
				default:
					body.put("CMD_HEAD", "DEL-NODE");
					break;
			} 

			body.put("LEVEL", new Integer(svNode.getNodeLevel()));				
			body.put("DN", svNode.getFullDn());			
			body.put("alias", svNode.getAlias());			
			body.put("CMD_TYPE", "EMS_TYPE");


			m_thread = new Thread(new RequestHelper(body, "EmsDeleteNode", "mf.cm", svNode));
			m_thread.start();
		} catch (Exception ex) {
			ex.printStackTrace();
		}
	}

	public void processEmsDeleteNode(AbstractList response, SVNode node){
		Map resMsg = (Map)response.get(0);

		if(!resMsg.get("RESULT").equals("OK")) 
			return;
		
		SVNode parent;
		// move the selection to the parent if the deleted node is selected
		if(MainMapApplet.getMainMapApplet().getMapViewer().isSelectedMapNode(node)
				|| TreeViewerApplet.treePanel.getSelectNode().equals(node)){
			parent = (SVNode)node.getParent();
			MainMapApplet.getMainMapApplet().getMapViewer().actionForTreeSelect(parent);
			TreeViewerApplet.treePanel.setSelectPath(parent);
		}

		TreeModelApplet.svControl.removedNode(node);
		// The node info panel is closed for every successful delete, whichever node was open.
		MainMapApplet.getMainMapApplet().closeNodeInfoPanel();
	}


	public void deleteNeInfoNode(SVNode neNode)
	{
		try 
		{	
			
			String neType = neNode.getNodeType();
			
			Map body = new HashMap();
			body.put("type", neType);
			body.put("USER_NAME", TreeModelApplet.userName);
			body.put("NE_DN", neNode.getFullDn());
			body.put("NE_NAME", neNode.getAlias());
				
			String command;
			// Only an OS7x node at level 4 sends del_ne_inf first, and processdel_ne_inf then
			// issues deleteNode. Every other node is deleted directly.
			if( neType.equals("OS7x") && neNode.getNodeLevel() == 4)
			{
				command = "del_ne_inf";
				body.put("IPADDRESS", ((SSNeNode)neNode).getIP());
				body.put("VERSION", new Integer(((SSNeNode)neNode).getSnmpVersion()));
				body.put("COMMUNITY", "OfficeServ7--0");
				body.put("PORT", new Integer(((SSNeNode)neNode).getSnmpPort()));		
				body.put("CMD_TYPE", "SYS_TYPE");
				System.out.println(">>>>>>>>>>>>>>>>>>>>>>>>>> BODY : " + body.toString());
				
				m_thread = new Thread(new RequestHelper(body, command, "mf.cm", neNode));
				m_thread.start();
			}
			else
			{
				this.deleteNode(neNode);
			}
		} 
		catch (Exception e) 
		{ e.printStackTrace();
		}
	}
	
	public void processdel_ne_inf(AbstractList response, SVNode node)
	{
		Map resMsg = (Map)response.get(0);
	    
	    // Both results go on to deleteNode, so the tree deletion is requested even when del_ne_inf
	    // fails.
	    if(resMsg.get("RESULT").equals("OK"))
		{
	        this.deleteNode(node);
	    }
   	    else 
	    {
	        this.deleteNode(node);
	    }
	}
	
	
	
	/* return: true-> proceed, false-> don't proceed */
	public boolean validateMaxNeCnt()
	{
		try
		{
            Map body = new HashMap();
            String command = "license_info";

            body.put("CMD_TYPE", "SYS_TYPE");
            System.out.println(">>>>>>>>>>>>>>>>>>>>>>>>>> BODY : " + body.toString());
            
           	// RequestHandler's information
    
            Map message = new HashMap();
          	message.put("FUNCTION.TYPE", "menu.cm");
           	message.put("NE.TYPE", "OS7x");
           	message.put("NE.VERSION", "v1");
           	message.put("MSG.NAME", command);  
           	message.put("BODY", body);
        
           	// Server RMI Call
        
           	AbstractList response = RmiHelper.send(RmiHelper.findURL(xmlLocation, "mf.cm"), message);
           	Map respMsg = (Map)response.get(0);
           	Map respBody = new HashMap();
           	respBody = (Map)respMsg.get("BODY");
           	// respBody is read before the result check, but it is only used once RESULT is OK.
           	if(!respMsg.get("RESULT").equals("OK"))
        	{
           		JOptionPane.showMessageDialog(MainMapApplet.getMainMapApplet(),
           				MyI18N.getString("cm-resources", "message.map.licenseInfo_failed"),
           	            "Warning",
           	            JOptionPane.WARNING_MESSAGE);
                   
           		return false;
        	}
           	
           	// check validation...
           	Integer maxInt;
           	int maxNeCnt;
           	Integer currentInt;
			int currentNeCnt;
        		
			maxInt = (Integer)respBody.get("MAX_NE_COUNT");
           	maxNeCnt = maxInt.intValue();
           	currentInt = (Integer)respBody.get("CURRENT_NE_CNT");
           	currentNeCnt = currentInt.intValue();
           	
           	// Equal counts are already refused. With max 10, a current count of 10 returns false
           	// and 9 returns true.
           	if( currentNeCnt >= maxNeCnt )
           	{
				JOptionPane.showMessageDialog(MainMapApplet.getMainMapApplet(),
					MyI18N.getString("cm-resources", "message.map.over_max_ne_cnt")+"MaxNe: "+maxNeCnt+"   Current Ne: "+currentNeCnt,
		            "Warning",
		            JOptionPane.WARNING_MESSAGE);
           	    
				return false;
			}
           	return true;
		}
		catch(Exception e)
		{ e.printStackTrace(); }
		
		return false;
	}


	/**
	 * Requests the initial system information of an NE node.
	 */
	public void initNeNode(SVNode neNode) {
	
		System.out.println("initNeNode1 start.............");
	    
		try {	
			
			String neType = neNode.getNodeType();
			Map body = new HashMap();
			body.put("type", neType);
			body.put("USER_NAME", TreeModelApplet.userName);
			body.put("NE_DN", neNode.getFullDn());
			body.put("NE_NAME", neNode.getAlias());
				
			String command;
			// An OS7x NE uses init_sys_inf with SYS_TYPE and a fixed community. Every other type
			// uses GetNeInfoFromSys with EMS_TYPE and the node's own get community.
			if( neType.equals("OS7x") )
			{
				command = "init_sys_inf";
				body.put("IPADDRESS", ((SSNeNode)neNode).getIP());
				body.put("VERSION", new Integer(((SSNeNode)neNode).getSnmpVersion()));
				body.put("COMMUNITY", "OfficeServ7--0");
				body.put("PORT", new Integer(((SSNeNode)neNode).getSnmpPort()));		
				body.put("CMD_TYPE", "SYS_TYPE");
				System.out.println(">>>>>>>>>>>>>>>>>>>>>>>>>> BODY : " + body.toString());
			}
			else
			{
				command = "GetNeInfoFromSys";
				body.put("IPADDRESS", ((SSNeNode)neNode).getIP());
				body.put("COMMUNITY", ((SSNeNode)neNode).getGetCommunity());	//get_community
				body.put("PORT", new Integer(((SSNeNode)neNode).getSnmpPort()));
				body.put("CMD_TYPE", "EMS_TYPE");	
			}
				
			m_thread = new Thread(new RequestHelper(body, command, "mf.cm", neNode));
			m_thread.start();
		} 
		catch (Exception e) 
		{ e.printStackTrace();
		}
	}

	/**
	 * Builds the same request as initNeNode(SVNode), but NE_DN comes from the caller. The two
	 * branches must be kept identical between the overloads.
	 */
	public void initNeNode(SVNode neNode, String neDn) 
	{     
		try 
		{	
			String neType = neNode.getNodeType();

			System.out.println("initNeNode :: START");
			System.out.println("initNeNode :: NE_DN = " + neDn);
			Map body = new HashMap();
			body.put("type", neType);
			body.put("USER_NAME", TreeModelApplet.userName);
			body.put("NE_DN", neDn);
			body.put("NE_NAME", neNode.getAlias());
				
			String command;
			if( neType.equals("OS7x") )
			{
				command = "init_sys_inf";
				body.put("IPADDRESS", ((SSNeNode)neNode).getIP());
				body.put("VERSION", new Integer(((SSNeNode)neNode).getSnmpVersion()));
				body.put("COMMUNITY", "OfficeServ7--0");
				body.put("PORT", new Integer(((SSNeNode)neNode).getSnmpPort()));		
				body.put("CMD_TYPE", "SYS_TYPE");
				System.out.println(">>>>>>>>>>>>>>>>>>>>>>>>>> BODY : " + body.toString());
			}
			else
			{
				command = "GetNeInfoFromSys";
				body.put("IPADDRESS", ((SSNeNode)neNode).getIP());
				body.put("COMMUNITY", ((SSNeNode)neNode).getGetCommunity());	//get_community
				body.put("PORT", new Integer(((SSNeNode)neNode).getSnmpPort()));
				body.put("CMD_TYPE", "EMS_TYPE");	
			}
				
			m_thread = new Thread(new RequestHelper(body, command, "mf.cm", neNode));
			m_thread.start();
		} 
		catch (Exception e) 
		{ e.printStackTrace();
		}
	}
	
	public void processinit_sys_inf(AbstractList response, SVNode node)
	{
		Map resMsg = (Map)response.get(0);
		System.out.println("processEmsInitNe : resMsg="+resMsg.toString());
		// Success needs both RESULT OK and no ERROR_DESC. An OK reply that carries ERROR_DESC
		// takes the failure path.
		if(resMsg.get("RESULT").equals("OK") && resMsg.get("ERROR_DESC") == null )
		{
		    System.out.println("EmsInitNe Sucess !!!");
		    
		    ((SSNeNode)node).setInitState(0);
		    ((SSNeNode)node).setFirstInit(false);
		    
		    TreeModelApplet.svControl.changeNode(node);
		    TreeModelApplet.ipcHelper.reloadFromServer(node);
		    
		    JOptionPane.showMessageDialog(
				     MainMapApplet.getMainMapApplet(),
					    MyI18N.getString("cm-resources", "message.map.success_init_ne"),
					    "Information",
					    JOptionPane.INFORMATION_MESSAGE);
		}
		else {
			
		    System.out.println("EmsInitNe Fail !!!");

		    Map body = (Map)resMsg.get("BODY");
		    
			// Retries only once. The first failure of a new NE with init still pending sends a
			// second request to the DN the server echoed in NE.DN. firstInit is then cleared
			// below, so a second failure goes to the warning dialog.
			if(((SSNeNode)node).isFirstInit()&&((SSNeNode)node).getInitState()!=0) 
			{
			    System.out.println("EmsInitNe Second Try....");
				this.initNeNode(node, (String)resMsg.get("NE.DN"));	//second request	
			}

			else
			{
			    // ERROR_DESC takes priority. Otherwise a nonzero ERROR_STATUS is looked up in
			    // error-resources, and the raw code is shown when that lookup yields an empty
			    // string. A missing or "0" status leaves the detail empty.
			    Object error = body.get("ERROR_STATUS");
			    
			    String error_desc = "";
			    
				try
				{
				    if(resMsg.get("ERROR_DESC") !=null)
				    {
				        error_desc = error_desc + resMsg.get("ERROR_DESC");
				    }
					else if (error!= null && !error.toString().equals("0"))
					{
						error_desc = MyI18N.getString("error-resources",error.toString());
					    
					    if(error_desc.equals(""))
					    	error_desc = error.toString();
		
					}
				}
				catch ( Exception er)
				{
				    System.out.println("catched exception...");
				    er.printStackTrace();
				}

				JOptionPane.showMessageDialog(
					    MainMapApplet.getMainMapApplet(),
						MyI18N.getString(
							"cm-resources","message.map.processing_failed")
		                                	+ "\n"
		                                	+ error_desc,	                	                     				    
					    "Warning",
					    JOptionPane.WARNING_MESSAGE);
			}

		    ((SSNeNode)node).setFirstInit(false);											
			TreeModelApplet.svControl.changeNode(node);
		}

	}


	/**
	 * Unlike processinit_sys_inf, this clears only initState. firstInit is left as it is, and no
	 * dialog is shown.
	 */
	public void processEmsInitNeNode(AbstractList response, SVNode node)
	{
		Map resMsg = (Map)response.get(0);
		if(!resMsg.get("RESULT").equals("OK"))
			return;

		((SSNeNode)node).setInitState(0);
		TreeModelApplet.svControl.changeNode(node);
	}

}
