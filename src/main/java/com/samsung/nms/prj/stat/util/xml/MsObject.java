/*
 * Turns a list of records, each a Vector of String fields, into comma-separated text lines, one
 * for each non-empty record. Callers fill mvRecords, msnId, eventTime and the dn levels, then call
 * getDbFormat. getDbFormat runs makeRecordString, which splits each record into logical-location
 * values (gathered in logicalVector) and the other values (padded to a fixed column count). It
 * then prefixes every line with the levels, a logical value, "v1", msnId and the event time. Which
 * field positions are logical comes from a PmMsnXml, passed in or obtained through MsnXmlFactory,
 * or from the static hasLogical(int, int) table when there is none. logicalVector and
 * recordStringVector are only added to; nothing here clears them between calls.
 */
package com.samsung.nms.prj.stat.util.xml;

import java.util.Vector;

public class MsObject
{
    private String _msn;

    private int msnId;

    private Vector mtVector = new Vector(0);

    /**
     * Each element must be a Vector of String fields; makeRecordString casts at both levels, so
     * any other type throws ClassCastException.
     */
    private Vector mvRecords = new Vector(0);

    /**
     * Set by getDbFormat and advanced once per output line; it is not written into the line text.
     */
    private long seqNumber;

    private String eventTime;

    /**
     * One entry for each record whose field 0 is a logical location; later logical fields of the
     * same record are joined to it with "&", e.g. "A&B".
     */
    private Vector logicalVector = new Vector(0);

    private String logical = "";

    /**
     * Finished record parts from makeRecordString, in record order; getDbFormat emits every entry
     * present, including ones from earlier calls.
     */
    private Vector recordStringVector = new Vector(0);

    /**
     * Ten level values, all -1 until setDn1..setDn3 set the first three; getLevel always writes
     * all ten.
     */
    private int[] dn = new int[10];

    boolean isDebug = false;

    /**
     * When null, logical positions come from hasLogical(int, int) instead.
     */
    private PmMsnXml msnXml = null;

    /**
     * When true, makeRecordString skips the column padding and the trailing "1".
     */
    private boolean isEmpty = false;
    
    /**
     * Only "mms" changes behaviour: it raises the padded column count from 149 to 299.
     */
    private String neType;

    /**
     * Leaves neType and msnXml null, so the default column count and the static logical table
     * apply.
     */
    public MsObject()
    {
        for (int i = 0; i < 10; i++)
            dn[i] = -1;
    }

    public MsObject(String neType, String neVersion)
    {
        this.neType = neType;
        
        for (int i = 0; i < 10; i++)
            dn[i] = -1;

        // The factory shares one instance per neType + "." + neVersion; it returns null if
        // building that instance throws, which leaves the fallback table in use.
        msnXml = (PmMsnXml) MsnXmlFactory.createMsnXml(neType, neVersion);
    }

    public MsObject(String neType, String neVersion, MsnXml pmMsnXml)
    {
        this.neType = neType;
        
        for (int i = 0; i < 10; i++)
            dn[i] = -1;

        // Throws ClassCastException unless the argument is a PmMsnXml or null.
        msnXml = (PmMsnXml) pmMsnXml;
    }    
    
    
    public String getMsn()
    {
        return _msn;
    }

    public int getMsnId()
    {
        return msnId;
    }

    public Vector getMvRecords()
    {
        return mvRecords;
    }

    public void setMsn(String msn)
    {
        _msn = msn;
    }

    public void setMsnId(int id)
    {
        msnId = id;
    }

    public void setMvRecords(Vector records)
    {
        mvRecords = records;
    }

    public void addMvRecord(Vector record)
    {
        mvRecords.add(record);
    }

    public Vector getMtVector()
    {
        return mtVector;
    }

    public void setMtVector(Vector values)
    {
        mtVector = values;
    }

    public void addMt(String mt)
    {
        mtVector.add(mt);
    }

    /**
     * Builds the records first, so their logical values exist before getLogical(i) reads them; the
     * i-th record part is paired with the i-th logicalVector entry purely by position.
     */
    public String getDbFormat(long seqNumber)
    {
        StringBuffer recordBuffer = new StringBuffer();
        this.seqNumber = seqNumber;

        makeRecordString();
        for (int i = 0; i < recordStringVector.size(); i++)
        {
            if (isDebug)
                System.out.println("StringVector = " + recordStringVector.get(i));
        }
        StringBuffer recordStringBuffer = new StringBuffer();
        for (int i = 0; i < recordStringVector.size(); i++)
        {
            // With default levels, logical "A", msnId 53 and event time T, a line starts
            // "-1,-1,-1,-1,-1,-1,-1,-1,-1,-1,A,v1,53,T, ," followed by the record part.
            recordStringBuffer.append(getLevel()); // Level
            recordStringBuffer.append(","); // for next item
            recordStringBuffer.append(getLogical(i)); // Logical
            recordStringBuffer.append(","); // for next item
            recordStringBuffer.append(getVersion()); // Version
            recordStringBuffer.append(","); // for next item
            recordStringBuffer.append(getSignalType()); // SignalType
            recordStringBuffer.append(","); // for next item
            recordStringBuffer.append(getEventTime()); // EventTime
            // Writes an empty field holding one space between the event time and the record
            // values.
            recordStringBuffer.append(", ,"); // for next item, add space 1 between
            // eventTime and sequenceNumber
            recordStringBuffer.append((String) recordStringVector.get(i)); // record values
            this.seqNumber++;
        } // for
        return recordStringBuffer.toString();
    }

