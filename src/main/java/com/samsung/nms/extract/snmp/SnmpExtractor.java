/*
 * Turns one parsed TL1 input message into an SNMP request body, following a template that the
 * factory loads from XML: one command part, ordered index parts and ordered column parts. extract
 * writes into the caller's body map in a fixed order. The command and any repeat count come first,
 * then the dotted row index and the column names, both of which read COMMAND, then either the
 * values to set or the default repetition for table and bulk reads. Index and value text goes
 * through converters chosen by syntax, which comes from the template or from the MIB model for
 * this extractor's type and version.
 */
package com.samsung.nms.extract.snmp;

import static com.samsung.nms.extract.snmp.ExtractorConstants.*;

import com.samsung.nms.extract.snmp.index.IndexExtractor;
import com.samsung.nms.extract.snmp.index.IndexExtractorContainer;
import com.samsung.nms.extract.snmp.value.ValueExtractor;
import com.samsung.nms.extract.snmp.value.ValueExtractorContainer;
import com.samsung.nms.message.snmp.SnmpCommand;
import com.samsung.nms.message.tl1.InputMessage;
import com.samsung.nms.message.tl1.Item;
import com.samsung.nms.mib.MibModelHelper;
import com.samsung.nms.mib.MibNode;
import com.samsung.nms.mib.MibNotFoundException;

import java.util.Map;
import java.util.Vector;

public class SnmpExtractor {
    private String neType;
    private String neVersion;
    /**
     * Attribute map of the command element: value names the operation, and repeat optionally gives
     * MAX_REPEAT.
     */
    private Map commandMap;
    /**
     * Attribute maps of the index elements, in file order; that order is the order of the parts in
     * the dotted row index.
     */
    private Vector indexVector;
    private Vector columnVector;

    public SnmpExtractor() {
        this.indexVector = new Vector();
        this.columnVector = new Vector();
    }

    /**
     * Calls on one cached extractor run one at a time. putRowIndex may turn GET_TABLE into GET, so
     * COMMAND is read only after it runs; a full-index get therefore skips both branches and
     * carries no repetition counts.
     */
    synchronized public void extract(InputMessage tl1Input, Map body) throws Exception {
        putSnmpCommand(tl1Input, body);

        putRowIndex(tl1Input, body);
        putColumnName(tl1Input, body);

        Integer command = (Integer)body.get("COMMAND");

        if (command.intValue() == SnmpCommand.SET) {
            putVarValue(tl1Input, body);
        }
        else if (command.intValue() == SnmpCommand.GET_TABLE
                 || command.intValue() == SnmpCommand.GET_BULK) {
            setDefaultMaxRepeat(body);
        }
    }

    private void setDefaultMaxRepeat(Map body) {
        Integer maxRepeat = (Integer)body.get("MAX_REPEAT");
        if (maxRepeat == null) { 
            /* max-repeat is not explicitly set , calc. the default one */
            Vector columnVector = (Vector)body.get("COLUMN_NAME");
            // Spreads a budget of 80 over the columns: 3 columns give 26, and 100 columns give 0,
            // which is raised to 1. An empty column list makes the integer division throw
            // ArithmeticException.
            int repeat = 80/columnVector.size();
            if (repeat == 0) {
                repeat = 1;
            }
            body.put("MAX_REPEAT", new Integer(repeat));
        }
        // Set to 0 even when MAX_REPEAT came from the template.
        body.put("NON_REPEAT", new Integer(0));
    }

    private void putSnmpCommand(InputMessage tl1Input, Map body) throws Exception {

        // commandMap must already be set by the factory, and repeat must be decimal text, because
        // new Integer throws NumberFormatException otherwise.
        String command = (String)commandMap.get(VALUE);
        String repeat = (String)commandMap.get(REPEAT);
        if (repeat != null) {
            body.put("MAX_REPEAT",new Integer(repeat));
        }
        // command codes: -93 set, -1 get, -91 getbulk
        if (command.equals("set")) {
            body.put("COMMAND",new Integer(SnmpCommand.SET));
        }
        else if (command.equals("get")) {
            body.put("COMMAND",new Integer(SnmpCommand.GET_TABLE));
        }
        else if (command.equals("getbulk")) {
            body.put("COMMAND",new Integer(SnmpCommand.GET_BULK));
        }
        else {
            // Matching is case-sensitive, so any other spelling, such as GET, ends here; a command
            // part without a value fails earlier at equals with NullPointerException.
            throw new Exception(
                "invalid command value="
                + command
                );
        }
    }

