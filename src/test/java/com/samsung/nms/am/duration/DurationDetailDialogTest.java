/*
 * Builds a duration result table from a one-row reply and selects that row. It then opens the
 * detail dialog on the panel and checks the severity shown. The text field must hold the severity
 * name indented by three spaces. The swatch must have AmMsg's colour for that level.
 */
package com.samsung.nms.am.duration;

import static org.junit.Assert.assertEquals;

import com.samsung.nms.message.manage.AmMsg;
import com.samsung.nms.util.MyI18N;

import java.awt.GraphicsEnvironment;
import java.util.Arrays;
import java.util.Hashtable;
import java.util.Vector;

import javax.swing.JComboBox;
import javax.swing.JPanel;
import javax.swing.SwingUtilities;

import org.junit.Assume;
import org.junit.Test;

/** The alarm duration detail dialog of a selected result row. */
public class DurationDetailDialogTest {

    @Test
    public void severitySwatchHasTheRowsSeverityColour() throws Exception {
        // The test is skipped rather than failed on a headless JVM, where creating Swing windows
        // throws HeadlessException.
        Assume.assumeFalse("needs a display", GraphicsEnvironment.isHeadless());
        // Stub condition source: every method returns an empty string, false, or a new component.
        DurationInterface conditions = new DurationInterface() {
            public JPanel createConditionPanel() { return new JPanel(); }
            public void callHelpPage(String alarmCode, String evType, String neType, String neVersion) { }
            public String getTargetDn() { return ""; }
            public String getLocationString() { return ""; }
            public String getStartTimeString() { return ""; }
            public String getEndTimeString() { return ""; }
            public JComboBox getLimitCombo() { return new JComboBox(); }
            public boolean getEventDetail() { return false; }
            public boolean getAlarmIDDetail() { return false; }
        };
        // The reply maps each column key to a Vector of values, one entry per row; every Vector
        // here has one entry, so the table gets exactly one row.
        Hashtable reply = new Hashtable();
        reply.put("SEVERITY", new Vector(Arrays.asList(new Integer(2))));   // major
        reply.put("LOCATION", new Vector(Arrays.asList("/net/ne1")));
        reply.put("DURATION_TIME", new Vector(Arrays.asList("3600")));
        reply.put("NE_TYPE", new Vector(Arrays.asList("gsim")));
        reply.put("NE_VERSION", new Vector(Arrays.asList("v1")));
        // A one-element array lets the lambda running on the event thread hand the dialog back to
        // the test thread.
        DurationDetailDialog[] dialog = new DurationDetailDialog[1];
        // invokeAndWait returns only after the panel, table and dialog are built on the event
        // dispatch thread, so the assertions below see finished components.
        SwingUtilities.invokeAndWait(() -> {
            // Widths, headers and keys are parallel four-column arrays in the same order, with
            // SEVERITY as the second key.
            DurationMainPanel panel = new DurationMainPanel(conditions, new int[] { 20, 60, 60, 60 },
                    new String[] { MyI18N.getString("fm.no"), MyI18N.getString("fm.severity"), MyI18N.getString("fm.location"),
                            MyI18N.getString("fm.duration_time") },
                    new Vector(), new String[] { "NO", "SEVERITY", "LOCATION", "DURATION_TIME" }, new String[] { "10" });
            panel.update(reply);
            // Row 0 is the only row the reply created, and it is selected before the dialog is
            // built.
            panel.getTable().setRowSelectionInterval(0, 0);
            dialog[0] = new DurationDetailDialog(panel);
        });
        assertEquals("   " + AmMsg.severity[2], dialog[0].textFields[1].getText());
        // The expected colour is read from AmMsg.getSeverityColor(2), the same level put into the
        // reply.
        assertEquals(AmMsg.getSeverityColor(2), dialog[0].severityColor.getBackground());
    }
}
