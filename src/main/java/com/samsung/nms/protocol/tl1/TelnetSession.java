/*
 * Opens a Telnet connection to a network element, logs in by watching a shared text buffer for
 * prompts, then turns the incoming text into TL1 messages. The listener's dataReceived appends
 * each received chunk to m_sb. login and writeUserInfo poll that buffer until it ends with an
 * expected prompt, while a timer task sets a flag and closes the input stream after 30 seconds.
 * After login, a terminator that directly follows CR LF completes a message, which is classified
 * and passed to received(). write() stamps each outgoing command with a rolling tag, and open()
 * must run first because it creates the buffer and the streams.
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
import java.net.UnknownHostException;
import java.util.HashMap;
import java.util.Map;
import java.util.Timer;
import java.util.TimerTask;

/**
 * A minimal integrated Telnet client. Provides telnet session over TCP connection to a NE.
 */
public class TelnetSession extends Session implements TL1Session {
	/**
	 * Tag stamped on outgoing commands; write advances it before use and wraps from 999999 back to
	 * 1, so the first tag sent is 1.
	 */
	private int m_ctag = 0;
	/**
	 * Milliseconds; used both as the socket timeout and as the deadline for the whole login.
	 */
	private static final int TIME_OUT = 30000;


	private byte tl1SessionType = 5;

	/**
	 * Login watchdog: when it fires, it sets expired, which the login loops check, and closes the
	 * input stream; it also prints the prompts and buffer to stderr.
	 */
	static class MyTimerTask extends TimerTask {
		private final TelnetSession telnetSession;

		public MyTimerTask(TelnetSession telnetSession, InputStream inputStream) {
			this.telnetSession = telnetSession;
			m_inputStream = inputStream;
		}

		InputStream m_inputStream;
		/**
		 * volatile because it is written on the Timer thread and read by the thread polling in
		 * login.
		 */
		volatile boolean expired;
		public void run() {
			expired = true;
			try {
				System.err.println("[Timeout] usernamePrompt="+telnetSession.usernamePrompt+"\n usernamePrompt2="+telnetSession.usernamePrompt2+"\n passwordPrompt="+telnetSession.passwordPrompt+"\n passwordPrompt2="+telnetSession.passwordPrompt2+"\n sb={"+telnetSession.m_sb+"}");
				m_inputStream.close();
			} catch (IOException e) {
			}
		}
	}


	/**
	 * Refuses every option the peer asks for or offers, and assembles received text into TL1
	 * messages in the session's shared buffer.
	 */
	static class TelnetListenerImpl extends TelnetAdapter {

		TelnetListenerImpl(TelnetSession telnetSession) {
			this.telnetSession = telnetSession;
		}

		private final TelnetSession telnetSession;

		public void connected(TelnetConnectedEvent telnetconnectedevent) {
			if (LogUtil.isAllowInfo())
				LogUtil.info("[connected] event=" + telnetconnectedevent);
		}

		public void disconnected(TelnetDisconnectedEvent telnetdisconnectedevent) {
			// Cleared before notifying, so a later close() skips disconnect.
			telnetSession.isConnected=false;
			if (LogUtil.isAllowInfo())
				LogUtil.info("[disconnected] event=" + telnetdisconnectedevent);
			this.telnetSession.stateChanged(1);
		}

		public void doOption(DoOptionEvent dooptionevent) {
			// Every DO is answered with WONT, so the client enables no option on its side.
			telnetSession.connection.sendWontOption(dooptionevent.getOption());
		}

		public void dontOption(DontOptionEvent dontoptionevent) {
		}

		public void willOption(WillOptionEvent willoptionevent) {
			// Every WILL is answered with DONT, so the peer enables no option either.
			telnetSession.connection.sendDontOption(willoptionevent.getOption());
		}

		public void wontOption(WontOptionEvent wontoptionevent) {
		}

		public void doSubOption(DoSubOptionEvent dosuboptionevent) {
		}

		private static final String CARRIAGE_RETURN = "\r";
		/**
		 * dataReceived checks whether the chunk occurs within this string, so a one-character
		 * chunk qualifies only if it is ';', '<' or '>'.
		 */
		private static final String TL1_TERMINATOR = ";<>";

