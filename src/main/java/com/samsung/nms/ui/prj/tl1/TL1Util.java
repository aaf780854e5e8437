/*
 * Turns raw TL1 text into a HashMap that callers read by key. processTL1ResponseString parses the
 * text and expects exactly one message. For a response it stores the completion code, the unquoted
 * and comment lines as strings, and every name=value item as a Vector of values under its trimmed
 * name, with COLUMN_NAME listing the names in first-seen order. Autonomous messages go to
 * processAutonomousMessage, which adds header fields and groups items the same way. Failures come
 * back as a map with an ERROR_STATUS entry instead of an exception, except a message count other
 * than one, which returns null.
 */
package com.samsung.nms.ui.prj.tl1;

import com.samsung.nms.message.tl1.AutonomousCode;
import com.samsung.nms.message.tl1.AutonomousID;
import com.samsung.nms.message.tl1.AutonomousMessage;
import com.samsung.nms.message.tl1.DataBlock;
import com.samsung.nms.message.tl1.Header;
import com.samsung.nms.message.tl1.Item;
import com.samsung.nms.message.tl1.ResponseMessage;
import com.samsung.nms.message.tl1.TL1Line;
import com.samsung.nms.message.tl1.TL1Message;
import com.samsung.nms.message.tl1.TextBlock;
import com.samsung.nms.message.tl1.parser.TL1FormatException;
import com.samsung.nms.message.tl1.parser.TL1Parser;

import java.util.HashMap;
import java.util.Vector;

