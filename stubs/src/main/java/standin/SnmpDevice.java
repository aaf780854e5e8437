// Stand-in for a network element (a device) on loopback: a small SNMP v1/v2c agent (SNMP4J) that
// keeps an OID store seeded from a data file, answers get, get-next, get-bulk and set from it (a
// set changes the store; a RowStatus column's createAndGo/createAndWait adds a row, destroy removes
// it) and sends a v1 or v2c trap on request. Requests with a community it does not know go
// unanswered, as on a real agent.
//
//   SnmpDevice <address/port> <seed file>      e.g. 127.0.0.2/1161 stubs/data/snmp-device.txt
// Seed lines: "<OID> <INTEGER|STRING|HEX|OID|IPADDRESS|COUNTER32|GAUGE32|TIMETICKS|COUNTER64> <value>",
// "rowstatus <OID of a RowStatus column>", "community <name, or OID of a stored community string>"
// (without community lines every community is answered).
// Trap requests, one per line on standard input:
//   trap <v1|v2c> <address/port> <notification OID> [OID of a stored value ...]
package standin;

import org.snmp4j.CommandResponder;
import org.snmp4j.CommandResponderEvent;
import org.snmp4j.CommunityTarget;
import org.snmp4j.PDU;
import org.snmp4j.PDUv1;
import org.snmp4j.Snmp;
import org.snmp4j.mp.MPv1;
import org.snmp4j.mp.SnmpConstants;
import org.snmp4j.mp.StatusInformation;
import org.snmp4j.smi.Address;
import org.snmp4j.smi.Counter32;
import org.snmp4j.smi.Counter64;
import org.snmp4j.smi.Gauge32;
import org.snmp4j.smi.Integer32;
import org.snmp4j.smi.IpAddress;
import org.snmp4j.smi.Null;
import org.snmp4j.smi.OID;
import org.snmp4j.smi.OctetString;
import org.snmp4j.smi.TimeTicks;
import org.snmp4j.smi.UdpAddress;
import org.snmp4j.smi.Variable;
import org.snmp4j.smi.VariableBinding;
import org.snmp4j.transport.DefaultUdpTransportMapping;

import java.io.BufferedReader;
import java.io.FileReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
import java.util.List;
import java.util.Set;
import java.util.TreeMap;

public class SnmpDevice implements CommandResponder {
    private final TreeMap<OID, Variable> store = new TreeMap<OID, Variable>();
    private final UdpAddress address;
    private final Snmp snmp;
    private final long started = System.currentTimeMillis();
    private final Set<String> communities = new HashSet<String>();
    private final List<OID> rowStatusColumns = new ArrayList<OID>();

    public SnmpDevice(String address, String seedFile) throws IOException {
        try (BufferedReader in = new BufferedReader(new FileReader(seedFile))) {
            for (String line; (line = in.readLine()) != null;) {
                line = line.trim();
                if (line.length() > 0 && !line.startsWith("#")) {
                    String[] f = line.split("\\s+", 3);
                    if (f[0].equals("community")) {
                        communities.add(f[1]);
                    } else if (f[0].equals("rowstatus")) {
                        rowStatusColumns.add(new OID(f[1]));
                    } else {
                        // Stored values change only through set, so objects such as sysUpTime.0 or
                        // counters read from the store keep their seed values, unlike on a real
                        // device. Only the uptime carried in a trap follows the clock.
                        store.put(new OID(f[0]), value(f[1], f.length > 2 ? f[2] : ""));
                    }
                }
            }
        }
        this.address = new UdpAddress(address);
        snmp = new Snmp(new DefaultUdpTransportMapping(this.address));
        snmp.addCommandResponder(this);
        snmp.listen();
    }

    private static Variable value(String type, String v) {
        switch (type) {
        case "INTEGER": return new Integer32(Integer.parseInt(v));
        case "STRING": return new OctetString(v);
        case "HEX": return OctetString.fromHexString(v, ':');
        case "OID": return new OID(v);
        case "IPADDRESS": return new IpAddress(v);
        case "COUNTER32": return new Counter32(Long.parseLong(v));
        case "GAUGE32": return new Gauge32(Long.parseLong(v));
        case "TIMETICKS": return new TimeTicks(Long.parseLong(v));
        case "COUNTER64": return new Counter64(Long.parseLong(v));
        default: throw new IllegalArgumentException("unknown type " + type);
        }
    }

    public void close() throws IOException {
        snmp.close();
    }

