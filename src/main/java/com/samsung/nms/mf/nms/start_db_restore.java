package com.samsung.nms.mf.nms;

/** mf.gm: a DB restore has begun; passed on to us.gm.publisher as start_db_backup does. */
public class start_db_restore extends start_db_backup
{
}
