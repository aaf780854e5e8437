/*
 * Holds one result of a backup-page request: a command type, a message, a result object and a
 * record count, each with a getter and setter. DbmBackupAction stores one under BACKUP_KEY, with
 * command type BACKUP for a manual run or SCHEDULE for a periodic one.
 */
package com.samsung.nms.ui.common.dbm.backup;

public class DbmBackupResult {

    /*
        Request attribute keys
    */
    public static final String BACKUP_KEY = "dbm_backup_result";
    public static final String SCHEDULE_KEY = "dbm_schedule_result";
    public static final String RESTORE_KEY = "dbm_restore_result";
    public static final String HISTORY_KEY = "dbm_history_result";

    /*
        Request command type
    */
    public static final int BACKUP = 0;
    public static final int SCHEDULE = 1;
    public static final int RESTORE = 2;
    public static final int SEARCH = 3;
    public static final int SETUP = 4;
    public static final int DELETE = 5;
    public static final int DETAIL = 6;

    /**
     * Stays -1 after the no-argument constructor, a value that matches none of the command-type
     * constants.
     */
    private int command_type = -1;
    private String msg = null;
    private Object resultObject = null;         // result of Dbm query..
    /**
     * Stays -1 until setRecordNum is called.
     */
    private int recordNum = -1;

    public DbmBackupResult() {
    }

    // Call with command type to determine what result page to display
    public DbmBackupResult(int command_type) {
        this.command_type = command_type;

    }

    public int getCommandType() {
        return command_type;
    }

    public void setCommandType(int command_type) {
        this.command_type = command_type;
    }


    public int getRecordNum(){
        return recordNum;
    }

    public void setRecordNum(int recordNum){
        this.recordNum = recordNum;
    }

    public String getMessage(){
        return msg;
    }

    public void setMessage(String msg){
        this.msg = msg;
    }

    public Object getResultObject(){
        return resultObject;
    }

    public void setResultObject(Object resultObject){
        this.resultObject = resultObject;
    }

}