		public void dataReceived(TelnetDataReceivedEvent event) {

			String data = event.getData();

			int len = telnetSession.m_sb.length();

			// Once the buffer holds more than 131072 characters, it is emptied and the current
			// chunk is dropped instead of appended.
			if (len > telnetSession.m_bufferSize) {
				telnetSession.m_sb.setLength(0);
				return;
			}

			// A chunk that is exactly "\r" goes through CarriageReturn, which may discard a prompt
			// line first; any other chunk is appended.
			if (CARRIAGE_RETURN.equals(data)) {
				CarriageReturn();
			} else {
				telnetSession.m_sb.append(data);

				if (TL1_TERMINATOR.indexOf(data) != -1) {
					TL1Terminator();
				}
			}
		}

		/**
		 * Before appending the CR, discards buffered text that starts with CR LF and ends with
		 * inputPrompt; for example, "\r\nABC] " (length 7) is cleared, then "\r" is appended.
		 */
		private void CarriageReturn() {
			int len = telnetSession.m_sb.length();

			if (len > 4 && telnetSession.m_sb.charAt(0) == '\r' && telnetSession.m_sb.charAt(1) == '\n'
					&& telnetSession.m_sb.toString().endsWith(telnetSession.inputPrompt)) {
				if (LogUtil.isAllowInfo()) {
					LogUtil.info("input prompt skipped: " + telnetSession.m_sb);
				}

				telnetSession.m_sb.setLength(0);
			}

			telnetSession.m_sb.append('\r');
		}

		private void TL1Terminator() {
			int len = telnetSession.m_sb.length();

			// len > 2 keeps index len-3 valid; a buffer ending "\r\n;" completes a message, but
			// one ending "X;" does not.
			if (len > 2 && telnetSession.m_sb.charAt(len - 3) == '\r' && telnetSession.m_sb.charAt(len - 2) == '\n') {

				// closing comment marker is missing
				int comment_start = telnetSession.m_sb.lastIndexOf("/*");
				int comment_end = telnetSession.m_sb.lastIndexOf("*/");
				// The buffer is kept so later text can close the comment; a terminator inside an
				// open comment does not end the message, and with no markers both indexes are -1
				// and processing continues.
				if (comment_start > comment_end) {
					return;
				}

				// received message checks
				String tl1 = telnetSession.m_sb.toString();
				// processMessage catches its own exceptions, so the buffer is cleared even when
				// classification fails.
				processMessage(tl1);

				// clear sb
				telnetSession.m_sb.setLength(0);
			}
		}

		/**
		 * Stores the text under OUTPUT and its TL1Helper type under TYPE; type 4 is passed with
		 * true, any other type with false. If classification throws, the warning is logged and
		 * nothing is delivered.
		 */
		private void processMessage(String tl1) {
			Map map = new HashMap();
			map.put("OUTPUT", tl1);

			try {
				byte type = TL1Helper.getMessageType(tl1);
				map.put("TYPE", new Byte(type));

				if (type == 4) {
					this.telnetSession.received(map, true);
				} else {
					this.telnetSession.received(map, false);
				}
			} catch (Exception reason) {
				LogUtil.warning(reason);
			}
		}
	}

	private String m_neType;

	private String m_neVersion;

	private String m_neName;

	private String m_neDn;

	private String m_neAddr;

	/**
	 * TCP port used by open unless setPort changes it.
	 */
	private int m_port = 3083;

	private String m_username;

	private String m_password;
	/**
	 * Second credential pair, tried once only if the username prompt reappears after the first
	 * login attempt; both must be non-null.
	 */
	private String username2=null;
	private String password2=null;

	private final int m_bufferSize = 131072;

	/**
	 * Written by the Telnet event thread and polled by login; a new buffer is created on each
	 * open.
	 */
	private StringBuffer m_sb;

	/**
	 * Sent after the username, the password and each command.
	 */
	private String m_terminator = "\r\n";

	/**
	 * login waits for the buffer to end with this or usernamePrompt2, so the leading newline
	 * requires the prompt to start a line.
	 */
	private String usernamePrompt = "\nlogin: "; 
	
	private String passwordPrompt = "Password: ";
	
	private String usernamePrompt2 = "\nUSERNAME : ";
	
	private String passwordPrompt2 = "\nPASSWORD : ";
	
	/**
	 * Suffix that marks a successful login, and the tail by which CarriageReturn recognizes prompt
	 * lines.
	 */
	private String inputPrompt = "] ";

