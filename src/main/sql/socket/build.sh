#!/bin/sh
# Builds the connector ("socket") information database that Socket/Common.java copies from the
# assets (Common.db_name = skyAutonet.db) out of schema.sql and data.sql beside this script.
# Usage: sh src/main/sql/socket/build.sh <assets dir>
set -eu
D=$(dirname "$0")
OUT=${1:?assets dir}/skyAutonet.db
rm -f "$OUT"
cat "$D/schema.sql" "$D/data.sql" | sqlite3 -bail "$OUT"
