#!/usr/bin/env bash
# Starts the stand-in for the app's hosted Parse backend in the background: PostgreSQL (as the
# postgres user) and the real parse-server from npm on 127.0.0.1:1337/parse, then seeds a fresh
# database (seed.js). Does nothing for a part that is already running.
set -euo pipefail
cd "$(dirname "$0")"
DATA=${PARSE_DATA_DIR:-$PWD/.data}
PGDATA_DIR=$DATA/pg
PG_PORT=${PARSE_PG_PORT:-5433}
PORT=${PARSE_PORT:-1337}
export PARSE_DATA_DIR=$DATA PARSE_PG_PORT=$PG_PORT PARSE_PORT=$PORT
PATH=/usr/local/bin:$(ls -d /usr/lib/postgresql/*/bin 2>/dev/null | tail -1):$PATH

as_postgres() { if [ "$(id -u)" = 0 ]; then su postgres -s /bin/bash -c "PATH=$PATH; $1"; else bash -c "$1"; fi; }

[ -d node_modules/parse-server ] || npm ci --no-audit --no-fund

mkdir -p "$DATA"
if [ "$(id -u)" = 0 ]; then
  id postgres >/dev/null 2>&1 || useradd -r -m postgres
  # The postgres user may not reach a checkout under a private folder: keep its data in /tmp then
  su postgres -s /bin/sh -c "test -x '$DATA'" || PGDATA_DIR=/tmp/meldetix-parse-pg
  mkdir -p "$PGDATA_DIR" && chown postgres "$DATA" "$PGDATA_DIR"
fi
if [ ! -f "$PGDATA_DIR/PG_VERSION" ]; then
  as_postgres "initdb -D '$PGDATA_DIR' -U postgres --auth=trust -E UTF8 --locale=C.UTF-8 >/dev/null"
fi
if ! as_postgres "pg_ctl -D '$PGDATA_DIR' status" >/dev/null 2>&1; then
  as_postgres "pg_ctl -D '$PGDATA_DIR' -l '$PGDATA_DIR/server.log' -w \
    -o \"-p $PG_PORT -k '$PGDATA_DIR' -c listen_addresses=127.0.0.1\" start >/dev/null"
fi
if ! psql -h 127.0.0.1 -p "$PG_PORT" -U postgres -tAc "SELECT 1 FROM pg_database WHERE datname='parse'" | grep -q 1; then
  psql -h 127.0.0.1 -p "$PG_PORT" -U postgres -qc "CREATE DATABASE parse"
fi

health() { curl -sf "http://127.0.0.1:$PORT/parse/health" >/dev/null; }
if ! health; then
  nohup node server.js >"$DATA/parse.log" 2>&1 &
  echo $! >"$DATA/parse.pid"
  for _ in $(seq 120); do health && break; sleep 0.5; done
  health || { echo "Parse server did not start; see $DATA/parse.log" >&2; exit 1; }
fi
node seed.js
echo "Parse server ready at http://127.0.0.1:$PORT/parse"
