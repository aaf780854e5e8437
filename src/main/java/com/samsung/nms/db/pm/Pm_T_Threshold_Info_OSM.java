/*
 * Holds one threshold entry for a card, keyed by dn, cabinet and slot. It also records the card
 * and signal type, formula and title text, the current status and value, three threshold levels
 * and a direction code. The class does no comparison itself: it only stores what the constructors
 * and setters receive and returns it through getters. Any judgement of cur_value against the
 * thresholds is left to callers.
 */
package com.samsung.nms.db.pm;

public class Pm_T_Threshold_Info_OSM {
	public String dn;
	public int cabinet_no;
	public int slot_no;
	public String card_type;
	public int signal_type;
	public String thres_formula;
	public String thres_title;
	public int cur_status;
	/**
	 * The current value and the three thresholds are doubles, so fractional readings keep their
	 * precision, unlike the int codes around them.
	 */
	public double cur_value;
	public double thres_value1;
	public double thres_value2;
	public double thres_value3;
	public int direction;
	
	/**
	 * Int fields get -1 and string fields get "N/A". The double fields take the int literal -1 by
	 * widening, so getCurValue() on an empty entry returns -1.0.
	 */
	public Pm_T_Threshold_Info_OSM(){
		dn = "N/A";
		cabinet_no = -1;
		slot_no = -1;
		card_type = "N/A";
		signal_type = -1;
		thres_formula = "N/A";
		thres_title = "N/A";
		cur_status = -1;
		cur_value = -1;
		thres_value1 = -1;
		thres_value2 = -1;
		thres_value3 = -1;
		direction = -1;	
							
	}
	
	/**
	 * Thirteen arguments are copied by position. The three thresholds all share type double and
	 * the int codes share type int, so swapping two of them still compiles without warning.
	 */
	public Pm_T_Threshold_Info_OSM(String dn, int cabinet_no, int slot_no, String card_type, int signal_type,
						String thres_formula, String thres_title, int cur_status, double cur_value, 
						double thres_value1, double thres_value2, double thres_value3, int direction){
		this.dn = dn;
		this.cabinet_no = cabinet_no;
		this.slot_no = slot_no;
		this.card_type = card_type;
		this.signal_type = signal_type;
		this.thres_formula = thres_formula;
		this.thres_title = thres_title;
		this.cur_status = cur_status;
		this.cur_value = cur_value;
		this.thres_value1 = thres_value1;
		this.thres_value2 = thres_value2;
		this.thres_value3 = thres_value3;
		this.direction = direction;
	}
	
	public void setDn(String dn){
		this.dn = dn;
	}
	
	public void setCabinetNo(int cabinet_no){
		this.cabinet_no = cabinet_no;
	}
	
	public void setSlotNo(int slot_no){
		this.slot_no = slot_no;
	}
	
	public void setCardType(String card_type){
		this.card_type = card_type;
	}
	
	public void setSignalType(int signal_type){
		this.signal_type = signal_type;
	}
	
	public void setThresFormula(String thres_formula){
		this.thres_formula = thres_formula;
	}
	
	public void setThresTitle(String thres_title){
		this.thres_title = thres_title;
	}
	
	public void setCurStatus(int cur_status){
		this.cur_status = cur_status;
	}
	
	public void setCurValue(double cur_value){
		this.cur_value = cur_value;
	}	
	
	public void setThresValue1(double thres_value1){
		this.thres_value1 = thres_value1;
	}

	public void setThresValue2(double thres_value2){
		this.thres_value2 = thres_value2;
	}

	public void setThresValue3(double thres_value3){
		this.thres_value3 = thres_value3;
	}
	
	public void setDirection(int direction){
		this.direction = direction;
	}
	
	public String getDn(){
		return this.dn;
	}
	
	public int getCabinetNo(){
		return this.cabinet_no;
	}
	
	public int getSlotNo(){
		return this.slot_no;
	}
	
	public String getCardType(){
		return this.card_type;
	}
	
	public int getSignalType(){
		return this.signal_type;
	}
	
	public String getThresFormula(){
		return this.thres_formula;
	}
	
	public String getThresTitle(){
		return this.thres_title;
	}
	
	public int getCurStatus(){
		return this.cur_status;
	}
	
	public double getCurValue(){
		return this.cur_value;
	}	
	
	public double getThresValue1(){
		return this.thres_value1;
	}

	public double getThresValue2(){
		return this.thres_value2;
	}

	public double getThresValue3(){
		return this.thres_value3;
	}
	
	/**
	 * Direction is returned as the raw int code; this class gives its values no meaning.
	 */
	public int getDirection(){
		return this.direction;
	}	
}
