/*
 * Checks that CurrentViewerTableModel keeps a five-row table when alarms are inserted at row 0
 * while scrolling is stopped and then resumed. The newest alarm is on top, and rows with a blank
 * number fill the rest.
 */
package com.samsung.nms.ui.common.am.currentviewer;

import static org.junit.Assert.*;

import org.junit.Test;

public class CurrentViewerTableModelTest {
    /**
     * Builds a row that carries only its number, the one value the assertions read.
     */
    private static CurrentViewerData alarm(String num) {
        CurrentViewerData data = new CurrentViewerData();
        data.setNum(num);
        return data;
    }

    @Test
    public void alarmsTakenWhileScrollingStoppedKeepThePlaceholdersCounted() {
        CurrentViewerTableModel model = new CurrentViewerTableModel(500, new String[] {"No"}, 5, new CurrentViewerFilterInfo());
        model.insertRow(alarm("1"), 0);
        model.setStopScroll(true);
        model.insertRow(alarm("2"), 0);
        model.setStopScroll(false);
        model.insertRow(alarm("3"), 0);

        // three alarms and two placeholders, the table still five rows tall
        assertEquals(5, model.getRowCount());
        assertEquals("3", ((CurrentViewerData) model.getRow(0)).getNum());
        assertEquals("1", ((CurrentViewerData) model.getRow(2)).getNum());
        assertEquals(" ", ((CurrentViewerData) model.getRow(4)).getNum());
    }
}
