/*
 * Helpers for the alarm history view that turn severity, clear and acknowledge states into AWT
 * colors or small HTML table fragments for table cells, and that send clear or acknowledge
 * requests for selected rows to a remote handler over RMI. The only state is the context path from
 * the constructor with "xml/common/" appended; it locates the window-config file for
 * callAlarmIDHelp and the handler URL for setHistoryInfoChange. State values arrive as Objects and
 * are parsed with Integer.parseInt on their toString, so a non-numeric value throws
 * NumberFormatException and null throws NullPointerException. Clear values 2 and 3 count as
 * cleared, and ack value 2 counts as acknowledged, in every method that checks them.
 */
package com.samsung.nms.ui.common.am.history;

import com.samsung.nms.message.manage.AmMsg;
import com.samsung.nms.protocol.rmi.RmiHelper;
import com.samsung.nms.ui.common.am.AmColor;
import com.samsung.nms.ui.common.am.AmCommonMethod;
import com.samsung.nms.util.MyI18N;
import com.samsung.nms.util.WindowConfig;

import java.awt.Color;
import java.util.AbstractList;
import java.util.HashMap;
import java.util.Hashtable;
import java.util.Vector;

import org.apache.struts.util.ResponseUtils;

public class AmService {

    /**
     * The configuration directory shared by the window-config lookup and the RMI URL lookup.
     */
    private String context = null;

    public AmService(String con) {
        // The suffix is appended without a separator, so con must end with one: for example
        // "/app/" gives "/app/xml/common/".
        this.context = con + "xml/common/";
    }

    /**
     * This method is used in setting background Color of each Event and Alarm;
     * the severity color is changed as the event is cleared.
     */
    public Color severityColor(Object severityObject, Object clearObject) {

        Color severityC = AmColor.WHITE;
        int clear = Integer.parseInt(clearObject.toString());

        // A cleared state overrides the severity: for example, clear 3 with severity 1 gives the
        // cleared color, and the severity is not parsed at all.
        if (clear == 2 || clear == 3)
            severityC = AmColor.CLEARED;
        else

            severityC = AmMsg.getSeverityColor(Integer.parseInt(severityObject.toString()));

        return severityC;

    }

    public String severityRendering(String borderWidth, Object severityObject) {

        // borderWidth is inserted as raw attribute text into the TABLE tag, for example
        // "border=1"; the colors and the label come from AmCommonMethod.
        String severityRendering = "<TABLE " + borderWidth + "  cellspacing='0' cellpadding='0'><TR>"
                + "<TD style='font-family:sevensegment;font-size:11px' align=center width='100%' " + "bgcolor="
                + AmCommonMethod.getSeverityHtmlBackgroundColor(severityObject) + ">" + "<font color="
                + AmCommonMethod.getSeverityHtmlForegroundColor(severityObject) + ">"
                + AmCommonMethod.getSeverity(severityObject) + "</font></TD></TR></TABLE>";

        return severityRendering;

    }

    public String severityRendering(String borderWidth, Object severityObject, Object clearObject) {

        // These defaults are used only for cleared rows, which keep black text and get the cleared
        // background.
        String HtmlForegroundColor = "#000000";
        String HtmlBackgroundColor = "#FFFFFF";

        int clear = Integer.parseInt(clearObject.toString());

        if (clear == 2 || clear == 3)
            HtmlBackgroundColor = AmColor.S_CLEARED;
        else {

            HtmlForegroundColor = AmCommonMethod.getSeverityHtmlForegroundColor(severityObject);
            HtmlBackgroundColor = AmCommonMethod.getSeverityHtmlBackgroundColor(severityObject);

        }

        String severityRendering = "<TABLE " + borderWidth + " cellspacing='0' cellpadding='0'><TR>"
                + "<TD style='color:" + HtmlForegroundColor + ";font-family:sevensegment;font-size:11px' align=center width='100%'" + " height=20 "
                + " bgcolor=" + HtmlBackgroundColor + ">" + AmCommonMethod.getSeverity(severityObject) + "</TD>"
                + "</TR></TABLE>";

        return severityRendering;

    }

