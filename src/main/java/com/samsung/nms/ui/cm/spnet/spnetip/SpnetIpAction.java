/*
 * Handles the web screens that read and change SP network IP settings as a Struts dispatch action,
 * where the request chooses which public method runs. Each action builds a command message from a
 * command code and a data block of named items. It wraps that message in a header map with a BODY
 * table of SNMP settings and sends it through RmiHelper to the "mf.cm" endpoint. It then turns the
 * first reply's RESULT into a forward: FAIL, GET_SUCCESS or SET_SUCCESS. search keeps the last
 * retrieved body in the session under "spnetip" so later pages can reuse it, and multiSet sends
 * one change to many NEs and stores a per-NE result table in the session. rehashBody is a separate
 * helper that no method here calls.
 */
package com.samsung.nms.ui.cm.spnet.spnetip;

import com.samsung.nms.message.tl1.CommandCode;
import com.samsung.nms.message.tl1.DataBlock;
import com.samsung.nms.message.tl1.InputMessage;
import com.samsung.nms.message.tl1.Item;
import com.samsung.nms.message.tl1.MessagePayload;
import com.samsung.nms.message.tl1.StagingParameter;
import com.samsung.nms.protocol.rmi.RmiHelper;
import com.samsung.nms.ui.cm.general.CmCommonLib;
import com.samsung.nms.ui.cm.general.CmUtil;
import com.samsung.nms.ui.cm.general.getNeListAction;
import com.samsung.nms.ui.common.message.MyMessageKey;
import com.samsung.nms.ui.common.util.WebLogWriter;

import java.io.ByteArrayInputStream;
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

public class SpnetIpAction extends DispatchAction implements MyMessageKey {

