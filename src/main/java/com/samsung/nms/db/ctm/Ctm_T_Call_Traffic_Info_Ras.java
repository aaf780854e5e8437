/*
 * Holds one row of traffic counters in a serializable record: four string identity fields, six
 * whole-record int counters, a count plus four fixed slots of dltc counters, and a count plus four
 * fixed slots of ultc counters. The no-arg constructor marks every field as unset, with "N/A" for
 * strings and -1 for ints. The all-args constructor fills every field in one call. Each field is
 * public and also has a plain setter and getter that only store or return it, so callers may mix
 * direct field access with the accessors in any order.
 */
package com.samsung.nms.db.ctm;

import java.io.Serializable;

/**
 * Implementing Serializable lets a whole record be passed as a single object to code that
 * serializes objects; every field is a String or an int, and both of those types are serializable.
 */
public class Ctm_T_Call_Traffic_Info_Ras implements Serializable {
    	/**
    	 * The four String fields keep whatever the caller passes, including null; only the no-arg
    	 * constructor puts "N/A" in them.
    	 */
    	public String msn;
	public String ne_name;
	public String ne_dn;
	public String event_time;
	/**
	 * These six counters are plain ints, so each holds at most 2147483647; a caller with a wider
	 * value must narrow it before storing it.
	 */
	public int dl_tx_sdus;
	public int dl_tx_bytes; 
	public int dl_re_tx_sdus; 
	public int dl_re_tx_bytes; 
	public int ul_rx_sdus;
	public int ul_rx_bytes;
	/**
	 * Nothing here links this count to the four dltc slots below. For example, setting it to 2
	 * leaves slots 2 and 3 holding -1 (after the no-arg constructor) or whatever the caller put
	 * there.
	 */
	public int num_dltc_id;
	/**
	 * Slot 0 of the dltc group holds one id and four counters. Slots 1 to 3 below repeat the same
	 * five-field shape with a different suffix.
	 */
	public int dltc_id0;
	public int dltc_tx_sdus0; 
	public int dltc_tx_bytes0; 
	public int dltc_re_tx_sdus0; 
	public int dltc_re_tx_bytes0; 
	/**
	 * Slot 1 has the same layout as slot 0; only the numeric suffix differs.
	 */
	public int dltc_id1;
	public int dltc_tx_sdus1; 
	public int dltc_tx_bytes1; 
	public int dltc_re_tx_sdus1; 
	public int dltc_re_tx_bytes1; 
	/**
	 * Slot 2 has the same five-field layout.
	 */
	public int dltc_id2;
	public int dltc_tx_sdus2; 
	public int dltc_tx_bytes2; 
	public int dltc_re_tx_sdus2; 
	public int dltc_re_tx_bytes2; 
	/**
	 * Slot 3 is the last dltc slot. Beyond the fourth id there is no field left to hold values.
	 */
	public int dltc_id3;
	public int dltc_tx_sdus3; 
	public int dltc_tx_bytes3; 
	public int dltc_re_tx_sdus3; 
	public int dltc_re_tx_bytes3; 
	/**
	 * Like num_dltc_id, this count is stored as given and never checked against the four ultc
	 * slots that follow.
	 */
	public int num_ultc_id;
	/**
	 * Each ultc slot holds three fields (id, sdus, bytes), not five, because there are no re_tx
	 * counters on this side.
	 */
	public int ultc_id0;
	public int ultc_rx_sdus0; 
	public int ultc_rx_bytes0;
	public int ultc_id1;
	public int ultc_rx_sdus1; 
	public int ultc_rx_bytes1;
	public int ultc_id2;
	public int ultc_rx_sdus2; 
	public int ultc_rx_bytes2;
	public int ultc_id3;
	public int ultc_rx_sdus3; 
	public int ultc_rx_bytes3;

	
	/**
	 * Because -1 and "N/A" are the markers for unset values, a reader can tell a field never
	 * filled from a real count of 0. Code that sums counters must skip -1, or each unset field
	 * takes one off the total.
	 */
	public Ctm_T_Call_Traffic_Info_Ras(){
		this.msn = "N/A";
		this.ne_name = "N/A";
                this.ne_dn = "N/A";
		this.event_time = "N/A";
		this.dl_tx_sdus = -1;
		this.dl_tx_bytes = -1; 
		this.dl_re_tx_sdus = -1; 
		this.dl_re_tx_bytes = -1; 
		this.ul_rx_sdus = -1;
		this.ul_rx_bytes = -1;
		this.num_dltc_id = -1;
		this.dltc_id0 = -1;
		this.dltc_tx_sdus0 = -1; 
		this.dltc_tx_bytes0 = -1; 
		this.dltc_re_tx_sdus0 = -1; 
		this.dltc_re_tx_bytes0 = -1; 
		this.dltc_id1 = -1;
		this.dltc_tx_sdus1 = -1; 
		this.dltc_tx_bytes1 = -1; 
		this.dltc_re_tx_sdus1 = -1; 
		this.dltc_re_tx_bytes1 = -1; 
		this.dltc_id2 = -1;
		this.dltc_tx_sdus2 = -1; 
		this.dltc_tx_bytes2 = -1; 
		this.dltc_re_tx_sdus2 = -1; 
		this.dltc_re_tx_bytes2 = -1; 
		this.dltc_id3 = -1;
		this.dltc_tx_sdus3 = -1; 
		this.dltc_tx_bytes3 = -1; 
		this.dltc_re_tx_sdus3 = -1; 
		this.dltc_re_tx_bytes3 = -1; 
		this.num_ultc_id = -1;
		this.ultc_id0 = -1;
		this.ultc_rx_sdus0 = -1; 
		this.ultc_rx_bytes0 = -1;
		this.ultc_id1 = -1;
		this.ultc_rx_sdus1 = -1; 
		this.ultc_rx_bytes1 = -1;
		this.ultc_id2 = -1;
		this.ultc_rx_sdus2 = -1; 
		this.ultc_rx_bytes2 = -1;
		this.ultc_id3 = -1;
		this.ultc_rx_sdus3 = -1; 
		this.ultc_rx_bytes3 = -1;

	}
	/**
	 * Takes all 44 field values as positional parameters in declaration order: 4 strings, 6
	 * totals, num_dltc_id, 4×5 dltc values, num_ultc_id, then 4×3 ultc values. Since almost every
	 * parameter is an int, swapping two of them still compiles and silently stores values in the
	 * wrong fields.
	 */
	public Ctm_T_Call_Traffic_Info_Ras(String msn, String ne_name, String ne_dn, String event_time, int dl_tx_sdus, int dl_tx_bytes, int dl_re_tx_sdus, int dl_re_tx_bytes, int ul_rx_sdus, int ul_rx_bytes, int num_dltc_id,
int dltc_id0, int dltc_tx_sdus0, int dltc_tx_bytes0, int dltc_re_tx_sdus0, int dltc_re_tx_bytes0, int dltc_id1, int dltc_tx_sdus1, int dltc_tx_bytes1, int dltc_re_tx_sdus1, int dltc_re_tx_bytes1, int dltc_id2,
int dltc_tx_sdus2, int dltc_tx_bytes2, int dltc_re_tx_sdus2, int dltc_re_tx_bytes2, int dltc_id3, int dltc_tx_sdus3, int dltc_tx_bytes3, int dltc_re_tx_sdus3, int dltc_re_tx_bytes3, int num_ultc_id,
int ultc_id0, int ultc_rx_sdus0, int ultc_rx_bytes0, int ultc_id1, int ultc_rx_sdus1, int ultc_rx_bytes1, int ultc_id2, int ultc_rx_sdus2, int ultc_rx_bytes2, int ultc_id3, int ultc_rx_sdus3, int ultc_rx_bytes3){
		// Each assignment copies the parameter as given, with no range or null check, so -1 or
		// null passed here looks the same as an unset field.
		this.msn = msn;
		this.ne_name = ne_name;
                this.ne_dn = ne_dn;
		this.event_time = event_time;
		this.dl_tx_sdus = dl_tx_sdus;
		this.dl_tx_bytes = dl_tx_bytes; 
		this.dl_re_tx_sdus = dl_re_tx_sdus; 
		this.dl_re_tx_bytes = dl_re_tx_bytes; 
		this.ul_rx_sdus = ul_rx_sdus;
		this.ul_rx_bytes = ul_rx_bytes;
		this.num_dltc_id = num_dltc_id;
		this.dltc_id0 = dltc_id0;
		this.dltc_tx_sdus0 = dltc_tx_sdus0; 
		this.dltc_tx_bytes0 = dltc_tx_bytes0; 
		this.dltc_re_tx_sdus0 = dltc_re_tx_sdus0; 
		this.dltc_re_tx_bytes0 = dltc_re_tx_bytes0; 
		this.dltc_id1 = dltc_id1;
		this.dltc_tx_sdus1 = dltc_tx_sdus1; 
		this.dltc_tx_bytes1 = dltc_tx_bytes1; 
		this.dltc_re_tx_sdus1 = dltc_re_tx_sdus1; 
		this.dltc_re_tx_bytes1 = dltc_re_tx_bytes1; 
		this.dltc_id2 = dltc_id2;
		this.dltc_tx_sdus2 = dltc_tx_sdus2; 
		this.dltc_tx_bytes2 = dltc_tx_bytes2; 
		this.dltc_re_tx_sdus2 = dltc_re_tx_sdus2; 
		this.dltc_re_tx_bytes2 = dltc_re_tx_bytes2; 
		this.dltc_id3 = dltc_id3;
		this.dltc_tx_sdus3 = dltc_tx_sdus3; 
		this.dltc_tx_bytes3 = dltc_tx_bytes3; 
		this.dltc_re_tx_sdus3 = dltc_re_tx_sdus3; 
		this.dltc_re_tx_bytes3 = dltc_re_tx_bytes3; 
		this.num_ultc_id = num_ultc_id;
		this.ultc_id0 = ultc_id0;
		this.ultc_rx_sdus0 = ultc_rx_sdus0; 
		this.ultc_rx_bytes0 = ultc_rx_bytes0;
		this.ultc_id1 = ultc_id1;
		this.ultc_rx_sdus1 = ultc_rx_sdus1; 
		this.ultc_rx_bytes1 = ultc_rx_bytes1;
		this.ultc_id2 = ultc_id2;
		this.ultc_rx_sdus2 = ultc_rx_sdus2; 
		this.ultc_rx_bytes2 = ultc_rx_bytes2;
		this.ultc_id3 = ultc_id3;
		this.ultc_rx_sdus3 = ultc_rx_sdus3; 
		this.ultc_rx_bytes3 = ultc_rx_bytes3;

	}

	
	/**
	 * The setters only assign. None of them checks a value or updates the related count, so
	 * keeping num_dltc_id and num_ultc_id consistent with the slots is up to the caller.
	 */
	public void setMsn(String msn) {
		this.msn= msn;
	}
	
