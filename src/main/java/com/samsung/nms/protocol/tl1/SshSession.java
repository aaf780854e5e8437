/*
 * Runs a TL1 command session to a network element over SSH. open() connects through the jscape Ssh
 * client and registers an SshListenerImpl, which appends each received chunk to the shared buffer
 * m_sb. When a terminator chunk follows CR LF, the buffered text goes to the inherited received()
 * as a map with OUTPUT and TYPE entries. If second-stage credentials are set, open() first answers
 * shell prompts by polling that same buffer, and only then marks the session running. write()
 * stamps each outgoing command with a rolling tag and sends it ending in CR LF.
 */
package com.samsung.nms.protocol.tl1;

import com.jscape.inet.ssh.Ssh;
import com.jscape.inet.ssh.SshConnectedEvent;
import com.jscape.inet.ssh.SshDataReceivedEvent;
import com.jscape.inet.ssh.SshDisconnectedEvent;
import com.jscape.inet.ssh.SshException;
import com.jscape.inet.ssh.SshListener;
import com.samsung.nms.message.tl1.TL1Message;
import com.samsung.nms.message.tl1.TL1Utils;
import com.samsung.nms.message.tl1.parser.TL1FormatException;
import com.samsung.nms.message.tl1.parser.TL1Helper;
import com.samsung.nms.message.tl1.parser.TL1Parser;
import com.samsung.nms.protocol.connection.ConnectionException;
import com.samsung.nms.protocol.connection.Session;
import com.samsung.nms.util.LogUtil;

import java.io.IOException;
import java.io.OutputStream;
import java.net.UnknownHostException;
import java.util.HashMap;
import java.util.Map;

public class SshSession extends Session implements TL1Session
{
    /**
     * Turns the SSH character stream into whole TL1 responses; all its state lives in the outer
     * session's m_sb, so login() and these callbacks see the same text.
     */
    class SshListenerImpl implements SshListener
    {
        private static final String CARRIAGE_RETURN = "\r";

        private static final String TL1_TERMINATOR = ";<>";

        /**
         * SshListener Implementation.
         */
        public void connected(SshConnectedEvent sshConnectedEvent)
        {
            if(LogUtil.isAllowInfo())
            {
                LogUtil.info(new StringBuffer().append("[connected] event=").append(sshConnectedEvent).toString());
            }
        }

        /**
         * SshListener Implementation.
         */
        public void disconnected(SshDisconnectedEvent sshDisconnectedEvent)
        {
            if(LogUtil.isAllowInfo())
            {
                LogUtil.info(new StringBuffer().append("[disconnected] event=").append(sshDisconnectedEvent).toString());
            }
            
            // stateChanged(1) is reported only for a drop while running: close() clears the flag
            // before disconnecting, and open() sets it only after login and super.open() succeed.
            if(m_isReadThreadRunning)
            {
                stateChanged(1);
            }
        }

        /**
         * SshListener Implementation.
         */
        public void dataReceived(SshDataReceivedEvent sshDataReceivedEvent)
        {
            String data = sshDataReceivedEvent.getData();
            
            if(LogUtil.isAllowInfo())
            {
                LogUtil.info(TL1Utils.getReadableString(data));
            }

            int length = m_sb.length();
            // Past 131072 characters the whole buffer and the current chunk are discarded, so a
            // peer that never sends a terminator cannot grow it without bound.
            if(length > m_bufferSize)
            {
                m_sb.setLength(0);
                return;
            }
            
            // Only a chunk of exactly one CR goes through the prompt check; a CR inside a longer
            // chunk is appended as plain text.
            if(CARRIAGE_RETURN.equals(data))
            {
                CarriageReturn();
            }
            else
            {
                m_sb.append(data);
                // Matches only when the whole chunk is a substring of ";<>", such as a lone ";" or
                // ">"; a chunk like "COMPLD\r\n;" is appended without a check.
                if(TL1_TERMINATOR.indexOf(data) != -1)
                {
                    TL1Terminator();
                }
            }
        }

        /**
         * Drops an echoed input prompt, such as "\r\n[NE1] " (CR LF, then text ending in
         * inputPrompt), so it does not become the start of the next message.
         */
        private void CarriageReturn()
        {
            int length = m_sb.length();
            // Needs more than four characters, so with the default "] " prompt the four-character
            // "\r\n] " is kept, while "\r\nNE1] " is cleared.
            if(length > 4 
                && m_sb.charAt(0) == '\r' && m_sb.charAt(1) == '\n' 
                && m_sb.toString().endsWith(inputPrompt))
            {
                if(LogUtil.isAllowInfo())
                {
                    LogUtil.info(new StringBuffer().append("input prompt skipped: ").append(m_sb).toString());
                }
                m_sb.setLength(0);
            }
            // The CR is appended after any clearing, so a following LF still forms the CR LF pair
            // that TL1Terminator looks for.
            m_sb.append('\r');
        }
        