    /**
     * SP network IP information Get action : RTRV-SPNETIP-INF
     * 
     * @param mapping
     *            execute mapping
     * @param form
     *            execute form
     * @param request
     *            execute request
     * @param response
     *            execute response
     * @exception Exception
     *                an exception can be occurred
     * @return ActionForward the next action flow
     */
    public ActionForward search(ActionMapping mapping, ActionForm form, HttpServletRequest request, HttpServletResponse response) throws Exception {
        AbstractList responses = null;
        HttpSession session = request.getSession();
        // The locale set in the session wins over the browser's locale; search itself never reads
        // it after this point.
        Locale locale = (Locale) session.getAttribute("LOCALE");
        locale = (locale == null) ? request.getLocale() : locale;

        Hashtable pageInfo = new Hashtable();
        pageInfo = CmCommonLib.getPageInfo(request);

        Map message = new HashMap();
        message = CmCommonLib.setHeaderInfo(request);

        Map respBody = new HashMap();

        // A new query runs when the first page is opened without a re-search, or whenever
        // reserch_yn is "Y". Any other page (for example page_no=3 with reserch_yn=N) reuses the
        // body cached in the session by an earlier query. The page_no and reserch_yn parameters
        // must both be present, because calling equals on a missing parameter throws.
        if ((request.getParameter("page_no").equals("1") && request.getParameter("reserch_yn").equals("N")) || request.getParameter("reserch_yn").equals("Y")) {
            CommandCode command = new CommandCode("RTRV-SPNETIP-INF");
            MessagePayload payloads = new MessagePayload();
            DataBlock data = new DataBlock();

            // An empty sysId adds no SYS_ID item, so the request carries no system filter. The
            // sysId parameter itself must still be present.
            if (!request.getParameter("sysId").toString().equals("")) {
                data.addItem(new Item("SYS_ID", request.getParameter("sysId").toString()));
            }

            payloads.addDataBlock(data);

            InputMessage input = new InputMessage(command, new StagingParameter(), payloads);

            // The header starts from setHeaderInfo and is then filled in with user data and
            // message fields. NE.TYPE and NE.VERSION are read from this same map later for paging,
            // on both branches.
            WebLogWriter.fillUserInfo(message, request);
            message.put("INPUT.TYPE", "inputtype.get");
            message.put("INPUT.MSG", input.toString());
            message.put("MSG.TYPE", "tabular");
            message.put("MSG.VERSION", "v1");
            message.put("MSG.NAME", input.getCommandCode().to_String());

            Hashtable body = new Hashtable();
            body = CmCommonLib.setSnmpInfo(request);
            message.put("BODY", body);

            // A failed send is only printed here. responses then stays null and the null check
            // below turns it into the FAIL forward.
            try {
                responses = RmiHelper.send(RmiHelper.findURL("mf.cm"), message);
            } catch (Exception e) {
                e.printStackTrace();
            }

            if (responses == null) {
                System.out.println("responses is null!!!");
                return mapping.findForward("FAIL");
            }

            // Only the first reply in the list is used. Its BODY must hold ERROR_STATUS and the
            // message must hold RESULT for the checks below.
            Map respMsg = (Map) responses.get(0);
            respBody = (Map) respMsg.get("BODY");
            Integer rst_err_status = null;
            rst_err_status = (Integer) respBody.get("ERROR_STATUS");
            String rst = null;
            rst = (String) respMsg.get("RESULT");

            // Error Check
            if (rst.equals("NOK")) {
                System.out.println("Return Failed !!!");
                request.setAttribute("error message", rst_err_status.toString());
                return mapping.findForward("FAIL");
            } else if (!rst.equals("OK")) {
                request.setAttribute("error title", "Error");
                request.setAttribute("error message", rst);
                return mapping.findForward("FAIL");
            }

            // The enum rehash is applied to the whole reply, so BODY is read again afterwards
            // before the field conversions run on it.
            CmUtil.rehashEnum(respMsg, "spNetIPInfoIPType", "ENUM:IPType");
            CmUtil.rehashEnum(respMsg, "spNetIPInfoIPVer", "ENUM:IPipVer");
            respBody = (Map) respMsg.get("BODY");
            CmUtil.numberToStrNum(respBody, "spNetIPInfosysID");
            CmUtil.octetToStr(respBody, "spNetIPInfoLinkID");
            CmUtil.octetToStr(respBody, "spNetIPInfoNodeName");

            // Stores the converted body so paging requests that skip the query branch can rebuild
            // the table from it.
            session.setAttribute("spnetip", respBody);
        } else {
            // Expects an earlier query in this session to have stored the body. Without one,
            // respBody is null here.
            respBody = (Map) session.getAttribute("spnetip");
        }

        // Paging
        int totalLine = 0;
        // Column values are derived from NE type, NE version, the full body and the page info, so
        // each request fills only the rows for the current page. The total row count comes from
        // the whole body.
        Vector[] columnValues = CmCommonLib.getColumnValues(message.get("NE.TYPE").toString(), message.get("NE.VERSION").toString(), respBody, pageInfo);
        request.setAttribute("COLUMN.VALUES", columnValues);
        request.setAttribute("COLUMN.NAME", (Vector) respBody.get("COLUMN_NAME"));
        totalLine = CmCommonLib.getRowCount(respBody);
        request.setAttribute("total_line", new Integer(totalLine));

        // Each search refreshes the level-3 NE count in the session as a string.
        int level3Cnt = getNeListAction.getLevel3AllNeList();
        session.setAttribute("level3Cnt", Integer.toString(level3Cnt));

        return mapping.findForward("GET_SUCCESS");
    }

