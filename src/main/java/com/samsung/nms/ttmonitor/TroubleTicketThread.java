/*
 * Runs one background thread that turns alarm events polled from a server into email and SMS
 * notifications. Notification rules are read from two database configurations into static
 * hashtables keyed by alarm code plus node level ids, once when the thread starts and again
 * whenever changeConfigModel is called. The run loop sends a pollingEventInfo request over RMI,
 * sleeping pollingInterval milliseconds between polls and passing back the client tag the server
 * last assigned, and hands each reply body to checkTTKey. checkTTKey skips rows already seen,
 * tries up to four keys per new event from most specific to a wildcard, and for each key with a
 * rule sends HTML mails (recording every attempt in the database) and one send_sms request.
 * getInstance and start(int) come first; clear interrupts the thread so it ends at its next sleep.
 */
package com.samsung.nms.ttmonitor;

import com.samsung.nms.db.common.DbCommon;
import com.samsung.nms.db.common.SQLResult;
import com.samsung.nms.db.fm.DbFmTT;
import com.samsung.nms.message.manage.AmMsg;
import com.samsung.nms.protocol.rmi.RmiHelper;
import com.samsung.nms.util.CTime;
import com.samsung.nms.util.LogUtil;
import com.samsung.nms.util.MyI18N;

import java.text.MessageFormat;
import java.util.AbstractList;
import java.util.Hashtable;
import java.util.Map;
import java.util.Vector;

import org.apache.commons.mail.HtmlEmail;

/**
 * The constructor is private and instances come from getInstance; as a Thread it can be started
 * only once, so a new instance is needed after clear.
 */
public class TroubleTicketThread extends Thread {
    /**
     * Sleep time in milliseconds between polls, set by start(int) just before the thread starts.
     */
    private int pollingInterval = 0;
    private static TroubleTicketThread instance = null;
    /**
     * CTAG sent with every poll; starts at -1 and is replaced by any different CTAG the server
     * returns, so later polls carry the server's tag.
     */
    protected Integer clientId = new Integer(-1);
    /**
     * Highest SEQ_NO handled so far; only rows above it with DISPLAY_TYPE -1 are processed and
     * advance it. Starts at 0 for each new instance.
     */
    private long lastSeqNo = 0;
    private String nmsHome = System.getProperty("nms.home");
    /**
     * File that RmiHelper.findURL reads to locate the server, built from the nms.home system
     * property.
     */
    private String filename = new StringBuffer().append(nmsHome).append("/data/xml/URL.xml").toString();
    /**
     * Maps a node id to a parent string, filled by alarms 1001, 1002 and 1004 from RESERVE_STR.
     * Static, so it survives clear and is shared by later instances.
     */
    private static Hashtable nodeParentInfo = new Hashtable();
    /**
     * Email rules keyed as ALARM_CODE:Level3=<id> when a rule names a level 3 id other than -1 or
     * -3, otherwise as ALARM_CODE:<L1>.<L2>.<L3>; for alarm 1001 with levels 3, 5, -1 the key is
     * 1001:3.5.-1.
     */
    private static Hashtable emailConfigInfos = new Hashtable();
    /**
     * SMS rules, keyed exactly like the email rules so checkTTConfig can look up both tables with
     * one key.
     */
    private static Hashtable smsConfigInfos = new Hashtable();
    
    /*
     * column names of SMS DB table
     */
    private static String[] smsDataColName = {"LEVEL1_ID","LEVEL2_ID","LEVEL3_ID","ALARM_CODE","PHONE_NUMBER","SUBJECT","ADDITIONAL_TEXT"};
    /*
     * column names of EMAIL DB table
     */
    private static String[] emailDataColName = {"LEVEL1_ID","LEVEL2_ID","LEVEL3_ID","ALARM_CODE","EMAIL_ADDRESS","SEND_TYPE","SUBJECT","ADDITIONAL_TEXT"};
    /*
     * column names of Alarm Table
     */
    // DO NOT change order of column name.
    private static String[] evDataColName = {"LEVEL1_ID", "LEVEL2_ID", "LEVEL3_ID", "LEVEL4_ID", "LEVEL5_ID", "LEVEL6_ID", "LEVEL7_ID", "LEVEL8_ID", "LEVEL9_ID", "LEVEL10_ID", "ALARM_ID", "SEVERITY", "ALARM_GROUP", "LOCATION_ALIAS", "LLOC", "PROBCAUSE_STR", "ALARM_TIME", "DISPLAY_TYPE", "RESERVE_STR"};

