/*
 * Turns raw table responses and request data into display values for configuration screens. A
 * response map holds a COLUMN_NAME vector, parallel COLUMN_TYPE and COLUMN_SYNTAX vectors, and one
 * value vector per column name. The four getColumnValues overloads walk the columns in that order
 * and pick a conversion from the syntax string. Two of them convert locally through the hex and
 * label helpers below; the other two pass the column to OutputExtractorHelper.extractVector. Two
 * of the overloads also cut out one page of rows described by the map that getPageInfo builds.
 * Other methods build header and SNMP maps from a servlet request or a Struts DynaActionForm, and
 * all members are static with no shared state.
 */
package com.samsung.nms.ui.cm.general;

import com.samsung.nms.extract.output.OutputExtractorHelper;

import java.util.HashMap;
import java.util.Hashtable;
import java.util.Map;
import java.util.Vector;

import javax.servlet.http.HttpServletRequest;

import org.apache.struts.action.ActionForm;
import org.apache.struts.action.DynaActionForm;

/**
 * Has no fields, so every helper works only on its arguments and can be called from any action or
 * page without setup or ordering between calls.
 */
public class CmCommonLib
{

    /**
     * Returns the third slash-separated segment of target, e.g. "net/site/NE01/port" gives "NE01",
     * and "/site/NE01" also gives "NE01" because the leading slash yields an empty first element.
     * String.split drops trailing empty strings, so "/site/" has only two elements and throws
     * ArrayIndexOutOfBoundsException; a null target throws NullPointerException.
     */
    public static String getNeName(String target)
    {
        String neName = null;
        String[] temp = target.split("/");
        neName = temp[2];
        return neName;
    }

    /**
     * Converts every row of every column into a display string using only the helpers in this
     * class, returning one Vector per entry of COLUMN_NAME in the same order. COLUMN_NAME,
     * COLUMN_TYPE and COLUMN_SYNTAX must be parallel vectors of at least equal length, and a
     * missing COLUMN_NAME throws NullPointerException. Conversion exceptions such as
     * NumberFormatException from a label helper or ClassCastException from a byte[] cast are not
     * caught and reach the caller.
     */
    public static Vector[] getColumnValues(Map respBody)
    {
        Vector columnNames = (Vector)respBody.get("COLUMN_NAME");
        Vector[] values = new Vector[columnNames.size()];
        Vector columnTypes = (Vector)respBody.get("COLUMN_TYPE");
        Vector columnSyntaxs = (Vector)respBody.get("COLUMN_SYNTAX");
        Vector tempValues = new Vector();
        for(int i = 0; i < columnNames.size(); i++)
        {
            tempValues = (Vector)respBody.get((String)columnNames.get(i));
            // One missing column makes the whole result null rather than leaving a gap, so callers
            // must read null as "no table data", not as an empty table.
            if(tempValues == null)
                return null;
            Vector value = new Vector();
            // Each cell is converted on its own, so the output vector has exactly as many entries
            // as the column's value vector and row positions line up across columns.
            for(int j = 0; j < tempValues.size(); j++)
                if(tempValues.get(j) != null)
                {
                    if(columnSyntaxs.get(i).toString().compareTo("INTEGER") == 0)
                    {
                        // Zero and empty cells are both shown as "-", e.g. "0" becomes "-" while
                        // "12" stays "12"; the test is on the string form only.
                        if(tempValues.get(j).toString().equals("0") || tempValues.get(j).toString().equals(""))
                            value.add("-");
                        else
                            value.add(tempValues.get(j).toString());
                    } else
                    if(columnSyntaxs.get(i).toString().compareTo("Integer32") == 0)
                    {
                        // Integer32 follows the same rule as INTEGER; because the comparison is an
                        // exact string match, "00" or " 0" would be shown unchanged.
                        if(tempValues.get(j).toString().equals("0") || tempValues.get(j).toString().equals(""))
                            value.add("-");
                        else
                            value.add(tempValues.get(j).toString());
                    } else
                    if(columnSyntaxs.get(i).toString().compareTo("OCTET STRING") == 0)
                    {
                        // The cell must be a byte[]; it is decoded with the platform default
                        // charset, and trim also removes NUL and other control characters at
                        // either end, not only spaces.
                        String tmp = new String((byte[])tempValues.get(j));
                        value.add(tmp.trim());
                    } else
                    if(columnSyntaxs.get(i).toString().compareTo("Ipv6Address") == 0)
                        value.add(toIPv6Address((byte[])tempValues.get(j)));
                    else
                    if(columnSyntaxs.get(i).toString().compareTo("IpAddress") == 0)
                        value.add(tempValues.get(j).toString().substring(1));
                    else
                    if(columnSyntaxs.get(i).toString().compareTo("MacAddress") == 0)
                        value.add(toMacAddress((byte[])tempValues.get(j)));
                    else
                    if(columnSyntaxs.get(i).toString().compareTo("CodecTypeVoWlan") == 0)
                        value.add(tempValues.get(j).toString());
                    else
                    if(columnSyntaxs.get(i).toString().compareTo("DateAndTime") == 0)
                        value.add(toHexString((byte[])tempValues.get(j)));
                    else
                    if(columnSyntaxs.get(i).toString().compareTo("IPipVer") == 0)
                        value.add(getIPipVer(tempValues.get(j).toString()));
                    else
                    if(columnSyntaxs.get(i).toString().compareTo("IPpublicType") == 0)
                        value.add(getIPpublicType(tempValues.get(j).toString()));
                    else
                    if(columnSyntaxs.get(i).toString().compareTo("LineType") == 0)
                        value.add(getLineType(tempValues.get(j).toString()));
                    else
                    if(columnSyntaxs.get(i).toString().compareTo("MgiCardGroupType") == 0)
                        value.add(getMgiCardGroupType(tempValues.get(j).toString()));
                    else
                    if(columnSyntaxs.get(i).toString().compareTo("PCMType") == 0)
                        value.add(getPCMType(tempValues.get(j).toString()));
                    else
                    if(columnSyntaxs.get(i).toString().compareTo("PortType") == 0)
                        value.add(tempValues.get(j).toString());
                    else
                    if(columnSyntaxs.get(i).toString().compareTo("RfChannelNo") == 0)
                        value.add(tempValues.get(j).toString());
                    else
                    if(columnSyntaxs.get(i).toString().compareTo("RingMode") == 0)
                        value.add(getRingMode(tempValues.get(j).toString()));
                    else
                    if(columnSyntaxs.get(i).toString().compareTo("SocketPortType") == 0)
                        value.add(tempValues.get(j).toString());
                    else
                    if(columnSyntaxs.get(i).toString().compareTo("StateType") == 0)
                        value.add(getStateType(tempValues.get(j).toString()));
                    else
                    if(columnSyntaxs.get(i).toString().compareTo("TelNoType") == 0)
                        value.add(tempValues.get(j).toString());
                    else
                    if(columnSyntaxs.get(i).toString().compareTo("ToggleType") == 0)
                        value.add(getToggleType(tempValues.get(j).toString()));
                    else
                    if(columnSyntaxs.get(i).toString().compareTo("VersionInfo") == 0)
                        value.add(toHexString((byte[])tempValues.get(j)));
                    else
                    if(((Integer)columnTypes.get(i)).intValue() == 2)
                    {
                        // Reached only for syntaxes not named above. The COLUMN_TYPE entry must be
                        // an Integer or the cast throws ClassCastException; type 2 keeps the
                        // string form except an exact "0", which becomes "-".
                        if(tempValues.get(j).toString().equals("0"))
                            value.add("-");
                        else
                            value.add(tempValues.get(j).toString());
                    } else
                    {
                        // Any other column type is handled like OCTET STRING, so its cells must be
                        // byte[] or the cast throws ClassCastException.
                        String tmp = new String((byte[])tempValues.get(j));
                        value.add(tmp.trim());
                    }
                } else
                {
                    // A null cell becomes an empty string rather than "-", so a missing value and
                    // a zero value look different on screen.
                    value.add("");
                }

            // values[i] lines up with columnNames.get(i), which lets callers pair each converted
            // vector with its column name by index.
            values[i] = value;
            // Prints each converted column to standard output once it is complete.
            System.out.println("value :" + value);
        }

        return values;
    }

