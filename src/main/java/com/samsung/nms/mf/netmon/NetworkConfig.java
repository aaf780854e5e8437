/*
 * Holds the network monitor's settings and its table of monitored network elements, and hands out
 * protocol checkers. init reads the polling interval from a system property or a database
 * threshold and creates an empty target table. buildTargetList then fills that table from
 * NeListDb, turning each element record into a Target that carries one ProtocolTarget per
 * management protocol plus ICMP. getChecker and getProtocolChecker cache checkers in checkerMap,
 * so targets of the same type and protocol reuse one SmartChecker. Every table key passes through
 * StringUtil.getMovableDN before use.
 */
package com.samsung.nms.mf.netmon;

import com.samsung.nms.message.manage.GmVLanAllConf;
import com.samsung.nms.util.HostInfo;
import com.samsung.nms.util.LogUtil;
import com.samsung.nms.util.StringUtil;

import java.util.Enumeration;
import java.util.HashMap;
import java.util.Hashtable;
import java.util.Vector;

public class NetworkConfig {

    /**
     * Cache holding two kinds of key: a bare protocol name maps to a single-protocol checker, and
     * a type-plus-protocol string maps to a SmartChecker.
     */
    HashMap checkerMap = null;

    /**
     * Singleton that clear() drops, so the next getInstance builds a fresh config with empty
     * caches.
     */
    private static NetworkConfig netConfig = null;

    /**
     * Milliseconds between full polling rounds; setPollTime takes seconds and converts them.
     */
    private int pollTime = 60 * 1000;
    /**
     * Milliseconds to pause between checking two targets.
     */
    private int delayTime = 200;

    /**
     * Null until init runs, so init must come before any target lookup, listing or removal.
     */
    private Hashtable targetList = null;

    /**
     * While false, setTarget(String) builds targets without storing them; buildTargetList sets it
     * to true.
     */
    private boolean isBuildNeModel = true;

    private NetworkConfig() {

        checkerMap = new HashMap();
    }

    public static NetworkConfig getInstance() {
        if (netConfig == null)
            netConfig = new NetworkConfig();
        return netConfig;
    }

    public static void clear() {
        netConfig = null;
    }

    public void init() {
        try {
            String hostname = HostInfo.getHostName();
            // A poll_interval property overrides the database value and is also written back as
            // the default threshold.
            String timeval = System.getProperty("poll_interval");
            int timer = 0;
            Threshold threshold = new Threshold(5);
            if (timeval != null) {
                timer = Integer.parseInt(timeval);
                threshold.def_thrd.setPollingInterval(timer);
                threshold.updateThreshold(threshold.def_thrd);
            } else {
                threshold.getDBThreshold(hostname, 5);
                timer = threshold.getPollingInterval();
            }
            setPollTime(timer);

            // Targets from any earlier config are discarded here, and buildTargetList must run to
            // fill the table again.
            targetList = new Hashtable();
            isBuildNeModel = false;
        } catch (Exception ex) {
            LogUtil.warning(ex);
        }
    }

    public String reloadTarget(int l1, int l2, int l3) {
        // Locks on the monitor singleton, which serializes reloads with any other code holding
        // that same lock.
        synchronized (NetworkMonitor.getInstance()) {

            GmVLanAllConf vLan = new GmVLanAllConf();

            vLan.setLevel1Id(l1);
            vLan.setLevel2Id(l2);
            vLan.setLevel3Id(l3);

            Vector neInfo = NeListDb.getNEInform(vLan);

            LogUtil.severe("NetworkConfig: reload Target : " + l1 + "." + l2 + "." + l3);

            // Only the first matching record is stored; an empty lookup leaves the table unchanged
            // and still returns OK.
            if (neInfo != null && !neInfo.isEmpty())
                setTarget((GmVLanAllConf) neInfo.get(0));
        }

        return "OK";
    }

    public void setPollTime(int timer) {
        // Input is in seconds with a floor of 5; for example, 3 becomes 5 and is stored as 5000
        // ms.
        if(timer <5)
        {
            timer = 5;
        }
        LogUtil.severe("NetworkConfig:set polling Time : " + timer + "sec");
        pollTime = timer * 1000;
    }

    public int getPollTime() {
        return pollTime;
    }

    public void setDelayTime(int timer) {
        // Input is in milliseconds with a floor of 100, so 40 is stored as 100.
        if(timer <100)
        {
            timer = 100;
        }
        LogUtil.severe("NetworkConfig:set delay Time : " + timer + "msec");
        delayTime = timer;
    }

    public int getDelayTime() {
        return delayTime;
    }

    public ProtocolChecker getProtocolChecker(String protocolType) {
        // Creates each protocol's checker on its first request and reuses it afterwards; an
        // unknown name returns null and nothing is cached.
        ProtocolChecker checker = (ProtocolChecker) checkerMap.get(protocolType);

        if (checker != null)
            return checker;

        if (protocolType.equals(ProtocolChecker.SNMP))
            checker = new SnmpChecker();
        else if (protocolType.equals(ProtocolChecker.TL1))
            checker = new TL1Checker();
            else if (protocolType.equals(ProtocolChecker.ICMP))
            checker = new IcmpChecker();
        else if (protocolType.equals(ProtocolChecker.PROP))
            checker = new PropChecker();
        else
            return null;

        checkerMap.put(protocolType, checker);
        return checker;
    }

