/*
 * Hosts the event viewer as a browser applet. The first init builds one shared EventViewerMain
 * from window-config column settings and starts a PollerRegisterThread, which later registers this
 * applet as the event listener. Polled messages arrive in receivedEvent, which turns each
 * column-wise BODY map into EventViewerData rows inserted at the top of the table. Filter, pause,
 * print, save and help actions delegate to EventViewerMain or call page JavaScript through
 * JSObject. Most state is static, so a later init reuses the existing viewer and thread until
 * clear() drops them.
 */
package com.samsung.nms.ui.common.am.eventviewer;

import com.samsung.nms.message.manage.AmMsg;
import com.samsung.nms.ui.common.eventviewer.EventViewerApplyFilter;
import com.samsung.nms.ui.common.eventviewer.EventViewerData;
import com.samsung.nms.ui.common.eventviewer.EventViewerFilterInfo;
import com.samsung.nms.ui.common.eventviewer.EventViewerMain;
import com.samsung.nms.ui.common.eventviewer.EventViewerTable;
import com.samsung.nms.ui.common.swing.SwingUtil;
import com.samsung.nms.ui.common.tree.CommonTree;
import com.samsung.nms.ui.common.tree.TopoMapper;
import com.samsung.nms.ui.common.tree.TreeModelApplet;
import com.samsung.nms.ui.common.tree.polling.SVEventListener;
import com.samsung.nms.util.MyI18N;
import com.samsung.nms.util.WindowConfig;

import java.awt.Frame;
import java.awt.Rectangle;
import java.security.AccessController;
import java.security.PrivilegedAction;
import java.util.Map;
import java.util.Vector;

import javax.swing.JApplet;
import javax.swing.JOptionPane;
import javax.swing.SwingUtilities;

import netscape.javascript.JSObject;

public class EventViewerApplet extends JApplet implements SVEventListener, EventViewerApplyFilter{
    /**
     * Row numbers wrap at this value: the running index modulo MAX_ROW plus one always lies
     * between 1 and 1000.
     */
    public static int MAX_ROW = 1000;

    Vector evColumnIndicator;
    /**
     * Keys looked up in the message BODY map. receivedEvent reads these columns by position (1 to
     * 10 the level IDs, 14 DISPLAY_TYPE, 16 SEVERITY, and so on), so reordering this array changes
     * how every row is decoded.
     */
    String[] columnName = { "SEQ_NO", "LEVEL1_ID", "LEVEL2_ID", "LEVEL3_ID", "LEVEL4_ID", "LEVEL5_ID", "LEVEL6_ID",
                            "LEVEL7_ID", "LEVEL8_ID", "LEVEL9_ID", "LEVEL10_ID", "LLOC", "LOCATION_ALIAS", "EVENT_TYPE", "DISPLAY_TYPE",
                            "ALARM_TIME", "SEVERITY", "SERVICE_AFFECT", "ALARM_GROUP", "ALARM_ID", 
                            "PROBCAUSE_INT", "PROBCAUSE_STR", "ADDITIONAL_TEXT", "CLEAR_TYPE",
                            "RESERVE_INT", "RESERVE_STR", "NE_TYPE", "NE_VERSION"
                          };
    
    protected boolean debug = false;
    /**
     * Shared by all instances; created by the first init and stopped through clear().
     */
    public static PollerRegisterThread thread;
    /**
     * Evaluated once, while the applet is being constructed, rather than each time a dialog is
     * opened.
     */
    private Frame parentFrame = JOptionPane.getFrameForComponent(this);
    public static EventViewerApplet eventViewerApplet;
    public String directory;
    public String showFault = "";
    static boolean Event_Detail;
    static boolean AlarmID_Detail;
    static int[] columnWidths = null;
    static String[] columnNames = null;
    static Vector eventDetailColNames = null;
    public static EventViewerMain eventViewerMain = null;
    public static EventViewerFilterInfo eventFilterInfo=null; 
    
