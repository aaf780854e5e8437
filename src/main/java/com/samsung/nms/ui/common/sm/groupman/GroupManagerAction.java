/*
 * Serves the group management screens. Each public method is a DispatchAction entry that builds a
 * map request, sends it through sendMessage to the back end over RMI, and turns the first reply
 * map into request attributes for a forward. getAllGroups lists groups as HTML table rows built by
 * parseViewData. getTreeNode and getGroupInfo expand network level ids and aliases into dotted ids
 * and slash paths, while addGroup, modifyGroup and removeGroup send changes along with audit input
 * fields. A null reply or a RESULT other than "OK" leads to the "error" forward with a localized
 * message, except in getTreeNode, which returns null.
 */
package com.samsung.nms.ui.common.sm.groupman;

import com.samsung.nms.protocol.rmi.RmiHelper;
import com.samsung.nms.ui.common.message.MyMessageKey;
import com.samsung.nms.ui.common.util.WebLogWriter;
import com.samsung.nms.util.ConfigUtil;
import com.samsung.nms.util.MyI18N;
import com.samsung.nms.util.WindowConfig;

import java.util.AbstractList;
import java.util.HashMap;
import java.util.Hashtable;
import java.util.Iterator;
import java.util.Locale;
import java.util.Map;
import java.util.TreeMap;
import java.util.Vector;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;
import javax.servlet.http.HttpSession;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;
import org.apache.struts.action.ActionForm;
import org.apache.struts.action.ActionForward;
import org.apache.struts.action.ActionMapping;
import org.apache.struts.action.DynaActionForm;
import org.apache.struts.actions.DispatchAction;
import org.apache.struts.util.ResponseUtils;
import org.jdom.Element;

/**
 * GroupManager Class
 */
public class GroupManagerAction extends DispatchAction implements MyMessageKey {

    /**
     * Name of the built-in group. It is listed first, with a default label and the "all elements"
     * text in place of its paths, and getGroupInfo uses it when no groupName parameter is given.
     */
    public static final String DEFAULT_GROUP = "group01";

    private Log log = null;
    {
        // The instance initializer names the logger after the runtime class.
        log = LogFactory.getLog(getClass());
    }

    /**
     * Action for the showing all groups
     * 
     * @param mapping Struts ActionMapping Instance
     * @param form Struts ActionForm Instance
     * @param request http request
     * @param response http response
     * @return ActionForward instance
     * @throws Exception
     */
    public ActionForward getAllGroups(ActionMapping mapping, ActionForm form, HttpServletRequest request,
            HttpServletResponse response) throws Exception {
        HttpSession session = request.getSession();
        Locale locale = null;

        // Where a locale is needed, the "LOCALE" session attribute, stored on re-login, takes
        // precedence over the browser's request locale.
        if (session.getAttribute("LOCALE") == null) {
            locale = request.getLocale();
        } else {
            locale = (Locale) session.getAttribute("LOCALE");

        }

        // This holds an HTML img tag whose source is a localized image path under the context
        // path; parseViewData puts it in front of every alias path.
        String isaliveNameFlag = "";
        Map hm = null;
        Map rmiRequest = null;

        // get group list
        String diPath = session.getServletContext().getRealPath("/");
        rmiRequest = new HashMap();
        // The empty map gets its header fields and message name inside sendMessage;
        // "dis_all_group" is sent with no body.
        hm = (Map) sendMessage(rmiRequest, diPath, "dis_all_group");

        // sendMessage turns any send failure into null.
        if (hm == null) {
            request.setAttribute("error message", MyI18N.getString(locale, "message.failure"));
            return mapping.findForward("error");
        }
        // A non-OK RESULT is used as the message key itself, so MyI18N shows the back end's reason
        // in the user's language.
        if (!"OK".equals(hm.get("RESULT").toString())) {
            String msg = hm.get("RESULT").toString();
            request.setAttribute("error message", MyI18N.getString(locale, msg));
            return mapping.findForward("error");
        }
        // The root alias is read once here and passed down to replace level-1 "N/A" entries.
        String defaultAlias = getRootNodeAlias(diPath);
        isaliveNameFlag = new StringBuffer().append("<img src=").append(request.getContextPath()).append(
                MyI18N.getString(locale, "image.message.roundrect.item")).append(">").toString();

        // BODY is a column table: each key maps to a Vector with one entry per row, and the rows
        // line up by index across the Vectors.
        Hashtable htData = (Hashtable) hm.get("BODY");
        Vector vtViewData = parseViewData(htData, locale, isaliveNameFlag, defaultAlias);
        String path = new StringBuffer().append(request.getSession().getServletContext().getRealPath("/")).append(
                MyI18N.getString("xml.ui.windowconfig")).toString();
        // Column widths, alignments and header names come from the "sm.groupman" section of the
        // window configuration XML named by the "xml.ui.windowconfig" key.
        String[] columnWidth = WindowConfig.getColumnWidths4Web(path, "sm.groupman");
        String[] columnAlign = WindowConfig.getColumnAligns(path, "sm.groupman");
        Vector columnHeaders = WindowConfig.getColumnNames(path, "sm.groupman");
        // TOTAL_ROW counts groups after merging, not reply rows, because parseViewData yields one
        // entry per distinct group name.
        request.setAttribute("TOTAL_ROW", new Integer(vtViewData.size()));
        request.setAttribute("VIEW_DATA", vtViewData);
        request.setAttribute("COLUMN_HEADERS", columnHeaders);
        request.setAttribute("COLUMN_WIDTHS", columnWidth);
        request.setAttribute("COLUMN_ALIGNS", columnAlign);

        return mapping.findForward("groupman.all");
    }

