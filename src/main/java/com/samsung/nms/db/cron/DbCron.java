/*
 * Helpers for a scheduled statistics job. They cover debug and trace logging gated by DbCommon
 * flags, a timestamp string, turning a JDBC ResultSet into column-keyed vectors inside an
 * SQLResult, and writing that SQLResult to a comma-separated file under ${nms.home}/var/pm. They
 * also load such a file with the sqlldr command. The flow these methods support is: setHashtable
 * fills SQLR.FRV_hash, createStatisticsDataFromPmTable reads the same keys back and returns the
 * file name, and insPmData loads and then deletes that file. Every method is static and the class
 * keeps no state besides its logger.
 */
package com.samsung.nms.db.cron;

import com.samsung.nms.db.common.DbCommon;
import com.samsung.nms.db.common.DbProperty;
import com.samsung.nms.db.common.SQLResult;

import java.io.File;
import java.io.FileWriter;
import java.io.IOException;
import java.sql.ResultSet;
import java.sql.ResultSetMetaData;
import java.sql.SQLException;
import java.text.DateFormatSymbols;
import java.util.Calendar;
import java.util.GregorianCalendar;
import java.util.Vector;
import java.util.logging.Logger;

public class DbCron {
	private static Logger log = Logger.getLogger("custom");

	public DbCron(){
	}

	/**
	 * Builds "[current time] year-month-day hour:minute:second" from the local clock. The
	 * zero-based Calendar month is shifted by one and nothing is zero-padded, so 9:07:03 comes out
	 * as 9:7:3. main relies on the single space before the time to cut out the day.
	 */
	public static String getFormalCurrentTime(){
		String compare_item = null;
		DateFormatSymbols dfms = new DateFormatSymbols();
		String[] weekdayTmp = dfms.getWeekdays();
		StringBuffer temp = new StringBuffer();

		GregorianCalendar today = new GregorianCalendar();
 		int month = today.get(Calendar.MONTH);
 		int day = today.get(Calendar.DAY_OF_MONTH);
 		int hour = today.get(Calendar.HOUR_OF_DAY);
 		int minute = today.get(Calendar.MINUTE);
 		int weekDay = today.get(Calendar.DAY_OF_WEEK);
 		String weekday = weekdayTmp[today.get(Calendar.DAY_OF_WEEK)];
 		int second = today.get(Calendar.SECOND);
 		int year = today.get(Calendar.YEAR);
 		temp.append("[current time] "+year+"-");
 		temp.append((month+1)+"-");
 		temp.append(day+" ");
 		temp.append(hour+":");
 		temp.append(minute+":");
 		temp.append(second);
 		compare_item = temp.toString();

		return compare_item;
	}

	/**
	 * Writes to both the logger and standard output, but only while DbCommon._DB_TRACE_ equals 1;
	 * any other value makes the call a no-op.
	 */
	public static void traceMsg(String msg){
		if(DbCommon._DB_TRACE_ == 1){
			log.info("TRACE: " + msg);
			System.out.println("Trace: " + msg);
		}
	}

	/**
	 * Logs only while DbCommon._DB_DEBUG_ equals 1.
	 */
	public static void debugMsg(String msg){
		if(DbCommon._DB_DEBUG_ == 1){
			log.info("DEBUG: " + msg);
		}
	}