    /**
     * Same local conversion as the single-map overload, but only for the rows of one page. Page
     * size and number come from pageInfo entries stored as strings, which must parse as integers
     * or NumberFormatException is thrown before any column is read. A missing COLUMN_NAME throws
     * NullPointerException, and a column without a value vector makes the call return null.
     */
    public static Vector[] getColumnValues(Map respBody, Hashtable pageInfo)
    {
        Vector columnNames = (Vector)respBody.get("COLUMN_NAME");
        Vector[] values = new Vector[columnNames.size()];
        Vector columnTypes = (Vector)respBody.get("COLUMN_TYPE");
        Vector columnSyntaxs = (Vector)respBody.get("COLUMN_SYNTAX");
        Vector tempValues = new Vector();
        // These keys are the ones getPageInfo writes, so a map from that method always has both
        // numeric entries present.
        String pageNo = (String)pageInfo.get("page_no");
        String linePerPage = (String)pageInfo.get("line_per_page");
        String sortKey = (String)pageInfo.get("column");
        String direction = (String)pageInfo.get("asc");
        // Page numbers start at 1: page_no "3" with line_per_page "10" gives firstIndex 20 and
        // lastIndex 30, so rows 20 to 29 are read.
        int firstIndex = (Integer.parseInt(pageNo) - 1) * Integer.parseInt(linePerPage);
        int lastIndex = firstIndex + Integer.parseInt(linePerPage);
        for(int i = 0; i < columnNames.size(); i++)
        {
            tempValues = (Vector)respBody.get((String)columnNames.get(i));
            if(tempValues == null)
                return null;
            // lastIndex is shortened to the column length when the page runs past the end. It is
            // declared outside the loop, so once shortened it stays that way for later columns.
            // With 25 rows the page above becomes rows 20 to 24.
            if(lastIndex >= tempValues.size())
            {
                lastIndex = tempValues.size();
                System.out.println("LastIndex : " + lastIndex);
            }
            Vector value = new Vector();
            // If firstIndex is not below lastIndex, e.g. page 4 of 25 rows at 10 per page gives 30
            // and 25, the body never runs and values[i] keeps its default null.
            for(int j = firstIndex; j < lastIndex; j++)
            {
                if(tempValues.get(j) != null)
                {
                    // Prints every non-null cell of the page to standard output before it is
                    // converted.
                    System.out.println(tempValues.get(j));
                    // Follows the same first-match chain and the same per-syntax rules as the
                    // single-map overload, applied only to rows inside the page.
                    if(columnSyntaxs.get(i).toString().compareTo("INTEGER") == 0)
                    {
                        if(tempValues.get(j).toString().equals("0") || tempValues.get(j).toString().equals(""))
                            value.add("-");
                        else
                            value.add(tempValues.get(j).toString());
                    } else
                    if(columnSyntaxs.get(i).toString().compareTo("Integer32") == 0)
                    {
                        if(tempValues.get(j).toString().equals("0") || tempValues.get(j).toString().equals(""))
                            value.add("-");
                        else
                            value.add(tempValues.get(j).toString());
                    } else
                    if(columnSyntaxs.get(i).toString().compareTo("OCTET STRING") == 0)
                    {
                        String tmp = new String((byte[])tempValues.get(j));
                        value.add(tmp.trim());
                    } else
                    if(columnSyntaxs.get(i).toString().compareTo("Ipv6Address") == 0)
                        value.add(toIPv6Address((byte[])tempValues.get(j)));
                    else
                    if(columnSyntaxs.get(i).toString().compareTo("IpAddress") == 0)
                        value.add(tempValues.get(j).toString().substring(1));
                    else
                    if(columnSyntaxs.get(i).toString().compareTo("MacAddress") == 0)
                        value.add(toMacAddress((byte[])tempValues.get(j)));
                    else
                    if(columnSyntaxs.get(i).toString().compareTo("CodecTypeVoWlan") == 0)
                        value.add(tempValues.get(j).toString());
                    else
                    if(columnSyntaxs.get(i).toString().compareTo("DateAndTime") == 0)
                        value.add(toHexString((byte[])tempValues.get(j)));
                    else
                    if(columnSyntaxs.get(i).toString().compareTo("IPipVer") == 0)
                        value.add(getIPipVer(tempValues.get(j).toString()));
                    else
                    if(columnSyntaxs.get(i).toString().compareTo("IPpublicType") == 0)
                        value.add(getIPpublicType(tempValues.get(j).toString()));
                    else
                    if(columnSyntaxs.get(i).toString().compareTo("LineType") == 0)
                        value.add(getLineType(tempValues.get(j).toString()));
                    else
                    if(columnSyntaxs.get(i).toString().compareTo("MgiCardGroupType") == 0)
                        value.add(getMgiCardGroupType(tempValues.get(j).toString()));
                    else
                    if(columnSyntaxs.get(i).toString().compareTo("PortType") == 0)
                        value.add(tempValues.get(j).toString());
                    else
                    if(columnSyntaxs.get(i).toString().compareTo("RfChannelNo") == 0)
                        value.add(tempValues.get(j).toString());
                    else
                    if(columnSyntaxs.get(i).toString().compareTo("RingMode") == 0)
                        value.add(getRingMode(tempValues.get(j).toString()));
                    else
                    if(columnSyntaxs.get(i).toString().compareTo("SocketPortType") == 0)
                        value.add(tempValues.get(j).toString());
                    else
                    if(columnSyntaxs.get(i).toString().compareTo("StateType") == 0)
                        value.add(getStateType(tempValues.get(j).toString()));
                    else
                    if(columnSyntaxs.get(i).toString().compareTo("TelNoType") == 0)
                        value.add(tempValues.get(j).toString());
                    else
                    if(columnSyntaxs.get(i).toString().compareTo("ToggleType") == 0)
                        value.add(getToggleType(tempValues.get(j).toString()));
                    else
                    if(columnSyntaxs.get(i).toString().compareTo("VersionInfo") == 0)
                        value.add(toHexString((byte[])tempValues.get(j)));
                    else
                    if(((Integer)columnTypes.get(i)).intValue() == 2)
                    {
                        // Same fallback as the single-map overload: a COLUMN_TYPE of 2 keeps the
                        // string form except "0", shown as "-".
                        if(tempValues.get(j).toString().equals("0"))
                            value.add("-");
                        else
                            value.add(tempValues.get(j).toString());
                    } else
                    {
                        // Other column types must hold byte[] cells, which are decoded and
                        // trimmed.
                        String tmp = new String((byte[])tempValues.get(j));
                        value.add(tmp.trim());
                    }
                } else
                {
                    // Null cells inside the page still take a slot as an empty string, so the page
                    // vector stays aligned with the other columns.
                    value.add("");
                }
                // Assigned on every row, so once at least one row is read the slot holds the page
                // vector, which grows as rows are added.
                values[i] = value;
            }
        }

        return values;
    }

    /**
     * Converts each column through OutputExtractorHelper.extractVector, passing neType, neVersion
     * and a conversion key chosen from the column's syntax, then runs zeroCheckVector or
     * trimVector on some results. The whole result is null if any column lacks its value vector.
     * Unlike the local overloads, a failure in one column does not stop the others, because each
     * column has its own try block.
     */
    public static Vector[] getColumnValues(String neType, String neVersion, Map respBody)
    {
        Vector columnNames = (Vector)respBody.get("COLUMN_NAME");
        Vector[] values = new Vector[columnNames.size()];
        Vector columnTypes = (Vector)respBody.get("COLUMN_TYPE");
        Vector columnSyntaxs = (Vector)respBody.get("COLUMN_SYNTAX");
        Vector tempValues = new Vector();
        for(int i = 0; i < columnNames.size(); i++)
        {
            tempValues = (Vector)respBody.get((String)columnNames.get(i));
            if(tempValues == null)
                return null;
            Vector value = new Vector();
            // An exception while converting one column is printed and swallowed. value is
            // reassigned only after the whole call chain returns, so it keeps the empty Vector
            // created above and that column shows no rows.
            try
            {
            	// Syntaxes that hold plain numbers use the "INTEGER" key and then zeroCheckVector.
            	// These are INTEGER, CabinetType, PortType, RfChannelNo, SlotType, SocketPortType,
            	// TelNoType, TenantType and AlarmCode. A zero code is shown as "-" rather than as
            	// a label.
            	if(columnSyntaxs.get(i).toString().compareTo("INTEGER") == 0)
        		{
                    value = zeroCheckVector(OutputExtractorHelper.extractVector(neType, neVersion, "INTEGER", tempValues));
        		}
                else if(columnSyntaxs.get(i).toString().compareTo("Integer32") == 0)
        		{
                    // Integer32 keeps its own extractor key but gets the same "0" to "-"
                    // replacement as INTEGER.
                    value = zeroCheckVector(OutputExtractorHelper.extractVector(neType, neVersion, "Integer32", tempValues));
        		}
        		else if(columnSyntaxs.get(i).toString().compareTo("OCTET STRING") == 0)
                {
                    // OCTET STRING is read with the "DisplayString" key and trimmed; VersionInfo
                    // and every syntax not listed take the same path.
                    value = trimVector(OutputExtractorHelper.extractVector(neType, neVersion, "DisplayString", tempValues));
                } 
        		else if(columnSyntaxs.get(i).toString().compareTo("Ipv6Address") == 0)
                {
                    // Address syntaxes pass their own name as the key, and the extractor's output
                    // is used as is with no trimming or zero check.
                    value = OutputExtractorHelper.extractVector(neType, neVersion, "Ipv6Address", tempValues);
                } 
                else if(columnSyntaxs.get(i).toString().compareTo("IpAddress") == 0)
                {
                    value = OutputExtractorHelper.extractVector(neType, neVersion, "IpAddress", tempValues);
                } 
        		else if(columnSyntaxs.get(i).toString().compareTo("MacAddress") == 0)
                {
                    value = OutputExtractorHelper.extractVector(neType, neVersion, "MacAddress", tempValues);
                } 
        		else if(columnSyntaxs.get(i).toString().compareTo("CabinetType") == 0)
        		{
                    // CabinetType is treated as a plain integer here, so getCabinetType's labels
                    // are not applied in this overload.
                    value = zeroCheckVector(OutputExtractorHelper.extractVector(neType, neVersion, "INTEGER", tempValues));
        		}
                else if(columnSyntaxs.get(i).toString().compareTo("CodecTypeVoWlan") == 0)
                {
                    // Enumerated syntaxes use "ENUM:" followed by the syntax name and are returned
                    // as extracted, so turning codes into labels is left to the extractor.
                    value = OutputExtractorHelper.extractVector(neType, neVersion, "ENUM:CodecTypeVoWlan", tempValues);
                } 
                else if(columnSyntaxs.get(i).toString().compareTo("IPipVer") == 0)
                {
                    value = OutputExtractorHelper.extractVector(neType, neVersion, "ENUM:IPipVer", tempValues);
                } 
                else if(columnSyntaxs.get(i).toString().compareTo("IPpublicType") == 0)
                {
                    value = OutputExtractorHelper.extractVector(neType, neVersion, "ENUM:IPpublicType", tempValues);
                } 
                else if(columnSyntaxs.get(i).toString().compareTo("LineType") == 0)
                {
                    value = OutputExtractorHelper.extractVector(neType, neVersion, "ENUM:LineType", tempValues);
                } 
                else if(columnSyntaxs.get(i).toString().compareTo("MgiCardGroupType") == 0)
                {
                    value = OutputExtractorHelper.extractVector(neType, neVersion, "ENUM:MgiCardGroupType", tempValues);
                } 
                else if(columnSyntaxs.get(i).toString().compareTo("PCMType") == 0)
                {
                    value = OutputExtractorHelper.extractVector(neType, neVersion, "ENUM:PCMType", tempValues);
                } 
                else if(columnSyntaxs.get(i).toString().compareTo("PortType") == 0)
        		{
                    value = zeroCheckVector(OutputExtractorHelper.extractVector(neType, neVersion, "INTEGER", tempValues));
        		}
                else if(columnSyntaxs.get(i).toString().compareTo("RfChannelNo") == 0)
        		{
                    value = zeroCheckVector(OutputExtractorHelper.extractVector(neType, neVersion, "INTEGER", tempValues));
        		}
                else if(columnSyntaxs.get(i).toString().compareTo("RingMode") == 0)
                {
                    value = OutputExtractorHelper.extractVector(neType, neVersion, "ENUM:RingMode", tempValues);
                } 
                else if(columnSyntaxs.get(i).toString().compareTo("SlotType") == 0)
        		{
                    value = zeroCheckVector(OutputExtractorHelper.extractVector(neType, neVersion, "INTEGER", tempValues));
        		}
                else if(columnSyntaxs.get(i).toString().compareTo("SocketPortType") == 0)
        		{
                    value = zeroCheckVector(OutputExtractorHelper.extractVector(neType, neVersion, "INTEGER", tempValues));
        		}
                else if(columnSyntaxs.get(i).toString().compareTo("StateType") == 0)
                {
                    value = OutputExtractorHelper.extractVector(neType, neVersion, "ENUM:StateType", tempValues);
                } 
        		else if(columnSyntaxs.get(i).toString().compareTo("TelNoType") == 0)
        		{
                    value = zeroCheckVector(OutputExtractorHelper.extractVector(neType, neVersion, "INTEGER", tempValues));
        		}
        		else if(columnSyntaxs.get(i).toString().compareTo("TenantType") == 0)
        		{
                    value = zeroCheckVector(OutputExtractorHelper.extractVector(neType, neVersion, "INTEGER", tempValues));
        		}
                else if(columnSyntaxs.get(i).toString().compareTo("ToggleType") == 0)
                {
                    value = OutputExtractorHelper.extractVector(neType, neVersion, "ENUM:ToggleType", tempValues);
                } 
                else if(columnSyntaxs.get(i).toString().compareTo("VersionInfo") == 0)
                {
                    value = trimVector(OutputExtractorHelper.extractVector(neType, neVersion, "DisplayString", tempValues));
                } 
                else if(columnSyntaxs.get(i).toString().compareTo("AlarmLevel") == 0)
                {
                    // AlarmLevel is the only enumerated syntax whose extracted values are also
                    // trimmed.
                    value = trimVector(OutputExtractorHelper.extractVector(neType, neVersion, "ENUM:AlarmLevel", tempValues));
                } 
                else if(columnSyntaxs.get(i).toString().compareTo("AlarmCode") == 0)
        		{
                    value = zeroCheckVector(OutputExtractorHelper.extractVector(neType, neVersion, "INTEGER", tempValues));
        		}
                else if(columnSyntaxs.get(i).toString().compareTo("OnOffTC") == 0)
                {
                    value = OutputExtractorHelper.extractVector(neType, neVersion, "ENUM:OnOffTC", tempValues);
                } 
        		else
                {
                    // Any syntax without its own branch is treated as display text: extracted with
                    // "DisplayString" and trimmed.
                    value = trimVector(OutputExtractorHelper.extractVector(neType, neVersion, "DisplayString", tempValues));
                }
            }
            catch(Exception ex){
            	// Only the exception's string form goes to standard output; there is no stack
            	// trace in this overload.
            	System.out.println(ex);
            }
            
            // The slot is filled even after a failure, so the array never holds null for a column
            // that had a value vector.
            values[i] = value;
            System.out.println("value :" + value);
        }

        return values;
    }