    /**
     * generically sending message to the DI, the method receive message name
     * 
     * @param request Map request
     * @param path String path
     * @param messageName String message name
     * @return Object response, or null on failure
     */
    private Object sendMessage(Map request, String path, String messageName) {
        // The caller's map is used directly, so the header fields added below remain in it after
        // the call.
        Map rmiRequest = request;
        AbstractList receiveStack = null;
        Object hm = null;
        try {
            // Every message carries the same type and version headers; only MSG.NAME differs
            // between callers.
            rmiRequest.put("NE.TYPE", "nms");
            rmiRequest.put("NE.VERSION", "v1");
            rmiRequest.put("MSG.NAME", messageName);
            // The server URL is found from the configuration under the given path plus
            // "xml/common/", using the "us" key.
            String ip = RmiHelper.findURL(new StringBuffer().append(path).append("xml/common/").toString(), "us");
            receiveStack = RmiHelper.send(ip, rmiRequest);
            // Only the first element of the reply list is returned, and callers cast it to Map.
            hm = receiveStack.get(0);
            return hm;
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    /**
     * Retrieves all group from hashtable
     * 
     * @param data Hashtable instace
     * @return Vector instance of groups data
     */
    private Vector parseViewData(Hashtable data, Locale locale, String isaliveDefaultFlag, String defaultAlias) {
        // Maps each group name to the accumulated HTML of its alias paths, with one
        // "<br>"-terminated line per reply row.
        Hashtable network4Group = new Hashtable();
        Vector[] columnTemp0 = new Vector[4];
        Vector columnTemp1 = new Vector();
        Vector columnTemp2 = new Vector();
        // Index 0 holds the group names and indexes 1 to 3 hold the aliases of the three network
        // levels. All four Vectors must be present and at least as long as the name column.
        String[] groupColumns = {"GROUP_NAME", "LEVEL1_ALIAS", "LEVEL2_ALIAS", "LEVEL3_ALIAS"};
        String level2Alias = new String();
        String group = new String();
        String splitGroup = new String();
        for (int i = 0; i < groupColumns.length; i++) {
            columnTemp0[i] = (Vector) data.get(groupColumns[i]);
        }
        // A level-1 "N/A" is replaced in place by the root alias from Topo_Config.xml, so those
        // rows show the tree's root name.
        for (int j = 0; j < columnTemp0[1].size(); j++) {
            if ("N/A".equals(columnTemp0[1].get(j).toString())) { //Not To display original 'N/A'
                columnTemp0[1].remove(j);
                columnTemp0[1].add(j, defaultAlias);
            }
        }

        // At levels 2 and 3, "N/A" becomes the localized "sm.groupman.na" text and "All" becomes
        // an empty string, which adds nothing to the path built below.
        for (int i = 2; i < 4; i++) {
            for (int j = 0; j < columnTemp0[i].size(); j++) {
                if ("N/A".equals(columnTemp0[i].get(j).toString())) { //Not To display original 'N/A'
                    columnTemp0[i].remove(j);
                    columnTemp0[i].add(j, MyI18N.getString(locale, "sm.groupman.na"));
                } else if ("All".equals(columnTemp0[i].get(j).toString())) { //Not To display original 'All'
                    columnTemp0[i].remove(j);
                    columnTemp0[i].add(j, "");
                }

            }
        }
        System.out.println("###### "+columnTemp0[3]); 
        for (int i = 0; i < columnTemp0[0].size(); i++) {
            // Builds "flag/L1/L2/L3<br>", adding a slash before a level only when the path does
            // not already end with one. For example, L1 "EMS", L2 "A" and L3 "B" give
            // "flag/EMS/A/B<br>". With L2 and L3 emptied from "All", "flag/EMS" gets "/" and then
            // nothing, giving "flag/EMS/<br>".
            level2Alias = new StringBuffer().append(isaliveDefaultFlag).append("/").append(columnTemp0[1].get(i)).toString();
            level2Alias = new StringBuffer().append(level2Alias).append(level2Alias.endsWith("/") ? columnTemp0[2].get(i) : new StringBuffer().append(
                    "/").append(columnTemp0[2].get(i)).toString()).toString();
            level2Alias = new StringBuffer().append(level2Alias).append(level2Alias.endsWith("/") ? columnTemp0[3].get(i) : new StringBuffer().append(
                    "/").append(columnTemp0[3].get(i)).toString()).toString();
            level2Alias = new StringBuffer().append(level2Alias).append("<br>").toString();
            group = columnTemp0[0].get(i).toString();
            // A group name repeats once per assigned node, so each later path is appended after
            // the earlier ones for the same group.
            if (network4Group.containsKey(group)) {
                level2Alias = new StringBuffer().append((String) network4Group.get(group)).append(level2Alias).toString();
            }
            network4Group.put(group, level2Alias);
        }

        // Copying into a TreeMap orders the groups by name for display.
        TreeMap testGroup = new TreeMap(network4Group);
        for (Iterator iter = testGroup.keySet().iterator(); iter.hasNext();) {
            group = iter.next().toString();
            // The default group is inserted at index 0 whatever its sort position, and it shows
            // fixed localized texts instead of its paths.
            if (DEFAULT_GROUP.equals(group)) {
                splitGroup = new StringBuffer().append("<input type='radio' name='myradio' onclick=getDetailInfo('").append(group).append("') value='").append(
                        group).append("'>").toString();
                columnTemp2 = new Vector(3);
                columnTemp2.addElement(splitGroup);
                columnTemp2.addElement(new StringBuffer().append(group).append(MyI18N.getString(locale, "sm.groupman.default")).toString());                
                columnTemp2.addElement(MyI18N.getString(locale, "sm.groupman.allelements"));
                columnTemp1.add(0, columnTemp2);
            } else {
                level2Alias = network4Group.get(group).toString();
                // For the other groups, the name in the onclick handler goes through escapeScript.
                // The value attribute and the visible label go through ResponseUtils.filter, which
                // replaces HTML special characters with entities.
                splitGroup = new StringBuffer().append("<input type='radio' name='myradio' onclick=getDetailInfo('").append(escapeScript(group)).append("') value='").append(
                        ResponseUtils.filter(group)).append("'>").toString();
                columnTemp2 = new Vector(3);
                columnTemp2.addElement(splitGroup);
                columnTemp2.addElement(ResponseUtils.filter(group));
                columnTemp2.addElement(level2Alias);
                columnTemp1.addElement(columnTemp2);
            }
        }
        // Each element is a three-entry Vector: the radio button HTML, the group label, and either
        // the alias path HTML or the "all elements" text.
        return columnTemp1;
    }

    private static String escapeScript(String s) {
        StringBuffer sb = new StringBuffer();
        for (int i = 0; i < s.length(); i++) {
            char c = s.charAt(i);
            if ((c >= 'a' && c <= 'z') || (c >= 'A' && c <= 'Z') || (c >= '0' && c <= '9')) {
                sb.append(c);
            } else {
                String hex = Integer.toHexString(c);
                sb.append("\\u").append("0000".substring(hex.length())).append(hex);
            }
        }
        return sb.toString();
    }

    private String getRootNodeAlias(String diPath) {
        // Fallback returned when the file cannot be loaded or has no "tree" element, since the
        // exception skips the assignment.
        String rootAlias = "EMS";
        String fileName = new StringBuffer().append(diPath).append("/xml/common/Topo_Config.xml").toString();
        try {
            Element root = ConfigUtil.loadXml(fileName);
            Element e1 = root.getChild("tree");
            // If the tree element lacks the attribute, JDOM returns null, and that null is
            // returned instead of the fallback.
            rootAlias = e1.getAttributeValue("rootAlias");
        } catch (Exception ex) {
            ex.printStackTrace();
        }
        return rootAlias;
    }

    /**
     * Action for getting tree node configuration
     * 
     * @param mapping Struts ActionMapping Instance
     * @param form Struts ActionForm Instance
     * @param request http request
     * @param response http response
     * @return ActionForward instance
     * @throws Exception
     */
    public ActionForward getTreeNode(ActionMapping mapping, ActionForm form, HttpServletRequest request,
            HttpServletResponse response) throws Exception {
        // dn is a dotted list of level ids such as "1.5"; with no parameter it becomes "-1".
        String dn = request.getParameter("dn");
        dn = dn == null ? "-1" : dn;
        String[] dnlist = dn.split("\\.");
        // The back end receives exactly ten levels. Parsed ids fill the front and the rest are
        // padded with -1, so "1.5" is sent as [1, 5, -1, ... -1]. More than ten parts, or a part
        // that is not a number, throws here.
        Integer[] dnlevel = new Integer[10];
        for (int i = 0; i < dnlist.length; i++) {
            dnlevel[i] = new Integer(dnlist[i]);
        }
        for (int i = dnlist.length; i < dnlevel.length; i++) {
            dnlevel[i] = new Integer(-1);
        }
        HttpSession session = request.getSession();
        String diPath = session.getServletContext().getRealPath("/");
        Map hm = null;
        Map rmiRequest = new HashMap();
        rmiRequest.put("BODY", dnlevel);
        hm = (Map) sendMessage(rmiRequest, diPath, "rtrv_node");
        if (hm != null) {
            // Unlike the other entry points, a null or non-OK reply makes this method return null
            // instead of an error forward.
            if (!"OK".equals(hm.get("RESULT").toString())) {
                return null;
            }

            Hashtable nodeinfo = (Hashtable) hm.get("BODY");
            // EMS_ALIAS holds one alias per returned node, and its size sets the number of rows.
            Vector result = (Vector) nodeinfo.get("EMS_ALIAS");
            int size = result.size();
            Vector resultdn = new Vector(size);
            // Rebuilds each node's dotted id from the LEVEL0_ID to LEVEL9_ID columns the reply
            // contains, in level order. For example, LEVEL1_ID 1 and LEVEL2_ID 5 give "1.5" once
            // the trailing dot is cut.
            for (int i = 0; i < size; i++) {
                dn = "";
                for (int j = 0; j < 10; j++) {

                    if (nodeinfo.containsKey(new StringBuffer().append("LEVEL").append(j).append("_ID").toString())) {
                        dn += ((Vector) nodeinfo.get(new StringBuffer().append("LEVEL").append(j).append("_ID").toString())).get(i) + ".";
                    }
                }
                dn = dn.endsWith(".") ? dn.substring(0, dn.length() - 1) : dn;
                resultdn.addElement(dn);

            }
            // Only when the first node's id is exactly "1" is its "N/A" alias replaced by the root
            // alias.
            if (!resultdn.isEmpty() && "1".equals(resultdn.get(0).toString())) {
                if ("N/A".equals(result.get(0).toString())) { //Not To display original 'N/A'
                    result.remove(0);
                    result.add(0, getRootNodeAlias(diPath));
                }
            }
            String path = new StringBuffer().append(diPath).append(MyI18N.getString("xml.ui.windowconfig")).toString();
            // The "sm.groupman" window parameters go to the tree page along with the names and
            // ids, which line up by index.
            Map save = WindowConfig.getParameters(path, "sm.groupman");

            request.setAttribute("resultname", result);
            request.setAttribute("resultdn", resultdn);
            request.setAttribute("resultwindow", save);
            return mapping.findForward("groupman.tree");

        }
        return null;
    }

    /**
     * Creating a new group
     * 
     * @param mapping
     * @param form
     * @param request
     * @param response
     * @return ActionForward
     * @throws Exception
     */
    public ActionForward addGroup(ActionMapping mapping, ActionForm form, HttpServletRequest request,
            HttpServletResponse response) throws Exception {

        Map rmiRequest = null;
        Map body = null;
        Map hm = null;
        HttpSession session = request.getSession();
        Locale locale = null;

        if (session.getAttribute("LOCALE") == null) {
            locale = request.getLocale();
        } else {
            locale = (Locale) session.getAttribute("LOCALE");
        }

        // The form's grouplist String[] is sent unchanged as GROUP.LEVELS next to the group name.
        String groupName = (String) ((DynaActionForm)form).get("groupName");
        String[] grouplist = (String[]) ((DynaActionForm)form).get("grouplist");
        body = new HashMap();
        body.put("USER.GROUP", groupName);
        body.put("GROUP.LEVELS", grouplist);
        rmiRequest = new HashMap();
        // FUNCTION.TYPE and the INPUT.* entries describe the operation with a localized message
        // and "name:<group>" parameters. The map and the request are then passed to
        // WebLogWriter.fillUserInfo.
        rmiRequest.put("FUNCTION.TYPE", "menu.sm");
        rmiRequest.put("INPUT.TYPE", "inputtype.set");
        rmiRequest.put("INPUT.MSG", MyI18N.getString(locale, "create.group"));
        rmiRequest.put("INPUT.PARAMETERS", new StringBuffer().append("name:").append(groupName).toString());
        WebLogWriter.fillUserInfo(rmiRequest, request);
        rmiRequest.put("BODY", body);
        String diPath = session.getServletContext().getRealPath("/");

        hm = (Map) sendMessage(rmiRequest, diPath, "crte_group");

        if (hm == null) {
            request.setAttribute("error message", MyI18N.getString(locale, "message.failure"));
            return mapping.findForward("error");
        }
        if (!"OK".equals(hm.get("RESULT").toString())) {
            String msg = hm.get("RESULT").toString();
            request.setAttribute("error message", MyI18N.getString(locale, msg));
            return mapping.findForward("error");
        }
        // A success carries no data; add, modify and remove share the "groupman.response" forward.
        return mapping.findForward("groupman.response");
    }

    /**
     * Modifying the selected group
     * 
     * @param mapping
     * @param form
     * @param request
     * @param response
     * @return ActionForward
     * @throws Exception
     */
    public ActionForward modifyGroup(ActionMapping mapping, ActionForm form, HttpServletRequest request,
            HttpServletResponse response) throws Exception {

        Map rmiRequest = null;
        Map body = null;
        Map hm = null;
        HttpSession session = request.getSession();
        Locale locale = null;

        if (session.getAttribute("LOCALE") == null) {
            locale = request.getLocale();
        } else {
            locale = (Locale) session.getAttribute("LOCALE");
        }

        String groupName = (String) ((DynaActionForm)form).get("groupName");
        String[] grouplist = (String[]) ((DynaActionForm)form).get("grouplist");
        body = new HashMap();
        body.put("USER.GROUP", groupName);
        body.put("GROUP.LEVELS", grouplist);
        rmiRequest = new HashMap();
        rmiRequest.put("FUNCTION.TYPE", "menu.sm");
        rmiRequest.put("INPUT.TYPE", "inputtype.set");
        rmiRequest.put("INPUT.MSG", MyI18N.getString(locale, "set.group"));
        rmiRequest.put("INPUT.PARAMETERS", new StringBuffer().append("name:").append(groupName).toString());
        rmiRequest.put("BODY", body);
        WebLogWriter.fillUserInfo(rmiRequest, request);
        String diPath = session.getServletContext().getRealPath("/");
        // Same request shape as addGroup; only the message text key and the "chg_group" name
        // differ.
        hm = (Map) sendMessage(rmiRequest, diPath, "chg_group");
        if (hm == null) {
            request.setAttribute("error message", MyI18N.getString(locale, "message.failure"));
            return mapping.findForward("error");
        }
        if (!"OK".equals(hm.get("RESULT").toString())) {
            String msg = hm.get("RESULT").toString();
            request.setAttribute("error message", MyI18N.getString(locale, msg));
            return mapping.findForward("error");
        }
        return mapping.findForward("groupman.response");

    }

    /**
     * Removing the selected group
     * 
     * @param mapping
     * @param form
     * @param request
     * @param response
     * @return ActionForward
     * @throws Exception
     */
    public ActionForward removeGroup(ActionMapping mapping, ActionForm form, HttpServletRequest request,
            HttpServletResponse response) throws Exception {

        Map rmiRequest = null;
        Map body = null;
        Map hm = null;
        String groupName = (String) ((DynaActionForm)form).get("groupName");
        HttpSession session = request.getSession();
        Locale locale = null;

        if (session.getAttribute("LOCALE") == null) {
            locale = request.getLocale();
        } else {
            locale = (Locale) session.getAttribute("LOCALE");

        }

        body = new HashMap();
        body.put("USER.GROUP", groupName);
        rmiRequest = new HashMap();
        rmiRequest.put("FUNCTION.TYPE", "menu.sm");
        // Delete sends only the group name, with the "inputtype.delete" input type.
        rmiRequest.put("INPUT.TYPE", "inputtype.delete");
        rmiRequest.put("INPUT.MSG", MyI18N.getString(locale, "delete.group"));
        rmiRequest.put("INPUT.PARAMETERS", new StringBuffer().append("name:").append(groupName).toString());
        rmiRequest.put("BODY", body);
        WebLogWriter.fillUserInfo(rmiRequest, request);
        String diPath = session.getServletContext().getRealPath("/");
        hm = (Map) sendMessage(rmiRequest, diPath, "del_group");
        if (hm == null) {
            request.setAttribute("error message", MyI18N.getString(locale, "message.failure"));
            return mapping.findForward("error");
        }
        if (!"OK".equals(hm.get("RESULT").toString())) {
            String msg = hm.get("RESULT").toString();
            request.setAttribute("error message", MyI18N.getString(locale, msg));
            return mapping.findForward("error");
        }
        return mapping.findForward("groupman.response");
    }

    /**
     * Get group info
     * 
     * @param mapping
     * @param form
     * @param request
     * @param response
     * @return ActionForward
     * @throws Exception
     */
    public ActionForward getGroupInfo(ActionMapping mapping, ActionForm form, HttpServletRequest request,
            HttpServletResponse response) throws Exception {
        HttpSession session = request.getSession();
        Locale locale = null;

        if (session.getAttribute("LOCALE") == null) {
            locale = request.getLocale();
        } else {
            locale = (Locale) session.getAttribute("LOCALE");
        }
        String diPath = session.getServletContext().getRealPath("/");
        Map rmiRequest = null;
        Map body = null;
        Map hm = null;
        // Both parameters are optional: a missing groupName selects the default group, and a
        // missing detailWindow counts as "false".
        String detailWindow = request.getParameter("detailWindow");
        String groupName = request.getParameter("groupName");
        groupName = groupName == null ? DEFAULT_GROUP : groupName;
        detailWindow = detailWindow == null ? "false" : detailWindow;
        body = new HashMap();
        body.put("USER.GROUP", groupName);
        rmiRequest = new HashMap();
        rmiRequest.put("BODY", body);
        hm = (Map) sendMessage(rmiRequest, diPath, "dis_group_one");
        if (hm == null) {
            request.setAttribute("error message", MyI18N.getString(locale, "message.failure"));
            return mapping.findForward("error");
        }
        if (!"OK".equals(hm.get("RESULT").toString())) {
            String msg = hm.get("RESULT").toString();
            request.setAttribute("error message", MyI18N.getString(locale, msg));
            return mapping.findForward("error");
        }
        Hashtable nodeinfo = (Hashtable) hm.get("BODY");
        Vector resultdn = new Vector();
        Vector result = new Vector();
        String id = "";
        String alias = "";
        String groupDefaultAlias = "N/A";
        // The row count comes from LEVEL1_ID, so the LEVEL1 to LEVEL3 ALIAS and ID Vectors must be
        // at least that long.
        for (int i = 0; i < ((Vector) nodeinfo.get("LEVEL1_ID")).size(); i++) {
            alias = "";
            // Builds "/L1/L2/L3" one level at a time, adding "/" only when the path does not
            // already end with one. "N/A" becomes the root alias at level 1 and the localized
            // "sm.groupman.na" text deeper down, while "All" adds nothing. For example, "EMS",
            // "All", "All" gives "/EMS/".
            for (int j = 1; j <= 3; j++) {
                groupDefaultAlias = ((Vector) nodeinfo.get(new StringBuffer().append("LEVEL").append(j).append("_ALIAS").toString())).get(i).toString();
                alias = alias.endsWith("/") ? alias : new StringBuffer().append(alias).append("/").toString();
                if ("N/A".equals(groupDefaultAlias)) {
                    // getRootNodeAlias reads Topo_Config.xml again for each row with a level-1
                    // "N/A".
                    alias = alias + (j == 1 ? getRootNodeAlias(diPath) : MyI18N.getString(locale, "sm.groupman.na"));
                } else if (!"All".equals(groupDefaultAlias)) {
                    alias += groupDefaultAlias;
                }
            }
            // The node id always has three levels, "L1.L2.L3", unlike getTreeNode, which joins
            // only the levels that are present.
            id = ((Vector) nodeinfo.get("LEVEL1_ID")).get(i) + "." + ((Vector) nodeinfo.get("LEVEL2_ID")).get(i) + "."
                    + ((Vector) nodeinfo.get("LEVEL3_ID")).get(i);
            result.addElement(alias);
            resultdn.addElement(id);
        }
        System.out.println("dnVector: "+resultdn);
        request.setAttribute("resultname", result);
        request.setAttribute("resultdn", resultdn);
        request.setAttribute("resultgroupName", groupName);
        // LOGIN_ID from the reply goes to the page as is.
        request.setAttribute("resultuserName", nodeinfo.get("LOGIN_ID"));
        // Only the exact string "true" selects the detail forward; any other value gives the
        // editable view.
        if ("true".equals(detailWindow)) {
            return mapping.findForward("groupman.detail");
        } else {
            return mapping.findForward("groupman.editable");
        }

    }

}
