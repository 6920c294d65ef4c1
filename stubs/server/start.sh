#!/usr/bin/env bash
# Starts the stand-in election data API and news feed (server.js) in the background on
# 127.0.0.1:80, unless something answers there already; waits until it answers.
cd "$(dirname "$0")"
up() { (exec 3<>/dev/tcp/127.0.0.1/80) 2>/dev/null; }
up && exit 0
nohup node server.js > /tmp/meldetix-server.log 2>&1 &
for _ in $(seq 50); do up && exit 0; sleep 0.2; done
echo "stand-in server did not start; see /tmp/meldetix-server.log" >&2
exit 1