    public void init() {
    	// The string round-trip reduces to copying the mapper's boolean into debug.
    	String strDebug = TopoMapper.getInstance().isDebug() ? "true" : "false";
        if (strDebug.equalsIgnoreCase("true"))
            this.debug = true;
        else
            this.debug = false;

        // The assignment is to a static field; JSObject calls and the save action reach the applet
        // through it.
        this.eventViewerApplet = this;
        // Only the first init builds the config-driven viewer and the poller thread; later inits
        // just attach the existing viewer's panel.
        if(eventViewerMain == null){
        	
        	eventFilterInfo = new EventViewerFilterInfo();
        	String windowconfig = CommonTree.getInstance().getConfigPath() + "../../" + MyI18N.getString("xml.ui.windowconfig");
        	
        	Event_Detail = true;
        	AlarmID_Detail = true;
        	// Both detail flags start true and are turned off when the fm/detail list lacks their
        	// names; any failure while reading that list turns both off.
        	try {
        		Vector event = WindowConfig.getColumnNames(windowconfig, "fm", "detail");
        		if (!event.contains("Event_Detail")) { Event_Detail = false; }
        		if (!event.contains("AlarmID_Detail")) {AlarmID_Detail = false;}
        	} catch (Exception e) {
        		Event_Detail = false;
        		AlarmID_Detail = false;
            }

        	// These reads have no try block of their own, so an exception here propagates out of
        	// init.
        	Vector columnNameVector = WindowConfig.getColumnNames(windowconfig, "fm.eventviewer", "result");
        	columnWidths = WindowConfig.getColumnWidths(windowconfig, "fm.eventviewer", "result");
        	// Each title is looked up under "fm." plus the configured name, so a configured column
        	// "Severity" reads the key "fm.Severity".
        	columnNames = new String[columnNameVector.size()];
            // localized column titles
            for (int i=0 ; i<columnNameVector.size() ; i++) columnNames[i] = MyI18N.getString("fm."+(String)columnNameVector.get(i)); 
            
            // Stays empty unless Event_Detail is set, so EventViewerMain always receives a
            // non-null vector.
            eventDetailColNames = new Vector();
            if (Event_Detail) {
            	eventDetailColNames = WindowConfig.getColumnNames(windowconfig, "fm.eventviewer", "details");
            }
            
            eventViewerMain = new EventViewerMain(columnNames, columnWidths, parentFrame, Event_Detail, AlarmID_Detail, eventDetailColNames);
            eventViewerMain.initTable();
            // The thread is started after initTable, and it registers the listener only inside
            // run, so events are received only after m_Table exists.
            thread = new PollerRegisterThread(this, this.debug);
            thread.start();
        }
        // Runs on every init, so each instance's content pane gets a panel from the shared viewer.
        this.getContentPane().add(eventViewerMain.initInfo(this.debug, this));
        this.initLocation();
        TreeModelApplet.appletLoadComplete("eventF");
        SwingUtil.addMouseListener(this);
    }
     
    public void start() {
    }

    public void destroy() {
    }

    /**
     * Requires an earlier init, because thread is dereferenced; nulling eventViewerMain makes the
     * next init rebuild the viewer and start a new thread.
     */
    public static void clear() {
        thread.destroy();
        eventViewerMain = null;
    }

    /**
     * Escapes a value for use inside a single-quoted JavaScript string.
     */
    private static String escapeJs(Object value) {
        return String.valueOf(value).replace("\\", "\\\\").replace("'", "\\'")
                .replace("\n", "\\n").replace("\r", "\\r");
    }

    /**
     * Shows the current filter conditions in the page through parent.writeText, three spaces after
     * each. A list of exactly two entries prints two; any other size is read as four entries, and
     * an exception from the lookup or the script call is only printed.
     */
    public void initLocation(){
      Vector conditions = eventFilterInfo.getCondition("filter.loc","filter.svr","filter.grp");
      try { 
             JSObject window = JSObject.getWindow(this.eventViewerApplet);
             if(conditions.size()==2)
 	    	      window.eval("parent.writeText('"+escapeJs(conditions.get(0))+"   "+escapeJs(conditions.get(1))+"   "+"')");
             else
 	    	      window.eval("parent.writeText('"+escapeJs(conditions.get(0))+"   "+escapeJs(conditions.get(1))+"   "+escapeJs(conditions.get(2))
           	          +"   "+escapeJs(conditions.get(3))+"   "+"')");
         }catch (Exception e){
             e.printStackTrace();
         }
    }
      
    /**
     * Fault_Display is on only when the fm/fault list in the window config contains it; a failure
     * while reading that list turns it off before the filter dialog opens.
     */
    public void filterWindow(){
    	String windowconfig = CommonTree.getInstance().getConfigPath() + "../../" + MyI18N.getString("xml.ui.windowconfig");
    	boolean Fault_Display = true;
    	try {
    		Vector fault = WindowConfig.getColumnNames(windowconfig, "fm", "fault");
    		if (!fault.contains("Fault_Display")) { Fault_Display = false; }
    	} catch (Exception e) {
    		Fault_Display = false;
        }

    	eventViewerMain.filterWindow(parentFrame, "filter.loc","filter.svr", "filter.grp",Fault_Display);  
    }
    
    /**
     * Returns EventViewerMain's result unchanged; when it is "1", a scroll to the table's first
     * row is queued on the event thread.
     */
    public String doPause(){
        String pauseResult = eventViewerMain.doPause();
        if (pauseResult.equals("1")){
        	try {										
				SwingUtilities.invokeLater(new MyRunnable(eventViewerMain.m_Table));
			}catch (Exception ie) {	
				System.err.println("placing current job on the top can't complete !!!!");
			}
        }
        return pauseResult;
    }
    