    private void putRowIndex(InputMessage tl1Input, Map body) throws Exception {
        // Builds a single dotted string from the index parts in order and stores it as the only
        // element of ROW_INDEX. Index values 1 and 3 give 1.3, and no index parts give an empty
        // string.
        Vector vector = new Vector();
        StringBuffer sb = new StringBuffer();

        Integer command = (Integer)body.get("COMMAND");

        // Mib name of the latest index part left without a value; any later part that has a value
        // makes the index sparse.
        String emptyIndexName = null;

        for (int i=0; i<this.indexVector.size(); i++) {

            Map indexMap = (Map)this.indexVector.get(i);

            String value = (String)indexMap.get(VALUE);
            String mibName = (String)indexMap.get(MIB);
            String repeat = (String)indexMap.get(REPEAT);
            // A fixed value from the template is used as it is; otherwise the value comes from the
            // payload item, converted according to its syntax.
            if (value == null) {
                String payload = (String)indexMap.get(PAYLOAD);
                String syntax = (String)indexMap.get(SYNTAX);
                if (syntax == null) {
                    MibNode mibNode = MibModelHelper.getByName(
                                      this.neType
                                      ,this.neVersion
                                      ,mibName);
                    if (mibNode == null) {
                        throw new MibNotFoundException(
                            this.neType
                            ,this.neVersion
                            ,mibName
                        );
                    }

                    syntax = mibNode.getSyntax();
                }
                else if (syntax.equals(ENUM) || syntax.equals(BITS)) {
                    MibNode mibNode = MibModelHelper.getByName(
                                      this.neType
                                      ,this.neVersion
                                      ,mibName);
                    if (mibNode == null) {
                        throw new MibNotFoundException(
                            this.neType
                            ,this.neVersion
                            ,mibName
                        );
                    }

                    // An ENUM or BITS marker is qualified with the MIB node name when the node's
                    // own syntax is INTEGER or BITS, and with that syntax otherwise. For example,
                    // marker ENUM on a node named n with syntax INTEGER gives ENUM:n.
                    if (   mibNode.getSyntax().equals("INTEGER")
                        || mibNode.getSyntax().equals("BITS")
                       ) {
                        syntax = syntax
                                 +":"
                                 +mibNode.getName();
                    }
                    else {
                        syntax = syntax
                                 +":"
                                 +mibNode.getSyntax();
                    }
                }

                // Spaces become underscores, so a syntax such as OCTET STRING is looked up as
                // OCTET_STRING.
                syntax = syntax.replaceAll(" ","_");
                Item item = tl1Input.getMessagePayload().getItem(payload);
                // An item absent from the input leaves value null, which marks this index as
                // missing.
                if (item != null) {
                    value = getRowIndexString(syntax, item.getQuotedValue());
                }
            }

            if (value != null) {
                // Only trailing index parts may be missing: with part a given, b missing and c
                // given, reaching c throws naming b.
                if (emptyIndexName != null) {
                    throw new Exception(
                        "sparse index occured, you should define "
                        + emptyIndexName);
                }
                if (sb.length() > 0) {
                    sb.append(".");
                }
                sb.append(value);

                // A repeat on an index part applies only when that part has a value, and it
                // replaces any repeat from the command part.
                if (repeat != null) {
                    body.put("MAX_REPEAT",new Integer(repeat));
                }

                // a get with every index given becomes a single-entry get (-96)
                if (command.intValue() == SnmpCommand.GET_TABLE) {
                    // Reaching the last part with a value means, given the sparse check, that
                    // every part had one.
                    if (i == this.indexVector.size()-1) {
                        body.put("COMMAND",new Integer(SnmpCommand.GET));
                        body.remove("NON_REPEAT");
                        body.remove("MAX_REPEAT");
                    }
                }
            }
            else {
                emptyIndexName = mibName;
            }
        }
        vector.add(sb.toString());
        body.put("ROW_INDEX",vector);
    }

    private String getRowIndexString(String syntax, String value) throws Exception {
        String indexString = null;
        IndexExtractor iExtractor = null;
        if (syntax.startsWith(ENUM+":")) {
            iExtractor = IndexExtractorContainer.getInstance().get(ENUM);
            // Drops the five characters of ENUM:, so ENUM:n passes n to the enum converter as its
            // syntax.
            syntax = syntax.substring(5);
        }
        else if (syntax.startsWith(BITS+":")) {
            iExtractor = IndexExtractorContainer.getInstance().get(BITS);
            syntax = syntax.substring(5);
        }
        else {
            // Other syntaxes pick their converter by the full name, such as OCTET_STRING; a syntax
            // with no converter throws below.
            iExtractor = IndexExtractorContainer.getInstance().get(syntax);
        }

        if (iExtractor != null) {
            indexString = iExtractor.get(this.neType
                                         ,this.neVersion
                                         ,syntax
                                         ,value);
        }
        else {
            throw new Exception(
                "index Extractor not found: syntax="
                +syntax
                +",value="
                +value
                );
        }
        return indexString;
    }

