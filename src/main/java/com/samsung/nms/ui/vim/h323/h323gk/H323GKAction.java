/*
 * Reads and updates H323GK settings on a network element by building TL1 input messages and
 * sending them over RMI to the service found under the "mf.cm" key. search sends RTRV-H323GK-INF,
 * stores the response body in the session under "h323GKRespData" and turns it into column vectors
 * and a row count for the page. Requests that carry a page_no parameter skip the RMI call and
 * reuse that stored body, so a search without page_no has to run first. change builds
 * CHG-H323GK-INF from only the submitted fields. Both methods pick the FAIL, GET_SUCCESS or
 * SET_SUCCESS forward from the response's RESULT string.
 */
package com.samsung.nms.ui.vim.h323.h323gk;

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

/**
 * DispatchAction calls search or change by the method name passed in the request parameter set in
 * the action mapping; the class has no fields, so each call works only from the request, the form
 * and the session.
 */
public class H323GKAction extends DispatchAction implements MyMessageKey {

    /**
     * Returns GET_SUCCESS after putting COLUMN.VALUES, COLUMN.NAME and total_line on the request.
     * Returns FAIL when the RMI call yields nothing, when RESULT is NOK or an unknown string, or
     * when a paging request finds no stored body.
     */
    public ActionForward search(ActionMapping mapping,
            ActionForm form,
            HttpServletRequest request,
            HttpServletResponse response)
            throws Exception {
        AbstractList responses = null;
        HttpSession session = request.getSession();
        Locale locale = (Locale) session.getAttribute("LOCALE");
        // Falls back to the browser's locale when the session has none.
        locale = locale == null ? request.getLocale() : locale;

        Map message = new HashMap();

        // The header map replaces the empty map and is built in both branches, because the NE.TYPE
        // and NE.VERSION lookups after the branch need it even when the body comes from the
        // session.
        message = VimCommonLib.setHeaderInfo(request);

        Map respBody = new HashMap();

        // 다른 Page에서 온것이 아닐 경우만 통신
        if (request.getParameter("page_no") == null) {

            // The retrieval carries one empty DataBlock, so the command code alone says what to
            // read.
            CommandCode command = new CommandCode("RTRV-H323GK-INF");
            MessagePayload payloads = new MessagePayload();
            DataBlock data = new DataBlock();
            payloads.addDataBlock(data);

            InputMessage input = new InputMessage(command, new StagingParameter(), payloads);
            message.put("INPUT.MSG", input.toString());
            // inputtype.get marks this as a read; change sends the same keys with inputtype.set.
            message.put("INPUT.TYPE", "inputtype.get");
            message.put("MSG.TYPE", "tabular");
            message.put("MSG.VERSION", "v1");
            message.put("MSG.NAME", input.getCommandCode().to_String());

            Hashtable body = new Hashtable();
            // The SNMP info built from the request replaces the empty table and travels as the
            // message BODY.
            body = VimCommonLib.setSnmpInfo(request);
            message.put("BODY", body);

            try {
                // An exception is only printed, which leaves responses null, so the null check
                // below turns any send failure into FAIL.
                responses = RmiHelper.send(RmiHelper.findURL("mf.cm"), message);
            } catch (Exception e) {
                e.printStackTrace();
            }

            if (responses == null) {
                System.out.println("responses is null!!!");
                return mapping.findForward("FAIL");
            }

            // Only the first response in the list is read.
            Map respMsg = (Map) responses.get(0);

            respBody = (Map) respMsg.get("BODY");
            // ERROR_STATUS is read before RESULT is checked but is used only in the NOK branch.
            Integer rst_err_status = (Integer) respBody.get("ERROR_STATUS");
            String rst = (String) respMsg.get("RESULT");

            // common.message.comm.nodata is handled like OK, so an empty result still reaches the
            // page and is stored. Any other string becomes the error message shown with the title
            // "Error".
            if (rst.equals("NOK")) {
                System.out.println("Return Failed !!!");
                request.setAttribute("error message", rst_err_status.toString());
                return mapping.findForward("FAIL");
            } else if (rst.equals("OK") || rst.equals("common.message.comm.nodata")) {
                System.out.println("Return Success !!!");

                // The same name is passed as both arguments for each of the three columns, and
                // these calls run before the body is stored, so later paging requests get the body
                // in the state it has after these calls.
                VimCommonLib.remakeSyntax(respMsg, "h323GKRASType", "h323GKRASType");
                VimCommonLib.remakeSyntax(respMsg, "h323GKDownRoute", "h323GKDownRoute");
                VimCommonLib.remakeSyntax(respMsg, "h386UezBclnlY623", "h386UezBclnlY623");

                // The key written here is the one the paging branch reads back.
                session.setAttribute("h323GKRespData", respBody);
            } else {
                request.setAttribute("error title", "Error");
                request.setAttribute("error message", rst);
                return mapping.findForward("FAIL");
            }
        } // if

		// Page 이동인 경우는 Session에서 읽어온다.
        else {
            // A null here means no earlier search stored a body in this session.
            respBody = (Map) session.getAttribute("h323GKRespData");
            if (respBody == null) return mapping.findForward("FAIL");
        }

        int totalLine = 0;

        // Column values are built per element type and version, both taken from the header map and
        // not from the response.
        Vector columnValues[] = VimCommonLib.getColumnValues(message.get("NE.TYPE").toString(), message.get("NE.VERSION").toString(), respBody);

        request.setAttribute("COLUMN.VALUES", columnValues);
        request.setAttribute("COLUMN.NAME", (Vector) respBody.get("COLUMN_NAME"));

        // 총 파라미터 개수 Setting
        totalLine = VimCommonLib.getRowCount(respBody);
        // total_line comes from the row count of the body, whether it was just fetched or read
        // from the session.
        request.setAttribute("total_line", new Integer(totalLine));

        return mapping.findForward("GET_SUCCESS");
    } // end of search()