    /**
     * Converts one page of rows through OutputExtractorHelper. Each column is converted in full
     * and only then cut down to the page. Returns null when COLUMN_NAME or COLUMN_SYNTAX is
     * missing or when any column lacks its value vector. page_no and line_per_page must parse as
     * integers.
     */
    public static Vector[] getColumnValues(String neType, String neVersion, Map respBody, Hashtable pageInfo)
    {
        Vector columnNames = (Vector)respBody.get("COLUMN_NAME");
        // Unlike the other overloads, a missing column list gives null instead of a
        // NullPointerException.
        if(columnNames == null)
            return null;
        Vector[] values = new Vector[columnNames.size()];
        Vector columnTypes = (Vector)respBody.get("COLUMN_TYPE");
        Vector columnSyntaxs = (Vector)respBody.get("COLUMN_SYNTAX");
        Vector tempValues = new Vector();
        String pageNo = (String)pageInfo.get("page_no");
        String linePerPage = (String)pageInfo.get("line_per_page");
        String sortKey = (String)pageInfo.get("column");
        String direction = (String)pageInfo.get("asc");
        // Same arithmetic as the paged local overload: page 2 at 15 lines gives firstIndex 15 and
        // lastIndex 30. It runs before the COLUMN_SYNTAX check, so a bad page_no throws even when
        // the syntax list is missing.
        int firstIndex = (Integer.parseInt(pageNo) - 1) * Integer.parseInt(linePerPage);
        int lastIndex = firstIndex + Integer.parseInt(linePerPage);
        if( columnSyntaxs == null)
        	return null;
        for(int i = 0; i < columnNames.size(); i++)
        {
            tempValues = (Vector)respBody.get((String)columnNames.get(i));
            if(tempValues == null)
                return null;
            // The clamp to the column length carries over to later columns, because lastIndex
            // lives outside the loop.
            if(lastIndex >= tempValues.size())
            {
                lastIndex = tempValues.size();
                System.out.println("LastIndex : " + lastIndex);
            }
            // value defaults to an empty Vector, and a failed conversion falls back to the raw
            // cells so the slice keeps every row. valueP collects only the page rows.
            Vector value = new Vector();
            Vector valueP = new Vector();
            try
            {
                // Integer32, OCTET STRING and any syntax without a branch keep the raw cells; here
                // that includes MacAddress and IPpublicType. The number-like and enumerated
                // syntaxes go through the extractor as in the unpaged overload. MirrorMode,
                // MirrorPort and FilterMode have enumeration keys only in this overload.
                if(columnSyntaxs.get(i).toString().compareTo("INTEGER") == 0)
        		{
                    value = zeroCheckVector(OutputExtractorHelper.extractVector(neType, neVersion, "INTEGER", tempValues));
        		}
                else if(columnSyntaxs.get(i).toString().compareTo("Integer32") == 0)
                {
                    // value then refers to the same Vector object as the response column; the
                    // slice below only reads from it, so the response is not changed.
                    value = tempValues;
                } 
        		else if(columnSyntaxs.get(i).toString().compareTo("OCTET STRING") == 0)
                {
                    value = tempValues;
                } 
        		else if(columnSyntaxs.get(i).toString().compareTo("Ipv6Address") == 0)
                {
                    value = OutputExtractorHelper.extractVector(neType, neVersion, "Ipv6Address", tempValues);
                } 
                else if(columnSyntaxs.get(i).toString().compareTo("IpAddress") == 0)
                {
                    value = OutputExtractorHelper.extractVector(neType, neVersion, "IpAddress", tempValues);
                } 
        		else if(columnSyntaxs.get(i).toString().compareTo("CabinetType") == 0)
        		{
                    value = zeroCheckVector(OutputExtractorHelper.extractVector(neType, neVersion, "INTEGER", tempValues));
        		}
                else if(columnSyntaxs.get(i).toString().compareTo("CodecTypeVoWlan") == 0)
                {
                    value = OutputExtractorHelper.extractVector(neType, neVersion, "ENUM:CodecTypeVoWlan", tempValues);
                } 
                else if(columnSyntaxs.get(i).toString().compareTo("IPipVer") == 0)
                {
                    value = OutputExtractorHelper.extractVector(neType, neVersion, "ENUM:IPipVer", tempValues);
                } 
                else if(columnSyntaxs.get(i).toString().compareTo("LineType") == 0)
                {
                    value = OutputExtractorHelper.extractVector(neType, neVersion, "ENUM:LineType", tempValues);
                } 
                else if(columnSyntaxs.get(i).toString().compareTo("MgiCardGroupType") == 0)
                {
                    value = OutputExtractorHelper.extractVector(neType, neVersion, "ENUM:MgiCardGroupType", tempValues);
                } 
                else if(columnSyntaxs.get(i).toString().compareTo("PCMType") == 0)
                {
                    value = OutputExtractorHelper.extractVector(neType, neVersion, "ENUM:PCMType", tempValues);
                } 
                else if(columnSyntaxs.get(i).toString().compareTo("PortType") == 0)
        		{
                    value = zeroCheckVector(OutputExtractorHelper.extractVector(neType, neVersion, "INTEGER", tempValues));
        		}
                else if(columnSyntaxs.get(i).toString().compareTo("RfChannelNo") == 0)
        		{
                    value = zeroCheckVector(OutputExtractorHelper.extractVector(neType, neVersion, "INTEGER", tempValues));
        		}
                else if(columnSyntaxs.get(i).toString().compareTo("RingMode") == 0)
                {
                    value = OutputExtractorHelper.extractVector(neType, neVersion, "ENUM:RingMode", tempValues);
                } 
                else if(columnSyntaxs.get(i).toString().compareTo("SlotType") == 0)
        		{
                    value = zeroCheckVector(OutputExtractorHelper.extractVector(neType, neVersion, "INTEGER", tempValues));
        		}
                else if(columnSyntaxs.get(i).toString().compareTo("SocketPortType") == 0)
        		{
                    value = zeroCheckVector(OutputExtractorHelper.extractVector(neType, neVersion, "INTEGER", tempValues));
        		}
                else if(columnSyntaxs.get(i).toString().compareTo("StateType") == 0)
                {
                    value = OutputExtractorHelper.extractVector(neType, neVersion, "ENUM:StateType", tempValues);
                } 
        		else if(columnSyntaxs.get(i).toString().compareTo("TelNoType") == 0)
        		{
                    value = zeroCheckVector(OutputExtractorHelper.extractVector(neType, neVersion, "INTEGER", tempValues));
        		}
        		else if(columnSyntaxs.get(i).toString().compareTo("TenantType") == 0)
        		{
                    value = zeroCheckVector(OutputExtractorHelper.extractVector(neType, neVersion, "INTEGER", tempValues));
        		}
                else if(columnSyntaxs.get(i).toString().compareTo("ToggleType") == 0)
                {
                    value = OutputExtractorHelper.extractVector(neType, neVersion, "ENUM:ToggleType", tempValues);
                } 
                else if(columnSyntaxs.get(i).toString().compareTo("VersionInfo") == 0)
                {
                    value = trimVector(OutputExtractorHelper.extractVector(neType, neVersion, "DisplayString", tempValues));
                } 
                else if(columnSyntaxs.get(i).toString().compareTo("AlarmLevel") == 0)
                {
                    // AlarmLevel is used as extracted here, without the trimming the unpaged
                    // overload applies.
                    value = OutputExtractorHelper.extractVector(neType, neVersion, "ENUM:AlarmLevel", tempValues);
                } 
                else if(columnSyntaxs.get(i).toString().compareTo("AlarmCode") == 0)
        		{
                    value = zeroCheckVector(OutputExtractorHelper.extractVector(neType, neVersion, "INTEGER", tempValues));
        		}
                else if(columnSyntaxs.get(i).toString().compareTo("OnOffTC") == 0)
                {
                    value = OutputExtractorHelper.extractVector(neType, neVersion, "ENUM:OnOffTC", tempValues);
                } 
        		else if(columnSyntaxs.get(i).toString().compareTo("MirrorMode") == 0)
                {
                    value = OutputExtractorHelper.extractVector(neType, neVersion, "ENUM:MirrorMode", tempValues);
                } 
                else if(columnSyntaxs.get(i).toString().compareTo("MirrorPort") == 0)
                {
                    value = OutputExtractorHelper.extractVector(neType, neVersion, "ENUM:MirrorPort", tempValues);
                } 
                else if(columnSyntaxs.get(i).toString().compareTo("FilterMode") == 0)
                {
                    value = OutputExtractorHelper.extractVector(neType, neVersion, "ENUM:FilterMode", tempValues);
                } 
        		else
                {
                    // Syntaxes without a branch show their raw cells, so a byte[] cell reaches the
                    // page as the array itself, not as text.
                    value = tempValues;
                }
            }
            catch(Exception ex){
            	System.out.println( ex);
            	// The stack trace goes to standard error in addition to the message printed on
            	// standard output.
            	ex.printStackTrace();
            	value = tempValues;
            }

            // The slice is outside the try, so value must hold at least lastIndex elements, or
            // Vector.get throws ArrayIndexOutOfBoundsException to the caller. When the page starts
            // past the last row the loop does not run, and valueP stays empty rather than null.
            for(int j = firstIndex; j < lastIndex; j++)
                valueP.add(value.get(j));

            values[i] = valueP;
        }
        return values;
    }

