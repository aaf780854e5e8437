/*
 * Stand-in for a network element (a device): its TL1 interface over telnet, on loopback, for tries
 * and tests of ni.tl1. After a login (login:/Password: prompts, then the input prompt "[SID] ") it
 * answers every TL1 input "VERB-OBJECT:TID:AID:CTAG:GB:NAME=VALUE,...;" with a TL1 response that
 * carries the input's CTAG: ENT and CHG keep the items given for the AID of that object (CHG only
 * for a known AID), DLT removes the AID, RTRV returns the items kept for the AID (every AID when
 * it is empty or ALL); anything else, or an unknown AID, is denied. An autonomous message goes to
 * every logged-in session on request (autonomous(), or a line on standard input when run by main).
 *
 * java standin.Tl1Responder [port [user [password [file of TL1 inputs run at start]]]]
 */
package standin;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;
import java.util.concurrent.CopyOnWriteArrayList;

public class Tl1Responder {
    private final ServerSocket server;
    private final String sid = "NE1";
    private final String user;
    private final String password;
    /** object (e.g. "SYS-INF") -> AID -> items */
    private final Map<String, Map<String, Map<String, String>>> store = new TreeMap<>();
    private final List<OutputStream> sessions = new CopyOnWriteArrayList<>();
    private int atag = 0;

    public Tl1Responder(int port, String user, String password) throws IOException {
        this.server = new ServerSocket(port, 10, InetAddress.getLoopbackAddress());
        this.user = user;
        this.password = password;
        Thread acceptor = new Thread("tl1-responder") {
            public void run() {
                try {
                    while (true) {
                        final Socket socket = server.accept();
                        Thread session = new Thread("tl1-session") {
                            public void run() {
                                serve(socket);
                            }
                        };
                        session.setDaemon(true);
                        session.start();
                    }
                } catch (IOException e) {
                    // closed
                }
            }
        };
        acceptor.setDaemon(true);
        acceptor.start();
    }

    public int getPort() {
        return server.getLocalPort();
    }

    public void close() throws IOException {
        server.close();
    }

    private void serve(Socket socket) {
        try (Socket s = socket) {
            InputStream in = s.getInputStream();
            OutputStream out = s.getOutputStream();
            boolean loggedIn = false;
            for (int tries = 0; tries < 3 && !loggedIn; tries++) {
                send(out, "\r\nlogin: ");
                String name = readUntil(in, '\n');
                // a device takes a moment to check a login
                pause();
                send(out, "Password: ");
                String pwd = readUntil(in, '\n');
                pause();
                loggedIn = user.equals(name) && password.equals(pwd);
                if (!loggedIn) send(out, "\r\nLogin incorrect");
            }
            if (!loggedIn) return;
            send(out, "\r\n[" + sid + "] ");
            sessions.add(out);
            try {
                String input;
                while ((input = readUntil(in, ';')) != null) {
                    if (input.length() > 0) send(out, execute(input));
                }
            } finally {
                sessions.remove(out);
            }
        } catch (IOException e) {
            // session closed
        }
    }

    /** Answers one TL1 input (without its ';') with a TL1 response. */
    public synchronized String execute(String input) {
        List<String> fields = split(input, ':');
        String code = fields.get(0).trim().toUpperCase();
        String aid = fields.size() > 2 ? fields.get(2).trim() : "";
        String ctag = fields.size() > 3 ? fields.get(3).trim() : "";
        String payload = fields.size() > 5 ? String.join(":", fields.subList(5, fields.size())) : "";
        int dash = code.indexOf('-');
        String verb = dash < 0 ? code : code.substring(0, dash);
        String object = dash < 0 ? "" : code.substring(dash + 1);
        Map<String, Map<String, String>> aids = store.computeIfAbsent(object, k -> new TreeMap<>());

        List<String> lines = new ArrayList<>();
        if (verb.equals("RTRV")) {
            if (aid.isEmpty() || aid.equalsIgnoreCase("ALL")) {
                for (Map.Entry<String, Map<String, String>> e : aids.entrySet()) lines.add(line(e.getKey(), e.getValue()));
            } else if (aids.containsKey(aid)) {
                lines.add(line(aid, aids.get(aid)));
            } else {
                return deny(ctag, "IIAC", "Input, Invalid ACcess identifier");
            }
        } else if (verb.equals("ENT") || verb.equals("CHG")) {
            if (verb.equals("CHG") && !aids.containsKey(aid)) return deny(ctag, "IIAC", "Input, Invalid ACcess identifier");
            Map<String, String> items = aids.computeIfAbsent(aid, k -> new LinkedHashMap<>());
            for (String item : split(payload, ',')) {
                int eq = item.indexOf('=');
                if (eq > 0) items.put(item.substring(0, eq).trim(), item.substring(eq + 1).trim());
            }
        } else if (verb.equals("DLT")) {
            if (aids.remove(aid) == null) return deny(ctag, "IIAC", "Input, Invalid ACcess identifier");
        } else {
            return deny(ctag, "ICNV", "Input, Command Not Valid");
        }
        return header() + "\r\nM  " + ctag + " COMPLD\r\n" + String.join("", lines) + ";";
    }