    public String getLevel()
    {
        int nLevelIndex;

        StringBuffer stringBuffer = new StringBuffer();

        // The first value has no leading comma, so ten values give nine commas; e.g. levels 1, 2,
        // 3 give "1,2,3,-1,-1,-1,-1,-1,-1,-1".
        for (nLevelIndex = 0; nLevelIndex < 10; nLevelIndex++)
        {
            if (nLevelIndex == 0)
                stringBuffer.append(String.valueOf(dn[0]));
            else
            {
                stringBuffer.append(",");
                stringBuffer.append(String.valueOf(dn[nLevelIndex]));
            }
        }

        return stringBuffer.toString();
    }

    public String getLogical(int logicalIndex)
    {
        // An index past the gathered logical values yields an empty field rather than an
        // exception.
        if (logicalIndex >= logicalVector.size())
            return "";
        return (String) logicalVector.get(logicalIndex);
    }

    public String getVersion()
    {
        String ver = "v1";

        return ver;
    }

    public String getSignalType()
    {
        return String.valueOf(msnId);
    }

    public String getEventTime()
    {
        return eventTime;
    }

    /**
     * Walks each record field by field: logical fields go to logicalVector and leave an empty
     * column, and other fields are written in place. The line is then padded with commas and
     * closed with "1". Example with msnId 53 and no PmMsnXml: record ["A","10","20"] adds "A" to
     * logicalVector and builds ",10,20".
     */
    public void makeRecordString()
    {
        for (int mvIndex = 0; mvIndex < mvRecords.size(); mvIndex++)
        {
            StringBuffer stringBuffer = new StringBuffer();
            Vector rVector = (Vector) mvRecords.get(mvIndex);
            // An empty record yields no line and no logical entry.
            if (rVector.size() == 0)
                continue;
            int mtCount = 0;
            // Stays -1 unless field 0 is logical, in which case later logical fields have an entry
            // to join.
            int logicalIndex = -1;
            for (int rIndex = 0; rIndex < rVector.size(); rIndex++)
            {
                String r = (String) rVector.get(rIndex);

                boolean isLogical = false;
                // Positions are passed 1-based, so field 0 is asked about as position 1.
                if (msnXml != null)
                    isLogical = msnXml.isLogicalLocation(msnId, rIndex + 1);
                else
                    isLogical = hasLogical(msnId, rIndex + 1);

                if (isLogical == true)
                {
                    // A logical field after the first still appends a comma, keeping later values
                    // in their column positions.
                    if (rIndex != 0)
                    {
                        stringBuffer.append(",");

                        try
                        {
                            // Adds to the entry that field 0 of this record created. If no entry
                            // was created, get throws and the value is dropped silently.
                            String tempLogical = (String) logicalVector.get(logicalIndex);
                            logicalVector.setElementAt(tempLogical + "&" + r, logicalIndex);
                        }
                        catch (Exception e)
                        {
                        }
                    }
                    else
                    {
                        // Remembers where this record's entry sits, so later logical fields of the
                        // same record can be joined to it.
                        logicalIndex = logicalVector.size();
                        logicalVector.add(r);
                    }
                }
                else
                {
                    if (rIndex != 0)
                        stringBuffer.append(",");

                    stringBuffer.append(r);
                    // Index of the last non-logical field; it stays 0 if no field after the first
                    // is non-logical, and padding starts from it.
                    mtCount = rIndex;
                }
            }

            // Padding is chosen so the record part ends with countColumn commas when its last
            // field is non-logical.
            int countColumn = 149;
            if ( neType != null && neType.equals("mms"))
            	countColumn = 299;
            
            // Printed for every record, whatever isDebug is.
            System.out.println("mtCount = " + mtCount + ", countColumn = " + countColumn);
            if (isEmpty == false)
            {
                // Continuing the example, mtCount 2 adds 147 commas (i from 2 to 148) before "1",
                // so ",10,20" becomes 150 fields with "1" last; for "mms" it would be 300 fields.
                for (int i = mtCount; i < countColumn; i++)
                    stringBuffer.append(",");
    
                stringBuffer.append("1");
            }

            if (isDebug)
                System.out.println("StringBuffer = " + stringBuffer);

            // Only the last record in mvRecords omits the newline; if that record is empty and
            // skipped, the previous line keeps its newline.
            if (mvIndex < mvRecords.size() - 1)
                stringBuffer.append("\n");
            recordStringVector.add(new String(stringBuffer));
        }
    }

