package com.samsung.nms.ui.common.eventviewer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.samsung.nms.message.manage.AmMsg;
import com.samsung.nms.ui.common.tree.model.NeNode;
import com.samsung.nms.ui.common.tree.model.NetworkNode;
import com.samsung.nms.ui.common.tree.model.SVNode;
import com.samsung.nms.ui.common.tree.model.SubNetworkNode;

import java.util.Arrays;

import org.junit.Test;

/** The event viewer's filter: events of the selected node and the checked severities only. */
public class EventViewerFilterTest {

    @Test
    public void keepsOnlyEventsOfTheNodeAndSeverity() {
        SVNode root = new SVNode(null, 0, "EMS");
        NetworkNode net = new NetworkNode(1, "N1");
        SubNetworkNode sub = new SubNetworkNode(2, "S2");
        NeNode ne = new NeNode(3, "NE3");
        root.add(net);
        net.add(sub);
        sub.add(ne);

        EventViewerFilterInfo filter = new EventViewerFilterInfo();
        filter.setSelectNode(ne);
        filter.setEventTypeState(0, false);
        filter.setEventTypeState(3, true);    // alarms
        filter.setAlarmSeverity(0, false);
        filter.setAlarmSeverity(1, true);     // critical

        assertFalse(filter.isFilter(event(1, 3)));
        assertTrue(filter.isFilter(event(2, 3)));   // major
        assertTrue(filter.isFilter(event(1, 4)));   // another NE
    }

    /** An empty viewer shows padding rows; each event that comes in takes the place of one. */
    @Test
    public void eventsTakeThePlaceOfThePaddingRows() {
        EventViewerTableModel model = new EventViewerTableModel(new String[] { "severity", "time" }, 5, new EventViewerFilterInfo());
        model.addRow(event(1, 3));
        model.addRow(event(2, 3));
        assertEquals(5, model.getRowCount());
        assertTrue(model.getRow(1) instanceof EventViewerData);
        assertFalse(model.getRow(2) instanceof EventViewerData);
    }

    /** An alarm as EventViewerApplet makes it from a polled event row. */
    private static EventViewerData event(int severity, int ne) {
        EventViewerData data = new EventViewerData();
        data.setSeverity(AmMsg.getAlmSeverity(severity));
        data.setGroup(AmMsg.getAlmGroup(1));
        int[] dn = new int[10];
        Arrays.fill(dn, -1);
        dn[0] = 1;
        dn[1] = 2;
        dn[2] = ne;
        data.setDnArray(dn);
        return data;
    }
}
