/*
 * Serves the backup-restore screen as a Struts action: it picks a set of backup directories from
 * the requested backup type and the OS type, then branches on command_type. Search counts and
 * pages the backup files in those directories through Dbm, turns one page into table rows and
 * caches that page in the session under "dbm_restore_result". Restore, Delete and Detail read that
 * cached page and select rows by the indexes in checked_row, so a Search must have succeeded
 * earlier in the same session. Restore can wrap the recovery in start and end RMI messages, and
 * Restore and Delete write audit entries through WebLogWriter. Any exception ends in the error
 * forward with a failed audit entry.
 */
package com.samsung.nms.ui.common.dbm.backup;

import com.samsung.nms.db.common.DbCommon;
import com.samsung.nms.db.common.DbProperty;
import com.samsung.nms.db.common.SQLResult;
import com.samsung.nms.db.gm.Dbm;
import com.samsung.nms.message.SessionBean;
import com.samsung.nms.protocol.rmi.RmiHelper;
import com.samsung.nms.ui.common.dbm.DbmError;
import com.samsung.nms.ui.common.dbm.DbmUtil;
import com.samsung.nms.ui.common.util.WebLogWriter;

import java.util.Hashtable;
import java.util.Locale;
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

/**
 * Keeps no per-request state in fields; every call works only on locals, the form, the request and
 * the session.
 */
public class DbmRestoreAction extends Action
{
    /**
     * Controls the banner-style System.out traces; a few trace lines (the total count in Search,
     * the checked-row and page lines) print whatever its value.
     */
    boolean debug = true;

