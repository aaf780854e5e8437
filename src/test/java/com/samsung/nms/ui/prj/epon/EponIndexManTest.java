package com.samsung.nms.ui.prj.epon;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

/** PON index, location name and DN conversions of the EPON screens. */
public class EponIndexManTest {
    @Test
    public void anOltLogicalIndexIsNotReadAsAnOnt() {
        EponIndexMan man = new EponIndexMan();
        assertEquals("EPU2/VLAN100", man.getNameByIndex("10220100"));
        assertEquals("", man.getDNByIndex("10220100"));
    }
}
