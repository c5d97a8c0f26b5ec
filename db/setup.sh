#!/usr/bin/env bash
# Sets up the PostgreSQL database that stands in for the Informix server: installs PostgreSQL if it is
# missing, starts it, creates the role and database that WEB-INF/cc.properties names, then loads
# schema.sql and data.sql (anew each time).
set -euo pipefail
cd "$(dirname "$0")"
if ! dpkg -s postgresql >/dev/null 2>&1; then
  apt-get update -q
  DEBIAN_FRONTEND=noninteractive apt-get install -y -q postgresql
fi
ver=$(ls /usr/lib/postgresql | sort -n | tail -n 1)
pg_lsclusters -h | grep -q "^$ver main" || pg_createcluster "$ver" main
pg_ctlcluster "$ver" main status >/dev/null || pg_ctlcluster "$ver" main start
asadmin() { runuser -u postgres -- "$@"; }
asadmin psql -qtAc "select 1 from pg_roles where rolname = 'cc'" | grep -q 1 \
  || asadmin psql -qc "create role cc login password 'cc'"
asadmin psql -qtAc "select 1 from pg_database where datname = 'ccdb'" | grep -q 1 \
  || asadmin createdb -O cc ccdb
PGPASSWORD=cc psql -h localhost -U cc -d ccdb -v ON_ERROR_STOP=1 -q -f schema.sql -f data.sql
echo "database ccdb ready"
