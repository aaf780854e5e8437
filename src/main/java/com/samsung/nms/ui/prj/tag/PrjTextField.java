/*
 * Holds a field name and the index of its table column, both set once by the constructor; no
 * setter changes them.
 */
package com.samsung.nms.ui.prj.tag;

/**
 * Input text that TableTag puts into one column.
 */
public class PrjTextField
{
    private String name;
    private int columnIndex;

    public PrjTextField(String name, int columnIndex)
    {
        this.name = name;
        this.columnIndex = columnIndex;
    }

    public String getName()
    {
        return name;
    }

    public int getColumnIndex()
    {
        return columnIndex;
    }
}