	public void setNeName(String ne_name) {
		this.ne_name= ne_name;
	}


	public void setNeDn(String ne_dn) {
		this.ne_dn= ne_dn;
	}


	public void setEventTime(String event_time) {
		this.event_time= event_time;
	}


	/**
	 * Setters for the six totals follow the same pattern, with names in mixed case (DL, UL) over
	 * the snake_case fields.
	 */
	public void setDLTxSdus(int dl_tx_sdus) {
		this.dl_tx_sdus= dl_tx_sdus;
	}


	public void setDLTxBytes(int dl_tx_bytes) {
		this.dl_tx_bytes= dl_tx_bytes;
	}

	public void setDLReTxSdus(int dl_re_tx_sdus) {
		this.dl_re_tx_sdus= dl_re_tx_sdus;
	}

	public void setDLReTxBytes(int dl_re_tx_bytes) {
		this.dl_re_tx_bytes= dl_re_tx_bytes;
	}

	public void setULRxSdus(int ul_rx_sdus) {
		this.ul_rx_sdus= ul_rx_sdus;
	}

	public void setULRxBytes(int ul_rx_bytes) {
		this.ul_rx_bytes= ul_rx_bytes;
	}

	/**
	 * Changing the count does not reset or clear any slot fields.
	 */
	public void setNumDLTCid(int num_dltc_id) {
		this.num_dltc_id= num_dltc_id;
	}