    public ProtocolChecker getChecker(Target target) {
        // The key joins NE type and protocol type with no separator, so all targets sharing both
        // values share one SmartChecker, whose member checkers come from the first such target
        // seen.
        String checkerKey = target.m_neInfo.getNeType() + target.m_neInfo.getProtocolType();
        ProtocolChecker checker = (ProtocolChecker) checkerMap.get(checkerKey);
        if (checker != null)
            return checker;

        String[] protocols = target.getProtocolTypeList();
        // ICMP is the base check; each listed management protocol with a known checker is added in
        // list order, and that order decides which one SmartChecker probes first.
        SmartChecker smartChecker = new SmartChecker(getProtocolChecker(ProtocolChecker.ICMP));
        if (protocols != null) {
            for (int i = 0; i < protocols.length; i++) {
                LogUtil.info("****** getChecker : mgmt protocols : " + protocols[i]);
                checker = getProtocolChecker(protocols[i]);
                if (checker != null)
                    smartChecker.addMgmtChecker(checker);
            }
        }

        checkerMap.put(checkerKey, smartChecker);

        return smartChecker;
    }

    public void buildTargetList() {
        // Set before loading so that these setTarget calls, and later getTarget misses, store
        // their targets in the table.
        isBuildNeModel = true;

        Vector neList = NeListDb.getNEList();
        for (int i = 0; i < neList.size(); i++) {
            setTarget((GmVLanAllConf) neList.get(i));
        }
    }

    public Target createTarget(String neDn) {
        // Looks the element up by DN and uses the first returned record; a null lookup gives null.
        Vector neInfo = NeListDb.getNEInform(neDn);
        if (neInfo != null)
            return createTarget((GmVLanAllConf) neInfo.get(0));
        return null;
    }

    public Target createTarget(GmVLanAllConf vLan) {
        ProtocolTarget protocolTarget = null;

        Target target = new Target(vLan);
        String[] protocols = target.getProtocolTypeList();
        // With no protocol list the target gets no ProtocolTarget at all, not even ICMP.
        if (protocols == null)
            return target;

        int level1Id = vLan.getLevel1Id();
        int level2Id = vLan.getLevel2Id();
        int level3Id = vLan.getLevel3Id();

        for (int i = 0; i < protocols.length; i++) {
            protocolTarget = null;

            if (protocols[i].equals(ProtocolChecker.SNMP)) {
                protocolTarget = new SnmpTarget(level1Id, level2Id, level3Id);
            } else if (protocols[i].equals(ProtocolChecker.TL1)) {
                protocolTarget = new TL1Target(target, level1Id, level2Id, level3Id);
            } else if (protocols[i].equals(ProtocolChecker.PROP)) {
                protocolTarget = new PropTarget(level1Id, level2Id, level3Id);
            } else
            {
               target.addSupportProtocol(ProtocolChecker.PROP);
            }

            if (protocolTarget != null) {
                target.addProtocolConfig(protocolTarget);
            }
        }

        // Every target that has a protocol list ends with an ICMP config, placed after the
        // management ones.
        protocolTarget = new IcmpTarget(level1Id, level2Id, level3Id, vLan.getPingState());
        target.addProtocolConfig(protocolTarget);

        return target;
    }

    public Target setTarget(String dn) {
        // Stores the new target only after buildTargetList has run; before that, each call builds
        // a target that is not kept.
        Target target = createTarget(dn);

        if (target != null && isBuildNeModel)
            setTarget(dn, target);

        return target;
    }

    public Target setTarget(GmVLanAllConf vLan) {
        // The key is the three level IDs joined with dots, such as 1.2.3, and setTarget(String,
        // Target) normalizes it later; the target is stored regardless of isBuildNeModel.
        String targetDn = vLan.getLevel1Id() + "." + vLan.getLevel2Id() + "." + vLan.getLevel3Id();
        Target target = createTarget(vLan);

        if (target != null)
            setTarget(targetDn, target);

        return target;
    }

    public Target removeTarget(String neDn) {
        neDn = StringUtil.getMovableDN(neDn);

        Target target = (Target) targetList.remove(neDn);
        return target;
    }

    public Target getTarget(String neDn) {
        String movableDn = StringUtil.getMovableDN(neDn);
        Target target = (Target) targetList.get(movableDn);
        // A miss builds the target from the database, so until buildTargetList enables storing,
        // each lookup of an unknown DN queries NeListDb again.
        if (target == null) {
            target = setTarget(neDn);
        }

        return target;
    }

    public Enumeration getTargetList() {
        return targetList.elements();
    }

    public Enumeration getTargetDnList() {
        return targetList.keys();
    }

    public void setTarget(String neDn, Target target) {
        neDn = StringUtil.getMovableDN(neDn);
        // A null target is ignored rather than stored.
        if (target != null) {
            targetList.put(neDn, target);
        }
    }
}
