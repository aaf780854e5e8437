#!/bin/sh
# Starts the database server (stops it with "stop"): DbReady installs it as /etc/init.d/mysql,
# DbDiagnosis runs it when it finds the server down. Here: Debian's MariaDB service.
exec /etc/init.d/mariadb "${1:-start}"