    /**
     * This method is to change the clear state.
     */
    public String clearRendering(String borderWidth, int no, Object clearObject) {

        int clear = Integer.parseInt(clearObject.toString());

        String bgColor = "#FFFFFF";
        // Only the cleared states 2 and 3 get a green cell; the cell shows the row number no, not
        // the state.
        if (clear == 2 || clear == 3)
            bgColor = "#00FF00";

        String clearRendering = "<TABLE " + borderWidth + " cellspacing='0' cellpadding='0'><TR>"
                + "<TD style='font-family:sevensegment;font-size:11px' align=center width='100%' " + "bgcolor=" + bgColor + ">"
                + no + "</TD>" + "</TR></TABLE>";

        return clearRendering;
    }

    public String checkBoxRendering(String borderWidth, Object eventTypeObject) {

        int event = Integer.parseInt(eventTypeObject.toString());
        String cbString = "";
        // Only event type 1 gets an enabled checkbox; every other type is rendered disabled. All
        // of them share the name 'checkbox'.
        if (event == 1)
            cbString = "<input type=checkbox name='checkbox'>";
        else
            cbString = "<input type=checkbox name='checkbox' disabled>";
        return cbString;
    }

    public String ackRendering(String borderWidth, int no, Object ackObject) {

        int ack = Integer.parseInt(ackObject.toString());
        String fontColor = "#000000";
        String bgColor = "#FFFFFF";
        String backgroundString = "";

        // An acknowledged row (ack 2) gets white text on gray; every other value keeps black on
        // white.
        if (ack == 2) {
            fontColor = "#FFFFFF";
            bgColor = "#C6C6C6";
        }
        // The bgcolor attribute is left out entirely for white cells, so unacknowledged cells
        // carry no background attribute.
        if (!bgColor.equals("#FFFFFF"))
            backgroundString = " bgcolor=" + bgColor;

        String ackRendering = "<TABLE " + borderWidth + " cellspacing='0' cellpadding='0'><TR>"
                + "<TD style='font-family:sevensegment;font-size:11px' align=center width='100%'" + backgroundString + ">"
                + "<font color=" + fontColor + ">" + no + "</font></TD>" + "</TR></TABLE>";

        return ackRendering;
    }

    public Color ackColor(Object ackObject) {
        Color ackC = AmColor.WHITE;
        int ack = Integer.parseInt(ackObject.toString());

        // This is the same gray that ackRendering uses for acknowledged rows.
        if (ack == 2)
            ackC = Color.decode("#C6C6C6");

        return ackC;
    }

    public String defaultRendereing(String value) {
        String returnValue = "";
        // Only the literal "N/A" becomes an empty string; any other value, including null, is
        // returned unchanged.
        if (!"N/A".equals(value))
            returnValue = value;

        return returnValue;
    }

    public String leftAlign(String borderWidth, String value) {
        String leftAlign = "<TABLE " + borderWidth + " cellspacing='0' cellpadding='0'><TR>"
                + "<TD style='font-family:sevensegment;font-size:11px' align=left width='100%' nowrap>"
                + value + "</TD>" + "</TR></TABLE>";

        return leftAlign;

    }