	/**
	 * Per-slot setters are split by suffix 0 to 3; the digit in each method name picks the field
	 * with the same digit.
	 */
	public void setDLTCid0(int dltc_id0) {
		this.dltc_id0= dltc_id0;
	}


	public void setDLTCTxSdus0(int dltc_tx_sdus0) {
		this.dltc_tx_sdus0= dltc_tx_sdus0;
	}


	public void setDLTCTxBytes0(int dltc_tx_bytes0) {
		this.dltc_tx_bytes0= dltc_tx_bytes0;
	}

	public void setDLTCReTxSdus0(int dltc_re_tx_sdus0) {
		this.dltc_re_tx_sdus0= dltc_re_tx_sdus0;
	}

	public void setDLTCReTxBytes0(int dltc_re_tx_bytes0) {
		this.dltc_re_tx_bytes0= dltc_re_tx_bytes0;
	}

	public void setDLTCid1(int dltc_id1) {
		this.dltc_id1= dltc_id1;
	}


	public void setDLTCTxSdus1(int dltc_tx_sdus1) {
		this.dltc_tx_sdus1= dltc_tx_sdus1;
	}


	public void setDLTCTxBytes1(int dltc_tx_bytes1) {
		this.dltc_tx_bytes1= dltc_tx_bytes1;
	}

