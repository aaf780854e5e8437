/*
 * Sends one SNMP request described by a nested request map, and returns that same map with BODY
 * replaced by the response body and RESULT set to a status string. The public send records the
 * command, the first bulk row index and an optional overall deadline in fields, then calls the
 * private send. The private send builds a PDU through SnmpFactory, opens a session, sends it,
 * turns the reply back into a map through HashFactory and trims bulk replies with
 * cutOffBulkResponse. For get-table, getTableLoop keeps requesting pages after the last received
 * index and merges each page into the first response with addToResponse. All per-call state lives
 * in instance fields, so each call to send(Map) overwrites the previous call's state.
 */
package com.samsung.nms.protocol.snmp.tabular;

import com.ireasoning.protocol.TimeoutException;
import com.ireasoning.protocol.snmp.SnmpPdu;
import com.ireasoning.protocol.snmp.SnmpSession;
import com.samsung.nms.message.snmp.SnmpCommand;
import com.samsung.nms.message.snmp.SnmpError;
import com.samsung.nms.mib.MibNotFoundException;
import com.samsung.nms.protocol.snmp.InvalidTypeException;
import com.samsung.nms.protocol.snmp.SnmpUtils;
import com.samsung.nms.protocol.snmp.UnknownIpException;
import com.samsung.nms.protocol.snmp.ValueNotFoundException;
import com.samsung.nms.util.LogUtil;

import java.io.IOException;
import java.util.Map;
import java.util.Vector;

public class SnmpSap {
    /**
     * Session for the page being sent; the private send opens it and closes it again on every path
     * after the send attempt.
     */
    private SnmpSession m_session;

    private Map         m_reqMap;

    /**
     * BODY of the incoming request; every page reuses and mutates this map (ROW_INDEX, MAX_REPEAT,
     * RETRY, TIMEOUT).
     */
    private Map         m_reqBody;

    /**
     * Response body of the first page, into which getTableLoop appends the rows of later pages.
     */
    private Map         m_resBody;

    /**
     * First requested row index, used by cutOffBulkResponse as a prefix filter; an empty string
     * turns the filter off.
     */
    private String      m_reqBulkIndex = "";

    private int         m_command;

    /**
     * Optional budget in milliseconds for the whole call, including every get-table page.
     */
    private Integer     totalTimeout;

    /**
     * Set only when totalTimeout is present, so the elapsed time counts from the first page.
     */
    private long        startMillis;

    public Map send(Map request) throws Exception {

        m_reqMap = request;
        m_reqBody = (Map) m_reqMap.get("BODY");
        m_command = ((Integer) m_reqBody.get("COMMAND")).intValue();

        if (m_command == SnmpCommand.GET_BULK || m_command == SnmpCommand.GET_TABLE) {
            Vector reqIndexVector = (Vector) m_reqBody.get("ROW_INDEX");

            // A missing ROW_INDEX becomes a one-element vector holding the empty string, so
            // cutOffBulkResponse always finds exactly one index and the prefix filter stays off.
            if (reqIndexVector == null) {
                reqIndexVector = new Vector(1);
                reqIndexVector.add("");
                m_reqBody.put("ROW_INDEX", reqIndexVector);
            }

            m_reqBulkIndex = (String) reqIndexVector.get(0);

        }

        totalTimeout = (Integer) m_reqMap.get("TIMEOUT");

        // Taking the start time once lets the private send shrink each later page's timeout to
        // what remains of the total budget.
        if (totalTimeout != null) {
            startMillis = System.currentTimeMillis();
        }

        // BODY is the same map as m_reqBody, so on an error the private send hands back this very
        // map, marked as a response.
        m_resBody = send((String) m_reqMap.get("NE.TYPE"), (String) m_reqMap.get("NE.VERSION"),
                (Map) m_reqMap.get("BODY"));

        if (LogUtil.isAllowInfo()) {
            LogUtil.info("1st Response Body = " + m_resBody);
        }

        Integer error_status = (Integer) m_resBody.get("ERROR_STATUS");

        // The loop runs only when the first page succeeded; by then the private send has already
        // overwritten MAX_REPEAT with the row count of that page.
        if (m_command == SnmpCommand.GET_TABLE && error_status.intValue() == 0) {
            getTableLoop();
        }

        m_reqMap.put("BODY", m_resBody);

        Vector resIndexVector = (Vector) m_resBody.get("ROW_INDEX");

        // A call that reported OK but returned no rows is relabelled, e.g. a table walk whose
        // first returned column lies outside the requested table ends here with an empty
        // ROW_INDEX.
        if ((resIndexVector == null || resIndexVector.size() == 0) && "OK".equals(m_reqMap.get("RESULT"))) {
            m_reqMap.put("RESULT", "common.message.comm.nodata");
        }

        return m_reqMap;

    }

