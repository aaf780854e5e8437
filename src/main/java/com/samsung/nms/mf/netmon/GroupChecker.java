package com.samsung.nms.mf.netmon;

import java.util.Vector;

/**
 * @brief This class is used for Group Resource check
 */
public class GroupChecker implements ProtocolChecker {
    Vector checkerList = new Vector();

    /**
     * Add a new protocol checker to the checker list
     *
     * @param checker the new protocol checker
     */
    public void addChecker(ProtocolChecker checker) {
        // Vector.contains compares with equals, so adding an equal checker twice leaves one entry.
        if (!(checkerList.contains(checker)))
            checkerList.add(checker);
    }

    /**
     * Remove a protocol checker from the checker list
     *
     * @param checker the protocol checker
     */
    public void removeChecker(ProtocolChecker checker) {
        checkerList.remove(checker);
    }

    /**
     * Each checker in checker list is checked, and consider the group is available only when
     * 
     * all member resources are checked to be alive.
     *
     * @param target Target of the the resource checking operation
     *
     * @return true if all the group member's resource are all available, or false if not
     *
     * @see ProtocolChecker#isAlive(Target target)
     */
    public boolean isAlive(Target target) {
        boolean result = true;

        // If any checker in this group is not checked to be alive,
        // NE is considered not reachable.
        for (int i = 0; i < checkerList.size(); i++) {
            ProtocolChecker checker = (ProtocolChecker) checkerList.get(i);

            if (!checker.isAlive(target))
                result = false;
        }
        return result;
    }

    public String getProtocolType() {
        // Reports the same type string as DependChecker, so callers cannot tell the two apart by
        // this value.
        return "COMPOUND";
    }
}