    /**
     * Takes the row count from the length of the first column's value vector, assuming every
     * column has the same length. Returns 0 when COLUMN_NAME is missing or empty, or when the
     * first column has no value vector, so it never throws for an incomplete response.
     */
    public static int getRowCount(Map respBody)
    {
        int rowCnt = 0;
        Vector columnNames = (Vector)respBody.get("COLUMN_NAME");
        if(columnNames == null)
            return 0;
        if(columnNames.size() != 0)
        {
            if(respBody.get((String)columnNames.get(0)) == null)
                return 0;
            rowCnt = ((Vector)respBody.get((String)columnNames.get(0))).size();
        }
        return rowCnt;
    }

    /**
     * Builds a new Vector of trimmed string forms and leaves the input untouched, e.g. [" ab ", 5]
     * gives ["ab", "5"]; a null element throws NullPointerException.
     */
    public static Vector trimVector(Vector value)
    {
        Vector temp = new Vector();
        for(int i = 0; i < value.size(); i++)
            temp.add(value.get(i).toString().trim());

        return temp;
    }

    /**
     * Builds a new Vector in which any element whose string form is exactly "0" becomes "-". Other
     * elements keep their original objects and are not turned into strings. For example, [0, 7,
     * "00"] gives ["-", 7, "00"]. A null element throws NullPointerException.
     */
    public static Vector zeroCheckVector(Vector value)
    {
        Vector temp = new Vector();
        for(int i = 0; i < value.size(); i++)
            if(value.get(i).toString().equals("0"))
                temp.add("-");
            else
                temp.add(value.get(i));

        return temp;
    }

    /**
     * Reads the paging parameters and fills in defaults for any that are absent: page "1", "10"
     * lines, sort column "IP_INDEX" and ascending "true". The defaults also keep Hashtable.put
     * from getting a null value, which would throw. The values are stored unchecked, so a
     * non-numeric page_no only fails later, when a paged getColumnValues overload parses it.
     */
    public static Hashtable getPageInfo(HttpServletRequest request)
    {
        Hashtable pageInfo = new Hashtable();
        String pageNo = request.getParameter("page_no");
        String linePerPage = request.getParameter("line_per_page");
        String sortKey = request.getParameter("column");
        String direction = request.getParameter("asc");
        pageNo = pageNo != null ? pageNo : "1";
        linePerPage = linePerPage != null ? linePerPage : "10";
        sortKey = sortKey != null ? sortKey : "IP_INDEX";
        direction = direction != null ? direction : "true";
        // Prints the page number after defaulting, so the log shows "1" when the parameter was
        // absent.
        System.out.println("pageNo : " + pageNo);
        pageInfo.put("page_no", pageNo);
        pageInfo.put("line_per_page", linePerPage);
        pageInfo.put("column", sortKey);
        pageInfo.put("asc", direction);
        return pageInfo;
    }

    /**
     * Builds the request header map from servlet parameters and tags it with FUNCTION.TYPE
     * "menu.cm". HashMap accepts null, so a missing netype, neversion or nedn is stored as null.
     * nename goes through getNeName and timeout through the Integer constructor, and both throw
     * when their parameter is absent or malformed.
     */
    public static Map setHeaderInfo(HttpServletRequest request)
    {
        Map message = new HashMap();
        message.put("NE.TYPE", request.getParameter("netype"));
        message.put("NE.VERSION", request.getParameter("neversion"));
        message.put("NE.DN", request.getParameter("nedn"));
        String target = request.getParameter("nename");
        // NE.NAME holds only the third path segment of nename, e.g. "net/site/NE01" gives "NE01",
        // not the full string.
        message.put("NE.NAME", getNeName(target));
        message.put("FUNCTION.TYPE", "menu.cm");
        // The timeout is stored as an Integer, e.g. "30" becomes 30; a non-numeric or missing
        // value throws NumberFormatException.
        message.put("TIMEOUT", new Integer(request.getParameter("timeout")));
        return message;
    }

    /**
     * Hashtable rejects null values, so snmpver, snmpcomm, snmpip, snmpport and timeout must all
     * be present. The three numeric ones must also parse as integers, e.g. snmpport "161" becomes
     * Integer 161, or the constructor throws NumberFormatException.
     */
    public static Hashtable setSnmpInfo(HttpServletRequest request)
    {
        Hashtable body = new Hashtable();
        body.put("VERSION", new Integer(request.getParameter("snmpver")));
        body.put("COMMUNITY", request.getParameter("snmpcomm"));
        body.put("IPADDRESS", request.getParameter("snmpip"));
        body.put("PORT", new Integer(request.getParameter("snmpport")));
        body.put("TIMEOUT", new Integer(request.getParameter("timeout")));
        return body;
    }

    /**
     * Form-based counterpart of setHeaderInfo that sets only NE.TYPE, NE.VERSION and NE.NAME, with
     * no DN, FUNCTION.TYPE or TIMEOUT entry. The form must be a DynaActionForm or the cast throws
     * ClassCastException, and _nename must have at least three slash-separated segments for
     * getNeName.
     */
    public static Map setHeaderInfoDyna(ActionForm form)
    {
        Map message = new HashMap();
        message.put("NE.TYPE", (String)((DynaActionForm)form).get("_netype"));
        message.put("NE.VERSION", (String)((DynaActionForm)form).get("_neversion"));
        String target = (String)((DynaActionForm)form).get("_nename");
        message.put("NE.NAME", getNeName(target));
        return message;
    }

    /**
     * The casts require _snmpver, _snmpport and _timeout to be Integer form properties and
     * _snmpcomm and _snmpip to be strings. The target is a Hashtable, so any property that is null
     * throws NullPointerException.
     */
    public static Hashtable setSnmpInfoDyna(ActionForm form)
    {
        Hashtable body = new Hashtable();
        body.put("VERSION", (Integer)((DynaActionForm)form).get("_snmpver"));
        body.put("COMMUNITY", (String)((DynaActionForm)form).get("_snmpcomm"));
        body.put("IPADDRESS", (String)((DynaActionForm)form).get("_snmpip"));
        body.put("PORT", (Integer)((DynaActionForm)form).get("_snmpport"));
        body.put("TIMEOUT", (Integer)((DynaActionForm)form).get("_timeout"));
        return body;
    }

    
    /*
     * byte[] 타입의 데이터 값을 Hex String 타입으로 변환한다.
     */
    public static String toHexString(byte value[])
    {
        // Writes "0x", two uppercase hex digits and a space for each byte, so the result ends in a
        // space and an empty array gives an empty string, e.g. {10, -1} gives "0x0A 0xFF ".
        StringBuffer strBuf = new StringBuffer();
        for(int j = 0; j < value.length; j++)
        {
            Byte b = new Byte(value[j]);
            // intValue sign-extends negative bytes, so -1 yields "FFFFFFFF" from
            // Integer.toHexString, and only its last two characters are kept below.
            int i = b.intValue();
            strBuf.append("0x");
            String temp = Integer.toHexString(i).toUpperCase();
            // Values 0 to 15 give a single digit and are padded with a leading zero, e.g. 10 gives
            // "A" and is written as "0A".
            if(temp.length() < 2)
            {
                strBuf.append("0");
                strBuf.append(temp);
            } else
            {
                strBuf.append(temp.substring(temp.length() - 2, temp.length()));
            }
            strBuf.append(" ");
        }

        return strBuf.toString();
    }

    /*
     * byte[] 타입의 데이터 값을 MacAddress 타입으로 변환한다.
     */
    public static String toMacAddress(byte value[])
    {
        // Joins two-digit uppercase hex bytes with colons and no trailing separator, e.g. {0, 26,
        // -86} gives "00:1A:AA". Negative bytes are cut to two digits as in toHexString.
        StringBuffer strBuf = new StringBuffer();
        for(int j = 0; j < value.length; j++)
        {
            Byte b = new Byte(value[j]);
            int i = b.intValue();
            String temp = Integer.toHexString(i).toUpperCase();
            if(temp.length() < 2)
            {
                strBuf.append("0");
                strBuf.append(temp);
            } else
            {
                strBuf.append(temp.substring(temp.length() - 2, temp.length()));
            }
            // The colon is written only between bytes, so a single-byte array gives just two
            // digits and an empty array an empty string.
            if(j < value.length - 1)
                strBuf.append(":");
        }

        return strBuf.toString();
    }
    
    /*
     * byte[] 타입의 데이터 값을 IPv6Address 타입으로 변환한다.
     */
    public static String toIPv6Address(byte value[])
    {
        // Writes each byte as two uppercase hex digits and adds a colon after every odd index,
        // giving four-digit groups with no zero compression. For example, {1, 2, 3, 4} gives
        // "0102:0304", and a 16-byte value gives eight groups.
        StringBuffer strBuf = new StringBuffer();
        for(int j = 0; j < value.length; j++)
        {
            Byte b = new Byte(value[j]);
            int i = b.intValue();
            String temp = Integer.toHexString(i).toUpperCase();
            if(temp.length() < 2)
            {
                strBuf.append("0");
                strBuf.append(temp);
            } else
            {
                strBuf.append(temp.substring(temp.length() - 2, temp.length()));
            }
            // The length test keeps a colon off the end; with an odd length, e.g. {1, 2, 3}, the
            // last group is only two digits: "0102:03".
            if(j % 2 != 0 && j < value.length - 1)
                strBuf.append(":");
        }

        return strBuf.toString();
    }
    
    /*
     * 값에 따른 정보를 반환 (MgiCardGroupType)
     */
    