    /** Sends an autonomous message, e.g. code "REPT ALM EQPT" and text "\"SLOT-1:MJ,FAN,SA\"". */
    public void autonomous(String code, String text) throws IOException {
        String message;
        synchronized (this) {
            atag++;
            message = header() + "\r\nA  " + atag + " " + code + "\r\n"
                    + (text == null || text.isEmpty() ? "" : "   " + text + "\r\n") + ";";
        }
        for (OutputStream out : sessions) send(out, message);
    }

    private String line(String aid, Map<String, String> items) {
        StringBuilder sb = new StringBuilder("   \"").append(aid).append(':');
        String sep = "";
        for (Map.Entry<String, String> e : items.entrySet()) {
            sb.append(sep).append(e.getKey()).append('=').append(e.getValue());
            sep = ",";
        }
        return sb.append("\"\r\n").toString();
    }

    private String deny(String ctag, String errorCode, String text) {
        return header() + "\r\nM  " + ctag + " DENY\r\n   " + errorCode + "\r\n   /* " + text + " */\r\n;";
    }

    private String header() {
        return "\r\n\n   " + sid + " " + new SimpleDateFormat("yy-MM-dd HH:mm:ss").format(new Date());
    }

    /** Splits at sep, leaving separators inside double quotes alone. */
    private static List<String> split(String s, char sep) {
        List<String> parts = new ArrayList<>();
        StringBuilder sb = new StringBuilder();
        boolean quoted = false;
        for (char c : s.toCharArray()) {
            if (c == '"') quoted = !quoted;
            if (c == sep && !quoted) {
                parts.add(sb.toString());
                sb.setLength(0);
            } else {
                sb.append(c);
            }
        }
        parts.add(sb.toString());
        return parts;
    }

    private static void send(OutputStream out, String text) throws IOException {
        synchronized (out) {
            out.write(text.getBytes(StandardCharsets.ISO_8859_1));
            out.flush();
        }
    }

    /**
     * Reads up to the end character, leaving out telnet commands (IAC ...), CR, LF and NUL; null
     * at the end of the stream.
     */
    private static String readUntil(InputStream in, char end) throws IOException {
        StringBuilder sb = new StringBuilder();
        int c;
        while ((c = in.read()) >= 0) {
            if (c == 255) {
                int cmd = in.read();
                if (cmd == 250) {
                    while ((c = in.read()) >= 0 && !(c == 255 && in.read() == 240)) ;
                } else if (cmd >= 251 && cmd <= 254) {
                    in.read();
                }
            } else if (c == end) {
                return sb.toString().trim();
            } else if (c != '\r' && c != '\n' && c != 0) {
                sb.append((char) c);
            }
        }
        return null;
    }

    private static void pause() {
        try {
            Thread.sleep(200);
        } catch (InterruptedException e) {
            // go on
        }
    }

    public static void main(String[] args) throws Exception {
        Tl1Responder responder = new Tl1Responder(args.length > 0 ? Integer.parseInt(args[0]) : 3083,
                args.length > 1 ? args[1] : "admin", args.length > 2 ? args[2] : "admin");
        if (args.length > 3) {
            for (String input : Files.readAllLines(Paths.get(args[3]))) {
                input = input.trim();
                if (input.length() > 0 && !input.startsWith("#")) responder.execute(input.replaceAll(";$", ""));
            }
        }
        System.out.println("TL1 responder on 127.0.0.1:" + responder.getPort()
                + "; type e.g. REPT ALM EQPT \"SLOT-1:MJ,FAN,SA\" to send an autonomous message");
        BufferedReader stdin = new BufferedReader(new InputStreamReader(System.in));
        String request;
        while ((request = stdin.readLine()) != null) {
            int quote = request.indexOf('"');
            if (request.trim().length() > 0) {
                responder.autonomous((quote < 0 ? request : request.substring(0, quote)).trim(),
                        quote < 0 ? "" : request.substring(quote).trim());
            }
        }
        // no more requests: go on answering until stopped
        Thread.currentThread().join();
    }
}
