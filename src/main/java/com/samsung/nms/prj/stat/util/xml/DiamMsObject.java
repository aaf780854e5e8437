/*
 * Collects 88 long counters for one NE, set by counter name through setDiamValue, together with
 * ten level numbers, a signal id and an event time, and renders them as comma-separated text.
 * getDbFormat drives the output: it calls makeRecordString, which appends one counter record to
 * recordStringVector, then prefixes every stored record with the levels, logical value, fixed
 * version, signal id and event time. Setters must run before getDbFormat, because the text reads
 * the fields at that moment. The static hasLogical overloads answer from fixed tables of signal
 * types and touch no instance state.
 */
package com.samsung.nms.prj.stat.util.xml;

import java.util.Vector;

/**
 * <pre>
 * 이 Class는 하나의 Diam NE의 PM 데이터를 모아 담고있다.
 * 
 * Source File : DiamMsObject.java
 **/
public class DiamMsObject  extends MsObject{
    private String _msn;
    private int msnId;
    private Vector mtVector;
    private Vector mvRecords;
    private long seqNumber;
    private String eventTime;
    private Vector logicalVector8Str;
    private String logical;
    private Vector recordStringVector;
    /**
     * Ten level numbers written as the first ten fields of each row; every slot starts at -1, and
     * only setDn1 to setDn3 write it, so slots 3 to 9 stay -1.
     */
    private int[] dn;
    boolean isDebug;
    private PmMsnXml msnXml;
    /**
     * When true, makeRecordString leaves out the padding and the trailing 1 flag, giving an
     * 88-field record instead of a 300-field one.
     */
    private boolean isEmpty;
    
    /**
     * Counter table filled by setDiamValue, laid out as eleven groups of eight with index = group
     * * 8 + slot; the order is listed at setDiamValue.
     */
    private long[] diamValue;
    
    /**
     * Constructor of DiamMsObject
     */
    public DiamMsObject() {
        // The no-argument form leaves msnXml null; otherwise all three constructors set the same
        // defaults.
        mtVector = new Vector(0);
        mvRecords = new Vector(0);
        logicalVector8Str = new Vector(0);
        logical = "";
        recordStringVector = new Vector(0);
        dn = new int[10];
        isDebug = false;
        msnXml = null;
        isEmpty = false;
        diamValue = new long[88]; //UAR(8), SAR(8), LIR(8), MAR(8), RTR(8), PPR(8), UDR(8), PUR(8), SNR(8), PNR(8), ACR(8) total 88
        // -1 marks a level that was never set, and getLevel prints it as -1.
        for(int i = 0; i < 10; i++)
            dn[i] = -1;
        
        for(int i = 0; i < diamValue.length; i++)
            diamValue[i] = 0;
    }
    
    public DiamMsObject(String neType, String neVersion) {
        mtVector = new Vector(0);
        mvRecords = new Vector(0);
        logicalVector8Str = new Vector(0);
        logical = "";
        recordStringVector = new Vector(0);
        dn = new int[10];
        isDebug = false;
        msnXml = null;
        isEmpty = false;
        diamValue = new long[88]; //UAR(8), SAR(8), LIR(8), MAR(8), RTR(8), PPR(8), UDR(8), PUR(8), SNR(8), PNR(8), ACR(8) total 88
        for(int i = 0; i < 10; i++)
            dn[i] = -1;
        // The factory result is cast to PmMsnXml, so any other MsnXml subtype makes this
        // constructor throw ClassCastException.
        msnXml = (PmMsnXml) MsnXmlFactory.createMsnXml(neType, neVersion);
        
        for(int i = 0; i < diamValue.length; i++)
            diamValue[i] = 0;
        
    }
    
