/*
 * Serves the alarm history screen through Struts dispatch methods: query fetches one page of alarm
 * history and renders it as HTML cells, change applies clear, ack or unack to checked rows, and
 * save exports the whole result to an Excel file. Each request turns form fields into a condition
 * Hashtable (getQueryCondition) and sends it over RMI as an rtrv_alarm_info message (getData,
 * sendMessage). The reply is a Hashtable of column Vectors keyed by database column name. Column
 * order, widths, aligns and sort keys come from the window configuration file under
 * fm.alarmhistory. change and save read the row sequence numbers and the total alarm count from
 * the session, and only parseQueryResult, reached from query, stores them there.
 */
package com.samsung.nms.ui.common.am.history;

import com.samsung.nms.message.SessionBean;
import com.samsung.nms.protocol.rmi.RmiHelper;
import com.samsung.nms.ui.common.am.AmCommonMethod;
import com.samsung.nms.ui.common.message.MyMessageKey;
import com.samsung.nms.ui.common.util.SaveExcel;
import com.samsung.nms.ui.common.util.WebLogWriter;
import com.samsung.nms.util.MyI18N;
import com.samsung.nms.util.WindowConfig;

import java.util.AbstractList;
import java.util.HashMap;
import java.util.Hashtable;
import java.util.Locale;
import java.util.Map;
import java.util.Vector;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;
import javax.servlet.http.HttpSession;
import javax.swing.table.DefaultTableModel;

import org.apache.struts.action.ActionForm;
import org.apache.struts.action.ActionForward;
import org.apache.struts.action.ActionMapping;
import org.apache.struts.action.DynaActionForm;
import org.apache.struts.actions.DispatchAction;

/**
 * Each public ActionForward method (query, change, save) is one entry point, picked per request by
 * DispatchAction from the dispatch parameter of the mapping.
 */
public class AmHistoryAction extends DispatchAction implements MyMessageKey
{
    public AmHistoryAction()
    {

    }
    
    /**
     * Builds conditions with a page size of 10 and fetches them. If the requested page came back
     * empty, it retries one page back. It renders rows via parseQueryResult and forwards to
     * success.query with the table under "result", or to "error" with an error title and message
     * set on the request.
     */
    public ActionForward query(ActionMapping mapping,
                                ActionForm form,
                                HttpServletRequest request,
                                HttpServletResponse response) throws Exception
    {
        // 1. variable declaration
        HttpSession session = request.getSession();
        // Real path of the web application root; AmService and sendMessage use it to find files
        // below it, such as the xml/common/ directory.
        String path = session.getServletContext().getRealPath("/");
       
        // The session's LOCALE attribute wins; the browser's request locale is only the fallback
        // when none was stored.
        Locale locale = null;
        if (session.getAttribute("LOCALE") == null)
        	{
            locale = request.getLocale();
        }
        else
        {
            locale = (Locale) session.getAttribute("LOCALE");
        }
        

        // 2. get query condition
        Hashtable conditionHash = getQueryCondition(form, request, 10);
        
		// 3. send message to db server, receive build message and parse it.
        Hashtable resultHash = getData(conditionHash , path);
		
        // getQueryCondition always puts "page" (an empty page_no becomes "1"), but the text may
        // not be numeric, so a parse failure falls back to page 1.
        String value = (String) conditionHash.get("page");
        
        int pageNum = 0;
        
        try
        {
        	pageNum = Integer.parseInt(value);
        }catch(Exception e){pageNum =1;}
        
        // null from getData means the server answered something other than OK or no-data, or the
        // call threw.
        if(resultHash == null)
        {
            request.setAttribute("error title", "Failure");
            request.setAttribute("error message", MyI18N.getString(locale, "message.failure"));
            System.out.println("error message : " + MyI18N.getString(locale, "message.failure"));
            return mapping.findForward("error");
        }

        // getData returns an empty table for the no-data result, so a table with at most one entry
        // is treated as holding no rows.
        if (resultHash.size() <= 1)
        {
            // On the first page an empty result means nothing matches at all, so the no-data error
            // page is shown.
            if (pageNum <= 1)
            {
                // no data
                request.setAttribute("error title", "NO DATA");
                request.setAttribute("error message", MyI18N.getString(locale,  "message.db.nodata"));
                System.out.println("error message : " + MyI18N.getString(locale, "message.db.nodata"));
                return mapping.findForward("error");
            }
            else
            {
                // no data at this page
                pageNum--;
                
                // Steps back exactly one page and refetches; e.g. asking for page 4 when the rows
                // end on page 3 shows page 3. page_no is set on the request so the JSP shows the
                // page actually rendered.
                conditionHash.put("page", String.valueOf(pageNum));
                resultHash = getData(conditionHash , path);	
                
                request.setAttribute("page_no", String.valueOf(pageNum));
            }
        }
        
		// 4. make the rendered rows of this page
        parseQueryResult(session, path, conditionHash , resultHash, locale);
        
        // parseQueryResult catches its own exceptions, so a missing vectorResult is the only sign
        // that rendering, or the refetch above, failed.
        if (resultHash == null || resultHash.get("vectorResult") == null)
        {
            request.setAttribute("error title", "Failure");
            request.setAttribute("error message", MyI18N.getString(locale, "message.failure"));
            System.out.println("error message : " + MyI18N.getString(locale, "message.failure"));
            return mapping.findForward("error");
        }
        
        // 5. set result
        request.setAttribute("result", resultHash);
        
		// 6. goto JSP
        return mapping.findForward("success.query");
    }
    
