/*
 * Reads and changes QoS policy entries through a Struts dispatch action that turns form input into
 * TL1-style command messages and sends them over RMI to the service found under "mf.cm". search
 * sends RTRV-QOSPOLICYENTRY-INF with optional filter items. It checks RESULT, converts enum and
 * octet columns to display form, caches the reply body in the session attribute "qospolicyentry",
 * then fills COLUMN.VALUES, COLUMN.NAME and total_line for the page. Later page requests of the
 * same search read that cache instead of querying again, so a first-page or re-search call must
 * come first in the session. change sends CHG-QOSPOLICYENTRY-INF built from DynaActionForm fields,
 * choosing the field set by the entry row status.
 */
package com.samsung.nms.ui.switchm.qos.qospolicyentry;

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

/**
 * Being a DispatchAction, each request is routed to search or change by the method name carried in
 * the request parameter configured on the Struts mapping.
 */
public class Action extends DispatchAction implements MyMessageKey
{
    /**
     * Returns GET_SUCCESS with table attributes set, or FAIL when the RMI call yields nothing, the
     * reply is NOK or unexpected, or a paging request finds no cached result.
     */
    public ActionForward search(		ActionMapping mapping,
						ActionForm form,
						HttpServletRequest request,
						HttpServletResponse response)
    throws Exception 
    {

	AbstractList responses=null;

	HttpSession session = request.getSession();

	Locale locale = (Locale)session.getAttribute("LOCALE");
	// The session's LOCALE attribute wins; the browser locale is used only when the session holds
	// none.
	locale = (locale == null)? request.getLocale():locale;

	Hashtable hPageInfo = new Hashtable();

	// Page information from the request is later handed, together with the reply body, to
	// getColumnValues to build the rows shown.
	hPageInfo = CmCommonLib.getPageInfo(request);		

	Map mHeader = new HashMap();

	// Built on both the query and the cached path, because NE.TYPE and NE.VERSION are read from
	// this header after the branch to build the column values.
	mHeader = CmCommonLib.setHeaderInfo(request);

	Map mResBodyGet = new HashMap();
	// query the NE on the first page of a new search or on an explicit re-search; otherwise page through the cached result
	if(request.getParameter("page_no").equals("1") && request.getParameter("reserch_yn").equals("N") || request.getParameter("reserch_yn").equals("Y"))
	{

		CommandCode wCmdCode ;
		DataBlock wData;

		wCmdCode = new CommandCode("RTRV-QOSPOLICYENTRY-INF");
		
		MessagePayload wPayload = new MessagePayload();

		wData = new DataBlock();

		// Each filter key is added only when its field is non-empty, so the block carries just
		// what the user entered; for example policyName "p1" with the other three fields blank
		// yields a block holding only NAME.
		if (!request.getParameter("policyName").toString().equals("")){
		wData.addItem(new Item("NAME", request.getParameter("policyName").toString()));}

		if (!request.getParameter("className").toString().equals("")){
		wData.addItem(new Item("CLASS", request.getParameter("className").toString()));}

		if (!request.getParameter("policySeq").toString().equals("")){
		wData.addItem(new Item("SEQ", request.getParameter("policySeq").toString()));}

		if (!request.getParameter("classIndex").toString().equals("")){
		wData.addItem(new Item("INDEX", request.getParameter("classIndex").toString()));}

		wPayload.addDataBlock(wData);

		// The message wraps the command code, an empty staging parameter and the payload; its
		// string form becomes INPUT.MSG and its command code becomes MSG.NAME.
		InputMessage wIMsg = new InputMessage(wCmdCode, new StagingParameter(), wPayload);

		// User details go into the header first; the following puts then add the fields that mark
		// this as a tabular v1 get request.
		WebLogWriter.fillUserInfo(mHeader, request);
		mHeader.put("INPUT.TYPE", "inputtype.get");
		mHeader.put("INPUT.MSG", wIMsg.toString());
		mHeader.put("MSG.TYPE", "tabular");
		mHeader.put("MSG.VERSION", "v1");
		mHeader.put("MSG.NAME",wIMsg.getCommandCode().to_String());

		Hashtable hBodyMessage = new Hashtable();
		// SNMP access details taken from the request travel as the BODY entry of the header map.
		hBodyMessage = CmCommonLib.setSnmpInfo(request);

		mHeader.put("BODY", hBodyMessage);

		try
		{
			// An exception here is printed and swallowed, leaving responses null so the check
			// below sends the user to FAIL.
			responses = RmiHelper.send(RmiHelper.findURL("mf.cm"), mHeader);
		}
		catch(Exception e)
		{
			e.printStackTrace();
		}

		if(responses == null)
		{
			System.out.println("responses is null!!!");
			return mapping.findForward("FAIL");
		}

		// Only the first element of the returned list is read; its BODY holds the table and
		// ERROR_STATUS, while RESULT sits beside it in the response map.
		Map oneResponse = (Map)responses.get(0);
	
		mResBodyGet = (Map) oneResponse.get("BODY");

		Integer rst_err_status	= (Integer)mResBodyGet.get("ERROR_STATUS");
		String rst = (String)oneResponse.get("RESULT");
		
		// NOK reports the numeric ERROR_STATUS as the message; any RESULT other than OK or the
		// no-data key is shown as the message itself. No-data passes through, so an empty result
		// is still cached and shown as a table.
		if(rst.equals("NOK") )
		{
			System.out.println("Return Failed !!!");
			
			request.setAttribute("error message", rst_err_status.toString());
			return mapping.findForward("FAIL");
		}
		else if(!rst.equals("OK") && !rst.equals("common.message.comm.nodata"))
		{
			request.setAttribute("error title", "Error");
			request.setAttribute("error message", rst);
			return mapping.findForward("FAIL");
		}

		// Ten enable/disable flag columns are rewritten through the EnableDisableTC enum; each
		// call is given the whole response, not just its body.
		CmUtil.rehashEnum(oneResponse, "qosPolicyConfirmActionPermit", "ENUM:EnableDisableTC");
		CmUtil.rehashEnum(oneResponse, "qosPolicyConfirmActionDeny", "ENUM:EnableDisableTC");
		CmUtil.rehashEnum(oneResponse, "qosPolicyConfirmActionCopyToMirror", "ENUM:EnableDisableTC");
		CmUtil.rehashEnum(oneResponse, "qosPolicyConfirmActionDrop", "ENUM:EnableDisableTC");
		CmUtil.rehashEnum(oneResponse, "qosPolicyConfirmActionIncreaseCounter", "ENUM:EnableDisableTC");
		CmUtil.rehashEnum(oneResponse, "qosPolicyConfirmActionPriorityToTos", "ENUM:EnableDisableTC");
		CmUtil.rehashEnum(oneResponse, "qosPolicyConfirmActionTosToPrioty", "ENUM:EnableDisableTC");
		CmUtil.rehashEnum(oneResponse, "qosPolicyExceedActionPermit", "ENUM:EnableDisableTC");
		CmUtil.rehashEnum(oneResponse, "qosPolicyExceedActionDeny", "ENUM:EnableDisableTC");
		CmUtil.rehashEnum(oneResponse, "qosPolicyExceedActionDrop", "ENUM:EnableDisableTC");

		// BODY is read again after the enum step, so the octet conversion and the session cache
		// use whatever body the response holds now.
		mResBodyGet = (Map) oneResponse.get("BODY");

		// Octet values of the policy name, class name and three redirect columns become strings;
		// change sends these same fields wrapped in double quotes.
		CmUtil.octetToStr(mResBodyGet, "qosPolicyNameForQP");
		CmUtil.octetToStr(mResBodyGet, "qosClassNameForQP");
		CmUtil.octetToStr(mResBodyGet, "qosPolicyConfirmActionRedirectAll");
		CmUtil.octetToStr(mResBodyGet, "qosPolicyConfirmActionRedirectUcast");
		CmUtil.octetToStr(mResBodyGet, "qosPolicyConfirmActionRedirectNonUcast");

		// Each fresh query overwrites the cached body, and later page requests read from this
		// cache.
		session.setAttribute("qospolicyentry",mResBodyGet);

}
	else
	{
		// Paging without an earlier query in this session finds no cached body and goes to FAIL.
		mResBodyGet = (Map)session.getAttribute("qospolicyentry");
		if (mResBodyGet == null) return mapping.findForward("FAIL");

	}

	int totalLine=0;

	// Column values depend on the NE type and version from the header, the body and the page
	// information.
	Vector[] mColumnValues  = 
	CmCommonLib.getColumnValues((mHeader.get("NE.TYPE")).toString(),(mHeader.get("NE.VERSION")).toString(), mResBodyGet, hPageInfo);

	request.setAttribute("COLUMN.VALUES", mColumnValues);

	request.setAttribute("COLUMN.NAME",(Vector)mResBodyGet.get("COLUMN_NAME"));

	// The row count is taken from the whole cached body, so total_line gives the full result size,
	// not the size of one page.
	totalLine =  CmCommonLib.getRowCount(mResBodyGet);
	request.setAttribute("total_line",new Integer(totalLine));

		return mapping.findForward("GET_SUCCESS");

    }
    

