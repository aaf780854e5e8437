/*
 * Declares what a TL1 session to a network element exposes: a session-type code, the element's
 * identity and address, SSH credentials plus optional second-stage shell credentials and their
 * prompts, and open() followed by write() for sending commands, with output going to the listener
 * set through setListener. SshSession is the implementation shown here.
 */
package com.samsung.nms.protocol.tl1;

import com.samsung.nms.protocol.connection.ConnectionException;
import com.samsung.nms.protocol.connection.OutputListener;

import java.util.Map;

public interface TL1Session
{
    /**
     * Codes pair a transport with a framing: odd values are TCP, even values UDP, and each framing
     * takes consecutive values; SshSession defaults to 7.
     */
    public static final byte TCP_TL1_LV = 1;
    public static final byte UDP_TL1_LV = 2;
    public static final byte TCP_TL1_RAW = 3;
    public static final byte UDP_TL1_RAW = 4;    
    public static final byte TCP_TL1_TELNET = 5;
    public static final byte UDP_TL1_TELNET = 6;    
    public static final byte TCP_TL1_SSH = 7;
    public static final byte UDP_TL1_SSH = 8;

    public byte getTL1SessionType();

    public void setTL1SessionType(byte type);
    
    public String getNeType();

    public void setNeType(String neType);

    public String getNeVersion();

    public void setNeVersion(String neVersion);
    
    public String getNeName();

    public void setNeName(String neName);

    public String getNeDn();

    public void setNeDn(String neDn);

    public String getNeAddr();

    public void setNeAddr(String neAddr);

    public int getPort();

    public void setPort(int port);

    public String getUsername();

    public void setUsername(String username);
    
    public String getPassword();
    
    public void setPassword(String password);
    
    public String getUsername2();

    public void setUsername2(String username);
    
    public String getPassword2();
    
    public void setPassword2(String password);

    public void setInputPrompt(String inputPrompt);

    public void setUsernamePrompt(String usernamePrompt);

    public void setPasswordPrompt(String passwordPrompt);

    public void setUsernamePrompt2(String usernamePrompt2);

    public void setPasswordPrompt2(String passwordPrompt2);

    public void open() throws ConnectionException;

    /**
     * In SshSession the result is the correlation tag, 1 to 999999, stamped on the command sent.
     */
    public int write(Map message) throws ConnectionException;

    public abstract void setListener(OutputListener listener);
    
}