    /**
     * Turns the column Vectors in resultHash into one Vector of HTML cells per row, then adds
     * vectorResult, dbqueryname, width, sortkey and header back into resultHash for the JSP. It
     * also stores totalAlarmCount and SEQ_NO in the session for save and change. Any exception is
     * printed and the method returns with those keys missing.
     */
    public void parseQueryResult(HttpSession session, String path, Hashtable conditionHash , Hashtable resultHash, Locale locale)
    {
        try
        {
            AmCommonMethod.setLocale(locale);
            
            AmService amService = new AmService(path);
            
            // linePerPage must equal the 10 that query passes to getQueryCondition, or the row
            // numbers shown will not line up with the rows fetched.
            int currentPage = Integer.parseInt((String) conditionHash.get("page"));
            int linePerPage = 10;
            
            // Window config path is the web root plus the relative path stored under the
            // xml.ui.windowconfig message key.
            String fileName = session.getServletContext().getRealPath("/") + MyI18N.getString("xml.ui.windowconfig");
            
            String w[] = WindowConfig.getColumnWidths4Web(fileName, "fm.alarmhistory", "result");
            String s[] = WindowConfig.getSortableKeys(fileName, "fm.alarmhistory", "result");
            
            Vector columnNames = WindowConfig.getColumnNames(fileName, "fm.alarmhistory", "result");
    		
    		// dbQueryName and header run parallel to the configured columns; an empty dbQueryName
    		// marks a column with no database data (checkbox and no), which the render loop skips.
    		String[] dbQueryName = new String[columnNames.size()];
    		String[] header = new String[columnNames.size()];
    		
    		String colName="";
    		for (int i = 0; i < columnNames.size(); i++)
    		{
    			colName = (String) columnNames.get(i);
    			
    			if (colName.equals("checkbox"))
    			{
    				dbQueryName[i] = "";
    				// The checkbox column header is a select-all box that calls the page script
    				// _CHECK_ALL on the amHistoryResultForm form.
    				header[i] = "<input type=checkbox name='checkboxAll' onclick='_CHECK_ALL(amHistoryResultForm)'>";
    			}
    			else
    			{
    				header[i] = MyI18N.getString(locale, "fm." + colName);
    								
    				if (colName.equals("no"))
    				{
    					dbQueryName[i] = "";
    				}
    				else
    				{
    					// Every other column maps to a database key through the message
    					// fm.dbQuery.<column name>; that key selects the column Vector in
    					// resultHash.
    					dbQueryName[i] = MyI18N.getString(locale, "fm.dbQuery." + colName);				
    				}
    			}
    		}
            	
    		// These per-row vectors feed the renderers whether or not their columns are
    		// configured, so the server reply must contain them.
    		Vector v_clearType = (Vector) resultHash.get("CLEAR_TYPE");
    		Vector v_eventType = (Vector) resultHash.get("EVENT_TYPE");
    		Vector v_ackType = (Vector) resultHash.get("ACK_TYPE");
    		
    		Vector v_neType = (Vector) resultHash.get("NE_TYPE");
    		Vector v_neVersion = (Vector) resultHash.get("NE_VERSION");
    		Vector seq_no = (Vector) resultHash.get("SEQ_NO");
            
            // Vector = table column
            Vector dataVector[] = new Vector[dbQueryName.length];
            // dataVector[a] stays null for columns with an empty dbQueryName; the render loop
            // never reads those slots.
            for (int a = 0; a < dbQueryName.length; a++)
            {
                if (!"".equals(dbQueryName[a]))
                {
                    dataVector[a] = (Vector) resultHash.get(dbQueryName[a]);
                }
            }
            
            // Row count comes from the vector of the third configured column, so that column must
            // map to a database key; every other vector is read up to this size.
            int size = dataVector[2].size();
            
            Vector onePageData = new Vector(); 
            Vector columnData = null;
            String alignString = "style='border-style:none;' width='100%'";
            String html = "";
            
            // all data vector -- > one rows vector
            for (int i = 0; i < size; i++)
            {
                // Each row starts with the checkbox cell and the ack cell carrying the running row
                // number, then one cell per column with a database key, in configuration order.
                columnData = new Vector();
                
                columnData.addElement(amService.checkBoxRendering(alignString, v_eventType.elementAt(i)));
                
                // The row number continues across pages: page 3, first row gives (3-1)*10+0+1 =
                // 21.
                columnData.addElement(amService.ackRendering(alignString,
                                                 ((currentPage-1) * linePerPage) + i + 1,
                                                 v_ackType.elementAt(i)));
                
                // functional render
                for (int a = 0; a < dbQueryName.length; a++)
                {
                    if (!"".equals(dbQueryName[a]))
                    {
                        if(dbQueryName[a].equals("SEVERITY"))
                        {
                            // The hidden clearType input sends each row's clear type with the
                            // form, next to the rendered severity.
                            html = "<input type='hidden' name='clearType' value='" + v_clearType.elementAt(i) + "'>";
                            html+= amService.severityRendering(alignString, dataVector[a].elementAt(i), v_clearType.elementAt(i));
                            columnData.addElement(html);
                        }
                        else if(dbQueryName[a].equals("ALARM_GROUP"))
                        {
                        	columnData.addElement(AmCommonMethod.getGroup(dataVector[a].elementAt(i)));
                        }
                        else if(dbQueryName[a].equals("LOCATION_ALIAS") ||
                                dbQueryName[a].equals("PROBCAUSE_STR"))
                        {
                            columnData.addElement(amService.leftAlign(alignString, (String) dataVector[a].elementAt(i)));
                        }
                        else if(dbQueryName[a].equals("CLEAR_TYPE"))
                        {
                        	// Clear type text from getClear is replaced with "-" unless the row's
                        	// event type is "1".
                        	String clearType = AmCommonMethod.getClear(dataVector[a].elementAt(i));
                        	
                            columnData.add(checkEventType(clearType, v_eventType.elementAt(i).toString()));
                        }
                        else if(dbQueryName[a].equals("DURATION_TIME"))
                        {
                            // For event types other than "1" the duration becomes "-"; for type
                            // "1" a value of "-1" shows as empty. E.g. type "1" with "-1" gives
                            // "", type "2" gives "-".
                            String duration = checkEventType((String) dataVector[a].elementAt(i), v_eventType.elementAt(i).toString());

                            columnData.addElement((duration.equals("-1") ? "" : duration));
                        }
                        else if(dbQueryName[a].equals("ALARM_ID"))
                        {
                            // The alarm ID cell is built by callAlarmIDHelp from the ID plus the
                            // row's event type, NE type and NE version.
                            columnData.addElement(amService.callAlarmIDHelp((String) dataVector[a].elementAt(i), v_eventType.elementAt(i).toString(), v_neType.elementAt(i).toString(), v_neVersion.elementAt(i).toString()));
                        }
                        else if(dbQueryName[a].equals("CLEAR_TIME"))
                        {
                            columnData.addElement(checkEventType((String) dataVector[a].elementAt(i), v_eventType.elementAt(i).toString()));
                        }
                        else if(dbQueryName[a].equals("ACK_USER"))
                        {
                        	// show user id only when acktype is acknowledge
                        	if(Integer.parseInt(v_ackType.elementAt(i).toString()) == 2)
                        	{
                        		columnData.addElement(amService.defaultRendereing((String) dataVector[a].elementAt(i)));
                        	}
                        	else
                        	{
                        		// Other ack types still add an empty cell, so every row keeps the
                        		// same number of cells as the header.
                        		columnData.addElement("");
                        	}
                        }
                        else 
                        {
                            columnData.addElement(amService.defaultRendereing((String) dataVector[a].elementAt(i)));
                        }
                    }
                }
                
                onePageData.add(columnData);
            }
            
            // vectorResult holds only this page's rows; the JSP reads headers, widths and sort
            // keys from the same table.
            resultHash.put("vectorResult", onePageData);
            resultHash.put("dbqueryname", dbQueryName);
            resultHash.put("width", w);
            resultHash.put("sortkey", s);
            resultHash.put("header", header);
            
            // save parses totalAlarmCount and change reads seqNo from the session, so both act on
            // the last query rendered in this session. seqNo is the SEQ_NO vector of the current
            // page, which change passes to the service together with the checked row indexes.
            session.setAttribute("totalAlarmCount", (String) resultHash.get("totalAlarmCount"));
            session.setAttribute("seqNo", seq_no);
            
        }
        catch (Exception e){
        	e.printStackTrace();
        }
    } 
    
