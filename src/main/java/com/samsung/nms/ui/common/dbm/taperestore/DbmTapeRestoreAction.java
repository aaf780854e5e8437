/*
 * Serves the tape-backup restore screen as a Struts action that branches on the form's
 * command_type. Search counts and fetches a page of tape backup files, builds a three-column
 * table, and keeps it in the HTTP session under dbm_restore_result. Restore, Delete and Detail
 * then take one row of that stored table by the checked_row index and pass its directory and file
 * name to the Dbm calls. Restore may wrap the recovery in start and end messages sent over RMI,
 * and CloseSession drops the stored table. Every return is a forward named result, detail or
 * error, or null.
 */
package com.samsung.nms.ui.common.dbm.taperestore;

import com.samsung.nms.db.common.DbCommon;
import com.samsung.nms.db.common.DbProperty;
import com.samsung.nms.db.common.SQLResult;
import com.samsung.nms.db.gm.Dbm;
import com.samsung.nms.db.sm.Sm_T_OperationLog;
import com.samsung.nms.message.SessionBean;
import com.samsung.nms.protocol.rmi.RmiHelper;
import com.samsung.nms.ui.common.dbm.DbmError;
import com.samsung.nms.ui.common.dbm.DbmUtil;
import com.samsung.nms.ui.common.dbm.backup.DbmBackupResult;
import com.samsung.nms.ui.common.dbm.backup.DbmBackupTableDataAdaptor;
import com.samsung.nms.ui.common.dbm.backup.DbmRestoreDirectory;
import com.samsung.nms.ui.common.dbm.backup.DbmRestoreFile;

import java.util.Hashtable;
import java.util.Vector;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;
import javax.servlet.http.HttpSession;

import org.apache.commons.beanutils.PropertyUtils;
import org.apache.struts.action.Action;
import org.apache.struts.action.ActionForm;
import org.apache.struts.action.ActionForward;
import org.apache.struts.action.ActionMapping;
import org.apache.struts.action.DynaActionForm;

public class DbmTapeRestoreAction extends Action {
	/**
	 * When true, the branches print their inputs and query results to standard output.
	 */
	boolean debug = true;
	