    public void doClearViewer(){
        eventViewerMain.doClearViewer();
    }
    
    public void doPrintEV(){
      // doPrivileged runs the print with this code's own permissions instead of those of the whole
      // calling stack, such as page script.
      AccessController.doPrivileged(new PrivilegedAction() { 
    	   public Object run(){
    	    Vector vCondition = new Vector();
            // The printout's condition header starts with the logged-in user's ID.
            vCondition.add("User ID : "+TreeModelApplet.userName);
    	    eventViewerMain.doPrint(vCondition, "filter.loc","filter.svr", "filter.grp");
            return null;
          }
        }); 
    }

    public void doSaveEV(){
       // Same privileged wrapper as printing, so the save can run when it is started from page
       // script.
       AccessController.doPrivileged(new PrivilegedAction() { 
           public Object run(){
           eventViewerMain.doSave(eventViewerApplet,"filter.loc","filter.svr", "filter.grp",TreeModelApplet.userName);
           return null;
         }
       }); 
    }
    
    /**
     * BODY maps each column name to a Vector holding one entry per alarm, so row i is assembled
     * from element i of every Vector. A missing BODY or SEQ_NO column drops the message, and any
     * exception while building rows is printed and ends the batch.
     */
    public void receivedEvent(Map message) {
        try {
        	Map bodyTable = (Map) message.get ("BODY");
            if (bodyTable == null) return;
            Vector [] columns = new Vector [columnName.length];
            for (int i = 0; i < columnName.length; i++) {
            	columns[i] = (Vector) bodyTable.get(columnName[i]);
            }
            if(columns[0] == null) return;
            if(debug) System.out.println("EventViewer: alarm size:" + columns[0].size());
            
    	    // The SEQ_NO column's length sets the number of alarms in this message.
    	    int size = columns[0].size();            
    	    boolean isDisplay = false;	            
    	    int newRowCount = 0;
    	    String alarmCode = "";
    	    for(int i=0; i<size; i++) {
                int display_type = ((Integer)columns[14].get(i)).intValue();
                if( debug ) System.out.println("EventViewer: display_type = " + display_type);
    	        // Display type 98 carries a special message whose RESERVE_INT and RESERVE_STR
    	        // values are the type and the session text.
    	        if ( display_type == 98 ) {
                    /**
                    * SpecialMessage(SM) Event process
                    */
                    Vector smEventMessage = new Vector();
                    smEventMessage.add(columns[24].elementAt(i)); //Type
                    smEventMessage.add(columns[25].elementAt(i)); //Session ID
                    if( debug ) System.out.println("EventViewer: AmMsg.processSmEventMessage(smEventMessage) call");
                    processSmEventMessage(smEventMessage);
                }
                // Only negative display types become table rows, so 98 and every other
                // non-negative value stop here.
                if( display_type > -1 )  continue;  //consider only real event
                EventViewerData data = new EventViewerData();
                // m_Index is read and then incremented; for example an index of 999 gives row
                // number 1000, and 1000 gives 1 again.
                data.setNum(String.valueOf((eventViewerMain.m_Index++%MAX_ROW)+1)); 
                                                
                int severityValue = ((Integer)columns[16].elementAt(i)).intValue();
                // Values above 10 mark a cleared alarm: 13 becomes severity 3 with the clear flag
                // set, while 10 or less is used as given.
                if(severityValue > 10){
                   data.setSeverity(AmMsg.getAlmSeverity(severityValue-10));
                   data.setClear(true);
                } else {
                   data.setSeverity(AmMsg.getAlmSeverity(severityValue));
                   data.setClear(false);
                }
                
                data.setGroup(AmMsg.getAlmGroup(((Integer)columns[18].elementAt(i)).intValue()));
                data.setAlmCode((String)columns[19].elementAt(i));
                data.setLocationForFilter((String)columns[12].elementAt(i));
                
                // Location is the alias, plus "-" and LLOC unless LLOC starts with "N/A", after
                // three leading spaces.
                if(!((String)columns[11].elementAt(i)).startsWith("N/A"))
                   data.setLocation("   " + String.valueOf(columns[12].elementAt(i)) +
                                  "-" + String.valueOf(columns[11].elementAt(i)));
                else
                   data.setLocation("   " + String.valueOf(columns[12].elementAt(i)));
                data.setProbcause("   " + String.valueOf(columns[21].elementAt(i)));
                data.setTime((String)columns[15].elementAt(i));
                data.setAdditionalText((String)columns[22].elementAt(i));
                data.setNeType((String)columns[26].elementAt(i));                  
                data.setNeVersion((String)columns[27].elementAt(i));
                
                // Columns 1 to 10 (LEVEL1_ID to LEVEL10_ID) fill dnArray slots 0 to 9.
                int [] dnArray = new int [10];
                for (int a = 1; a <= 10; a++) dnArray[a-1] = ((Integer)columns[a].elementAt(i)).intValue();
                data.setDnArray(dnArray);
                // Inserting at index 0 puts the newest alarm first; true results are counted for
                // the selection reset below.
                isDisplay = eventViewerMain.m_Table.insertRow(data,0);

                if(isDisplay) newRowCount++;
                alarmCode = data.getAlmCode();
                // For each row with alarm code 1001, 1002 or 1004, the viewer's filter information
                // is refreshed.
                if(alarmCode.equals(String.valueOf(1001)) ||
                   alarmCode.equals(String.valueOf(1002)) || 
                   alarmCode.equals(String.valueOf(1004)) )
                	eventViewerMain.updateFilterInfo();	
            }
            // Unless scrolling is stopped, the new top rows are deselected, for example rows 0 to
            // 2 after three counted inserts, and the view returns to the top.
            if(!eventViewerMain.m_Table.isStopScroll()){
        	   if(newRowCount > 0) 
                  eventViewerMain.m_Table.getSelectionModel().removeSelectionInterval(0,newRowCount-1);
               try {										
        	     SwingUtilities.invokeLater(new MyRunnable(eventViewerMain.m_Table));
        	   }catch (Exception ie) {	
        	     System.err.println("placing current job on the top can't complete !!!!");
               }
    	    }            
         } catch(Exception e) {
            e.printStackTrace();
        }
   }
  
