/*
 * Checks that with ten lines a page, row 0 of page 2 maps to row 10 of the fifteen data rows. An
 * edit there therefore changes that row and leaves row 0 alone.
 */
package com.samsung.nms.ui.common.application.swing.table;

import static org.junit.Assert.*;

import java.util.Arrays;
import java.util.Vector;

import org.junit.Test;

public class PageTableModelTest {
    @Test
    public void anEditOnTheSecondPageChangesOnlyThatRow() {
        PageTableModel model = new PageTableModel();
        model.showIndex(false);
        model.setColumnIdentifiers(new Vector(Arrays.asList("name")));
        Vector data = new Vector();
        for (int i = 0; i < 15; i++)
            data.add(new Vector(Arrays.asList("row" + i)));
        model.setModelData(data);
        model.setLinePerPage(10);
        model.setPage(2);
        model.setViewData();

        model.setValueAt("edited", 0, 0);

        assertEquals("row0", ((Vector) data.get(0)).get(0));
        assertEquals("edited", ((Vector) data.get(10)).get(0));
    }
}
