/*
 * Retrieves and changes IP table entries on a network element through a Struts dispatch action.
 * The action turns request data into TL1 commands and wraps them in a message map, with SNMP
 * target data under BODY. It sends that map over RMI to the service found under "mf.cm". search
 * sends RTRV-IP-TBL only on page 1 of a new query or when reserch_yn is "Y"; for other pages it
 * reads the reply body cached in the session under "ipTblRespData", so a successful search must
 * come first. change sends CHG-IP-TBL built from the form and leaves that cache untouched. Both
 * methods pass address values through quoteTl1 and pick a Struts forward from the reply's RESULT
 * string.
 */
package com.samsung.nms.ui.vim.voipcall.iptbl;

import com.samsung.nms.message.tl1.CommandCode;
import com.samsung.nms.message.tl1.DataBlock;
import com.samsung.nms.message.tl1.InputMessage;
import com.samsung.nms.message.tl1.Item;
import com.samsung.nms.message.tl1.MessagePayload;
import com.samsung.nms.message.tl1.StagingParameter;
import com.samsung.nms.protocol.rmi.RmiHelper;
import com.samsung.nms.ui.common.message.MyMessageKey;
import com.samsung.nms.ui.common.util.WebLogWriter;
import com.samsung.nms.ui.vim.common.VimCommonLib;

import java.util.AbstractList;
import java.util.HashMap;
import java.util.Hashtable;
import java.util.Locale;
import java.util.Map;
import java.util.Vector;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;
import javax.servlet.http.HttpSession;

import org.apache.struts.action.ActionForm;
import org.apache.struts.action.ActionForward;
import org.apache.struts.action.ActionMapping;
import org.apache.struts.action.DynaActionForm;
import org.apache.struts.actions.DispatchAction;

public class IpTblAction extends DispatchAction implements MyMessageKey{

    /**
     * Wraps the value in double quotes and puts a backslash before each embedded double quote or
     * backslash, so the text reaches the command as one quoted value; for example ab"c becomes
     * "ab\"c" and an empty string becomes "". A null value throws NullPointerException at
     * value.length().
     */
    private static String quoteTl1(String value) {
        StringBuffer sb = new StringBuffer("\"");
        for (int i = 0; i < value.length(); i++) {
            char c = value.charAt(i);
            // Escaping each quote keeps the closing quote appended after the loop as the only
            // unescaped one; without it a quote inside the value would end the TL1 value early.
            if (c == '"' || c == '\\') {
                sb.append('\\');
            }
            sb.append(c);
        }
        return sb.append('"').toString();
    }

