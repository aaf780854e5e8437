/*
 * Carries one row of pgroup_id, acr_id, smc_id, fa_index and pzone_id in public fields, with
 * unchecked get/set pairs; unlike Call_Paging_Second_Zone it has no ras_id.
 */
package com.samsung.nms.db.call.paging;

public class Call_Paging_Zone {


	public int pgroup_id;
	public String acr_id;
	public String smc_id;
	public int fa_index;
	public int pzone_id;
	
	/**
	 * Defaults are -1 for each int and "N/A" for each String.
	 */
	public Call_Paging_Zone(){
		pgroup_id=-1;
		acr_id="N/A";
		smc_id="N/A";
		fa_index=-1;
		pzone_id=-1;
	}
	
	/**
	 * pgroup_id is taken first and the zone id last, and each value is stored unchanged.
	 */
	public Call_Paging_Zone(int pgroup_id,String acrid,String smcid,int faindex, int zoneid){
		this.pgroup_id=pgroup_id;
		this.acr_id=acrid;
		this.smc_id=smcid;
		this.fa_index=faindex;
		this.pzone_id=zoneid;
	}
	
	public String getAcr_id() {
		return acr_id;
	}
	public void setAcr_id(String acr_id) {
		this.acr_id = acr_id;
	}
	public int getPgroup_id() {
		return pgroup_id;
	}
	public void setPgroup_id(int pgroup_id) {
		this.pgroup_id = pgroup_id;
	}
	public int getFa_index() {
		return fa_index;
	}
	public void setFa_index(int fa_index) {
		this.fa_index = fa_index;
	}
	public int getPzone_id() {
		return pzone_id;
	}
	public void setPzone_id(int pzone_id) {
		this.pzone_id = pzone_id;
	}

	public String getSmc_id() {
		return smc_id;
	}

	public void setSmc_id(String smc_id) {
		this.smc_id = smc_id;
	}


	
	
}
