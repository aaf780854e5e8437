/*
 * Struts dispatch action for viewing and changing dot1x authentication settings on switch ports.
 * search sends RTRV-AUTHCONF-INF to the mf.cm block over RMI when no page_no is given, optionally
 * filtered by port. It passes eight reply columns through CmUtil.rehashEnum and caches the body in
 * the session under authport. Requests that carry page_no reuse that cached body. Either way it
 * publishes the page's column values, the column names and the row count. change builds
 * CHG-AUTHCONF-INF from the non-empty form fields, sends it as a set request and forwards to
 * SET_SUCCESS or FAIL. Both methods apply the same RESULT checks.
 */
package com.samsung.nms.ui.switchm.auth.authconf;

import com.samsung.nms.message.tl1.CommandCode;
import com.samsung.nms.message.tl1.DataBlock;
import com.samsung.nms.message.tl1.InputMessage;
import com.samsung.nms.message.tl1.Item;
import com.samsung.nms.message.tl1.MessagePayload;
import com.samsung.nms.message.tl1.StagingParameter;
import com.samsung.nms.protocol.rmi.RmiHelper;
import com.samsung.nms.ui.cm.general.CmCommonLib;
import com.samsung.nms.ui.cm.general.CmUtil;
import com.samsung.nms.ui.common.message.MyMessageKey;
import com.samsung.nms.ui.common.util.WebLogWriter;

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

public class Action extends DispatchAction implements MyMessageKey
{
    /**
     * page_no works as the mode switch: absent means a new query to the element, present means
     * paging through the body cached by an earlier query in this session.
     */
    public ActionForward search(ActionMapping mapping, ActionForm form,
            HttpServletRequest request, HttpServletResponse response)
            throws Exception
    {
        // Get session variables
        AbstractList responses = null;
        HttpSession session = request.getSession();
        Locale locale = (Locale) session.getAttribute("LOCALE");
        if (locale == null)
        {
            locale = request.getLocale();
        }

        // Make PageInfo
        Hashtable pageInfo = new Hashtable();
        pageInfo = CmCommonLib.getPageInfo(request);

        // Make new Message
        Map message = new HashMap();
        // This map is built before the branch because getColumnValues reads NE.TYPE and NE.VERSION
        // from it on both the fresh and the cached path.
        message = CmCommonLib.setHeaderInfo(request);

        /**
            1. Search Command
        */
        Map respBody = new HashMap();
        // define search type
        if (request.getParameter("page_no") == null)
        {
            // Make Command Code
            CommandCode command = new CommandCode("RTRV-AUTHCONF-INF");
            // Make Message Payload
            MessagePayload payloads = new MessagePayload();
            // Make Data Block
            DataBlock data = new DataBlock();
            // An empty or missing portNo adds no PORT item, so the query carries no port filter.
            if (request.getParameter("portNo") != null
                    && !request.getParameter("portNo").toString().equals(""))
            {
                data.addItem(new Item("PORT", request.getParameter("portNo").toString()));
            }
            
            payloads.addDataBlock(data);
            InputMessage input = new InputMessage(command, new StagingParameter(), payloads);
            // Make header Info
            WebLogWriter.fillUserInfo(message, request);
            message.put("INPUT.TYPE", "inputtype.get");
            message.put("INPUT.MSG", input.toString());
            message.put("MSG.TYPE", "tabular");
            message.put("MSG.VERSION", "v1");
            message.put("MSG.NAME", input.getCommandCode().to_String());
            Hashtable body = new Hashtable();
            // The SNMP settings taken from the request become the message body and replace the
            // empty table.
            body = CmCommonLib.setSnmpInfo(request);
            message.put("BODY", body);

            try
            {
                // A send failure is only printed, which leaves responses null so the check below
                // forwards to FAIL.
                responses = RmiHelper.send(RmiHelper.findURL("mf.cm"), message);
            }
            catch (Exception e)
            {
                e.printStackTrace();
            }

            if (responses == null)
            {
                // nms.core is not running
                System.out.println("responses is null!!!");
                return mapping.findForward("FAIL");
            }

            // Only the first element of the reply list is read.
            Map respMsg = (Map) responses.get(0);
            // Set response to bean object
            respBody = (Map) respMsg.get("BODY");

            // Get Checker information
            Integer rst_err_status = (Integer) respBody.get("ERROR_STATUS");
            String rst = (String) respMsg.get("RESULT");

            // Unlike change, the no-data key common.message.comm.nodata counts as success here, so
            // an empty result still renders; NOK reports ERROR_STATUS, and any other non-OK value
            // is shown as exception text.
            if (rst.equals("NOK"))
            {
                // nms.core return fail
                System.out.println("Return Failed !!!");
                request.setAttribute("error message", rst_err_status.toString());
                return mapping.findForward("FAIL");
            }

            else if (!rst.equals("OK") && !rst.equals("common.message.comm.nodata"))
            {
                // result is not OK
                // rst means Exception message
                request.setAttribute("error title", "Error");
                request.setAttribute("error message", rst);
                return mapping.findForward("FAIL");
            }

            // Rehash Enum value
            CmUtil.rehashEnum(respMsg,
                    "dot1xAuthPaeState", "ENUM:PaeAuthState");
            // Each rehashEnum call pairs a column name with an enum type and works on respMsg. Two
            // direction columns share ENUM:PaeControlledDirections, and the two enable flags share
            // ENUM:TruthValue. These calls run before caching, so later page requests see the
            // processed body.
            CmUtil.rehashEnum(respMsg,
                    "dot1xAuthBackendAuthState", "ENUM:BackAuthState");
            CmUtil
                    .rehashEnum(respMsg,
                            "dot1xAuthAdminControlledDirections",
                            "ENUM:PaeControlledDirections");
            CmUtil
                    .rehashEnum(respMsg,
                            "dot1xAuthOperControlledDirections",
                            "ENUM:PaeControlledDirections");
            CmUtil
                    .rehashEnum(respMsg,
                            "dot1xAuthAuthControlledPortStatus",
                            "ENUM:PaeControlledPortStatus");
            CmUtil
                    .rehashEnum(respMsg,
                            "dot1xAuthAuthControlledPortControl",
                            "ENUM:PaeControlledPortControl");
            CmUtil.rehashEnum(respMsg,
                    "dot1xAuthReAuthEnabled", "ENUM:TruthValue");
            CmUtil.rehashEnum(respMsg,
                    "dot1xAuthKeyTxEnabled", "ENUM:TruthValue");

            // Set to response message body
            respBody = (Map) respMsg.get("BODY");
            // BODY is read again after the rehashEnum calls, so the cached map is whatever respMsg
            // holds under BODY once they have run.
            session.setAttribute("authport", respBody);
        }
        else
        {
            // Research or try not 'additional search'
            respBody = (Map) session.getAttribute("authport");
            // Paging with no earlier search in this session finds no cached body and forwards to
            // FAIL instead of rendering.
            if (respBody == null) return mapping.findForward("FAIL");
        }
        int totalLine = 0;
       // Column values come from the body together with the page info built at the start, while
       // COLUMN_NAME is copied straight from the body.
       Vector[] columnValues = CmCommonLib.getColumnValues(message.get("NE.TYPE").toString(),
                message.get("NE.VERSION").toString(), respBody, pageInfo);
        request.setAttribute("COLUMN.VALUES", columnValues);
        request.setAttribute("COLUMN.NAME", (Vector) respBody.get("COLUMN_NAME"));
        
        // total_line is computed from the same body, whether it is fresh or cached.
        totalLine = CmCommonLib.getRowCount(respBody);
        request.setAttribute("total_line", new Integer(totalLine));
        return mapping.findForward("GET_SUCCESS");
    }
    