    /**
     * SP network IP information Set action : CHG-SPNETIP-INF
     * 
     * @param mapping
     *            execute mapping
     * @param form
     *            execute form
     * @param request
     *            execute request
     * @param response
     *            execute response
     * @exception Exception
     *                an exception can be occurred
     * @return ActionForward the next action flow
     */
    public ActionForward change(ActionMapping mapping, ActionForm form, HttpServletRequest request, HttpServletResponse response) throws Exception {
        AbstractList responses = null;
        HttpSession session = request.getSession();
        Locale locale = (Locale) session.getAttribute("LOCALE");
        locale = (locale == null) ? request.getLocale() : locale;

        CommandCode command = new CommandCode("CHG-SPNETIP-INF");
        MessagePayload payloads = new MessagePayload();
        DataBlock data = new DataBlock();

        // Each field is checked on the raw request parameter, but its value is taken from the
        // DynaActionForm. An absent or empty parameter leaves the item out, so that field is not
        // sent in the change.
        if (request.getParameter("_spNetIPInfosysID") != null && !request.getParameter("_spNetIPInfosysID").toString().equals("")) {
            data.addItem(new Item("SP_NET_IP_INFO_SYS_ID", ((DynaActionForm) form).get("_spNetIPInfosysID").toString()));
        }

        if (request.getParameter("_spNetIPInfoLinkID") != null && !request.getParameter("_spNetIPInfoLinkID").toString().equals("")) {
            // The marker "~~NULL" sends an empty quoted string so the field is cleared. Any other
            // value is wrapped in double quotes, for example link ID ABC becomes "ABC". The system
            // ID and IP type are sent unquoted.
            if (request.getParameter("_spNetIPInfoLinkID").toString().equals("~~NULL")) {
                data.addItem(new Item("SP_NET_IP_INFO_LINK_ID", "\"\""));
            } else {
                data.addItem(new Item("SP_NET_IP_INFO_LINK_ID", new StringBuffer().append("\"").append(((DynaActionForm) form).get("_spNetIPInfoLinkID").toString()).append("\"").toString()));
            }
        }

        if (request.getParameter("_spNetIPInfoIPAddress") != null && !request.getParameter("_spNetIPInfoIPAddress").toString().equals("")) {
            if (request.getParameter("_spNetIPInfoIPAddress").toString().equals("~~NULL")) {
                data.addItem(new Item("SP_NET_IP_INFO_IP_ADDRESS", "\"\""));
            } else {
                data.addItem(new Item("SP_NET_IP_INFO_IP_ADDRESS", new StringBuffer().append("\"").append(((DynaActionForm) form).get("_spNetIPInfoIPAddress").toString()).append("\"").toString()));
            }
        }

        if (request.getParameter("_spNetIPInfoIpv6Address") != null && !request.getParameter("_spNetIPInfoIpv6Address").toString().equals("")) {
            if (request.getParameter("_spNetIPInfoIpv6Address").toString().equals("~~NULL")) {
                data.addItem(new Item("SP_NET_IP_INFO_IP_V6ADDRESS", "\"\""));
            } else {
                data.addItem(new Item("SP_NET_IP_INFO_IP_V6ADDRESS", new StringBuffer().append("\"").append(((DynaActionForm) form).get("_spNetIPInfoIpv6Address").toString()).append("\"").toString()));
            }
        }

        if (request.getParameter("_spNetIPInfoIPType") != null && !request.getParameter("_spNetIPInfoIPType").toString().equals("")) {
            data.addItem(new Item("SP_NET_IP_INFO_IP_TYPE", ((DynaActionForm) form).get("_spNetIPInfoIPType").toString()));
        }

        if (request.getParameter("_spNetIPInfoNodeName") != null && !request.getParameter("_spNetIPInfoNodeName").toString().equals("")) {
            if (request.getParameter("_spNetIPInfoNodeName").toString().equals("~~NULL")) {
                data.addItem(new Item("SP_NET_IP_INFO_NODE_NAME", "\"\""));
            } else {
                data.addItem(new Item("SP_NET_IP_INFO_NODE_NAME", new StringBuffer().append("\"").append(((DynaActionForm) form).get("_spNetIPInfoNodeName").toString()).append("\"").toString()));
            }
        }

        payloads.addDataBlock(data);

        InputMessage input = new InputMessage(command, new StagingParameter(), payloads);

        Map message = new HashMap();
        // Unlike search, the header and SNMP body come from the form rather than from request
        // parameters.
        message = CmCommonLib.setHeaderInfoDyna(form);

        WebLogWriter.fillUserInfo(message, request);
        message.put("INPUT.TYPE", "inputtype.set");
        message.put("INPUT.MSG", input.toString());
        message.put("MSG.TYPE", "tabular");
        message.put("MSG.VERSION", "v1");
        message.put("MSG.NAME", input.getCommandCode().to_String());

        Hashtable body = new Hashtable();
        body = CmCommonLib.setSnmpInfoDyna(form);
        message.put("BODY", body);

        WebLogWriter.fillUserInfo(message, request);
        try {
            responses = RmiHelper.send(RmiHelper.findURL("mf.cm"), message);
        } catch (Exception e) {
            e.printStackTrace();
        }

        // A null reply, from a thrown send or a null return, sets the fixed error message
        // "setError" before FAIL.
        if (responses == null) {
            System.out.println("responses is null!!!");
            request.setAttribute("error message", "setError");
            return mapping.findForward("FAIL");
        }

        Map respMsg = (Map) responses.get(0);
        Map respBody = new HashMap();

        respBody = (Map) respMsg.get("BODY");
        Integer rst_err_status = (Integer) respBody.get("ERROR_STATUS");
        String rst = (String) respMsg.get("RESULT");

        // The reply checks match search: "NOK" reports ERROR_STATUS, and any other non-"OK" result
        // is shown as the message itself.
        if (rst.equals("NOK")) {
            System.out.println("Return Failed !!!");
            request.setAttribute("error message", rst_err_status.toString());
            return mapping.findForward("FAIL");
        } else if (!rst.equals("OK")) {
            request.setAttribute("error title", "Error");
            request.setAttribute("error message", rst);
            return mapping.findForward("FAIL");
        }

        System.out.println("Return Success !!!");
        return mapping.findForward("SET_SUCCESS");
    }
    