    /**
     * Maps a severity code to an event type code: "6" gives "2", "8" gives "3", anything else
     * gives "1"; a null severity throws.
     */
    public String getEventType(String severity)
    {
       if( severity.equals("6"))	
     	   return "2";
       else if( severity.equals("8"))
     	   return "3";
       else	
       	return "1";
    }
    
    /**
     * Passes the value through only for event type "1" and returns "-" otherwise; e.g. ("5", "1")
     * gives "5", ("5", "3") gives "-".
     */
    public String checkEventType(String value, String evType)
    {
        if (!evType.equals("1")) return "-";
       
        return value;
    }

    /**
     * Applies a change to the rows checked on the current page via AmService.setHistoryInfoChange,
     * writes a web log entry with OK or NOK, and forwards to success.change or error.
     */
    public ActionForward change(ActionMapping mapping,
            ActionForm form,
            HttpServletRequest request,
            HttpServletResponse response) throws Exception
    {
        HttpSession session = request.getSession();
        String path = session.getServletContext().getRealPath("/");

       Locale locale =null;

       if (session.getAttribute("LOCALE") == null)
       {
           locale = request.getLocale();
       } else {
           locale = (Locale) session.getAttribute("LOCALE");
       }
       String sLoginId = "";
       
       try 
       {
           // The session bean is stored under the session id as key; if it is missing or of
           // another type, the user id falls back to "Unknown".
           sLoginId = ((SessionBean) session.getAttribute(String.valueOf(session.getId()))).getUserId();
       }catch(Exception e) {sLoginId = "Unknown";}

        DynaActionForm dynaForm = (DynaActionForm) form;

        // get change type
        // 1. clear , 2. ack , 3. unack
        String change_type = (String)dynaForm.get("change_type");
        // checked row indexes separated by '/'
        String checkedRows = (String)dynaForm.get("checked_row");
        
        System.out.println("checked rows : " + checkedRows);
        
        // E.g. "0/3/5" gives {"0","3","5"}, passed as strings to the service along with the seqNo
        // vector from the last query.
        String checked_row_index[] = checkedRows.split("/");

        // Input Type for Web Log
        String inputtype = "inputtype.set";
        // Menu String for Web Log
        String menuID = "";
        //Result for Web Log
        String result = "";
        // Menu Strings for Web Log, indexed by change type
        String []menu = { "", MyI18N.getString(locale, "set.alm.his")+"-CLEAR", MyI18N.getString(locale, "set.alm.his")+"-ACK",MyI18N.getString(locale, "set.alm.his")+"-UNACK" } ;
        
        AmService service = new AmService(path);
        // change_type must parse as an int, or the action throws before any log is written.
        if (service.setHistoryInfoChange((Vector) session.getAttribute("seqNo"), Integer.parseInt(change_type), checked_row_index, sLoginId))
        {
            result = "OK" ;
            
            System.out.println("change type: " + change_type);

            // wait for 3 second after clear
            if ("1".equals(change_type)) Thread.sleep(3000);

            // Index 0 of menu is a blank entry so the change type 1 to 3 can index the array
            // directly.
            menuID = menu[Integer.parseInt(change_type)];


            WebLogWriter.addLog("menu.fm", inputtype, menuID, "-1.-1.-1", result, "", request);

            return mapping.findForward("success.change");
        }
        else
        {
           request.setAttribute("error title", "ERROR");
           request.setAttribute("error message",  MyI18N.getString(locale, "letter.message.changefail"));

           result = "NOK" ;
           menuID = menu[Integer.parseInt(change_type)];
           
           // Same log call as the success path; only the result text differs.
           WebLogWriter.addLog("menu.fm", inputtype, menuID, "-1.-1.-1", result, "", request);

           return mapping.findForward("error");
        }
       
    }
    
