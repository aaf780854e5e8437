/*
 * Holds one shared, lazily created set of dn keys in a Hashtable. put, remove and change edit the
 * set, contains tests an exact dn, and isManage also accepts any registered dot-separated
 * ancestor. Each call prints a trace line when TopoMapper reports debug mode.
 */
package com.samsung.nms.ui.common.tree.model;

import com.samsung.nms.ui.common.tree.TopoMapper;

import java.util.Hashtable;

public class GroupInfo {

    private Hashtable infos = new Hashtable();
    private static GroupInfo groupInfo = null;

    public static GroupInfo getInstance() {
        if (groupInfo == null) {
            groupInfo = new GroupInfo();
        }

        return groupInfo;
    }

    public void put(String dn) {
        if (TopoMapper.getInstance().isDebug()) {
            System.out.println("[groupinfo] put " + dn);
        }
        infos.put(dn, "");
    }

    public void remove(String dn) {
        if (TopoMapper.getInstance().isDebug()) {
            System.out.println("[groupinfo] remove " + dn);
        }
        infos.remove(dn);
    }

    public void clear() {
        infos.clear();
    }

    public boolean contains(String dn) {

        if (TopoMapper.getInstance().isDebug()) {
            System.out.println("[groupinfo] contains " + dn + " : " + infos.containsKey(dn));
        }

        return infos.containsKey(dn);
    }

    // Without any group info everything is managed; otherwise the dn or one of its parent dns must be registered.
    public boolean isManage(String dn) {
        boolean result = true;
        if (infos.size() > 0) {
            result = infos.containsKey(dn);
            if (!result) {
                // Example: with only "a.b" registered, "a.b.c" fails the exact test, is cut at its
                // last dot to "a.b" and matches. A dn with no dot, or whose only dot comes first,
                // stops here as false.
                int index = dn.lastIndexOf(".");
                if (index > 0) {
                    result = isManage(dn.substring(0, index));
                }
            }
        }
        if (TopoMapper.getInstance().isDebug()) {
            System.out.println("[GroupInfo] groupinfo contains " + dn + " :" + result);
        }
        return result;

    }

    public void change(String fullDn, String willToDn) {
        remove(fullDn);
        put(willToDn);
    }

}