    private TroubleTicketThread() {
    }

    /**
     * Lazily creates the singleton and gives it the calling thread's name.
     */
    public static TroubleTicketThread getInstance() {
        if (instance == null) {
            instance = new TroubleTicketThread();
            instance.setName(Thread.currentThread().getName());
        }
        return instance;
    }

    /**
     * Stores the interval before Thread.start so run already sees it.
     */
    public void start(int interval) {
        pollingInterval = interval;
        super.start();
    }
    
    /**
     * Interrupting ends run at its next sleep, because a pending interrupt makes sleep throw at
     * once; dropping the reference lets getInstance build a fresh thread. The static rule and
     * parent tables are left as they are.
     */
    public void clear() {
        instance.interrupt();
        instance = null;
    }

    /**
     * Builds a new email rule table from the configuration sorted by ALARM_CODE; the local table
     * shadows the static field and is installed only on the last line, so the shared table is
     * replaced whole rather than filled in place.
     */
    private void readEmailConfigInfos() {
        Hashtable emailConfigInfos = new Hashtable();
        LogUtil.severe("TroubleTicketThread - readEmailConfigInfos : read every config information");
        Vector sortVector = new Vector();
        sortVector.add("ALARM_CODE");
        SQLResult ttSqlResult = DbFmTT.getTroubleTicketConf(-1, -2, -2, sortVector, 101);
        LogUtil.severe(new StringBuffer().append("TroubleTicketThread - readEmailConfigInfos :  read db result is ").append(ttSqlResult.result).append(")").toString());
        // On a failed read or an empty result an empty table is installed, which stops run from
        // calling checkTTKey unless SMS rules exist.
        if (ttSqlResult.result==DbCommon.DB_SUCC && ttSqlResult.FRV_hash.size() > 0) {
            // Indexes follow emailDataColName: 0 to 2 are the level ids, 3 the alarm code, 4 the
            // address, 5 the send type, 6 the subject and 7 the additional text.
            Vector[] emailDataVector = new Vector[emailDataColName.length];
            for (int i=0;i<emailDataColName.length;i++) {
                emailDataVector[i] = (Vector)ttSqlResult.FRV_hash.get(emailDataColName[i]);
            }
            String keyString = "";
            for (int i=0;i<emailDataVector[0].size();i++) {
                // Rows whose address is N/A carry no recipient and are skipped.
                if (!emailDataVector[4].get(i).toString().equals("N/A")) {
                    // make key string
                    if (!emailDataVector[2].get(i).toString().equals("-1") && !emailDataVector[2].get(i).toString().equals("-3")) {
                        // A concrete level 3 id gives a node-specific key such as 1001:Level3=7;
                        // -1 and -3 fall to the dotted form such as 1001:3.5.-1 or 1001:-3.-3.-3,
                        // matching the broader keys checkTTKey builds.
                        keyString = new StringBuffer().append(emailDataVector[3].get(i)).append(":Level3=").append(emailDataVector[2].get(i)).toString();
                    } else {
                        keyString = new StringBuffer().append(emailDataVector[3].get(i)).append(":").append(emailDataVector[0].get(i)).append(".").append(emailDataVector[1].get(i)).append(".").append(emailDataVector[2].get(i)).toString();
                    }
                        // Rows sharing a key are appended to the same four vectors together, so
                        // index i across them describes one recipient row.
                        if (emailConfigInfos.containsKey(keyString)) {
                            EmailConfigInfo emailConfigInfo = (EmailConfigInfo)emailConfigInfos.get(keyString);
                            emailConfigInfo.getEmailVector().add(emailDataVector[4].get(i));
                            emailConfigInfo.getSendTypeVector().add(emailDataVector[5].get(i));
                            emailConfigInfo.getSubjectVector().add(emailDataVector[6].get(i));
                            emailConfigInfo.getAdditionalInfoVector().add(emailDataVector[7].get(i));
                        } else {
                            EmailConfigInfo emailConfigInfo = new EmailConfigInfo(emailDataVector[4].get(i).toString(), emailDataVector[5].get(i).toString(), emailDataVector[6].get(i).toString(), emailDataVector[7].get(i).toString());
                            emailConfigInfos.put(keyString, emailConfigInfo);
                        }//END - if emailConfigInfos has emailConfigInfo (key?)
                }//END - if email is "N/A"
            }//END - for all email data vector size
            LogUtil.severe("TroubleTicketThread - readEmailConfigInfos : the result hash table is......");
            LogUtil.severe(emailConfigInfos.toString());
        } else {//ttSqlResult is fail or ttSqlResult is success but there is no data.
            //ttSqlResult is fail, there might be exception messages in LogUtil.severe.
            emailConfigInfos = new Hashtable();
        }
        TroubleTicketThread.emailConfigInfos = emailConfigInfos;
    }

