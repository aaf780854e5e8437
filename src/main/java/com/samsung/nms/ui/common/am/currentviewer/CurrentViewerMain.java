/*
 * Builds the Swing panel for the current-alarm viewer. The top row shows the active filter
 * condition as read-only text, the centre holds the alarm table, and the bottom row has the
 * filter, refresh, pause, print and save buttons. After construction, initTable must run before
 * initInfo, because initInfo wraps m_Table and then fills the filter text from the filter info
 * that initTable creates. The filter info object is shared by reference with the table and the
 * filter dialog. Ack, unack and clear requests from the table's popup come back here and go to the
 * owning applet.
 */
package com.samsung.nms.ui.common.am.currentviewer;

import com.samsung.nms.print.PrintMgr;
import com.samsung.nms.save.SaveBox;
import com.samsung.nms.ui.common.swing.SwingUtil;
import com.samsung.nms.ui.common.tree.TreeModelApplet;
import com.samsung.nms.util.MyI18N;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Frame;
import java.security.AccessController;
import java.security.PrivilegedAction;
import java.util.AbstractList;
import java.util.HashMap;
import java.util.Vector;

import javax.swing.BorderFactory;
import javax.swing.JButton;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTextField;
import javax.swing.ListSelectionModel;
import javax.swing.SwingConstants;
import javax.swing.SwingUtilities;

/**
 * Exposes the do* methods that the button actions call, and the alarm-state and sound calls that
 * the table delegates upward.
 */
public class CurrentViewerMain extends JPanel {

    protected boolean debug = false;
	private String handlerName;
    
    /**
     * Row cap that initTable passes to the table model.
     */
    public int MAX_ROW = 0;
    public int maxRowIndex = 0;

	private CurrentViewerApplet parentRef;
	/**
	 * Holds this panel so the anonymous PrivilegedAction in doSave can hand the panel to SaveBox,
	 * since `this` inside that action is the action itself.
	 */
	private CurrentViewerMain cvMain;
    public CurrentViewerTable m_Table;
    
    protected String[] m_TableColumnLabels;
    protected int[] m_TableColumnWidths;
    
    private JTextField filterCond;
    private JButton filterButton, refreshButton, pauseButton;
	private JButton printButton, saveButton;
	
	private CurrentViewerFilterDialog filterDialog;
	private CurrentViewerFilterInfo currentFilterInfo;
	
	private static final int CURRENT_MANUAL_CLEAR = 1;
	private static final int CURRENT_ACK = 2;
	private static final int CURRENT_UNACK = 3;
	
	/**
	 * When true, the table adds a "show detail" popup item and opens the detail dialog on
	 * double-click.
	 */
	public boolean Event_Detail = false;
	public boolean AlarmID_Detail = false;
	
	/**
	 * Resolved while the panel is being constructed, before it has a window ancestor, so it gets
	 * the frame JOptionPane falls back to; the filter and detail dialogs use it as their owner.
	 */
	public Frame parentFrame = JOptionPane.getFrameForComponent(this);
	
    public CurrentViewerMain(int maxRow,
    		String[] columnNames, int[] columnWidth,
    		boolean Event_Detail, boolean AlarmID_Detail) {
    	
    	cvMain = this;

    	m_TableColumnLabels = columnNames;
    	m_TableColumnWidths = columnWidth;
    	MAX_ROW = maxRow;
    	
    	this.Event_Detail = Event_Detail;
    	this.AlarmID_Detail = AlarmID_Detail;
    }
    

    /**
     * Creates a new filter info object and the table that reads it; the same object is later shown
     * by initLocation and edited through the filter dialog.
     */
    public void initTable() {
		currentFilterInfo = new CurrentViewerFilterInfo();
		
		m_Table = new CurrentViewerTable(this, MAX_ROW, m_TableColumnLabels, m_TableColumnWidths, 50, currentFilterInfo);
        m_Table.setSelectionMode(ListSelectionModel.SINGLE_SELECTION);
    }
    
    /**
     * The debug parameter hides the field of the same name. The parent must be a
     * CurrentViewerApplet or the cast throws ClassCastException.
     */
    public JPanel initInfo(boolean debug, Object parent) {
        if (debug) {
            if (m_TableColumnLabels.length == 0) {
                System.out.println("CurrentViewer: m_TableColumnLabels Length is 0");
            }
        }

        this.parentRef = (CurrentViewerApplet)parent;
        
        JPanel totalPanel = new JPanel(new BorderLayout());

        totalPanel.setBackground(Color.WHITE);
        totalPanel.setBorder(BorderFactory.createEmptyBorder(0,0,0,0));

        JPanel mainPanel = new JPanel();
        mainPanel.setLayout(new BorderLayout(10, 10));

        mainPanel.setOpaque(false);
        mainPanel.add(getNorthPanel(), "North");
        mainPanel.add(new JScrollPane(m_Table), "Center");
        mainPanel.add(getSouthPanel(), "South");

        totalPanel.add(mainPanel, "Center");
        
        // Must follow getNorthPanel, which creates the filterCond field that initLocation writes
        // to.
        initLocation();
        
        return totalPanel;
    }
    
