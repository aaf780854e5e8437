/*
 * Builds the placeholder row for an NE that delivered no data. The row uses the same ten level
 * fields and the same logical, version, signal id and event time prefix as DiamMsObject, followed
 * by the marker no_data and a blank record of 299 commas ending in 0. Callers set the levels,
 * msnId and event time, then call getDbFormat, which runs makeRecordString to append one blank
 * record and prefixes every stored record. Unlike DiamMsObject it does not extend MsObject, and
 * its static hasLogical overloads repeat the same signal-type tables.
 */
package com.samsung.nms.prj.stat.util.xml;

import java.util.Vector;

/**
 * <pre>
 * 이 Class는 데이터가 없는 MS(NE)의 빈 PM record를 DB 형식으로 만든다.
 * 해당 Record가 수집된 DN정보들을 가지고있다.
 * 
 * Source File : EmptyMsObject.java
 **/
public class EmptyMsObject  {
    private String _msn;
    private int msnId;
    private Vector mtVector;
    private Vector mvRecords;
    private long seqNumber;
    private String eventTime;
    private Vector logicalVector;
    private String logical;
    private Vector recordStringVector;
    /**
     * Ten level fields that start at -1; only setDn1 to setDn3 write them, so slots 3 to 9 print
     * as -1.
     */
    private int[] dn;
    boolean isDebug;
    private PmMsnXml msnXml;
    /**
     * Only stored and returned here; makeRecordString does not read it, so the blank record is the
     * same either way.
     */
    private boolean isEmpty;
    
    /**
     * Constructor of EmptyMsObject
     */
    public EmptyMsObject() {
        mtVector = new Vector(0);
        mvRecords = new Vector(0);
        logicalVector = new Vector(0);
        logical = "";
        recordStringVector = new Vector(0);
        dn = new int[10];
        isDebug = false;
        msnXml = null;
        // The no-argument form leaves msnXml null, while the other constructors fill it.
        isEmpty = false;
        
        for(int i = 0; i < 10; i++)
            dn[i] = -1;
    }
    
    public EmptyMsObject(String neType, String neVersion) {
        mtVector = new Vector(0);
        mvRecords = new Vector(0);
        logicalVector = new Vector(0);
        logical = "";
        recordStringVector = new Vector(0);
        dn = new int[10];
        isDebug = false;
        msnXml = null;
        isEmpty = false;
        
        for(int i = 0; i < 10; i++)
            dn[i] = -1;
        // The factory result is cast to PmMsnXml, so another MsnXml subtype makes this constructor
        // throw ClassCastException.
        msnXml = (PmMsnXml) MsnXmlFactory.createMsnXml(neType, neVersion);
    }
    
    public EmptyMsObject(String neType, String neVersion, MsnXml pmMsnXml) {
        mtVector = new Vector(0);
        mvRecords = new Vector(0);
        logicalVector = new Vector(0);
        logical = "";
        recordStringVector = new Vector(0);
        dn = new int[10];
        isDebug = false;
        msnXml = null;
        isEmpty = false;
        
        for(int i = 0; i < 10; i++)
            dn[i] = -1;
        // The caller's object gets the same cast; a null argument stays null.
        msnXml = (PmMsnXml) pmMsnXml;
    }
    
    /**
     * @return _msn
     */
    public String getMsn() {
        return _msn;
    }
    
    /**
     * @return msnId
     */
    public int getMsnId() {
        return msnId;
    }
    
    /**
     * @return mvRecords
     */
    public Vector getMvRecords() {
        return mvRecords;
    }
    
    /**
     * @param msn
     */
    public void setMsn(String msn) {
        _msn = msn;
    }
    
    /**
     * @param id
     */
    public void setMsnId(int id) {
        msnId = id;
    }
    
    /**
     * @param records
     */
    public void setMvRecords(Vector records) {
        // Stores the caller's reference, so addMvRecord later appends to the caller's Vector, and
        // a null here makes addMvRecord throw NullPointerException.
        mvRecords = records;
    }
    
    /***
     * add MvRecord to mvRecords
     */
    public void addMvRecord(Vector record) {
        mvRecords.add(record);
    }
    
    /**
     * @return mtVector
     */
    public Vector getMtVector() {
        return mtVector;
    }
    
    /**
     * @param mts
     */
    public void setMtVector(Vector mts) {
        mtVector = mts;
    }
    