        private void TL1Terminator()
        {
            int length = m_sb.length();
            // Fires only when the terminator directly follows CR LF: for a buffer ending "\r\n;"
            // of length n, positions n-3 and n-2 hold CR and LF.
            if(length > 2 && m_sb.charAt(length-3) == '\r' && m_sb.charAt(length-2) == '\n')
            {
                int commentStartIndex = m_sb.lastIndexOf("/*");
                int commentEndIndex = m_sb.lastIndexOf("*/");
                if(commentStartIndex > commentEndIndex)
                {
                    return;
                }
                
                String tl1String = m_sb.toString();
                processMessage(tl1String);
                // Reached also when processMessage has caught and logged an exception, so a bad
                // message is dropped rather than reparsed.
                m_sb.setLength(0);
            }
        }

        private void processMessage(String tl1String)
        {
            // OUTPUT holds the complete buffered text including its terminator; TYPE is the byte
            // TL1Helper derives from it.
            Map out = new HashMap();
            out.put("OUTPUT", tl1String);
            
            try
            {
                byte messageType = TL1Helper.getMessageType(tl1String);
                out.put("TYPE", new Byte(messageType));
                
                if(messageType == 4)
                {
                    received(out, true);
                }
                else
                {
                    received(out, false);
                }
            }
            catch(Exception e)
            {
                // Classification or delivery failures are only logged, never rethrown into the SSH
                // client's callback.
                LogUtil.warning(e);
            }
        }
    }
    
    /**
     * Same value as getNeName().
     */
    public String getName()
    {
        return m_neName;
    }

    public String getNeType()
    {
        return m_neType;
    }

    public void setNeType(String neType)
    {
        m_neType = neType;
    }

    public String getNeVersion()
    {
        return m_neVersion;
    }

    public void setNeVersion(String neVersion)
    {
        m_neVersion = neVersion;
    }

    public String getNeName()
    {
        return m_neName;
    }

    public void setNeName(String neName)
    {
        m_neName = neName;
    }

    public String getNeDn()
    {
        return m_neDn;
    }

    public void setNeDn(String neDn)
    {
        m_neDn = neDn;
    }

    public String getNeAddr()
    {
        return m_neAddr;
    }

    public void setNeAddr(String neAddr)
    {
        m_neAddr = neAddr;
    }

    public int getPort()
    {
        return m_port;
    }

    public void setPort(int port)
    {
        m_port = port;
    }

    public String getUsername()
    {
        return m_username;
    }

    public void setUsername(String username)
    {
        m_username = username;
    }

    public String getPassword()
    {
        return m_password;
    }
    
    public void setPassword(String password)
    {
        m_password = password;
    }

    /**
     * Second login stage on the shell: waits for each prompt (3 seconds at most) and answers it.
     */
    private void login(String username, String password) throws ConnectionException, IOException
    {
        // Each of the three stages gets its own 3000 ms window, checked after every 100 ms sleep,
        // so a stage may wait slightly over 3 seconds before ConnectionException; an interrupt is
        // ignored and polling continues.
        long start = System.currentTimeMillis();
        while(true)
        {
            try{
                Thread.sleep(100);
            }catch(InterruptedException e){}

            long curr = System.currentTimeMillis();
            if(curr - start > 3000)
            {
                throw new ConnectionException(new StringBuffer().append("username prompt error: ").append(m_sb).toString());
            }
            
            // Either username prompt is accepted, but only at the very end of the buffer, so any
            // text after the prompt prevents the match.
            if(m_sb.toString().endsWith("" + usernamePrompt)
                    || m_sb.toString().endsWith("" + usernamePrompt2) )
            {
                break;
            }
        }
        
        // Cleared before our reply is sent so the next check sees only output that follows it.
        m_sb.setLength(0);
        m_outputStream.write(username.getBytes());
        // Replies end with the same CR LF terminator that write() uses.
        m_outputStream.write(m_terminator.getBytes());
        m_outputStream.flush();
        
        if(LogUtil.isAllowInfo())
        {
            LogUtil.info(new StringBuffer().append(m_sb).append(username).toString());
        }
        
        start = System.currentTimeMillis();
        while(true)
        {
            try{
                Thread.sleep(100);
            }catch(InterruptedException e){}
            
            long curr = System.currentTimeMillis();
            if(curr - start > 3000)
            {
                throw new ConnectionException(new StringBuffer().append("password prompt error: ").append(m_sb).toString());
            }
            
            if(m_sb.toString().endsWith("" + passwordPrompt) ||
                    m_sb.toString().endsWith("" + passwordPrompt2) )
            {
                break;
            }
        }
        m_sb.setLength(0);
        m_outputStream.write(password.getBytes());
        m_outputStream.write(m_terminator.getBytes());
        m_outputStream.flush();

        if(LogUtil.isAllowInfo())
        {
            LogUtil.info(new StringBuffer().append(m_sb).toString());
        }

        start = System.currentTimeMillis();
        while(true)
        {
            try{
                Thread.sleep(100);
            }catch(InterruptedException e){}

            long curr = System.currentTimeMillis();
            if(curr - start > 3000)
            {
                throw new ConnectionException(new StringBuffer().append("input prompt error: {").append(m_sb).append("}").toString());
            }

            // Login ends once the shell shows inputPrompt; the leftover prompt text is cleared by
            // open()'s finally block.
            if(m_sb.toString().endsWith(inputPrompt))
            {
                break;
            }
        }
        if(LogUtil.isAllowInfo())
        {
            LogUtil.info(m_sb + "");
        }
    }
    
