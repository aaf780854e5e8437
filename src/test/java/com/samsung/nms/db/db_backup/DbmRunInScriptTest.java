/*
 * Drives the backup command-line tools through their main methods with string arguments and checks
 * their effects on files and tables. DbmRunInScript dumps a table to a file and restores it,
 * DbBackup writes a history row to gm_t_br_log, and DBMLogScript writes a row to
 * sm_t_operation_log. Results are read as DbTestSupport.query text, one row per ';'.
 */
package com.samsung.nms.db.db_backup;

import static org.junit.Assert.*;

import com.samsung.nms.db.DbTestSupport;
import java.io.File;
import java.nio.file.Files;
import org.junit.Test;

public class DbmRunInScriptTest {
    /** The job of a table backup schedule (2) dumps the table and records it; the restore job (1) brings the rows back. */
    @Test
    public void tableBackupAndRestore() throws Exception {
        DbTestSupport.schema();
        DbTestSupport.exec("insert into sm_t_ip values ('127.0.0.9', 1, 'backed up')");
        // A new temporary directory keeps the dump file "ip_table" apart from any earlier run.
        File dir = Files.createTempDirectory("backup").toFile();

        DbmRunInScript.main(new String[] {"2", "kim", "1", dir.getPath(), "ip_table", "sm_t_ip", "1", "1", "true"});
        assertTrue(new String(Files.readAllBytes(new File(dir, "ip_table").toPath())).contains("'127.0.0.9'"));
        // The backup is logged as type 1, br_mode 0 for login kim; the restore later adds a row of
        // type 2, br_mode 1.
        assertEquals("1,0,kim,ip_table,1;", DbTestSupport.query("select type, br_mode, login_id, file_name, execute from gm_t_br_log where file_name='ip_table'"));
        assertEquals("sm_t_ip;", DbTestSupport.query("select table_name from gm_t_backup_list where file_name='ip_table'"));

        // The row is deleted so that only the restore can bring it back with its session_cnt and
        // description.
        DbTestSupport.exec("delete from sm_t_ip where ip='127.0.0.9'");
        DbmRunInScript.main(new String[] {"1", dir.getPath(), "ip_table"});
        assertEquals("1,backed up;", DbTestSupport.query("select session_cnt, description from sm_t_ip where ip='127.0.0.9'"));
        assertEquals("2,1;", DbTestSupport.query("select type, br_mode from gm_t_br_log where file_name='ip_table' and br_mode=1"));
    }

    /** DbBackup records a history row, DBMLogScript an operation-log row, from their arguments. */
    @Test
    public void historyAndOperationLogFromArguments() throws Exception {
        DbTestSupport.schema();
        // The positional arguments land as type 0, br_mode 0, login lee and execute -1 on the row
        // named full_script.
        DbBackup.main(new String[] {"0", "0", "lee", "/db/mysql/backup/manual/entire/", "full_script", "-1"});
        assertEquals("0,0,lee,-1;", DbTestSupport.query("select type, br_mode, login_id, execute from gm_t_br_log where file_name='full_script'"));
        DBMLogScript.main(new String[] {"lee", "menu.gm", "inputtype.create", "CREATE-BACKUP; Obj=entireDB;", "OK"});
        assertEquals("menu.gm,inputtype.create,OK;",
            DbTestSupport.query("select manager_type, action_type, result from sm_t_operation_log where command='CREATE-BACKUP; Obj=entireDB;'"));
    }
}