    /**
     * Each setting goes into the command only when its request parameter is present and non-empty,
     * but the value sent is read from the DynaActionForm, so the form must define every field
     * checked here. Header and SNMP body also come from the form, whereas search builds them from
     * the request.
     */
    public ActionForward change(ActionMapping mapping, ActionForm form,
            HttpServletRequest request, HttpServletResponse response)
            throws Exception
    {
        // Get session variables
        AbstractList responses = null;
        HttpSession session = request.getSession();
        Locale locale = (Locale) session.getAttribute("LOCALE");
        if (locale == null)
        {
            locale = request.getLocale();
        }

        // Make Command Code
        CommandCode command = new CommandCode("CHG-AUTHCONF-INF");
        // Make Message Payload
        MessagePayload payloads = new MessagePayload();
        // Make Data Block
        DataBlock data = new DataBlock();
        // For example, submitting _dot1xPaePortNumber=3 and _dot1xAuthQuietPeriod=60 with every
        // other field blank yields only the PAE_PORT_NUMBER and QUIET_PERIOD items, so all other
        // settings are left out of the command.
        if (request.getParameter("_dot1xPaePortNumber") != null
                && !request.getParameter("_dot1xPaePortNumber").toString().equals(""))
            data.addItem(new Item("PAE_PORT_NUMBER", ((DynaActionForm) form).get("_dot1xPaePortNumber").toString()));
        if (request.getParameter("_dot1xAuthAdminControlledDirections") != null
                && !request.getParameter("_dot1xAuthAdminControlledDirections").toString().equals(""))
            data.addItem(new Item("ADMIN_CONTROLLED_DIRECTIONS",
                    ((DynaActionForm) form).get("_dot1xAuthAdminControlledDirections").toString()));
        // The item name CONTROLLED_PORTCONTROL does not follow the field name pattern the other
        // items use, so keep it as it stands when editing.
        if (request.getParameter("_dot1xAuthAuthControlledPortControl") != null
                && !request.getParameter("_dot1xAuthAuthControlledPortControl").toString().equals(""))
            data.addItem(new Item("CONTROLLED_PORTCONTROL",
                    ((DynaActionForm) form).get("_dot1xAuthAuthControlledPortControl").toString()));
        if (request.getParameter("_dot1xAuthQuietPeriod") != null
                && !request.getParameter("_dot1xAuthQuietPeriod").toString().equals(""))
            data.addItem(new Item("QUIET_PERIOD",
                    ((DynaActionForm) form).get("_dot1xAuthQuietPeriod").toString()));
        if (request.getParameter("_dot1xAuthTxPeriod") != null
                && !request.getParameter("_dot1xAuthTxPeriod").toString().equals(""))
            data.addItem(new Item("TX_PERIOD", ((DynaActionForm) form).get("_dot1xAuthTxPeriod").toString()));
        if (request.getParameter("_dot1xAuthSuppTimeout") != null
                && !request.getParameter("_dot1xAuthSuppTimeout").toString().equals(""))
            data.addItem(new Item("SUPP_TIMEOUT",
                    ((DynaActionForm) form).get("_dot1xAuthSuppTimeout").toString()));
        if (request.getParameter("_dot1xAuthServerTimeout") != null
                && !request.getParameter("_dot1xAuthServerTimeout").toString().equals(""))
            data.addItem(new Item("SERVER_TIMEOUT",
                    ((DynaActionForm) form).get("_dot1xAuthServerTimeout").toString()));
        if (request.getParameter("_dot1xAuthMaxReq") != null
                && !request.getParameter("_dot1xAuthMaxReq").toString().equals(""))
            data.addItem(new Item("MAX_REQ", ((DynaActionForm) form).get("_dot1xAuthMaxReq").toString()));
        if (request.getParameter("_dot1xAuthReAuthPeriod") != null
                && !request.getParameter("_dot1xAuthReAuthPeriod").toString().equals(""))
            data.addItem(new Item("REAUTH_PERIOD",
                    ((DynaActionForm) form).get("_dot1xAuthReAuthPeriod").toString()));
        // The two enable flags are sent as the form's text value, with no conversion applied here.
        if (request.getParameter("_dot1xAuthReAuthEnabled") != null
                && !request.getParameter("_dot1xAuthReAuthEnabled").toString().equals(""))
            data.addItem(new Item("REAUTH_ENABLED",
                    ((DynaActionForm) form).get("_dot1xAuthReAuthEnabled").toString()));
        if (request.getParameter("_dot1xAuthKeyTxEnabled") != null
                && !request.getParameter("_dot1xAuthKeyTxEnabled").toString().equals(""))
            data.addItem(new Item("KEY_TX_ENABLED",
                    ((DynaActionForm) form).get("_dot1xAuthKeyTxEnabled").toString()));

        // All items go into one data block, so a submission with every field blank still sends a
        // command with an empty block.
        payloads.addDataBlock(data);
        InputMessage input = new InputMessage(command, new StagingParameter(), payloads);

        // Make header Info
        Map message = new HashMap();
        message = CmCommonLib.setHeaderInfoDyna(form);
        WebLogWriter.fillUserInfo(message, request);
        // inputtype.set marks this as a change, where search sends inputtype.get with the same
        // message and version fields.
        message.put("INPUT.TYPE", "inputtype.set");
        message.put("INPUT.MSG", input.toString());
        message.put("MSG.TYPE", "tabular");
        message.put("MSG.VERSION", "v1");
        message.put("MSG.NAME", input.getCommandCode().to_String());
        Hashtable body = new Hashtable();
        body = CmCommonLib.setSnmpInfoDyna(form);
        message.put("BODY", body);

        WebLogWriter.fillUserInfo(message, request);
        try
        {
            responses = RmiHelper.send(RmiHelper.findURL("mf.cm"), message);
        }
        catch (Exception e)
        {
            e.printStackTrace();
        }

        if (responses == null)
        {
            System.out.println("responses is null!!!");
            return mapping.findForward("FAIL");
        }

        Map respMsg = (Map) responses.get(0);
        // Set response to bean object
        Map respBody = new HashMap();
        respBody = (Map) respMsg.get("BODY");

        Integer rst_err_status = (Integer) respBody.get("ERROR_STATUS");
        String rst = (String) respMsg.get("RESULT");

        // Here only OK counts as success; the no-data key that search accepts would be shown as an
        // error message.
        if (rst.equals("NOK"))
        {
            // nms.core return fail
            System.out.println("Return Failed !!!");
            request.setAttribute("error message", rst_err_status.toString());
            return mapping.findForward("FAIL");
        }
        else if (!rst.equals("OK"))
        {
            // result is not OK
            // rst means Exception message
            request.setAttribute("error title", "Error");
            request.setAttribute("error message", rst);
            return mapping.findForward("FAIL");
        }

        // The session copy under authport is not refreshed, so paging shows the old values until a
        // search without page_no runs again.
        return mapping.findForward("SET_SUCCESS");
    }  
}
