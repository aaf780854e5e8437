/*
 * Carries out one FTP transfer described by a message map and writes the outcome back into that
 * same map. handleMessage reads BODY.COMMAND and calls download when it is "DOWNLOAD" and upload
 * otherwise. Each transfer opens its own FtpSession, sets the remote directory and then the local
 * one, transfers the file and closes the session; the first nonzero code from any step becomes the
 * result. The zero-or-not outcome goes to the top-level RESULT as OK or NOK, and the numeric code
 * goes to BODY.RESULT. Logging goes through maskPassword copies, so BODY.PASSWORD never reaches
 * the log.
 */
package com.samsung.nms.ni.ftp.v1;

import com.samsung.nms.handler.MyHandler;
import com.samsung.nms.protocol.ftp.FtpSession;
import com.samsung.nms.protocol.ftp.FtpSessionImpl;
import com.samsung.nms.util.LogUtil;

import java.util.AbstractList;
import java.util.Collections;
import java.util.HashMap;
import java.util.Map;
import java.util.Vector;

public class DefaultHandler 
        implements MyHandler {
    private boolean m_debug = true;
    
    /**
     * Constructor 
     */
    public DefaultHandler() {
    }

    /**
     * onMessage을 받았을 때 호출된다.
     * 
     * @param message java.util.Map 
     */
    @Override
    public void onMessage(Map message) {
    }

    /**
     * MyAdapter로부터 데이터를 받았을때 호출되고 NMS로부터 전달받은 명령인 경우 
     * 해당 명령을 수행하고 그 결과를 전달한다.
     * 
     * @param message java.util.Map - 처리하고자 하는 데이타 
     * @return java.util.AbstractList - 결과값 
     */
    @Override
    public AbstractList handleMessage(
            Map message) {
        /*
         * Receive Data
         */
        {
            // The log gets a masked copy, while the message itself keeps the real password that
            // download and upload need.
            LogUtil.info( "[request] ="
                    + maskPassword(message));
        }

        /*
         * Make Response
         */
        Map body = (Map) message.get("BODY");
        
        // Only the exact value "DOWNLOAD" selects download, and every other non-null value runs
        // upload. A null COMMAND makes equals throw inside the try below, which yields -32.
        String command = (String) body.get("COMMAND");

        int result = 0;
        
        try {
           if (command.equals("DOWNLOAD")) {
               result = download(message);
           } else {
               result = upload(message);
           }
           
           // The top-level RESULT only says whether the code was zero; the code itself is stored
           // in BODY.RESULT after the try.
           if (result == 0)
               message.put("RESULT", "OK");
           else 
               message.put("RESULT", "NOK");
        } catch ( Exception e ) {
            e.printStackTrace();
            message.put("RESULT", "NOK");
            // Any exception from either transfer becomes code -32, replacing whatever code was
            // held.
            result =  -32;
        }
        
        // Set after the try/catch, so BODY.RESULT is present after success, after a failed step
        // and after an exception.
        body.put("RESULT", new Integer(result));

        /*
         * Send Response
         */
        AbstractList response = new Vector(1);
        // The response holds the same request map, now updated, not a new map.
        response.add(message);

        {
            LogUtil.info( "[response] ="
                    + Collections.singletonList(maskPassword(message)));
        }
        
        return response;
    }

    /**
     * 로그 출력용으로 BODY의 PASSWORD를 가린 사본을 만든다.
     */
    private static Map maskPassword(Map message) {
        // With no message, or no map under BODY, there is nothing to mask, so the argument is
        // returned as is.
        if (message == null || !(message.get("BODY") instanceof Map)) {
            return message;
        }
        // BODY and the outer map are both copied, so masking changes only the copies. PASSWORD is
        // replaced only when the key exists, even if its value is null.
        Map body = new HashMap((Map) message.get("BODY"));
        if (body.containsKey("PASSWORD")) {
            body.put("PASSWORD", "****");
        }
        Map copy = new HashMap(message);
        copy.put("BODY", body);
        return copy;
    }
    
    /**
     * If open fails, the method returns before the try, so close runs only for a session that
     * opened. Example: REMOTE_PATH "/in", FILE "a.txt" and no LOCAL_PATH give local_path "", so
     * "/in/a.txt" is downloaded to "/a.txt".
     */
    private int download(Map message) throws Exception {
        Map body = (Map) message.get("BODY");
        String command = (String) body.get("COMMAND");
        
        String user = (String) body.get("USER");
        String password = (String) body.get("PASSWORD");
        String host = (String) body.get("IP_ADDRESS");
        Integer port = (Integer) body.get("PORT");
        // A missing PORT defaults to 21.
        if ( port == null ) port = new Integer(21);
        String local_path = (String) body.get("LOCAL_PATH");
        if ( local_path == null ) local_path = "";
        String remote_path = (String) body.get("REMOTE_PATH");
        String file = (String) body.get("FILE");
        
        FtpSession sap = new FtpSessionImpl();
        
        int result = sap.open(host, port, user, password);
        if ( result != 0 ) return result;
        
        try {
            result = sap.setRemotePath(remote_path);
            if ( result != 0 ) return result;
            result = sap.setLocalPath(local_path);
            if ( result != 0 ) return result;
            result = sap.download(remote_path + '/' + file, local_path + '/' + file);
        } finally {
            sap.close();
        }
        
        return result;
    }

    /**
     * The steps match download, but FILE is passed under the same bare name for both ends, after
     * both directories have been set.
     */
    private int upload(Map message) throws Exception {
        Map body = (Map) message.get("BODY");
        
        String command = (String) body.get("COMMAND");
        
        String user = (String) body.get("USER");
        String password = (String) body.get("PASSWORD");
        String host = (String) body.get("IP_ADDRESS");
        Integer port = (Integer) body.get("PORT");
        if ( port == null ) port = new Integer(21);
        String local_path = (String) body.get("LOCAL_PATH");
        if ( local_path == null ) local_path = "";
        String remote_path = (String) body.get("REMOTE_PATH");
        String file = (String) body.get("FILE");
        
        FtpSession sap = new FtpSessionImpl();
        
        int result = sap.open(host, port, user, password);
        if ( result != 0 ) return result;
        
        try {
            result = sap.setRemotePath(remote_path);
            if ( result != 0 ) return result;
            result = sap.setLocalPath(local_path);
            if ( result != 0 ) return result;
            result = sap.upload(file, file);
        } finally {
            sap.close();
        }
        
        return result;
    }
}
