/*
 * Runs an alarm statistics search from the panel's settings. First it checks that both time fields
 * are valid and the end is not before the start. Next it asks the server for the stored data
 * period and refuses a start month older than that. It also refuses item code 2 when the first
 * target is "null". It then clears the panel and queues a task that sends the search and passes
 * the result table, or null, to the panel's update. The int arrays turn combo and list indices
 * into the codes sent to the server.
 */
package com.samsung.nms.ui.common.am.statistics;

import com.samsung.nms.ui.common.swing.AbstractBaseAction;
import com.samsung.nms.util.MyI18N;

import java.awt.event.ActionEvent;
import java.util.AbstractList;
import java.util.Calendar;
import java.util.Hashtable;
import java.util.Vector;

import javax.swing.JOptionPane;
import javax.swing.SwingUtilities;

/**
 * Action that implements alarm retrieving
 * 
 */
public class SearchAction extends AbstractBaseAction {
	public static final String HANDLER_RTRV_ALARM_STATISTICS = "rtrv_alarm_statistics";
	public static final String GET_FM_PERIOD				 = "rtrv_fm_period";

	public static final int TIMEOUT = 10;
	/**
	 * Group codes by list index; index 0 (All) maps to 255, but getGroup sends an empty vector
	 * whenever All is selected.
	 */
	int[] alarmGroup = {255, 1, 2, 3, 4, 5};
	//										{All, Communication, Environment, Quality, Processing, Equipment/etc}
	
	int[] alarmSeverity = {255, 1, 2, 3, 4, 5};
	int[] seriesValues = {1,3};		//	{Target-Series, AlarmID-Series}
	int[] itemValues = {1,2};		// 	{Alarm Quantity, Linear}
									//	{Cumulative, Element}
	int[] timeTypeValues = {1,2,3,11,12,13};
									//	{MINUTELY, HOURLY, DAYLY, MINUTELY_ARCHIVING, HOURLY_ARCHIVING, DAYLY_ARCHIVING}
	
	StatisticsPanel panel = null;
	public SearchAction(StatisticsPanel panel) {
		super("letter.button.search","search-alarm-statistics");
		this.panel = panel;
	}

	/**
	 * @param e		Action Event
	 */
	public void execute(ActionEvent e) {	
		
		// The end and start are compared as formatted strings, and equal times pass.
		if(panel.getStartTimeField().isValid() && panel.getEndTimeField().isValid() && panel.getEndTimeField().getFormattedTime().compareTo(panel.getStartTimeField().getFormattedTime()) >= 0){
		
			String dbPeriodString = queryFmPeriod();
		
			// An empty string means the period could not be read, and the check is skipped.
			// Otherwise the start time's first 7 characters are compared with the yyyy-MM string,
			// and a start that sorts earlier is refused.
			if(!dbPeriodString.equals("") && panel.getStartTimeField().getFormattedTime().substring(0,7).compareTo(dbPeriodString) < 0){
		//Check Period -----------------------------------------------------------------
				JOptionPane.showMessageDialog(this.panel,
											  MyI18N.getString("letter.message.perioderror")+ dbPeriodString,
											  "Period Error",
											  JOptionPane.INFORMATION_MESSAGE);
				return;
			}else if(panel.getTarget().get(0).equals("null") && itemValues[panel.itemCombo.getSelectedIndex()] == 2){
		//Check Target -----------------------------------------------------------------
				JOptionPane.showMessageDialog(this.panel,
						  MyI18N.getString("letter.message.targeterror"),
						  "Select again",
						  JOptionPane.INFORMATION_MESSAGE);
				return;
			}
			
			// The query is queued with invokeLater, so it runs after events already pending; the
			// blocking request still runs on the event thread.
			panel.clearWindow();
			SwingUtilities.invokeLater(new Runnable() {
				public void run() {
					panel.update(queryStatistics());
				}
			});
	
		}else{
			JOptionPane.showMessageDialog(panel,
										  MyI18N.getString("message.period.invalid"),
										  "Information",
										  JOptionPane.INFORMATION_MESSAGE);
			return;
		}
	}