	public void setDLTCReTxSdus1(int dltc_re_tx_sdus1) {
		this.dltc_re_tx_sdus1= dltc_re_tx_sdus1;
	}

	public void setDLTCReTxBytes1(int dltc_re_tx_bytes1) {
		this.dltc_re_tx_bytes1= dltc_re_tx_bytes1;
	}

	public void setDLTCid2(int dltc_id2) {
		this.dltc_id2= dltc_id2;
	}


	public void setDLTCTxSdus2(int dltc_tx_sdus2) {
		this.dltc_tx_sdus2= dltc_tx_sdus2;
	}


	public void setDLTCTxBytes2(int dltc_tx_bytes2) {
		this.dltc_tx_bytes2= dltc_tx_bytes2;
	}

	public void setDLTCReTxSdus2(int dltc_re_tx_sdus2) {
		this.dltc_re_tx_sdus2= dltc_re_tx_sdus2;
	}

	public void setDLTCReTxBytes2(int dltc_re_tx_bytes2) {
		this.dltc_re_tx_bytes2= dltc_re_tx_bytes2;
	}

	public void setDLTCid3(int dltc_id3) {
		this.dltc_id3= dltc_id3;
	}


	public void setDLTCTxSdus3(int dltc_tx_sdus3) {
		this.dltc_tx_sdus3= dltc_tx_sdus3;
	}


	public void setDLTCTxBytes3(int dltc_tx_bytes3) {
		this.dltc_tx_bytes3= dltc_tx_bytes3;
	}

	public void setDLTCReTxSdus3(int dltc_re_tx_sdus3) {
		this.dltc_re_tx_sdus3= dltc_re_tx_sdus3;
	}

	public void setDLTCReTxBytes3(int dltc_re_tx_bytes3) {
		this.dltc_re_tx_bytes3= dltc_re_tx_bytes3;
	}

	/**
	 * Setting the ultc count leaves the ultc slot fields unchanged.
	 */
	public void setNumULTCid(int num_ultc_id) {
		this.num_ultc_id= num_ultc_id;
	}

	/**
	 * The ultc slot setters come in groups of three per suffix, matching the three fields of each
	 * slot.
	 */
	public void setULTCid0(int ultc_id0) {
		this.ultc_id0= ultc_id0;
	}


	public void setULTCRxSdus0(int ultc_rx_sdus0) {
		this.ultc_rx_sdus0= ultc_rx_sdus0;
	}

	public void setULTCRxBytes0(int ultc_rx_bytes0) {
		this.ultc_rx_bytes0= ultc_rx_bytes0;
	}

	public void setULTCid1(int ultc_id1) {
		this.ultc_id1= ultc_id1;
	}


	public void setULTCRxSdus1(int ultc_rx_sdus1) {
		this.ultc_rx_sdus1= ultc_rx_sdus1;
	}

	public void setULTCRxBytes1(int ultc_rx_bytes1) {
		this.ultc_rx_bytes1= ultc_rx_bytes1;
	}

	public void setULTCid2(int ultc_id2) {
		this.ultc_id2= ultc_id2;
	}


	public void setULTCRxSdus2(int ultc_rx_sdus2) {
		this.ultc_rx_sdus2= ultc_rx_sdus2;
	}

	public void setULTCRxBytes2(int ultc_rx_bytes2) {
		this.ultc_rx_bytes2= ultc_rx_bytes2;
	}

	public void setULTCid3(int ultc_id3) {
		this.ultc_id3= ultc_id3;
	}


