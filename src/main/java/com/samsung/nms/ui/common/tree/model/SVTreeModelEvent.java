/*
 * Extends TreeModelEvent with an int flag naming which aspects of the nodes changed. Each constant
 * is a distinct bit, so several can be combined with OR; for example, ALARM | LED = 2 | 16 = 18.
 * Constructors without a flag leave it at 0.
 */
package com.samsung.nms.ui.common.tree.model;

import javax.swing.event.TreeModelEvent;
import javax.swing.tree.TreePath;

public class SVTreeModelEvent extends TreeModelEvent
{
    /**
     * ALL is bit value 1, a flag of its own, not the OR of the other constants.
     */
    public static int ALL = 1;
    public static int ALARM = 1 << 1;
    public static int PLEVEL = 1 << 2; // PhysicalLevel
    public static int TLEVEL = 1 << 3; // TransmissionLevel
    public static int LED = 1 << 4; // Shelf, Rack LED
    public static int OPERSTATE = 1 << 5; // ME 의 operState
    public static int REAR_EQUIP_STATUS = 1 << 6; // ME 의 rearEquipStatus
    public static int USER_OBJECT = 1 << 7;
    public static int SWTYPE = 1 << 8; // switching type
    public static int OTHER_STATE = 1 << 9;
    public static int ALARM_COUNT = 1 << 10;

    // 변경 항목을 나타내는 flag.
    int changeFlag = 0;

    public SVTreeModelEvent(Object source, Object[] path) {
        super(source, path);
    }
    public SVTreeModelEvent(Object source, Object[] path, int flag) {
        super(source, path);
        changeFlag = flag;
    }

    public SVTreeModelEvent(Object source, Object[] path,
                          int[] childIndices,
                          Object[] children){
        super(source, path,childIndices,children);
    }

    public SVTreeModelEvent(Object source, TreePath path){
        super(source, path);
    }
    public SVTreeModelEvent(Object source, TreePath path, int[] childIndices, Object[] children){
        super(source, path,childIndices,children);
    }
    public SVTreeModelEvent(Object source, TreePath path, int[] childIndices, Object[] children, int flag){
        super(source, path,childIndices,children);
        changeFlag = flag;
    }

    public SVTreeModelEvent(Object source, Object[] path,int[] childIndices,Object[] children, int flag){
        super(source, path,childIndices,children);
        changeFlag = flag;
    }

    /**
     * Test a bit with (getChangeFlag() & ALARM) != 0.
     */
    public int getChangeFlag(){
        return changeFlag;
    }

    public String toString(){
            return super.toString() + " Flag : " + changeFlag;
    }
}
