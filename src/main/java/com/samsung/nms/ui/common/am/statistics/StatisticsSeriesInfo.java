/*
 * Holds the series settings the statistics actions read: the series choice, the all-or-selected
 * alarm ID mode, the top-N ranking, six severity flags and a copy of the chosen alarm IDs. The ID
 * limit and the default ranking both come from the fm.statistics.idMax resource, so a non-numeric
 * value makes construction throw NumberFormatException.
 */
package com.samsung.nms.ui.common.am.statistics;

import com.samsung.nms.util.MyI18N;

import java.util.Vector;

import javax.swing.DefaultListModel;

public class StatisticsSeriesInfo{
	
	int selectedSeries	= 0;		//Target(0) or AlarmID(1)
	int alarmIDType		= 0;		//All(0) or Selected(1)
	
	int idMaxValue 		= Integer.parseInt(MyI18N.getString("fm.statistics.idMax"));			//max number of alarm ID Series
	
	int valuesFromTop 	= idMaxValue;
	
	/**
	 * Index 0 is All and starts true; indices 1 to 5 are single severities, which the search reads
	 * only while index 0 is false.
	 */
	boolean[] isAlarmSeverity = new boolean[6];
	Vector selectedIDList;
	
	public StatisticsSeriesInfo(){
		
		isAlarmSeverity[0]= true;
		selectedIDList = new Vector();
		
	}
	
	public void setAlarmIDType(int i){
		alarmIDType = i;
	}
	public int getAlarmIDType(){
		return alarmIDType;
	}
	
	public void setSelectedSeries(int i){
		selectedSeries = i;
	}
	public int getSelectedSeries(){
		return selectedSeries;
	}
	
	
	public void setValuesFromTop(int i){
		valuesFromTop = i;
	}
	public int getValuesFromTop(){
		return valuesFromTop;
	}
	

	public void setAlarmSeverity(int i, boolean state){
		isAlarmSeverity[i] = state;
	}
	public boolean getAlarmSeverity(int i){
		return isAlarmSeverity[i];
	}
	
	
	/**
	 * Copies the model's elements into this list, so later changes to the dialog model do not
	 * change it.
	 */
	public void setSelectedIDList(DefaultListModel newSelectedModel){
		selectedIDList.removeAllElements();
		for(int i=0; i<newSelectedModel.size(); i++){
			selectedIDList.addElement(newSelectedModel.getElementAt(i));
		}
	}
	
	public Vector getSelectedIDList(){
		return selectedIDList;
	}
}
