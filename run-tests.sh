#!/usr/bin/env bash
# Installs what the build needs, starts PostgreSQL and Parse Server on loopback, builds and runs
# every test, then stops what it started. Run as root from a checkout.
set -eu
cd "$(dirname "$0")"
apt-get update -q >/dev/null
DEBIAN_FRONTEND=noninteractive apt-get install -y -q aapt android-framework-res unzip postgresql curl >/dev/null
(cd server && npm ci --no-audit --no-fund >/dev/null)
pg= server=
trap '[ -z "$server" ] || kill $server; [ -z "$pg" ] || pg_ctlcluster 15 main stop' EXIT
pg_ctlcluster 15 main status >/dev/null || { pg_ctlcluster 15 main start; pg=1; }
su postgres -c "psql -qc \"CREATE ROLE parse LOGIN PASSWORD 'parse'\"" 2>/dev/null || true
su postgres -c "createdb -O parse parse" 2>/dev/null || true
node server/node_modules/.bin/parse-server server/config.json >server/parse-server.log 2>&1 &
server=$!
for _ in $(seq 60); do curl -sf http://127.0.0.1:1337/parse/health >/dev/null && break; sleep 1; done
mvn -B test