    /**
     * Exports the full query result, not just one page, to alarmhistory.xls, with the search
     * conditions and user id as header lines. It forwards to download with directory and filename
     * set on the request, or to error.
     */
    public ActionForward save(ActionMapping mapping,
                                ActionForm form,
                                HttpServletRequest request,
                                HttpServletResponse response) throws Exception
    {
        // 1. variable declaration
        HttpSession session = request.getSession();
        // totalAlarmCount was stored by parseQueryResult; it also serves as the page size, so one
        // request returns every counted row.
        int totalLine = Integer.parseInt((String) session.getAttribute("totalAlarmCount"));
        System.out.println("total line : " + totalLine);
        
        String realPath = session.getServletContext().getRealPath("/");
        // The download directory is named after the session id, so each session writes its own
        // alarmhistory.xls.
        String directoryName = "download/" + session.getId() ;
        String fileName = session.getServletContext().getRealPath("/") + MyI18N.getString("xml.ui.windowconfig");
        String dbQueryNames[] ;
        String columnAligns[] ;
        String columnWidths[];

        Locale locale = null;
        if (session.getAttribute("LOCALE") == null)
        {
            locale = request.getLocale();
        }
        else
        {
            locale = (Locale) session.getAttribute("LOCALE");
        }
        
        String sLoginId = "";
        
        try 
        {
            sLoginId = ((SessionBean) session.getAttribute(String.valueOf(session.getId()))).getUserId();
        }
        catch(Exception e) {sLoginId = "Unknown";}

        DynaActionForm dynaForm = (DynaActionForm) form;
        
        // 2. getQueryCondition
        String tmp = (String) dynaForm.get("conditions");
        // conditions is a ';' separated list of header lines; e.g. "A;B" gives two lines.
        String conditionTemp[] = tmp.split(";");
        
        Vector conditionVector = new Vector();
        
        // 8859_1 -> EUC-KR
        for (int i = 0; i < conditionTemp.length; i++)
        {
            // Each line's chars are turned back into bytes as ISO-8859-1 and decoded as EUC-KR, so
            // text sent as EUC-KR but read as Latin-1 comes out right.
            conditionVector.add(new String(conditionTemp[i].getBytes("8859_1"), "EUC-KR"));
        }
        
        // add condition by required
        conditionVector.add("UserID : " + sLoginId);
        
        ActionForward returnForward; 
        // refuse when the total line count exceeds the max rows to save
        if (totalLine > Integer.parseInt(MyI18N.getString(locale, "save.maxrow")))
        {
            // Refused when the count is above the save.maxrow limit; e.g. a limit of 5000 and 6000
            // rows goes to error, with the limit appended to the message.
            request.setAttribute("error message", MyI18N.getString(locale, "letter.message.toomuchdata") + " " + MyI18N.getString(locale, "save.maxrow"));
            returnForward = mapping.findForward("error");
        }
        else
        {
            // Uses totalLine as the page size so the reply can cover the whole counted result in
            // one request.
            Hashtable conditionHash = getQueryCondition(form, request, totalLine);
            
            // send query req message to db server, receive build message and parse it.
            Hashtable resultHash = getData(conditionHash , realPath);
            
            // Same rule as query: a table with at most one entry counts as no data, reported here
            // as a save error.
            if (resultHash != null && resultHash.size() > 1)
            {
                // getColumnInfos returns its parts by position, read here by indexes 0 to 5.
                Vector vColumnInfos = getColumnInfos(session, fileName);
                Vector header = (Vector) vColumnInfos.get(0);
                Vector columnNames = (Vector) vColumnInfos.get(1);
                dbQueryNames = (String[]) vColumnInfos.get(2);
                columnWidths = (String[]) vColumnInfos.get(3);
                String severityInfo = (String) vColumnInfos.get(4);
                columnAligns = (String[]) vColumnInfos.get(5);

                HashMap colorInfo = new HashMap();
                // getTableModel fills colorInfo, which is then handed to SaveExcel for cell
                // colours.
                DefaultTableModel model = getTableModel(realPath, session, header, columnNames, dbQueryNames, severityInfo, resultHash, colorInfo);
                
                // fileName is reused: it held the config path and now holds the output file name.
                fileName = "alarmhistory.xls";
                SaveExcel excel = new SaveExcel();
                
                // set align
                excel.setAlign(columnAligns);
                
                // colorInfo
                if (excel.saveToFile(true, model, conditionVector, columnWidths, realPath + directoryName, fileName, "Alarm History", colorInfo))
                {
                    // The relative directory and file name let the download forward locate the
                    // file written under realPath.
                    request.setAttribute("directory",directoryName);
                    request.setAttribute("filename",fileName);
                    returnForward = mapping.findForward("download");
                }
                else
                {
                    request.setAttribute("error message", MyI18N.getString(locale, "message.save.error"));
                    returnForward = mapping.findForward("error");
                }
            }
            else
            {
                request.setAttribute("error message", MyI18N.getString(locale, "message.save.error"));
                System.out.println("error message : " + MyI18N.getString(locale, "message.save.error"));
                returnForward = mapping.findForward("error");
            }
        }
        
        return returnForward;
    }
    
