/*
 * Opens a Telnet connection to a network element, sends TL1 commands stamped with a rolling
 * correlation tag, and rebuilds the incoming character stream into whole TL1 responses that are
 * passed to the Session base class through received(). open() creates the Telnet client, registers
 * the listener, connects, takes the output stream and then calls super.open(). write() parses the
 * caller's INPUT text, sets the tag and writes it followed by CRLF. The listener collects data in
 * the shared m_sb buffer, drops echoed input prompts at carriage returns, and hands on a response
 * once a terminator character follows a CRLF outside an open comment. open() must run before
 * write() or any received data, because it creates both m_sb and m_outputStream.
 */
package com.samsung.nms.protocol.tl1;

import com.jscape.inet.telnet.DoOptionEvent;
import com.jscape.inet.telnet.DoSubOptionEvent;
import com.jscape.inet.telnet.DontOptionEvent;
import com.jscape.inet.telnet.Telnet;
import com.jscape.inet.telnet.TelnetAdapter;
import com.jscape.inet.telnet.TelnetConnectedEvent;
import com.jscape.inet.telnet.TelnetDataReceivedEvent;
import com.jscape.inet.telnet.TelnetDisconnectedEvent;
import com.jscape.inet.telnet.TelnetException;
import com.jscape.inet.telnet.WillOptionEvent;
import com.jscape.inet.telnet.WontOptionEvent;
import com.samsung.nms.message.tl1.TL1Message;
import com.samsung.nms.message.tl1.parser.TL1FormatException;
import com.samsung.nms.message.tl1.parser.TL1Helper;
import com.samsung.nms.message.tl1.parser.TL1Parser;
import com.samsung.nms.protocol.connection.ConnectionException;
import com.samsung.nms.protocol.connection.Session;
import com.samsung.nms.util.LogUtil;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.HashMap;
import java.util.Map;
import java.util.TimerTask;

public class TcpSession extends Session implements TL1Session {

    /**
     * Passed to Telnet.setTimeout in open().
     */
    private static final int TIME_OUT = 30000;

    private String m_neType;

    private String m_neVersion;

    private String m_neName;

    private String m_neDn;

    private String m_neAddr;

    private int m_port = 3083;

    private String m_username;

    private String m_password;

    private String username2 = null;
    private String password2 = null;

    private OutputStream m_outputStream;

    /**
     * Last tag issued; write() increments it before use, so the first command gets 1.
     */
    private int m_ctag = 0;

    /**
     * Buffer cap of 0x20000 (131072) characters; dataReceived clears m_sb once it grows past this.
     */
    private final int m_bufferSize = 0x20000;

    /**
     * Receive buffer shared with the listener; created anew on each open().
     */
    private StringBuffer m_sb;

    /**
     * Appended after every command so the element sees a complete line.
     */
    private String m_terminator = "\r\n";

    private byte tl1SessionType = 5;

    private String usernamePrompt = "\nlogin: ";

    private String passwordPrompt = "Password: ";
    
    private String usernamePrompt2 = "\nUSERNAME : ";

    private String passwordPrompt2 = "\nPASSWORD : ";

    /**
     * CarriageReturn treats a buffered line ending in this text as an echoed prompt and discards
     * it.
     */
    private String inputPrompt = "] ";

    /**
     * Reported as IS CONNECTED by toString(); close() clears it.
     */
    private boolean m_isReadThreadRunning;

    private Telnet connection;

    /**
     * Set only after open() succeeds and cleared by close() or a disconnect event; close() only
     * calls disconnect when it is true.
     */
    private boolean isConnected = false;

    public String getName() {
    	return m_neName;
    }   
    public String getNeType() {
        return m_neType;
    }

    public void setNeType(String neType) {
        m_neType = neType;
    }

    public String getNeVersion() {
        return m_neVersion;
    }

    public void setNeVersion(String neVersion) {
        m_neVersion = neVersion;
    }

    public String getNeName() {
        return m_neName;
    }

    public void setNeName(String neName) {
        m_neName = neName;
    }

    public String getNeDn() {
        return m_neDn;
    }

    public void setNeDn(String neDn) {
        m_neDn = neDn;
    }

    public String getNeAddr() {
        return m_neAddr;
    }

    public void setNeAddr(String neAddr) {
        m_neAddr = neAddr;
    }

    public int getPort() {
        return m_port;
    }

    public void setPort(int port) {
        m_port = port;
    }

    public String getUsername() {
        return m_username;
    }

    public void setUsername(String username) {
        m_username = username;
    }

    public String getPassword() {
        return m_password;
    }

    public void setPassword(String password) {
        m_password = password;
    }

    public void open() throws ConnectionException {
        m_sb = new StringBuffer(2048);

        try {
            connection = new Telnet(m_neAddr, m_port);
            // The listener is registered before connect() so that option negotiation during the
            // connect is answered.
            connection.addTelnetListener(new TelnetListenerImpl(this));
            connection.setTimeout(TIME_OUT);
            
            connection.connect();
            m_outputStream = connection.getOutputStream();
            super.open();
            
        } catch (TelnetException se) {
            LogUtil.warning(se);
            throw new ConnectionException(se.getMessage());
        } finally {
            // Runs whether or not the connect succeeds, so no partial data survives into the next
            // open; on TelnetException isConnected stays false.
            m_sb.setLength(0);
        }

      	isConnected = true;
      	if (LogUtil.isAllowInfo()) {
      	    LogUtil.info("ssh://" + m_neAddr + ":" + m_port + " succeeded");
        }
    }