    /***
     * add MeasTypeName to mtVector
     */
    public void addMt(String mt) {
        mtVector.add(mt);
    }
    
    /**
     * make record format for DB
     * 
     * @return DB record string
     */
    public String getDbFormat(long seqNumber) {
        StringBuffer recStringBf;
        recStringBf = new StringBuffer();
        
        // Stored and incremented once per record, but never written into the returned text.
        this.seqNumber = seqNumber;
        
        // Each call appends another blank record, so a second call returns two rows, a third
        // returns three, and so on.
        makeRecordString();
        
        for( int i = 0; i < recordStringVector.size(); i++ ) {
            if( isDebug )
                System.out.println( "StringVector = " + recordStringVector.get(i));
        }
        
        StringBuffer recordStringBuffer = new StringBuffer();
        for( int i = 0; i < recordStringVector.size(); i++ ) {
            // With dn = {3,-1,...}, msnId 5 and event time T, a row reads
            // 3,-1,-1,-1,-1,-1,-1,-1,-1,-1,,v1,5,T,no_data, followed by the blank record.
            recordStringBuffer.append( getLevel() );
            recordStringBuffer.append( "," );
            
            recordStringBuffer.append( getLogical(i) );
            recordStringBuffer.append( "," );
            
            recordStringBuffer.append( getVersion() );
            recordStringBuffer.append( "," );
            
            recordStringBuffer.append( getSignalType() );
            recordStringBuffer.append( "," );
            
            recordStringBuffer.append( getEventTime() );
            // no_data takes the field where DiamMsObject writes a single space, and a null
            // eventTime prints as null.
            recordStringBuffer.append( ",no_data," );
            
            // These records have no trailing newline, so the returned text does not end with one.
            recordStringBuffer.append( (String)recordStringVector.get(i) );
            
            this.seqNumber++;
        }
        return recordStringBuffer.toString();
    }
    
    /**
     * make level format like as DN1,DN2,DN3,DN4,DN5,DN6,DN7,DN8,DN9,DN10
     */
    public String getLevel() {
        StringBuffer stringBuffer = new StringBuffer();
        
        // Every slot is printed, so the result always has ten values, with unset levels shown as
        // -1.
        for( int nLevelIndex = 0; nLevelIndex < 10; nLevelIndex ++) {
            if( nLevelIndex == 0 )
                stringBuffer.append(String.valueOf(dn[0]));
            else {
                stringBuffer.append( "," );
                stringBuffer.append(String.valueOf(dn[nLevelIndex]));
            }
        }
        
        return stringBuffer.toString();
    }
    
    /**
     * get Logical value at the index, empty string if there is none
     */
    public String getLogical(int logicalIndex) {
        // An index at or past the size gives an empty field; a negative index still reaches
        // Vector.get and throws.
        if( logicalIndex >= logicalVector.size() ) return "";
        return (String)logicalVector.get(logicalIndex);
    }
    
    /**
     * get version
     * 
     * @return string version
     */
    public String getVersion() {
        String ver = "v1";
        return ver;
    }
    
    /**
     * get Signal type(msnId)
     * 
     * @return string msnId
     */
    public String getSignalType() {
        return String.valueOf(msnId);
    }
    
    /**
     * get EventTime
     * 
     * @return String eventTime
     */
    public String getEventTime() {
        return eventTime;
        
    }
    
    /**
     * make empty record to DB string format
     */
    public void makeRecordString() {
        // 299 commas make 300 fields, 299 of them empty and the last one 0, matching the width
        // DiamMsObject pads to, where that last field is 1.
        StringBuffer stringBuffer = new StringBuffer();
        
        for( int i = 0; i < 299; i++ )
            stringBuffer.append(",");
        
        stringBuffer.append("0");
        
        recordStringVector.add( new String(stringBuffer) );
    }
    
    /**
     * get seqNumber
     * 
     * @return long seqNumber
     */
    public long getSeqNumber() {
        return seqNumber;
    }
    
    /**
     * set EventTime
     * 
     * @param time
     */
    public void setEventTime(String time) {
        eventTime = time;
        
    }
    