    /**
     * return vector that Contains informations for save to Excel file. 
     * @param session
     * @param fileName
     * @return Vector
     */
    public Vector getColumnInfos(HttpSession session, String fileName)
    {
        // Result positions: 0 header labels, 1 column names without checkbox, 2 database keys, 3
        // widths, 4 severity column index as a String, 5 aligns.
        Vector v = new Vector();
        String dbQueryNames[] ;
        
        Vector columnNamesTemps = WindowConfig.getColumnNames(fileName, "fm.alarmhistory", "result");        
        String []columnAlignTemps = WindowConfig.getColumnAligns(fileName, "fm.alarmhistory", "result");        
        String []columnWidthsTemps = WindowConfig.getColumnWidths4Web(fileName, "fm.alarmhistory", "result");
        String columnAligns[] ;
        String columnWidths[];
        
        // A configured checkbox column is dropped and the width and align arrays shift left by
        // one, which assumes it is the first configured column; e.g. widths {w0,w1,w2} become
        // {w1,w2}.
        if (columnNamesTemps.contains("checkbox"))
        {
            columnNamesTemps.remove("checkbox");
            columnAligns = new String[columnNamesTemps.size()];
            columnWidths = new String[columnNamesTemps.size()];
            dbQueryNames = new String[columnNamesTemps.size()];
            // skip the first (checkbox) column
            for (int a = 1; a < columnWidthsTemps.length; a++)
            {   
                columnAligns[a-1] = columnAlignTemps[a];
                columnWidths[a-1] = columnWidthsTemps[a];
            }
        }
        else
        {
            dbQueryNames = new String[columnNamesTemps.size()];
            columnAligns = columnAlignTemps;
            columnWidths = columnWidthsTemps;
        }
        
        // Stays 0 when no column maps to SEVERITY.
        int severityColumn = 0;
        String colName = "";
        Vector header = new Vector();
        for (int i = 0; i < columnNamesTemps.size(); i++)
        {
            colName = (String) columnNamesTemps.get(i);
            // Labels and keys use the session's LOCALE attribute directly, without the
            // request-locale fallback used in the actions.
            header.add(MyI18N.getString((Locale) session.getAttribute("LOCALE"), "fm." + colName));
            
            if (colName.equals("no"))
                dbQueryNames[i] = "";
            else
            {
                dbQueryNames[i] = MyI18N.getString((Locale) session.getAttribute("LOCALE"), "fm.dbQuery." + colName);				
                
                if (dbQueryNames[i].equals("SEVERITY"))
                {
                    severityColumn = i;
                }
            }
        }
        
        v.add(header);
        v.add(columnNamesTemps);
        v.add(dbQueryNames);
        v.add(columnWidths);
        v.add(severityColumn+"");
        v.add(columnAligns);
        
        return v;
    }
    