    private Map send(String neType, String neVersion, Map reqBody) throws Exception {

        SnmpFactory factory = new SnmpFactory();

        SnmpPdu reqSnmp = null;

        try {
            reqSnmp = factory.getMessage(neType, neVersion, reqBody);

        }
        catch (InvalidTypeException ite) {
            // Each failure before sending marks the request body itself as a response carrying an
            // error code and returns it; getTableLoop recognises this case by identity.
            reqBody.put("COMMAND", new Integer(SnmpCommand.RESPONSE));
            reqBody.put("ERROR_STATUS", new Integer(SnmpError.INVALID_TYPE));
            m_reqMap.put("RESULT", "NOK");
            LogUtil.severe("exception=" + ite);
            return reqBody;
        }
        catch (MibNotFoundException mibe) {
            reqBody.put("COMMAND", new Integer(SnmpCommand.RESPONSE));
            reqBody.put("ERROR_STATUS", new Integer(SnmpError.MIB_NOT_FOUND));
            m_reqMap.put("RESULT", "NOK");
            LogUtil.severe("exception=" + mibe);
            return reqBody;
        }
        catch (ValueNotFoundException vne) {
            reqBody.put("COMMAND", new Integer(SnmpCommand.RESPONSE));
            reqBody.put("ERROR_STATUS", new Integer(SnmpError.VALUE_NOT_FOUND));
            m_reqMap.put("RESULT", "NOK");
            LogUtil.severe("exception=" + vne);
            return reqBody;
        }
        catch (UnknownIpException uie) {
            reqBody.put("COMMAND", new Integer(SnmpCommand.RESPONSE));
            reqBody.put("ERROR_STATUS", new Integer(SnmpError.UNKNOWN_IP));
            m_reqMap.put("RESULT", "NOK");
            LogUtil.severe("exception=" + uie);
            return reqBody;
        }
        catch (Exception e) {
            LogUtil.warning(e);
            throw e;
        }

        if (LogUtil.isAllowInfo()) {
            LogUtil.info(" === SNMP Request ===\n" + SnmpUtils.getString(reqSnmp));
        }

        Integer port = (Integer) reqBody.get("PORT");

        if (port == null) {
            port = new Integer(161);
        }

        try {

            // The community string from the PDU is passed for both community arguments of the
            // session.
            m_session = new SnmpSession(reqSnmp.getIpAddress(), port, reqSnmp.getCommunity(), reqSnmp.getCommunity(),
                    reqSnmp.getVersion());

        }
        catch (IOException e) {
            reqBody.put("COMMAND", new Integer(SnmpCommand.RESPONSE));
            reqBody.put("ERROR_STATUS", new Integer(SnmpError.IO_ERROR));
            m_reqMap.put("RESULT", "NOK");
            LogUtil.severe("exception=" + e);
            return reqBody;
        }

        Integer version = (Integer) reqBody.get("VERSION");

        // VERSION must be present; for version 3, "SHA" selects HMAC-SHA-1 and any other
        // AUTH_PROTOCOL value selects HMAC-MD5, so AUTH_PROTOCOL must be non-null here.
        if (version.intValue() == 3) {
            String user = (String) reqBody.get("USER_NAME");

            String authProtocol = (String) reqBody.get("AUTH_PROTOCOL");

            if (authProtocol.equals("SHA")) {
                authProtocol = "HMAC-SHA-1";
            }
            else {
                authProtocol = "HMAC-MD5";
            }

            String authPassword = (String) reqBody.get("AUTH_PASSWORD");
            String privPassword = (String) reqBody.get("PRIV_PASSWORD");

            m_session.setV3Params(user, authProtocol, authPassword, privPassword);

        }

        Integer retry = (Integer) reqBody.get("RETRY");

        // A missing or negative retry count becomes 0, and the value is written back so later
        // pages reuse it.
        if (retry == null || retry.intValue() < 0) {
            retry = new Integer(0);
        }

        reqBody.put("RETRY", retry);

        m_session.setRetries(retry);

        Integer timeout = (Integer) reqBody.get("TIMEOUT");

        // The default of 5000 ms is stored in the body, but the budget-capped value below is not,
        // so each page starts again from the configured per-page timeout.
        if (timeout == null) {
            timeout = new Integer(5000);
            reqBody.put("TIMEOUT", timeout);
        }

        // Example: a total of 12000 ms, a page timeout of 5000 ms and 9000 ms already spent give
        // this page 3000 ms; once the budget is spent, the timeout becomes 0.
        if (totalTimeout != null) {
            long elapsedMillis = System.currentTimeMillis() - startMillis;
            long remainedTimeout = totalTimeout.longValue() - elapsedMillis;

            if (remainedTimeout < 0) {
                remainedTimeout = 0;
            }

            if (timeout.longValue() > remainedTimeout) {
                timeout = new Integer((int) remainedTimeout);
            }
        }

        m_session.setTimeout(timeout);

        SnmpPdu resSnmp = null;

        Map resBody = null;

        try {
            resSnmp = m_session.send(reqSnmp);
        }
        catch (TimeoutException te) {

            // On timeout the shared request body is returned as the response with RESULT
            // "Timeout", which also ends getTableLoop.
            resBody = m_reqBody;

            resBody.put("COMMAND", new Integer(SnmpCommand.RESPONSE));
            resBody.put("ERROR_STATUS", new Integer(SnmpError.TIMEOUT));
            m_reqMap.put("RESULT", "Timeout");
            return resBody;
        }
        finally {
            m_session.close();
        }

        if (LogUtil.isAllowInfo()) {
            LogUtil.info(" === SNMP Response ===\n" + SnmpUtils.getString(resSnmp));
        }

        HashFactory hashFactory = new HashFactory();

        try {

            resBody = hashFactory.getMessage(neType, neVersion, resSnmp);

            Integer error = (Integer) resBody.get("ERROR_STATUS");

            // RESULT follows the agent's ERROR_STATUS: 0 gives "OK", any other value "NOK".
            if (error.intValue() == 0) {
                m_reqMap.put("RESULT", "OK");
            }
            else {
                m_reqMap.put("RESULT", "NOK");
            }
        }
        catch (MibNotFoundException mibe) {
            reqBody.put("COMMAND", new Integer(SnmpCommand.RESPONSE));
            reqBody.put("ERROR_STATUS", new Integer(SnmpError.MIB_NOT_FOUND));
            // Here RESULT holds the exception text instead of "NOK".
            m_reqMap.put("RESULT", mibe.toString());
            return reqBody;
        }
        catch (Exception e) {
            LogUtil.warning(e);
            throw e;
        }

        if (LogUtil.isAllowInfo()) {
            LogUtil.info("[SnmpSap.send] Before cutoff Response Body\n" + resBody);
        }

        // GET_NEXT and GET_BULK replies are always trimmed, GET_TABLE replies are trimmed after
        // MAX_REPEAT is recomputed, and any other command is returned untrimmed.
        if (m_command != SnmpCommand.GET_NEXT && m_command != SnmpCommand.GET_BULK) {
            if (m_command == SnmpCommand.GET_TABLE) {
                Integer nonRepeat = (Integer) reqBody.get("NON_REPEAT");
                Vector columnNameVector = (Vector) reqBody.get("COLUMN_NAME");

                // Rows actually received, e.g. 31 varbinds, 1 non-repeater and 3 columns give (31
                // - 1) / 3 = 10; storing it in MAX_REPEAT makes getTableLoop compare the trimmed
                // row count with the raw one.
                int resRowCount = (resSnmp.getVarBindCount() - nonRepeat.intValue()) / columnNameVector.size();

                reqBody.put("MAX_REPEAT", new Integer(resRowCount));

                cutOffBulkResponse(resBody);
            }
        }
        else {
            cutOffBulkResponse(resBody);
        }

        return resBody;

    }