	/**
	 * Sends the request body to the statistics handler and returns the reply table only for code
	 * 10000 with a non-empty COLUMN_NAME vector. A null reply returns null with no message; every
	 * other outcome shows a message and returns null.
	 */
	public Hashtable queryStatistics() {
		Hashtable body = new Hashtable();
			body.put("target", panel.getTarget());		//MGW id or All-ObjectID(empty)
			body.put("fromTime", panel.getStartTimeField().getFormattedTime());
			body.put("toTime", panel.getEndTimeField().getFormattedTime());
			body.put("group", getGroup());			//Empty-All(empty)
			body.put("timeType", new Integer(timeTypeValues[panel.timeTypeCombo.getSelectedIndex()]));
			body.put("series", new Integer(seriesValues[panel.seriesCombo.getSelectedIndex()]));
			body.put("item", getItem());
			body.put("alarmID", getAlarmID()); 					//empty-All
			// The ranking count is sent as a string, unlike the Integer time type and series.
			body.put("ranking", panel.statisticsSeriesInfo.getValuesFromTop() + "");
			body.put("severity", getSeverity());			//Empty-All
		
		AbstractList resultList = panel.sendMessage(body, HANDLER_RTRV_ALARM_STATISTICS);
		if(resultList == null) return null;
		
		// The reply list holds the Integer result code at index 0 and the result table at index 1.
		int resultInt = ((Integer)resultList.get(0)).intValue();		//Get Result Number
		Hashtable dbTable = (Hashtable) resultList.get(1);
		
		if(resultInt == 10000){
			Vector columns = (Vector) dbTable.get("COLUMN_NAME");
			if(columns != null && columns.size() > 0){
				return dbTable;	
			}
			JOptionPane.showMessageDialog(this.panel,
					MyI18N.getString("message.db.nodata"),
					"Result",
					JOptionPane.INFORMATION_MESSAGE);
			return null;
		}
		else if(resultInt == 10002){
			JOptionPane.showMessageDialog(this.panel,
										  MyI18N.getString("message.db.nodata"),
										  "Result",
										  JOptionPane.INFORMATION_MESSAGE);
			return null;
		}
		else{
			JOptionPane.showMessageDialog(this.panel,
					MyI18N.getString("message.failure") + "(ERROR NUM:" + resultInt + ")",
					"Result",
					JOptionPane.ERROR_MESSAGE);
			return null;
		}
	}
	
	/**
	 * Requests PERIOD, a count of months, for the selected time type code plus one, and subtracts
	 * it from the current month to build the oldest allowed yyyy-MM. It returns an empty string if
	 * the reply is null, the code is not 10000 or PERIOD is missing.
	 */
	String queryFmPeriod(){
		int selectedTimeType = timeTypeValues[panel.timeTypeCombo.getSelectedIndex()];
		selectedTimeType += 1;
		Hashtable body = new Hashtable();
			body.put("timeType", new Integer(selectedTimeType));
		
		AbstractList resultList = panel.sendMessage(body, GET_FM_PERIOD);
		
		String dbPeriodString = "";
		
		if(resultList != null){	//send Successfully
			int resultInt = ((Integer)resultList.get(0)).intValue();		//Get Result Number
			if(resultInt == 10000){
				Hashtable dbTable = (Hashtable) resultList.get(1);
				if(dbTable.containsKey("PERIOD")){
					int dbPeriod = ((Integer)((Vector)dbTable.get("PERIOD")).get(0)).intValue();
					Calendar cal = Calendar.getInstance();
				    int thisMonth = cal.get(Calendar.MONTH) + 1;
				    if(thisMonth - dbPeriod <= 0){			//ex) (January - 3) = 1-3 = -2 => 12(Last year) - 2 = 10
				    	dbPeriodString = (cal.get(Calendar.YEAR)-1) + "-" + (thisMonth-dbPeriod+12);
				    }else{									//ex) (May - 3) = 5 - 3 = 2
				    	dbPeriodString = cal.get(Calendar.YEAR) + "-" + (thisMonth-dbPeriod);
				    }
					
					// With a four-digit year, a one-digit month gives a 6-character string; a 0 is
					// inserted after the dash, so month 3 becomes 03 and compares correctly with
					// the start time's prefix.
					if(dbPeriodString.length() < 7){
						dbPeriodString = dbPeriodString.substring(0,5) + "0" + dbPeriodString.substring(5);
					}
				}
			}
		}
		return dbPeriodString;
	}

	public Vector getGroup() {
		
		Vector selectedGroup = new Vector();
		
		// getSelectedIndex returns the lowest selected index, so it is 0 whenever All is among the
		// selections.
		if(panel.groupList.getSelectedIndex() != 0){	//If except All
			
			int[] selectedIndices = panel.groupList.getSelectedIndices();
			
			for(int a=0; a< selectedIndices.length; a++){
				selectedGroup.add(alarmGroup[selectedIndices[a]] + "");
				
			}
		}
		
		return selectedGroup;
	}
	
	public Vector getAlarmID() {
		return panel.getAlarmID();
	}

	
	public Vector getSeverity() {
		Vector selectedSeverity = new Vector();
		
		// Severity flag 0 means All and sends an empty vector. Otherwise each set flag from 1 to 5
		// adds its code; for example, flags 2 and 4 send "2" and "4".
		if(!panel.statisticsSeriesInfo.isAlarmSeverity[0]){
			
			for(int a=1; a<6; a++){
				if(panel.statisticsSeriesInfo.isAlarmSeverity[a]){
					selectedSeverity.add(alarmSeverity[a] + "");
				}
			}
		}
		
		return selectedSeverity;
	}
	
	/**
	 * The target series (code 1) sends the item code unchanged; any other series maps item 1 to 4
	 * and item 2 to 3.
	 */
	public Integer getItem() {
		Integer itemValue = new Integer(0);
		
		if(seriesValues[panel.seriesCombo.getSelectedIndex()] == 1){
			itemValue = new Integer(itemValues[panel.itemCombo.getSelectedIndex()]);
		}else{
			if(itemValues[panel.itemCombo.getSelectedIndex()] == 1){
				itemValue = new Integer(4);
			}else	itemValue = new Integer(3);
		}
		return itemValue;
	}
}
