package com.samsung.nms.ui.prj.tag;

import java.util.Vector;

/**
 * Select box that TableTag puts into one column: its name, the column, and the items shown with
 * their values.
 */
public class PrjSelect
{
    private String name;
    private int columnIndex;
    private Vector itemVector;
    private Vector valueVector;

    public PrjSelect(String name, int columnIndex, Vector itemVector, Vector valueVector)
    {
        this.name = name;
        this.columnIndex = columnIndex;
        this.itemVector = itemVector;
        this.valueVector = valueVector;
    }

    public String getName()
    {
        return name;
    }

    public int getColumnIndex()
    {
        return columnIndex;
    }

    public Vector getItemVector()
    {
        return itemVector;
    }

    public Vector getValueVector()
    {
        return valueVector;
    }
}
