/*
 * Shows the current, uncleared alarms in a browser-hosted Swing table and keeps the table live. On
 * start it launches a poller thread, loads uncleared alarms through an RMI request and fills the
 * table from the history and listener result columns. Each displayed raise is indexed in
 * matchingTable by a key built from severity, group, alarm code, DN text, logical location and
 * probable cause. receivedEvent turns event bodies into row objects and queues them under the
 * applet's monitor, and a reader thread drains that queue every half second. The reader skips
 * sequence numbers already loaded, inserts raises, and applies clears by rebuilding the raise's
 * key; certain alarm codes instead trigger a full reload through doRefresh.
 */
package com.samsung.nms.ui.common.am.currentviewer;

import com.samsung.nms.message.manage.AmMsg;
import com.samsung.nms.protocol.rmi.RmiHelper;
import com.samsung.nms.ui.common.swing.SwingUtil;
import com.samsung.nms.ui.common.tree.CommonTree;
import com.samsung.nms.ui.common.tree.TopoMapper;
import com.samsung.nms.ui.common.tree.TreeModelApplet;
import com.samsung.nms.ui.common.tree.polling.SVEventListener;
import com.samsung.nms.util.MyI18N;
import com.samsung.nms.util.WindowConfig;

import java.awt.Rectangle;
import java.util.AbstractList;
import java.util.HashMap;
import java.util.Hashtable;
import java.util.Map;
import java.util.Vector;

import javax.swing.JApplet;
import javax.swing.JOptionPane;
import javax.swing.SwingUtilities;

import netscape.javascript.JSObject;

/**
 * State here is touched by the Swing thread, the event callback and the reader thread;
 * receivedMsgVector is handed between them under this applet's own monitor.
 */