    public String callAlarmIDHelp(String value, String evType, String neType, String neVersion) {
        // Builds a clickable span that calls the client-side callAlarmIDHelp with four
        // double-quoted arguments, each escaped by jsString; the visible text is HTML-filtered by
        // ResponseUtils.filter.
        String idHelp = "<SPAN style='cursor:hand' onclick = 'callAlarmIDHelp(" + '\"' + jsString(value) + '\"' + ", " + '\"' + jsString(evType)
                + '\"' + ", " + '\"' + jsString(neType) + '\"' + ", " + '\"' + jsString(neVersion) + '\"' + ")'>"
                + ResponseUtils.filter(value) + "</SPAN>";
        try {
            // The window-config file name comes from the i18n key and is joined to context; the
            // link is kept only if the fm/detail column list contains AlarmID_Detail.
            String path = context + MyI18N.getString("xml.ui.windowconfig");
            Vector detail = WindowConfig.getColumnNames(path, "fm", "detail");
            if (!detail.contains("AlarmID_Detail"))
                idHelp = ResponseUtils.filter(value);

        }
        catch (Exception e) {
            // Any failure reading the configuration falls back to the plain filtered value, with
            // no link.
            idHelp = ResponseUtils.filter(value);
        }
        return idHelp;
    }

    /**
     * Escapes a value for use inside a quoted JavaScript string placed in an
     * HTML attribute.
     */
    private static String jsString(String s) {
        // String.valueOf turns a null argument into the text "null" instead of throwing.
        String str = String.valueOf(s);
        StringBuffer sb = new StringBuffer(str.length());
        for (int i = 0; i < str.length(); i++) {
            char c = str.charAt(i);
            if (c < 0x20 || c == '\\' || c == '"' || c == '\'' || c == '<' || c == '>' || c == '&'
                    || c == 0x2028 || c == 0x2029) {
                String hex = Integer.toHexString(c);
                sb.append("\\u");
                // Left-pads the hex digits to four; the largest escaped character is 0x2029, so
                // the hex never has more than four digits.
                for (int j = hex.length(); j < 4; j++)
                    sb.append('0');
                sb.append(hex);
            }
            else {
                sb.append(c);
            }
        }
        return sb.toString();
    }

    /**
     * This method changes the state of the selected alarms.
     * type 1 : clear, otherwise : ack
     *
     * @return true if the handler answered OK
     */
    public boolean setHistoryInfoChange(Vector seq_no_all, int type, String[] index, String operator) {
        AbstractList result = null;

        // A type of 1 selects the clear handler; any other value selects acknowledge.
        String handlerName = (type == 1) ? "clear_alarm_info" : "ack_alarm_info";

        // Change selected indexes into seq_no
        Vector seq_no_by_index = new Vector();
        for (int i = 0; i < index.length; i++) {
            // Each index string is a position in seq_no_all: with index {"0","2"} and seq_no_all
            // [101,102,103] the result is [101,103]. A non-numeric or out-of-range index throws
            // here, before anything is sent.
            seq_no_by_index.add(seq_no_all.elementAt(Integer.parseInt(index[i])));
        }

        System.out.println("*******************************************************");
        System.out.println("AmService -> setHistoryInfoChange() called");
        System.out.println(" type             = " + type);
        System.out.println(" seq_no_by_index  = " + seq_no_by_index);
        System.out.println(" operator         = " + operator);
        System.out.println("*******************************************************");

        Hashtable body = new Hashtable();
        // actionType is sent as a string, and addLog is fixed to "false".
        body.put("actionType", type + "");
        body.put("selectedDataSeq", seq_no_by_index);
        body.put("addLog", "false");

        HashMap message = new HashMap();
        message.put("BODY", body);
        message.put("NE.TYPE", "nms");
        message.put("NE.VERSION", "v1");
        message.put("MSG.NAME", handlerName);
        // The operator is sent as SRC.ID; unlike the action classes, this message sets no DEST.ID.
        message.put("SRC.ID", operator);

        // Only the URL lookup and the send are guarded; any exception from them is reported as
        // false.
        try {
            String url = RmiHelper.findURL(context, "us");
            result = RmiHelper.send(url, message);
        }
        catch (Exception e) {
            return false;
        }

        if (result == null)
            return false;

        // An empty reply list or a reply without RESULT throws here instead of returning false.
        HashMap resHashMap = (HashMap) result.get(0);
        String result_info = (String) resHashMap.get("RESULT");

        if (result_info.equals("OK"))
            return true;
        else
            return false;
    }

}