    public static String getMgiCardGroupType(String str)
    {
        // Starts from "-", so any code without a case, and the input "-" itself (parsed as 0),
        // returns "-". A non-numeric string throws NumberFormatException and null throws
        // NullPointerException. The label helpers below follow this same pattern unless noted.
        String s = "-";
        int i = 0;
        // A "-" placeholder, the same dash this class shows for zero values, maps back to "-" here
        // instead of failing to parse.
        if(str.compareTo("-") != 0)
            i = Integer.parseInt(str);
        // Used by the local getColumnValues overloads for MgiCardGroupType columns; e.g. "3" gives
        // "voipNetwork" and "10" gives "-".
        switch(i)
        {
        case 0:
            s = "-";
            break;

        case 1:
            s = "localITP";
            break;

        case 2:
            s = "pubipITP";
            break;

        case 3:
            s = "voipNetwork";
            break;

        case 4:
            s = "pubipNetwork";
            break;

        case 5:
            s = "voipTrunk";
            break;

        case 6:
            s = "pubipTrunk";
            break;

        case 7:
            s = "mgi3Needed";
            break;

        case 8:
            s = "pubipMgi3";
            break;

        case 9:
            s = "itpPaged";
            break;
        }
        return s;
    }  
    
   /*
    * 값에 따른 정보를 반환 (RingMode)
    */
    public static String getRingMode(String str)
    {
        // Used by the local getColumnValues overloads for RingMode columns; codes 1 to 3 have
        // labels, e.g. "2" gives "distribute", and anything else gives "-".
        String s = "-";
        int i = 0;
        if(str.compareTo("-") != 0)
            i = Integer.parseInt(str);
        switch(i)
        {
        case 0:
            s = "-";
            break;

        case 1:
            s = "sequencial";
            break;

        case 2:
            s = "distribute";
            break;

        case 3:
            s = "unconditional";
            break;
        }
        return s;
    }

    /*
     * 값에 따른 정보를 반환 (APType)
     */
    public static String getAPType(String str)
    {
        // Only codes 1 and 2 have labels, e.g. "1" gives "combo"; "3" or "-" returns "-".
        String s = "-";
        int i = 0;
        if(str.compareTo("-") != 0)
            i = Integer.parseInt(str);
        switch(i)
        {
        case 0:
            s = "-";
            break;

        case 1:
            s = "combo";
            break;

        case 2:
            s = "others-basic";
            break;
        }
        return s;
    }
    
    /*
     * 값에 따른 정보를 반환 (StateType)
     */
    public static String getStateType(String str)
    {
        // Used by the local getColumnValues overloads for StateType columns; "1" gives "IpExist",
        // "2" gives "IpNone", and other codes "-".
        String s = "-";
        int i = 0;
        if(str.compareTo("-") != 0)
            i = Integer.parseInt(str);
        switch(i)
        {
        case 0:
            s = "-";
            break;

        case 1:
            s = "IpExist";
            break;

        case 2:
            s = "IpNone";
            break;
        }
        return s;
    }
    
    /*
     * 값에 따른 정보를 반환 (ToggleType)
     */
    public static String getToggleType(String str)
    {
        // Used by the local getColumnValues overloads for ToggleType columns; code 1 is "off" and
        // code 2 is "on", so a zero code is shown as "-", not "off".
        String s = "-";
        int i = 0;
        if(str.compareTo("-") != 0)
            i = Integer.parseInt(str);
        switch(i)
        {
        case 0:
            s = "-";
            break;

        case 1:
            s = "off";
            break;

        case 2:
            s = "on";
            break;
        }
        return s;
    }
    
    /*
     * 값에 따른 정보를 반환 (IPipVer)
     */
    public static String getIPipVer(String str)
    {
        // Used by the local getColumnValues overloads for IPipVer columns; "1" gives "ipVersion4",
        // "2" gives "ipVersion6", and other codes "-".
        String s = "-";
        int i = 0;
        if(str.compareTo("-") != 0)
            i = Integer.parseInt(str);
        switch(i)
        {
        case 0:
            s = "-";
            break;

        case 1:
            s = "ipVersion4";
            break;

        case 2:
            s = "ipVersion6";
            break;
        }
        return s;
    }
    
    /*
     * 값에 따른 정보를 반환 (CabinetType)
     */
    public static String getCabinetType(String str)
    {
        // Codes 1 to 3 give firstCabinet to thirdCabinet, e.g. "2" gives "secondCabinet"; the
        // extractor-based overloads treat CabinetType as a plain integer instead of calling this.
        String s = "-";
        int i = 0;
        if(str.compareTo("-") != 0)
            i = Integer.parseInt(str);
        switch(i)
        {
        case 0:
            s = "-";
            break;

        case 1:
            s = "firstCabinet";
            break;

        case 2:
            s = "secondCabinet";
            break;

        case 3:
            s = "thirdCabinet";
            break;
        }
        return s;
    }
    
    /*
     * 값에 따른 정보를 반환 (SlotType)
     */
    public static String getSlotType(String str)
    {
        // Codes 1 to 12 give ordinal slot labels, e.g. "4" gives "fourthSlot"; "13" falls outside
        // the table and returns "-".
        String s = "-";
        int i = 0;
        if(str.compareTo("-") != 0)
            i = Integer.parseInt(str);
        switch(i)
        {
        case 0:
            s = "-";
            break;

        case 1:
            s = "firstSlot";
            break;

        case 2:
            s = "secondSlot";
            break;

        case 3:
            s = "thirdSlot";
            break;

        case 4:
            s = "fourthSlot";
            break;

        case 5:
            s = "fifthSlot";
            break;

        case 6:
            s = "sixthSlot";
            break;

        case 7:
            s = "seventhSlot";
            break;

        case 8:
            s = "eightSlot";
            break;

        case 9:
            s = "ninethSlot";
            break;

        case 10:
            s = "tenthSlot";
            break;

        case 11:
            s = "eleventhSlot";
            break;

        case 12:
            s = "twelfthSlot";
            break;
        }
        return s;
    }
    
    /*
     * 값에 따른 정보를 반환 (IPpublicType)
     */
    public static String getIPpublicType(String str)
    {
        // Used by the local getColumnValues overloads for IPpublicType columns; "1" gives
        // "privateOnly", "2" "both", "3" "publicOnly".
        String s = "-";
        int i = 0;
        if(str.compareTo("-") != 0)
            i = Integer.parseInt(str);
        switch(i)
        {
        case 0:
            s = "-";
            break;

        case 1:
            s = "privateOnly";
            break;

        case 2:
            s = "both";
            break;

        case 3:
            s = "publicOnly";
            break;
        }
        return s;
    }
    
    /*
     * 값에 따른 정보를 반환 (callType)
     */
    public static String getCallType(String str)
    {
        // "1" gives "incommingVoipCall" and "2" gives "outgoingVoipCall"; the label text is
        // returned exactly as spelled.
        String s = "-";
        int i = 0;
        if(str.compareTo("-") != 0)
            i = Integer.parseInt(str);
        switch(i)
        {
        case 0:
            s = "-";
            break;

        case 1:
            s = "incommingVoipCall";
            break;

        case 2:
            s = "outgoingVoipCall";
            break;
        }
        return s;
    }
    
    /*
     * 값에 따른 정보를 반환 (GKUse)
     */
    public static String getGKUse(String str)
    {
        // "1" gives "use" and "2" gives "notuse"; other numbers, including negative ones such as
        // "-1", return "-".
        String s = "-";
        int i = 0;
        if(str.compareTo("-") != 0)
            i = Integer.parseInt(str);
        switch(i)
        {
        case 0:
            s = "-";
            break;

        case 1:
            s = "use";
            break;

        case 2:
            s = "notuse";
            break;
        }
        return s;
    }
    
    /*
     * 값에 따른 정보를 반환 (CIDType)
     */
    public static String getCIDType(String str)
    {
        // Codes 1 to 3 have labels, e.g. "3" gives "cidIPType"; leading or trailing spaces in str
        // make parseInt throw NumberFormatException.
        String s = "-";
        int i = 0;
        if(str.compareTo("-") != 0)
            i = Integer.parseInt(str);
        switch(i)
        {
        case 0:
            s = "-";
            break;

        case 1:
            s = "cidgatewayID";
            break;

        case 2:
            s = "cidANIType";
            break;

        case 3:
            s = "cidIPType";
            break;
        }
        return s;
    }
    
    /*
     * 값에 따른 정보를 반환 (PCMType)
     */
    public static String getPCMType(String str)
    {
        // Used by the unpaged local getColumnValues overload for PCMType columns; "1" gives "aLaw"
        // and "2" gives "uLaw".
        String s = "-";
        int i = 0;
        if(str.compareTo("-") != 0)
            i = Integer.parseInt(str);
        switch(i)
        {
        case 0:
            s = "-";
            break;

        case 1:
            s = "aLaw";
            break;

        case 2:
            s = "uLaw";
            break;
        }
        return s;
    }
    
    /*
     * 값에 따른 정보를 반환 (FastSetup)
     */
    public static String getFastSetup(String str)
    {
        // "1" gives "normal" and "2" gives "fast"; the input must be a decimal integer string, so
        // "0x1" throws NumberFormatException.
        String s = "-";
        int i = 0;
        if(str.compareTo("-") != 0)
            i = Integer.parseInt(str);
        switch(i)
        {
        case 0:
            s = "-";
            break;

        case 1:
            s = "normal";
            break;

        case 2:
            s = "fast";
            break;
        }
        return s;
    }
    
    /*
     * 값에 따른 정보를 반환 (DTMFType)
     */
    public static String getDTMFType(String str)
    {
        // Codes 1 to 4 have labels, e.g. "2" gives "q931" and "4" gives "h245char"; "5" returns
        // "-".
        String s = "-";
        int i = 0;
        if(str.compareTo("-") != 0)
            i = Integer.parseInt(str);
        switch(i)
        {
        case 0:
            s = "-";
            break;

        case 1:
            s = "inband";
            break;

        case 2:
            s = "q931";
            break;

        case 3:
            s = "h245signal";
            break;

        case 4:
            s = "h245char";
            break;
        }
        return s;
    }
    
    /*
     * 값에 따른 정보를 반환 (FaxSignal)
     */
    public static String getFaxSignal(String str)
    {
        // "1" gives "t38", "2" gives the second label, and any other code "-".
        String s = "-";
        int i = 0;
        if(str.compareTo("-") != 0)
            i = Integer.parseInt(str);
        switch(i)
        {
        case 0:
            s = "-";
            break;

        case 1:
            s = "t38";
            break;

        case 2:
            s = "samsung";
            break;
        }
        return s;
    }
    
    /*
     * 값에 따른 정보를 반환 (H245Switch)
     */
    public static String getH245Switch(String str)
    {
        // "1" gives "donot" and "2" gives "do"; zero and unlisted codes return "-".
        String s = "-";
        int i = 0;
        if(str.compareTo("-") != 0)
            i = Integer.parseInt(str);
        switch(i)
        {
        case 0:
            s = "-";
            break;

        case 1:
            s = "donot";
            break;

        case 2:
            s = "do";
            break;
        }
        return s;
    }
    
