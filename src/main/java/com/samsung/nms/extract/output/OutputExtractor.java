package com.samsung.nms.extract.output;

import com.samsung.nms.extract.output.string.StringExtractor;
import com.samsung.nms.extract.output.string.StringExtractorContainer;
import com.samsung.nms.extract.snmp.SnmpExtractor;
import com.samsung.nms.mib.MibModelHelper;
import com.samsung.nms.mib.MibNode;
import com.samsung.nms.mib.MibNotFoundException;

import java.util.Map;
import java.util.Vector;

import javax.swing.table.DefaultTableModel;

/**
 * Turns the raw column vectors of a message BODY into display strings, picking a StringExtractor
 * by each column's syntax.
 */
public class OutputExtractor {
	
	/**
	 * 
	 * 메시지 BODY 의 각 컬럼을 SnmpExtractor 의 컬럼 정보로 변환하여 TableModel 을 만든다.
	 * 
	 * @param message
	 * @param snmpExtractor
	 * @return
	 */
	public static DefaultTableModel extractTableModel(Map message, SnmpExtractor snmpExtractor) throws Exception{

		Map body = (Map)message.get("BODY");

    	Vector columnNameVector = (Vector) body.get("COLUMN_NAME");
    	
		DefaultTableModel tableModel = new DefaultTableModel();

		// Column i of COLUMN_NAME must match entry i of the extractor's column vector.
		for(int i = 0; i < columnNameVector.size(); i ++){

			Vector valueVector = extractVector(message, snmpExtractor, i);
	    	tableModel.addColumn(columnNameVector.get(i), valueVector);
		}
    
		return tableModel;
	}
	
	public static Vector extractVector(Map message, SnmpExtractor snmpExtractor, int columnIndex) throws Exception{
		
		String neType 		= snmpExtractor.getNeType();
		String neVersion 	= snmpExtractor.getNeVersion();
		
		Map columnMap = (Map)snmpExtractor.getColumnVector().get(columnIndex);
		
		Map body = (Map)message.get("BODY");
		
    	Vector columnNameVector = (Vector) body.get("COLUMN_NAME");
    	
		String columnName = (String)columnNameVector.get(columnIndex);
		
		String syntax = (String)columnMap.get("syntax");
				
		// With no configured syntax the MIB node's own syntax is used, e.g. "Counter32" selects
		// the Counter32 extractor.
		if(syntax == null){ 

			MibNode mibNode = MibModelHelper.getByName(neType, neVersion, columnName);
			
			if(mibNode == null)
				throw new MibNotFoundException(neType, neVersion, columnName);
			
			syntax = mibNode.getSyntax();
		}
		/**	ENUM, BITS 인 경우는 MIB 노드 정보로 구문 이름을 만든다. */
		else if(syntax.equals("ENUM") || syntax.equals("BITS")){
			
			// For an INTEGER or BITS node the node name is appended, e.g. "ENUM" on node
			// "adminState" gives "ENUM:adminState".
			MibNode mibNode = MibModelHelper.getByName(neType, neVersion, columnName);
			
			if(mibNode == null)
				throw new MibNotFoundException(neType, neVersion, columnName);
			
			// MIB 구문이 INTEGER 또는 BITS 인 경우
			if(mibNode.getSyntax().equals("INTEGER") || mibNode.getSyntax().equals("BITS"))
			{
				// MIB 노드명을 사용한다.
				syntax = syntax + ":" + mibNode.getName();
			}
			// 그 외에는 MIB 구문명을 사용한다.
			else
			{
				// Otherwise the MIB syntax name is the suffix, so nodes of one type share one map.
				syntax = syntax + ":" + mibNode.getSyntax();
			}
		}
			
		// The syntax is used as a class name and map key, so "OCTET STRING" becomes
		// "OCTET_STRING".
		syntax = syntax.replaceAll(" ", "_");
		
    	Vector valueVector = (Vector) body.get(columnName);
    	
    	Vector strVector = getStringVector(neType, neVersion, syntax, valueVector);

		return strVector;
    }
    
    /**
     * Value Vector 로부터 String Vector 를 Extract 한다.
     * @param syntax
     * @param valueVector
     * @return
     * @throws Exception
     */
    public static Vector getStringVector(String neType, String neVersion, String syntax, Vector valueVector) throws Exception{

    	Vector strVector = null;
    	StringExtractor strExtractor = null;
    	
    	/** Enum 타입이면 StringExtractor 도 ENUM 을 사용한다 */
    	if(syntax.startsWith("ENUM:")){

    		strExtractor = StringExtractorContainer.getInstance().get("ENUM");
	    	
    		// Drops the 5-character "ENUM:" prefix, leaving the map name for the extractor.
    		syntax = syntax.substring(5);
    	}
    	/** BITS 타입인 경우 StringExtractor 도 BITS 를 사용한다 */
    	else if(syntax.startsWith("BITS:")){

    		strExtractor = StringExtractorContainer.getInstance().get("BITS");
	    	
    		syntax = syntax.substring(5);
    	}
    	else {
    		// Any other syntax names a class in the string package directly.
    		strExtractor = StringExtractorContainer.getInstance().get(syntax);
    	}

    	// With no matching class the raw values are returned unconverted.
    	if (strExtractor != null){
        	strVector = strExtractor.get(neType, neVersion, syntax, valueVector);
        	return strVector;
        }
    	else{
    		return valueVector;
    	}
    }

}