    /**
     * return Tablemodel for Save Excel
     * @param ctx
     * @param session
     * @param header
     * @param columnNames
     * @param dbQueryNames
     * @param severityColumn
     * @param resultHash
     * @param colorInfo
     * @return
     */
    public DefaultTableModel getTableModel(String ctx, HttpSession session, Vector header, Vector columnNames, String dbQueryNames[], String severityColumn, Hashtable resultHash, HashMap colorInfo)
    {
        // Builds one text row per alarm for Excel, with no HTML, and fills colorInfo with per-row
        // ack and severity colours.
        AmService amService = new AmService(ctx);
        Vector v_clearType = (Vector) resultHash.get("CLEAR_TYPE");
        Vector v_ackType = (Vector) resultHash.get("ACK_TYPE");
        
        // Vector = table column
        Vector dataVector[] = new Vector[dbQueryNames.length];
        // As in parseQueryResult, columns without a database key keep null vectors and are
        // skipped.
        for (int a = 0; a < dbQueryNames.length; a++)
        {
            if (!"".equals(dbQueryNames[a]))
            {
                dataVector[a] = (Vector) resultHash.get(dbQueryNames[a]);
            }
        }
        
        // colorVector[0] gets one ack colour per row, colorVector[1] one severity colour per row.
        Vector colorVector[] = new Vector[2];
        // ack + severity
        
        Vector all = new Vector();
        
        // Row count comes from the second column's vector, so that column must map to a database
        // key.
        int size = dataVector[1].size();
        Vector oneRowData = null;
        
        colorVector[0] = new Vector(dataVector[1].size());
        colorVector[1] = new Vector(dataVector[1].size());
        
        for (int i = 0; i < size; i++)
        {
            oneRowData = new Vector();
            // set "No" for colum "No" or "Row number"
            
            oneRowData.add((i+1) + "");
                
            // Each row starts with its 1-based row number and adds one ack colour, so the ack
            // colour list matches the row count.
            colorVector[0].add(amService.ackColor(v_ackType.get(i)));
                
            for (int a = 0; a < dbQueryNames.length; a++)
            {
                if (!"".equals(dbQueryNames[a]))
                {
                    if(dbQueryNames[a].equals("SEVERITY"))
                    {
                        // set severity text color
                        oneRowData.add(AmCommonMethod.getSeverity(dataVector[a].elementAt(i)));
                        colorVector[1].add(amService.severityColor(dataVector[a].elementAt(i), v_clearType.get(i)));
                    }
                    else if(dbQueryNames[a].equals("ALARM_GROUP"))
                    {
                    	oneRowData.add(AmCommonMethod.getGroup(dataVector[a].elementAt(i)));
                    }
                    else if(dbQueryNames[a].equals("LOCATION_ALIAS") ||
                        dbQueryNames[a].equals("PROBCAUSE_STR"))
                    {
                        // Plain text here, where the web page wraps these two columns with
                        // leftAlign.
                        oneRowData.add((String) dataVector[a].elementAt(i));
                    }
                    else if(dbQueryNames[a].equals("CLEAR_TYPE"))
                    {
                    	String clearType = AmCommonMethod.getClear(dataVector[a].elementAt(i));
                    	
                    	// Unlike the web page, clear type is not masked with "-" by event type
                    	// here.
                    	oneRowData.add(clearType);
                    }
                    else if(dbQueryNames[a].equals("DURATION_TIME"))
                    {
                        String temp = (String) dataVector[a].elementAt(i);
                        // A "-1" duration still becomes an empty cell, but other durations are
                        // shown for every event type.
                        oneRowData.add(temp.equals("-1") ? "" : temp);
                    }
                    else if(dbQueryNames[a].equals("ACK_USER"))
                    {
                        // show user id only when acktype is acknowledge
                        if(Integer.parseInt(v_ackType.get(i).toString()) == 2)
                        {
                            oneRowData.add(amService.defaultRendereing((String) dataVector[a].elementAt(i)));
                        }
                        else
                        {
                            oneRowData.add("");
                        }
                    }
                    else 
                    {
                        oneRowData.add(amService.defaultRendereing((String) dataVector[a].elementAt(i)));
                    }
                }
            }
            all.add(oneRowData);
        }
        
        // Keys are strings: "0" for ack colours, and the severity column index from getColumnInfos
        // for severity colours.
        colorInfo.put("0", colorVector[0]);
        colorInfo.put(severityColumn, colorVector[1]);
        
        // Rows come from all and column labels from header.
        return new DefaultTableModel(all, header);
    }
    