    /*
     * @see com.samsung.nms.protocol.connection.Session#open()
     */
    public void open() throws ConnectionException
    {
        // A fresh buffer is made before connecting because the listener may append as soon as
        // connect() runs; 2048 is only the starting capacity.
        m_sb = new StringBuffer(2048);

        try
        {
            connection = new Ssh(m_neAddr, m_username, m_password);
            connection.setPort(m_port);
            connection.addSshListener(new SshListenerImpl());
            // The listener is registered first so output arriving during connect() reaches m_sb.
            connection.connect();
            m_outputStream = connection.getOutputStream();
            
            // The shell login runs only when both second-stage credentials are set; otherwise SSH
            // authentication with m_username and m_password is the whole login.
            if(username2 != null && password2 != null)
            {
                login(username2, password2);
            }
            
            super.open();
            m_isReadThreadRunning = true;
        }
        catch(ConnectionException ce)
        {
            disconnectOnFailure();
            throw ce;
        }
        catch(UnknownHostException uhe)
        {
            LogUtil.warning(uhe);
            throw new ConnectionException(uhe.getMessage());
        }
        catch(IOException ie)
        {
            LogUtil.warning(ie);
            disconnectOnFailure();
            throw new ConnectionException(ie.getMessage());
        }
        catch(SshException se)
        {
            LogUtil.warning(se);
            throw new ConnectionException(se.getMessage());
        }
        finally
        {
            // Runs on success and failure alike, so prompt text left by login() never becomes the
            // start of the first response.
            m_sb.setLength(0);
        }
        if(LogUtil.isAllowInfo())
        {
            LogUtil.info(new StringBuffer().append("ssh://").append(m_neAddr).append(":").append(m_port).append(" succeeded").toString());
        }
    }

    /*
     * @see com.samsung.nms.protocol.connection.Session#close()
     */
    public void close() throws ConnectionException
    {

        // Cleared before disconnect() so the resulting disconnected event does not call
        // stateChanged.
        m_isReadThreadRunning = false;

        if(connection.isConnected())
        {
            connection.disconnect();
        }
        super.close();
    }

    /**
     * Clears the running flag first and skips disconnect when the connection was never created or
     * has already dropped.
     */
    private void disconnectOnFailure()
    {
        m_isReadThreadRunning = false;
        if(connection != null && connection.isConnected())
        {
            connection.disconnect();
        }
    }

    public synchronized int write(Map message) throws ConnectionException
    {
        // m_ctag runs 1 to 999999 and advances even if the send fails: the first call gives 1, and
        // 999999 becomes 1000000, which wraps to 1. synchronized keeps one caller's tag and bytes
        // together.
        m_ctag++;
        if(m_ctag > 999999)
        {
            m_ctag = 1;
        }

        // message must carry a BODY map whose INPUT entry is the TL1 command text.
        Map body = (Map) message.get("BODY");
        String inputString = (String) body.get("INPUT");

         try { 
             
             // Only the first parsed message is tagged and sent; any further messages in
             // inputString are not written.
             TL1Message[] tl1Array = TL1Parser.parse(inputString);
             tl1Array[0].setMessageTag("" + m_ctag);
             
             m_outputStream.write(tl1Array[0].toString().getBytes());
             m_outputStream.write(m_terminator.getBytes());
             m_outputStream.flush();

             if(LogUtil.isAllowInfo())
             {
                 LogUtil.info(new StringBuffer().append("[write] input=").append(tl1Array[0].toString()).toString());
             }
         }       
         catch (TL1FormatException tl1e) 
         {
             // Parse errors keep their full toString(); anything else, such as an empty parse
             // result or a write IOException, is wrapped with just its message.
             throw new ConnectionException(tl1e.toString());
        }         
         catch (Exception e) 
         {
             throw new ConnectionException(e.getMessage());
        }

        // The returned value is the correlation tag just placed in the command.
        return m_ctag;
    }