public class CurrentViewerApplet extends JApplet
        implements SVEventListener 
{
	// to Log msg
	private static final String[] logInputParam = new String[] {
		"",
		MyI18N.getString("set.alm.his") + "-CLEAR",
		MyI18N.getString("set.alm.his") + "-ACK",
		MyI18N.getString("set.alm.his") + "-UNACK"
	};
	/* arrays name */
	private String[] listenerColumnName = {
		"SEQ_NO", 					//0
		"LEVEL1_ID", 				//1
		"LEVEL2_ID",				//2
		"LEVEL3_ID",				//3
		"LEVEL4_ID",				//4
		"LEVEL5_ID",				//5
		"LEVEL6_ID", 				//6
		"LEVEL7_ID",				//7
		"LEVEL8_ID",				//8
		"LEVEL9_ID",				//9
		"LEVEL10_ID",				//10
		"LLOC",						//11
		"LOCATION_ALIAS",			//12
		"ALARM_TIME",				//13
		"SEVERITY",					//14
		"ALARM_GROUP",				//15
		"ALARM_ID",					//16	
		"PROBCAUSE_STR",			//17
		"PROBCAUSE_INT",			//18
		"CLEAR_TYPE",				//19
		"EVENT_TYPE",				//20
		"NE_TYPE",					//21
		"NE_VERSION"				//22
	};
	
	/**
	 * History columns are read by position in addHistoryData: 11 ACK_TYPE, 12 SEVERITY, 13 LLOC,
	 * 19 ALARM_TIME, 22 ACK_USER. listenerColumnName uses a different order (11 LLOC, 14 SEVERITY,
	 * 20 EVENT_TYPE), which addListenerData and receivedEvent index by number, so reordering
	 * either array breaks those indexes.
	 */
	private String[] historyColumnName = {
		"SEQ_NO", 					//0
		"LEVEL1_ID", 				//1
		"LEVEL2_ID", 				//2
		"LEVEL3_ID", 				//3
		"LEVEL4_ID", 				//4
		"LEVEL5_ID", 				//5
		"LEVEL6_ID", 				//6
		"LEVEL7_ID", 				//7
		"LEVEL8_ID", 				//8
		"LEVEL9_ID", 				//9
		"LEVEL10_ID", 				//10
		"ACK_TYPE",					//11
		"SEVERITY",					//12
		"LLOC",						//13
		"LOCATION_ALIAS",			//14
		"ALARM_GROUP",				//15
		"ALARM_ID",					//16
		"PROBCAUSE_STR",			//17
		"PROBCAUSE_INT",			//18
		"ALARM_TIME",				//19
		"NE_TYPE",					//20
		"NE_VERSION",				//21 
		"ACK_USER"
	};
	
	/**
	 * Poller thread created in start and destroyed in destroy.
	 */
	private PollerRegisterThread thread;
	/**
	 * The identity of the current reader acts as its run token: ReadMsgVectorRunnable loops only
	 * while this equals Thread.currentThread(), so setting it to null or to a new thread ends the
	 * old loop after its current pass. Volatile so the reader sees the change without locking.
	 */
	private volatile Thread readReceivedMsgThread;

	/**
	 * Maps a matching key to a Vector of raised rows, oldest first; clearedAlarm consumes the
	 * first entry and drops keys whose Vector empties. Emptied by initCurrentTable before each
	 * reload.
	 */
	private Hashtable matchingTable = new Hashtable();
    /**
     * Rows built by receivedEvent, guarded by this applet's monitor; the reader replaces the whole
     * Vector rather than draining it in place.
     */
    private Vector receivedMsgVector = new Vector();

	/**
	 * Set in init and passed to JSObject.getWindow for the page calls below.
	 */
	public static CurrentViewerApplet currentViewerApplet;
	private CurrentViewerMain currentViewerMain;
	
	/**
	 * Highest sequence number taken into the table. During a reload -1 means the DB read failed; a
	 * successful read sets 0 before rows raise it. Events at or below it are treated as already
	 * shown.
	 */
	private long maxDbQueryNum = 0;
	
	/**
	 * From the initMax parameter; limits the initial request and the table while history rows
	 * load.
	 */
	public int initMaxRow;
	/**
	 * From the wholeMax parameter; the table limit applied once history rows are in.
	 */
	public int maxRow;
	
	protected boolean debug = false;
	/**
	 * From the clearType parameter; clearedAlarm changes rows only for "update" or "remove" and
	 * leaves other values without effect on the table.
	 */
	private String alarmClearType = null;

	int level;
	int dnValue;
	StringBuffer dnSB;
	

    public void init() {
    	/** DEBUG MODE **/
		String strDebug = TopoMapper.getInstance().isDebug() ?
				"true" : "false";
		// debug mirrors TopoMapper's flag and gates console tracing here and in the reader thread.
		if (strDebug.equalsIgnoreCase("true"))
			debug = true;
		else debug = false;

		/** max row config **/
		currentViewerApplet = this;
		// initMax and wholeMax must be numeric; Integer.parseInt throws NumberFormatException on a
		// missing or non-numeric parameter and init fails.
		initMaxRow = Integer.parseInt(currentViewerApplet.getParameter("initMax"));
		maxRow = Integer.parseInt(currentViewerApplet.getParameter("wholeMax"));
		alarmClearType = currentViewerApplet.getParameter("clearType");

		/* column name utilized */
		String windowconfig =
			CommonTree.getInstance().getConfigPath()+
			"../../"+
			MyI18N.getString("xml.ui.windowconfig");
		// Table column names and widths come from the fm.currentviewer/result section of the
		// window config; each name is localized with an "fm." prefix.
		Vector vNames = WindowConfig.getColumnNames(windowconfig, "fm.currentviewer", "result");
		int[] iWidths = WindowConfig.getColumnWidths(windowconfig, "fm.currentviewer", "result");
		String[] columnName = new String[vNames.size()];
		for (int i = 0 ; i < vNames.size(); i++) {
			columnName[i] = MyI18N.getString("fm." + (String)vNames.get(i));
		}
		// -----DETAILED BUTTON------ //
		boolean btnEvDetail = true;
		boolean btnAlmID = true;
		// Detail buttons appear only when listed under fm/detail; if reading that section throws,
		// both are hidden.
		try {
			Vector vNamesbtn = WindowConfig.getColumnNames(windowconfig, "fm", "detail");
			if (!vNamesbtn.contains("Event_Detail")) btnEvDetail = false;
			if (!vNamesbtn.contains("AlarmID_Detail")) btnAlmID = false;
		} catch (Exception e) {
			btnEvDetail = false; btnAlmID = false;
		}

		currentViewerMain = new CurrentViewerMain(initMaxRow, columnName, iWidths, btnEvDetail, btnAlmID);
		currentViewerMain.initTable();
		getContentPane().add(currentViewerMain.initInfo(debug, this));

		SwingUtil.addMouseListener(this);
    }
    
    /**
     * The poller starts before the initial load, so events delivered during the DB read are queued
     * and later filtered against maxDbQueryNum.
     */
    public void start() {
    	thread = new PollerRegisterThread(this, debug);
		thread.start();
		initCurrentTable();
    }

	/**
	 * Stops only the poller; the reader keeps looping until readReceivedMsgThread changes.
	 */
	public void destroy() {
		thread.destroy();
	}
	
	/**
	 * Resets row numbering, the duplicate threshold and the match index, then reloads. The reader
	 * starts only if getUnClearedAlarms moved maxDbQueryNum off -1, so a failed or NOK load leaves
	 * no reader and later doRefresh calls do nothing.
	 */
	public void initCurrentTable()	{
		currentViewerMain.maxRowIndex =0;
		maxDbQueryNum=-1;
		matchingTable.clear();
		
		setMaxRow(initMaxRow);
		getUnClearedAlarms();

		if(maxDbQueryNum!=-1) {
			ReadMsgVectorRunnable runVectorReader = new ReadMsgVectorRunnable();

			readReceivedMsgThread = new Thread(runVectorReader);
			readReceivedMsgThread.start();
		}
	}
	
	/**
	 * Applies the row limit both to CurrentViewerMain and to its table.
	 */
	public void setMaxRow(int MAX_ROW) {
		currentViewerMain.MAX_ROW=MAX_ROW;
		currentViewerMain.m_Table.setMaxRow(MAX_ROW);
	}
	
	public void getUnClearedAlarms() {
		// read uncleared alarm data from db

		AbstractList resultList = readUnclearedAlarmInfoFromDB();
		if(resultList!=null) {
			// The first list element carries RESULT and BODY. A null list means sendMsgToHandler
			// already showed a failure dialog; NOK shows a DB error. Both leave maxDbQueryNum at
			// -1.
			HashMap alarmMsg = (HashMap)resultList.get(0);
			if(alarmMsg.get("RESULT").equals("NOK"))
				JOptionPane.showMessageDialog(null, MyI18N.getString("common.message.db.fail"), "DB Fail", JOptionPane.ERROR_MESSAGE);
			else {
				maxDbQueryNum = 0;
				Hashtable bodyTable = (Hashtable) alarmMsg.get("BODY");
				
				Hashtable historyResult = (Hashtable) bodyTable.get("historyResult");
				// History rows are added only when historyResultInt is 10000, while the table is
				// still limited to initMaxRow; the limit is then raised to wholeMax before
				// listener rows, which are gated the same way.
				if(((Integer)bodyTable.get("historyResultInt")).intValue()==10000) {
					addHistoryData(historyResult);
				}
				setMaxRow(maxRow);
				Hashtable listenerResult = (Hashtable) bodyTable.get("listenerResult");
				if(((Integer)bodyTable.get("listenerResultInt")).intValue()==10000) {
					addListenerData(listenerResult);
				}
				if(debug) System.out.println("[maxDbQueryNum] "+maxDbQueryNum);
			}
		}
	}
	
	/**
	 * Asks for current alarms under message name rtrv_current_alarm, with max sent as the text of
	 * initMaxRow.
	 */
	public AbstractList readUnclearedAlarmInfoFromDB() {
		HashMap sendData = new HashMap();
		Hashtable bodyTable = new Hashtable();
		bodyTable.put("max", initMaxRow+"");
		sendData.put("NE.TYPE", "nms");
		sendData.put("NE.VERSION", "v1");
		sendData.put("MSG.NAME", "rtrv_current_alarm");
		sendData.put("SRC.ID", TreeModelApplet.userName);
		sendData.put("BODY", bodyTable);
		return sendMsgToHandler(sendData);
	}
	
	/**
	 * actionType indexes logInputParam (1 CLEAR, 2 ACK, 3 UNACK, 0 empty log text); values outside
	 * 0..3 throw ArrayIndexOutOfBoundsException. The body carries the sequence numbers of the
	 * selected rows.
	 */
	public AbstractList changeAlarmInfo (int actionType, String msgName) {
		HashMap sendData = new HashMap();
		Hashtable bodyTable = new Hashtable();
		bodyTable.put("actionType", actionType+"");
		bodyTable.put("selectedDataSeq", getSelected());
		bodyTable.put("addLog", "true");
		
		sendData.put("NE.TYPE", "nms");
		sendData.put("NE.VERSION", "v1");
		
		sendData.put("MSG.NAME", msgName);
        sendData.put("SRC.ID", TreeModelApplet.userName);
        sendData.put("SRC.PRIVILEGE", TreeModelApplet.userPrivilege);
        sendData.put("SRC.IP", TreeModelApplet.clientIP);
        sendData.put("FUNCTION.TYPE", "menu.fm");
        sendData.put("INPUT.TYPE", "inputtype.set");
        sendData.put("INPUT.MSG", logInputParam[actionType]);
		
		sendData.put("BODY", bodyTable);
		return sendMsgToHandler(sendData);
	}
	
	/**
	 * If locating the "us" server or sending throws, it prints the trace, shows a failure dialog
	 * and returns null, so callers must handle null.
	 */
	public AbstractList sendMsgToHandler(HashMap sendData) {
		AbstractList resultList = null;
		String serverUrl = null;

		try {
			serverUrl = RmiHelper.findURL(CommonTree.getInstance().getConfigPath() , 
					"us");

			resultList = RmiHelper.send(serverUrl,sendData);

		} catch (Exception exp) {
			exp.printStackTrace();
			JOptionPane.showMessageDialog(null, MyI18N.getString("message.failure"),"Fail",JOptionPane.ERROR_MESSAGE);
		}
		return resultList;
	}

	/**
	 * Maps the selected view rows to their DB sequence numbers as Long values, in selection order;
	 * an empty selection gives an empty Vector.
	 */
	public Vector getSelected () {
		int[] numArr = currentViewerMain.m_Table.getSelectedRows();
		Vector selectedDataNum = new Vector();
		for(int i=0; i<numArr.length; i++) {
			long seq = ((CurrentViewerData)currentViewerMain.m_Table.getRow(numArr[i]))
				.getDbseq();
			if(debug) System.out.println("[CurrentViewerApplet] selected data's sequence number : "+seq);
			selectedDataNum.add(new Long(seq));
		}
		return selectedDataNum;
	}

	

	/**
	 * Rows are visited from last to first and each is inserted at row 0, so the first result row
	 * ends on top with the highest display number. Example with maxRowIndex 0 and three rows: row
	 * 2 gets 1, row 1 gets 2, row 0 gets 3 and sits at the top.
	 */
	public void addHistoryData(Hashtable historyData) {
		Vector[] bodyTable = new Vector[historyColumnName.length];
		for(int i=0; i<historyColumnName.length; i++) {
			bodyTable[i] = (Vector) historyData.get(historyColumnName[i]);
		}

		// Every history column must be present; a missing SEQ_NO column throws
		// NullPointerException here.
		if(debug) System.out.println("[CurrentViewer] addHistoryData has " + bodyTable[0].size() + " data");
		CurrentViewerData data;
		
		boolean isDisplay = false;
		for (int rowCount=bodyTable[0].size()-1; rowCount >=0 ; rowCount-- ) {
			data = new CurrentViewerData();
			data.setDbseq(((Long)bodyTable[0].elementAt(rowCount)).longValue());
			// ACK_TYPE becomes text; only "2" with an ACK_USER not starting "N/A" shows the
			// acknowledging user.
			data.setAcked(((Integer)bodyTable[11].elementAt(rowCount)).toString());
			data.setSeverity(AmMsg.getAlmSeverity(
						(Integer)bodyTable[12].elementAt(rowCount)));
			data.setSeverityInt(((Integer)bodyTable[12].elementAt(rowCount)).intValue());
			
			data.setLocationForFilter((String)bodyTable[14].elementAt(rowCount));
			data.setLogicalLocation((String)bodyTable[13].elementAt(rowCount));
			// Location is alias, "-", LLOC, or the alias alone when LLOC starts with "N/A", always
			// with three leading spaces. Example: alias "A", LLOC "S1" gives "   A-S1".
			if(!((String)bodyTable[13].elementAt(rowCount)).startsWith("N/A")) {
				data.setLocation("   "+(String)bodyTable[14].elementAt(rowCount) + "-" 
					+ (String)bodyTable[13].elementAt(rowCount));
			}
			else {
				data.setLocation("   "+(String)bodyTable[14].elementAt(rowCount));
			}
			data.setGroup(AmMsg.getAlmGroup(
						(Integer)bodyTable[15].elementAt(rowCount)));
			data.setAlmCode((String)bodyTable[16].elementAt(rowCount));
			data.setProbcause((String)bodyTable[17].elementAt(rowCount));
			data.setProbcause_int(((Integer)bodyTable[18].elementAt(rowCount)).intValue());
			data.setAlarmtime((String)bodyTable[19].elementAt(rowCount));
			data.setNum(String.valueOf((currentViewerMain.maxRowIndex++)+1));
			data.setCleartime("-");
			data.setCleartype("-");
			data.setNeType((String)bodyTable[20].elementAt(rowCount));
			data.setNeVersion((String)bodyTable[21].elementAt(rowCount));
			if(data.getAcked().equals("2") && !((String)bodyTable[22].elementAt(rowCount)).startsWith("N/A"))
				data.setAckUser((String)bodyTable[22].elementAt(rowCount));
			else
				data.setAckUser("   ");

			// Integer(value) -> int[](dnArray)
			int[] dnArray = new int[10];
			// LEVEL1_ID..LEVEL10_ID sit at indexes 1..10, so dnArray[k-1] holds level k.
			for(int k=1; k<=10; k++) {
				dnArray[k-1] = (((Integer) bodyTable[k].elementAt(rowCount))
					.intValue());
			}
			data.setDnArray(dnArray);

			// int[](dnArray) -> DN -- String
			String tempDN = dnArray[0]+","+dnArray[1];
			// DN text begins with levels 1 and 2 but becomes "-1,-1" when level 3 is not -1;
			// levels 3 to 10 follow. Example: {5,7,-1,...} gives "5,7,-1,-1,-1,-1,-1,-1,-1,-1";
			// {5,7,3,-1,...} gives "-1,-1,3,-1,-1,-1,-1,-1,-1,-1". addListenerData and the reader
			// use the same rule, so raise and clear keys line up.
			if(dnArray[2] != -1) tempDN="-1,-1";
			for(int m=2; m<10; m++) {
				tempDN += ","+dnArray[m];
			}


			/****************
			 * Add the data *
			 ***************/
			if (data.getDbseq() > maxDbQueryNum)	maxDbQueryNum=data.getDbseq();
			// maxDbQueryNum now holds the highest sequence loaded so far, so queued events covered
			// by this load are skipped by the reader.
			isDisplay = currentViewerMain.m_Table.insertRow(data, 0);
			// Key for later clears, in this order: severity, group, alarm code, DN text, logical
			// location, probable-cause number.
			makeMatchingTable(data.getSeverityInt()+data.getGroup()+data.getAlmCode()
				+tempDN+data.getLogicalLocation()
				+data.getProbcause_int(), data);
		}
	}
	
	/**
	 * Listener rows are handled in result order, each inserted at the top; the method returns
	 * early when the SEQ_NO column is absent.
	 */
	public void addListenerData(Hashtable listenerData) {
		Vector[] bodyTable = new Vector[listenerColumnName.length];
		for(int i=0; i<listenerColumnName.length; i++) {
			bodyTable[i] = (Vector) listenerData.get(listenerColumnName[i]);
		}
		if(bodyTable[0] == null ) {
			if(debug) System.out.println("[CurrentViewer] bodyTable column is null");
			return;
		}

		if(debug) System.out.println("[CurrentViewer] addListenerData has " + bodyTable[0].size() + " data");
		CurrentViewerData data;

		boolean isDisplay = false;
		// The row count is taken from the LLOC column, so every other column needs at least that
		// many entries.
		for (int i =0; i<bodyTable[11].size(); i++) {
			data = new CurrentViewerData();

			data.setDbseq(((Long)bodyTable[0].elementAt(i)).longValue());
			data.setSeverity(AmMsg.getAlmSeverity(
						(Integer)bodyTable[14].elementAt(i)));
			data.setSeverityInt(((Integer)bodyTable[14].elementAt(i)).intValue());
			
			data.setLocationForFilter((String)bodyTable[12].elementAt(i));
			data.setLogicalLocation((String)bodyTable[11].elementAt(i));
			if(!((String)bodyTable[11].elementAt(i)).startsWith("N/A")) {
				data.setLocation("   "+(String)bodyTable[12].elementAt(i) + "-" 
					+ (String)bodyTable[11].elementAt(i));
			}
			else {
				data.setLocation("   "+(String)bodyTable[12].elementAt(i));
			}
			data.setGroup(AmMsg.getAlmGroup(
						(Integer)bodyTable[15].elementAt(i)));
			data.setAlmCode((String)bodyTable[16].elementAt(i));
			data.setProbcause((String)bodyTable[17].elementAt(i));
			data.setProbcause_int(((Integer)bodyTable[18].elementAt(i)).intValue());
			data.setAlarmtime((String)bodyTable[13].elementAt(i));
			data.setAcked("1");
			data.setCleartime("-");
			// CLEAR_TYPE 2 shows the auto-clear text, 3 the manual text, anything else "-".
			int clear = ((Integer)bodyTable[19].elementAt(i)).intValue();
			if(clear == 2) data.setCleartype(MyI18N.getString("fm.cleared.auto"));
			else if(clear == 3) data.setCleartype(MyI18N.getString("fm.cleared.manual"));
			else data.setCleartype("-");
			data.setNeType((String)bodyTable[21].elementAt(i));
			data.setNeVersion((String)bodyTable[22].elementAt(i));
			data.setAckUser("   ");

			// Integer(value) -> int[](dnArray)
			int[] dnArray = new int[10];
			for(int k=1; k<=10; k++) {
				dnArray[k-1] = (((Integer) bodyTable[k].elementAt(i))
					.intValue());
			}
			data.setDnArray(dnArray);

			// int[](dnArray) -> DN -- String
			String tempDN = dnArray[0]+","+dnArray[1];
			if(dnArray[2] != -1) tempDN="-1,-1";
			for(int m=2; m<10; m++) {
				tempDN += ","+dnArray[m];
			}
			// Assigned per row, so after the loop it holds the last listener row's sequence.
			maxDbQueryNum=data.getDbseq();
			if(debug) System.out.println("["+data.getDbseq()+"] "
				+"*** DN : " + tempDN
				+" *** Location : " + data.getLogicalLocation()
				+" *** Location w/o lloc : " + data.getLocationForFilter());

			// Severities below 10 are raises that get a number, a row and a key; 10 or more are
			// clears for the raise with severity value minus 10. Example: severity 13 rebuilds the
			// key with severity 3. Clears get no row number.
			if(data.getSeverityInt()<10) {
				data.setNum(String.valueOf((currentViewerMain.maxRowIndex++)+1));

				/****************
				 * Add the data *
				 ***************/
				isDisplay = currentViewerMain.m_Table.insertRow(data, 0);
				makeMatchingTable(data.getSeverityInt()+data.getGroup()+data.getAlmCode()
					+tempDN+data.getLogicalLocation()
					+data.getProbcause_int(), data);
			} else {
				int newGrade = ((Integer)bodyTable[14].elementAt(i)).intValue()-10;
				clearedAlarm(newGrade+data.getGroup()+data.getAlmCode()
					+tempDN+data.getLogicalLocation()
					+data.getProbcause_int(), data);
			}
		} 
	}

	/**
	 * Identical keys append, so repeated raises are cleared one at a time, oldest first.
	 */
	public void makeMatchingTable(String key, CurrentViewerData data) {
		if(matchingTable.containsKey(key)) {
			((Vector)matchingTable.get(key)).add(data);
		} else {
			Vector newData = new Vector(1);
			newData.add(data);
			matchingTable.put(key, newData);
		}
	}

	/**
	 * Only the first (oldest) row stored under the key is changed.
	 */
	public void clearedAlarm(String key, CurrentViewerData data) {
		if(matchingTable.containsKey(key)) {					
			Vector temp = (Vector)matchingTable.get(key);
			
			if(temp.size() !=0) {

				CurrentViewerData removeData = (CurrentViewerData) temp.firstElement();

				// "update" keeps the row, stamping the clear event's alarm time as clear time and
				// its clear type, with auto used when the event carried "-", then repaints the
				// table.
				if(alarmClearType.equals("update")) {
					removeData.setCleartime(data.getAlarmtime());
					if(data.getCleartype().equals("-")) {
						removeData.setCleartype(MyI18N.getString("fm.cleared.auto"));
						removeData.setAcked("1");
					} else {
						removeData.setCleartype(data.getCleartype());
						removeData.setAcked("1");
					}
					temp.removeElement(removeData);						
					currentViewerMain.m_Table.updateTable();
				} else if(alarmClearType.equals("remove")) {
					// Removal is deferred while scrolling is stopped.
					if (currentViewerMain.m_Table.isStopScroll())
						currentViewerMain.m_Table.removeAfterResume(removeData);
					else
						currentViewerMain.m_Table.removeRow(removeData);
					temp.removeElement(removeData);
				}

				// Empty Vectors are dropped so containsKey reflects only raises still waiting for
				// a clear.
				if(temp.size()==0) {
					matchingTable.remove(key);
				}
			} else {
				// A key left with an empty Vector is simply dropped.
				matchingTable.remove(key);
			}
		} else {
			if(debug) System.out.println("[CurrentViewer] addListenerData - Clear alarm has no matching data");
		}
	}

	/**
	 * Only converts and queues rows; table changes happen on the reader thread. Any exception is
	 * printed and the rest of that event's rows are dropped.
	 */
	public void receivedEvent(Map messageTable) {
		try {
			Map bodyTable = (Map)messageTable.get("BODY");
			if(bodyTable == null) 
				return;

			/* get vector arrays */
			Vector[] cvColumns = new Vector[listenerColumnName.length];
			// get data's information ( column name --> )
			for(int i=0; i<listenerColumnName.length; i++) {
				cvColumns[i] = (Vector) bodyTable.get(listenerColumnName[i]);
			}
			// if there is no data -> return
			if( cvColumns[0] == null) {
				return;
			}
			// The row count comes from SEQ_NO; other listener columns must have at least that many
			// entries.
			int receivedDataSize = cvColumns[0].size();

			for(int i=0; i<receivedDataSize; i++) {
				int eventType = (Integer)cvColumns[20].elementAt(i);				
				// accept events of type 1, and type-2 events that are EMS_CLEAR or alarm 1004
				if( (eventType == 1) 
					|| (eventType == 2 && ((String)cvColumns[17].elementAt(i)).equals("EMS_CLEAR")) 
					|| (eventType == 2 && ((String)cvColumns[16].elementAt(i)).equals(String.valueOf(1004))) ) {
					
					// These rows get no display number and no DN text here; the reader adds both.
					CurrentViewerData cvData = new CurrentViewerData();
						
					// get information from column data and insert it into the CurrentViewerData object
					cvData.setDbseq(((Long)cvColumns[0].elementAt(i)).longValue());
					cvData.setAcked("1");
					cvData.setSeverity(AmMsg.getAlmSeverity(
								(Integer)cvColumns[14].elementAt(i)));
					cvData.setSeverityInt(((Integer)cvColumns[14].elementAt(i)).intValue());
					
					cvData.setLocationForFilter((String)cvColumns[12].elementAt(i));
					cvData.setLogicalLocation((String)cvColumns[11].elementAt(i));

					if(!((String)cvColumns[11].elementAt(i)).startsWith("N/A")) {
						cvData.setLocation("   "+(String)cvColumns[12].elementAt(i) + "-" 
							+ (String)cvColumns[11].elementAt(i));
					}
					else {
						cvData.setLocation("   "+(String)cvColumns[12].elementAt(i));
					}
					cvData.setGroup(AmMsg.getAlmGroup(
								(Integer)cvColumns[15].elementAt(i)));
					cvData.setAlmCode((String)cvColumns[16].elementAt(i));
					cvData.setProbcause((String)cvColumns[17].elementAt(i));
					cvData.setProbcause_int(((Integer)cvColumns[18].elementAt(i)).intValue());
					cvData.setAlarmtime((String)cvColumns[13].elementAt(i));
					cvData.setCleartime("-");
					int clear = ((Integer)cvColumns[19].elementAt(i)).intValue();
					if(clear == 2) cvData.setCleartype(MyI18N.getString("fm.cleared.auto"));
					else if(clear == 3) cvData.setCleartype(MyI18N.getString("fm.cleared.manual"));
					else cvData.setCleartype("-");
					cvData.setAckUser("   ");
					cvData.setNeType((String)cvColumns[21].elementAt(i));
					cvData.setNeVersion((String)cvColumns[22].elementAt(i));
					
					int[] dnArray = new int[10];
					for(int k=1; k<=10; k++) {
						dnArray[k-1] = (((Integer) cvColumns[k].elementAt(i))
							.intValue());
					}
					cvData.setDnArray(dnArray);

					// add new cvData to receivedMsgVector
					synchronized(this) {
						// An append outside the lock could land on a Vector the reader has already
						// taken and then be cleared without being processed.
						receivedMsgVector.addElement(cvData);
					}
				}
			}

		} catch(Exception exp) {
			exp.printStackTrace();
		}
	}


	/**
	 * Each pass swaps the queue out, handles its rows, then sleeps 500 ms.
	 */
	class ReadMsgVectorRunnable implements Runnable {
        Vector receivedMsg = new Vector();
		public ReadMsgVectorRunnable() {}
		
        public void run() {
			while(readReceivedMsgThread == Thread.currentThread()) {
				if(!receivedMsgVector.isEmpty()) {
					int addedDataNum = 0;
					CurrentViewerData cvData;
					int[] tempArray;
					boolean isDisplay = false;
					String almCode = "";
					// same lock as receivedEvent so no event is lost during the swap
					synchronized(CurrentViewerApplet.this) {
						receivedMsg = receivedMsgVector;
						receivedMsgVector = new Vector();

					}

					// The token check also stops the batch after a doRefresh inside it; the
					// remaining rows are discarded by removeAllElements below.
					for(int i=0; i<receivedMsg.size() && readReceivedMsgThread == Thread.currentThread(); i++) {

						cvData = (CurrentViewerData) receivedMsg.get(i);
						almCode = cvData.getAlmCode();	

						// Alarm codes 1001, 1002 and 1004 are not shown as rows. They update the
						// filter info and reload everything through doRefresh, which runs on this
						// reader thread and starts a new reader.
						if(almCode.equals(String.valueOf(1001)) || almCode.equals(String.valueOf(1002)) || almCode.equals(String.valueOf(1004))) {
							currentViewerMain.updateFilterInfo();
							doRefresh();
						} else {
						
						// check if the data are already received
						if(cvData.getDbseq() <= maxDbQueryNum) {
							// Sequences at or below maxDbQueryNum were already loaded or seen.
							// Example: with 120 loaded, event 118 is skipped, while 121 is
							// inserted and becomes the new threshold.
							if(debug) System.out.println("[CurrentViewer] already added this("+cvData.getDbseq()+") data - "
								+"max Seq. "+maxDbQueryNum);
						} else {
							// if the event data is not duplicated, insert it into the current table
							maxDbQueryNum=cvData.getDbseq();
							// int[](dnArray) -> DN -- String

							tempArray = cvData.getDnArray();
							String tempDN = tempArray[0]+","+tempArray[1];
							if(tempArray[2] != -1) tempDN="-1,-1";
							for(int m=2; m<10; m++) {
								tempDN += ","+tempArray[m];
							}


							if(debug) System.out.println("["+cvData.getDbseq()+"] "
								+"*** DN : " + tempDN
								+" *** Location : " + cvData.getLogicalLocation()
								+" *** Location w/o lloc : " + cvData.getLocationForFilter());

							// Same raise/clear split as addListenerData; only rows for which
							// insertRow returns true are counted as added.
							if(cvData.getSeverityInt()<10) {
								cvData.setNum(String.valueOf((currentViewerMain.maxRowIndex++)+1));

								/****************
								 * Add the data *
								 ***************/
								isDisplay = currentViewerMain.m_Table.insertRow(cvData, 0);
									 
								if(isDisplay) addedDataNum++;
								makeMatchingTable(cvData.getSeverityInt()+cvData.getGroup()+cvData.getAlmCode()
									+tempDN+cvData.getLogicalLocation()
									+cvData.getProbcause_int(), cvData);
							} else {
									 
								int newGrade = cvData.getSeverityInt()-10;
								clearedAlarm(newGrade+cvData.getGroup()+cvData.getAlmCode()
									+tempDN+cvData.getLogicalLocation()
									+cvData.getProbcause_int(), cvData);
							}
						}
						}
					}
					// Only while scrolling is not stopped, the new top rows are deselected and the
					// view is scrolled to the top on the Swing event thread.
					if(!currentViewerMain.m_Table.isStopScroll()) {
						/** clear the selection on the newly added rows **/
						if (addedDataNum > 0) {
							currentViewerMain.m_Table.getSelectionModel().removeSelectionInterval(0, addedDataNum-1);
						}
						try {
							// scroll the table back to the top row
							SwingUtilities.invokeLater(new MyRunnable(currentViewerMain.m_Table));
						} catch(Exception e) {
							System.err.println("placing current job on the top can't complete !!!!");
						}
					}

					// clear message vector
					receivedMsg.removeAllElements();
				}

				try {
					// Polls twice a second. The loop ends once this thread is no longer the reader thread.
					Thread.sleep(500);
				} catch(Exception exp) {
				}
			}
		}

		/**
		 * Only prints a trace in debug mode; it does not end the loop.
		 */
		public void destroy() {
			if(debug) System.out.println("destroy current viewer");
		}
	}
	/**
	 * Nulling the token ends the current reader loop; the table is emptied and reloaded, which
	 * starts a fresh reader if the load succeeds. With no reader, as after a failed first load,
	 * nothing happens.
	 */
	public void doRefresh ( ) {
		if(readReceivedMsgThread != null) {    
			readReceivedMsgThread = null;    				
			currentViewerMain.m_Table.removeAllData();
			initCurrentTable();
		} else {
			if(debug) System.out.println("[CurrentViewerApplet] ReadReceivedMsgThread is null");
		}
	}

	/**
	 * Calls the page's linkHelpPage function through JSObject with escaped arguments; failures are
	 * only printed.
	 */
	public void callHelpPage(String alarmId, String eventType, String neType, String neVer) {
		try {
			JSObject window = JSObject.getWindow(currentViewerApplet);
			String func = "linkHelpPage('"+jsEscape(alarmId)+"','"+jsEscape(eventType)+"','"+jsEscape(neType)+"','"+jsEscape(neVer)+"')";
			window.eval (func);
		} catch(Exception exp) {
			exp.printStackTrace();
		}
	}
	
	/**
	 * Returns false when the JavaScript call throws, true otherwise.
	 */
	public boolean setAudibleInhibitCodes (String almID) {
		try {
			JSObject window = JSObject.getWindow(currentViewerApplet);
			String func = "setAudibleInhibitCodes('"+jsEscape(almID)+"')";
			window.eval (func);
			return true;
		} catch(Exception exp) {
			exp.printStackTrace();
			return false;
		}
	}

	// escapes a value for use inside a single-quoted JavaScript string literal
	private static String jsEscape(String value) {
		// Backslashes are doubled first so the backslashes added for quotes and line breaks aren't
		// doubled again; it's becomes it\'s. A null value returns null, which string concatenation
		// writes into the script as the text null.
		if (value == null) return null;
		return value.replace("\\", "\\\\").replace("'", "\\'")
			.replace("\n", "\\n").replace("\r", "\\r");
	}
	
	/**
	 * Scrolls the table until the cell at row 0, column 1 is visible; posted through invokeLater
	 * so it runs on the Swing event thread.
	 */
	class MyRunnable implements Runnable {
		CurrentViewerTable cvTable;
        public MyRunnable(CurrentViewerTable table) {
            cvTable = table;
        }
		
        public void run() {
            Rectangle rect = cvTable.getCellRect(0, 1, false);
            cvTable.scrollRectToVisible(rect);
        }
	}
}