    /**
     * Holds every email recipient for one key as parallel vectors that doEmailService walks by
     * index, so each add has to touch all four.
     */
    class EmailConfigInfo {
        Vector emailV = new Vector();
        Vector sendTypeV = new Vector();
        Vector subjectV = new Vector();
        Vector additionalInfoV = new Vector();
        
        /**
         * Starts with the first row for a key; later rows are appended through the getters.
         */
        public EmailConfigInfo( String emailS, String sendTypeS, String subjectS, String additionalInfoS) {  
            emailV.add( emailS );
            sendTypeV.add(sendTypeS);
            subjectV.add(subjectS);
            additionalInfoV.add(additionalInfoS);
        }//END - Construtor  

        public Vector getEmailVector() {
            return emailV;
        }

        public Vector getSendTypeVector() {
            return sendTypeV;
        }
        
        public Vector getSubjectVector() {
            return subjectV;
        }
        
        public Vector getAdditionalInfoVector() {
            return additionalInfoV;
        }        
    }//END - EmailConfigInfo

    /**
     * Same steps as readEmailConfigInfos on the SMS configuration, with the phone number in column
     * 4, subject in 5 and additional text in 6, and no send type.
     */
    private void readSMSConfigInfos() {
         Hashtable smsConfigInfos = new Hashtable();
         LogUtil.severe("TroubleTicketThread - readSMSConfigInfos : read every config information");
         Vector sortVector = new Vector();
         sortVector.add("ALARM_CODE");
         SQLResult ttSqlResult = DbFmTT.getSMSTroubleTicketConf(-1, -2, -2, sortVector, 101);
         LogUtil.severe(new StringBuffer().append("TroubleTicketThread - readSMSConfigInfos :  read db result is ").append(ttSqlResult.result).append(")").toString());
         if (ttSqlResult.result==DbCommon.DB_SUCC && ttSqlResult.FRV_hash.size() > 0) {
            Vector[] smsDataVector = new Vector[smsDataColName.length];
            for (int i=0;i<smsDataColName.length;i++) {
                smsDataVector[i] = (Vector)ttSqlResult.FRV_hash.get(smsDataColName[i]);
            }
            String keyString = "";
            for (int i=0;i<smsDataVector[0].size();i++) {
                // Rows without a phone number (N/A) are skipped.
                if (!smsDataVector[4].get(i).toString().equals("N/A")) {
                    // make key string
                    if (!smsDataVector[2].get(i).toString().equals("-1") && !smsDataVector[2].get(i).toString().equals("-3")) {
                        keyString = new StringBuffer().append(smsDataVector[3].get(i)).append(":Level3=").append(smsDataVector[2].get(i)).toString();
                    } else {
                        keyString = new StringBuffer().append(smsDataVector[3].get(i)).append(":").append(smsDataVector[0].get(i)).append(".").append(smsDataVector[1].get(i)).append(".").append(smsDataVector[2].get(i)).toString();
                    }
                        // Duplicate keys append to the three parallel vectors so index i stays
                        // aligned.
                        if (smsConfigInfos.containsKey(keyString)) {
                            SMSConfigInfo smsConfigInfo = (SMSConfigInfo)smsConfigInfos.get(keyString);
                            smsConfigInfo.getCellNumVector().add(smsDataVector[4].get(i));
                            smsConfigInfo.getSubjectVector().add(smsDataVector[5].get(i));
                            smsConfigInfo.getAdditionalInfoVector().add(smsDataVector[6].get(i));
                        } else {
                            SMSConfigInfo smsConfigInfo = new SMSConfigInfo(smsDataVector[4].get(i).toString(), smsDataVector[5].get(i).toString(), smsDataVector[6].get(i).toString());
                            smsConfigInfos.put(keyString, smsConfigInfo);
                        }//END - if smsConfigInfos has smsConfigInfo (key?)
                }//END - if cell number is "N/A"
            }//END - for all sms data vector size
            LogUtil.severe("TroubleTicketThread - readSMSConfigInfos : the result hash table is......");
            LogUtil.severe(smsConfigInfos.toString());
         } else {//ttSqlResult is fail or ttSqlResult is success but there is no data.
             //ttSqlResult is fail, there might be exception messages in LogUtil.severe.
            smsConfigInfos = new Hashtable();
         }
         TroubleTicketThread.smsConfigInfos = smsConfigInfos;
    }

