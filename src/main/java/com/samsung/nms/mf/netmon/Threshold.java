/*
 * Keeps alarm thresholds for one resource type on the local host in an in-memory list keyed by
 * resource name, backed by a database table. getDBThreshold fills the list from the table or, when
 * the read fails or finds no rows, falls back to built-in defaults and writes them. getThreshold
 * looks a name up and, for an unknown name, writes and caches a copy of the defaults under that
 * name. updateThreshold stamps host and type, writes the record and caches it. Call getDBThreshold
 * after construction, since init leaves the list empty.
 */
package com.samsung.nms.mf.netmon;

import com.samsung.nms.db.common.DbCommon;
import com.samsung.nms.db.common.SQLResult;
import com.samsung.nms.db.gm.DbGm;
import com.samsung.nms.db.gm.Gm_T_Threshold;
import com.samsung.nms.util.HostInfo;
import com.samsung.nms.util.LogUtil;

import java.util.Vector;

public class Threshold {

	int m_resourcetype 	= 0;
	Vector m_thrd 		= null;
	/**
	 * Built-in fallback record: 90/80/70/60 levels and 120 for both intervals, named "DEFAULT".
	 */
	Gm_T_Threshold def_thrd		= null;

	public Threshold(int resourcetype){
		m_resourcetype = resourcetype;
		init();


	}
	private void init(){
		def_thrd = new Gm_T_Threshold();
		def_thrd.host_name 			= HostInfo.getHostName();
		def_thrd.resource_type 		= m_resourcetype;
		def_thrd.resource_name 		= "DEFAULT";
		def_thrd.critical 			= 90;
		def_thrd.major 				= 80;
		def_thrd.minor 				= 70;
		def_thrd.warning 			= 60;
		def_thrd.switch_interval 	= 120;
		def_thrd.polling_interval 	= 120;
		m_thrd 						= new Vector();
	}

	public boolean updateThreshold(Gm_T_Threshold thrd){

		// Caller's host and type are overwritten on the passed object itself, so the stored record
		// always matches this instance.
		thrd.host_name 			= HostInfo.getHostName();
		thrd.resource_type 		= m_resourcetype;
		printThreshold(thrd);
		// A polling interval under 10, e.g. 5, is stored as -1 instead.
		if(thrd.polling_interval < 10){
			LogUtil.warning("[Threshold] [Polling Interval Invalid] ***************");
			thrd.polling_interval = -1;
		}

		SQLResult SQLR  = DbGm.setGmTThreshold(thrd);

		// The record is cached before the result is checked, so the list changes even when the
		// write fails.
		setThreshold(thrd);

		// Any result other than fail or no-data falls through and returns true.
		if(SQLR.result == DbCommon.DB_SUCC){
			if(LogUtil.isAllowInfo()){
				LogUtil.info("[Threshold] updateThreshold successful ***************");
			}
		}else if(SQLR.result == DbCommon.DB_FAIL){
			LogUtil.warning("[Threshold] updateThreshold DB Fail.");
			return false;
		}else if(SQLR.result == DbCommon.DB_NODATA){
			LogUtil.warning("[Threshold] updateThreshold NO DATA **************");
			return false;
		}


		return true;
	}

