/*
 * Command-line entry that, given one argument, resolves it to a URL through RmiHelper.findURL and
 * calls RmiHelper.init on that URL; any exception is dropped silently.
 */
package com.samsung.nms.protocol.rmi;

public class RmiLauncher {
    public static void main(String[] args) {
        try {
            if (args.length == 1) {
                init(args[0]);
            } else if (args.length == 2) {
                reset(args[0], args[1]);
            }
        } catch (Exception e) {
        }
    }

    private static void reset(String name, String command) throws Exception {

    }

    private static void init(String objName) throws Exception {
        String url = RmiHelper.findURL(objName);
        RmiHelper.init(url);

    }

}
