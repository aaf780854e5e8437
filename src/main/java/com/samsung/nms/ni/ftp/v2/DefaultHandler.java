/*
 * Runs a batch of FTP operations over one shared session. BODY.COMMAND is a String array, and
 * FROM_PATH, FROM_FILE, TO_PATH and TO_FILE are parallel arrays read at the same index.
 * handleMessage opens the session once; if that fails, it stores the code in the first result slot
 * and returns. Otherwise each command is sent to list, download, upload, remove, rename or mkdir,
 * and its code is stored at the same index of BODY.RESULT. The top-level RESULT turns NOK once any
 * code is nonzero, and the session is closed in a finally block. Debug logging uses maskPassword
 * copies.
 */
package com.samsung.nms.ni.ftp.v2;

import com.samsung.nms.handler.MyHandler;
import com.samsung.nms.protocol.ftp.FtpSession;
import com.samsung.nms.protocol.ftp.FtpSessionImpl;
import com.samsung.nms.util.LogUtil;
import com.samsung.nms.util.Property;

import java.io.File;
import java.util.AbstractList;
import java.util.Collections;
import java.util.HashMap;
import java.util.Map;
import java.util.Vector;

public class DefaultHandler
        implements MyHandler {
    private boolean m_debug = false;

    /**
     * Built from the nms.home system property, with the '/' of the relative part changed to the
     * platform separator; on Windows the relative part becomes data\properties\ni_ftp.properties.
     */
    private static String m_file = System.getProperty("nms.home")
            + File.separator
            + "data/properties/ni_ftp.properties".replace('/',
                    File.separatorChar);
    private static Property m_property = new Property(m_file);

    /**
     * Constructor
     */
    public DefaultHandler() {
        // The debug flag is read once, when the handler is constructed, and is kept for the life
        // of this instance.
        m_debug = LogUtil.isDebug();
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
     * MyAdapter로부터 데이터를 받았을때 호출되고 NMS로부터 전달받은 명령인 경우 해당 명령을 수행하고 그 결과를 전달한다.
     * 
     * @param message java.util.Map - 처리하고자 하는 데이타
     * @return java.util.AbstractList - 결과값
     */
    @Override
    public AbstractList handleMessage(Map message) {
        if (m_debug) {
            LogUtil.info("[DefaultHandler] request=" + maskPassword(message));
        }

        /*
         * Make Response
         */
        Map body = (Map) message.get("BODY");

        // The length of this array fixes the number of commands and the size of the result array.
        String[] command = (String[]) body.get("COMMAND");

        // 결과값 저장
        Integer[] result_ar = new Integer[command.length];
        // The array goes into BODY before any work, so codes written later appear in the response.
        // Slots for commands that never ran stay null.
        body.put("RESULT", result_ar);

        // Login 정보
        String host = (String) body.get("IP_ADDRESS");
        Integer port = (Integer) body.get("PORT");
        if (port == null)
            port = new Integer(21);
        String user = (String) body.get("USER");
        String password = (String) body.get("PASSWORD");

        // connection
        FtpSession sap = new FtpSessionImpl();
        // All commands share this one session, so a directory set by one command is still in
        // effect for the next.
        int result = sap.open(host, port, user, password);
        if (result == 0) {
            message.put("RESULT", "OK");
        } else {
            message.put("RESULT", "NOK");
            // After a failed open, only slot 0 holds a code, no command runs and close is not
            // called.
            result_ar[0] = new Integer(result);
            AbstractList response = new Vector(1);
            response.add(message);

            if (m_debug) {
                LogUtil.info("[DefaultHandler] response=" + Collections.singletonList(maskPassword(message)));
            }

            return response;
        }

        // command
        String[] from_path_ar = (String[]) body.get("FROM_PATH");
        String[] from_file_ar = (String[]) body.get("FROM_FILE");
        String[] to_path_ar = (String[]) body.get("TO_PATH");
        String[] to_file_ar = (String[]) body.get("TO_FILE");

        message.put("RESULT", "OK");
        try {
        for (int i = 0; i < command.length; i++) {
            String c = command[i];
            // A missing array gives null for that argument. An array that is present must have at
            // least as many entries as COMMAND.
            String from_path = (from_path_ar != null) ? from_path_ar[i] : null;
            String from_file = (from_file_ar != null) ? from_file_ar[i] : null;
            String to_path = (to_path_ar != null) ? to_path_ar[i] : null;
            String to_file = (to_file_ar != null) ? to_file_ar[i] : null;

            if (c.equals("LIST")) {
                String[] filelist = list(sap, from_path);
                if (filelist != null) {
                    // LIST replaces BODY.FROM_FILE with the listing. Later commands in the same
                    // batch still read the from_file_ar captured before the loop.
                    body.put("FROM_FILE", filelist);
                    result = 0;
                } else {
                    // -11 means the remote directory to list could not be set.
                    result = -11;
                }
            } else if (c.equals("DOWNLOAD")) {
                result = download(sap, from_path, from_file, to_path, to_file);
            } else if (c.equals("UPLOAD")) {
                result = upload(sap, from_path, from_file, to_path, to_file);
            } else if (c.equals("REMOVE")) {
                result = remove(sap, from_path, from_file);
            } else if (c.equals("RENAME")) {
                result = rename(sap, from_path, from_file, to_path, to_file);
            } else if (c.equals("MKDIR")) {
                result = mkdir(sap, to_path);
            } else {
                // -2 marks an unrecognised command name.
                result = -2;
            }

            if (m_debug) {
                LogUtil.info("command[" + i + "] result=" + result + ",OK=" + 0);
            }

            result_ar[i] = new Integer(result);
            // NOK is never reset to OK, and the loop carries on with the remaining commands after
            // a failure.
            if (result != 0)
                message.put("RESULT", "NOK");
        }

        } finally {
            // The session is closed even if a command throws. Such an exception propagates, so no
            // response is returned.
            sap.close();
        }

        /*
         * Send Response
         */
        AbstractList response = new Vector(1);
        response.add(message);

        if (m_debug) {
            LogUtil.info("[DefaultHandler] response=" + Collections.singletonList(maskPassword(message)));
        }

        return response;
    }

    /**
     * 로그 출력용으로 BODY의 PASSWORD를 가린 사본을 만든다.
     */
    private static Map maskPassword(Map message) {
        if (message == null || !(message.get("BODY") instanceof Map)) {
            return message;
        }
        Map body = new HashMap((Map) message.get("BODY"));
        if (body.containsKey("PASSWORD")) {
            body.put("PASSWORD", "****");
        }
        Map copy = new HashMap(message);
        copy.put("BODY", body);
        return copy;
    }

    /**
     * Returns null when the directory cannot be set. Otherwise each entry of the session listing
     * is cast to String into an array of the same size.
     */
    private String[] list(FtpSession sap, String from_path) {
        // 지정 디렉토리가 없으면 error
        int result = sap.setRemotePath(from_path);
        if (result != 0)
            return null;

        // list
        AbstractList filelist = sap.list();
        String[] fileArray = new String[filelist.size()];
        for (int i = 0; i < filelist.size(); i++) {
            fileArray[i] = (String) filelist.get(i);
        }

        return fileArray;
    }

    /**
     * from_file is passed without a path because the remote directory was just set, and the local
     * target is joined by hand. Example: to_path "/data" and to_file "x.log" give "/data/x.log".
     */
    private int download(FtpSession sap, String from_path, String from_file, String to_path, String to_file) {
        // 지정 디렉토리가 없으면 error
        int result = sap.setRemotePath(from_path);
        if (result != 0)
            return result;

        // 지정 디렉토리가 없으면 error
        result = sap.setLocalPath(to_path);
        if (result != 0)
            return result;

        // download. error check
        result = sap.download(from_file, to_path + '/' + to_file);

        return result;
    }

    /**
     * The roles are reversed from download: the remote directory is to_path, the local one is
     * from_path, and the source is from_path + '/' + from_file.
     */
    private int upload(FtpSession sap, String from_path, String from_file, String to_path, String to_file) {
        // 지정 디렉토리가 없으면 error
        int result = sap.setRemotePath(to_path);
        if (result != 0)
            return result;

        // 지정 디렉토리가 없으면 error
        result = sap.setLocalPath(from_path);
        if (result != 0)
            return result;

        // upload. error check
        result = sap.upload(from_path + '/' + from_file, to_file);

        return result;
    }

    /**
     * No directory is set here; the full path is passed, so "/logs" and "old.txt" remove
     * "/logs/old.txt".
     */
    private int remove(FtpSession sap, String from_path, String from_file) {
        // 파일이 없으면 error
        int result = sap.remove(from_path + '/' + from_file);

        return result;
    }

    /**
     * After the remote directory is set to from_path, from_file is renamed to the joined target
     * to_path + '/' + to_file.
     */
    private int rename(FtpSession sap, String from_path, String from_file, String to_path, String to_file) {
        // 파일이 없으면 error
        int result = sap.setRemotePath(from_path);
        if (result != 0)
            return result;

        result = sap.rename(from_file, to_path + '/' + to_file);
        return result;
    }

    /**
     * Both branches return the mkdir code, so the result is exactly what the session reported.
     */
    private int mkdir(FtpSession sap, String to_path) {
        int result = sap.mkdir(to_path);
        if (result != 0)
            return result;

        return result;
    }
}
