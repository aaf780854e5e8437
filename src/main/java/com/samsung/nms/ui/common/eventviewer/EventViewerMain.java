/*
 * Builds the event viewer panel around one EventViewerTable and one EventViewerFilterInfo, and
 * carries out the viewer's actions: filter dialog, pause, clear, print and save. initTable must
 * run before initInfo, because initInfo wraps the table in a scroll pane. initInfo stores the
 * parent that applyFilter and callHelpPage forward to, so it must run before those calls.
 */
package com.samsung.nms.ui.common.eventviewer;

import com.samsung.nms.print.PrintMgr;
import com.samsung.nms.save.SaveBox;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.Frame;
import java.util.Vector;

import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.SwingUtilities;

public class EventViewerMain extends JPanel {

	/**
	 * Row limit given to each table that initTable builds; because it is static, a change affects
	 * every later instance.
	 */
	public static int MAX_ROW = 1000;

	protected boolean debug = false;

	public boolean Event_Detail, AlarmID_Detail;

	public Vector detailColNames;

	public int m_Index = 0;

	private Frame parentFrame;

	public EventViewerTable m_Table;

	protected String[] m_TableColumnLabels;

	protected int[] m_TableColumnWidths;

	String[] columnName = { "SEQ_NO", "LEVEL1_ID", "LEVEL2_ID", "LEVEL3_ID",
			"LEVEL4_ID", "LEVEL5_ID", "LEVEL6_ID", "LEVEL7_ID", "LEVEL8_ID",
			"LEVEL9_ID", "LEVEL10_ID", "LLOC", "LOCATION_ALIAS", "EVENT_TYPE",
			"DISPLAY_TYPE", "ALARM_TIME", "SEVERITY", "SERVICE_AFFECT",
			"ALARM_GROUP", "ALARM_ID", "PROBCAUSE_INT", "PROBCAUSE_STR",
			"ADDITIONAL_TEXT", "CLEAR_TYPE", "RESERVE_INT", "RESERVE_STR" };

	private EventViewerFilterDialog filterDialog; 
	public EventViewerFilterInfo eventFilterInfo;

	public EventViewerApplyFilter parentRef;

	public EventViewerMain(String[] TableColumnLabels,
			int[] TableColumnWidths, Frame parentFrame,
			boolean Event_Detail, boolean AlarmID_Detail,
			Vector detailColNames) {
		this.m_TableColumnLabels = TableColumnLabels;
		this.m_TableColumnWidths = TableColumnWidths;
		this.parentFrame = parentFrame;
		this.Event_Detail = Event_Detail;
		this.AlarmID_Detail = AlarmID_Detail;
		this.detailColNames = detailColNames;
	}

	public void initTable() {
		eventFilterInfo = new EventViewerFilterInfo();

		m_Table = new EventViewerTable(parentFrame, this, m_TableColumnLabels,m_TableColumnWidths,50,eventFilterInfo);

		m_Table.setMaxRow(MAX_ROW);
	}

	public JPanel initInfo(boolean debug, Object parent) {
		if (debug) {
			if (m_TableColumnLabels.length == 0) {
				System.out.println("EventViewer: m_TableColumnLabels Length is 0");
			}
			for (int i = 0; i < m_TableColumnLabels.length; i++) {
				System.out.println("EventViewr: " + m_TableColumnLabels[i]);
			}
		}

		// The parent must implement EventViewerApplyFilter, or this cast throws
		// ClassCastException.
		parentRef = (EventViewerApplyFilter) parent;

		JPanel centerPanel = new JPanel();
		centerPanel.setLayout(new BorderLayout());

		JScrollPane pane = new JScrollPane(m_Table);
		centerPanel.add(pane, BorderLayout.CENTER);

		return centerPanel;

	}

	/**
	 * The dialog is built once, so the filter strings and isFault are used only on the first call.
	 * Each call loads the current filter info into the dialog and runs it later on the event
	 * thread.
	 */
	public void filterWindow(Frame frame, String locFilter, String serviceFilter, 
			String groupFilter, boolean isFault) { 
		
		if( filterDialog == null ){
			filterDialog = new EventViewerFilterDialog(frame, this,
					locFilter, serviceFilter, groupFilter, isFault );
		}
		filterDialog.applyFilterInfo(eventFilterInfo);
		SwingUtilities.invokeLater(filterDialog);

	}

	/**
	 * Toggles the model's scroll stop and returns "1" when scrolling resumes and "0" when it
	 * stops.
	 */
	public String doPause()
	{	
		if( m_Table.isStopScroll() )
		{	
			m_Table.setStopScroll(false);
			return "1";
		}else{
			m_Table.setStopScroll(true);
			return "0";
		}
	}

	public void doClearViewer() {
		m_Index = 0;
		m_Table.removeAllData();
	}

	/**
	 * Filter condition lines come first, then the caller's saved lines; conditionSaved must not be
	 * null.
	 */
	public void doPrint(Vector conditionSaved, String locationFilter, String severityFilter,
			String groupFilter) {
		PrintMgr printMgr = new PrintMgr();
		Vector conditionPrinted = eventFilterInfo.getCondition(locationFilter, severityFilter, groupFilter);
		for ( int i = 0; i < conditionSaved.size(); i++ )
			conditionPrinted.add(conditionSaved.get(i));
		
		printMgr.setAdditionalText( conditionPrinted);
		
		printMgr.makeCoverPage("Event Viewer");
		printMgr.appendContents( m_Table );
		printMgr.printAction();
	}

	/**
	 * The saved header is "Event Viewer", then the condition lines, then the user ID line.
	 */
	public void doSave(Component parentComp,  String locationFilter, String severityFilter,
			String groupFilter, String userId) {
		Vector conditionSaved = eventFilterInfo.getCondition( locationFilter, severityFilter, groupFilter ); 
		conditionSaved.add(0,"Event Viewer"); 
		conditionSaved.add("User ID : "+userId);
		SaveBox saveBox = new SaveBox();
		saveBox.saveToFile( parentComp, m_Table , conditionSaved );
	}

	/**
	 * Refreshes the level-3 IDs from the server on the calling thread before the info is handed to
	 * the parent.
	 */
	public void updateFilterInfo() {
		eventFilterInfo.updateLevel3IDs();
		applyFilter(eventFilterInfo);

	}
	public void applyFilter(EventViewerFilterInfo info) {
		this.eventFilterInfo = info;
		parentRef.applyFilter(eventFilterInfo);
	}

	public void callHelpPage(String sAlarmID, String  sNetypeInt,  String  sNetypeStr, String sVersion) {
		parentRef.callHelpPage(sAlarmID, sNetypeInt, sNetypeStr, sVersion); 
	}
}