    /**
     * Returns the "result", "error" or "detail" forward, or null after CloseSession or for an
     * unknown command. The form must supply command_type, type and page_no, plus checked_row for
     * the row-based commands.
     */
    public ActionForward execute(ActionMapping mapping, ActionForm form,
            HttpServletRequest request, HttpServletResponse response)
            throws Exception
    {
        String command_type;
        int type;
        String[] fileLocation;
        String page_no;
        
        // The session carries the user's SessionBean, keyed by the session id, and the cached page
        // of backup files.
        HttpSession session = request.getSession();
        // Stays empty; it is passed as the parameter argument of every audit entry.
        String parameter = "";
        // Holds the audit command text; it is empty unless a success branch or the catch block
        // sets it.
        String input 		= "";
        
        try
        {
            command_type = (String) PropertyUtils.getSimpleProperty(form, "command_type");
            // A non-numeric type throws NumberFormatException, which the outer catch turns into
            // the error forward.
            type = Integer.parseInt((String)PropertyUtils.getSimpleProperty(form, "type"));
            
            // The form must be a DynaActionForm, or the cast throws and the outer catch handles
            // it.
            page_no = (String)((DynaActionForm)form).get("page_no");
    
            String[] connection_info = DbProperty.getDefaultSingleConnectionInfo();            
           
            String dbname   = connection_info[3];
            String port     = connection_info[4];
            // Fixed directory segment shared by every backup path below, e.g. "/db/" + segment +
            // "/backup/manual/entire".
            String dblocation = "oracle";
            
            // Only an exact, case-sensitive "solaris" adds the tape directories; a null OS type
            // would throw in equals below and reach the catch.
            String os_type = DbProperty.getOsType();
            if(debug)
            {
                System.out.println("");
                System.out.println("********************************************");
                System.out.println("[dbmRestore] dblocation : " + dblocation);
                System.out.println("********************************************");
                System.out.println("");
            }
    
    
            // Type 0 lists entire backups, -3 group backups and 1 table backups; any other value,
            // such as 2 or -1, falls to the last branch and lists every category.
            if(type == 0){ // entire            
                // On solaris the array gets a third slot so index 2 can hold the tape path;
                // elsewhere it has only the manual and auto slots.
                if(os_type.equals("solaris"))
                    fileLocation = new String[3];
                else
                    fileLocation = new String[2];
            
                fileLocation[0] = "/db/" + dblocation + "/backup/manual/entire";
                fileLocation[1] = "/db/" + dblocation + "/backup/auto/entire";
                
                if(os_type.equals("solaris"))
                    fileLocation[2] = "/db/" + dblocation + "/backup/tape/entire";
            }
            else if(type == -3){ // group            
                if(os_type.equals("solaris"))
                    fileLocation = new String[3];
                else
                    fileLocation = new String[2];
    
                fileLocation[0] = "/db/" + dblocation + "/backup/manual/group";
                fileLocation[1] = "/db/" + dblocation + "/backup/auto/group";
                
                if(os_type.equals("solaris"))
                    fileLocation[2] = "/db/" + dblocation + "/backup/tape/group";
            }
            else if(type == 1){ // table        
                if(os_type.equals("solaris"))
                    fileLocation = new String[3];
                else
                    fileLocation = new String[2];
    
                fileLocation[0] = "/db/" + dblocation + "/backup/manual/table";
                fileLocation[1] = "/db/" + dblocation + "/backup/auto/table";
                            
                if(os_type.equals("solaris"))
                    fileLocation[2] = "/db/" + dblocation + "/backup/tape/table";
            }
            else //////////////////////// backups         ////////////////////////
            {
                // Lists manual, then auto, then tape directories, each in the order entire, group,
                // table: 6 paths, or 9 on solaris with tape at indexes 6 to 8.
                if(os_type.equals("solaris"))
                    fileLocation = new String[9];
                else
                    fileLocation = new String[6];
                
                fileLocation[0] = "/db/" + dblocation + "/backup/manual/entire";
                fileLocation[1] = "/db/" + dblocation + "/backup/manual/group";
                fileLocation[2] = "/db/" + dblocation + "/backup/manual/table";
                fileLocation[3] = "/db/" + dblocation + "/backup/auto/entire";
                fileLocation[4] = "/db/" + dblocation + "/backup/auto/group";
                fileLocation[5] = "/db/" + dblocation + "/backup/auto/table";
                
                if(os_type.equals("solaris"))
                {    
                    fileLocation[6] = "/db/" + dblocation + "/backup/tape/entire";
                    fileLocation[7] = "/db/" + dblocation + "/backup/tape/group";
                    fileLocation[8] = "/db/" + dblocation + "/backup/tape/table";
                }                             
            }
            if(debug)
            {
                System.out.println("");
                System.out.println("********************************************");
                System.out.println("[dbmRestore] command_type : " + command_type);
                System.out.println("[dbmRestore] type         : " + type);
                String debugFileLoc = "";
                // Joins the paths as "[a] [b] " for a single trace line.
                for(int i=0; i<fileLocation.length; i++)
                {
                    debugFileLoc += "[" + fileLocation[i] + "] ";    
                }
                System.out.println("[dbmRestore] fileLocation : " + debugFileLoc);
                System.out.println("[dbmRestore] page_no      : " + page_no);
                System.out.println("********************************************");
                System.out.println("");
            }
            
            // An empty page number falls back to the first page; this runs after the trace, so the
            // trace shows the raw value, and a null page_no throws here and reaches the catch.
            if ( page_no.equals("") )
            {
                page_no = "1";
            }
            
            SQLResult sqlResult = null;
            // These are static flags on DbCommon, so setting them here affects every DbCommon user
            // in the JVM, not just this request.
            DbCommon._DB_DEBUG_ = 1;
            DbCommon._DB_TRACE_ = 1;
            
            /******************  Authentication **********************/
            String login_id = "";
 
            // Placeholder only: the next statement replaces it with the session user's id, or the
            // method returns from the catch.
            login_id = "operator1";
            int privilege           = -1;
            try {
                // The SessionBean is stored under the session's own id; if it is missing, the null
                // dereference is caught and the user is sent to the error forward with a SESSION
                // error.
                login_id = ((SessionBean)session.getAttribute(String.valueOf(session.getId()))).getUserId();
            }
            catch (Exception e) {
                request.setAttribute(DbmError.ERROR_KEY, new DbmError(DbmError.SESSION, "Login session is closed. Try to login again..."));
                return mapping.findForward("error");
            }
            
            //setting locale
            Locale locale = (Locale)session.getAttribute("LOCALE");  
            // The locale comes from the session "LOCALE" attribute, then from the request; it is
            // applied only when non-null and affects the header texts built in Search.
            if(locale == null) locale = request.getLocale();
            if(locale != null) DbmUtil.setLocale(locale);
            
            privilege = ((SessionBean)session.getAttribute(String.valueOf(session.getId()))).getPrivilege();
            /******************Authentication  finished**********************/ 
            
            SessionBean sb = (SessionBean)session.getAttribute(String.valueOf(session.getId()));
            // The bean's numeric session id, sent in the RMI messages around an online restore.
            int sessionId = sb.getSessionId();
            
            
            // Search must run before Restore, Delete or Detail, because those read the page it
            // caches in the session.
            if(command_type.equals("Search"))
            {
                // Stays 0 if the count query does not succeed; the page query still runs.
                int totalQueryResultNumber  = 0;
            	// Ten rows per page; the other branches hard-code the same 10 as linePerPage but
            	// only trace it.
            	int row_count_per_page      = 10;
                // Counts files across every directory in fileLocation, so the total matches what
                // the paged query spans.
                sqlResult = Dbm.getGmDbBackupFilesCount(fileLocation);
                if(sqlResult.result == DbCommon.DB_SUCC)  // gets how many records in the table             
                {
                    totalQueryResultNumber = sqlResult.FRV_int;
                    System.out.println("");
                    System.out.println("********************************************");
                    System.out.println("[dbmRestore]  totalQueryResultNumber  = " + totalQueryResultNumber );
                    System.out.println("********************************************");
                    System.out.println("");
                }
                
                // new Integer parses the page string, so a non-numeric page throws here; the call
                // returns page page_no of 10 rows.
                sqlResult = Dbm.getGmDbBackupFiles(
                                new Integer(page_no), 
                                row_count_per_page, 
                                fileLocation);
                         
                if(sqlResult.result == DbCommon.DB_SUCC)  // gets one page of backup files
                {
                    if(debug)
                    {
                        System.out.println("");
                        System.out.println("********************************************");
                        System.out.println("[dbmRestore]Dbm.getGmDbBackupFiles()");
                        System.out.println(sqlResult.FRV_hash);
                        System.out.println("********************************************");
                        System.out.println("");
                    }
                    
                    // Holds the header and the rows of this page; it is later stored in the
                    // session and read back by the row-based commands.
                    DbmBackupTableDataAdaptor tableDataAdaptor = new DbmBackupTableDataAdaptor();
                    
                    Vector columnHeader = new Vector();
                    // The header texts are looked up in the "DbmResources" bundle, using the
                    // locale set above.
                    columnHeader.addElement(com.samsung.nms.ui.common.dbm.DbmUtil.getStrResource("DbmResources", "letter.file_location"));
                    columnHeader.addElement(com.samsung.nms.ui.common.dbm.DbmUtil.getStrResource("DbmResources", "letter.file_name"));
                    columnHeader.addElement(com.samsung.nms.ui.common.dbm.DbmUtil.getStrResource("DbmResources", "letter.file_datetime"));
                    columnHeader.addElement(com.samsung.nms.ui.common.dbm.DbmUtil.getStrResource("DbmResources", "letter.file_size"));
                    tableDataAdaptor.setColumnHeader(columnHeader);
                    
                    // Four parallel vectors in which element i of each describes the same file;
                    // size comes from the locations, so the other three must be at least as long
                    // or elementAt throws.
                    Vector v_Location = (Vector)sqlResult.FRV_hash.get("FILE_LOCATION");
                    Vector v_Name = (Vector)sqlResult.FRV_hash.get("FILE_NAME");
                    Vector v_Time = (Vector)sqlResult.FRV_hash.get("FILE_DATETIME");
                    Vector v_Size = (Vector)sqlResult.FRV_hash.get("FILE_SIZE");
                    int size = v_Location.size();
                    
                    Vector data = new Vector();
                    for(int i = 0;i < size; i++)
                    {
                        Vector columnData = new Vector();
                        // Columns 0 and 2 are wrapped as DbmRestoreDirectory and columns 1 and 3
                        // as DbmRestoreFile; Restore, Delete and Detail read column 0 through
                        // getDirectory and column 1 through getFile, so those two positions must
                        // not move.
                        columnData.addElement(new DbmRestoreDirectory((String)v_Location.elementAt(i)));
                        columnData.addElement(new DbmRestoreFile((String)v_Name.elementAt(i)));
                        columnData.addElement(new DbmRestoreDirectory((String)v_Time.elementAt(i)));
                        columnData.addElement(new DbmRestoreFile((String)v_Size.elementAt(i)));
                        
                        // A row's index in data is its position within this page (0 to 9 for a
                        // full page), and that is the index checked_row refers to.
                        data.add(columnData);
                    }
                    
                    tableDataAdaptor.setData(data);
                    
                    DbmBackupResult restoreResult =
                        new DbmBackupResult(3);
                    
                    // The record count is the total over all pages (0 if the count failed), while
                    // the result object holds only the current page.
                    restoreResult.setRecordNum( totalQueryResultNumber);
                    restoreResult.setResultObject(tableDataAdaptor);
                    
                    // Each successful Search overwrites the cached page, so row indexes in later
                    // commands always refer to the most recent page shown.
                    session.setAttribute("dbm_restore_result", restoreResult);
                    return mapping.findForward("result");
                }
                else if(sqlResult.result == DbCommon.DB_NODATA)
                {
                    // The empty result goes on the request only, so any page cached in the session
                    // by an earlier Search stays there.
                    request.setAttribute("dbm_restore_result", new DbmBackupResult(3));
                    return mapping.findForward("result");
                }
                else {
                    // Any other result code reports the database error code through DbmError.
                    request.setAttribute(
                        DbmError.ERROR_KEY,
                        new DbmError(DbmError.ERROR, 
                        "Database fail [ Error Code : " + sqlResult.errcode + " ]"));
                    return(mapping.findForward("error"));
                }
            }
            else if(command_type.equals("Restore") || command_type.equals("Delete"))
            {
                // Holds the audit text "RestoredFile=..." or "DeletedFile=..." that goes into
                // input.
                String logCmdFile = new String();
                
                // Reads the page cached by Search; if none was cached, restoreResult is null, the
                // next line throws, and the outer catch returns the error forward.
                DbmBackupResult restoreResult = (DbmBackupResult)session.getAttribute("dbm_restore_result");
                DbmBackupTableDataAdaptor tableDataAdaptor = (DbmBackupTableDataAdaptor)restoreResult.getResultObject();
                Vector data = tableDataAdaptor.getData();

                if(debug)
                {
                    System.out.println("");
                    System.out.println("********************************************");
                    System.out.println("[dbmRestore] data       = "+data);
                    System.out.println("********************************************");
                    System.out.println("");
                }
                        
                // For Restore and Detail this is one row index such as "3"; for Delete it is a
                // slash-separated list such as "0/3/7".
                String checked_row_index = (String)PropertyUtils.getSimpleProperty(form, "checked_row");
                System.out.println("checked rows - " + checked_row_index);
                
                // A non-numeric page throws here; currPage and linePerPage are only traced.
                int currPage    = Integer.parseInt(page_no);
                int linePerPage = 10;
                System.out.println("currPage = " + currPage + ",     linePerPage = " + linePerPage);
                
                String location = "";
                String name     = "";
                
                // Restore takes a single index, so a multi-row value like "0/3" fails parseInt and
                // goes to the catch.
                if(command_type.equals("Restore"))
                {
                    // Reads the directory from column 0 and the file name from column 1 of the
                    // chosen row; an index outside the cached page throws.
                    location    = ((DbmRestoreDirectory)((Vector)data.elementAt(Integer.parseInt(checked_row_index))).elementAt(0)).getDirectory();
                    name        = ((DbmRestoreFile)     ((Vector)data.elementAt(Integer.parseInt(checked_row_index))).elementAt(1)).getFile();
                }
                
                if(debug)
                {
                    System.out.println("");
                    System.out.println("********************************************");
                    System.out.println("[dbmRestore] login_id       = " + login_id);
                    System.out.println("[dbmRestore] file_location  = " + location);
                    System.out.println("[dbmRestore] file_name      = " + name);
                    System.out.println("[dbmRestore] currPage*      = " + currPage);
                    System.out.println("[dbmRestore] linePerPage*   = " + linePerPage);        
                    System.out.println("********************************************");
                    System.out.println("");
                }


                if(command_type.equals("Restore"))
                {
                    System.out.println("[dbmRestore] Restore a file. ");
                    
                    logCmdFile = "RestoredFile=" + name;
                    
                    Hashtable message = new Hashtable();
                    // Looks up the RMI target "mf.gm" in the xml/common/ directory under the web
                    // application's real path.
                    String url = RmiHelper.findURL(request.getSession().getServletContext().getRealPath("/")+"xml/common/", "mf.gm");
                    
                    // With online restore, a start message goes out before the recovery and an end
                    // message after it; the log path is the file name plus "_recovery.log", e.g.
                    // "x.dmp" gives ".../log/x.dmp_recovery.log".
                    if(DbProperty.isOnlineRestore())
                    {
                        message.put("SESSION_ID", new Integer(sessionId));
                        message.put("PATH", "/db/oracle/log/" + name + "_recovery.log");
                        message.put("NE.TYPE", "nms");
                        message.put("MSG.NAME", "start_db_restore");

                        // Sent before setGmDbRecovery, so if this send throws, the recovery never
                        // runs and the catch logs a failure.
                        RmiHelper.send(url , message);
                    }
                    
                    // Runs the recovery of the selected file as the logged-in user; every later
                    // branch depends on its result code.
                    sqlResult = Dbm.setGmDbRecovery(login_id, location, name);

                    if( DbProperty.isOnlineRestore() )
                    {
                        // The same table is reused and its keys overwritten, so only MSG.NAME
                        // changes to the end message, which is sent whatever the recovery result.
                        message.put("SESSION_ID", new Integer(sessionId));
                        message.put("PATH", "/db/oracle/log/" + name + "_recovery.log");
                        message.put("NE.TYPE", "nms");
                        message.put("MSG.NAME", "end_db_restore");

                        RmiHelper.send(url , message);
                        
                        // input is set only on success, so an online failure writes its failure
                        // entry with empty command text.
                        if(sqlResult.result == DbCommon.DB_SUCC)
                            input = "SET-RESTORE:::::" + logCmdFile + ";";
                    }
                    else if( (!DbProperty.isOnlineRestore()) && (sqlResult.result == DbCommon.DB_SUCC) )
                    {
                        // An offline restore that succeeds is logged as CREATE-RESTORE-SCRIPT
                        // instead of SET-RESTORE.
                        input = "CREATE-RESTORE-SCRIPT:::::" + logCmdFile + ";";
                    }
                    
                    // On success a fresh result goes on the request and the audit entry is written
                    // with OK against the target "-1.-1.-1".
                    if(sqlResult.result == DbCommon.DB_SUCC)
                    {
                        request.setAttribute("dbm_restore_result", new DbmBackupResult(2));
                        WebLogWriter.addLog("menu.gm","inputtype.set",input, "-1.-1.-1", "OK", parameter, request);
                        return mapping.findForward("result");  
                    }
                    else {
                        // Failures here report through the "error message" and "error title"
                        // attributes, not through DbmError.ERROR_KEY as Search does.
                        request.setAttribute("error message", sqlResult.reason);
                        request.setAttribute("error title", "DB Error");
                        WebLogWriter.addLog("menu.gm","inputtype.set",input, "-1.-1.-1", "NOK", parameter, request);
                        return mapping.findForward("error");                
                    }
                }
                else if(command_type.equals("Delete"))
                {
                    // Splits the checked rows on "/", so "2/5" gives {"2","5"}; each part must be
                    // a valid index into the cached page.
                    String [] multiple_checked_row_index = ((String)PropertyUtils.getSimpleProperty(form, "checked_row")).split("/");

                    System.out.println("checked rows - " + checked_row_index);
                    System.out.println("currPage = " + currPage + ",     linePerPage = " + linePerPage);

                    // Deletes the files in order and stops at the first failure; files already
                    // deleted stay deleted, and sqlResult keeps the result of the last call made.
                    for(int i=0; i<multiple_checked_row_index.length ; i++)
                    {                
                        location    = ((DbmRestoreDirectory)((Vector)data.elementAt(Integer.parseInt(multiple_checked_row_index[i]))).elementAt(0)).getDirectory();
                        name    = ((DbmRestoreFile)     ((Vector)data.elementAt(Integer.parseInt(multiple_checked_row_index[i]))).elementAt(1)).getFile();

                        // Location and name are joined with no separator added, so the audit text
                        // shows exactly the stored location followed by the name.
                        logCmdFile = "DeletedFile=" + location + name;
                        System.out.println("[dbmRestore] Delete a file : " + logCmdFile);

                        sqlResult = Dbm.delGmDbBackupFile(login_id, location, name);

                        if(sqlResult.result != DbCommon.DB_SUCC) break;
                    }

                    // logCmdFile is overwritten on each pass, so the entry names only the last
                    // file deleted, or on failure the file that failed.
                    if(sqlResult.result == DbCommon.DB_SUCC)
                    {
                        request.setAttribute("dbm_restore_result", new DbmBackupResult(5));
                        input = "DELETE-BACKUP-FILE:::::" + logCmdFile + ";";
                        WebLogWriter.addLog("menu.gm","inputtype.delete",input, "-1.-1.-1", "OK", parameter, request);
                        return mapping.findForward("result");  
                    }
                    else {
                        request.setAttribute("error message", sqlResult.reason);
                        request.setAttribute("error title", "DB Error");
                        input = "DELETE-BACKUP-FILE:::::" + logCmdFile + ";";
                        WebLogWriter.addLog("menu.gm","inputtype.delete",input, "-1.-1.-1", "NOK", parameter, request);

                        return mapping.findForward("error");
                    }
                }
            }
            else if(command_type.equals("Detail"))
            {
                // Detail reads the same session page as Restore and fails the same way through the
                // catch when no Search has cached it.
                DbmBackupResult restoreResult = (DbmBackupResult)session.getAttribute("dbm_restore_result");
                DbmBackupTableDataAdaptor tableDataAdaptor = (DbmBackupTableDataAdaptor)restoreResult.getResultObject();
                Vector data = tableDataAdaptor.getData();

                if(debug)
                {
                    System.out.println("");
                    System.out.println("********************************************");
                    System.out.println("[dbmRestore] data       = "+data);
                    System.out.println("********************************************");
                    System.out.println("");
                }
                        
                // A single row index; a slash-separated value fails parseInt below and reaches the
                // catch.
                String checked_row_index = (String)PropertyUtils.getSimpleProperty(form, "checked_row");
                System.out.println("checked rows - " + checked_row_index);
                
                int currPage    = Integer.parseInt(page_no);
                int linePerPage = 10;
                System.out.println("currPage = " + currPage + ",     linePerPage = " + linePerPage);
                
                String location = "";
                String name     = "";
                
                // Column 0 supplies the directory and column 1 the file name, the same positions
                // Search filled.
                location    = ((DbmRestoreDirectory)((Vector)data.elementAt(Integer.parseInt(checked_row_index))).elementAt(0)).getDirectory();
                name        = ((DbmRestoreFile)     ((Vector)data.elementAt(Integer.parseInt(checked_row_index))).elementAt(1)).getFile();
                
                if(debug)
                {
                    System.out.println("");
                    System.out.println("********************************************");
                    System.out.println("[dbmRestore] currPage       = " + currPage);
                    System.out.println("[dbmRestore] linePerPage    = " + linePerPage);
                    System.out.println("[dbmRestore] file_location  = " + location);
                    System.out.println("[dbmRestore] file_name      = " + name);        
                    System.out.println("********************************************");
                    System.out.println("");
                }
                                     
                // Lists the tables held inside the selected backup file.
                sqlResult = Dbm.getGmTBackupList(location, name);
                
                if(sqlResult.result == DbCommon.DB_SUCC)  // gets the tables in the backup file
                {
                    if(debug)
                    {
                        System.out.println("");
                        System.out.println("********************************************");
                        System.out.println("[dbmRestore]Dbm.getGmTBackupList()");
                        System.out.println(sqlResult.FRV_hash);
                        System.out.println("********************************************");
                        System.out.println("");
                    }
                    
                    // The TABLE_NAME vector becomes FILE_LIST for the detail view.
                    Vector fileList = (Vector)sqlResult.FRV_hash.get("TABLE_NAME");
                    
                    // Hashtable rejects null values, so a missing TABLE_NAME entry would throw on
                    // put and reach the catch.
                    Hashtable fileInfo = new Hashtable();
                    fileInfo.put("LOCATION", location);
                    fileInfo.put("FILE_NAME", name);
                    fileInfo.put("FILE_LIST", fileList);
                    
                    // The detail view gets the location, the file name and the table list through
                    // the result object.
                    DbmBackupResult detailResult = new DbmBackupResult(6);
                    detailResult.setResultObject(fileInfo);
                    
                    request.setAttribute("dbm_restore_result", detailResult);
                    return mapping.findForward("detail");
                }
                else if(sqlResult.result == DbCommon.DB_NODATA)
                {
                    if(debug)
                    {
                        System.out.println("");
                        System.out.println("********************************************");
                        System.out.println("[dbmRestore]Dbm.getGmTBackupList()");
                        System.out.println("No data found for "+name);
                        System.out.println("********************************************");
                        System.out.println("");
                    }
                    
                    // With no tables found, an empty result still goes to the detail forward
                    // instead of the error forward.
                    request.setAttribute("dbm_restore_result", new DbmBackupResult(6));
                    return mapping.findForward("detail");
                }
                else{
                    if(debug)
                    {
                        System.out.println("");
                        System.out.println("********************************************");
                        System.out.println("[error] [dbmRestore]Dbm.getGmTBackupList() : sqlResult.result "+sqlResult.result);
                        System.out.println("********************************************");
                        System.out.println("");
                    }
                    
                    // Other result codes report the database error code, the same way Search does.
                    request.setAttribute(
                        DbmError.ERROR_KEY,
                        new DbmError(DbmError.ERROR, 
                        "Database fail [ Error Code : " + sqlResult.errcode + " ]"));
                    
                    return mapping.findForward("error");
                }
            }
            else if(command_type.equals("CloseSession"))
            {
                // drop the cached backup file list from the session
                session.removeAttribute("dbm_restore_result");
            }
            else
                return null;
        }
        catch (Exception ex)
        {
            // Covers the whole body: parse errors, a missing session bean or cached page, bad row
            // indexes, and Dbm or RMI failures.
            if(debug)
            {
                System.out.println("");
                System.out.println("********************************************");
                System.out.println("[error] [dbmRestore] "+ex.getMessage());
                System.out.println("********************************************");
                System.out.println("");
            }

        
            // The message is taken from the exception; if it has none, the text ends in "null".
            request.setAttribute("error message", "Servlet error : "+ex.getMessage());
            request.setAttribute("error title", "DB Error");
            
            // Always logs the fixed "RESTORE;" as a failed set entry, whichever command raised the
            // exception.
            input = "RESTORE;";
            WebLogWriter.addLog("menu.gm", "inputtype.set", input, "-1.-1.-1", "NOK", parameter, request);
            return mapping.findForward("error");
        }
        // Reached after CloseSession; returning null gives Struts no forward, so the response is
        // left as it is.
        return null;
    }
}