   /**
    * Scrolls the cell at row 0, column 1 into view; it is posted with invokeLater so it runs on
    * the event thread after the current work.
    */
   class MyRunnable implements Runnable {
        EventViewerTable evTable;
        public MyRunnable(EventViewerTable table) {evTable = table;}
        public void run() {
        	Rectangle rect = evTable.getCellRect(0,1,false);
    	    evTable.scrollRectToVisible(rect);
         }
    }

    /**
     * The parameter is stored in the static field, so later initLocation calls in any instance
     * show this filter; the table's filter is set before the page text is updated.
     */
    public void applyFilter(EventViewerFilterInfo eventFilterInfo){
       this.eventFilterInfo = eventFilterInfo;
       Vector conditions = eventFilterInfo.getCondition("filter.loc","filter.svr","filter.grp");
       try{
           eventViewerMain.m_Table.setFilterCond(eventFilterInfo);
           JSObject window = JSObject.getWindow(this.eventViewerApplet);
	       if(conditions.size()==2)
  	    	   window.eval("parent.writeText('"+escapeJs(conditions.get(0))+"   "+escapeJs(conditions.get(1))+"   "+"')");
	       else
	    	   window.eval("parent.writeText('"+escapeJs(conditions.get(0))+"   "+escapeJs(conditions.get(1))+"   "+escapeJs(conditions.get(2))
        	   +"   "+escapeJs(conditions.get(3))+"   "+"')");
       } catch (Exception e){
    	   e.printStackTrace();
       }
    }
    
    /**
     * Expects a Vector holding an Integer type and a value whose text is "key=session"; only the
     * part after the first "=" is kept. For example "id=all" becomes a null session and "id=abc"
     * stays "abc".
     */
    public static void processSmEventMessage(Object smEventMessage) {
        Vector smEventMsg = (Vector)smEventMessage;
        int smEventType = ((Integer)smEventMsg.elementAt(0)).intValue();
        String sessionId = smEventMsg.elementAt(1).toString().split("=")[1];
        if ( sessionId != null ) {
            if( sessionId.equals("all") ) sessionId = null;
            TreeModelApplet.treeModelApplet.processSmEvent(smEventType, sessionId);
        }
    }

    /**
     * Sends the four values, escaped, to parent.linkHelpPage; a failure is only printed.
     */
    public void callHelpPage(String alarmID, String evType, String neType, String neVersion){
       try {
          JSObject window = JSObject.getWindow(this.eventViewerApplet);
          window.eval("parent.linkHelpPage('" + escapeJs(alarmID) + "','" + escapeJs(evType) + "','" + escapeJs(neType) + "','" + escapeJs(neVersion) + "')");
       } catch (Exception e){
          e.printStackTrace();
       }
    }

    /**
     * Calls a function on the applet's own window rather than the parent. It returns true when
     * eval does not throw and false after printing any exception.
     */
    public boolean setAudibleInhibitCodes(String alarmIDs){
    	try {
            JSObject window = JSObject.getWindow(this.eventViewerApplet);
            window.eval("setAudibleInhibitCodes('" + escapeJs(alarmIDs) + "')");
            return true;
         } catch (Exception e){
            e.printStackTrace();
            return false;
         }
    }
 }