    public void initLocation() {
    	// Joins the condition strings with three spaces between them, so ["A", "B"] becomes "A
    	// B" and an empty vector leaves the field blank.
    	Vector conditions = currentFilterInfo.getCondition("filter.loc", "filter.svr", "filter.grp");
    	String tempText = "";
    	
    	for (int i=0; i<conditions.size(); i++) {
    		tempText += conditions.get(i);
    		if (i < conditions.size()-1) {
    			tempText += "   ";
    		}
    	}
    	
    	filterCond.setText(tempText);
    }
    
    public JPanel getNorthPanel() {
        JPanel northPanel = new JPanel(new BorderLayout());
        northPanel.setBorder(BorderFactory.createEmptyBorder(0,0,0,0));
        northPanel.setBackground(Color.WHITE);
        northPanel.setOpaque(false);
        
        JLabel filterInfo = new JLabel("Filter Condition   ");
        filterInfo.setOpaque(false);
        filterInfo.setHorizontalAlignment(SwingConstants.CENTER);
        
        // Read-only display; only initLocation and applyFilter change its text.
        filterCond = new JTextField("");
        filterCond.setOpaque(false);
        filterCond.setEditable(false);
        filterCond.setHorizontalAlignment(JTextField.RIGHT);

        northPanel.add(filterInfo, BorderLayout.WEST);
        northPanel.add(filterCond, BorderLayout.CENTER);
        
        return northPanel;
    }
    
	public JPanel getSouthPanel () {
		JPanel southPanel = new JPanel();
		
		southPanel.setBackground(Color.WHITE);
		southPanel.setOpaque(false);

		// Each button takes its label or icon and its handler from the Action it is given, and
		// each Action is built with this panel so it can call the matching do* method.
		filterButton = SwingUtil.getImageButton();
		filterButton.setAction(new FilterAction(this) );
		filterButton.setName("FilterButton");
		southPanel.add(filterButton);

		refreshButton = SwingUtil.getImageButton();
		refreshButton.setAction(new RefreshAction(this));
		refreshButton.setName("RefreshButton");
		southPanel.add(refreshButton);

		pauseButton = SwingUtil.getImageButton();
		pauseButton.setAction(new PauseResumeAction(this));
		pauseButton.setName("PauseResumeButton");
		southPanel.add(pauseButton);

		printButton = SwingUtil.getImageButton();
		printButton.setAction(new PrintAction(this));
		southPanel.add(printButton);

		saveButton = SwingUtil.getImageButton();
		saveButton.setAction(new SaveAction(this));
		southPanel.add(saveButton);
		
		return southPanel;
	}

	/**
	 * The dialog is created once and reused. Each open reloads it from the current filter, and it
	 * is shown through invokeLater as a Runnable.
	 */
	public void doFilter() {
		if( filterDialog == null )
			filterDialog = new CurrentViewerFilterDialog(parentFrame, this, "filter.loc", "filter.svr", "filter.grp");
		filterDialog.applyFilterInfo(currentFilterInfo);

		SwingUtilities.invokeLater(filterDialog);
	}
	
	public void doRefresh() {
		parentRef.doRefresh();
	}

	/**
	 * Toggles the table's stop-scroll flag. Refresh is disabled while paused, and the button text
	 * switches between pause and resume.
	 */
	public void doPause() {
		if (m_Table.isStopScroll()) {
			m_Table.setStopScroll(false);

			// enable the refresh button when resumed
			refreshButton.setEnabled(true);
			
			pauseButton.setText(MyI18N.getString("letter.button.pause"));
		} else {
			m_Table.setStopScroll(true);

			// disable the refresh button when paused
			refreshButton.setEnabled(false);
			
			pauseButton.setText(MyI18N.getString("letter.button.resume"));
		}
	}

	public void doPrint() {
		// Runs the print inside AccessController.doPrivileged so the permission check stops at
		// this code's own protection domain instead of also covering the callers on the stack.
		PrivilegedAction print = new PrivilegedAction() {
		    public Object run() {
		    	PrintMgr printMgr = new PrintMgr();
		    	Vector filterCondition = currentFilterInfo.getCondition("filter.loc", "filter.svr", "filter.grp");
		    	// Appends the user ID to the condition list returned by getCondition, so the
		    	// cover-page text ends with that line.
		    	filterCondition.add("User ID : " + TreeModelApplet.userName);
		    	
		    	printMgr.setAdditionalText(filterCondition);
		    	printMgr.makeCoverPage("Current Viewer");
		        printMgr.appendContents(m_Table);
		        printMgr.printAction();
		        return null; // nothing to return
		    }
	    };

	    AccessController.doPrivileged(print);		
	}
	