	private boolean m_isReadThreadRunning;

	private Telnet connection;

	private InputStream m_inputStream;

	private OutputStream m_outputStream;

	/**
	 * Set by open on success and cleared by close and by the disconnected event; close uses it to
	 * decide whether to disconnect.
	 */
	private boolean isConnected=false;

	public String getName() {
		return m_neName;
	}

	public String getNeType() {
		return m_neType;
	}

	public void setNeType(String neType) {
		this.m_neType = neType;
	}

	public String getNeVersion() {
		return m_neVersion;
	}

	public void setNeVersion(String neVersion) {
		this.m_neVersion = neVersion;
	}

	public String getNeName() {
		return m_neName;
	}

	public void setNeName(String neName) {
		this.m_neName = neName;
	}

	public String getNeDn() {
		return m_neDn;
	}

	public void setNeDn(String neDn) {
		this.m_neDn = neDn;
	}

	public String getNeAddr() {
		return m_neAddr;
	}

	public void setNeAddr(String neAddr) {
		this.m_neAddr = neAddr;
	}

	public int getPort() {
		return m_port;
	}

	public void setPort(int port) {
		this.m_port = port;
	}

	public String getUsername() {
		return m_username;
	}

	public void setUsername(String username) {
		this.m_username = username;
	}

	public String getPassword() {
		return m_password;
	}

	public void setPassword(String password) {
		this.m_password = password;
	}

	/**
	 * Waits for a username prompt, sends the first credentials, then loops until the buffer ends
	 * with inputPrompt. If a username prompt appears again, the second pair is sent once (lv goes
	 * 0 to 1); a further prompt, or a missing second pair, fails the login. The timer is cancelled
	 * in finally whether login returns or throws.
	 */
	private void login(String username, String password) throws ConnectionException, IOException {
		LogUtil.info("[login] username=" + username + ",password=******");
		Timer timer = new Timer();
		MyTimerTask myTimerTask = new MyTimerTask(this, m_inputStream);
		timer.schedule(myTimerTask, TIME_OUT);
		try {

		// wait username prompt
		do {
			if (myTimerTask.expired) {
				throw new ConnectionException("login timeout");
			}
			try {
				Thread.sleep(100);
			} catch (InterruptedException ie) {
			}
			System.out.println("[login] m_sb=" + m_sb);
		} while (!m_sb.toString().endsWith(""+usernamePrompt) && !m_sb.toString().endsWith(""+usernamePrompt2));

		writeUserInfo(username, password, myTimerTask);
		int lv = 0;
		do {
			if (myTimerTask.expired) {
				throw new ConnectionException("login timeout");
			}
			if (m_sb.toString().endsWith(""+usernamePrompt) || m_sb.toString().endsWith(""+usernamePrompt2) ) {
				LogUtil.info(m_sb.toString());
				if (lv == 0 && username2!=null && password2!=null) {
					writeUserInfo(username2,password2, myTimerTask);
					lv++;
				}else {
					throw new ConnectionException("login failed");
				}
			}
		} while (!m_sb.toString().endsWith(inputPrompt));
		} finally {
			timer.cancel();
		}

		LogUtil.info(m_sb.toString());
	}
	
	private void writeUserInfo(String username, String password, MyTimerTask myTimerTask) throws ConnectionException, IOException {
		/* Write the input */
		LogUtil.info(m_sb + username);
		// Clearing before each write means the awaited prompt is matched only in text that arrives
		// after the write.
		m_sb.setLength(0);
		m_outputStream.write(username.getBytes());
		m_outputStream.write(m_terminator.getBytes());
		m_outputStream.flush();
		do {
			if (myTimerTask.expired) {
				throw new ConnectionException("login timeout");
			}
			try {
				Thread.sleep(100);

			} catch (InterruptedException ie) {
			}

		} while (!m_sb.toString().endsWith(passwordPrompt) && !m_sb.toString().endsWith(passwordPrompt2));

		m_sb.setLength(0);
		m_outputStream.write(password.getBytes());
		m_outputStream.write(m_terminator.getBytes());
		m_outputStream.flush();
		LogUtil.info(m_sb + "******");
	}