    /**
     * True for signal types 16, 53 to 62, 64, 71, 80, 81, 83, 101, 103 and 104, the same table
     * DiamMsObject uses.
     */
    public static boolean hasLogical( int signalType ) {
        boolean hasLogical = false;
        if( signalType == 0x10 || //16
                signalType == 0x35 || //53
                signalType == 0x36 || //54
                signalType == 0x37 || //55
                signalType == 0x38 || //56
                signalType == 0x39 || //57
                signalType == 0x3A || //58
                signalType == 0x3B || //59
                signalType == 0x3C || //60
                signalType == 0x3D || //61
                signalType == 0x3E || //62
                signalType == 0x40 || //64
                signalType == 0x47 || //71
                signalType == 0x50 || //80
                signalType == 0x51 || //81
                signalType == 0x53 || //83
                signalType == 0x65 || //101
                signalType == 0x67 || //103
                signalType == 0x68 )  //104
            hasLogical = true;
        return hasLogical;
    }
    
    /**
     * Requires msn P1 for every listed type, and also accepts P2 for 64 and 71; msn is read only
     * when the type matches, so a null msn throws only for a listed type.
     */
    public static boolean hasLogical( int signalType, String msn ) {
        boolean hasLogical = false;
        if(	( signalType == 0x10 && msn.equals("P1") ) || //16
                ( signalType == 0x35 && msn.equals("P1") ) || //53
                ( signalType == 0x36 && msn.equals("P1") ) || //54
                ( signalType == 0x37 && msn.equals("P1") ) || //55
                ( signalType == 0x38 && msn.equals("P1") ) || //56
                ( signalType == 0x39 && msn.equals("P1") ) || //57
                ( signalType == 0x3A && msn.equals("P1") ) || //58
                ( signalType == 0x3B && msn.equals("P1") ) || //59
                ( signalType == 0x3C && msn.equals("P1") ) || //60
                ( signalType == 0x3D && msn.equals("P1") ) || //61
                ( signalType == 0x3E && msn.equals("P1") ) || //62
                ( signalType == 0x40 && msn.equals("P1") ) || //64
                ( signalType == 0x40 && msn.equals("P2") ) || //64
                ( signalType == 0x47 && msn.equals("P1") ) || //71
                ( signalType == 0x47 && msn.equals("P2") ) || //71
                ( signalType == 0x50 && msn.equals("P1") ) || //80
                ( signalType == 0x51 && msn.equals("P1") ) || //81
                ( signalType == 0x53 && msn.equals("P1") ) || //83
                ( signalType == 0x65 && msn.equals("P1") ) || //101
                ( signalType == 0x67 && msn.equals("P1") ) || //103
                ( signalType == 0x68 && msn.equals("P1") ) )   //104
            hasLogical = true;
        return hasLogical;
    }
    
    /**
     * rIndex 1 matches every listed type, and rIndex 2 matches only 64 and 71.
     */
    public static boolean hasLogical( int signalType, int rIndex ) {
        boolean hasLogical = false;
        if( (signalType == 0x10 && rIndex == 1) || //16
                (signalType == 0x35 && rIndex == 1) || //53
                (signalType == 0x36 && rIndex == 1) || //54
                (signalType == 0x37 && rIndex == 1) || //55
                (signalType == 0x38 && rIndex == 1) || //56
                (signalType == 0x39 && rIndex == 1) || //57
                (signalType == 0x3A && rIndex == 1) || //58
                (signalType == 0x3B && rIndex == 1) || //59
                (signalType == 0x3C && rIndex == 1) || //60
                (signalType == 0x3D && rIndex == 1) || //61
                (signalType == 0x3E && rIndex == 1) || //62
                (signalType == 0x40 && rIndex == 1) || //64
                (signalType == 0x40 && rIndex == 2) || //64
                (signalType == 0x47 && rIndex == 1) || //71
                (signalType == 0x47 && rIndex == 2) || //71
                (signalType == 0x50 && rIndex == 1) || //80
                (signalType == 0x51 && rIndex == 1) || //81
                (signalType == 0x53 && rIndex == 1) || //83
                (signalType == 0x65 && rIndex == 1) || //101
                (signalType == 0x67 && rIndex == 1) || //103
                (signalType == 0x68 && rIndex == 1))   //104
            hasLogical = true;
        return hasLogical;
    }
    
    /**
     * Only the first three level slots have setters; the remaining seven keep their initial -1.
     */
    public void setDn1(int value) {
        dn[0] = value;
    }
    
    public void setDn2(int value) {
        dn[1] = value;
    }
    
    public void setDn3(int value) {
        dn[2] = value;
    }
    
    public boolean isEmpty() {
        return isEmpty;
    }
    
    public void setEmpty(boolean isEmpty) {
        this.isEmpty = isEmpty;
    }
}
