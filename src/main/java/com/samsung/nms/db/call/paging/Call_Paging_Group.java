/*
 * Carries one row of paging-group ids in six public fields, which callers can read and write
 * directly or through get/set pairs that store values unchecked.
 */
package com.samsung.nms.db.call.paging;

public class Call_Paging_Group {

	public int pgroup_id;	
	public int sub_pgroup_id;
	public String acr_id;
	public String smc_id;
	public String ras_id;
	public int fa_index;

	/**
	 * Every int field starts at -1 and every String at "N/A", so no field is null until a setter
	 * or a direct write stores one.
	 */
	public Call_Paging_Group(){
		pgroup_id=-1;
		sub_pgroup_id=-1;
		acr_id="N/A";
		smc_id="N/A";
		ras_id="N/A";
		fa_index=-1;

	}

	/**
	 * Stores each argument unchanged; nulls and negative ids are kept as given.
	 */
	public Call_Paging_Group(int _pg_id,int _sub_pg_id,String _acr_id,String _smc_id,String _ras_id,int _fa_index){
		pgroup_id=_pg_id;
		sub_pgroup_id=_sub_pg_id;
		acr_id=_acr_id;
		smc_id=_smc_id;
		ras_id=_ras_id;
		fa_index=_fa_index;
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

	public int getPgroup_id() {
		return pgroup_id;
	}

	public void setPgroup_id(int pgroup_id) {
		this.pgroup_id = pgroup_id;
	}

	/**
	 * This accessor pair is named SubPgroup_id, not after the sub_pgroup_id field.
	 */
	public int getSubPgroup_id() {
		return sub_pgroup_id;
	}


	public void setSubPgroup_id(int subPgroup_id) {
		this.sub_pgroup_id = subPgroup_id;
	}

	public String getRas_id() {
		return ras_id;
	}

	public void setRas_id(String ras_id) {
		this.ras_id = ras_id;
	}

	public String getSmc_id() {
		return smc_id;
	}

	public void setSmc_id(String smc_id) {
		this.smc_id = smc_id;
	}




}