    public long getSeqNumber()
    {
        return seqNumber;
    }

    public void setEventTime(String time)
    {
        eventTime = time;
    }

    /**
     * True for the listed types regardless of field position.
     */
    public static boolean hasLogical(int signalType)
    {
        boolean hasLogical = false;

        if ((signalType == 16) || (signalType == 53) || (signalType == 54) || (signalType == 55)
                || (signalType == 56) || (signalType == 57) || (signalType == 58)
                || (signalType == 59) || (signalType == 60) || (signalType == 61)
                || (signalType == 62) || (signalType == 64) || (signalType == 71)
                || (signalType == 80) || (signalType == 81) || (signalType == 83)
                || (signalType == 101) || (signalType == 103) || (signalType == 104))
            hasLogical = true;

        return hasLogical;
    }

    /**
     * Types 64 and 71 also match "P2"; msn is only dereferenced when signalType is listed, so a
     * null msn throws NullPointerException for those types only.
     */
    public static boolean hasLogical(int signalType, String msn)
    {
        boolean hasLogical = false;

        if (((signalType == 16) && msn.equals("P1")) || ((signalType == 53) && msn.equals("P1"))
                || ((signalType == 54) && msn.equals("P1")) || ((signalType == 55) && msn.equals("P1"))
                || ((signalType == 56) && msn.equals("P1")) || ((signalType == 57) && msn.equals("P1"))
                || ((signalType == 58) && msn.equals("P1")) || ((signalType == 59) && msn.equals("P1"))
                || ((signalType == 60) && msn.equals("P1")) || ((signalType == 61) && msn.equals("P1"))
                || ((signalType == 62) && msn.equals("P1")) || ((signalType == 64) && msn.equals("P1"))
                || ((signalType == 64) && msn.equals("P2")) || ((signalType == 71) && msn.equals("P1"))
                || ((signalType == 71) && msn.equals("P2")) || ((signalType == 80) && msn.equals("P1"))
                || ((signalType == 81) && msn.equals("P1")) || ((signalType == 83) && msn.equals("P1"))
                || ((signalType == 101) && msn.equals("P1")) || ((signalType == 103) && msn.equals("P1"))
                || ((signalType == 104) && msn.equals("P1")))

            hasLogical = true;

        return hasLogical;
    }

    /**
     * The fallback used by makeRecordString: position 1 is logical for every listed type, and
     * types 64 and 71 also mark position 2. For example, msnId 71 with record ["A","B","5"] gives
     * the logical value "A&B" and the part ",,5".
     */
    public static boolean hasLogical(int signalType, int rIndex)
    {
        boolean hasLogical = false;

        if (((signalType == 16) && (rIndex == 1)) || ((signalType == 53) && (rIndex == 1))
                || ((signalType == 54) && (rIndex == 1)) || ((signalType == 55) && (rIndex == 1))
                || ((signalType == 56) && (rIndex == 1)) || ((signalType == 57) && (rIndex == 1))
                || ((signalType == 58) && (rIndex == 1)) || ((signalType == 59) && (rIndex == 1))
                || ((signalType == 60) && (rIndex == 1)) || ((signalType == 61) && (rIndex == 1))
                || ((signalType == 62) && (rIndex == 1)) || ((signalType == 64) && (rIndex == 1))
                || ((signalType == 64) && (rIndex == 2)) || ((signalType == 71) && (rIndex == 1))
                || ((signalType == 71) && (rIndex == 2)) || ((signalType == 80) && (rIndex == 1))
                || ((signalType == 81) && (rIndex == 1)) || ((signalType == 83) && (rIndex == 1))
                || ((signalType == 101) && (rIndex == 1)) || ((signalType == 103) && (rIndex == 1))
                || ((signalType == 104) && (rIndex == 1)))
            hasLogical = true;

        return hasLogical;
    }

    public void setDn1(int value)
    {
        dn[0] = value;
    }

    public void setDn2(int value)
    {
        dn[1] = value;
    }

    public void setDn3(int value)
    {
        dn[2] = value;
    }

    /**
     * @return Returns the isEmpty.
     */
    public boolean isEmpty()
    {
        return isEmpty;
    }

    /**
     * @param isEmpty
     *            The isEmpty to set.
     */
    public void setEmpty(boolean isEmpty)
    {
        this.isEmpty = isEmpty;
    }
}