    public synchronized <A extends Address> void processPdu(CommandResponderEvent<A> event) {
        PDU req = event.getPDU();
        int type = req.getType();
        if (type != PDU.GET && type != PDU.GETNEXT && type != PDU.GETBULK && type != PDU.SET) {
            return;
        }
        if (!knownCommunity(new String(event.getSecurityName()))) {
            return;
        }
        boolean v1 = event.getMessageProcessingModel() == MPv1.ID;
        List<? extends VariableBinding> in = req.getVariableBindings();
        List<VariableBinding> out = new ArrayList<VariableBinding>();
        int status = 0, index = 0;
        if (type == PDU.SET) {
            for (int i = 0; i < in.size() && status == 0; i++) {
                Variable old = store.get(in.get(i).getOid());
                if (old == null && !rowStatusSet(in, in.get(i).getOid())) {
                    status = v1 ? SnmpConstants.SNMP_ERROR_NO_SUCH_NAME : SnmpConstants.SNMP_ERROR_NOT_WRITEABLE;
                } else if (old != null && old.getSyntax() != in.get(i).getVariable().getSyntax()) {
                    status = v1 ? SnmpConstants.SNMP_ERROR_BAD_VALUE : SnmpConstants.SNMP_ERROR_WRONG_TYPE;
                }
                index = status == 0 ? 0 : i + 1;
            }
            for (int i = 0; i < in.size() && status == 0; i++) {
                store.put(in.get(i).getOid(), in.get(i).getVariable());
            }
            for (int i = 0; i < in.size() && status == 0; i++) {
                OID oid = in.get(i).getOid();
                if (oid.equals(rowStatusOf(oid))) {
                    int action = in.get(i).getVariable().toInt();
                    if (action == 6) { // destroy: every column of the row
                        store.keySet().removeIf(k -> oid.equals(rowStatusOf(k)));
                    } else if (action == 4 || action == 5) { // createAndGo: active, createAndWait: notInService
                        // createAndWait always leaves the row notInService here, without checking
                        // whether the row's other columns are set. A real agent may instead keep
                        // such a row notReady until its columns are filled.
                        store.put(oid, new Integer32(action == 4 ? 1 : 2));
                    }
                }
            }
            out.addAll(in);
        } else if (type == PDU.GET) {
            for (int i = 0; i < in.size(); i++) {
                OID oid = in.get(i).getOid();
                Variable v = store.get(oid);
                if (v == null && v1 && status == 0) {
                    status = SnmpConstants.SNMP_ERROR_NO_SUCH_NAME;
                    index = i + 1;
                }
                out.add(new VariableBinding(oid, v != null ? v : knownObject(oid) ? Null.noSuchInstance : Null.noSuchObject));
            }
        } else {
            int nonRep = type == PDU.GETBULK ? Math.min(Math.max(req.getNonRepeaters(), 0), in.size()) : in.size();
            int maxRep = type == PDU.GETBULK ? Math.max(req.getMaxRepetitions(), 0) : 0;
            OID[] cur = new OID[in.size()];
            for (int i = 0; i < in.size(); i++) {
                cur[i] = in.get(i).getOid();
            }
            for (int r = -1; r < maxRep; r++) {
                boolean more = false;
                for (int i = r < 0 ? 0 : nonRep; i < (r < 0 ? nonRep : in.size()); i++) {
                    OID next = store.higherKey(cur[i]);
                    if (next == null) {
                        if (v1 && status == 0) {
                            status = SnmpConstants.SNMP_ERROR_NO_SUCH_NAME;
                            index = i + 1;
                        }
                        out.add(new VariableBinding(cur[i], Null.endOfMibView));
                    } else {
                        cur[i] = next;
                        out.add(new VariableBinding(next, store.get(next)));
                        more = true;
                    }
                }
                if (r >= 0 && !more) {
                    break;
                }
            }
        }
        PDU res = (PDU) req.clone();
        res.setType(PDU.RESPONSE);
        res.setErrorStatus(status);
        res.setErrorIndex(index);
        res.setVariableBindings(status != 0 ? in : out);
        try {
            event.getMessageDispatcher().returnResponsePdu(event.getMessageProcessingModel(),
                    event.getSecurityModel(), event.getSecurityName(), event.getSecurityLevel(), res,
                    event.getMaxSizeResponsePDU(), event.getStateReference(), new StatusInformation());
        } catch (Exception e) {
            System.err.println("[SnmpDevice] " + e);
        }
        event.setProcessed(true);
    }

    /** Whether a request with this community is answered. */
    private boolean knownCommunity(String community) {
        for (String c : communities) {
            Variable stored = c.matches("[0-9.]+") ? store.get(new OID(c)) : null;
            if (c.equals(community) || stored != null && stored.toString().equals(community)) {
                return true;
            }
        }
        return communities.isEmpty();
    }