    public void close() throws ConnectionException {
        if(isConnected) {
        	// Guarded so that closing a session that never connected, or was already dropped,
        	// skips the Telnet call.
        	connection.disconnect();
        }

        isConnected = false;
        m_isReadThreadRunning = false;
        super.close();
    }

    /**
     * Synchronized so that the tag increment and the bytes of one command cannot interleave with
     * another caller's. Example: when m_ctag is 999999 it becomes 1000000, which is over the
     * limit, so it resets to 1.
     */
    public synchronized int write(Map message) throws ConnectionException {

        m_ctag++;
        if (m_ctag > 999999)
            m_ctag = 1;

        // The message must hold a BODY map with the command text under INPUT.
        Map body = (Map) message.get("BODY");
        String inputString = (String) body.get("INPUT");

        try {
            // Only the first parsed message is sent, and its tag is replaced with the current
            // counter value.
            TL1Message[] tl1Msgs = TL1Parser.parse(inputString);
            tl1Msgs[0].setMessageTag(m_ctag + "");
            m_outputStream.write(tl1Msgs[0].toString().getBytes());
            m_outputStream.write(m_terminator.getBytes());
            m_outputStream.flush();

            if (LogUtil.isAllowInfo()) {
                LogUtil.info("[write] input=" + tl1Msgs[0].toString());
            }
        } catch (TL1FormatException tl1e) {
            // Format errors keep the parser's toString text; other failures, such as stream
            // writes, keep only their message.
            throw new ConnectionException(tl1e.toString());
        } catch (Exception e) {
            throw new ConnectionException(e.getMessage());
        }
        // Returned so the caller can match the response that carries this tag.
        return m_ctag;
    }

    public String toString() {
        StringBuffer sb = new StringBuffer();
        sb.append("[DUMP] NE TYPE : " + m_neType + "\n");
        sb.append("[DUMP] NE VERSION : " + m_neVersion + "\n");
        sb.append("[DUMP] NE NAME : " + m_neName + "\n");
        sb.append("[DUMP] NE DN : " + m_neDn + "\n");
        sb.append("[DUMP] NE ADDR : " + m_neAddr + "\n");
        sb.append("[DUMP] NE PORT : " + m_port + "\n");
        sb.append("[DUMP] NE USERNAME : " + m_username + "\n");
        sb.append("[DUMP] NE PASSWORD : " + (m_password == null ? null : "********") + "\n");
        sb.append("[DUMP] IS CONNECTED : " + m_isReadThreadRunning + "\n");
        return sb.toString();
    }

    public byte getTL1SessionType() {
        return tl1SessionType;
    }

    public void setTL1SessionType(byte type) {
        tl1SessionType = type;
    }

    public void setInputPrompt(String inputPrompt) {
        this.inputPrompt = inputPrompt;
    }

    public void setUsernamePrompt(String usernamePrompt) {
        this.usernamePrompt = usernamePrompt;
    }

    public void setPasswordPrompt(String passwordPrompt) {
        this.passwordPrompt = passwordPrompt;
    }
    
    public String getPassword2() {
        return password2;
    }

    public void setPassword2(String password2) {
        this.password2 = password2;
    }

    public String getUsername2() {
        return username2;
    }

    public void setUsername2(String username2) {
        this.username2 = username2;
    }
    
    public String getPasswordPrompt2() {
        return passwordPrompt2;
    }

    public void setPasswordPrompt2(String passwordPrompt2) {
        this.passwordPrompt2 = passwordPrompt2;
    }

    public String getUsernamePrompt2() {
        return usernamePrompt2;
    }

    public void setUsernamePrompt2(String usernamePrompt2) {
        this.usernamePrompt2 = usernamePrompt2;
    }

    public String getUsernamePrompt() {
        return usernamePrompt;
    }

    public String getPasswordPrompt() {
        return passwordPrompt;
    }
    
    public String getInputPrompt() {
        return inputPrompt;
    }

    /**
     * When run, prints the prompts and the current buffer to standard error and closes the given
     * input stream, which ends any read blocked on it; an IOException from close is ignored.
     */
    static class MyTimerTask extends TimerTask {

        InputStream m_inputStream;

        private final TcpSession tcpSession;

        public MyTimerTask(TcpSession tcpSession, InputStream inputStream) {
            this.tcpSession = tcpSession;
            m_inputStream = inputStream;
        }

        public void run() {
            try {
                System.err.println("[Timeout]" + 
                        " usernamePrompt=" + tcpSession.usernamePrompt + 
                        "\n usernamePrompt2=" + tcpSession.usernamePrompt2 +
                        "\n passwordPrompt=" + tcpSession.passwordPrompt +
                        "\n passwordPrompt2=" + tcpSession.passwordPrompt2 +
                        "\n sb={" +tcpSession.m_sb+"}");
                m_inputStream.close();
            } catch (IOException ioe) {
                //ignore
            }
        }
    }