	public void setULTCRxSdus3(int ultc_rx_sdus3) {
		this.ultc_rx_sdus3= ultc_rx_sdus3;
	}

	public void setULTCRxBytes3(int ultc_rx_bytes3) {
		this.ultc_rx_bytes3= ultc_rx_bytes3;
	}

	

	/**
	 * The getters return the stored fields directly; a String getter may return null if null was
	 * stored.
	 */
	public String getMsn() {
		return msn;
	}
	
	public String getNeName() {
		return ne_name;
	}
	
	public String getNeDn() {
		return ne_dn;
	}
	
	public String getEventTime() {
		return event_time;
	}



	/**
	 * The int getters return -1 for any field still at the no-arg constructor's default, so
	 * callers should test for -1 before using the value as a count.
	 */
	public int getDLTxSdus() {
		return dl_tx_sdus;
	}

	public int getDLTxBytes() {
		return dl_tx_bytes;
	}

	public int getDLReTxSdus() {
		return dl_re_tx_sdus;
	}

	public int getDLReTxBytes() {
		return dl_re_tx_bytes;
	}

	public int getULRxSdus() {
		return ul_rx_sdus;
	}

	public int getULRxBytes() {
		return ul_rx_bytes;
	}

	/**
	 * The value returned here is only the stored count; it does not count how many dltc slots hold
	 * values other than -1.
	 */
	public int getNumDLTCid() {
		return num_dltc_id;
	}

	public int getDLTCid0() {
		return dltc_id0;
	}

	public int getDLTCTxSdus0() {
		return dltc_tx_sdus0;
	}

	public int getDLTCTxBytes0() {
		return dltc_tx_bytes0;
	}

	public int getDLTCReTxSdus0() {
		return dltc_re_tx_sdus0;
	}

	public int getDLTCReTxBytes0() {
		return dltc_re_tx_bytes0;
	}

	public int getDLTCid1() {
		return dltc_id1;
	}

	public int getDLTCTxSdus1() {
		return dltc_tx_sdus1;
	}

	public int getDLTCTxBytes1() {
		return dltc_tx_bytes1;
	}

	public int getDLTCReTxSdus1() {
		return dltc_re_tx_sdus1;
	}

	public int getDLTCReTxBytes1() {
		return dltc_re_tx_bytes1;
	}

	public int getDLTCid2() {
		return dltc_id2;
	}

	public int getDLTCTxSdus2() {
		return dltc_tx_sdus2;
	}

	public int getDLTCTxBytes2() {
		return dltc_tx_bytes2;
	}

	public int getDLTCReTxSdus2() {
		return dltc_re_tx_sdus2;
	}

	public int getDLTCReTxBytes2() {
		return dltc_re_tx_bytes2;
	}

	public int getDLTCid3() {
		return dltc_id3;
	}

	public int getDLTCTxSdus3() {
		return dltc_tx_sdus3;
	}

	public int getDLTCTxBytes3() {
		return dltc_tx_bytes3;
	}

	public int getDLTCReTxSdus3() {
		return dltc_re_tx_sdus3;
	}

	public int getDLTCReTxBytes3() {
		return dltc_re_tx_bytes3;
	}

	/**
	 * The same applies to the ultc count: it is what was stored, not a count of filled slots.
	 */
	public int getNumULTCid() {
		return num_ultc_id;
	}

	public int getULTCid0() {
		return ultc_id0;
	}

	public int getULTCRxSdus0() {
		return ultc_rx_sdus0;
	}

	public int getULTCRxBytes0() {
		return ultc_rx_bytes0;
	}

	public int getULTCid1() {
		return ultc_id1;
	}

	public int getULTCRxSdus1() {
		return ultc_rx_sdus1;
	}

	public int getULTCRxBytes1() {
		return ultc_rx_bytes1;
	}

	public int getULTCid2() {
		return ultc_id2;
	}

	public int getULTCRxSdus2() {
		return ultc_rx_sdus2;
	}

	public int getULTCRxBytes2() {
		return ultc_rx_bytes2;
	}

	public int getULTCid3() {
		return ultc_id3;
	}

	public int getULTCRxSdus3() {
		return ultc_rx_sdus3;
	}

	/**
	 * Last accessor, for the bytes field of ultc slot 3. Every field has one getter and one
	 * setter, named on the same stem.
	 */
	public int getULTCRxBytes3() {
		return ultc_rx_bytes3;
	}

}
