package com.samsung.nms.db.tb.GUI;

import static org.junit.Assert.*;

import java.util.Arrays;
import java.util.Vector;

import org.junit.Test;

import com.samsung.nms.db.tb.ApplLogic.QueryManager;
import com.samsung.nms.db.tb.DBWork.DBConnection;

/** The table browser builds its statement from the ticked columns, the conditions and the sort, and shows it. */
public class QueryStatementTest {

    static Vector row(Object... cells) {
        return new Vector(Arrays.asList(cells));
    }

    @Test
    public void appliedColumnsConditionAndSortShowAsTheStatement() {
        new TopPanel();
        new BottomPanel();
        QueryManager.setTableForQuery("cm_t_prop");
        // the table's columns as DBConnection lists them: ticked, name, type, length, nullable
        QueryManager.clLogic.getTableModel().columnlist = row(row(true, "NAME", "VARCHAR2", "20", "NULL"),
                row(false, "AGE", "NUMBER", "3", "NULL"));
        QueryManager.setLastSelectedColumn(0);
        QueryManager.addCondition();
        Vector condition = (Vector) QueryManager.condLogic.getConditions().get(0);
        condition.set(1, "=");
        condition.set(2, "O'Neil");
        QueryManager.addSortCondition();
        assertTrue(QueryManager.IsQueryStatementEmpty());

        // Apply in the column list
        assertTrue(QueryManager.clLogic.addSelectedColumns());
        QueryManager.updateQueryStatement();

        assertEquals("SELECT NAME FROM cm_t_prop WHERE NAME='O''Neil' ORDER BY NAME",
                ((QueryStatementPanel) QueryManager.qsLogic.getParent()).jStatementArea.getText());
        assertFalse(QueryManager.IsQueryStatementEmpty());
    }

    @Test
    public void descendingOrderWithoutSortColumnsGivesAStatementWithoutDesc() {
        new TopPanel();
        new BottomPanel();
        new SortPanel().jComboBox.setSelectedIndex(1); // DESC, while no sort column is added
        QueryManager.setTableForQuery("cm_t_prop");
        QueryManager.clLogic.getTableModel().columnlist = row(row(true, "NAME", "VARCHAR2", "20", "NULL"),
                row(false, "AGE", "NUMBER", "3", "NULL"));

        assertTrue(QueryManager.clLogic.addSelectedColumns());
        QueryManager.updateQueryStatement();

        assertEquals("SELECT NAME FROM cm_t_prop",
                ((QueryStatementPanel) QueryManager.qsLogic.getParent()).jStatementArea.getText());
    }

    @Test
    public void insertFromASelectRunsAsAnInsert() {
        assertEquals(1, DBConnection.getStmtType("insert into cm_t_prop_copy select * from cm_t_prop"));
    }

    @Test
    public void aQueryWhereNoDatabaseListensGivesAnEmptyResult() {
        // connection settings whose database cannot be reached: 127.0.0.1:1, where no database listens
        DBConnection.setDBconfiguration("127.0.0.1", "1", "nms", "nms", "nms");
        assertTrue(DBConnection.execQuery("select tname from tab").isEmpty());
    }
}
