package com.samsung.nms.mf.nms;

/** mf.gm: a DB backup has ended; passed on to us.gm.publisher as start_db_backup does. */
public class end_db_backup extends start_db_backup
{
}