    private void removeAllRow(Map resBody) throws Exception {

        // Drops every returned column, then gives each requested column an empty value vector and
        // clears ROW_INDEX, type and syntax, leaving a well-formed response with no rows.
        Vector resColumnNameVector = (Vector) resBody.get("COLUMN_NAME");

        for (int i = 0; i < resColumnNameVector.size(); i++) {
            resBody.remove(resColumnNameVector.get(i));
        }

        // The response shares the request's column-name vector object rather than a copy.
        resBody.put("COLUMN_NAME", (Vector) m_reqBody.get("COLUMN_NAME"));

        Vector reqColumnNameVector = (Vector) m_reqBody.get("COLUMN_NAME");

        for (int i = 0; i < reqColumnNameVector.size(); i++) {
            resBody.put(reqColumnNameVector.get(i), new Vector(0));
        }

        resBody.put("ROW_INDEX", new Vector(0));

        resBody.remove("COLUMN_TYPE");
        resBody.remove("COLUMN_SYNTAX");
    }

    private void cutOffBulkResponse(Map resBody) throws Exception {

        if (m_command == SnmpCommand.GET_BULK || m_command == SnmpCommand.GET_TABLE) {
            // The repeat counts go back to the caller in the response; for get-table MAX_REPEAT
            // already holds the recomputed row count.
            Integer nonRepeat = (Integer) m_reqBody.get("NON_REPEAT");
            Integer maxRepeat = (Integer) m_reqBody.get("MAX_REPEAT");

            resBody.put("NON_REPEAT", nonRepeat);
            resBody.put("MAX_REPEAT", maxRepeat);
        }

        Vector reqColumnNameVector = (Vector) m_reqBody.get("COLUMN_NAME");
        Vector resColumnNameVector = (Vector) resBody.get("COLUMN_NAME");

        String reqFirstColumnName = (String) reqColumnNameVector.get(0);
        String resFirstColumnName = (String) resColumnNameVector.get(0);

        // A different first column means the walk has left the requested table, so every row is
        // discarded; both name vectors must hold at least one entry.
        if (!reqFirstColumnName.equals(resFirstColumnName)) {
            removeAllRow(resBody);
            return;
        }

        Vector reqIndexVector = (Vector) m_reqBody.get("ROW_INDEX");
        Vector resIndexVector = (Vector) resBody.get("ROW_INDEX");

        if (m_command == SnmpCommand.GET_TABLE) {
            int reqIndexVectorSize = reqIndexVector.size();

            // Get-table pages always carry exactly one index, because send(Map) and getTableLoop
            // each set a single-element ROW_INDEX.
            if (reqIndexVectorSize > 1) {
                throw new Exception("! Get-bulk with more than one index !");
            }

            if (reqIndexVectorSize == 1) {
                for (int i = 0; i < resIndexVector.size(); i++) {
                    String resIndexString = (String) resIndexVector.get(i);

                    // Rows are cut at the first index outside the requested subtree, e.g. with
                    // index "5" the rows "5.1" and "5.2" stay and "6.1" and everything after it
                    // are dropped.
                    if (m_reqBulkIndex.length() > 0 && !resIndexString.startsWith(m_reqBulkIndex + ".")) {
                        resIndexVector.setSize(i);
                        break;
                    }
                }
            }
        }

        // Columns beyond the requested count are removed from the map, and the name vector is
        // shortened to match.
        for (int i = reqColumnNameVector.size(); i < resColumnNameVector.size(); i++) {
            String resColumnName = (String) resColumnNameVector.get(i);

            resBody.remove(resColumnName);
        }

        resColumnNameVector.setSize(reqColumnNameVector.size());

        String lastColumnName = (String) reqColumnNameVector.lastElement();
        Vector lastValueVector = (Vector) resBody.get(lastColumnName);
        int lastValueVectorSize = lastValueVector.size();
        int rowIndexSize = resIndexVector.size();

        // The last requested column limits the row count, e.g. 10 indexes but 9 last-column values
        // leave 9 rows.
        if (lastValueVectorSize < rowIndexSize) {
            resIndexVector.setSize(lastValueVectorSize);
            rowIndexSize = lastValueVectorSize;
        }

        for (int i = 0; i < reqColumnNameVector.size(); i++) {
            String columnName = (String) reqColumnNameVector.get(i);
            Vector valueVector = (Vector) resBody.get(columnName);

            if (valueVector != null) {
                // Vector.setSize truncates longer columns and pads shorter ones with nulls, so
                // every requested column ends with exactly rowIndexSize entries.
                valueVector.setSize(rowIndexSize);
            }
        }

        if (rowIndexSize == 0) {
            resBody.remove("COLUMN_TYPE");
            resBody.remove("COLUMN_SYNTAX");
        }
        else {
            Vector resTypeVector = (Vector) resBody.get("COLUMN_TYPE");
            resTypeVector.setSize(reqColumnNameVector.size());
            Vector resSyntaxVector = (Vector) resBody.get("COLUMN_SYNTAX");
            resSyntaxVector.setSize(reqColumnNameVector.size());
        }

    }

