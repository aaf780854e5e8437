/*
 * Builds the whole database schema for the project named in the configuration. main requires the
 * system id to be "root", opens a connection in single-connection mode, creates every table and
 * then disconnects. createDbSchema always creates the common tables first, then the CM and PM
 * tables for the chosen project, then the FM, SM and GM tables. PROJECT_NAME is shared static
 * state: setProjectName fills it, and main reads it.
 */
package com.samsung.nms.db.db_schema;

import com.samsung.nms.db.common.DbCommon;
import com.samsung.nms.db.common.DbProperty;
import com.samsung.nms.db.common.SQLResult;
import com.samsung.nms.db.common.SingleConnection;
import com.samsung.nms.db.cron.DbRepositPeriod;

import java.io.IOException;

public class CreateDbSchema {

	/**
	 * This is its only use in the code shown: it is passed unchanged to
	 * CommonTables.createCommonTables.
	 */
	public static final int _MAX_LEVEL1_ID = 9999;
	public static final String SS = "SS";
	public static final String BSM = "BSM";
	public static final String TOMS = "TOMS";
	public static final String WSM = "WSM";
	public static final String IAD = "IAD";
	public static final String CABLE = "CABLE";
	public static final String OSM = "OSM";
	public static final String EPON = "EPON";

	// project whose schema is created
	private static String PROJECT_NAME = null;
	/**
	 * project must be non-null, because equals is called on it. Each name is compared exactly and
	 * case-sensitively. BSM, TOMS, WSM, IAD and any name not matched below get no project tables,
	 * only the common, FM, SM and GM ones.
	 */
	public static void createDbSchema(String project) {

		// /////////////////////////////////////////////////////////
		// create common tables
		// /////////////////////////////////////////////////////////
		CommonTables.createCommonTables(_MAX_LEVEL1_ID);

		// /////////////////////////////////////////////////////////
		// create project specific tables
		// /////////////////////////////////////////////////////////
		if (project.equals(SS)) {
			CMTablesSS.createCmTables();
			// PMTables.createPmTables runs for every project that has a branch here, after that
			// project's CM tables. The CABLE and OSM branches then add their own PM tables.
			PMTables.createPmTables();
			CPMTables.createCPmTables();
		} else if (project.equals(CABLE)) {
			CMTablesCable.createCmTables();
			PMTables.createPmTables();
			PMTablesCable.createPmTables();
		} else if (project.equals(OSM)) {
			CMTablesOSM.createCmTables();
			PMTables.createPmTables();
			PMControlTablesOSM.createPmControlOSMTables();
		} else if (project.equals(EPON)) {
			CMTablesEpon.createCmTables();
			PMTables.createPmTables();
		}

		// /////////////////////////////////////////////////////////
		// create common tables
		// /////////////////////////////////////////////////////////
		FMTables.createFmTables();

		// /////////////////////////////////////////////////////////
		// create SM and GM tables
		// /////////////////////////////////////////////////////////
		SMTables.createSmTables();
		GMTables.createGmTables();
	}

	public static void main(String args[]) {
		// This must run before createDbSchema is called at the end of main. PROJECT_NAME starts as
		// null and is read nowhere else.
		setProjectName();

		String system_id = null;
		try {
			system_id = DbRepositPeriod.getSystemID();
			DbCommon.debugMsg("SystemID => " + system_id);
		} catch (IOException ie) {
			DbCommon.debugMsg(ie.toString());
		}
		// If getSystemID throws, system_id stays null and fails this test as well. The process
		// then exits with status 0 without touching the database.
		if(!"root".equals(system_id)) {
			System.out.println("System id is not root.");
			System.out.println("Root privilage is required.");
			System.exit(0);  //normal
			return;
		} else {
			System.out.println("System id is root.");
		}

		// /////////////////////////////////////////////////////////
		// create table
		// /////////////////////////////////////////////////////////
		SQLResult SQLR = new SQLResult();
		// One connection is opened here for the whole run. The table creators pick it up through
		// SingleConnection.getConnection, and disconnectDb below releases it after the last table.
		SQLR = DbCommon.doConnection(DbCommon.SINGLE_CONNECTION);

		System.out.println("Processing creation of DB schema.");
		createDbSchema(PROJECT_NAME);
		System.out.println("Complete processing creation of DB schema.");

		SQLR = SingleConnection.disconnectDb();
	}

	public static void setProjectName() {
		PROJECT_NAME = DbProperty.getProjectName();
	}

	public static String getProjectName() {
		return PROJECT_NAME;
	}

}