    /**
     * SP network IP information Multi Set action : CHG-SPNETIP-INF on several NEs
     * 
     * @param mapping
     *            execute mapping
     * @param form
     *            execute form
     * @param request
     *            execute request
     * @param response
     *            execute response
     * @exception Exception
     *                an exception can be occurred
     * @return ActionForward the next action flow
     */
    public ActionForward multiSet(ActionMapping mapping, ActionForm form, HttpServletRequest request, HttpServletResponse response) throws Exception {
        AbstractList responses = null;
        HttpSession session = request.getSession();
        Locale locale = (Locale) session.getAttribute("LOCALE");
        locale = (locale == null) ? request.getLocale() : locale;

        CommandCode command = new CommandCode("CHG-SPNETIP-INF");
        MessagePayload payloads = new MessagePayload();
        DataBlock data = new DataBlock();

        // The item list is built exactly as in change and only once. The same encoded command text
        // is then sent to every selected NE.
        if (request.getParameter("_spNetIPInfosysID") != null && !request.getParameter("_spNetIPInfosysID").toString().equals("")) {
            data.addItem(new Item("SP_NET_IP_INFO_SYS_ID", ((DynaActionForm) form).get("_spNetIPInfosysID").toString()));
        }

        if (request.getParameter("_spNetIPInfoLinkID") != null && !request.getParameter("_spNetIPInfoLinkID").toString().equals("")) {
            if (request.getParameter("_spNetIPInfoLinkID").toString().equals("~~NULL")) {
                data.addItem(new Item("SP_NET_IP_INFO_LINK_ID", "\"\""));
            } else {
                data.addItem(new Item("SP_NET_IP_INFO_LINK_ID", new StringBuffer().append("\"").append(((DynaActionForm) form).get("_spNetIPInfoLinkID").toString()).append("\"").toString()));
            }
        }

        if (request.getParameter("_spNetIPInfoIPAddress") != null && !request.getParameter("_spNetIPInfoIPAddress").toString().equals("")) {
            if (request.getParameter("_spNetIPInfoIPAddress").toString().equals("~~NULL")) {
                data.addItem(new Item("SP_NET_IP_INFO_IP_ADDRESS", "\"\""));
            } else {
                data.addItem(new Item("SP_NET_IP_INFO_IP_ADDRESS", new StringBuffer().append("\"").append(((DynaActionForm) form).get("_spNetIPInfoIPAddress").toString()).append("\"").toString()));
            }
        }

        if (request.getParameter("_spNetIPInfoIpv6Address") != null && !request.getParameter("_spNetIPInfoIpv6Address").toString().equals("")) {
            if (request.getParameter("_spNetIPInfoIpv6Address").toString().equals("~~NULL")) {
                data.addItem(new Item("SP_NET_IP_INFO_IP_V6ADDRESS", "\"\""));
            } else {
                data.addItem(new Item("SP_NET_IP_INFO_IP_V6ADDRESS", new StringBuffer().append("\"").append(((DynaActionForm) form).get("_spNetIPInfoIpv6Address").toString()).append("\"").toString()));
            }
        }

        if (request.getParameter("_spNetIPInfoIPType") != null && !request.getParameter("_spNetIPInfoIPType").toString().equals("")) {
            data.addItem(new Item("SP_NET_IP_INFO_IP_TYPE", ((DynaActionForm) form).get("_spNetIPInfoIPType").toString()));
        }

        if (request.getParameter("_spNetIPInfoNodeName") != null && !request.getParameter("_spNetIPInfoNodeName").toString().equals("")) {
            if (request.getParameter("_spNetIPInfoNodeName").toString().equals("~~NULL")) {
                data.addItem(new Item("SP_NET_IP_INFO_NODE_NAME", "\"\""));
            } else {
                data.addItem(new Item("SP_NET_IP_INFO_NODE_NAME", new StringBuffer().append("\"").append(((DynaActionForm) form).get("_spNetIPInfoNodeName").toString()).append("\"").toString()));
            }
        }
        payloads.addDataBlock(data);

        InputMessage input = new InputMessage(command, new StagingParameter(), payloads);

        Map message = new HashMap();

        // One header map is reused for all NEs. Each pass overwrites NE.NAME, NE.TYPE, the message
        // fields and BODY, while NE.VERSION is shared by all targets.
        message.put("NE.VERSION", (String) ((DynaActionForm) form).get("_neversion"));

        String[] nename = (String[]) ((DynaActionForm) form).get("_nenameArr");
        String[] netype = (String[]) ((DynaActionForm) form).get("_netypeArr");
        String[] snmpip = (String[]) ((DynaActionForm) form).get("_snmpipArr");
        // setRow sets how many NEs are processed. The name, type and SNMP IP arrays must each hold
        // at least setRow entries, or indexing throws. For example, setRow=2 sends two commands
        // and yields two result rows.
        int setRow = Integer.parseInt(((DynaActionForm) form).get("setRow").toString());
        Vector[] resultes = new Vector[setRow];

        for (int i = 0; i < setRow; i++) {
            String target = nename[i];
            message.put("NE.NAME", CmCommonLib.getNeName(target));
            message.put("NE.TYPE", netype[i]);

            message.put("INPUT.MSG", input.toString());
            message.put("MSG.TYPE", "tabular");
            message.put("MSG.VERSION", "v1");
            message.put("MSG.NAME", input.getCommandCode().to_String());

            Hashtable body = new Hashtable();
            // The SNMP version, community, port and timeout are the same for every NE. Only the
            // target IP address changes, taken from snmpipArr at the same index as the NE name.
            body.put("VERSION", (Integer) ((DynaActionForm) form).get("_snmpver"));
            body.put("COMMUNITY", (String) ((DynaActionForm) form).get("_snmpcomm"));
            body.put("IPADDRESS", snmpip[i]);
            body.put("PORT", (Integer) ((DynaActionForm) form).get("_snmpport"));
            body.put("TIMEOUT", (Integer) ((DynaActionForm) form).get("_timeout"));
            message.put("BODY", body);

            WebLogWriter.fillUserInfo(message, request);
            message.put("INPUT.TYPE", "inputtype.set");

            WebLogWriter.fillUserInfo(message, request);
            // responses is cleared before each send, so a failed send on this NE cannot reuse the
            // previous NE's reply.
            responses = null;
            try {
                responses = RmiHelper.send(RmiHelper.findURL("mf.cm"), message);
            } catch (Exception e) {
                e.printStackTrace();
            }

            // A missing reply stops the loop and returns FAIL at once. Result rows gathered for
            // earlier NEs are then never written to the session.
            if (responses == null) {
                System.out.println("responses is null!!!");
                request.setAttribute("error message", "setError");
                return mapping.findForward("FAIL");
            }

            Map respMsg = (Map) responses.get(0);
            Map respBody = new HashMap();

            respBody = (Map) respMsg.get("BODY");
            Integer rst_err_status = (Integer) respBody.get("ERROR_STATUS");
            String rst = (String) respMsg.get("RESULT");

            // Each result row holds NE name, NE type, SNMP IP and the locale-specific error text
            // for the reply, in that order.
            Vector result = new Vector();
            result.add(message.get("NE.NAME").toString());
            result.add(message.get("NE.TYPE").toString());
            result.add(body.get("IPADDRESS").toString());
            result.add(CmUtil.getErrorMessage(locale, respMsg));
            resultes[i] = result;

            // A "NOK" reply does not stop the loop. The error message attribute is overwritten
            // each time, so the last failing NE's status is the one left on the request.
            if (rst.equals("NOK")) {
                System.out.println("Return Failed !!!");
                request.setAttribute("error message", rst_err_status.toString());
            } else {
                System.out.println("Return Success !!!");
            }
        }

        // The table goes into the session rather than the request, so a page shown after the
        // SET_SUCCESS forward can still read it.
        session.setAttribute("COLUMN.VALUES", resultes);

        // This forward is returned even when some NEs answered "NOK". Per-NE failures show only in
        // the result table.
        return mapping.findForward("SET_SUCCESS");
    }