	/**
	 * Any exception thrown inside the outer try is caught at the end and turned into the error
	 * forward. So bad form values, a missing session table or an out-of-range row index all end
	 * there instead of propagating to Struts.
	 */
	public ActionForward execute(ActionMapping mapping, ActionForm form,
									HttpServletRequest request, HttpServletResponse response) throws Exception {
		HttpSession session = request.getSession();
		String input = "";
		
		try {
			/*
			 *	Parameters
			 */
			String command_type = (String) PropertyUtils.getSimpleProperty(form, "command_type");
			// A non-numeric type value throws NumberFormatException here, which leads to the error
			// forward.
			int type = Integer.parseInt((String) PropertyUtils.getSimpleProperty(form, "type"));
			String pageNo = (String) (((DynaActionForm) form).get("page_no"));		
			// An empty page number defaults to the first page, so "" becomes "1". A null page_no
			// would throw instead.
			pageNo = pageNo.equals("") ? "1" : pageNo;
			String fileLocation[] = null;
			
			// Picks the backup directories for the type: 0 gives entire, 1 gives table and -3
			// gives group, each in manual then auto. Any other value gives all six directories.
			if( type == 0 )
			{
				fileLocation = new String[2];
				fileLocation[0] = "/db/oracle/backup/manual/entire";
				fileLocation[1] = "/db/oracle/backup/auto/entire";
			}
			else if( type == 1 )
			{
				fileLocation = new String[2];
				fileLocation[0] = "/db/oracle/backup/manual/table";
				fileLocation[1] = "/db/oracle/backup/auto/table";
			}
			else if( type == -3 )
			{
				fileLocation = new String[2];
				fileLocation[0] = "/db/oracle/backup/manual/group";
				fileLocation[1] = "/db/oracle/backup/auto/group";
			}
			else
			{
				fileLocation = new String[6];
				fileLocation[0] = "/db/oracle/backup/manual/entire";
				fileLocation[1] = "/db/oracle/backup/manual/group";
				fileLocation[2] = "/db/oracle/backup/manual/table";
				fileLocation[3] = "/db/oracle/backup/auto/entire";
				fileLocation[4] = "/db/oracle/backup/auto/group";
				fileLocation[5] = "/db/oracle/backup/auto/table";
			}
						
			if(debug) {
				System.out.println("");
				System.out.println("********************************************");
				System.out.println("[dbmTapeRestore] command_type : " + command_type );
				System.out.println("[dbmTapeRestore] type         : " + type );
				System.out.println("[dbmTapeRestore] page_no      : " + pageNo );
				String debugFileLoc = "";
				for(int i=0 ; i<fileLocation.length ; i++ )
				{					
					debugFileLoc += "[" + fileLocation[i] + "] ";
				}
				System.out.println("[dbmRestore] fileLocation : " + debugFileLoc );
				System.out.println("********************************************");
				System.out.println("");
			}
	
			/*
			 *	Common
			 */
			String logCmdFile;
			SQLResult sqlResult = null;
			// These are static fields of DbCommon, so setting them affects every later database
			// call in the same JVM, not only this request.
			DbCommon._DB_DEBUG_ = 1;
			DbCommon._DB_TRACE_ = 1;
			
			String login_id = "";
			int privilege = -1;

			try {
				// The SessionBean is stored under the session's own id. If it is absent, the cast
				// or the method call throws, and the catch below reports a closed session.
				login_id = ((SessionBean) session.getAttribute(String.valueOf(session.getId()))).getUserId();
				privilege = ((SessionBean) session.getAttribute(String.valueOf(session.getId()))).getPrivilege();
			} catch(Exception e) {
				request.setAttribute(DbmError.ERROR_KEY, new
				DbmError(DbmError.SESSION, "Login session is closed. Try to login again..."));
				return mapping.findForward("error");
			}

			new Sm_T_OperationLog();
			
			/*
			 * 	Search
			 */
			System.out.println("Search - before");
			if( command_type.equals("Search") )
			{
				System.out.println("Search - inside");
				int totalQueryResultNumber = 0;

				// If the count query fails, totalQueryResultNumber stays 0, but the page query
				// still runs.
				sqlResult = Dbm.getGmDbTapeBackupFilesListCount();
				
				if(sqlResult.result == DbCommon.DB_SUCC) {
					totalQueryResultNumber = sqlResult.FRV_int;
					System.out.println("");
					System.out.println("********************************************");
					System.out.println("[dbmTapeRestore]  totalQueryResultNumber  = " +totalQueryResultNumber);
					System.out.println("********************************************");
					System.out.println("");
				}
				
				// Ten rows per page. The other branches repeat this value as linePerPage.
				int row_count_per_page = 10;
				
				// new Integer(pageNo) parses the string, so a non-numeric page number throws and
				// goes to the error forward.
				sqlResult = Dbm.getGmDbTapeBackupFilesList(new Integer(pageNo), row_count_per_page );

				// normal result
				if(sqlResult.result == DbCommon.DB_SUCC) {
					if(debug) {
						System.out.println("");
						System.out.println("********************************************");
						System.out.println("[dbmTapeRestore]Dbm.getGmDbTapeBackupFilesList()");
						System.out.println(sqlResult.FRV_hash);
						System.out.println("********************************************");
						System.out.println("");
					}

					DbmBackupTableDataAdaptor tableDataAdaptor = new DbmBackupTableDataAdaptor();

					// Set column header
					Vector columnHeader = new Vector();
					columnHeader.addElement(DbmUtil.getStrResource("DbmResources", "letter.file_location"));
					columnHeader.addElement(DbmUtil.getStrResource("DbmResources", "letter.file_name"));
					columnHeader.addElement(DbmUtil.getStrResource("DbmResources", "letter.file_datetime"));
					tableDataAdaptor.setColumnHeader(columnHeader);
					
					// Set data
					Vector v_Location = (Vector) sqlResult.FRV_hash.get("FILE_LOCATION");
					Vector v_Name = (Vector) sqlResult.FRV_hash.get("FILE_NAME");
					Vector v_Time = (Vector) sqlResult.FRV_hash.get("FILE_DATETIME");
					int size = v_Location.size();

					Vector data = new Vector();
					for(int i=0; i < size; i++) {
						Vector columnData = new Vector();
						// Each row holds the location at index 0, the file name at index 1 and the
						// time at index 2. Restore, Delete and Detail depend on indexes 0 and 1.
						columnData.addElement(new DbmRestoreDirectory((String) v_Location.elementAt(i)));
						columnData.addElement(new DbmRestoreFile((String) v_Name.elementAt(i)));
						columnData.addElement(new DbmRestoreDirectory((String) v_Time.elementAt(i)));
						data.add(columnData);
					}
					tableDataAdaptor.setData(data);

					// Make DbmBackupResult object
					DbmBackupResult restoreResult = new DbmBackupResult(3);
					// The record count is the total across all pages, not the size of this page.
					// For example, 23 files give a count of 23 while data holds at most 10 rows.
					restoreResult.setRecordNum(totalQueryResultNumber);
					restoreResult.setResultObject(tableDataAdaptor);

					session.setAttribute("dbm_restore_result", restoreResult);		// kept for Restore, Delete and Detail
					return mapping.findForward("result");
				} else if(sqlResult.result == DbCommon.DB_NODATA) {
					// null result (there is no record)
					request.setAttribute("dbm_restore_result", new DbmBackupResult(3));
					return mapping.findForward("result");
				} else {
					// Database failures here use the plain "error message" and "error title"
					// attributes, not a DbmError object.
					request.setAttribute("error message", sqlResult.reason);
					request.setAttribute("error title", "DB Error");
					return mapping.findForward("error");
				}
			}

			/*
			 *	Restore & Delete
			 */
			else if( command_type.equals("Restore") || 
					 command_type.equals("Delete") ) 
			{
				// get checked row data
				logCmdFile = new String();
				// Depends on a previous successful Search in the same session. Without one,
				// restoreResult is null and the next line throws into the error forward.
				DbmBackupResult restoreResult = (DbmBackupResult) session.getAttribute("dbm_restore_result");
				DbmBackupTableDataAdaptor tableDataAdaptor = (DbmBackupTableDataAdaptor) restoreResult.getResultObject();
				Vector data = tableDataAdaptor.getData();
				
				if(debug) {
					System.out.println("");
					System.out.println("********************************************");
					System.out.println("[dbmTapeRestore] data       = " + data);
					System.out.println("********************************************");
					System.out.println("");
				}

				String checked_row_index = (String) PropertyUtils.getSimpleProperty(form, "checked_row" );
				System.out.println("checked rows - "+ checked_row_index);
				
				int currPage = Integer.parseInt(pageNo);
				int linePerPage = 10;
				System.out.println("currPage = " +currPage  +",     linePerPage = " +linePerPage);
				String location = "";
				String name = "";

				if( command_type.equals("Restore") || command_type.equals("Delete") )
				{
					// checked_row is a zero-based index into the rows saved by the last Search.
					// For example, "2" selects the third row, whose element 0 gives the directory
					// and element 1 the file name. A non-numeric or out-of-range index throws.
					location = ((DbmRestoreDirectory) ((Vector) data.elementAt(Integer.parseInt(checked_row_index))).elementAt(0)).getDirectory();
					name = ((DbmRestoreFile) ((Vector) data.elementAt(Integer.parseInt(checked_row_index))).elementAt(1)).getFile();
				}
				
				if(debug) {
					System.out.println("");
					System.out.println("********************************************");
					System.out.println("[dbmTapeRestore] login_id       = " + login_id);
					System.out.println("[dbmTapeRestore] file_location  = " + location);
					System.out.println("[dbmTapeRestore] file_name      = " + name);
					System.out.println("[dbmTapeRestore] currPage*      = " + currPage);		
					System.out.println("[dbmTapeRestore] linePerPage*   = " + linePerPage);
					System.out.println("********************************************");
					System.out.println("");
				}
				
				/*
				 *	Restore
				 */
				if( command_type.equals("Restore") )
				{
					System.out.println("[dbmRestore] Restore a file. ");
					logCmdFile = "RestoredFile=" + name;

					// notify that an online restore is starting
					Hashtable message = new Hashtable();
			    	// The RMI target is resolved from the "mf.gm" entry under the web
			    	// application's xml/common/ directory.
			    	String url = RmiHelper.findURL(request.getSession().getServletContext().getRealPath("/") + "xml/common/", "mf.gm");
					
					// The start message must go out before the recovery call so the receiver knows
					// a restore is under way.
					if( DbProperty.isOnlineRestore() )
					{			
						message.put("NE.TYPE", "nms");
						message.put("MSG.NAME", "start_db_restore");
						RmiHelper.send(url, message);
					}
					
					// The end message below is sent after this call whatever its result, so a
					// failed recovery still closes the start/end pair when online restore is on.
					sqlResult = Dbm.setGmDbTapeRecovery(login_id, location, name);
					
					if( DbProperty.isOnlineRestore() )
					{
						// notify that the online restore has finished
						message.put("NE.TYPE", "nms");
						message.put("MSG.NAME", "end_db_restore");
						RmiHelper.send(url, message);
					}
					if( DbProperty.isOnlineRestore() && (sqlResult.result == DbCommon.DB_SUCC) )
						input = "SET-RESTORE;\n" + logCmdFile + ";";
					else
						input = "CREATE-RESTORE-SCRIPT;\n" + logCmdFile + ";";
					
					if(sqlResult.result == DbCommon.DB_SUCC) {
						// Success returns a fresh DbmBackupResult with code 2 in the request. The
						// session table from Search is left untouched.
						request.setAttribute("dbm_restore_result", new DbmBackupResult(2));
						return mapping.findForward("result");
					} else {
						request.setAttribute(DbmError.ERROR_KEY, new DbmError(DbmError.ERROR, "Database fail [ Error Code : " + sqlResult.errcode + " ]"));
						return mapping.findForward("error");
					}
				}
				/*
				 *	Delete
				 */
				else if( command_type.equals("Delete") )
				{
					// The log text joins location and name directly, with no separator between
					// them.
					logCmdFile = "DeletedFile=" + location + name;
					
					System.out.println("[dbmRestore] Delete a file. ");
					// The directory and file name come from the same selected row as in Restore.
					sqlResult = Dbm.delGmDbBackupFile(login_id, location, name);

					if(sqlResult.result == DbCommon.DB_SUCC) {
						// Success is reported with result code 5 in the request scope.
						request.setAttribute("dbm_restore_result", new DbmBackupResult(5));
						return mapping.findForward("result");
					} else {
						request.setAttribute("error message", sqlResult.reason);
						request.setAttribute("error title", "DB Error");
						return mapping.findForward("error");
					}
					
				} 
					
				return null;
			}

			/*
			 *	Detail
			 */
			else if( command_type.equals("Detail") )
			{
				// Like Restore and Delete, this needs the table saved by a prior Search. A missing
				// table throws into the error forward.
				DbmBackupResult restoreResult = (DbmBackupResult) session.getAttribute("dbm_restore_result");
				DbmBackupTableDataAdaptor tableDataAdaptor = (DbmBackupTableDataAdaptor) restoreResult.getResultObject();
				Vector data = tableDataAdaptor.getData();
				
				if(debug) {
					System.out.println("");
					System.out.println("********************************************");
					System.out.println("[dbmTapeRestore] detail data       = " + data);
					System.out.println("********************************************");
					System.out.println("");
				}

				String checked_row_index = (String) PropertyUtils.getSimpleProperty(form, "checked_row" );
				
				int currPage = Integer.parseInt(pageNo);
				int linePerPage = 10;
				System.out.println("currPage = " +currPage  +",     linePerPage = " +linePerPage);
				
				// Selects the row the same way as Restore and Delete: checked_row indexes the
				// saved rows, element 0 is the directory and element 1 is the file name.
				String location = ((DbmRestoreDirectory) ((Vector) data.elementAt(Integer.parseInt(checked_row_index))).elementAt(0)).getDirectory();
				String name = ((DbmRestoreFile) ((Vector) data.elementAt(Integer.parseInt(checked_row_index))).elementAt(1)).getFile();
								
				if(debug) {
					System.out.println("");
					System.out.println("********************************************");
					System.out.println("[dbmRestore] currPage       = " + currPage );		
					System.out.println("[dbmRestore] linePerPage    = " + linePerPage );
					System.out.println("[dbmRestore] file_location  = " + location);
					System.out.println("[dbmRestore] file_name      = " + name);
					System.out.println("********************************************");
					System.out.println("");
				}

				// Lists the contents of the chosen backup file. Only its TABLE_NAME column is used
				// below.
				sqlResult = Dbm.getGmTBackupList(location, name);

				// normal result
				if(sqlResult.result == DbCommon.DB_SUCC) {
					if(debug) {
						System.out.println("");
						System.out.println("********************************************");
						System.out.println("[dbmTapeRestore]Dbm.getGmTBackupList()");
						System.out.println(sqlResult.FRV_hash);
						System.out.println("********************************************");
						System.out.println("");
					}

					Vector fileList = (Vector) sqlResult.FRV_hash.get("TABLE_NAME");
					
					// Packs the selected location, file name and table list into one map under the
					// LOCATION, FILE_NAME and FILE_LIST keys. This map becomes the result object
					// for the detail forward.
					Hashtable fileInfo = new Hashtable();
					fileInfo.put("LOCATION", location);
					fileInfo.put("FILE_NAME", name);
					fileInfo.put("FILE_LIST", fileList);
					
					DbmBackupResult detailResult = new DbmBackupResult(6);
					detailResult.setResultObject(fileInfo);
					request.setAttribute("dbm_restore_result", detailResult);
					return mapping.findForward("detail");
				} else if(sqlResult.result == DbCommon.DB_NODATA) {
				// null result (there is no result)
					request.setAttribute("dbm_restore_result", new DbmBackupResult(6));
					return mapping.findForward("detail");
				} else {
					request.setAttribute(DbmError.ERROR_KEY, new DbmError(DbmError.ERROR, "Database fail [ Error Code : " + sqlResult.errcode + " ]"));
					return mapping.findForward("error");
				}

			}
			/*
			 *	CloseSession
			 */
			else if( command_type.equals("CloseSession") )
			{
				// Discards the table kept since the last Search. After this, Restore, Delete and
				// Detail fail until a new Search runs.
				session.removeAttribute("dbm_restore_result");
				return null;
			}
		
			// Any command_type other than the four handled above ends here with no forward.
			return null;

		// error
		} catch (Exception ex) {
			// Gathers every exception from the try block into one DB Error page, with the message
			// prefixed by "[Tape Restore]".
			request.setAttribute("error message", "[Tape Restore]" + ex.getMessage() + " : " + ex.getStackTrace());
			request.setAttribute("error title", "DB Error");
			
			return mapping.findForward("error");
		}
	}
}