	/**
	 * Reads every row of rset into SQLR.FRV_hash. The key "COLUMN_NAME" holds the column names,
	 * "COLUMN_TYPE" holds the Java type labels, and each column name maps to a Vector of that
	 * column's values in row order, so all value vectors have the same length. Sets SQLR.result to
	 * DB_FAIL for zero columns, DB_NODATA when no row is read and DB_SUCC otherwise. On a
	 * SQLException it sets the error details via DbCommon.sqlError. It reads rset to its end and
	 * does not close it.
	 */
	public static SQLResult setHashtable(ResultSet rset, SQLResult SQLR) {

		try {
			ResultSetMetaData rsmd = rset.getMetaData();
			Vector col_names = new Vector();
			Vector col_types_tmp = new Vector();
			Vector col_types = new Vector();
			Vector col_precision = new Vector();
			int db_count = 0;
			int numberOfColumns = rsmd.getColumnCount();
			// Names, type names and precisions are collected in parallel vectors that share index
			// i for column i+1.
			for(int i=0; i<numberOfColumns; i++) {
				col_names.add(rsmd.getColumnName(i+1));   // Column index starts from 1.
				col_types_tmp.add(rsmd.getColumnTypeName(i+1));
				col_precision.add(new Integer(rsmd.getPrecision(i+1)));
			}

			// A query with no columns fails before any row is read.
			if(col_names == null || col_names.size() == 0){
				SQLR.result = DbCommon.DB_FAIL;
				return SQLR;
			}
			if(col_types_tmp == null || col_types_tmp.size() == 0){
				SQLR.result = DbCommon.DB_FAIL;
				return SQLR;
			}
			if(col_names.size() != col_types_tmp.size() || rset == null) {
				SQLR.result = DbCommon.DB_FAIL;
				return SQLR;
			}
			// One value vector per column; each row appends exactly one value to every vector, in
			// column order.
			Vector [] col_values = new Vector[col_names.size()];

			for(int i=0; i<col_names.size(); i++){
				col_values[i] = new Vector();
			}

			while(rset.next()){
				for(int i=0; i<col_names.size(); i++){
					// CHAR, VARCHAR2 and DATE are read with getString and trimmed. SQL NULL
					// becomes an empty string, so the column vector still gains one entry for that
					// row.
					if( ((String)col_types_tmp.get(i)).equals("CHAR") || ((String)col_types_tmp.get(i)).equals("VARCHAR2") || ((String)col_types_tmp.get(i)).equals("DATE") ){
						// col_types gains one label per column per row, so after n rows it holds n
						// times the column count. Its first column-count entries line up with the
						// columns, which is how createStatisticsDataFromPmTable indexes it.
						col_types.add("String");
						if( rset.getString((String)col_names.get(i)) != null )
							col_values[i].add(new String(rset.getString((String)col_names.get(i)).trim()));
						else
							col_values[i].add(new String(""));
					}
					else if( ((String)col_types_tmp.get(i)).equals("NUMBER") ) {
						// Precision 0 (NUMBER with no declared precision) or a decimal scale skips
						// the Integer path.
						if( ((Integer)col_precision.get(i)).intValue() != 0 && ((Integer)col_precision.get(i)).intValue() <= 10 && rsmd.getScale(i+1) == 0 ){
							// digits <= 10 - Integer
							col_values[i].add(new Integer(rset.getInt(((String)col_names.get(i)).trim())));
							// For example NUMBER(10,0) lands here, NUMBER(12,0) goes on to the
							// Double/Long choice, and NUMBER(8,2) fails the scale test. getInt
							// yields 0 for SQL NULL, as JDBC specifies.
							col_types.add("Integer");
						}
						else{
							// A decimal scale, or a column name starting with a case-sensitive "P",
							// gives Double over Long.
							if( ((String)col_names.get(i)).substring(0,1).equals("P") || rsmd.getScale(i+1) != 0 ) {
								// PM values (column name starts with "P") - Double
								col_values[i].add(new Double(rset.getDouble(((String)col_names.get(i)).trim())));
								// So a NUMBER(12,0) column named P5 is stored as Double, as is a
								// NUMBER(8,2) column under any name.
								col_types.add("Double");
							}
							else {
								// Otherwise - Long
								col_values[i].add(new Long(rset.getLong(((String)col_names.get(i)).trim())));
								// A NUMBER(12,0) column named CNT ends up here, as does a NUMBER
								// with no declared precision and scale 0 whose name does not start
								// with P.
								col_types.add("Long");
							}
						}
					}
					else {
						// Any other type name is logged and read as a trimmed string, with an
						// empty string for SQL NULL, so the row stays aligned across columns.
						DbCommon.debugMsg("[error] Unknown DB column type");
						col_types.add("String");
						String unknownValue = rset.getString((String)col_names.get(i));
						col_values[i].add(unknownValue != null ? unknownValue.trim() : "");
					}
				}
				db_count++;
			}
			// db_count counts rows, not values. Zero rows leaves FRV_hash unchanged and reports
			// DB_NODATA rather than a failure.
			if(db_count <= 0){
				DbCommon.debugMsg("[success] no data found in ResultSet");
				SQLR.result = DbCommon.DB_NODATA;
			}else{
				SQLR.FRV_hash.put("COLUMN_NAME",col_names);
				SQLR.FRV_hash.put("COLUMN_TYPE", col_types);
				for( int i=0; i<col_names.size(); i++){
					// Column names double as hash keys, next to the two fixed keys.
					SQLR.FRV_hash.put((String)col_names.get(i), col_values[i]);
				}
				DbCommon.debugMsg("[success] making Hashtable");
				SQLR.result = DbCommon.DB_SUCC;
			}
		}
		catch (SQLException e) {
			DbCommon.debugMsg("[error] making Hashtable");
			// The partly read values are dropped, and SQLR carries the error code and reason
			// instead.
			SQLR = DbCommon.sqlError(e, SQLR);	// get error code and message
			DbCommon.printErrMsg(SQLR);
		}
		return SQLR;
	}