    /*
     * 값에 따른 정보를 반환 (TunnelMode)
     */
    public static String getTunnelMode(String str)
    {
        // "1" gives "disable" and "2" gives "enable"; the same disable/enable pairing is used by
        // several helpers below.
        String s = "-";
        int i = 0;
        if(str.compareTo("-") != 0)
            i = Integer.parseInt(str);
        switch(i)
        {
        case 0:
            s = "-";
            break;

        case 1:
            s = "disable";
            break;

        case 2:
            s = "enable";
            break;
        }
        return s;
    }
    
    /*
     * 값에 따른 정보를 반환 (VirtualRingbackTone)
     */
    public static String getVirtualRingbackTone(String str)
    {
        // Codes 1 to 3 have labels: "1" gives "disable", "2" "setup", "3" "alert".
        String s = "-";
        int i = 0;
        if(str.compareTo("-") != 0)
            i = Integer.parseInt(str);
        switch(i)
        {
        case 0:
            s = "-";
            break;

        case 1:
            s = "disable";
            break;

        case 2:
            s = "setup";
            break;

        case 3:
            s = "alert";
            break;
        }
        return s;
    }
    
    /*
     * 값에 따른 정보를 반환 (CodecAutoNego)
     */
    public static String getCodecAutoNego(String str)
    {
        // "1" gives "disable" and "2" gives "enable"; a value out of int range, e.g.
        // "99999999999", throws NumberFormatException.
        String s = "-";
        int i = 0;
        if(str.compareTo("-") != 0)
            i = Integer.parseInt(str);
        switch(i)
        {
        case 0:
            s = "-";
            break;

        case 1:
            s = "disable";
            break;

        case 2:
            s = "enable";
            break;
        }
        return s;
    }
    
    /*
     * 값에 따른 정보를 반환 (GKConnection)
     */
    public static String getGKConnection(String str)
    {
        // "1" gives "disable" and "2" gives "enable", with "-" for zero, unlisted codes and the
        // "-" placeholder.
        String s = "-";
        int i = 0;
        if(str.compareTo("-") != 0)
            i = Integer.parseInt(str);
        switch(i)
        {
        case 0:
            s = "-";
            break;

        case 1:
            s = "disable";
            break;

        case 2:
            s = "enable";
            break;
        }
        return s;
    }
    
    /*
     * 값에 따른 정보를 반환 (GKType)
     */
    public static String getGKType(String str)
    {
        // "1" gives "sigk" and "2" gives "othergk"; anything else returns "-".
        String s = "-";
        int i = 0;
        if(str.compareTo("-") != 0)
            i = Integer.parseInt(str);
        switch(i)
        {
        case 0:
            s = "-";
            break;

        case 1:
            s = "sigk";
            break;

        case 2:
            s = "othergk";
            break;
        }
        return s;
    }
    
    /*
     * 값에 따른 정보를 반환 (GKRouting)
     */
    public static String getGKRouting(String str)
    {
        // "1" gives "disable" and "2" gives "enable", as in getTunnelMode.
        String s = "-";
        int i = 0;
        if(str.compareTo("-") != 0)
            i = Integer.parseInt(str);
        switch(i)
        {
        case 0:
            s = "-";
            break;

        case 1:
            s = "disable";
            break;

        case 2:
            s = "enable";
            break;
        }
        return s;
    }
    
    /*
     * 값에 따른 정보를 반환 (GKDownRoute)
     */
    public static String getGKDownRoute(String str)
    {
        // "1" gives "alter-gatekeeper" and "2" gives "pstn"; other codes return "-".
        String s = "-";
        int i = 0;
        if(str.compareTo("-") != 0)
            i = Integer.parseInt(str);
        switch(i)
        {
        case 0:
            s = "-";
            break;

        case 1:
            s = "alter-gatekeeper";
            break;

        case 2:
            s = "pstn";
            break;
        }
        return s;
    }
    
    /*
     * 값에 따른 정보를 반환 (RASType)
     */
    public static String getRASType(String str)
    {
        // "1" gives "auto" and "2" gives "manual"; "0" and "-" both return "-".
        String s = "-";
        int i = 0;
        if(str.compareTo("-") != 0)
            i = Integer.parseInt(str);
        switch(i)
        {
        case 0:
            s = "-";
            break;

        case 1:
            s = "auto";
            break;

        case 2:
            s = "manual";
            break;
        }
        return s;
    }
    
    /*
     * 값에 따른 정보를 반환 (RegType)
     */
    public static String getRegType(String str)
    {
        // Codes 1 to 3 have labels, e.g. "3" gives "eachofalltelno"; "4" returns "-".
        String s = "-";
        int i = 0;
        if(str.compareTo("-") != 0)
            i = Integer.parseInt(str);
        switch(i)
        {
        case 0:
            s = "-";
            break;

        case 1:
            s = "gw-name";
            break;

        case 2:
            s = "all-telno";
            break;

        case 3:
            s = "eachofalltelno";
            break;
        }
        return s;
    }
    
    /*
     * 값에 따른 정보를 반환 (GKService)
     */
    public static String getGKService(String str)
    {
        // "1" gives "disable" and "2" gives "enable"; unlisted codes return "-".
        String s = "-";
        int i = 0;
        if(str.compareTo("-") != 0)
            i = Integer.parseInt(str);
        switch(i)
        {
        case 0:
            s = "-";
            break;

        case 1:
            s = "disable";
            break;

        case 2:
            s = "enable";
            break;
        }
        return s;
    }
    
    /*
     * 값에 따른 정보를 반환 (Brand)
     */
    public static String getBrand(String str)
    {
        // "2" gives "other", "1" gives the first brand label, and any other code "-".
        String s = "-";
        int i = 0;
        if(str.compareTo("-") != 0)
            i = Integer.parseInt(str);
        switch(i)
        {
        case 0:
            s = "-";
            break;

        case 1:
            s = "samsung";
            break;

        case 2:
            s = "other";
            break;
        }
        return s;
    }
    
    /*
     * 값에 따른 정보를 반환 (DownOpt)
     */
    public static String getDownOpt(String str)
    {
        // "1" gives "alternativeServer" and "2" gives "pstn"; other codes return "-".
        String s = "-";
        int i = 0;
        if(str.compareTo("-") != 0)
            i = Integer.parseInt(str);
        switch(i)
        {
        case 0:
            s = "-";
            break;

        case 1:
            s = "alternativeServer";
            break;

        case 2:
            s = "pstn";
            break;
        }
        return s;
    }
    
    /*
     * 값에 따른 정보를 반환 (SIPSvrType)
     */
    public static String getSIPSvrType(String str)
    {
        // "1" gives "proxy" and "2" gives "redirect"; other codes return "-".
        String s = "-";
        int i = 0;
        if(str.compareTo("-") != 0)
            i = Integer.parseInt(str);
        switch(i)
        {
        case 0:
            s = "-";
            break;

        case 1:
            s = "proxy";
            break;

        case 2:
            s = "redirect";
            break;
        }
        return s;
    }
    
    /*
     * 값에 따른 정보를 반환 (IPType)
     */
    public static String getIPType(String str)
    {
        // Codes 1 to 3 have labels: "1" "private", "2" "public", "3" "publicWithFirewall".
        String s = "-";
        int i = 0;
        if(str.compareTo("-") != 0)
            i = Integer.parseInt(str);
        switch(i)
        {
        case 0:
            s = "-";
            break;

        case 1:
            s = "private";
            break;

        case 2:
            s = "public";
            break;

        case 3:
            s = "publicWithFirewall";
            break;
        }
        return s;
    }
    
    /*
     * 값에 따른 정보를 반환 (DSPType)
     */
    public static String getDSPType(String str)
    {
        // "1" gives "g-729A" and "2" gives "g-711"; other codes return "-".
        String s = "-";
        int i = 0;
        if(str.compareTo("-") != 0)
            i = Integer.parseInt(str);
        switch(i)
        {
        case 0:
            s = "-";
            break;

        case 1:
            s = "g-729A";
            break;

        case 2:
            s = "g-711";
            break;
        }
        return s;
    }
    
    /*
     * 값에 따른 정보를 반환 (PhoneType)
     */
    public static String getPhoneType(String str)
    {
        // "2" gives "sip-phone", "1" gives the first phone label, and other codes "-".
        String s = "-";
        int i = 0;
        if(str.compareTo("-") != 0)
            i = Integer.parseInt(str);
        switch(i)
        {
        case 0:
            s = "-";
            break;

        case 1:
            s = "samsung-phone";
            break;

        case 2:
            s = "sip-phone";
            break;
        }
        return s;
    }
    
    /*
     * 값에 따른 정보를 반환 (MgiUse)
     */
    public static String getMgiUse(String str)
    {
        // Code 1 is "no" and code 2 is "yes", so "0" shows "-" rather than "no".
        String s = "-";
        int i = 0;
        if(str.compareTo("-") != 0)
            i = Integer.parseInt(str);
        switch(i)
        {
        case 0:
            s = "-";
            break;

        case 1:
            s = "no";
            break;

        case 2:
            s = "yes";
            break;
        }
        return s;
    }
    
    /*
     * 값에 따른 정보를 반환 (SignalType)
     */
    public static String getSignalType(String str)
    {
        // "1" gives "udp" and "2" gives "tcp"; other codes return "-".
        String s = "-";
        int i = 0;
        if(str.compareTo("-") != 0)
            i = Integer.parseInt(str);
        switch(i)
        {
        case 0:
            s = "-";
            break;

        case 1:
            s = "udp";
            break;

        case 2:
            s = "tcp";
            break;
        }
        return s;
    }
    
    /*
     * 값에 따른 정보를 반환 (VidoeCodec)
     */
    public static String getVidoeCodec(String str)
    {
        // "1" gives "h261" and "2" gives "h263"; other codes return "-".
        String s = "-";
        int i = 0;
        if(str.compareTo("-") != 0)
            i = Integer.parseInt(str);
        switch(i)
        {
        case 0:
            s = "-";
            break;

        case 1:
            s = "h261";
            break;

        case 2:
            s = "h263";
            break;
        }
        return s;
    }
    
    /*
     * 값에 따른 정보를 반환 (IppScreenSize)
     */
    public static String getIppScreenSize(String str)
    {
        // Codes 1 to 4 have labels, e.g. "1" gives "cif-4" and "3" gives "qcif".
        String s = "-";
        int i = 0;
        if(str.compareTo("-") != 0)
            i = Integer.parseInt(str);
        switch(i)
        {
        case 0:
            s = "-";
            break;

        case 1:
            s = "cif-4";
            break;

        case 2:
            s = "cif";
            break;

        case 3:
            s = "qcif";
            break;

        case 4:
            s = "scif";
            break;
        }
        return s;
    }
    
