package com.samsung.nms.mf.netmon;

import java.util.Vector;

/**
 * @brief This class is used for Compound Resource check
 */
public class DependChecker implements ProtocolChecker {
    /**
     * Must be non-null: isAlive calls it before anything else.
     */
    ProtocolChecker mainChecker = null;
    Vector checkerList = new Vector();

    /**
     * Initialize the class with the main checker
     *
     * @param main Main Protocol checker
     */
    public DependChecker(ProtocolChecker main) {
        this.mainChecker = main;
    }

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
     * The Main Checker is checked first, and the recursors are checked next when the resource, i.e. connection, of
     * the Main Checker is unreachable.
     *
     * @param target Target of the the resource checking operation
     *
     * @return true if resource is available, or false if unavailable
     *
     * @see ProtocolChecker#isAlive(Target target)
     */
    public boolean isAlive(Target target) {
        boolean result = true;

        // When the main checker reports alive, the other checkers are never run and the result is
        // true.
        result = mainChecker.isAlive(target);

        // If Main Checker is dead, the recursors are checked as well
        if (!result) {
            // Reached only when result is already false. The loop never raises it, so the return
            // value is the main checker's. Each checker still runs, for whatever it records on the
            // target.
            for (int i = 0; i < checkerList.size(); i++) {
                ProtocolChecker checker = (ProtocolChecker) checkerList.get(i);

                // If Compound check with recursors fails, then return false
                if (!checker.isAlive(target))
                    result = false;
            }
        }
        return result;
    }

    public String getProtocolType() {
        return "COMPOUND";
    }
}