    /**
     * Phone numbers, subjects and additional texts for one key as parallel vectors; doSMSService
     * sends all three vectors whole in one request.
     */
    class SMSConfigInfo {
        Vector cellNumV = new Vector();
        Vector subjectV = new Vector();
        Vector additionalInfoV = new Vector();

        public SMSConfigInfo(String celNumS, String subjectS, String additionalInfoS) {
            cellNumV.add(celNumS);
            subjectV.add(subjectS);
            additionalInfoV.add(additionalInfoS);
        }

        public Vector getCellNumVector() {
            return cellNumV;
        }

        public Vector getSubjectVector() {
            return subjectV;
        }

        public Vector getAdditionalInfoVector() {
            return additionalInfoV;
        }
    }//END - SMSConfigInfo

    /**
     * Reloads both rule tables; run calls it once at start, and a later call swaps in fresh tables
     * used by the next polls.
     */
    public void changeConfigModel() {
        readEmailConfigInfos();
        readSMSConfigInfos();
    }

    /**
     * Loads the rules, resolves the server URL once, then polls forever. A URL lookup failure ends
     * the thread before any poll; errors inside a poll are printed and the loop goes on; only an
     * interrupt during sleep stops it.
     */
    public void run() {
        LogUtil.severe("Trouble Ticket Thread starts to run~!!!!");
        changeConfigModel();
        // The request table is reused across polls; only CTAG changes each round.
        Hashtable message = new Hashtable();
        message.put("NE.TYPE", "server");
        message.put("NE.VERSION", "v1");
        message.put("MSG.NAME", "pollingEventInfo");
        message.put("DAEMON_ID", "2");
        String url = null;
        AbstractList messages;
        Map recvMessage;
        try {
            url = RmiHelper.findURL(filename, "us");
        } catch (Exception e) {
            e.printStackTrace();
            return;
        }
        while (true) {
            // pollingEventInfo
            try {
                message.put("CTAG", clientId);
                messages = RmiHelper.send(url, message);
                // Null replies are skipped, and a reply without CTAG is ignored entirely, body
                // included.
                for (int i = 0; i < messages.size(); i++) {
                    recvMessage = (Map) messages.get(i);
                    if (recvMessage != null) {
                        Integer id = (Integer) recvMessage.get("CTAG");
                        if (id != null) {
                            if (id.intValue() != clientId.intValue()) {
                                clientId = id;
                            }

                            // update
                            Map bodyTable = (Map) recvMessage.get("BODY");
                            // Only bodies carrying SEQ_NO are event batches; while both rule
                            // tables are empty, rows are not examined and lastSeqNo does not move.
                            if (bodyTable != null && bodyTable.get("SEQ_NO") != null) {
                                if (emailConfigInfos.size() > 0 || smsConfigInfos.size() > 0) {
                                    checkTTKey ( bodyTable );
                                }
                            }
                        }                            
                    }                            
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            try {
                // Sleep follows the poll, so the first poll happens immediately.
                sleep(pollingInterval);
            } catch (InterruptedException ie) {
                ie.printStackTrace();
                LogUtil.info("TroubleTicketThread EXIT...........");
                return;
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }//END - run
    
    /**
     * Walks the event rows of one reply body, which needs a vector for SEQ_NO and for every
     * evDataColName column, all of equal length. Each new row with DISPLAY_TYPE -1 advances
     * lastSeqNo, records node parent changes, and is matched against rules from the most specific
     * key to the least.
     */
    private void checkTTKey(Map bodyTable) {
        Vector seqNoVector = (Vector) bodyTable.get("SEQ_NO");
        // Indexes follow evDataColName: 0 to 9 are LEVEL1_ID to LEVEL10_ID, 10 ALARM_ID, 11
        // SEVERITY, 12 ALARM_GROUP, 13 LOCATION_ALIAS, 14 LLOC, 15 PROBCAUSE_STR, 16 ALARM_TIME,
        // 17 DISPLAY_TYPE, 18 RESERVE_STR.
        Vector[] evDataVector = new Vector[evDataColName.length];
        for (int i=0;i<evDataColName.length;i++) {
            evDataVector[i] = (Vector)bodyTable.get(evDataColName[i]);
        }
        LogUtil.severe(new StringBuffer().append("[TroubleTicketThread] BEFORE : ").append(evDataVector[0].size()).toString());
        String keyString = "";
        String[] reserveStr = new String[4];
        String alarmCode = "";
        for (int i = 0; i < evDataVector[0].size(); i++) {
            LogUtil.severe(new StringBuffer().append("New SEQ_NO : ").append(seqNoVector.get(i)).toString());
            // Rows not above lastSeqNo were handled in an earlier poll and are only logged; a
            // non-numeric SEQ_NO throws to run's catch and the rest of that reply is dropped.
            if (Long.parseLong(seqNoVector.get(i).toString()) > lastSeqNo) {
                if (evDataVector[17].get(i).toString().equals("-1")) {
                    // lastSeqNo moves before any sending, so a row whose notification fails is not
                    // retried.
                    lastSeqNo = Long.parseLong(seqNoVector.get(i).toString());
                    Vector currentData = new Vector();
                    // Copies columns 0 to 16 only, leaving out DISPLAY_TYPE and RESERVE_STR;
                    // doEmailService reads these positions by number.
                    for (int j=0;j<evDataColName.length-2;j++) {
                        currentData.add( evDataVector[j].get(i).toString() );
                    }
                    for ( int j=0;j<reserveStr.length;j++ ) {
                        reserveStr[j] = "";
                    }
                    alarmCode = evDataVector[10].get(i).toString();
                    // node moved / deleted / replaced: remember the node's new parent from RESERVE_STR
                    if (alarmCode.equals(String.valueOf(1001)) || alarmCode.equals(String.valueOf(1002)) || alarmCode.equals(String.valueOf(1004))) {
                        // RESERVE_STR is split on commas: the text after the last dot of the first
                        // field becomes the node key and the second field minus its first three
                        // characters becomes the parent, stored before the keys below are built so
                        // the same event can already use it.
                        reserveStr = ((String)evDataVector[18].get(i)).split(",");
                        int lastIndex = reserveStr[0].lastIndexOf(".");
                        LogUtil.severe(new StringBuffer().append("[TT Monitor] node changed : nodeParentInfo.key = ").append(reserveStr[0].substring(lastIndex+1)).toString());
                        LogUtil.severe(new StringBuffer().append("[TT Monitor] node changed : nodeParentInfo.value = ").append(reserveStr[1].substring(3)).toString());
                        nodeParentInfo.put(reserveStr[0].substring(lastIndex+1), reserveStr[1].substring(3));
                    }
                    // With a real level 3 id the node-specific key is tried first, then a recorded
                    // parent for that id replaces LEVEL1.LEVEL2 in the dotted key.
                    if ( !evDataVector[2].get(i).toString().equals("-1") ) {
                        keyString = new StringBuffer().append(evDataVector[10].get(i).toString()).append(":Level3=").append(evDataVector[2].get(i)).toString();
                        checkTTConfig(keyString, currentData);
                        if (nodeParentInfo.get(evDataVector[2].get(i).toString()) != null) {
                            // nodeParentInfo is looked up by the level 3 id.
                            keyString = new StringBuffer().append(evDataVector[10].get(i).toString()).append(":").append(nodeParentInfo.get(evDataVector[2].get(i).toString())).append(".-1").toString();
                        } else {
                            keyString = new StringBuffer().append(evDataVector[10].get(i).toString()).append(":").append(evDataVector[0].get(i).toString()).append(".").append(evDataVector[1].get(i).toString()).append(".-1").toString();
                        }
                    } else {                        
                        keyString = new StringBuffer().append(evDataVector[10].get(i).toString()).append(":").append(evDataVector[0].get(i).toString()).append(".").append(evDataVector[1].get(i).toString()).append(".-1").toString();
                    }
                    // With no recorded parent, alarm 1001 and levels 3, 5, 7, the keys tried are
                    // 1001:Level3=7, 1001:3.5.-1, 1001:3.-1.-1 and 1001:-3.-3.-3; each one that
                    // has a rule sends its own notifications.
                    checkTTConfig(keyString, currentData);
                    String[] splitedKeyString = keyString.split("\\.");
                    // For a key built from LEVEL1 and LEVEL2, the second-to-last dot field is the
                    // level 2 id; when it is not -1 the level 2 wildcard key is also tried, so
                    // 1001:3.5.-1 becomes 1001:3.-1.-1 because the first field keeps the alarm
                    // code.
                    if (!splitedKeyString[splitedKeyString.length-2].equals("-1")) {
                        keyString = new StringBuffer().append(splitedKeyString[0]).append(".-1.-1").toString();
                        checkTTConfig(keyString, currentData);
                    }
                    // The global -3.-3.-3 rule is tried unless the last key already had -1 for all
                    // three levels, as in 1001:-1.-1.-1.
                    if (keyString.indexOf("-1.-1.-1") < 0) {
                        checkTTConfig(new StringBuffer().append(evDataVector[10].get(i).toString()).append(":").append("-3.-3.-3").toString(), currentData);
                    }
                }//END - if DISPLAY_TYPE is -1
            } else {//END - if this seq no. is larger than lastSeqNo
                LogUtil.info( new StringBuffer().append("This SEQ_NO is not larger than lastSeqNo! (" ).append( lastSeqNo ).append( ")").toString() );
            }
        }//END - every row
        LogUtil.severe(new StringBuffer().append("[TroubleTicketThread] AFTER : ").append(evDataVector[0].size()).append(" \t, and last seq_no is ").append(lastSeqNo).toString());
    }
    
    /**
     * Looks the same key up in both tables; a key may match email, SMS, both or neither.
     */
    private void checkTTConfig(String keyString, Vector currentData) {
        LogUtil.severe( new StringBuffer().append("TroubleTicketThread - checkTTConfig : KEY is ").append( keyString).toString());
        if (emailConfigInfos.get(keyString) != null) {
            doEmailService(currentData, (EmailConfigInfo)emailConfigInfos.get(keyString));
        }
        if (smsConfigInfos.get(keyString) != null) {
            doSMSService(currentData, (SMSConfigInfo)smsConfigInfos.get(keyString));
        }
    }
    
    /**
     * Sends one email per recipient index and writes each attempt, 1 for sent or 0 for failed,
     * through DbFmTT.setTTResult with the event's ten level ids, alarm id, severity and the rule
     * row. The parseInt calls need numeric level ids, severity and send type; otherwise the
     * exception reaches run's catch.
     */
    private void doEmailService(Vector currentData, EmailConfigInfo emailConfig) {
        String location = "";
        String mailMessage = "";
        int sentResult = 0;
        for (int i = 0; i < emailConfig.getEmailVector().size(); i++) {
            // Location is LOCATION_ALIAS alone when LLOC is N/A, otherwise both joined, for
            // example A - B.
            location = "N/A".equals(currentData.get(14).toString())? currentData.get(13).toString():new StringBuffer().append(currentData.get(13).toString()).append(" - ").append(currentData.get(14).toString()).toString();
            mailMessage = makeMSG(currentData.get(10).toString(), currentData.get(11).toString(), currentData.get(12).toString(), location, currentData.get(15).toString(), currentData.get(16).toString(), emailConfig.getAdditionalInfoVector().get(i).toString());
            sentResult = sendEmail(emailConfig.getEmailVector().get(i).toString(), emailConfig.getSendTypeVector().get(i).toString(), emailConfig.getSubjectVector().get(i).toString(), mailMessage);
            DbFmTT.setTTResult(Integer.parseInt(currentData.get(0).toString()), Integer.parseInt(currentData.get(1).toString()), Integer.parseInt(currentData.get(2).toString()), Integer.parseInt(currentData.get(3).toString()), Integer.parseInt(currentData.get(4).toString()), Integer.parseInt(currentData.get(5).toString()), Integer.parseInt(currentData.get(6).toString()), Integer.parseInt(currentData.get(7).toString()), Integer.parseInt(currentData.get(8).toString()), Integer.parseInt(currentData.get(9).toString()), currentData.get(10).toString(), Integer.parseInt(currentData.get(11).toString()), emailConfig.getEmailVector().get(i).toString(), Integer.parseInt(emailConfig.getSendTypeVector().get(i).toString()), emailConfig.getSubjectVector().get(i).toString(), emailConfig.getAdditionalInfoVector().get(i).toString(), CTime.getCurrentDBTime(), sentResult);
        }
    }//END - doEmailService

    /**
     * Severity and group numbers are turned into text by AmMsg, then the seven arguments fill
     * placeholders {0} to {6} of the fm.tt.email.htmltag.table resource in the order listed, with
     * the style resource put in front. Non-numeric severity or group throws NumberFormatException.
     */
    public String makeMSG(String code, String severity, String group, String location, String probCause, String alarmTime, String additionalText) {
        int severityInt = Integer.parseInt(severity);
        int groupInt = Integer.parseInt(group);
        String[] args = {
            code,
            AmMsg.getAlmSeverity(severityInt),
            AmMsg.getAlmGroup(groupInt),
            location,
            probCause,
            alarmTime,
            additionalText
        };
        String style = MyI18N.getString("fm.tt.email.htmltag.style");
        String table = MessageFormat.format(MyI18N.getString("fm.tt.email.htmltag.table"), args);
        return new StringBuffer().append(style).append(table).toString();
    }//END - makeMSG

    /**
     * Builds and sends one HTML mail with charset, SMTP host and sender taken from resources;
     * returns 1 on success or 0 on any exception, which doEmailService stores as the send result.
     */
    private int sendEmail(String emailAddr, String sendType, String subject, String mailMessage) {
        try {
            HtmlEmail email = new HtmlEmail();
            email.setCharset(MyI18N.getString("fm.tt.email.charset"));
            email.setHostName(MyI18N.getString("fm.tt.email.host")); //SMTP server
            // Send type 1 puts the address in To; every other value puts it in Cc, so that mail
            // has no To recipient.
            if (sendType.equals("1")) {
                email.addTo(emailAddr);
            } else { //CC
                email.addCc(emailAddr);
            }
            // With an empty sender address resource, the sender name is passed as the from address
            // itself.
            if (!"".equals(MyI18N.getString("fm.tt.email.senderaddress"))) {
                email.setFrom(MyI18N.getString("fm.tt.email.senderaddress"), MyI18N.getString("fm.tt.email.sendername"));
            } else {
                email.setFrom(MyI18N.getString("fm.tt.email.sendername"));
            }
            // The sender name in brackets goes in front of the subject, for example [Name] Link
            // down.
            email.setSubject(new StringBuffer().append("[").append(MyI18N.getString("fm.tt.email.sendername")).append("] ").append(subject).toString());
            email.setHtmlMsg(mailMessage);
            email.send();
            return 1;
        } catch (Exception e) {
            System.out.println(e);
            e.printStackTrace();
            LogUtil.severe("Trouble Ticket : sendEmail - FAIL");
            return 0;
        }
    }//END - sendEmail
    
    /**
     * Forwards the event and all SMS recipients for the key to the server's send_sms handler in
     * one RMI request, looking the URL up on each call. Only the first reply's RESULT is read and
     * logged; nothing is written to the database, and any exception, including an empty reply list
     * or a missing RESULT, is caught and logged here.
     */
    private void doSMSService(Vector currentData, SMSConfigInfo smsConfig) {
        Hashtable message = new Hashtable();
        message.put("NE.TYPE", "nms");
        message.put("NE.VERSION", "v1");
        message.put("MSG.NAME", "send_sms");
        message.put("EventData", currentData);
        message.put("CellNum", smsConfig.getCellNumVector());
        message.put("Subject", smsConfig.getSubjectVector());
        message.put("AdditionalInfo", smsConfig.getAdditionalInfoVector());
        try {
            String url = RmiHelper.findURL(filename, "us");
            AbstractList resultList = RmiHelper.send(url, message);
            Map response = (Map) resultList.get(0);
            String result = (String) response.get("RESULT");
            if (result.equals("OK")) {
                LogUtil.severe("Trouble Ticket : result from send_sms is OK.");
            } else {
                LogUtil.severe("Trouble Ticket : result from send_sms is NOK.");
            }
        } catch (Exception e) {
            e.printStackTrace();
            LogUtil.severe("Trouble Ticket : send_sms FAIL.");
        }
    }//END - doSMSService
        
}
// ----------------------------------------------------------------------------
// End of TroubleTicketThread.java