    /*
     * 값에 따른 정보를 반환 (WBSIPPolicy)
     */
    public static String getWBSIPPolicy(String str)
    {
        // "1" gives "static" and "2" gives "dhcp"; getWIPIPPolicy uses the same table.
        String s = "-";
        int i = 0;
        if(str.compareTo("-") != 0)
            i = Integer.parseInt(str);
        switch(i)
        {
        case 0:
            s = "-";
            break;

        case 1:
            s = "static";
            break;

        case 2:
            s = "dhcp";
            break;
        }
        return s;
    }
    
    /*
     * 값에 따른 정보를 반환 (WIPIPPolicy)
     */
    public static String getWIPIPPolicy(String str)
    {
        // "1" gives "static" and "2" gives "dhcp"; other codes return "-".
        String s = "-";
        int i = 0;
        if(str.compareTo("-") != 0)
            i = Integer.parseInt(str);
        switch(i)
        {
        case 0:
            s = "-";
            break;

        case 1:
            s = "static";
            break;

        case 2:
            s = "dhcp";
            break;
        }
        return s;
    }
    
    /*
     * 값에 따른 정보를 반환 (DialPlanType)
     */
    public static String getDialPlanType(String str)
    {
        // Codes 1 to 19 have labels, e.g. "1" gives "extensionDialNumber" and "18" gives
        // "sipTrkDialNumber"; "20" returns "-".
        String s = "-";
        int i = 0;
        if(str.compareTo("-") != 0)
            i = Integer.parseInt(str);
        switch(i)
        {
        case 0:
            s = "-";
            break;

        case 1:
            s = "extensionDialNumber";
            break;

        case 2:
            s = "trunkDialNumber";
            break;

        case 3:
            s = "aavdDialNumber";
            break;

        case 4:
            s = "miscDialNumber";
            break;

        case 5:
            s = "stnGroupNumber";
            break;

        case 6:
            s = "trkGroupNumber";
            break;

        case 7:
            s = "none7Feature";
            break;

        case 8:
            s = "s0extDialNumber";
            break;

        case 9:
            s = "none9Dect";
            break;

        case 10:
            s = "ntwkLCRDialNumber";
            break;

        case 11:
            s = "virtualEXTDialNumber";
            break;

        case 12:
            s = "mgiDialNumber";
            break;

        case 13:
            s = "ippDialNumber";
            break;

        case 14:
            s = "wipMobileDialNumber";
            break;

        case 15:
            s = "spNetDialNumber";
            break;

        case 16:
            s = "h323TrkDialNumber";
            break;

        case 17:
            s = "h323TrkDialNumber";
            break;

        case 18:
            s = "sipTrkDialNumber";
            break;

        case 19:
            s = "ipumsDialNumber";
            break;
        }
        return s;
    }
    
    /*
     * 값에 따른 정보를 반환 (LineType)
     */
    public static String getLineType(String str)
    {
        // Used by the local getColumnValues overloads for LineType columns; codes 1 to 87 have
        // labels, e.g. "6" gives "lineSLT" and "44" gives "lineVOIP", while "88" returns "-".
        String s = "-";
        int i = 0;
        if(str.compareTo("-") != 0)
            i = Integer.parseInt(str);
        switch(i)
        {
        case 0:
            s = "-";
            break;

        case 1:
            s = "lineDGP";
            break;

        case 2:
            s = "lineSPL";
            break;

        case 3:
            s = "lineDSS";
            break;

        case 4:
            s = "lineDOR";
            break;

        case 5:
            s = "lineSIM";
            break;

        case 6:
            s = "lineSLT";
            break;

        case 7:
            s = "lineSLC";
            break;

        case 8:
            s = "lineLPTRK";
            break;

        case 9:
            s = "lineT1TRK";
            break;

        case 10:
            s = "lineENM";
            break;

        case 11:
            s = "lineDID";
            break;

        case 12:
            s = "lineGND";
            break;

        case 13:
            s = "lineROP";
            break;

        case 14:
            s = "lineCB";
            break;

        case 15:
            s = "lineLB";
            break;

        case 16:
            s = "lineBGM";
            break;

        case 17:
            s = "lineALM";
            break;

        case 18:
            s = "lineVDIAL";
            break;

        case 19:
            s = "lineAA";
            break;

        case 20:
            s = "lineSLC8";
            break;

        case 21:
            s = "lineVMS";
            break;

        case 22:
            s = "lineE1TRK";
            break;

        case 23:
            s = "lineFDK";
            break;

        case 24:
            s = "lineBWAY";
            break;

        case 25:
            s = "lineBRI";
            break;

        case 26:
            s = "line7B";
            break;

        case 27:
            s = "lineEDGP";
            break;

        case 28:
            s = "lineESPL";
            break;

        case 29:
            s = "lineEDSS";
            break;

        case 30:
            s = "lineEBSK";
            break;

        case 31:
            s = "linePRI";
            break;

        case 32:
            s = "lineDECT";
            break;

        case 33:
            s = "lineS0";
            break;

        case 34:
            s = "lineDATA";
            break;

        case 35:
            s = "lineMODEM";
            break;

        case 36:
            s = "lineKP24";
            break;

        case 37:
            s = "lineRD";
            break;

        case 38:
            s = "lineETI";
            break;

        case 39:
            s = "lineUTRK";
            break;

        case 40:
            s = "line64DSS";
            break;

        case 41:
            s = "lineRELAY";
            break;

        case 42:
            s = "lineBIVMS";
            break;

        case 43:
            s = "lineKP20";
            break;

        case 44:
            s = "lineVOIP";
            break;

        case 45:
            s = "lineCONF";
            break;

        case 46:
            s = "lineEKTS";
            break;

        case 47:
            s = "lineSIM2";
            break;

        case 48:
            s = "line6LCD";
            break;

        case 49:
            s = "lineE911";
            break;

        case 50:
            s = "lineFC28";
            break;

        case 51:
            s = "lineFC18";
            break;

        case 52:
            s = "lineFc08";
            break;

        case 53:
            s = "linekp40";
            break;

        case 54:
            s = "linesp24";
            break;

        case 55:
            s = "lineDGPL";
            break;

        case 56:
            s = "lineDG38k";
            break;

        case 57:
            s = "lineDG38E";
            break;

        case 58:
            s = "lineDG21K";
            break;

        case 59:
            s = "lineDG21E";
            break;

        case 60:
            s = "lineDG14K";
            break;

        case 61:
            s = "lineDG14E";
            break;

        case 62:
            s = "lineIPPL";
            break;

        case 63:
            s = "lineIP38K";
            break;

        case 64:
            s = "lineIP38E";
            break;

        case 65:
            s = "lineIP21K";
            break;

        case 66:
            s = "lineIP21E";
            break;

        case 67:
            s = "lineIP14K";
            break;

        case 68:
            s = "lineIP14E";
            break;

        case 69:
            s = "lineIPSIP";
            break;

        case 70:
            s = "lineIPWIPM";
            break;

        case 71:
            s = "lineMGI1";
            break;

        case 72:
            s = "lineMGI2";
            break;

        case 73:
            s = "lineMGI3";
            break;

        case 74:
            s = "lineDS5014K";
            break;

        case 75:
            s = "lineDS5014E";
            break;

        case 76:
            s = "lineDS5007K";
            break;

        case 77:
            s = "lineDS5007E";
            break;

        case 78:
            s = "lineDS5000K";
            break;

        case 79:
            s = "lineDS5000E";
            break;

        case 80:
            s = "lineUMS";
            break;

        case 81:
            s = "lineUMSMENT";
            break;

        case 82:
            s = "lineSOFTPHONE";
            break;

        case 83:
            s = "lineSOFTPDA";
            break;

        case 84:
            s = "lineIPVIDEOPHONE";
            break;

        case 85:
            s = "lineDGPVIP";
            break;

        case 86:
            s = "lineNoLineType";
            break;

        case 87:
            s = "lineNone";
            break;
        }
        return s;
    }
    
    /*
     * 값에 따른 정보를 반환 (TenantType)
     */
    public static String getTenantType(String str)
    {
        // Code 1 gives "tenant0" and code 2 gives "tenant1", so each label number is one below its
        // code.
        String s = "-";
        int i = 0;
        if(str.compareTo("-") != 0)
            i = Integer.parseInt(str);
        switch(i)
        {
        case 0:
            s = "-";
            break;

        case 1:
            s = "tenant0";
            break;

        case 2:
            s = "tenant1";
            break;
        }
        return s;
    }
    
    /*
     * 값에 따른 정보를 반환 (AlarmLevel)
     */
    public static String getAlarmLevel(String str)
    {
        // Codes 1 to 5 and 9 have labels, e.g. "1" gives "alarmLevelCritical" and "5"
        // "alarmLevelCleared"; 6 to 8 and anything above 9 return "-".
        String s = "-";
        int i = 0;
        if(str.compareTo("-") != 0)
            i = Integer.parseInt(str);
        switch(i)
        {
        case 0:
            s = "-";
            break;

        case 1:
            s = "alarmLevelCritical";
            break;

        case 2:
            s = "alarmLevelMajor";
            break;

        case 3:
            s = "alarmLevelMinor";
            break;

        case 4:
            s = "alarmLevelWarning";
            break;

        case 5:
            s = "alarmLevelCleared";
            break;

        // Code 9 is the only label above 5, so a status value is recognised even though the codes
        // between are not.
        case 9:
            s = "alarmLevelStatus";
            break;
        }
        return s;
    }
    
    /*
     * 값에 따른 정보를 반환 (SipPhoneType)
     */
    public static String getSipPhoneType(String str)
    {
        // Codes 1 and 2 give the two phone-type labels; every other code returns "-".
        String s = "-";
        int i = 0;
        if(str.compareTo("-") != 0)
            i = Integer.parseInt(str);
        switch(i)
        {
        case 0:
            s = "-";
            break;

        case 1:
            s = "sipPhoneCiscoType";
            break;

        case 2:
            s = "sipPhoneSamsungType";
            break;
        }
        return s;
    }
    
    /*
     * 값에 따른 정보를 반환 (SipPhoneUserFlag)
     */
    public static String getSipPhoneUserFlag(String str)
    {
        // Code 1 gives "sipPhoneUserFlagEnable" and code 2 "sipPhoneUserFlagDisable"; other codes
        // return "-".
        String s = "-";
        int i = 0;
        if(str.compareTo("-") != 0)
            i = Integer.parseInt(str);
        switch(i)
        {
        case 0:
            s = "-";
            break;

        case 1:
            s = "sipPhoneUserFlagEnable";
            break;

        case 2:
            s = "sipPhoneUserFlagDisable";
            break;
        }
        return s;
    }
    