    /** The RowStatus instance of the row an OID is in, for tables with a RowStatus column (else null). */
    private OID rowStatusOf(OID oid) {
        for (OID column : rowStatusColumns) {
            if (oid.size() > column.size() && oid.leftMostCompare(column.size() - 1, column) == 0) {
                return new OID(column).append(new OID(oid.getValue(), column.size(), oid.size() - column.size()));
            }
        }
        return null;
    }

    /** Whether a set creates or destroys the row the OID is in (its RowStatus set to 4, 5 or 6). */
    private boolean rowStatusSet(List<? extends VariableBinding> in, OID oid) {
        OID row = rowStatusOf(oid);
        for (VariableBinding vb : in) {
            if (vb.getOid().equals(row) && vb.getVariable() instanceof Integer32 && vb.getVariable().toInt() >= 4 && vb.getVariable().toInt() <= 6) {
                return true;
            }
        }
        return false;
    }

    /** Whether the store holds any instance of the object the OID names (the OID less its last arc). */
    private boolean knownObject(OID oid) {
        OID object = new OID(oid.getValue(), 0, Math.max(oid.size() - 1, 0));
        OID next = store.higherKey(object);
        return next != null && next.startsWith(object);
    }

    /**
     * Sends a trap to the given address from the device's own address: v2c with sysUpTime.0 and
     * snmpTrapOID.0, or v1 with the generic/specific code that RFC 3584 maps the OID to. The
     * stored values of the given OIDs go along.
     */
    public synchronized void trap(String version, String to, String notification, String... oids) throws IOException {
        OID trapOid = new OID(notification);
        long upTime = (System.currentTimeMillis() - started) / 10;
        // Every trap is sent with the community "public", whatever community lines the seed file
        // holds. A real device sends traps with the trap community it has been configured with.
        CommunityTarget<UdpAddress> target = new CommunityTarget<UdpAddress>(new UdpAddress(to), new OctetString("public"));
        PDU pdu;
        if ("v1".equals(version)) {
            PDUv1 v1 = new PDUv1();
            v1.setType(PDU.V1TRAP);
            v1.setAgentAddress(new IpAddress(address.getInetAddress()));
            v1.setTimestamp(upTime);
            if (trapOid.startsWith(SnmpConstants.snmpTraps) && trapOid.size() == SnmpConstants.snmpTraps.size() + 1) {
                v1.setEnterprise(SnmpConstants.snmpTraps);
                v1.setGenericTrap(trapOid.last() - 1);
            } else {
                OID enterprise = new OID(trapOid.getValue(), 0, trapOid.size() - 1);
                if (enterprise.last() == 0) {
                    enterprise.removeLast();
                }
                v1.setEnterprise(enterprise);
                v1.setGenericTrap(PDUv1.ENTERPRISE_SPECIFIC);
                v1.setSpecificTrap(trapOid.last());
            }
            pdu = v1;
            target.setVersion(SnmpConstants.version1);
        } else {
            pdu = new PDU();
            pdu.setType(PDU.TRAP);
            pdu.add(new VariableBinding(SnmpConstants.sysUpTime, new TimeTicks(upTime)));
            pdu.add(new VariableBinding(SnmpConstants.snmpTrapOID, trapOid));
            target.setVersion(SnmpConstants.version2c);
        }
        for (String oid : oids) {
            Variable v = store.get(new OID(oid));
            pdu.add(new VariableBinding(new OID(oid), v != null ? v : Null.instance));
        }
        snmp.send(pdu, target);
    }

    public static void main(String[] args) throws Exception {
        SnmpDevice device = new SnmpDevice(args[0], args[1]);
        System.out.println("SNMP device stand-in on " + args[0] + " with " + device.store.size() + " values");
        BufferedReader in = new BufferedReader(new InputStreamReader(System.in));
        for (String line; (line = in.readLine()) != null;) {
            String[] f = line.trim().split("\\s+");
            try {
                if (f.length >= 4 && f[0].equals("trap")) {
                    device.trap(f[1], f[2], f[3], Arrays.copyOfRange(f, 4, f.length));
                    System.out.println("trap sent");
                } else if (f[0].length() > 0) {
                    System.out.println("usage: trap <v1|v2c> <address/port> <notification OID> [OID ...]");
                }
            } catch (Exception e) {
                System.out.println(e);
            }
        }
        Thread.currentThread().join(); // keeps answering after standard input ends
    }
}