    /**
     * Returns GET_SUCCESS after setting COLUMN.VALUES, COLUMN.NAME and total_line on the request,
     * or FAIL on bad input, a failed send or an error reply. page_no, reserch_yn and tblindex are
     * dereferenced directly, so a request missing any of them throws NullPointerException. A send
     * happens when page_no is "1" with reserch_yn "N", or when reserch_yn is "Y" on any page; page
     * 3 with "N" skips the send and uses the session cache.
     */
    public ActionForward search(ActionMapping mapping,
            ActionForm form,
            HttpServletRequest request,
            HttpServletResponse response)
    throws Exception
    {
        // 전송 시작
        AbstractList responses = null;

        //////////////////////////////////////////////////////////////////////////////
        //1. Header, Snmp, Body, Returnsyntax Setting
        //////////////////////////////////////////////////////////////////////////////
        HttpSession session = request.getSession();  //session 생성
        Locale locale = (Locale) session.getAttribute("LOCALE");               // locale 설정
        locale = (locale == null) ? request.getLocale() : locale;

        Hashtable pageInfo = new Hashtable();

        // pageInfo is read from the request on both the send path and the cached path, and is
        // consumed only by getColumnValues at the end.
        pageInfo = VimCommonLib.getPageInfo(request);

        /***********************************************************************************************
         * 1.1 Common Data
         ***********************************************************************************************/
        // message map(message 정보를 담고있는 map)
        Map message = new HashMap();
        // This method never puts NE.TYPE or NE.VERSION, yet reads both with toString() before
        // forwarding, so the map returned here must carry them or the method throws
        // NullPointerException even after a successful reply.
        message = VimCommonLib.setHeaderInfo(request);

        /***********************************************************************************************
         * 1.2 Table Data
         **********************************************************************************************/
        //final body data 저장용
        Map respBody = new HashMap();

        //////////////////////////////////////////////////////////////////////////////
        //2. Send
        //////////////////////////////////////////////////////////////////////////////
        if((request.getParameter("page_no").equals("1") && request.getParameter("reserch_yn").equals("N")) || request.getParameter("reserch_yn").equals("Y")) {
            /***********************************************************************************************
             * 2.1 Command Code
             ***********************************************************************************************/
            CommandCode command = new CommandCode("RTRV-IP-TBL");

            /***********************************************************************************************
             * 2.2 Input Message
             ***********************************************************************************************/
            // Param Body
            MessagePayload payloads = new MessagePayload();

            // Param
            DataBlock data = new DataBlock();            // param data
            // An empty tblindex sends RTRV-IP-TBL with no filter items. A non-empty one must be
            // all digits, or the method returns FAIL before anything is sent: "12" passes, while
            // "1a", "-1" or " 12" fail. ipindex is examined only inside this branch, so it is
            // ignored when tblindex is empty.
            if(!request.getParameter("tblindex").toString().equals("")) {
                if(!request.getParameter("tblindex").matches("\\d+"))
                    return mapping.findForward("FAIL");
                data.addItem(new Item("TBL_INDEX", request.getParameter("tblindex")));

                // An ipindex of "0" adds no IP_INDEX filter, and any other value must be all
                // digits. The test is a string compare, so "00" is not treated as zero and is sent
                // as IP_INDEX.
                if(!request.getParameter("ipindex").toString().equals("0")) {
                    if(!request.getParameter("ipindex").matches("\\d+"))
                        return mapping.findForward("FAIL");
                    data.addItem(new Item("IP_INDEX", request.getParameter("ipindex")));
                }
            }

            // Param Body Setting
            payloads.addDataBlock(data);

            // Input Message Create
            InputMessage input = new InputMessage(command, new StagingParameter(), payloads);

            /***********************************************************************************************
             * 2.3 Message Body Create
             ***********************************************************************************************/
            // TX Message Setting
            // MessageBody setting
            message.put("INPUT.MSG", input.toString());

            // Input Type Setting(inputtype.get, inputtype.set)
            message.put("INPUT.TYPE", "inputtype.get");

            // Dialog Type Setting(tabular, alarm, performance)
            message.put("MSG.TYPE", "tabular");

            // Version Setting(v1, v2)
            message.put("MSG.VERSION", "v1");

            // command Setting
            message.put("MSG.NAME", input.getCommandCode().to_String());

            Hashtable body = new Hashtable();
            // SNMP target data built from the request travels under BODY, beside INPUT.MSG, which
            // carries the TL1 text of the command.
            body = VimCommonLib.setSnmpInfo(request);
            message.put("BODY", body);

            //////////////////////////////////////////////////////////////////////////////
            //3. Response
            //////////////////////////////////////////////////////////////////////////////
            try{
                // Any exception from the lookup or the send is printed and swallowed, leaving
                // responses null so the check below returns FAIL.
                responses = RmiHelper.send(RmiHelper.findURL("mf.cm"), message);
            }catch(Exception e){
                e.printStackTrace();
            }

            /***********************************************************************************************
             * 3.1 Response Body Parsing
             ***********************************************************************************************/
            if(responses == null){
                System.out.println("responses is null!!!");

                return mapping.findForward("FAIL");
            }    // MessageBody
            // Only the first element of the reply list is read; RESULT sits in that top-level map,
            // while ERROR_STATUS sits inside its BODY map.
            Map respMsg = (Map)responses.get(0);
            // Result Set Body Data
            respBody = (Map) respMsg.get("BODY");

            // ERROR_STATUS is read for every reply but used only on NOK. A reply without BODY
            // throws NullPointerException here, and a non-Integer value throws ClassCastException.
            Integer rst_err_status = (Integer)(respBody).get("ERROR_STATUS");
            String rst = (String)respMsg.get("RESULT");

            /***********************************************************************************************
             * 3.2 Return Message 정상 처리
             ***********************************************************************************************/
            if(rst.equals("NOK")) {
                System.out.println("Return Failed !!!");
                // On NOK only the numeric error status goes on the request, under "error message",
                // with no "error title".
                request.setAttribute("error message",rst_err_status.toString());
                return mapping.findForward("FAIL");
            } else if (rst.equals("OK") || rst.equals("common.message.comm.nodata")) {
                // The no-data result key counts as success, so an empty result still renders and
                // is cached. The body is kept in the session so that later pages with reserch_yn
                // "N" can skip the send; each successful send replaces the cached body.
                System.out.println("Return Success !!!");

                // session에 set (다음 페이지 조회 시 재사용)
                session.setAttribute("ipTblRespData", respBody);
            } else {
                // Any other RESULT text is shown as the error message itself, under the title
                // "Error".
                request.setAttribute("error title","Error");
                request.setAttribute("error message",rst);
                return mapping.findForward("FAIL");
            }
        }else{
            // Cached path: the body stored by the last successful send in this session is reused.
            // If none was stored, as when page 2 is the first request in a session, the method
            // returns FAIL.
            respBody = (Map) session.getAttribute("ipTblRespData");
            if (respBody == null) return mapping.findForward("FAIL");
        }

        int totalLine = 0;

        // 페이징 처리
        Vector[] columnValues = VimCommonLib.getColumnValues(message.get("NE.TYPE").toString()
                , message.get("NE.VERSION").toString()
                , respBody
                , pageInfo);

        // On both paths the column data comes from getColumnValues, using the header's NE type and
        // version plus pageInfo. total_line is counted by getRowCount from the whole body without
        // pageInfo.
        request.setAttribute("COLUMN.VALUES", columnValues);
        request.setAttribute("COLUMN.NAME", (Vector)respBody.get("COLUMN_NAME"));
        totalLine = VimCommonLib.getRowCount(respBody);
        request.setAttribute("total_line", new Integer(totalLine));

        return mapping.findForward("GET_SUCCESS");
    }

