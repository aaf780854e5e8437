// Stand-in for a network element (a device) on loopback: its SNMP agent (SnmpDevice) and its TL1
// interface over telnet (Tl1Responder), started together by one command.
//
//   NetworkElement <snmp address/port> <seed file> <tl1 port> <user> <password>
// Requests on standard input: "trap <v1|v2c> <address/port> <notification OID> [OID ...]" sends an
// SNMP trap; any other line, e.g. REPT ALM EQPT "SLOT-1:MJ,FAN,SA", is sent as a TL1 autonomous
// message.
package standin;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.util.Arrays;

public class NetworkElement {

    public static void main(String[] args) throws Exception {
        SnmpDevice snmp = new SnmpDevice(args[0], args[1]);
        Tl1Responder tl1 = new Tl1Responder(Integer.parseInt(args[2]), args[3], args[4]);
        System.out.println("network element: SNMP on " + args[0] + ", TL1 on 127.0.0.1:" + tl1.getPort());
        BufferedReader in = new BufferedReader(new InputStreamReader(System.in));
        for (String line; (line = in.readLine()) != null;) {
            String[] f = line.trim().split("\\s+");
            try {
                if (f[0].equals("trap") && f.length >= 4) {
                    snmp.trap(f[1], f[2], f[3], Arrays.copyOfRange(f, 4, f.length));
                } else if (f[0].length() > 0) {
                    int quote = line.indexOf('"');
                    tl1.autonomous((quote < 0 ? line : line.substring(0, quote)).trim(),
                            quote < 0 ? "" : line.substring(quote).trim());
                }
            } catch (Exception e) {
                System.out.println(e);
            }
        }
        Thread.currentThread().join(); // keeps answering after standard input ends
    }
}