	/**
	 * Order: buffer, connect, streams, login, super.open. pending stays true from connect until
	 * super.open returns, so any exception in between, including ConnectionException from login,
	 * disconnects in finally; I/O, host and Telnet errors are rethrown as ConnectionException.
	 */
	public void open() throws ConnectionException {

		m_sb = new StringBuffer(2048);
		boolean pending = false;

		try {
			connection = new Telnet(this.m_neAddr, this.m_port);
			connection.addTelnetListener(new TelnetListenerImpl(this));
			connection.setTimeout(TIME_OUT);

			connection.connect();
			pending = true;

			m_inputStream = connection.getInputStream();
			m_outputStream = connection.getOutputStream();

			// login
			login(m_username, m_password);

			super.open();
			pending = false;
		} catch (UnknownHostException e) {
			LogUtil.warning(e);
			throw new ConnectionException(e.getMessage());
		} catch (IOException e) {
			LogUtil.warning(e);
			throw new ConnectionException(e.getMessage());
		} catch (TelnetException e) {
			LogUtil.warning(e);
			throw new ConnectionException(e.getMessage());
		} finally {
			if (pending) {
				connection.disconnect();
			}
			// Drops the login output, so the first TL1 message starts from an empty buffer.
			m_sb.setLength(0);
		}
		// Reached only when no exception escaped.
		this.isConnected=true;
		if (LogUtil.isAllowInfo()) {
			LogUtil.info("ssh://" + m_neAddr + ":" + m_port + " succeeded");
		}
	}

	/**
	 * Disconnects only if open succeeded and no disconnect event has arrived since; the base close
	 * always runs.
	 */
	public void close() throws ConnectionException {
		if (this.isConnected) {
			connection.disconnect();
		}
		this.isConnected = false;
		m_isReadThreadRunning = false;		
		super.close();
	}

	/**
	 * Parses the INPUT string under BODY, stamps the first parsed message with the tag, sends it
	 * followed by CR LF and returns the tag; after tag 999999, the next call sends and returns 1.
	 * Parse errors and other failures become ConnectionException after the tag has already
	 * advanced.
	 */
	public synchronized int write(Map map) throws ConnectionException {
		++m_ctag;
		if (m_ctag > 999999) {
			m_ctag = 1;
		}

		Map body = (Map) map.get("BODY");
		String input = (String) body.get("INPUT");

		try {

			TL1Message[] out_messages = TL1Parser.parse(input);

			// Only the first parsed message is sent.
			out_messages[0].setMessageTag(m_ctag + "");

			m_outputStream.write(out_messages[0].toString().getBytes());
			m_outputStream.write(m_terminator.getBytes());
			m_outputStream.flush();
			if (LogUtil.isAllowInfo())
				LogUtil.info("[write] input=" + out_messages[0].toString());
		} catch (TL1FormatException e) {
			throw new ConnectionException(e.toString());
		} catch (Exception e) {
			throw new ConnectionException(e.getMessage());
		}

		return m_ctag;
	}

	public String toString() {
		StringBuffer sb = new StringBuffer();
		sb.append("[DUMP] NE TYPE : " + this.m_neType + "\n");
		sb.append("[DUMP] NE VERSION : " + this.m_neVersion + "\n");
		sb.append("[DUMP] NE NAME : " + this.m_neName + "\n");
		sb.append("[DUMP] NE DN : " + this.m_neDn + "\n");
		sb.append("[DUMP] NE ADDR : " + this.m_neAddr + "\n");
		sb.append("[DUMP] NE PORT : " + this.m_port + "\n");
		sb.append("[DUMP] NE USERNAME : " + this.m_username + "\n");
		// The password is masked; null stays null.
		sb.append("[DUMP] NE PASSWORD : " + (this.m_password == null ? null : "******") + "\n");
		sb.append("[DUMP] IS CONNECTED : " + this.m_isReadThreadRunning + "\n");
		return sb.toString();
	}
	public byte getTL1SessionType(){
		return this.tl1SessionType;
	}
	public void setTL1SessionType(byte sessionType){
		this.tl1SessionType=sessionType;
	}

	/**
	 * A change here also changes which lines CarriageReturn discards on later data.
	 */
	@Override
    public void setInputPrompt(String inputPrompt) {
	    this.inputPrompt = inputPrompt;
    }

	@Override
    public void setUsernamePrompt(String usernamePrompt) {
	    this.usernamePrompt = usernamePrompt;
    }

	@Override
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

}