    /**
     * Repeats get-bulk from the last received index. It stops on a failed page, a short page, an empty page, or a
     * last column type that is null or 130.
     */
    private void getTableLoop() throws Exception {
        Integer maxRepeat = (Integer) m_reqBody.get("MAX_REPEAT");
        int iMaxRepeat = maxRepeat.intValue();

        Vector resIndexVector = (Vector) m_resBody.get("ROW_INDEX");
        int iResIndexSize = resIndexVector.size();

        // A page continues the walk only when no row was trimmed, i.e. the trimmed row count
        // equals the raw count the private send stored in MAX_REPEAT; e.g. 10 raw rows cut to 7
        // end the loop.
        while (iResIndexSize == iMaxRepeat) {

            Vector lastIndexVector = new Vector(1);
            // Restarting from the last received index fetches the rows after it, while
            // m_reqBulkIndex keeps the original prefix filter for every page.
            lastIndexVector.add(resIndexVector.lastElement());

            m_reqBody.put("ROW_INDEX", lastIndexVector);

            Map resBody = send((String) m_reqMap.get("NE.TYPE"), (String) m_reqMap.get("NE.VERSION"),
                    (Map) m_reqMap.get("BODY"));

            // A failed page comes back as the request body itself and holds no rows.
            if (resBody == m_reqBody) {
                // The error code of the failed page replaces the first page's status, but rows
                // already merged are kept.
                m_resBody.put("ERROR_STATUS", resBody.get("ERROR_STATUS"));
                break;
            }

            addToResponse(resBody);

            Vector columnType = (Vector) resBody.get("COLUMN_TYPE");

            if (columnType == null) {
                break;
            }

            // The type vector has one entry per requested column, so its last element belongs to
            // the column that ends each row.
            Integer lastType = (Integer) columnType.lastElement();

            // 130 (0x82) is the endOfMibView type
            if (lastType == null || lastType.intValue() == 130) {
                break;
            }

            // The private send rewrote MAX_REPEAT from this page's varbind count, so the loop
            // condition is re-evaluated against the latest page.
            maxRepeat = (Integer) m_reqBody.get("MAX_REPEAT");
            iMaxRepeat = maxRepeat.intValue();
            resIndexVector = (Vector) resBody.get("ROW_INDEX");
            iResIndexSize = resIndexVector.size();

            if (LogUtil.isAllowInfo()) {
                LogUtil.info("iMaxRepeat = " + iMaxRepeat + ", iResIndexSize = " + iResIndexSize);
            }

        }

    }

    private void addToResponse(Map resBody) throws Exception {
        Vector columnNameVector = (Vector) m_reqBody.get("COLUMN_NAME");

        for (int i = 0; i < columnNameVector.size(); i++) {
            // Appends each requested column's new values to the matching vector of the first
            // response, in request column order, keeping columns aligned with ROW_INDEX.
            Vector newVector = (Vector) resBody.get(columnNameVector.get(i));

            Vector resVector = (Vector) m_resBody.get(columnNameVector.get(i));

            if (newVector != null) {
                resVector.addAll(newVector);
            }
        }

        Vector resIndexVector = (Vector) m_resBody.get("ROW_INDEX");
        Vector newIndexVector = (Vector) resBody.get("ROW_INDEX");
        if (newIndexVector != null) {
            resIndexVector.addAll(newIndexVector);
        }

        // Status and error index always reflect the most recently merged page.
        m_resBody.put("ERROR_STATUS", resBody.get("ERROR_STATUS"));
        m_resBody.put("ERROR_INDEX", resBody.get("ERROR_INDEX"));
    }

}
