package com.samsung.nms.extract.output;

import com.samsung.nms.extract.snmp.SnmpExtractor;
import com.samsung.nms.extract.snmp.SnmpExtractorFactory;
import com.samsung.nms.message.tl1.InputMessage;
import com.samsung.nms.message.tl1.TL1Message;
import com.samsung.nms.message.tl1.parser.TL1Parser;

import java.util.Map;
import java.util.Vector;

import javax.swing.table.DefaultTableModel;

/**
 * Entry points that take NE type, version and command from a message before extracting columns.
 */
public class OutputExtractorHelper {
	
	/**
	 * 
	 * TL1 명령어에 알맞는 SnmpExtractor
	 * 
	 * @param neType
	 * @param neVersion
	 * @param commandCode
	 * @return
	 * @throws Exception 
	 */
	private static SnmpExtractor getExtractor(String neType, String neVersion, String commandCode) throws Exception{
		
    	SnmpExtractorFactory factory = SnmpExtractorFactory.getInstance();
    	SnmpExtractor extractor = factory.get(neType, neVersion, commandCode);
    	
		return extractor;
	}
	
	/** Message 로 부터 TableModel extraction */
	public static DefaultTableModel extractTableModel(Map message) throws Exception{
		
    	String input = message.get("INPUT.MSG").toString();
		TL1Message[] msgArray = TL1Parser.parse(input);
		// Only the first parsed TL1 message is used. Its upper-cased command code selects the
		// SnmpExtractor.
		InputMessage tl1Input = (InputMessage)msgArray[0];

    	String neType = (String)message.get("NE.TYPE");
    	String neVersion = (String)message.get("NE.VERSION");
    	String command = tl1Input.getCommandCode().toString().toUpperCase();

		SnmpExtractor snmpExtractor = getExtractor(neType, neVersion, command);
		
		DefaultTableModel model = OutputExtractor.extractTableModel(message, snmpExtractor);
		
    	// The model is also stored back into the message under TABLE.MODEL.
    	message.put("TABLE.MODEL", model);
		return model;
	}
	
	public static Vector extractVector(Map message, int columnIndex) throws Exception{

		/** Message 로 부터 TL1 을 parsing 하여 Cmd Code 를 얻는다 */
		String input = message.get("INPUT.MSG").toString();
		// INPUT.MSG is parsed again on every call, so extracting several columns repeats the
		// parse.
		TL1Message[] msgArray = TL1Parser.parse(input);
		InputMessage tl1Input = (InputMessage)msgArray[0];
		
		String neType = (String)message.get("NE.TYPE");
		String neVersion = (String)message.get("NE.VERSION");
		String command = tl1Input.getCommandCode().toString().toUpperCase();
		
		/** 일치하는 Extractor 생성 */
		SnmpExtractor snmpExtractor = getExtractor(neType, neVersion, command);

		/** Vector 리턴 */
		return OutputExtractor.extractVector(message, snmpExtractor, columnIndex);
	}
	
	/** Column 명으로 Vector 를 추출한다 */
	public static Vector extractVector(Map message, String columnName) throws Exception{

		/** Body 에서 가져온 Map 에서 COLUMN_NAME 내용을 얻는다 */
		Map body = (Map)message.get("BODY");
    	Vector columnNameVector = (Vector) body.get("COLUMN_NAME");
    	
    	/** 파라미터로 받은 이름과 일치하는 column 이 있는지 루프돌며 찾는다 */
    	for(int i = 0; i < columnNameVector.size(); i ++){
    		
    		// The first column whose name equals columnName exactly is used; case matters.
    		String column = (String) columnNameVector.get(i);
    		/** 파라미터로 받은 이름과 일치하면 해당 순서의 Vector 를 추출한다 */
    		if(columnName.equals(column)){
    			return extractVector(message, i);
    		}
    	}
    	
		// Reached only when no column name matches.
		throw new Exception(columnName + " is not found in COLUMN_NAME vector.");
		
	}

	/** 구문 이름으로 값 Vector 를 바로 변환한다 */
	public static Vector extractVector(String neType, String neVersion, String syntax, Vector valueVector) throws Exception
	{
		// No message parsing here; syntax must already be a class name or "ENUM:"/"BITS:" form.
		return OutputExtractor.getStringVector(neType, neVersion, syntax, valueVector);  
	}
    
}
