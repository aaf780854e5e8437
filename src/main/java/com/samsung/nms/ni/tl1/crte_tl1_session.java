/*
 * Builds a TL1 session from the items of one CRTE-TL1-SESSION command and makes it the only
 * session kept under its NE name. The command's payload items are gathered into a map, and the
 * "session" item picks both the type code and the session class. Any session already stored under
 * that name is detached, removed and closed before the new one is opened. The new session gets its
 * output listener and is stored in the shared container only after open succeeds.
 */
package com.samsung.nms.ni.tl1;

import com.samsung.nms.handler.MyHandler;
import com.samsung.nms.message.tl1.DataBlock;
import com.samsung.nms.message.tl1.InputMessage;
import com.samsung.nms.message.tl1.Item;
import com.samsung.nms.message.tl1.MessagePayload;
import com.samsung.nms.message.tl1.parser.TL1Parser;
import com.samsung.nms.protocol.connection.Session;
import com.samsung.nms.protocol.connection.SessionContainer;
import com.samsung.nms.protocol.tl1.SshSession;
import com.samsung.nms.protocol.tl1.TL1Session;
import com.samsung.nms.protocol.tl1.TcpSession;
import com.samsung.nms.protocol.tl1.TelnetSession;
import com.samsung.nms.util.LogUtil;

import java.util.AbstractList;
import java.util.HashMap;
import java.util.Map;
import java.util.Vector;

/**
 * Reset "crte_tl1_session" of ni.tl1 (sent by mf.netmon.TL1Checker):
 * CRTE-TL1-SESSION:::::type=,version=,name=,dn=,session=tcp_telnet,ip=,port=,username=,password=
 * [,username_prompt=,password_prompt=,input_prompt=,session=,username2=,password2=,
 * username_prompt2=,password_prompt2=]; opens a TL1 session to the NE and keeps it in the
 * SessionContainer under its name, replacing an older session of that name. RESULT is "OK", or the
 * reason the session could not be opened.
 */
public class crte_tl1_session implements MyHandler {

    /** Session types by name, in the codes of TL1Session. */
    private static final String[] TYPES = { "", "tcp_lv", "udp_lv", "tcp_raw", "udp_raw", "tcp_telnet", "udp_telnet",
            "tcp_ssh", "udp_ssh" };

    public AbstractList handleMessage(Map request) throws Exception {
        // Only the first parsed message is used.
        InputMessage input = (InputMessage) TL1Parser.parse((String) request.get("INPUT.MSG"))[0];
        // a later item of the same name wins, e.g. the second "session" (the encoding type)
        Map items = new HashMap();
        MessagePayload payload = input.getMessagePayload();
        // With no payload the map stays empty, so the type falls back to telnet and no port or
        // prompts are set.
        for (int i = 0; payload != null && i < payload.getCount(); i++) {
            DataBlock block = payload.getDataBlock(i);
            for (int j = 0; j < block.getItemCount(); j++) {
                Item item = block.getItem(j);
                String value = item.getValue();
                // Strips one pair of surrounding quotes, e.g. "\"a b\"" becomes a b; a lone quote
                // of length 1 is kept as it is.
                if (value != null && value.length() > 1 && value.startsWith("\"") && value.endsWith("\""))
                    value = value.substring(1, value.length() - 1);
                items.put(item.getName(), value);
            }
        }

        // A missing or unknown session value keeps the telnet default; the loop starts at 1, so an
        // empty value never matches. The index becomes the type code, e.g. "tcp_ssh" gives 7.
        byte type = TL1Session.TCP_TL1_TELNET;
        for (byte i = 1; i < TYPES.length; i++) {
            if (TYPES[i].equals(items.get("session")))
                type = i;
        }
        TL1Session session;
        // Lv and raw types, over TCP or UDP, fall through to TcpSession.
        if (type == TL1Session.TCP_TL1_SSH || type == TL1Session.UDP_TL1_SSH)
            session = new SshSession();
        else if (type == TL1Session.TCP_TL1_TELNET || type == TL1Session.UDP_TL1_TELNET)
            session = new TelnetSession();
        else
            session = new TcpSession();
        session.setTL1SessionType(type);
        session.setNeType((String) items.get("type"));
        session.setNeVersion((String) items.get("version"));
        session.setNeName((String) items.get("name"));
        session.setNeDn((String) items.get("dn"));
        session.setNeAddr((String) items.get("ip"));
        // A port that is not a number throws here, out of the handler, before any old session is
        // touched.
        if (items.get("port") != null)
            session.setPort(Integer.parseInt((String) items.get("port")));
        session.setUsername((String) items.get("username"));
        session.setPassword((String) items.get("password"));
        session.setUsername2((String) items.get("username2"));
        session.setPassword2((String) items.get("password2"));
        // Each prompt is set only when given, so the session keeps its own prompt otherwise.
        if (items.get("username_prompt") != null)
            session.setUsernamePrompt((String) items.get("username_prompt"));
        if (items.get("password_prompt") != null)
            session.setPasswordPrompt((String) items.get("password_prompt"));
        if (items.get("input_prompt") != null)
            session.setInputPrompt((String) items.get("input_prompt"));
        if (items.get("username_prompt2") != null)
            session.setUsernamePrompt2((String) items.get("username_prompt2"));
        if (items.get("password_prompt2") != null)
            session.setPasswordPrompt2((String) items.get("password_prompt2"));

        SessionContainer cont = SessionContainer.getInstance();
        Session old = cont.get(session.getNeName());
        if (old != null) {
            // the old session's disconnect must not reopen it or the new one
            old.setListener(null);
            cont.remove(old);
            try {
                old.close();
            } catch (Exception e) {
                LogUtil.warning(e);
            }
        }

        // If open fails, the new session is not stored; the old one is already closed and removed,
        // so no session remains under this name.
        try {
            session.open();
            session.setListener(new OutputListenerImpl());
            cont.put((Session) session);
            request.put("RESULT", "OK");
        } catch (Exception e) {
            LogUtil.warning(e);
            // The exception message may be null, which then becomes the RESULT.
            request.put("RESULT", e.getMessage());
        }
        Vector response = new Vector(1);
        response.add(request);
        return response;
    }

    public void onMessage(Map request) {
    }
}
