/*
 * Carries one row of the ids acr_id, smc_id, ras_id, fa_index and second_pzone_id in public
 * fields, with get/set pairs that store values unchecked.
 */
package com.samsung.nms.db.call.paging;

public class Call_Paging_Second_Zone {



	public String acr_id;
	public String smc_id;
	public String ras_id;
	public int fa_index;	
	public int second_pzone_id;

	
	/**
	 * Uses the same defaults as the other paging classes: -1 for each int and "N/A" for each
	 * String.
	 */
	public Call_Paging_Second_Zone(){
		acr_id="N/A";
		smc_id="N/A";
		ras_id="N/A";
		fa_index=-1;
		second_pzone_id=-1;
	}
	
	/**
	 * The zone id comes last, after the three String ids and fa_index, and each argument is stored
	 * unchanged.
	 */
	public Call_Paging_Second_Zone(String acrid,String smcid, String rasid,int faindex, int zoneid){
		this.acr_id=acrid;
		this.smc_id=smcid;
		this.ras_id=rasid;
		this.fa_index=faindex;
		this.second_pzone_id=zoneid;
	}
	
	public String getAcr_id() {
		return acr_id;
	}
	public void setAcr_id(String acr_id) {
		this.acr_id = acr_id;
	}
	public int getFa_index() {
		return fa_index;
	}
	public void setFa_index(int fa_index) {
		this.fa_index = fa_index;
	}
	public String getRas_id() {
		return ras_id;
	}
	public void setRas_id(String ras_id) {
		this.ras_id = ras_id;
	}
	public int getSecond_pzone_id() {
		return second_pzone_id;
	}
	public void setSecond_pzone_id(int second_pzone_id) {
		this.second_pzone_id = second_pzone_id;
	}

	public String getSmc_id() {
		return smc_id;
	}

	public void setSmc_id(String smc_id) {
		this.smc_id = smc_id;
	}

	
	
	
}
