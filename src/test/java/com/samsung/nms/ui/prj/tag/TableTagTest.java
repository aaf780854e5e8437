package com.samsung.nms.ui.prj.tag;

import static org.junit.Assert.*;

import java.util.Arrays;
import java.util.Vector;

import org.junit.Test;

/** The table tags write the cells of a TableBean into the page. */
public class TableTagTest {

    /** A name read from the records shows as text; the bean's empty-cell mark stays a blank. */
    @Test
    public void cellTextIsEscapedAndEmptyCellsStayBlank() {
        TableBean bean = new TableBean();
        bean.setColumnNames(new Vector(Arrays.asList("NAME", "ADDRESS")));
        bean.setRecords(new Vector(Arrays.asList(new Vector(Arrays.asList("<b>x</b>", "&nbsp")))));
        StringBuffer plain = new StringBuffer(), ex = new StringBuffer(), vertical = new StringBuffer();
        new TableTag() {{ setTableBean(bean); }}.makeRows(plain);
        new TableTagEx() {{ setTableBean(bean); }}.makeRows(ex);
        new TableTag() {{ setTableBean(bean); }}.makeVerticalTable(vertical);
        for (StringBuffer html : new StringBuffer[] { plain, ex, vertical }) {
            assertTrue(html.toString(), html.indexOf("&lt;b&gt;x&lt;/b&gt;</td>") > 0 && html.indexOf("<b>") < 0);
            assertTrue(html.toString(), html.indexOf(">&nbsp</td>") > 0);
        }
    }
}