	public void doSave() {
		PrivilegedAction save = new PrivilegedAction() {
		    public Object run() {
		    	Vector conditions = currentFilterInfo.getCondition("filter.loc", "filter.svr", "filter.grp");
		    	// Resulting order is the title, then each condition, then the user line, e.g.
		    	// ["Current Viewer", cond1, cond2, "User ID : x"].
		    	conditions.add(0, "Current Viewer");
		    	conditions.add("User ID : " + TreeModelApplet.userName);
		    	
		    	SaveBox saveBox = new SaveBox();
		    	saveBox.saveToFile(cvMain, m_Table, conditions);
		        return null; // nothing to return
		    }
	    };

	    AccessController.doPrivileged(save);
	}
    
	/**
	 * Action code "2" with the ack handler; setCurrentData needs handlerName to be set first.
	 */
	public void setAlarmAcked() {
		handlerName = "ack_alarm_info";
		setCurrentData("2");
	}
	
	/**
	 * Action code "3" also uses the ack handler; only the code tells it apart from ack.
	 */
	public void setAlarmUnacked() {
		handlerName = "ack_alarm_info";
		setCurrentData("3");
	}
	
	/**
	 * Action code "1" with the clear handler.
	 */
	public void setAlarmCleared() {
		handlerName = "clear_alarm_info";
		setCurrentData("1");
	}

	/**
	 * Rows whose acked value is " " get an error dialog and no request. A null result list does
	 * nothing. A first result map with RESULT "NOK" shows a DB failure. Otherwise ack sets acked
	 * "2" plus the current user, unack sets acked "1" and blanks the user, and clear changes no
	 * field locally and only redraws the table.
	 */
	public void setCurrentData(String actionNum){
		if(((CurrentViewerData)m_Table.getRow(m_Table.getSelectedRow())).getAcked().equals(" ")) {
			JOptionPane.showMessageDialog(this, MyI18N.getString("message.select"), "Fail", JOptionPane.ERROR_MESSAGE);
			return;
		}

		AbstractList resultList = parentRef.changeAlarmInfo(Integer.parseInt(actionNum), handlerName);
		if(resultList != null){
			HashMap resultFromDB = (HashMap)resultList.get(0);
			if(resultFromDB.get("RESULT").equals("NOK")){
				JOptionPane.showMessageDialog(this, MyI18N.getString("common.message.db.fail"), "DB Fail", JOptionPane.ERROR_MESSAGE);
			} else {
				CurrentViewerData selectedData = (CurrentViewerData)m_Table.getRow(m_Table.getSelectedRow()); 
				if(actionNum.equals("2")){
					selectedData.setAcked("2");
					selectedData.setAckUser(TreeModelApplet.userName);
				}
				if(actionNum.equals("3")){
					selectedData.setAcked("1");
					selectedData.setAckUser("");
				}
				// Redraws and then reselects the row index that was selected before.
				m_Table.updateTable();
			}
		}
	}
	
	/**
	 * Refreshes the level-3 IDs inside the shared filter and then pushes the same object back
	 * through applyFilter.
	 */
	public void updateFilterInfo() {
		currentFilterInfo.updateLevel3IDs();
		applyFilter(currentFilterInfo);		
	}

	/**
	 * The parameter hides the field. The given filter replaces the shared one, goes to the table
	 * model, and is shown joined with three spaces, the same as in initLocation.
	 */
	public void applyFilter(CurrentViewerFilterInfo currentFilterInfo) {
		this.currentFilterInfo = currentFilterInfo;
		m_Table.setFilterCond(currentFilterInfo);

		Vector conditions = currentFilterInfo.getCondition("filter.loc", "filter.svr", "filter.grp");
		String tempText = "";
		
		for (int i=0; i<conditions.size(); i++) {
			tempText += conditions.get(i);
			if (i < conditions.size()-1) {
				tempText += "   ";
			}
		}
		
		filterCond.setText(tempText);
	}

	public void callHelpPage(String alarmID, String evType, String neType, String neVersion) {
		parentRef.callHelpPage(alarmID, evType, neType, neVersion);
	}
	
	/**
	 * Returns the applet's success flag; the table updates SoundController only when this returns
	 * true.
	 */
	public boolean setAudibleInhibitCodes(String alarmIDs) {
		return parentRef.setAudibleInhibitCodes(alarmIDs);
	}	
}