    /**
     * Copies form fields into the condition Hashtable sent as the message body; linePerPage sets
     * the page size (10 from query, the total count from save).
     */
    public Hashtable getQueryCondition(ActionForm form, HttpServletRequest request, int linePerPage)
    {
        HttpSession session = request.getSession();
        
        String sLoginId = "";
        try {
             // Same "Unknown" fallback as in change and save; the id goes into the table as
             // loginID.
             sLoginId = ((SessionBean) session.getAttribute(String.valueOf(session.getId()))).getUserId();
        } catch(Exception e) {sLoginId = "Unknown";}
        
        DynaActionForm dynaForm = (DynaActionForm) form;

        // Target
        String targetId = (String)dynaForm.get("targetid");
        
        String fromTime = (String) dynaForm.get("s_time");
        String toTime = (String) dynaForm.get("e_time");
        String eventType = (String) dynaForm.get("eventType");
        
        String ack = (String) dynaForm.get("checkAck");
        String clear = (String) dynaForm.get("checkClear");
        
        String asc = (String) dynaForm.get("asc");
        String sortKey = (String) dynaForm.get("column");
        
        String pageNo = (String) dynaForm.get("page_no"); 

        String severity = (String) dynaForm.get("severity");
        String group = (String) dynaForm.get("group");
        String code = (String) dynaForm.get("code");

        // An empty page_no means page 1; a target id of "0" is sent as "-2".
        pageNo = pageNo.equals("") ? "1" : pageNo;
        targetId = targetId.equals("0") ? "-2" : targetId;
        
        System.out.println("AmHistoryAction.java prints these...........................");
        System.out.println(" targetID   = " + targetId);
        System.out.println(" fromTime   = " + fromTime);
        System.out.println(" toTime     = " + toTime);
        System.out.println(" eventType  = " + eventType);
        System.out.println(" ack        = " + ack);
        System.out.println(" clear      = " + clear);
        System.out.println(" pageNo     = " + pageNo);
        System.out.println(" asc\t\t= " + asc);
        System.out.println(" sortKey\t= " + sortKey);
        System.out.println(" severity\t= " + severity);
        System.out.println(" group\t\t= " + group);
        System.out.println(" code\t\t= " + code);
        System.out.println(".........................................................");
        
        Hashtable hash = new Hashtable();
        
        hash.put("TARGET", targetId);
        hash.put("EVENT_TYPE", eventType);
        hash.put("FROM_TIME", fromTime);
        hash.put("TO_TIME", toTime);
        hash.put("CLEAR", clear);
        hash.put("ACK", ack);
        // Page size and page travel as strings; query and parseQueryResult parse "page" back to an
        // int.
        hash.put("linePerPage", linePerPage + "");
        hash.put("page", pageNo);
        hash.put("asc", asc);
        hash.put("sort", sortKey);
        hash.put("loginID", sLoginId);

        // Unless the value equals the fm.all text (looked up without a locale), it is split on
        // commas into a Vector, e.g. "1,3" gives ["1","3"]; when equal, no SEVERITY key is added.
        if (!severity.equals(MyI18N.getString("fm.all"))) 
        {
            String severityTemp[] = severity.split(",");
            Vector tempVector = new Vector();
            
            for (int i = 0 ; i < severityTemp.length; i++)
                tempVector.addElement(severityTemp[i]);
            
            hash.put("SEVERITY", tempVector);
        }
        
        // Same rule for alarm groups, stored under ALARM_GROUP.
        if (!group.equals(MyI18N.getString("fm.all"))) 
        {
            String groupTemp[] = group.split(",");
            Vector tempVector = new Vector();
            
            for (int i = 0 ; i < groupTemp.length; i++)
                tempVector.addElement(groupTemp[i]);
            
            hash.put("ALARM_GROUP", tempVector);
        }        
        
        // Same rule for alarm codes, stored under ALARM_ID.
        if (!code.equals(MyI18N.getString("fm.all"))) 
        {
            String codeTemp[] = code.split(",");
            Vector tempVector = new Vector();
            
            for (int i = 0 ; i < codeTemp.length; i++)
                tempVector.addElement(codeTemp[i]);
            
            hash.put("ALARM_ID", tempVector);
        }
        
        return hash;
    }
    
