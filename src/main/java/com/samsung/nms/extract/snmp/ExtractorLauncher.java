/*
 * Command-line entry point that takes a network element type, a version and one TL1 input line. It
 * adds a trailing semicolon if missing, runs the SNMP extraction on a message map, and prints the
 * input in blue followed by the resulting map. Any argument count other than three exits with
 * status -1.
 */
package com.samsung.nms.extract.snmp;

import java.util.HashMap;
import java.util.Map;

public class ExtractorLauncher {
    public static void main(String[] args) {
        if (args.length != 3) {
            System.exit(-1);
        }

        String neType = args[0];
        String neVersion = args[1];
        String tl1Input = args[2];
        if (!tl1Input.endsWith(";")) {
            tl1Input += ";";
        }

        System.out.println(
            "\033[34m"
            + tl1Input
            + "\033[0m\n"
            + extract(neType, neVersion, tl1Input));
    }
    private static   Map extract(String neType, String neVersion, String tl1Input) {
        Map message = new HashMap();
        message.put("NE.TYPE",neType);
        message.put("NE.VERSION",neVersion);
        message.put("INPUT.MSG",tl1Input);

        try {
            SnmpExtractorHelper.extract(message);
        }
        catch (Exception e) {
            // Failures print in red, and the map is still returned with whatever was added before
            // the exception.
            System.out.println("\033[31m");
            e.printStackTrace();
            System.out.println("\033[0m");
        }
        return message;
    }
}
