/*
 * Builds a LogBean from an audit request map. Six string keys and SRC.PRIVILEGE are mandatory and
 * are read through getValue and getIntegerValue, which throw on an absent or null entry, so the
 * first missing key stops the conversion. NE.DN, REQUEST.TIME and INPUT.PARAMETERS are optional
 * and have fallbacks. INPUT.PARAMETERS is rendered differently when it is a DataBlock, depending
 * on the configured payload format.
 */
package com.samsung.nms.util.log;

import com.samsung.nms.message.tl1.DataBlock;
import com.samsung.nms.util.CTime;
import com.samsung.nms.util.MyI18N;

import java.util.Map;

public class LogBeanConverter {

    public LogBeanConverter() {
    }

    public static LogBean createLogBean(Map hash) throws Exception {
        LogBean beans = new LogBean();
        String value = "";
        try {
            // READ information
            value = LogBeanConverter.getValue(hash, "SRC.ID");
            beans.setUserID(value);

            value = LogBeanConverter.getValue(hash, "FUNCTION.TYPE");
            beans.setFunctionType(value);

            value = LogBeanConverter.getValue(hash, "INPUT.TYPE");
            beans.setInputType(value);

            value = LogBeanConverter.getValue(hash, "INPUT.MSG");
            beans.setInputMsg(value);

            value = LogBeanConverter.getValue(hash, "SRC.IP");
            beans.setSrcIP(value);

            value = LogBeanConverter.getValue(hash, "RESULT");
            beans.setResult(value);

            // A missing NE.DN becomes an empty string instead of an exception.
            String dn = hash.get("NE.DN") == null ? "" : String.valueOf(hash.get("NE.DN"));
            beans.setDN(dn);

            // Tests whether the key is present, not its value: a key mapped to null still goes
            // through getValue and throws, and only an absent key falls back to the current DB
            // time.
            if(hash.containsKey("REQUEST.TIME")) {
                value = LogBeanConverter.getValue(hash, "REQUEST.TIME");
                beans.setRequestTime(value);
            } else {
                beans.setRequestTime(CTime.getCurrentDBTime());
            }
            // A value of "3" gives privilege 3, while a non-numeric value throws
            // NumberFormatException.
            int intValue = getIntegerValue(hash, "SRC.PRIVILEGE");
            beans.setUserPrivilege(intValue);

            // When absent, parameters keeps LogBean's default empty string.
            Object parameters = hash.get("INPUT.PARAMETERS");
            if(parameters != null){
              if(parameters instanceof DataBlock){
                /*
                 * audit.log.payload.format=default|namebase
                 */
                String format = MyI18N.getString("audit.log.payload.format");
                DataBlock payload  = (DataBlock)parameters;
                
                // Only the exact value "namebase" selects toString(); any other configured value
                // uses the position-defined form.
                if(format.equals("namebase")){
                    beans.setParameters(payload.toString());
                }else{
                    beans.setParameters(payload.toPositionDefinedString());
                }
              }else{
                    beans.setParameters(parameters.toString());
              }
            }
        } catch (Exception e) {
            // Rethrown unchanged, so callers see the original exception type and message.
            throw e;
        }
        return beans;
    }

    /**
     * Uses toString(), so non-String values are accepted; an absent or null entry throws with the
     * key in the message.
     */
    private static String getValue(Map hash, String key) throws Exception {
        Object obj = hash.get(key);
        if (obj == null) {
            throw new Exception("[ " + key + " ] value is null!");
        }
        return obj.toString();
    }

    private static int getIntegerValue(Map hash, String key) throws Exception {
        Object obj = hash.get(key);
        if (obj == null) {
            throw new Exception("[ " + key + " ] value is null!");
        }
        return Integer.parseInt(obj.toString());
    }
}