    public DiamMsObject(String neType, String neVersion, MsnXml pmMsnXml) {
        mtVector = new Vector(0);
        mvRecords = new Vector(0);
        logicalVector8Str = new Vector(0);
        logical = "";
        recordStringVector = new Vector(0);
        dn = new int[10];
        isDebug = false;
        msnXml = null;
        isEmpty = false;
        diamValue = new long[88]; //UAR(8), SAR(8), LIR(8), MAR(8), RTR(8), PPR(8), UDR(8), PUR(8), SNR(8), PNR(8), ACR(8) total 88
        for(int i = 0; i < 10; i++)
            dn[i] = -1;
        // Same cast as the two-argument constructor, applied to the caller's object; a null
        // argument simply stays null.
        msnXml = (PmMsnXml) pmMsnXml;
        
        for(int i = 0; i < diamValue.length; i++)
            diamValue[i] = 0;
    }
    
    
    public String getMsn() {
        return _msn;
    }
    
    public int getMsnId() {
        return msnId;
    }
    
    /**
     * Returns the live Vector, so changes made by the caller show up in this object.
     */
    public Vector getMvRecords() {
        return mvRecords;
    }
    
    public void setMsn(String msn) {
        _msn = msn;
    }
    
    public void setMsnId(int id) {
        msnId = id;
    }
    
    /**
     * Stores the caller's reference, so later addMvRecord calls modify the caller's Vector;
     * passing null makes addMvRecord throw NullPointerException.
     */
    public void setMvRecords(Vector records) {
        mvRecords = records;
    }
    
    public void addMvRecord(Vector record) {
        mvRecords.add(record);
    }
    
    public Vector getMtVector() {
        return mtVector;
    }
    
    /**
     * Shares the caller's Vector the same way setMvRecords does, so addMt appends to it.
     */
    public void setMtVector(Vector mts) {
        mtVector = mts;
    }
    
    public void addMt(String mt) {
        mtVector.add(mt);
    }
    
    /**
     * The seqNumber argument is stored and then incremented once per record, but it is never
     * written into the text. Records accumulate in recordStringVector, so each call adds one more
     * record and returns a row for every earlier one as well.
     */
    public String getDbFormat(long seqNumber) {
        StringBuffer recStringBf;
        recStringBf = new StringBuffer();
        
        this.seqNumber = seqNumber;
        makeRecordString();
        
        for( int i = 0; i < recordStringVector.size(); i++ ) {
            if( isDebug )
                System.out.println( "StringVector = " + recordStringVector.get(i));
        }
        
        StringBuffer recordStringBuffer = new StringBuffer();
        for( int i = 0; i < recordStringVector.size(); i++ ) {
            // Each row begins with the ten level fields; with dn = {3,7,-1,...}, msnId 5 and event
            // time T the prefix reads 3,7,-1,-1,-1,-1,-1,-1,-1,-1,,v1,5,T, , and the record
            // follows.
            recordStringBuffer.append( getLevel() );
            recordStringBuffer.append( "," );
            
            recordStringBuffer.append( getLogical(i) );
            recordStringBuffer.append( "," );
            
            recordStringBuffer.append( getVersion() );
            recordStringBuffer.append( "," );
            
            recordStringBuffer.append( getSignalType() );
            recordStringBuffer.append( "," );
            
            // A null eventTime comes out as the text null, since StringBuffer.append(String)
            // writes null that way.
            recordStringBuffer.append( getEventTime() );
            // The single space between the commas fills one field, the slot where EmptyMsObject
            // writes no_data.
            recordStringBuffer.append( ", ," );
            
            // Each record from makeRecordString already ends with a newline, so the rows come out
            // one per line.
            recordStringBuffer.append( (String)recordStringVector.get(i) );
            
            this.seqNumber++;
        }
        return recordStringBuffer.toString();
    }
    