    private void putColumnName(InputMessage tl1Input, Map body) throws Exception {
        Integer command = (Integer)body.get("COMMAND");

        Vector vector = new Vector();
        for (int i=0; i<this.columnVector.size(); i++) {
            Map columnMap = (Map)this.columnVector.get(i);
            String value = (String)columnMap.get(VALUE);
            String payload = (String)columnMap.get(PAYLOAD);

            // For SET, a column with neither a fixed value nor an input item is left out, which
            // matches putVarValue storing no value for it. Other commands list every column in
            // template order.
            if (command.intValue() == SnmpCommand.SET
                && value == null
                && tl1Input.getMessagePayload().getItem(payload) == null) {
                continue;
            }
            String mibName = (String)columnMap.get(MIB);
            vector.add(mibName);
        }
        body.put("COLUMN_NAME",vector);
    }

    /**
     * Stores each set value under its column's mib name as a one-element Vector holding the
     * converted object.
     */
    private void putVarValue(InputMessage tl1Input, Map body) throws Exception {
        for (int i=0; i<this.columnVector.size(); i++) {
            Map map = (Map)this.columnVector.get(i);
            String mibName = (String)map.get(MIB);
            String syntax = (String)map.get(SYNTAX);
            // The syntax is resolved before the value is known, so a missing MIB node throws even
            // for a column the input leaves out.
            if (syntax == null) {
                MibNode mibNode = MibModelHelper.getByName(this.neType,this.neVersion,mibName);
                if (mibNode == null) {
                    throw new MibNotFoundException(
                        this.neType
                        ,this.neVersion
                        ,mibName
                    );
                }
                syntax = mibNode.getSyntax();
            }
            else if (syntax.equals(ENUM) || syntax.equals(BITS)) {
                MibNode mibNode = MibModelHelper.getByName(
                                  this.neType
                                  ,this.neVersion
                                  ,mibName);
                if (mibNode == null) {
                    throw new MibNotFoundException(
                        this.neType
                        ,this.neVersion
                        ,mibName
                    );
                }

                if (   mibNode.getSyntax().equals("INTEGER")
                    || mibNode.getSyntax().equals("BITS")
                   ) {
                    syntax = syntax
                             +":"
                             +mibNode.getName();
                }
                else {
                    syntax = syntax
                             +":"
                             +mibNode.getSyntax();
                }
            }

            syntax = syntax.replaceAll(" ","_");
            String value = (String)map.get(VALUE);
            if (value == null) {
                String payload = (String)map.get(PAYLOAD);
                Item item = tl1Input.getMessagePayload().getItem(payload);
                if (item != null) {
                    value = item.getQuotedValue();
                }
            }
            if (value != null) {
                // Fixed template values go through the same conversion as input values.
                Object valueObject = getVarValueObject(syntax, value);
                Vector vector = new Vector(1);
                vector.add(valueObject);

                body.put(mibName,vector);
            }
        }
    }
    private Object getVarValueObject(String syntax, String value) throws Exception {
        Object valueObject = null;
        ValueExtractor vExtractor = null;

        // Same marker handling as getRowIndexString, but using the value converters.
        if (syntax.startsWith(ENUM+":")) {
            vExtractor = ValueExtractorContainer.getInstance().get(ENUM);
            syntax = syntax.substring(5);
        }
        else if (syntax.startsWith(BITS+":")) {
            vExtractor = ValueExtractorContainer.getInstance().get(BITS);
            syntax = syntax.substring(5);
        }
        else {
            vExtractor = ValueExtractorContainer.getInstance().get(syntax);
        }
        if (vExtractor != null) {
            valueObject = vExtractor.get(this.neType
                                         ,this.neVersion
                                         ,syntax
                                         ,value);
        }
        else {
            throw new Exception(
                "value Extractor not found: syntax="
                +syntax
                +",value="
                +value
                );
        }
        return valueObject;
    }

    public void setCommandPart(Map commandMap) {
        this.commandMap = commandMap;
    }
    public void addIndexPart(Map index) {
        this.indexVector.add(index);
    }
    public void addColumnPart(Map column) {
        this.columnVector.add(column);
    }
    /**
     * Debug listing of the template parts, one line per index map and per column map.
     */
    public String toString() {
        StringBuffer sb = new StringBuffer();
        sb.append("SnmpExtractor\n");

        sb.append("  COMMAND: ");
        sb.append(this.commandMap);
        sb.append("\n");

        for (int i=0; i<this.indexVector.size(); i++) {
            sb.append("  INDEX  : ");
            sb.append(this.indexVector.get(i));
            sb.append("\n");
        }

        for (int i=0; i<this.columnVector.size(); i++) {
            sb.append("  COLUMN : ");
            sb.append(this.columnVector.get(i));
            sb.append("\n");
        }
        return sb.toString();
    }
    public void setNeType(String neType) {
        this.neType = neType;
    }
    public void setNeVersion(String neVersion) {
        this.neVersion = neVersion;
    }
    /**
     * Returns the live Vector, so changes made by the caller alter this template.
     */
    public Vector getColumnVector() {
        return this.columnVector;
    }
    public String getNeType() {
        return this.neType;
    }
    public String getNeVersion() {
        return this.neVersion;
    }
}
