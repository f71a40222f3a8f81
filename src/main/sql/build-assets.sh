#!/bin/sh
# Builds the brand databases into the assets: sh src/main/sql/build-assets.sh <assetsdir> (android-resources.sh).
# For every folder brands/<DB>/: schema.sql + the folder's *.sql in name order + end.sql (the closing END row of
# every table), with @DB@ replaced by <DB>, go through sqlite3 into a plain <DB>.db; it is then written to
# <assetsdir>/<DB>.db- in the byte order Database.getSQLiteDbMinus reads back: with F = size/10, the file from byte F
# on reversed, then its first F bytes.
set -eu
S=$(dirname "$0"); A=$1; T=$(mktemp -d)
for d in "$S"/brands/*/; do
  [ -d "$d" ] || continue; DB=$(basename "$d")
  cat "$S/schema.sql" $(ls "$d"*.sql 2>/dev/null | sort) "$S/end.sql" | sed "s/@DB@/$DB/g" | sqlite3 -bail "$T/$DB.db"
  perl -e 'local $/; open F, "<", $ARGV[0] or die; binmode F; $d = <F>; $f = int(length($d) / 10);
           binmode STDOUT; print scalar(reverse(substr($d, $f))), substr($d, 0, $f)' "$T/$DB.db" > "$A/$DB.db-"
done
rm -rf "$T"
sh "$S/socket/build.sh" "$A"   # connector ("socket") information database: assets/skyAutonet.db
