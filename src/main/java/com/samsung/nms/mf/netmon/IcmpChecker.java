package com.samsung.nms.mf.netmon;

import com.samsung.nms.util.LogUtil;
import com.samsung.nms.util.Platform;

import java.util.Vector;

/**
 * @brief This class performs ICMP resource check
 */
public class IcmpChecker implements ProtocolChecker {
    String m_os = null;

    /**
     * Set the OS currently running the process
     */
    public IcmpChecker() {
        m_os = Platform.getPlatform();
    }

    /**
     * Run ping command for target ip address
     *
     * @param ip The target ip address
     *
     * @return true if alive, or false if not
     */
    public boolean getPingStatus(String ip) {
        // Two echo requests with a 3-byte payload and a 3-second wait. Windows takes the wait in
        // milliseconds, so 3 becomes "-w 3000".
        int count = 2;
        int datasize = 3;
        int timeout = 3;
        boolean status = false;
        String compareStr = null;
        String command = null;

        // The address is concatenated into a command line, so it is checked before any command is
        // built.
        if (!isHostAddress(ip)) {
            LogUtil.warning(new StringBuffer().append("PingChecker : invalid address : ")
                                              .append(ip)
                                              .toString());
            return status;
        }

        // Matched by prefix of the platform name. Any platform other than windows or linux gets
        // the third form, "ping <ip> 3", with the timeout as a positional argument.
        if (m_os.startsWith("windows")) { // WINDOWS
            command = new StringBuffer().append("ping -n ").append(
                    count).append(" -l ").append(datasize).append(" -w ").append(
                    timeout * 1000).append(" ").append(ip).toString();
            // The match is case-sensitive: Windows replies carry "TTL", Linux replies "ttl", and
            // the third form prints "alive".
            compareStr = "TTL";
        } else if (m_os.startsWith("linux")) { // LINUX
            command = new StringBuffer().append("ping -c ").append(
                    count).append(" -s ").append(datasize).append(" -W ").append(
                    timeout).append(" ").append(ip).toString();
            compareStr = "ttl";
        } else { // UNIX
            command = new StringBuffer().append("ping ").append(
                    ip).append(" ").append(timeout).toString();
            compareStr = "alive";
        }

        if (LogUtil.isAllowInfo())
            LogUtil.info(new StringBuffer().append("PingChecker start... command : ")
                                           .append(command)
                                           .toString());

        try {
            Vector lines = Platform.exec(command);
            String line = null;

            for (int i = 0; i < lines.size(); i++) {
                line = (String) lines.get(i);

                // The first output line containing the marker ends the scan. An exception from
                // exec leaves status false, which reads as down.
                if (line.indexOf(compareStr) != -1) {
                    status = true;
                    break;
                }
            }
        } catch (Exception e) {
            LogUtil.warning(e);
        }

        if (LogUtil.isAllowInfo())
            LogUtil.info(new StringBuffer().append("PingChecker : ")
                                           .append(status)
                                           .append(" Target : ")
                                           .append(ip)
                                           .toString());
        return status;
    }

    /**
     * Check that the value is a single IP address or host name token
     *
     * @param ip The address to check
     *
     * @return true if the value consists only of address characters
     */
    private static boolean isHostAddress(String ip) {
        // A leading '-' is refused so the value cannot be taken as a ping option. The allowed
        // characters cover dotted IPv4, IPv6 with ':' and a '%' zone, and host names.
        if ((ip == null) || (ip.length() == 0) || (ip.charAt(0) == '-'))
            return false;

        for (int i = 0; i < ip.length(); i++) {
            char c = ip.charAt(i);

            if (!(((c >= 'a') && (c <= 'z')) || ((c >= 'A') && (c <= 'Z')) ||
                    ((c >= '0') && (c <= '9')) || (c == '.') || (c == ':') ||
                    (c == '-') || (c == '_') || (c == '%')))
                return false;
        }
        return true;
    }

    /**
     * Run ping command for the target's ip address and store the result in the target
     *
     * @param target Target of the the resource checking operation
     *
     * @return true if alive, or false if not
     *
     * @see ProtocolChecker#isAlive(Target target)
     */
    public boolean isAlive(Target target) {
        boolean result = getPingStatus(target.getIpAddr());

        if (result) {
            // Stored under "ICMP", which is the key IcmpTarget.processResult reads back.
            target.resultMap.put("ICMP", ProtocolChecker.ALIVE);
        } else {
            target.resultMap.put("ICMP", ProtocolChecker.DOWN);
        }
        return result;
    }

    public String getProtocolType() {
        return "ICMP";
    }
}