    /**
     * Always yields ten comma-joined values; for example dn = {1,2,3,-1,...} gives
     * 1,2,3,-1,-1,-1,-1,-1,-1,-1.
     */
    public String getLevel() {
        StringBuffer stringBuffer = new StringBuffer();
        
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
     * An index past the end gives an empty field rather than an exception; a negative index still
     * reaches Vector.get and throws.
     */
    public String getLogical(int logicalIndex) {
        if( logicalIndex >= logicalVector8Str.size() ) return "";
        return (String)logicalVector8Str.get(logicalIndex);
    }
    
    /**
     * The version field is fixed at v1, whatever neVersion was passed to a constructor.
     */
    public String getVersion() {
        String ver = "v1";
        return ver;
    }
    
    /**
     * The signal type field is msnId printed in decimal.
     */
    public String getSignalType() {
        return String.valueOf(msnId);
    }
    
    public String getEventTime() {
        
        return eventTime;
        
    }
    
    /**
     * Joins all 88 counters with commas. Unless isEmpty is set, it then pads to a fixed 300-field
     * layout that ends with the flag 1, the same width as EmptyMsObject's record ending in 0.
     */
    public void makeRecordString() {
        StringBuffer stringBuffer = new StringBuffer();
        int idx = 0;
        for(int i = 0; i < diamValue.length; i++){
            if(i != 0)
                stringBuffer.append(",");
            
            stringBuffer.append(diamValue[i]);
            // idx ends at diamValue.length - 1 = 87, and the padding runs from there, so changing
            // the array size changes how many empty fields follow.
            idx = i;
        }
        
        // Trace: the text so far holds 87 commas; the loop runs for mtIndex 87 through 298 and
        // adds 212 more, giving 299 commas, so the appended 1 becomes field 300.
        if(!isEmpty){
            // pad the remaining columns, then append the record flag
            for( int mtIndex = idx; mtIndex < 299; mtIndex++ ) {
                    stringBuffer.append(",");
            }
            stringBuffer.append("1");
        }
        
        if( isDebug ) System.out.println( "StringBuffer = " + stringBuffer);
        
        // The newline is added whether or not the record is empty, so getDbFormat can join records
        // without adding its own separator.
        stringBuffer.append("\n");
        recordStringVector.add( new String(stringBuffer) );
    }
    
    public long getSeqNumber() {
        return seqNumber;
    }
    
    public void setEventTime(String time) {
        eventTime = time;
        
    }
    
    /**
     * Pure table lookup: true for signal types 16, 53 to 62, 64, 71, 80, 81, 83, 101, 103 and 104,
     * and false for every other value.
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
     * Takes the same signal types as the one-argument form, but only when msn is P1; 64 and 71 are
     * also accepted for P2. Because && short-circuits, msn.equals runs only for a listed type, so
     * a null msn throws NullPointerException there and returns false for any unlisted type.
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
     * The same table keyed by index: rIndex 1 for every listed type, and rIndex 2 as well for 64
     * and 71; for example (71, 2) is true and (16, 2) is false.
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
     * Sets the first level field; setDn2 and setDn3 fill the second and third, and nothing in this
     * class sets the other seven.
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
    
    
    /**
     * Maps a counter name to its slot by exact, case-sensitive match. Groups run UAR, SAR, LIR,
     * MAR, RTR, PPR, UDR, PUR, SNR, PNR, ACR, and within each group ATTEMPT, SUCCESS, INV_USER,
     * DATA_ERR, CMD_ERR, UN_CMPLY, ETC_FAIL, REQ_TOUT; for example MAR_CMD_ERR is 3 * 8 + 4 = 28.
     * An unknown name changes nothing, a repeated name overwrites the earlier value, and a null
     * name throws NullPointerException.
     */
    public void setDiamValue(String mtName, long mtValue){
        if(mtName.equals("UAR_ATTEMPT")){
            diamValue[0]=mtValue;
        }else if(mtName.equals("UAR_SUCCESS")){
            diamValue[1]=mtValue;
        }else if(mtName.equals("UAR_INV_USER")){
            diamValue[2]=mtValue;
        }else if(mtName.equals("UAR_DATA_ERR")){
            diamValue[3]=mtValue;
        }else if(mtName.equals("UAR_CMD_ERR")){
            diamValue[4]=mtValue;
        }else if(mtName.equals("UAR_UN_CMPLY")){
            diamValue[5]=mtValue;
        }else if(mtName.equals("UAR_ETC_FAIL")){
            diamValue[6]=mtValue;
        }else if(mtName.equals("UAR_REQ_TOUT")){
            diamValue[7]=mtValue;
        }else if(mtName.equals("SAR_ATTEMPT")){
            diamValue[8]=mtValue;
        }else if(mtName.equals("SAR_SUCCESS")){
            diamValue[9]=mtValue;
        }else if(mtName.equals("SAR_INV_USER")){
            diamValue[10]=mtValue;
        }else if(mtName.equals("SAR_DATA_ERR")){
            diamValue[11]=mtValue;
        }else if(mtName.equals("SAR_CMD_ERR")){
            diamValue[12]=mtValue;
        }else if(mtName.equals("SAR_UN_CMPLY")){
            diamValue[13]=mtValue;
        }else if(mtName.equals("SAR_ETC_FAIL")){
            diamValue[14]=mtValue;
        }else if(mtName.equals("SAR_REQ_TOUT")){
            diamValue[15]=mtValue;
        }else if(mtName.equals("LIR_ATTEMPT")){
            diamValue[16]=mtValue;
        }else if(mtName.equals("LIR_SUCCESS")){
            diamValue[17]=mtValue;
        }else if(mtName.equals("LIR_INV_USER")){
            diamValue[18]=mtValue;
        }else if(mtName.equals("LIR_DATA_ERR")){
            diamValue[19]=mtValue;
        }else if(mtName.equals("LIR_CMD_ERR")){
            diamValue[20]=mtValue;
        }else if(mtName.equals("LIR_UN_CMPLY")){
            diamValue[21]=mtValue;
        }else if(mtName.equals("LIR_ETC_FAIL")){
            diamValue[22]=mtValue;
        }else if(mtName.equals("LIR_REQ_TOUT")){
            diamValue[23]=mtValue;
        }else if(mtName.equals("MAR_ATTEMPT")){
            diamValue[24]=mtValue;
        }else if(mtName.equals("MAR_SUCCESS")){
            diamValue[25]=mtValue;
        }else if(mtName.equals("MAR_INV_USER")){
            diamValue[26]=mtValue;
        }else if(mtName.equals("MAR_DATA_ERR")){
            diamValue[27]=mtValue;
        }else if(mtName.equals("MAR_CMD_ERR")){
            diamValue[28]=mtValue;
        }else if(mtName.equals("MAR_UN_CMPLY")){
            diamValue[29]=mtValue;
        }else if(mtName.equals("MAR_ETC_FAIL")){
            diamValue[30]=mtValue;
        }else if(mtName.equals("MAR_REQ_TOUT")){
            diamValue[31]=mtValue;
        }else if(mtName.equals("RTR_ATTEMPT")){
            diamValue[32]=mtValue;
        }else if(mtName.equals("RTR_SUCCESS")){
            diamValue[33]=mtValue;
        }else if(mtName.equals("RTR_INV_USER")){
            diamValue[34]=mtValue;
        }else if(mtName.equals("RTR_DATA_ERR")){
            diamValue[35]=mtValue;
        }else if(mtName.equals("RTR_CMD_ERR")){
            diamValue[36]=mtValue;
        }else if(mtName.equals("RTR_UN_CMPLY")){
            diamValue[37]=mtValue;
        }else if(mtName.equals("RTR_ETC_FAIL")){
            diamValue[38]=mtValue;
        }else if(mtName.equals("RTR_REQ_TOUT")){
            diamValue[39]=mtValue;
        }else if(mtName.equals("PPR_ATTEMPT")){
            diamValue[40]=mtValue;
        }else if(mtName.equals("PPR_SUCCESS")){
            diamValue[41]=mtValue;
        }else if(mtName.equals("PPR_INV_USER")){
            diamValue[42]=mtValue;
        }else if(mtName.equals("PPR_DATA_ERR")){
            diamValue[43]=mtValue;
        }else if(mtName.equals("PPR_CMD_ERR")){
            diamValue[44]=mtValue;
        }else if(mtName.equals("PPR_UN_CMPLY")){
            diamValue[45]=mtValue;
        }else if(mtName.equals("PPR_ETC_FAIL")){
            diamValue[46]=mtValue;
        }else if(mtName.equals("PPR_REQ_TOUT")){
            diamValue[47]=mtValue;
        }else if(mtName.equals("UDR_ATTEMPT")){
            diamValue[48]=mtValue;
        }else if(mtName.equals("UDR_SUCCESS")){
            diamValue[49]=mtValue;
        }else if(mtName.equals("UDR_INV_USER")){
            diamValue[50]=mtValue;
        }else if(mtName.equals("UDR_DATA_ERR")){
            diamValue[51]=mtValue;
        }else if(mtName.equals("UDR_CMD_ERR")){
            diamValue[52]=mtValue;
        }else if(mtName.equals("UDR_UN_CMPLY")){
            diamValue[53]=mtValue;
        }else if(mtName.equals("UDR_ETC_FAIL")){
            diamValue[54]=mtValue;
        }else if(mtName.equals("UDR_REQ_TOUT")){
            diamValue[55]=mtValue;
        }else if(mtName.equals("PUR_ATTEMPT")){
            diamValue[56]=mtValue;
        }else if(mtName.equals("PUR_SUCCESS")){
            diamValue[57]=mtValue;
        }else if(mtName.equals("PUR_INV_USER")){
            diamValue[58]=mtValue;
        }else if(mtName.equals("PUR_DATA_ERR")){
            diamValue[59]=mtValue;
        }else if(mtName.equals("PUR_CMD_ERR")){
            diamValue[60]=mtValue;
        }else if(mtName.equals("PUR_UN_CMPLY")){
            diamValue[61]=mtValue;
        }else if(mtName.equals("PUR_ETC_FAIL")){
            diamValue[62]=mtValue;
        }else if(mtName.equals("PUR_REQ_TOUT")){
            diamValue[63]=mtValue;
        }else if(mtName.equals("SNR_ATTEMPT")){
            diamValue[64]=mtValue;
        }else if(mtName.equals("SNR_SUCCESS")){
            diamValue[65]=mtValue;
        }else if(mtName.equals("SNR_INV_USER")){
            diamValue[66]=mtValue;
        }else if(mtName.equals("SNR_DATA_ERR")){
            diamValue[67]=mtValue;
        }else if(mtName.equals("SNR_CMD_ERR")){
            diamValue[68]=mtValue;
        }else if(mtName.equals("SNR_UN_CMPLY")){
            diamValue[69]=mtValue;
        }else if(mtName.equals("SNR_ETC_FAIL")){
            diamValue[70]=mtValue;
        }else if(mtName.equals("SNR_REQ_TOUT")){
            diamValue[71]=mtValue;
        }else if(mtName.equals("PNR_ATTEMPT")){
            diamValue[72]=mtValue;
        }else if(mtName.equals("PNR_SUCCESS")){
            diamValue[73]=mtValue;
        }else if(mtName.equals("PNR_INV_USER")){
            diamValue[74]=mtValue;
        }else if(mtName.equals("PNR_DATA_ERR")){
            diamValue[75]=mtValue;
        }else if(mtName.equals("PNR_CMD_ERR")){
            diamValue[76]=mtValue;
        }else if(mtName.equals("PNR_UN_CMPLY")){
            diamValue[77]=mtValue;
        }else if(mtName.equals("PNR_ETC_FAIL")){
            diamValue[78]=mtValue;
        }else if(mtName.equals("PNR_REQ_TOUT")){
            diamValue[79]=mtValue;
        }else if(mtName.equals("ACR_ATTEMPT")){
            diamValue[80]=mtValue;
        }else if(mtName.equals("ACR_SUCCESS")){
            diamValue[81]=mtValue;
        }else if(mtName.equals("ACR_INV_USER")){
            diamValue[82]=mtValue;
        }else if(mtName.equals("ACR_DATA_ERR")){
            diamValue[83]=mtValue;
        }else if(mtName.equals("ACR_CMD_ERR")){
            diamValue[84]=mtValue;
        }else if(mtName.equals("ACR_UN_CMPLY")){
            diamValue[85]=mtValue;
        }else if(mtName.equals("ACR_ETC_FAIL")){
            diamValue[86]=mtValue;
        }else if(mtName.equals("ACR_REQ_TOUT")){
            diamValue[87]=mtValue;
        }        
    }
}