    /*
     * 값에 따른 정보를 반환 (SipPhoneAuthType)
     */
    public static String getSipPhoneAuthType(String str)
    {
        // "1" gives "sipPhoneAuthTypeLocal" and "2" gives "sipPhoneAuthTypeRadius"; other codes
        // return "-".
        String s = "-";
        int i = 0;
        if(str.compareTo("-") != 0)
            i = Integer.parseInt(str);
        switch(i)
        {
        case 0:
            s = "-";
            break;

        case 1:
            s = "sipPhoneAuthTypeLocal";
            break;

        case 2:
            s = "sipPhoneAuthTypeRadius";
            break;
        }
        return s;
    }
    
    /*
     * 값에 따른 정보를 반환 (SipPhoneAlgoUsed)
     */
    public static String getSipPhoneAlgoUsed(String str)
    {
        // "1" gives "sipPhoneAlgoUsedMD5" and "2" gives "sipPhoneAlgoUsedNotUsed"; other codes
        // return "-".
        String s = "-";
        int i = 0;
        if(str.compareTo("-") != 0)
            i = Integer.parseInt(str);
        switch(i)
        {
        case 0:
            s = "-";
            break;

        case 1:
            s = "sipPhoneAlgoUsedMD5";
            break;

        case 2:
            s = "sipPhoneAlgoUsedNotUsed";
            break;
        }
        return s;
    }
    
    /**
     * Unlike the helpers above, the default is "enable" and the empty string, not "-", is the
     * placeholder. So "" and "0" give "enable", "1" gives "disable", and "-" throws
     * NumberFormatException.
     */
    public static String getAlternativeType2(String str)
    {
        String s = "enable";
        int i = 0;
        // Only an empty string skips parsing here, so a dash placeholder must not reach this
        // method.
        if(str.compareTo("") != 0)
            i = Integer.parseInt(str);
        switch(i)
        {
        case 1:
            s = "disable";
            break;

        case 2:
            s = "enable";
            break;
        }
        return s;
    }
    
    /**
     * Defaults to "ecTailLength-64ms", so "", "0" and any code outside 1 to 16 show 64 ms. Listed
     * codes map to their own labels, e.g. "4" gives "ecTailLength-32ms" and "16"
     * "ecTailLength-128ms".
     */
    public static String getmgi164ECTailLength(String str)
    {
        String s = "ecTailLength-64ms";
        int i = 0;
        if(str.compareTo("") != 0)
            i = Integer.parseInt(str);
        switch(i)
        {
        case 1:
            s = "ecTailLength-8ms";
            break;

        case 2:
            s = "ecTailLength-16ms";
            break;

        case 3:
            s = "ecTailLength-24ms";
            break;

        case 4:
            s = "ecTailLength-32ms";
            break;

        case 5:
            s = "ecTailLength-40ms";
            break;

        case 6:
            s = "ecTailLength-48ms";
            break;

        case 7:
            s = "ecTailLength-56ms";
            break;

        case 8:
            s = "ecTailLength-64ms";
            break;

        case 9:
            s = "ecTailLength-72ms";
            break;

        case 10:
            s = "ecTailLength-80ms";
            break;

        case 11:
            s = "ecTailLength-88ms";
            break;

        case 12:
            s = "ecTailLength-96ms";
            break;

        case 13:
            s = "ecTailLength-102ms";
            break;

        case 14:
            s = "ecTailLength-112ms";
            break;

        case 15:
            s = "ecTailLength-120ms";
            break;

        case 16:
            s = "ecTailLength-128ms";
            break;
        }
        return s;
    }
    
    /**
     * Defaults to "boardNone", so "", "0" and any unlisted code give that label. Codes 1 to 113
     * map to board names, e.g. "7" gives "board8SLI". The explicit 255 case returns the same
     * default.
     */
    public static String getCardTypeSW(String str)
    {
        String s = "boardNone";
        int i = 0;
        if(str.compareTo("") != 0)
            i = Integer.parseInt(str);
        switch(i)
        {
        case 1:
            s = "boardDLI";
            break;

        case 2:
            s = "board4SLI";
            break;

        case 3:
            s = "boardLPTRKA";
            break;

        case 4:
            s = "boardLPTRKB";
            break;

        case 5:
            s = "boardVDIALER";
            break;

        case 6:
            s = "boardAA";
            break;

        case 7:
            s = "board8SLI";
            break;

        case 8:
            s = "boardENM";
            break;

        case 9:
            s = "boardDID";
            break;

        case 10:
            s = "boardGROUND";
            break;

        case 11:
            s = "boardRD";
            break;

        case 12:
            s = "boardBW";
            break;

        case 13:
            s = "board8TRK";
            break;

        case 14:
            s = "boardBRI";
            break;

        case 15:
            s = "boardAC15";
            break;

        case 16:
            s = "boardTRKA1";
            break;

        case 17:
            s = "boardTRKB1";
            break;

        case 18:
            s = "board8DID";
            break;

        case 19:
            s = "boardEUPRI";
            break;

        case 20:
            s = "board6TRK";
            break;

        case 21:
            s = "boardDECT";
            break;

        case 22:
            s = "boardS0";
            break;

        case 23:
            s = "board6DIOD";
            break;

        case 24:
            s = "board16DLI";
            break;

        case 25:
            s = "boardBIVMS";
            break;

        case 26:
            s = "boardCONF";
            break;

        case 27:
            s = "board1M7TRK";
            break;

        case 28:
            s = "board404HDLC";
            break;

        case 29:
            s = "board16SLC";
            break;

        case 30:
            s = "boardSVMi8";
            break;

        case 31:
            s = "boardE911";
            break;

        case 32:
            s = "boardVOIP";
            break;

        case 33:
            s = "boardSCP";
            break;

        case 34:
            s = "boardLCP";
            break;

        case 35:
            s = "boardMCP";
            break;

        case 36:
            s = "dboardESM";
            break;

        case 37:
            s = "dboardIPM";
            break;

        case 38:
            s = "dboardSCM";
            break;

        case 39:
            s = "dboardR2";
            break;

        case 40:
            s = "dboardCID";
            break;

        case 41:
            s = "dboardMISC";
            break;

        case 42:
            s = "dboardLAN";
            break;

        case 43:
            s = "dboardMFR";
            break;

        case 44:
            s = "boardT1TRK";
            break;

        case 45:
            s = "boardE1TRK";
            break;

        case 46:
            s = "boardDECT8";
            break;

        case 47:
            s = "boardVOIP16";
            break;

        case 48:
            s = "boardTEPRI";
            break;

        case 49:
            s = "boardTEPRIT1";
            break;

        case 50:
            s = "boardTEPRIT1PRI";
            break;

        case 51:
            s = "boardTEPRIE1";
            break;

        case 52:
            s = "boardTEPRIE1PRI";
            break;

        case 53:
            s = "boardSVMi16";
            break;

        case 54:
            s = "boardMGI1G711";
            break;

        case 55:
            s = "boardMGI2G729";
            break;

        case 56:
            s = "boardWLI";
            break;

        case 57:
            s = "board8MGI3";
            break;

        case 58:
            s = "board16MGI31";
            break;

        case 59:
            s = "board8COMBO";
            break;

        case 60:
            s = "board16SLI2";
            break;

        case 61:
            s = "dboardR22";
            break;

        case 62:
            s = "dboardCID2";
            break;

        case 63:
            s = "boardLIM";
            break;

        case 64:
            s = "boardWIM";
            break;

        case 65:
            s = "boardMGI";
            break;

        case 66:
            s = "boardSVMiNT";
            break;

        case 67:
            s = "boardADSL";
            break;

        case 68:
            s = "boardSVMi12E";
            break;

        case 69:
            s = "boardSVMi20E";
            break;

        case 70:
            s = "board4BRI";
            break;

        case 71:
            s = "board4UTRK";
            break;

        case 72:
            s = "board8DLI2";
            break;

        case 73:
            s = "boardMWSLI16";
            break;

        case 74:
            s = "boardTEPRI2";
            break;

        case 75:
            s = "boardTEPRI2T1T1";
            break;

        case 76:
            s = "boardTEPRI2T1T1PRI";
            break;

        case 77:
            s = "boardTEPRI2T1PRIT1";
            break;

        case 78:
            s = "boardTEPRI2T1PRIPRI";
            break;

        case 79:
            s = "boardMGI64";
            break;

        case 80:
            s = "boardGWIM";
            break;

        case 81:
            s = "boardGSIM";
            break;

        case 82:
            s = "boardGPLIM";
            break;

        case 83:
            s = "boardMP40";
            break;

        case 84:
            s = "board16TRK";
            break;

        case 85:
            s = "dboardCRM";
            break;

        case 86:
            s = "boardWLINew8";
            break;

        case 87:
            s = "boardWLM";
            break;

        case 88:
            s = "boardLIMP";
            break;

        case 89:
            s = "boardTEPRI2E1E1";
            break;

        case 90:
            s = "boardTEPRI2E1E1PRI";
            break;

        case 91:
            s = "boardTEPRI2E1PRIE1";
            break;

        case 92:
            s = "boardTEPRI2E1PRIPRI";
            break;

        case 93:
            s = "boardWLINew4";
            break;

        case 94:
            s = "boardMGI16";
            break;

        case 95:
            s = "boardGWIMT";
            break;

        case 96:
            s = "boardGSIMT";
            break;

        case 97:
            s = "boardGPLIMT";
            break;

        case 98:
            s = "board8TRK2";
            break;

        case 99:
            s = "boardDBD4DLM";
            break;

        case 100:
            s = "boardDBD4SLM";
            break;

        case 101:
            s = "boardDBD2BRM";
            break;

        case 102:
            s = "boardDBD4TRM";
            break;

        case 103:
            s = "boardDBD4SWM";
            break;

        case 104:
            s = "boardDBD4MWSLM";
            break;

        case 105:
            s = "boardMP10";
            break;

        case 106:
            s = "boardMP11";
            break;

        case 107:
            s = "boardLP40";
            break;

        case 108:
            s = "boardUNI";
            break;

        case 109:
            s = "board8SLC2";
            break;

        case 110:
            s = "board8CMB2";
            break;

        case 111:
            s = "boardPLIM2";
            break;

        case 112:
            s = "boardMP20";
            break;

        case 113:
            s = "boardDPLUSSU";
            break;

        // Code 255 gets its own case but the same label as the default, so the result for it
        // matches an unknown code.
        case 255: 
            s = "boardNone";
            break;
        }
        return s;
    }
}