    static class TelnetListenerImpl extends TelnetAdapter {
        
        private static final String CARRIAGE_RETURN = "\r";

        /**
         * Characters that can end a TL1 message; a received chunk found as a substring of this,
         * such as ";" or ">", triggers the end-of-message check.
         */
        private static final String TL1_TERMINATOR = ";<>";

        private final TcpSession tcpSession;

        TelnetListenerImpl(TcpSession tcpSession) {
            this.tcpSession = tcpSession;
        }

        public void connected(TelnetConnectedEvent event) {
            if (LogUtil.isAllowInfo()) {
                LogUtil.info("[connected] event=" + event);
            }
            
        }

        public void disconnected(TelnetDisconnectedEvent event) {
            tcpSession.isConnected = false;
            if (LogUtil.isAllowInfo()) {
                LogUtil.info("[disconnected] event=" + event);
            }
            // Notifies the base class of the state change after the flag is cleared.
            tcpSession.stateChanged(1);
        }

        public void doOption(DoOptionEvent event) {
            // Every DO request is refused with WONT, so this side enables no Telnet options.
            tcpSession.connection.sendWontOption(event.getOption());
        }

        public void dontOption(DontOptionEvent event) {
      }

        public void willOption(WillOptionEvent event) {
            // Every WILL offer is answered with DONT, so the remote side enables none either.
            tcpSession.connection.sendDontOption(event.getOption());
        }

        public void wontOption(WontOptionEvent event) {
        }

        public void doSubOption(DoSubOptionEvent event) {
        }

        /**
         * The length check comes before the append, so once the buffer exceeds the cap both it and
         * the incoming chunk are discarded.
         */
        public void dataReceived(TelnetDataReceivedEvent event) {
            String str = event.getData();

            int length = tcpSession.m_sb.length();

            if (length > tcpSession.m_bufferSize) {
                tcpSession.m_sb.setLength(0);
                return;
            }

            // A chunk that is exactly "\r" is handled apart from other data and never runs the
            // terminator check.
            if (CARRIAGE_RETURN.equals(str)) {
                CarriageReturn();
            }
            else {
                tcpSession.m_sb.append(str);
                if (TL1_TERMINATOR.indexOf(str) != -1) {
                    TL1Terminator();
                }
            }
        }

        /**
         * A buffer that starts with CRLF, is longer than 4 characters and ends with the input
         * prompt holds only an echoed prompt line and is cleared. Example: "\r\nNE1] " (7
         * characters) ends with "] ", so it is dropped and the buffer becomes "\r". The '\r' is
         * always appended afterwards.
         */
        private void CarriageReturn() {
            // fence post check
            int length = tcpSession.m_sb.length();
            if (length > 4 && tcpSession.m_sb.charAt(0) == '\r' && tcpSession.m_sb.charAt(1) == '\n'
                    && tcpSession.m_sb.toString().endsWith(tcpSession.inputPrompt)) {

                if (LogUtil.isAllowInfo()) {
                  LogUtil.info("input prompt skipped: " + tcpSession.m_sb);
                }
                
                tcpSession.m_sb.setLength(0);
            }

            tcpSession.m_sb.append('\r');
        }

        /**
         * The terminator just appended sits at length-1, so the message is complete only if the
         * two characters before it are CRLF, that is, the terminator begins its own line;
         * otherwise data keeps accumulating.
         */
        private void TL1Terminator() {
            // fence post check
            int length = tcpSession.m_sb.length();
            if (length > 2 && tcpSession.m_sb.charAt(length - 3) == '\r' && tcpSession.m_sb.charAt(length - 2) == '\n') {

                int commentStartIndex = tcpSession.m_sb.lastIndexOf("/*");
                int commentEndIndex = tcpSession.m_sb.lastIndexOf("*/");
                if (commentStartIndex > commentEndIndex) {
                    //Reponse has more data
                    return;
                }

                String tl1String = tcpSession.m_sb.toString();
                processMessage(tl1String);
                // Cleared only after dispatch, so a message that is not yet complete stays
                // buffered for the next chunk.
                tcpSession.m_sb.setLength(0);
            }

        }

        /**
         * Builds the body map passed to received(): OUTPUT holds the raw response text and TYPE
         * the byte from TL1Helper. Type 4 is flagged true and all others false. Any exception
         * while classifying or delivering is logged, the message is dropped, and the buffer is
         * still cleared by the caller.
         */
        private void processMessage(String tl1String) {
            Map body = new HashMap();
            body.put("OUTPUT", tl1String);
            try {
                byte messageType = TL1Helper.getMessageType(tl1String);
                body.put("TYPE", new Byte(messageType));
                if (messageType == 4) {
                    tcpSession.received(body, true);
                } else {
                    tcpSession.received(body, false);
                }
            } catch (Exception e) {
                LogUtil.warning(e);
            }
        }

    }

}
