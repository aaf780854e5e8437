#!/bin/sh
# Creates the schema of the project in db.xml (DbDiagnosis runs it when tables or cron jobs are missing).
exec java -Dnms.home="$NMS_HOME" -Dproc.name=db_schema -cp "$NMS_HOME/lib/*" com.samsung.nms.db.db_schema.CreateDbSchema