	/**
	 * Prints SQLR.errcode and SQLR.reason through debugMsg, so nothing appears unless _DB_DEBUG_
	 * is 1.
	 */
	public static void printErrMsg(SQLResult SQLR){

	   if(DbCommon._DB_DEBUG_ == 1)
	      DbCron.debugMsg("DEBUG: JDBC ERROR CODE      ->   "+SQLR.errcode+"\n"+
	                "DEBUG: JDBC ERROR MESSAGE   ->   "+ SQLR.reason);
	}

	/**
	 * Writes the statistics data held in SQLR to a text file in ${nms.home}/var/pm
	 * in csv format without header.
	 * @param table_type table type. 1:pm_t_base, 2:pm_t_hour, 3: pm_t_day
	 * @param SQLR SQLResult
	 * @return savedFileName name of created data file
	 * @throws IOException
	 */
	public static String createStatisticsDataFromPmTable(int table_type, SQLResult SQLR) throws IOException {
		// The file name carries year, Calendar's zero-based month, day and hour. At month index 2,
		// day 5, hour 14 the tail reads year-2-5-14.txt, and two calls in the same hour for the
		// same table type write to the same file.
		GregorianCalendar today = new GregorianCalendar();

		int month = today.get(Calendar.MONTH);
		int day = today.get(Calendar.DAY_OF_MONTH);
		int year = today.get(Calendar.YEAR);
		int hour = today.get(Calendar.HOUR_OF_DAY);

		StringBuffer file_name = new StringBuffer();
		String savedFileName = null;
		File file = null;
		FileWriter fw = null;

		// A table_type other than 1, 2 or 3 adds no prefix, so the name starts with the year.
		switch( table_type ) {
			case 1:
				file_name.append("pm_t_base_statistics_");
				break;
			case 2:
				file_name.append("pm_t_hour_statistics_");
				break;
			case 3:
				file_name.append("pm_t_day_statistics_");
				break;
		}

		file_name.append(year+"-");
		file_name.append(month+"-");
		file_name.append(day+"-");
		file_name.append(hour);
		file_name.append(".txt");
		// If nms.home is unset, string concatenation makes the directory begin with "null".
		String loc = System.getProperty("nms.home");
		String file_separator = System.getProperty("file.separator");
		String file_loc = loc+file_separator+"var"+file_separator+"pm";
		DbCommon.debugMsg("file_location -> " + file_loc);
		DbCommon.debugMsg("file_name -> " + file_name.toString());

		try{
			file = new File(file_loc, file_name.toString());
			// FileWriter creates or truncates the file before SQLR.result is checked.
			fw = new FileWriter(file);

			if( SQLR.result == DbCommon.DB_NODATA ){
				DbCommon.debugMsg("There are none data. The text file will not be created.");
			}else if( SQLR.result == DbCommon.DB_SUCC ){
				Vector columnName = null;
				Vector columnTypes = null;
				Vector [] columnValues = null;

				columnName = (Vector)SQLR.FRV_hash.get("COLUMN_NAME");
				columnTypes = (Vector)SQLR.FRV_hash.get("COLUMN_TYPE");
				// The value vectors are fetched by column name, the same keys setHashtable wrote.
				columnValues = new Vector[columnName.size()];
				StringBuffer write_value = new StringBuffer();
				for( int i=0; i<columnName.size(); i++ ){
					columnValues[i] = (Vector)SQLR.FRV_hash.get((String)columnName.get(i));
				}

				// The row count comes from the first column's vector, since setHashtable gives
				// every column the same length.
				for( int i=0; i<columnValues[0].size(); i++ ){
					write_value.delete(0, write_value.length());
					for( int j=0; j<columnName.size(); j++ ){
						if( (String)columnTypes.get(j) == "Integer" )
							write_value.append((Integer)columnValues[j].get(i));
						else if( (String)columnTypes.get(j) == "Long" )
							write_value.append((Long)columnValues[j].get(i));
						else if( (String)columnTypes.get(j) == "Double" )
							write_value.append((Double)columnValues[j].get(i));
						else
							write_value.append((String)columnValues[j].get(i));

						// Cells are joined with commas and each row ends with a newline; no header
						// is written.
						if( j < (columnName.size()-1) ){
							write_value.append(",");
						}else{
							write_value.append("\n");
						}
					}
					fw.write(write_value.toString());
				}
				fw.close();
			}else{
				DbCommon.debugMsg("DB Failed");
			}
			DbCommon.debugMsg("======== creation of a text data file is succeeded ==========");
			// Only the bare file name is returned, which is the form insPmData takes as
			// data_file_name. It is returned whatever SQLR.result was, once the file has been
			// opened.
			savedFileName = file_name.toString();
		}catch(Exception e){
			DbCommon.debugMsg("InterruptedException e = " + e);
			// Any failure, including a missing directory, is rethrown as an IOException carrying
			// the cause's text.
			throw new IOException(e.toString());
		}finally{
			if( fw != null )
				fw.close();
		}

		return savedFileName;
	}