public class TL1Util {
    public  static HashMap  processTL1ResponseString(String responseString) {        
        HashMap dataBlock = new HashMap();   
        TL1Message tl1msg[]=null; 
        try {
            // The inner catch takes every exception thrown by parse, TL1FormatException included,
            // so a parse failure puts "Parsing Error" under three keys and never reaches the outer
            // TL1FormatException handler.
            try {
                tl1msg = TL1Parser.parse(responseString);
            } catch (Exception e) {
                e.printStackTrace(); 
                dataBlock.put("TL1CompletionBlock",  "Parsing Error");
                dataBlock.put("TL1UnquotedBlock",  "Parsing Error");
                dataBlock.put("ERROR_STATUS",  "Parsing Error");
                return dataBlock;
            }
            // Zero messages or several messages in one string return null rather than a map, so
            // callers must check for null before reading keys.
            if (tl1msg.length != 1) {
                System.out.println("tl1msg.length !=1");
                return null;
            }
           
           // type 3: response message, type 4: autonomous message
           if (tl1msg[0].getType() == 3) { 
                ResponseMessage responseMsg = (ResponseMessage)tl1msg[0];
                dataBlock.put("TL1CompletionBlock",  responseMsg.getResponseId().getCompletionCode());
                TextBlock textBlock = responseMsg.getTextBlock();
                
                // Example: items named A and B with values 1 and 2 on one line, and 3 and 4 on the
                // next, give A→[1, 3], B→[2, 4] and COLUMN_NAME [A, B].
                Vector columnName = new Vector();
                if (textBlock != null) {
                    for (int count=0; count < textBlock.getTL1LineCount();count++) {
                        TL1Line paramGroup = textBlock.getTL1Line(count);         
                        // Lines of type 2 or 3 are kept whole as text; when several such lines
                        // appear, the last one overwrites the earlier text under the same key.
                        if(paramGroup.getType()==2) { 
                            dataBlock.put("TL1UnquotedBlock",  paramGroup.toString());
                        } else if(paramGroup.getType()==3) { 
                            dataBlock.put("TL1CommentBlock",  paramGroup.toString());                         
                        } else {                            
                            for (int blockcount =0; blockcount < paramGroup.getDataBlockCount();blockcount++)  {
                                DataBlock paramBlock;
                                paramBlock = paramGroup.getDataBlock(blockcount);  
                                // parameter name exist check                    
                                if (paramBlock.toString().split("=").length >1) {
                                    for (int parametercount=0; parametercount < paramBlock.getItemCount(); parametercount++){
                                        Item param = paramBlock.getItem(parametercount);
                                        // The first item with a given name creates a one-element
                                        // Vector and records the name in columnName. Later items
                                        // with that name append to it, so values from successive
                                        // lines line up by position across the name Vectors.
                                        Vector temp = (Vector)dataBlock.get(param.getName().trim());                                        
                                        if (temp == null) {
                                            columnName.add(param.getName().trim());
                                            Vector tempValueVector = new Vector();
                                            tempValueVector.add(param.getQuotedValue().trim());
                                            dataBlock.put(param.getName().trim(),tempValueVector);
                                        } else {
                                            temp.add(param.getQuotedValue().trim());
                                        }
                                    }
                                }
                            }
                        }
                    }
                    // COLUMN_NAME and the DENY handling below are added only when the response has
                    // a text block.
                    dataBlock.put("COLUMN_NAME",columnName);    
                    String completionBlock = (String)dataBlock.get("TL1CompletionBlock");
                    String unquotedBlock = (String)dataBlock.get("TL1UnquotedBlock");
                    
                    if (completionBlock.equals("DENY") && (unquotedBlock == null)) {
                         if (dataBlock.get("REASON") != null) {
                            String reason;
                            reason = "/*" + (String)((Vector)dataBlock.get("REASON")).get(0) + "*/";
                            dataBlock.put("TL1CommentBlock", reason);  
                        }                       
                    }
                } 
                return dataBlock;                  
            } else if (tl1msg[0].getType() == 4) { 
                AutonomousMessage responseMsg = (AutonomousMessage)tl1msg[0];
                return processAutonomousMessage(responseMsg);                
            } else {
                // Any message type other than 3 or 4 is reported as BLOCK_TYPE_ERROR.
                dataBlock.put("ERROR_STATUS", new String("BLOCK_TYPE_ERROR"));
                return dataBlock;
            }
        } catch (TL1FormatException tpex) {
            tpex.printStackTrace();          
            dataBlock.put("ERROR_STATUS", new String("TL1FormatException"));
            return dataBlock;
        } catch(Exception e) {
        	e.printStackTrace();
            dataBlock.put("ERROR_STATUS", new String("UnknownException"));
            return dataBlock;
        } 
       
    }
    
    
    /**
     * Builds a fresh map from an autonomous message: the source ID, date and time joined by one
     * space, alarm code, verb, both modifiers and message tag, then the text block in the same
     * form as a response. It stores no completion entry, and its exceptions propagate to the catch
     * blocks of processTL1ResponseString.
     */
    private static HashMap processAutonomousMessage(AutonomousMessage autonomousMessage) {
        HashMap body = new HashMap();
        Header header = autonomousMessage.getHeader();
        AutonomousID autonomousID = autonomousMessage.getAutonomousID();
        AutonomousCode autonomousCode = autonomousID.getAutonomousCode();
        String messageTag = autonomousMessage.getMessageTag();        
        body.put("AUTONOMOUS_SID",header.getSourceId());
        body.put("AUTONOMOUS_TIME",header.getDate() + " " + header.getTime());
        body.put("AUTONOMOUS_CODE",autonomousID.getAlarmCode());
        body.put("AUTONOMOUS_VERB",autonomousCode.getVerb());
        body.put("AUTONOMOUS_MOD1",autonomousCode.getModifier1());
        body.put("AUTONOMOUS_MOD2",autonomousCode.getModifier2());
        body.put("AUTONOMOUS_TAG",messageTag);       
        TextBlock textBlock = autonomousMessage.getTextBlock();        
        Vector columnName = new Vector();
        if (textBlock != null) {
        
            for (int count=0; count < textBlock.getTL1LineCount();count++) {
                TL1Line paramGroup = textBlock.getTL1Line(count);                               
                if(paramGroup.getType()==2) { 
                    body.put("TL1UnquotedBlock",  paramGroup.toString());
                } else if(paramGroup.getType()==3) { 
                    body.put("TL1CommentBlock",  paramGroup.toString());                    
                } else {
                    for (int blockcount =0; blockcount < paramGroup.getDataBlockCount();blockcount++) {
                        DataBlock paramBlock = paramGroup.getDataBlock(blockcount);
                        if (paramBlock.toString().split("=").length >1) {
                            for (int parametercount=0; parametercount < paramBlock.getItemCount(); parametercount++){
                                Item param = paramBlock.getItem(parametercount);   
                                // On the first text line each new name starts a fresh one-value list;
                                // repeats and later lines append to an existing list or start a new one.
                                if (count == 0 && body.get(param.getName().trim()) == null) {                                    
                                    columnName.add(param.getName().trim());
                                    Vector temp = new Vector();
                                    temp.add(param.getQuotedValue().trim());
                                    body.put(param.getName().trim(),temp);
                                } else {
                                    Vector temp = (Vector)body.get(param.getName().trim());                                    
                                    if (temp == null) {
                                        columnName.add(param.getName().trim());
                                        Vector tempValueVector = new Vector();
                                        tempValueVector.add(param.getQuotedValue().trim());
                                        body.put(param.getName().trim(),tempValueVector);
                                    } else {
                                        temp.add(param.getQuotedValue().trim());
                                    }
                                }
                            }
                        }
                    }
                }
            }                               
            // Set only when a text block exists, so callers cannot count on COLUMN_NAME for
            // messages without one.
            body.put("COLUMN_NAME",columnName);
        } 
        return body;
    }    
}