    public String toString()
    {
        StringBuffer sb = new StringBuffer();
        sb.append(new StringBuffer().append("[DUMP] NE TYPE : ").append(m_neType).append("\n").toString());
        sb.append(new StringBuffer().append("[DUMP] NE VERSION : ").append(m_neVersion).append("\n").toString());
        sb.append(new StringBuffer().append("[DUMP] NE NAME : ").append(m_neName).append("\n").toString());
        sb.append(new StringBuffer().append("[DUMP] NE DN : ").append(m_neDn).append("\n").toString());
        sb.append(new StringBuffer().append("[DUMP] NE ADDR : ").append(m_neAddr).append("\n").toString());
        sb.append(new StringBuffer().append("[DUMP] NE PORT : ").append(m_port).append("\n").toString());
        sb.append(new StringBuffer().append("[DUMP] NE USERNAME : ").append(m_username).append("\n").toString());
        // The password is always masked; the connected line reports m_isReadThreadRunning.
        sb.append(new StringBuffer().append("[DUMP] NE PASSWORD : ").append("********").append("\n").toString());
        sb.append(new StringBuffer().append("[DUMP] IS CONNECTED : ").append(m_isReadThreadRunning).append("\n").toString());
        return sb.toString();
    }

    /*
     * (non-Javadoc)
     * @see com.samsung.nms.protocol.tl1.TL1Session#getTL1SessionType()
     */
    public byte getTL1SessionType()
    {
        return tl1SessionType;
    }

    /*
     * (non-Javadoc)
     * @see com.samsung.nms.protocol.tl1.TL1Session#setTL1SessionType(byte)
     */
    public void setTL1SessionType(byte type)
    {
        tl1SessionType = type;
    }

    public void setInputPrompt(String inputPrompt)
    {
        this.inputPrompt = inputPrompt;
    }

    public void setUsernamePrompt(String usernamePrompt)
    {
        this.usernamePrompt = usernamePrompt;
    }

    public void setPasswordPrompt(String passwordPrompt)
    {
        this.passwordPrompt = passwordPrompt;
    }

    public String getPassword2()
    {
        return password2;
    }

    public void setPassword2(String password2)
    {
        this.password2 = password2;
    }

    public String getUsername2()
    {
        return username2;
    }

    public void setUsername2(String username2)
    {
        this.username2 = username2;
    }
   
    public String getPasswordPrompt2()
    {
        return passwordPrompt2;
    }

    public void setPasswordPrompt2(String passwordPrompt2)
    {
        this.passwordPrompt2 = passwordPrompt2;
    }

    public String getUsernamePrompt2()
    {
        return usernamePrompt2;
    }

    public void setUsernamePrompt2(String usernamePrompt2)
    {
        this.usernamePrompt2 = usernamePrompt2;
    }
   
    public String getUsernamePrompt()
    {
        return usernamePrompt;
    }

    public String getPasswordPrompt()
    {
        return passwordPrompt;
    }

    public String getInputPrompt()
    {
        return inputPrompt;
    }

    /**
     * Last tag sent; 0 until the first write().
     */
    private int m_ctag = 0;
    
    /**
     * Defaults to SSH over TCP; this class only stores and returns it.
     */
    private byte tl1SessionType = TCP_TL1_SSH;
    
    private Ssh connection;
    private OutputStream m_outputStream;
    
    private String m_neType;
    private String m_neVersion;
    
    private String m_neName;
    private String m_neDn;
    private String m_neAddr;
    private int m_port = 22;
    private String m_username;
    private String m_password;
    private String username2 = null;
    private String password2 = null;
    
    /**
     * Compared with m_sb.length(), so the cap counts 131072 characters, not bytes.
     */
    private final int m_bufferSize = 128 * 1024; // 128KB;
    /**
     * Shared by the listener callbacks, which append and clear it, and login(), which polls it;
     * each StringBuffer method is synchronized on its own.
     */
    private StringBuffer m_sb;

    private String m_terminator = "\r\n";
    
    /**
     * Prompts are matched with endsWith against the buffer tail, so leading newlines and trailing
     * spaces must be exact.
     */
    private String usernamePrompt= "\nlogin: ";
    private String passwordPrompt= "Password: ";
    private String usernamePrompt2 = "\nUSERNAME : ";
    private String passwordPrompt2 = "\nPASSWORD : ";
    /**
     * Also used by the listener to drop echoed prompts and by login() to detect the end of the
     * shell login.
     */
    private String inputPrompt = "] ";
    /**
     * True from the end of a successful open() until close() or a failed open.
     */
    private boolean m_isReadThreadRunning;
}