    /**
     * Returns SET_SUCCESS only when the reply's RESULT is exactly "OK", else FAIL. A field is
     * included only when its request parameter is present and not empty, but the value sent is
     * read from the DynaActionForm property of the same name, so form must be a DynaActionForm
     * carrying these properties or the cast throws.
     */
    public ActionForward change(ActionMapping mapping,
            ActionForm form,
            HttpServletRequest request,
            HttpServletResponse response)
    throws Exception
    {
        // 전송 시작
        AbstractList responses = null;

        //////////////////////////////////////////////////////////////////////////////
        //1. Header, Snmp, Body, Returnsyntax Setting
        //////////////////////////////////////////////////////////////////////////////
        HttpSession session = request.getSession();  //session 생성
        Locale locale = (Locale) session.getAttribute("LOCALE");               // locale 설정
        locale = (locale == null) ? request.getLocale() : locale;

        //////////////////////////////////////////////////////////////////////////////
        //2. Send
        //////////////////////////////////////////////////////////////////////////////
        /***********************************************************************************************
         * 2.1 Command Code
         ***********************************************************************************************/
        CommandCode command = new CommandCode("CHG-IP-TBL");

        /***********************************************************************************************
         * 2.2 Input Message
         ***********************************************************************************************/
        // Param Body
        MessagePayload payloads = new MessagePayload();

        // Param
        DataBlock data = new DataBlock(); // param data
        // IP Table Number
        if(request.getParameter("_outvoipIPTableNo") != null && !request.getParameter("_outvoipIPTableNo").equals("")) {
            // The table number and address index go out as the string form of the form values,
            // without the quoting applied to the addresses below.
            data.addItem(new Item("IP_TABLE_NO",  ((DynaActionForm) form).get("_outvoipIPTableNo").toString()));
        }
        // IP Address Index
        if(request.getParameter("_outvoipIPAddressIndex") != null && !request.getParameter("_outvoipIPAddressIndex").equals("")) {
            data.addItem(new Item("IP_ADDRESS_INDEX",  ((DynaActionForm) form).get("_outvoipIPAddressIndex").toString()));
        }
        // IP Address ("~~NULL" clears the value)
        if(request.getParameter("_outvoipIPAddress") != null && !request.getParameter("_outvoipIPAddress").equals("")) {
            // A raw parameter of "~~NULL" sends an empty quoted value "" to clear the address. Any
            // other value is escaped and quoted by quoteTl1, so x"y goes out as "x\"y". The
            // sentinel test uses the request parameter, not the form value.
            if(request.getParameter("_outvoipIPAddress").toString().equals("~~NULL")){
                data.addItem(new Item("IP_ADDRESS",  "\"\""));
            }else{
                data.addItem(new Item("IP_ADDRESS",  quoteTl1(((DynaActionForm) form).get("_outvoipIPAddress").toString())));
            }
        }
        // IPv6 Address ("~~NULL" clears the value)
        if(request.getParameter("_outvoipIpv6Address") != null && !request.getParameter("_outvoipIpv6Address").equals("")) {
            // IPV6_ADDRESS follows the same clearing rule and quoting as the IPv4 address.
            if(request.getParameter("_outvoipIpv6Address").toString().equals("~~NULL")){
                data.addItem(new Item("IPV6_ADDRESS",  "\"\""));
            }else{
                data.addItem(new Item("IPV6_ADDRESS",  quoteTl1(((DynaActionForm) form).get("_outvoipIpv6Address").toString())));
            }
        }

        // Param Body Setting
        payloads.addDataBlock(data);

        // Input Message Create
        InputMessage input = new InputMessage(command, new StagingParameter(), payloads);

        /***********************************************************************************************
         * 2.3 Message Body Create
         ***********************************************************************************************/

        /***********************************************************************************************
         * 2.1 Common Data
         ***********************************************************************************************/
        // message map(message 정보를 담고있는 map)
        Map message = new HashMap();
        // Unlike search, header and SNMP data come from the form rather than from request
        // parameters, and the header map is built only after the TL1 command exists.
        message = VimCommonLib.setHeaderInfoDyna(form);

        WebLogWriter.fillUserInfo(message, request);

        /***********************************************************************************************
         * 2.3.1 SNMP Set Data
         ***********************************************************************************************/
        // TX Message Setting : MessageBody setting
        message.put("INPUT.TYPE", "inputtype.set");
        // inputtype.set marks this message as a write, where search sends inputtype.get.
        message.put("INPUT.MSG", input.toString());

        // Dialog Type Setting(tabular, alarm, performance)
        message.put("MSG.TYPE", "tabular");

        // Version Setting(v1, v2)
        message.put("MSG.VERSION", "v1");

        // command Setting
        message.put("MSG.NAME", input.getCommandCode().to_String());

        /***********************************************************************************************
         * 2.3.2 Body Set Data
         ***********************************************************************************************/
        Hashtable body = new Hashtable();
        body = VimCommonLib.setSnmpInfoDyna(form);

        message.put("BODY", body);

        WebLogWriter.fillUserInfo(message, request);

        //////////////////////////////////////////////////////////////////////////////
        //3. Response
        //////////////////////////////////////////////////////////////////////////////
        try{
            // As in search, a failed lookup or send is printed and turns into FAIL through the
            // null check below.
            responses = RmiHelper.send(RmiHelper.findURL("mf.cm"), message);
        }catch(Exception e){
            e.printStackTrace();
        }

        /***********************************************************************************************
         * 3.1 Response Body Parsing
         ***********************************************************************************************/
        if(responses == null){
            System.out.println("responses is null!!!");

            return mapping.findForward("FAIL");
        }    // MessageBody
        Map respMsg = (Map)responses.get(0);


        Map respBody = new HashMap();
        // Result Set Body Data
        respBody = (Map) respMsg.get("BODY");

        // As in search, a missing BODY or a non-Integer ERROR_STATUS throws here rather than
        // returning FAIL.
        Integer rst_err_status = (Integer)(respBody).get("ERROR_STATUS");
        String rst = (String)respMsg.get("RESULT");

        /***********************************************************************************************
         * 3.2 Return Message 정상 처리
         ***********************************************************************************************/
        if(rst.equals("NOK")) {
            System.out.println("Return Failed !!!");
            request.setAttribute("error message",rst_err_status.toString());
            return mapping.findForward("FAIL");
        } else if (rst.equals("OK")) {
            // Only the exact string "OK" counts as success here; the no-data result key that
            // search accepts falls to the generic error branch.
            System.out.println("Return Success !!!");
        } else {
            request.setAttribute("error title","Error");
            request.setAttribute("error message",rst);
            return mapping.findForward("FAIL");
        }


        // The session cache under "ipTblRespData" is left as it was. Paging with reserch_yn "N"
        // therefore still shows the rows retrieved before this change until a new search is sent.
        return mapping.findForward("SET_SUCCESS");
    }
}