    // Converts each byte array of systemRelatedSvrApTime into a string of two-digit decimal values
    public void rehashBody(Map rBody) {
        // Expects systemRelatedSvrApTime to hold a Vector whose elements are all byte arrays. Each
        // one is replaced in place by its text form.
        Vector svrTimeVec = (Vector) rBody.get("systemRelatedSvrApTime");

        for (int i = 0; i < svrTimeVec.size(); i++) {
            String svrTimeStr = new String();
            byte[] svrTime = (byte[]) svrTimeVec.elementAt(i);
            // The stream is never read, so available() stays equal to the array length and the
            // loop covers every byte once.
            ByteArrayInputStream svrTimeBS = new ByteArrayInputStream(svrTime);
            for (int j = 0; j < svrTimeBS.available(); j++) {
                Byte svrTimeValue = new Byte(svrTime[j]);
                // Each byte is turned into its signed int value. Values 0 to 9 get a leading zero,
                // so bytes {9, 30, 5} become "093005". Output stays two digits per byte only for
                // values 0 to 99.
                int digit = svrTimeValue.intValue();
                if (digit < 10) {
                    svrTimeStr = new StringBuffer().append(svrTimeStr).append("0").append(digit).toString();
                } else {
                    svrTimeStr = new StringBuffer().append(svrTimeStr).append(digit).toString();
                }
            }
            svrTimeVec.setElementAt(svrTimeStr, i);
        }
        // The same Vector object is put back under the same key after its elements were replaced.
        rBody.put("systemRelatedSvrApTime", svrTimeVec);
    }
}