    /**
     * Returns SET_SUCCESS only when RESULT is exactly OK, otherwise FAIL with an error message
     * attribute.
     */
    public ActionForward change(		ActionMapping mapping,
					ActionForm form,
					HttpServletRequest request,
					HttpServletResponse response)
    throws Exception 
    {

	AbstractList responses=null;

	HttpSession session = request.getSession();

	Locale locale = (Locale)session.getAttribute("LOCALE");
	locale = (locale == null)? request.getLocale():locale;

		CommandCode wCmdCode ;
		DataBlock wData;

		wCmdCode = new CommandCode("CHG-QOSPOLICYENTRY-INF");

		MessagePayload wPayload = new MessagePayload();
	
		wData = new DataBlock();
		// The row status picks the field set: "4" and "6" send only the four key fields and
		// ENTRY_ROW_STATUS, and any other value also sends rate-limit and action fields. Presence
		// is tested on the raw request parameter, but the value sent is read from the
		// DynaActionForm.
		if(request.getParameter("_entryrowstatus").toString().equals("4")){

			// Text keys are wrapped in double quotes before sending, while numeric keys are not; a
			// policy name gold goes out as "gold" with the quotes.
			if(request.getParameter("_qosPolicyNameForQP") != null && !request.getParameter("_qosPolicyNameForQP").toString().equals("") )
				wData.addItem(new Item("Policy_Name_For_QP","\""+((DynaActionForm)form).get("_qosPolicyNameForQP").toString()+"\""));
			if(request.getParameter("_qosClassNameForQP") != null && !request.getParameter("_qosClassNameForQP").toString().equals("") )
				wData.addItem(new Item("Class_Name_For_QP","\""+((DynaActionForm)form).get("_qosClassNameForQP").toString()+"\""));
			if(request.getParameter("_qosPolicyClassSeq") != null && !request.getParameter("_qosPolicyClassSeq").toString().equals("") )
				wData.addItem(new Item("Policy_Class_Seq",((DynaActionForm)form).get("_qosPolicyClassSeq").toString()));
			if(request.getParameter("_qosClassEntryIndexForQP") != null && !request.getParameter("_qosClassEntryIndexForQP").toString().equals("") )
				wData.addItem(new Item("Class_Entry_Index_For_QP",((DynaActionForm)form).get("_qosClassEntryIndexForQP").toString()));
			// In this branch ENTRY_ROW_STATUS is added without the non-empty check, since the
			// status has already been matched to "4".
			wData.addItem(new Item("ENTRY_ROW_STATUS",((DynaActionForm)form).get("_entryrowstatus").toString()));

		}else if(request.getParameter("_entryrowstatus").toString().equals("6")){

			if(request.getParameter("_qosPolicyNameForQP") != null && !request.getParameter("_qosPolicyNameForQP").toString().equals("") )
				wData.addItem(new Item("Policy_Name_For_QP","\""+((DynaActionForm)form).get("_qosPolicyNameForQP").toString()+"\""));
			if(request.getParameter("_qosClassNameForQP") != null && !request.getParameter("_qosClassNameForQP").toString().equals("") )
				wData.addItem(new Item("Class_Name_For_QP","\""+((DynaActionForm)form).get("_qosClassNameForQP").toString()+"\""));
			if(request.getParameter("_qosPolicyClassSeq") != null && !request.getParameter("_qosPolicyClassSeq").toString().equals("") )
				wData.addItem(new Item("Policy_Class_Seq",((DynaActionForm)form).get("_qosPolicyClassSeq").toString()));
			if(request.getParameter("_qosClassEntryIndexForQP") != null && !request.getParameter("_qosClassEntryIndexForQP").toString().equals("") )
				wData.addItem(new Item("Class_Entry_Index_For_QP",((DynaActionForm)form).get("_qosClassEntryIndexForQP").toString()));
			// Here the status item is added behind the same non-empty test as the key fields,
			// although the branch already matched "6".
			if(request.getParameter("_entryrowstatus") != null && !request.getParameter("_entryrowstatus").toString().equals("") )
				wData.addItem(new Item("ENTRY_ROW_STATUS",((DynaActionForm)form).get("_entryrowstatus").toString()));

		}else{

			// Any status other than "4" or "6" takes this branch, which starts with the same four
			// key fields as the other two.
			if(request.getParameter("_qosPolicyNameForQP") != null && !request.getParameter("_qosPolicyNameForQP").toString().equals("") )
				wData.addItem(new Item("Policy_Name_For_QP","\""+((DynaActionForm)form).get("_qosPolicyNameForQP").toString()+"\""));
			if(request.getParameter("_qosClassNameForQP") != null && !request.getParameter("_qosClassNameForQP").toString().equals("") )
				wData.addItem(new Item("Class_Name_For_QP","\""+((DynaActionForm)form).get("_qosClassNameForQP").toString()+"\""));
			if(request.getParameter("_qosPolicyClassSeq") != null && !request.getParameter("_qosPolicyClassSeq").toString().equals("") )
				wData.addItem(new Item("Policy_Class_Seq",((DynaActionForm)form).get("_qosPolicyClassSeq").toString()));
			if(request.getParameter("_qosClassEntryIndexForQP") != null && !request.getParameter("_qosClassEntryIndexForQP").toString().equals("") )
				wData.addItem(new Item("Class_Entry_Index_For_QP",((DynaActionForm)form).get("_qosClassEntryIndexForQP").toString()));
			// Rate-limit rate and burst are sent unquoted and only when their fields are filled
			// in.
			if(request.getParameter("_ratelimitrate") != null && !request.getParameter("_ratelimitrate").toString().equals("") )
				wData.addItem(new Item("RATE_LIMIT_RATE",((DynaActionForm)form).get("_ratelimitrate").toString()));
			if(request.getParameter("_ratelimitburst") != null && !request.getParameter("_ratelimitburst").toString().equals("") )
				wData.addItem(new Item("RATE_LIMIT_BURST",((DynaActionForm)form).get("_ratelimitburst").toString()));
			// Each confirm action goes out under its own upper-case item name, and only when its
			// field is non-empty, so blank fields are simply not in the command.
			if(request.getParameter("_confirmactionpermit") != null && !request.getParameter("_confirmactionpermit").toString().equals("") )
				wData.addItem(new Item("CONFIRM_ACTION_PERMIT",((DynaActionForm)form).get("_confirmactionpermit").toString()));
			if(request.getParameter("_confirmactiondeny") != null && !request.getParameter("_confirmactiondeny").toString().equals("") )
				wData.addItem(new Item("CONFIRM_ACTION_DENY",((DynaActionForm)form).get("_confirmactiondeny").toString()));
			if(request.getParameter("_confirmactioncopytomirror") != null && !request.getParameter("_confirmactioncopytomirror").toString().equals("") )
				wData.addItem(new Item("CONFIRM_ACTION_COPY_TOMIRROR",((DynaActionForm)form).get("_confirmactioncopytomirror").toString()));
			if(request.getParameter("_confirmactiondrop") != null && !request.getParameter("_confirmactiondrop").toString().equals("") )
				wData.addItem(new Item("CONFIRM_ACTION_DROP",((DynaActionForm)form).get("_confirmactiondrop").toString()));
			if(request.getParameter("_confirmactionincreasecounter") != null && !request.getParameter("_confirmactionincreasecounter").toString().equals("") )
				wData.addItem(new Item("CONFIRM_ACTION_INCREASE_COUNTER",((DynaActionForm)form).get("_confirmactionincreasecounter").toString()));
			if(request.getParameter("_confirmactioninsertdscp") != null && !request.getParameter("_confirmactioninsertdscp").toString().equals("") )
				wData.addItem(new Item("CONFIRM_ACTION_INSERT_DSCP",((DynaActionForm)form).get("_confirmactioninsertdscp").toString()));
			if(request.getParameter("_confirmactioninsertpri") != null && !request.getParameter("_confirmactioninsertpri").toString().equals("") )
				wData.addItem(new Item("CONFIRM_ACTION_INSERT_PRI",((DynaActionForm)form).get("_confirmactioninsertpri").toString()));
			if(request.getParameter("_confirmactioninserttos") != null && !request.getParameter("_confirmactioninserttos").toString().equals("") )
				wData.addItem(new Item("CONFIRM_ACTION_INSERT_TOS",((DynaActionForm)form).get("_confirmactioninserttos").toString()));
			if(request.getParameter("_confirmactioninsertvlanid") != null && !request.getParameter("_confirmactioninsertvlanid").toString().equals("") )
				wData.addItem(new Item("CONFIRM_ACTION_INSERT_VLAN_ID",((DynaActionForm)form).get("_confirmactioninsertvlanid").toString()));
			if(request.getParameter("_confirmactionprioritytotos") != null && !request.getParameter("_confirmactionprioritytotos").toString().equals("") )
				wData.addItem(new Item("CONFIRM_ACTION_PRIORITY_TOTOS",((DynaActionForm)form).get("_confirmactionprioritytotos").toString()));
			if(request.getParameter("_confirmactionsetecn") != null && !request.getParameter("_confirmactionsetecn").toString().equals("") )
				wData.addItem(new Item("CONFIRM_ACTION_SET_ECN",((DynaActionForm)form).get("_confirmactionsetecn").toString()));
			// The three redirect targets are quoted like the name fields, matching the
			// octet-string columns converted to text in search.
			if(request.getParameter("_confirmactionredirectall") != null && !request.getParameter("_confirmactionredirectall").toString().equals("") )
				wData.addItem(new Item("CONFIRM_ACTION_REDIRECT_ALL","\""+((DynaActionForm)form).get("_confirmactionredirectall").toString()+"\""));
			if(request.getParameter("_confirmactionredirectucast") != null && !request.getParameter("_confirmactionredirectucast").toString().equals("") )
				wData.addItem(new Item("CONFIRM_ACTION_REDIRECT_UCAST","\""+((DynaActionForm)form).get("_confirmactionredirectucast").toString()+"\""));
			if(request.getParameter("_confirmactionredirectnonucast") != null && !request.getParameter("_confirmactionredirectnonucast").toString().equals("") )
				wData.addItem(new Item("CONFIRM_ACTION_REDIRECT_NON_UCAST","\""+((DynaActionForm)form).get("_confirmactionredirectnonucast").toString()+"\""));
			if(request.getParameter("_confirmactionsetpriority") != null && !request.getParameter("_confirmactionsetpriority").toString().equals("") )
				wData.addItem(new Item("CONFIRM_ACTION_SET_PRIORITY",((DynaActionForm)form).get("_confirmactionsetpriority").toString()));
			if(request.getParameter("_confirmactiontostoprioty") != null && !request.getParameter("_confirmactiontostoprioty").toString().equals("") )
				wData.addItem(new Item("CONFIRM_ACTION_TOS_TOPRIOTY",((DynaActionForm)form).get("_confirmactiontostoprioty").toString()));
			// Exceed actions follow the same rule: a field is sent only when its request parameter
			// is present and non-empty.
			if(request.getParameter("_exceedactionpermit") != null && !request.getParameter("_exceedactionpermit").toString().equals("") )
				wData.addItem(new Item("EXCEED_ACTION_PERMIT",((DynaActionForm)form).get("_exceedactionpermit").toString()));
			if(request.getParameter("_exceedactiondeny") != null && !request.getParameter("_exceedactiondeny").toString().equals("") )
				wData.addItem(new Item("EXCEED_ACTION_DENY",((DynaActionForm)form).get("_exceedactiondeny").toString()));
			if(request.getParameter("_exceedactiondrop") != null && !request.getParameter("_exceedactiondrop").toString().equals("") )
				wData.addItem(new Item("EXCEED_ACTION_DROP",((DynaActionForm)form).get("_exceedactiondrop").toString()));
			if(request.getParameter("_exceedactioninsertdscp") != null && !request.getParameter("_exceedactioninsertdscp").toString().equals("") )
				wData.addItem(new Item("EXCEED_ACTION_INSERT_DSCP",((DynaActionForm)form).get("_exceedactioninsertdscp").toString()));
			if(request.getParameter("_exceedactionsetecn") != null && !request.getParameter("_exceedactionsetecn").toString().equals("") )
				wData.addItem(new Item("EXCEED_ACTION_SETECN",((DynaActionForm)form).get("_exceedactionsetecn").toString()));
			// ENTRY_ROW_STATUS is placed last, after every key, rate-limit and action item.
			if(request.getParameter("_entryrowstatus") != null && !request.getParameter("_entryrowstatus").toString().equals("") )
				wData.addItem(new Item("ENTRY_ROW_STATUS",((DynaActionForm)form).get("_entryrowstatus").toString()));
		}

		wPayload.addDataBlock(wData);

		InputMessage wIMsg = new InputMessage(wCmdCode, new StagingParameter(), wPayload);

		Map mHeader = new HashMap();
		// Header and SNMP body are built from the submitted form rather than the request, unlike
		// search.
		mHeader = CmCommonLib.setHeaderInfoDyna(form);
		WebLogWriter.fillUserInfo(mHeader, request);
		// The set input type and CHG command code mark this as a change, while search sends a get
		// with RTRV.
		mHeader.put("INPUT.TYPE", "inputtype.set");
		mHeader.put("INPUT.MSG", wIMsg.toString());
		mHeader.put("MSG.TYPE", "tabular");
		mHeader.put("MSG.VERSION", "v1");
		mHeader.put("MSG.NAME",wIMsg.getCommandCode().to_String());

		Hashtable hBodyMessage = new Hashtable();
		hBodyMessage = CmCommonLib.setSnmpInfoDyna(form);

		mHeader.put("BODY", hBodyMessage);

		WebLogWriter.fillUserInfo(mHeader, request);

		try
		{
			// As in search, a failed send is printed and leaves responses null, which leads to
			// FAIL below.
			responses = RmiHelper.send(RmiHelper.findURL("mf.cm"), mHeader);
		}
		catch(Exception e)
		{
			e.printStackTrace();
		}

		if(responses == null)
		{
			System.out.println("responses is null!!!");
			return mapping.findForward("FAIL");
		}

		Map oneResponse = (Map)responses.get(0);

		Map mResBodySet = new HashMap();

		mResBodySet = (Map) oneResponse.get("BODY");

		Integer rst_err_status	= (Integer)mResBodySet.get("ERROR_STATUS");
		String rst = (String)oneResponse.get("RESULT");
		
		// Unlike search, the no-data result is not accepted here; any RESULT except OK ends in
		// FAIL.
		if(rst.equals("NOK") )
		{
			System.out.println("Return Failed !!!");
			
			request.setAttribute("error message", rst_err_status.toString());
			return mapping.findForward("FAIL");
		}
		else if(!rst.equals("OK"))
		{
			request.setAttribute("error title", "Error");
			request.setAttribute("error message", rst);
			return mapping.findForward("FAIL");
		}

		// A successful change forwards without re-reading the table or clearing the cached search
		// result.
		return mapping.findForward("SET_SUCCESS");
    }
}
