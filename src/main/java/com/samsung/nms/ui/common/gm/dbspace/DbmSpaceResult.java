/*
 * Holds what one DbmSpaceAction request produced: the command type and the space data, stored as a
 * request attribute under KEY for the result view. SEARCH and SET are the command_type values that
 * execute dispatches on.
 */
package com.samsung.nms.ui.common.gm.dbspace;

public class DbmSpaceResult 
{
    public static final String KEY = "dbm_space_result";

    public static final int SEARCH = 0;
    public static final int SET    = 1;

    private int command_type = -1;
    private String msg = null;
    private DbmSpaceData spaceData = null;

    public DbmSpaceResult() {}

    public DbmSpaceResult(int command_type, String msg) 
    {
        this.command_type = command_type;
        this.msg = msg;
    }


    public int getCommandType() 
    {
        return this.command_type;
    }

    public String getMessage() 
    {
        return this.msg;
    }

    public DbmSpaceData getSpaceData() 
    {
        return this.spaceData;
    }


    public void setCommandType(int type) 
    {
        this.command_type = type;
    }

    public void setMessage(String msg) 
    {
        this.msg = msg;
    }

    public void setSpaceData(DbmSpaceData data) 
    {
        this.spaceData = data;
    }

}
