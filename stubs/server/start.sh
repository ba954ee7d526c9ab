#!/usr/bin/env bash
# Starts the stand-in backend (stubs/server/Server.java) in the background unless something already
# answers on 127.0.0.1:443, then waits (at most 60 s) until it answers. Log: target/stub-server.log.
# Binding port 443 needs root (as in CI) or CAP_NET_BIND_SERVICE.
set -eu
cd "$(dirname "$0")/../.."
answers() { (exec 3<>/dev/tcp/127.0.0.1/443) 2>/dev/null; }
if answers; then
  echo "stub server: already answering on 127.0.0.1:443"
  exit 0
fi
mkdir -p target
nohup java stubs/server/Server.java stubs/server 443 >target/stub-server.log 2>&1 &
pid=$!
for _ in $(seq 1 120); do
  if answers; then
    echo "stub server: started (pid $pid), log in target/stub-server.log"
    exit 0
  fi
  if ! kill -0 "$pid" 2>/dev/null; then
    echo "stub server: failed to start, see target/stub-server.log" >&2
    cat target/stub-server.log >&2
    exit 1
  fi
  sleep 0.5
done
echo "stub server: no answer on 127.0.0.1:443 after 60 s, see target/stub-server.log" >&2
exit 1