    public ActionForward change(ActionMapping mapping,
            ActionForm form,
            HttpServletRequest request,
            HttpServletResponse response)
            throws Exception {

        AbstractList responses = null;
        HttpSession session = request.getSession();
        Locale locale = (Locale) session.getAttribute("LOCALE");
        locale = locale == null ? request.getLocale() : locale;

        CommandCode command = new CommandCode("CHG-H323GK-INF");
        MessagePayload payloads = new MessagePayload();
        DataBlock data = new DataBlock();

        // The presence check reads the raw request parameter, but the value sent comes from the
        // form property of the same name, so each field needs both. Items are added in the order
        // of these blocks.
        if (request.getParameter("_h323GKConnect") != null && !request.getParameter("_h323GKConnect").toString().equals("")) {
            if (request.getParameter("_h323GKConnect").toString().equals("~~NULL")) {
                // The two escaped quotes make the value the two characters "" and not a Java empty
                // string.
                data.addItem(new Item("H323_GK_CONNECT", "\"\""));
            } else {
                data.addItem(new Item("H323_GK_CONNECT", ((DynaActionForm) form).get("_h323GKConnect").toString()));
            }
        }

        if (request.getParameter("_h323GKRouting") != null && !request.getParameter("_h323GKRouting").toString().equals("")) {
            if (request.getParameter("_h323GKRouting").toString().equals("~~NULL")) {
                data.addItem(new Item("H323_GK_ROUTING", "\"\""));
            } else {
                data.addItem(new Item("H323_GK_ROUTING", ((DynaActionForm) form).get("_h323GKRouting").toString()));
            }
        }

        if (request.getParameter("_h323GKRASType") != null && !request.getParameter("_h323GKRASType").toString().equals("")) {
            if (request.getParameter("_h323GKRASType").toString().equals("~~NULL")) {
                data.addItem(new Item("H323_GK_RASTYPE", "\"\""));
            } else {
                data.addItem(new Item("H323_GK_RASTYPE", ((DynaActionForm) form).get("_h323GKRASType").toString()));
            }
        }

        if (request.getParameter("_h323GKipV4") != null && !request.getParameter("_h323GKipV4").toString().equals("")) {
            if (request.getParameter("_h323GKipV4").toString().equals("~~NULL")) {
                data.addItem(new Item("H323_GK_IPV4", "\"\""));
            } else {
                data.addItem(new Item("H323_GK_IPV4", ((DynaActionForm) form).get("_h323GKipV4").toString()));
            }
        }

        if (request.getParameter("_h323GKAltripV4") != null && !request.getParameter("_h323GKAltripV4").toString().equals("")) {
            if (request.getParameter("_h323GKAltripV4").toString().equals("~~NULL")) {
                data.addItem(new Item("H323_GK_ALTRIPV4", "\"\""));
            } else {
                data.addItem(new Item("H323_GK_ALTRIPV4", ((DynaActionForm) form).get("_h323GKAltripV4").toString()));
            }
        }

        if (request.getParameter("_h323GKAliasName") != null && !request.getParameter("_h323GKAliasName").toString().equals("")) {
            if (request.getParameter("_h323GKAliasName").toString().equals("~~NULL")) {
                data.addItem(new Item("H323_GK_ALIASNAME", "\"\""));
            } else {
                data.addItem(new Item("H323_GK_ALIASNAME", ((DynaActionForm) form).get("_h323GKAliasName").toString()));
            }
        }

        if (request.getParameter("_h323H323ID") != null && !request.getParameter("_h323H323ID").toString().equals("")) {
            if (request.getParameter("_h323H323ID").toString().equals("~~NULL")) {
                data.addItem(new Item("H323_H323_ID", "\"\""));
            } else {
                data.addItem(new Item("H323_H323_ID", ((DynaActionForm) form).get("_h323H323ID").toString()));
            }
        }

        if (request.getParameter("_h323E164ID") != null && !request.getParameter("_h323E164ID").toString().equals("")) {
            if (request.getParameter("_h323E164ID").toString().equals("~~NULL")) {
                data.addItem(new Item("H323_E164_ID", "\"\""));
            } else {
                data.addItem(new Item("H323_E164_ID", ((DynaActionForm) form).get("_h323E164ID").toString()));
            }
        }

        if (request.getParameter("_h323GKKeepAlive") != null && !request.getParameter("_h323GKKeepAlive").toString().equals("")) {
            if (request.getParameter("_h323GKKeepAlive").toString().equals("~~NULL")) {
                // Item names are fixed strings paired by hand with the form fields, for example
                // _h323GKKeepAlive goes out as H323_GK_KEPPALIVE; keep each pairing as written
                // when editing.
                data.addItem(new Item("H323_GK_KEPPALIVE", "\"\""));
            } else {
                data.addItem(new Item("H323_GK_KEPPALIVE", ((DynaActionForm) form).get("_h323GKKeepAlive").toString()));
            }
        }

        if (request.getParameter("_h323GKDownRoute") != null && !request.getParameter("_h323GKDownRoute").toString().equals("")) {
            if (request.getParameter("_h323GKDownRoute").toString().equals("~~NULL")) {
                data.addItem(new Item("H323_GK_DOWNROUTE", "\"\""));
            } else {
                data.addItem(new Item("H323_GK_DOWNROUTE", ((DynaActionForm) form).get("_h323GKDownRoute").toString()));
            }
        }

        if (request.getParameter("_h323URQReasonMode") != null && !request.getParameter("_h323URQReasonMode").toString().equals("")) {
            if (request.getParameter("_h323URQReasonMode").toString().equals("~~NULL")) {
                data.addItem(new Item("H323_URQREASIN_MODE", "\"\""));
            } else {
                data.addItem(new Item("H323_URQREASIN_MODE", ((DynaActionForm) form).get("_h323URQReasonMode").toString()));
            }
        }

        if (request.getParameter("_h323RRQFailTime") != null && !request.getParameter("_h323RRQFailTime").toString().equals("")) {
            if (request.getParameter("_h323RRQFailTime").toString().equals("~~NULL")) {
                data.addItem(new Item("H323_RRQFAIL_TIME", "\"\""));
            } else {
                data.addItem(new Item("H323_RRQFAIL_TIME", ((DynaActionForm) form).get("_h323RRQFailTime").toString()));
            }
        }

        if (request.getParameter("_h323GRQSend") != null && !request.getParameter("_h323GRQSend").toString().equals("")) {
            if (request.getParameter("_h323GRQSend").toString().equals("~~NULL")) {
                data.addItem(new Item("H323_GRQ_SEND", "\"\""));
            } else {
                data.addItem(new Item("H323_GRQ_SEND", ((DynaActionForm) form).get("_h323GRQSend").toString()));
            }
        }

        if (request.getParameter("_h386UezBclnlY623") != null && !request.getParameter("_h386UezBclnlY623").toString().equals("")) {
            if (request.getParameter("_h386UezBclnlY623").toString().equals("~~NULL")) {
                // The h333YsxYycglQ767 field is sent under the item name H323_USEMULTI_E164.
                data.addItem(new Item("H323_USEMULTI_E164", "\"\""));
            } else {
                data.addItem(new Item("H323_USEMULTI_E164", ((DynaActionForm) form).get("_h386UezBclnlY623").toString()));
            }
        }

        // The block is added once after all items. If no field was submitted it holds no items,
        // and the command is still sent.
        payloads.addDataBlock(data);

        InputMessage input = new InputMessage(command, new StagingParameter(), payloads);

        Map message = new HashMap();

        // Unlike search, the header and SNMP info come from the form rather than from the request.
        message = VimCommonLib.setHeaderInfoDyna(form);

        message.put("INPUT.TYPE", "inputtype.set");
        message.put("INPUT.MSG", input.toString());
        message.put("MSG.TYPE", "tabular");
        message.put("MSG.VERSION", "v1");
        message.put("MSG.NAME", input.getCommandCode().to_String());

        Hashtable body = new Hashtable();
        body = VimCommonLib.setSnmpInfoDyna(form);
        message.put("BODY", body);

        // Only change adds user info from the request to the message.
        WebLogWriter.fillUserInfo(message, request);

        try {
            // As in search, an exception is only printed and leaves responses null, which the next
            // check turns into FAIL.
            responses = RmiHelper.send(RmiHelper.findURL("mf.cm"), message);
        } catch (Exception e) {
            e.printStackTrace();
        }

        if (responses == null) {
            System.out.println("responses is null!!!");
            return mapping.findForward("FAIL");
        }

        Map respMsg = (Map) responses.get(0);

        Map respBody = new HashMap();
        respBody = (Map) respMsg.get("BODY");
        Integer rst_err_status = (Integer) respBody.get("ERROR_STATUS");
        String rst = (String) respMsg.get("RESULT");

        // Unlike search, only OK counts as success here; common.message.comm.nodata falls to the
        // last branch and becomes the error message.
        if (rst.equals("NOK")) {
            System.out.println("Return Failed !!!");
            request.setAttribute("error message", rst_err_status.toString());
            return mapping.findForward("FAIL");
        } else if (rst.equals("OK")) {
            System.out.println("Return Success !!!");
            return mapping.findForward("SET_SUCCESS");
        } else {
            request.setAttribute("error title", "Error");
            request.setAttribute("error message", rst);
            return mapping.findForward("FAIL");
        }

    } // end of change()
}
