/*
 * Runs a batch of file operations over one FTP or SFTP session, chosen by BODY.PROTOCOL.
 * Per-command fields are lists read at the command's index. Codes are appended to the BODY.RESULT
 * vector rather than stored by index. Besides the single-file commands, MGET lists files that
 * match FROM_FILE, downloads each plain file name into TO_PATH, adds one code per file and
 * replaces TO_FILE with the names it handled. As a result, positions in RESULT line up with
 * commands only when no MGET is present. The top-level RESULT becomes NOK on any nonzero code, and
 * the session is closed in a finally block.
 */
package com.samsung.nms.ni.ftp.v3;

import com.samsung.nms.handler.MyHandler;
import com.samsung.nms.protocol.ftp.FtpSession;
import com.samsung.nms.protocol.ftp.FtpSessionImpl;
import com.samsung.nms.protocol.ftp.SftpSessionImpl;

import java.io.File;
import java.util.AbstractList;
import java.util.Map;
import java.util.Vector;

/**
 * MGET 지원 <br>
 * SFTP 지원
 *
 */
public class DefaultHandler
        implements MyHandler {
    /**
     * Constructor
     */
    public DefaultHandler() {
    }

    public void onMessage(Map message) {

    }

    public AbstractList handleMessage(Map message) {
        /*
         * Make Response
         */
        Map body = (Map) message.get("BODY");

        // Login 정보 읽기
        Vector<String> command_vector = (Vector<String>) body.get("COMMAND");
        // Unlike the earlier handler, PORT gets no default here; the default is chosen below from
        // the protocol.
        String host = (String) body.get("IP_ADDRESS");
        Integer port = (Integer) body.get("PORT");
        String user = (String) body.get("USER");
        String password = (String) body.get("PASSWORD");

        // protocol
        String protocol = (String) body.get("PROTOCOL");
        int result = 0;
        // The size argument only sets the initial capacity; the vector starts empty and is filled
        // by add.
        Vector<Integer> result_vector = new Vector(command_vector.size());
        body.put("RESULT", result_vector);

        FtpSession sap = null;
        // Comparing from the literal handles a null PROTOCOL, which falls to the else branch with
        // a single -2 entry and no session.
        if ("FTP".equals(protocol)) {
            if (port == null)
                port = new Integer(21);
            sap = new FtpSessionImpl();
        } else if ("SFTP".equals(protocol)) {
            // SFTP defaults to port 22, FTP to 21.
            if (port == null)
                port = new Integer(22);
            sap = new SftpSessionImpl();
        } else {
            message.put("RESULT", "NOK");
            result_vector.add(new Integer(-2));
            AbstractList response = new Vector(1);
            response.add(message);
            return response;
        }

        // open
        result = sap.open(host, port, user, password);
        if (result == 0) {
            message.put("RESULT", "OK");
        } else {
            message.put("RESULT", "NOK");
            // After a failed open, RESULT holds that one code, no command runs and close is not
            // called.
            result_vector.add(new Integer(result));
            AbstractList response = new Vector(1);
            response.add(message);
            return response;
        }

        // command
        AbstractList from_path_ar = (AbstractList) body.get("FROM_PATH");
        AbstractList from_file_ar = (AbstractList) body.get("FROM_FILE");
        AbstractList to_path_ar = (AbstractList) body.get("TO_PATH");
        AbstractList to_file_ar = (AbstractList) body.get("TO_FILE");

        // Reset to OK after the open succeeds; any failing command below sets it to NOK.
        message.put("RESULT", "OK");
        try {
        for (int i = 0; i < command_vector.size(); i++) {
            String c = command_vector.get(i);
            // Each list that is present must have at least as many entries as COMMAND, or get(i)
            // throws.
            String from_path = (from_path_ar != null) ? (String) from_path_ar.get(i) : null;
            String from_file = (from_file_ar != null) ? (String) from_file_ar.get(i) : null;
            String to_path = (to_path_ar != null) ? (String) to_path_ar.get(i) : null;
            String to_file = (to_file_ar != null) ? (String) to_file_ar.get(i) : null;

            if (c.equals("LIST")) {
                AbstractList fileList = list(sap, from_path);
                if (fileList != null) {
                    // LIST stores the session listing in BODY.FROM_FILE. Later commands still read
                    // the from_file_ar captured before the loop.
                    body.put("FROM_FILE", fileList);
                    result = 0;
                } else {
                    result = -11;
                }
            } else if (c.equals("DOWNLOAD")) {
                result = download(sap, from_path, from_file, to_path, to_file);
            } else if (c.equals("UPLOAD")) {
                result = upload(sap, from_path, from_file, to_path, to_file);
            } else if (c.equals("RENAME")) {
                result = rename(sap, from_path, from_file, to_path, to_file);
            } else if (c.equals("REMOVE")) {
                result = remove(sap, from_path, from_file);
            } else if (c.equals("MKDIR")) {
                result = mkdir(sap, to_path);
            } else if (c.equals("MGET")) {
                AbstractList mget_file_ar = new Vector();
                // MGET gets result_vector so it can add one code per file itself.
                result = mget(sap, from_path, from_file, to_path, mget_file_ar, result_vector);
                // TO_FILE is replaced by the names MGET tried, in the same order as their codes in
                // RESULT.
                body.put("TO_FILE", mget_file_ar);
            } else {
                result = -2;
            }

            // MGET은 mget()에서 파일별 결과를 이미 추가함
            if (!c.equals("MGET")) {
                // Example: LIST, an MGET matching three files, then REMOVE give five RESULT
                // entries: 1 + 3 + 1.
                result_vector.add(new Integer(result));
            }

            // For MGET this reflects the last nonzero per-file code, so one failed file marks the
            // whole message NOK.
            if (result != 0)
                message.put("RESULT", "NOK");
        }

        } finally {
            // The session is closed even when a command throws; the exception then propagates and
            // no response is built.
            sap.close();
        }

        /*
         * Send Response
         */
        AbstractList response = new Vector(1);
        response.add(message);
        return response;
    }

    /**
     * Lists from_path filtered by from_file, then downloads each name in turn. Every name is added
     * to to_file_ar and its code to result_vector, so the two stay aligned.
     */
    private int mget(FtpSession sap, String from_path, String from_file, String to_path, AbstractList to_file_ar,
            Vector result_vector) {
        int result = 0;

        AbstractList list = list(sap, from_path, from_file);
        if (list == null || list.size() == 0) {
            // An empty or failed listing adds a single -20 entry and adds no names.
            result = -20;
            result_vector.add(new Integer(result));
        } else {
            for (int i = 0; i < list.size(); i++) {
                String filename = (String) list.get(i);
                int file_result;
                // A name that is not a plain file name is recorded with -20 and is not downloaded.
                if (isPlainFileName(filename)) {
                    file_result = download(sap, from_path, filename, to_path, filename);
                } else {
                    file_result = -20;
                }
                to_file_ar.add(filename);
                result_vector.add(new Integer(file_result));
                // The returned code is the last nonzero file code, or 0 if all succeeded; file
                // codes 0, -20, 0 return -20.
                if (file_result != 0)
                    result = file_result;
            }
        }

        return result;
    }

    /**
     * Accepts only a bare name: rejects null, empty, "." and "..", and any name containing '/' or
     * '\'. So "report.csv" passes and "../x" fails.
     */
    private static boolean isPlainFileName(String filename) {
        if (filename == null || filename.length() == 0 || filename.equals(".") || filename.equals("..")) {
            return false;
        }
        if (filename.indexOf('/') >= 0 || filename.indexOf('\\') >= 0) {
            return false;
        }
        // As a final check, File must see no parent part in the name, so its last element has to
        // equal the whole string.
        return new File(filename).getName().equals(filename);
    }

    /**
     * from_file is handed to the session's list call as its argument; null is returned when the
     * directory cannot be set.
     */
    private AbstractList list(FtpSession sap, String from_path, String from_file) {
        // 지정 디렉토리가 없으면 error
        int result = sap.setRemotePath(from_path);
        if (result != 0)
            return null;

        Vector fileList = sap.list(from_file);

        return fileList;
    }

    /**
     * Lists the whole directory with no filter; null means the directory could not be set.
     */
    private AbstractList list(FtpSession sap, String from_path) {
        // 지정 디렉토리가 없으면 error
        int result = sap.setRemotePath(from_path);
        if (result != 0)
            return null;

        Vector fileList = sap.list();

        return fileList;
    }

    /**
     * Both names are passed without paths, because the remote and local directories were set
     * first.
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
        result = sap.download(from_file, to_file);

        return result;
    }

    /**
     * The roles are reversed from download: the remote directory is to_path, the local one is
     * from_path, and both file names are passed bare.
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
        result = sap.upload(from_file, to_file);

        return result;
    }

    /**
     * Sets the remote directory first, so from_file is removed by its bare name.
     */
    private int remove(FtpSession sap, String from_path, String from_file) {
        // 지정 디렉토리가 없으면 error
        int result = sap.setRemotePath(from_path);
        if (result != 0)
            return result;

        result = sap.remove(from_file);
        return result;
    }

    /**
     * The remote and local directories are both set to from_path; a nonzero code from either stops
     * the method before the rename to to_path + '/' + to_file.
     */
    private int rename(FtpSession sap, String from_path, String from_file, String to_path, String to_file) {
        // 지정 디렉토리가 없으면 error
        int result = sap.setRemotePath(from_path);
        if (result != 0)
            return result;

        result = sap.setLocalPath(from_path);
        if (result != 0)
            return result;

        result = sap.rename(from_file, to_path + '/' + to_file);
        return result;
    }

    /**
     * Both branches return the mkdir code, so the result is the session's own code.
     */
    private int mkdir(FtpSession sap, String to_path) {
        int result = sap.mkdir(to_path);
        if (result != 0)
            return result;

        return result;
    }
}