	/**
	 * Insert statistics data to pm_t_hour, pm_t_day, pm_t_month using SQLLDR.
	 * @param control_file_type 1: pm_t_hour, 2: pm_t_day, 3: pm_t_month
	 * @param data_file_name data file name which is inserted into table
	 * @throws IOException
	 */
	public static void insPmData(int control_file_type, String data_file_name) throws IOException {
		DbCommon.traceMsg("TRACE: void insPmTBase(int, String, String, String, int)");
		SQLResult SQLR = new SQLResult();

		Runtime rtime = Runtime.getRuntime();
		Process p = null;

		StringBuffer executionItem = new StringBuffer();
		String control_file_loc = null;
		String data_file_loc = null;
		String control_file_name = null;
		String user = null;
		String passwd = null;
		String control_file_full_name = null;
		String data_file_full_name = null;
		String log_file_name = null;

		String loc = System.getProperty("nms.home");
		String file_separator = System.getProperty("file.separator");

		// Entries 1 and 2 of the default connection info are used as user and password.
		String [] connection_info = DbProperty.getDefaultSingleConnectionInfo();
		user = connection_info[1];
		passwd = connection_info[2];
		DbCommon.debugMsg("user -> " + user);
		DbCommon.debugMsg("passwd -> ****");

		control_file_loc = loc+file_separator+"var"+file_separator+"pm"+file_separator;
		data_file_loc = loc+file_separator+"var"+file_separator+"pm"+file_separator;
		DbCommon.debugMsg("control file location -> " + control_file_loc);
		DbCommon.debugMsg("data file location -> " + data_file_loc);

		// control_file_type picks the control file. Any other value leaves control_file_name null,
		// so the path ends in null.ctl.
		if( control_file_type == 1 ){
			control_file_name = "pm_t_hour";
		}else if( control_file_type == 2 ){
			control_file_name = "pm_t_day";
		}else if( control_file_type == 3 ){
			control_file_name = "pm_t_month";
		}

		String origin_control_file = control_file_loc+control_file_name+".ctl";

		control_file_full_name = origin_control_file;
		data_file_full_name = data_file_loc+data_file_name;

		DbCommon.debugMsg("control file full name -> " + control_file_full_name);
		DbCommon.debugMsg("data file full_name -> " + data_file_full_name);

		// Resulting command: sqlldr user/password control=<path> data=<path> direct=true.
		executionItem.delete(0, executionItem.length());
		executionItem.append("sqlldr ");
		executionItem.append(user);
		executionItem.append("/");
		executionItem.append(passwd);
		executionItem.append(" control=");
		executionItem.append(control_file_full_name);
		executionItem.append(" data=");
		executionItem.append(data_file_full_name);
		executionItem.append(" direct=true ");

		// the password is masked in the logged command line
		DbCommon.debugMsg("execution -> " + executionItem.toString().replace(user + "/" + passwd, user + "/****"));

		try{
			// The command is split on whitespace, so no path or credential may contain spaces. The
			// loader's console output is discarded, so a full pipe cannot block it.
			p = new ProcessBuilder(executionItem.toString().trim().split("\\s+")).redirectErrorStream(true)
					.redirectOutput(ProcessBuilder.Redirect.DISCARD).start();
			// Closing the child's stdin straight away gives it end of input if it tries to read.
			p.getOutputStream().close();
			p.waitFor();
			// Exit code 0 counts as success; any other code takes the failure branch.
			if(p.exitValue()==0){
				DbCommon.debugMsg("Execution is OK");
				SQLR.result = DbCommon.DB_SUCC;
				// The last four characters, the .txt extension, are cut, so name.txt gives a log
				// called name.log.
				log_file_name = data_file_name.substring(0, data_file_name.length()-4);

				// mv looks for <control name>.log in the working directory and moves it next to
				// the data file under the data file's name.
				p = rtime.exec("mv "+control_file_name+".log "
						+data_file_loc+log_file_name+".log" );
				p.waitFor();
				DbCommon.debugMsg("log file is moved in " + data_file_loc+"." );

				// The data file is removed after the load on both branches.
				p = rtime.exec("rm " + data_file_full_name );
				p.waitFor();
				DbCommon.debugMsg("data file is deleted." );
			} else {
				DbCommon.debugMsg("Execution is NOT OK");
				SQLR.result = DbCommon.DB_FAIL;

				log_file_name = data_file_name.substring(0, data_file_name.length()-4);

				p = rtime.exec("mv "+control_file_name+".log "
						+data_file_loc+log_file_name+".log" );
				p.waitFor();
				DbCommon.debugMsg("log file is moved in " + data_file_loc+"." );

				// On failure the <control name>.bad file is moved the same way, under the data
				// file's name.
				p = rtime.exec("mv "+control_file_name+".bad "
						+data_file_loc+log_file_name+".bad" );
				p.waitFor();
				DbCommon.debugMsg("bad file is moved in " +control_file_loc+"." );

				p = rtime.exec("rm " + data_file_full_name );
				p.waitFor();
				DbCommon.debugMsg("data file is deleted." );
			}
		}catch(Exception e) {
			// Exceptions are only logged, so callers never see a failure from this method.
			DbCommon.debugMsg(e.toString());
		}
	}

	public static String getProjectName(){
		String project_name = null;
		project_name = DbProperty.getProjectName();

		return project_name;
	}

	/**
	 * Turns on debug and trace output, then prints the time and the day cut from it. The day is
	 * the text between the last '-' and the last space, e.g. 5 from "...-3-5 9:7:3".
	 */
	public static void main(String arg[]){
		DbCommon._DB_DEBUG_ = 1;
		DbCommon._DB_TRACE_ = 1;
		DbCron.debugMsg( DbCron.getFormalCurrentTime() );

		String tmp = DbCron.getFormalCurrentTime();
		DbCron.debugMsg("day -> " + tmp.substring(tmp.lastIndexOf('-') + 1, tmp.lastIndexOf(' ')));
	}
}
