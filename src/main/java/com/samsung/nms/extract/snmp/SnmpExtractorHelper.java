/*
 * Entry used by the launcher. It parses the TL1 text in INPUT.MSG, looks up the extractor for the
 * message's type, version and upper-cased command code, and fills the message's BODY map, reusing
 * one that is already present.
 */
package com.samsung.nms.extract.snmp;

import com.samsung.nms.message.tl1.InputMessage;
import com.samsung.nms.message.tl1.TL1Message;
import com.samsung.nms.message.tl1.parser.TL1Parser;

import java.util.HashMap;
import java.util.Map;

public class SnmpExtractorHelper {

    private static SnmpExtractor getExtractor(String neType, String neVersion, String commandCode)
        throws Exception {

        SnmpExtractorFactory factory = SnmpExtractorFactory.getInstance();
        SnmpExtractor extractor = factory.get(neType, neVersion, commandCode);
        return extractor;
    }

    public static void extract(Map message) throws Exception {
        InputMessage tl1Input = null;

        String input = message.get("INPUT.MSG").toString();
        TL1Message[] msgArray = TL1Parser.parse(input);
        // Only the first parsed message is used, and it must be an InputMessage or the cast throws
        // ClassCastException.
        tl1Input = (InputMessage)msgArray[0];

        String neType = (String)message.get("NE.TYPE");
        String neVersion = (String)message.get("NE.VERSION");

        String command = tl1Input.getCommandCode().toString().toUpperCase();

        SnmpExtractor snmpExtractor = getExtractor(
            neType, neVersion, command);

        Map body = (Map)message.get("BODY");

        if (body == null) {
            body = new HashMap();
            message.put("BODY",body);
        }

        // With no extractor, the message keeps only an empty or unchanged BODY and gets no
        // MSG.Type or MSG.VERSION.
        if (snmpExtractor != null) {
            snmpExtractor.extract(tl1Input,body);
            message.put("MSG.Type","tabular");
            message.put("MSG.VERSION","v1");
        }
    }
}