    /**
     * @param conditionHash
     * @param path
     * @return resultHash
     */
    public Hashtable getData(Hashtable conditionHash, String path)
    {        
        // Message name of the retrieve request sent through sendMessage.
        String RTRV_ALARM_INFO = "rtrv_alarm_info";
        
        try
        {
            Map queryResult = (Map) sendMessage(conditionHash, RTRV_ALARM_INFO, path);
            
            // RESULT "OK" returns the BODY table; "message.db.nodata" returns an empty table,
            // which callers treat as no rows; any other result or an exception returns null, which
            // callers treat as failure.
            String result = (String) queryResult.get("RESULT");
            if (result.equals("OK"))
                return (Hashtable) queryResult.get("BODY");
            else
            {
                if (result.equals("message.db.nodata"))
                    return new Hashtable();
                else 
                {
                    System.out.println(result);
                    return null;
                }
            }
        }
        catch (Exception e)
        {
            e.printStackTrace();
            return null;
        }
    }

    /**
     * Wraps the body in a request map with NE.TYPE, NE.VERSION and MSG.NAME header entries and
     * sends it over RMI.
     */
    public Object sendMessage(Object body, String msgName, String path) throws Exception
    {
        // set the message header info
        Map request = new HashMap();
        
        request.put("NE.TYPE", "nms");
        request.put("NE.VERSION", "v1");
        request.put("MSG.NAME", msgName);
        
        // body part is single object
        request.put("BODY", body);
        
        // send the message via rmi
        String url = RmiHelper.findURL(path + "xml/common/", "us");
        
        // The URL is looked up from xml/common/ under the web root with "us"; only the first
        // element of the reply list is used, as the response Map.
        AbstractList resultList= RmiHelper.send(url, request);
        
        // get result from reslult list
        Map response = (Map)resultList.get(0);
        
        return response;
    }
}
