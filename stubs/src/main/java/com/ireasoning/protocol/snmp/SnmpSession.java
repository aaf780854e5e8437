// Stand-in for the commercial SNMP library's com.ireasoning.protocol.snmp.SnmpSession (only the members
// this project calls): sends one request to an agent over UDP and waits for its answer, through
// SNMP4J. Version 1 = SNMPv1, 2 = SNMPv2c, 3 = SNMPv3 (USM; MD5 or SHA-1, DES when a privacy
// password is given). Each send opens its own socket and closes it afterwards.
package com.ireasoning.protocol.snmp;

import com.ireasoning.protocol.TimeoutException;

import org.snmp4j.CommunityTarget;
import org.snmp4j.MessageDispatcherImpl;
import org.snmp4j.PDU;
import org.snmp4j.ScopedPDU;
import org.snmp4j.Snmp;
import org.snmp4j.Target;
import org.snmp4j.UserTarget;
import org.snmp4j.event.ResponseEvent;
import org.snmp4j.mp.MPv1;
import org.snmp4j.mp.MPv2c;
import org.snmp4j.mp.MPv3;
import org.snmp4j.mp.SnmpConstants;
import org.snmp4j.security.AuthMD5;
import org.snmp4j.security.AuthSHA;
import org.snmp4j.security.PrivDES;
import org.snmp4j.security.SecurityLevel;
import org.snmp4j.security.SecurityProtocols;
import org.snmp4j.security.USM;
import org.snmp4j.security.UsmUser;
import org.snmp4j.smi.OID;
import org.snmp4j.smi.OctetString;
import org.snmp4j.smi.UdpAddress;
import org.snmp4j.transport.DefaultUdpTransportMapping;

import java.io.IOException;
import java.net.InetAddress;

public class SnmpSession {
    private final String host;
    private final UdpAddress address;
    private final String readCommunity;
    private final String writeCommunity;
    private final int version;
    private String user;
    private String authProtocol;
    private String authPassword;
    private String privPassword;
    private int retries = 0;
    private int timeout = 5000;

    public SnmpSession(String host, int port, String readCommunity, String writeCommunity, int version)
            throws IOException {
        this.host = host;
        this.address = new UdpAddress(InetAddress.getByName(host), port);
        this.readCommunity = readCommunity;
        this.writeCommunity = writeCommunity;
        this.version = version;
    }

    /** authProtocol is "HMAC-MD5" or "HMAC-SHA-1". */
    public void setV3Params(String user, String authProtocol, String authPassword, String privPassword) {
        this.user = user;
        this.authProtocol = authProtocol;
        this.authPassword = authPassword;
        this.privPassword = privPassword;
    }

    public void setRetries(int retries) {
        this.retries = retries;
    }

    /** milliseconds per try */
    public void setTimeout(int timeout) {
        this.timeout = timeout;
    }

    /** Each send closes its own socket, so nothing is left open here. */
    public void close() {
    }

    public SnmpPdu send(SnmpPdu request) throws TimeoutException, IOException {
        MessageDispatcherImpl dispatcher = new MessageDispatcherImpl();
        Target<UdpAddress> target;
        PDU pdu;
        if (version == 3) {
            SecurityProtocols protocols = SecurityProtocols.getInstance().addDefaultProtocols();
            protocols.addAuthenticationProtocol(new AuthMD5());
            protocols.addPrivacyProtocol(new PrivDES());
            USM usm = new USM(protocols, new OctetString(MPv3.createLocalEngineID()), 0);
            boolean auth = authPassword != null && authPassword.length() > 0;
            boolean priv = auth && privPassword != null && privPassword.length() > 0;
            OID authId = !auth ? null : "HMAC-SHA-1".equals(authProtocol) ? AuthSHA.ID : AuthMD5.ID;
            usm.addUser(new UsmUser(new OctetString(user), authId, auth ? new OctetString(authPassword) : null,
                    priv ? PrivDES.ID : null, priv ? new OctetString(privPassword) : null));
            dispatcher.addMessageProcessingModel(new MPv3(usm));
            UserTarget<UdpAddress> userTarget = new UserTarget<UdpAddress>();
            userTarget.setSecurityName(new OctetString(user));
            userTarget.setSecurityLevel(priv ? SecurityLevel.AUTH_PRIV
                    : auth ? SecurityLevel.AUTH_NOPRIV : SecurityLevel.NOAUTH_NOPRIV);
            target = userTarget;
            pdu = new ScopedPDU();
        } else {
            dispatcher.addMessageProcessingModel(new MPv1());
            dispatcher.addMessageProcessingModel(new MPv2c());
            String community = request.getCommand() == PDU.SET ? writeCommunity : readCommunity;
            CommunityTarget<UdpAddress> communityTarget = new CommunityTarget<UdpAddress>();
            communityTarget.setCommunity(new OctetString(community == null ? "" : community));
            target = communityTarget;
            pdu = new PDU();
        }
        target.setVersion(version == 3 ? SnmpConstants.version3
                : version == 2 ? SnmpConstants.version2c : SnmpConstants.version1);
        target.setAddress(address);
        target.setRetries(retries);
        target.setTimeout(timeout);

        Snmp snmp = new Snmp(dispatcher, new DefaultUdpTransportMapping());
        try {
            snmp.listen();
            ResponseEvent<UdpAddress> event = snmp.send(request.fill(pdu), target);
            PDU response = event.getResponse();
            if (response == null) {
                throw new TimeoutException("no response from " + address);
            }
            return new SnmpPdu(response, host, request.getCommunity(), version);
        } finally {
            snmp.close();
        }
    }
}