	public void getDBThreshold(String hostname,int resource){
		SQLResult SQLR  = DbGm.getGmTThreshold(hostname,resource);
		if(SQLR.result == DbCommon.DB_FAIL || SQLR.result == DbCommon.DB_NODATA){
			LogUtil.warning("[Threshold DB Fail :: " + hostname + "Type : " + resource);
			// The default record is also written to the database through updateThreshold.
			m_thrd.add(def_thrd);
			updateThreshold(def_thrd);

		}else{
			// A successful read replaces the whole list, dropping earlier cached entries.
			m_thrd = new Vector();
			Vector COLUMN_NAME 	= (Vector)SQLR.FRV_hash.get("COLUMN_NAME");
			Vector COLUMN_TYPE 	= (Vector)SQLR.FRV_hash.get("COLUMN_TYPE");
			Vector COLUMN_VALUE[] = new Vector[COLUMN_NAME.size()];

			for(int i=0; i<COLUMN_NAME.size(); i++) {
				COLUMN_VALUE[i] = (Vector)SQLR.FRV_hash.get((String)COLUMN_NAME.get(i));
			}

			// column 1 (resource type) is not read; the instance's own type is used instead
			for(int m=0; m<COLUMN_VALUE[0].size(); m++){
				// Column positions are assumed fixed: host, type, name, critical, major, minor,
				// warning, switch, polling; the row count comes from column 0.
				Gm_T_Threshold thrd = new Gm_T_Threshold();
				thrd.host_name				 		= (String)COLUMN_VALUE[0].get(m);
				thrd.resource_type				 	= m_resourcetype;
				thrd.resource_name				 	= (String)COLUMN_VALUE[2].get(m);
				thrd.critical				 		= (Integer)COLUMN_VALUE[3].get(m);
				thrd.major				 			= (Integer)COLUMN_VALUE[4].get(m);
				thrd.minor				 			= (Integer)COLUMN_VALUE[5].get(m);
				thrd.warning				 		= (Integer)COLUMN_VALUE[6].get(m);
				thrd.switch_interval	 			= (Integer)COLUMN_VALUE[7].get(m);
				thrd.polling_interval	 			= (Integer)COLUMN_VALUE[8].get(m);

				printThreshold(thrd);
				m_thrd.add(thrd);

			}
		}
	}

	public  Gm_T_Threshold getThreshold(){
		return getThreshold("DEFAULT");
	}
	public  Gm_T_Threshold getThreshold(String name){
		int index = findIndexOfThreshold(name);
		if(index != -1){
			return (Gm_T_Threshold)m_thrd.get(index);
		}
		else{
			// Copying keeps def_thrd from being renamed; the copy is written to the database and
			// cached, so the next lookup finds it.
			Gm_T_Threshold thrd = cloneGmTThreshold(def_thrd);
			thrd.resource_name = name;
			updateThreshold(thrd);

			return thrd;
		}

	}
	private Gm_T_Threshold cloneGmTThreshold(Gm_T_Threshold thrd){
		Gm_T_Threshold newThrd = new Gm_T_Threshold();
		newThrd.host_name			 		= thrd.host_name;
		newThrd.resource_type				 	= thrd.resource_type;
		newThrd.resource_name				 	= thrd.resource_name;
		newThrd.critical				 		= thrd.critical;
		newThrd.major				 			= thrd.major;
		newThrd.minor				 			= thrd.minor;
		newThrd.warning				 		= thrd.warning;
		newThrd.switch_interval	 			= thrd.switch_interval;
		newThrd.polling_interval	 			= thrd.polling_interval;

		return newThrd;
	}
	public void setPollingInterval(int time){
		// The cached object is returned by reference, so this changes the cached entry but writes
		// nothing to the database.
		getThreshold("DEFAULT").polling_interval = time;

	}
	public int getPollingInterval(){
		return getThreshold("DEFAULT").polling_interval;
	}

	private int findIndexOfThreshold(String name){
		for(int i=0; i<m_thrd.size(); i++){
			Gm_T_Threshold thrd = (Gm_T_Threshold) m_thrd.get(i);
			// Case-sensitive match; the first entry with that name wins.
			if(thrd.resource_name.equals(name)){
				return i;
			}
		}
		return -1;
	}

	public void setThreshold(Gm_T_Threshold thrd){

		// Replaces the entry with the same name, or appends when none exists.
		int index = findIndexOfThreshold(thrd.resource_name);
		if(index!=-1)
			m_thrd.set(index,thrd);
		else
			m_thrd.add(thrd);


	}

	public void printThreshold(Gm_T_Threshold thrd){
		if(LogUtil.isAllowInfo()){
			LogUtil.info("[THRESHOLD]"
							+ " ,host_name=" + thrd.host_name
							+ ",resource_type=" + thrd.resource_type
							+ ",resource_name=" + thrd.resource_name
							+ ",CRI= " + thrd.critical
							+ ",MAJ=" + thrd.major
							+ ",MIN=" + thrd.minor
							+ ",WARN=" + thrd.warning
							+ ",INT=" + thrd.polling_interval);
		}
	}

}
