#!/usr/bin/env bash
# Starts the backend stand-in (stubs/server) on 127.0.0.1:443 and :80; run from the project root: stubs/server/start.sh [gson.jar]
# The server exits when the process that ran this script (Maven's JVM, or STANDIN_PARENT) is gone.
set -eu
out=target/server
gson=${1:-}
if [ -z "$gson" ]; then
    gson=$(ls "$HOME"/.m2/repository/com/google/code/gson/gson/*/gson-*.jar | grep -v -e sources -e javadoc | sort -V | tail -n 1)
fi
mkdir -p "$out/classes"
if [ ! -f "$out/server.p12" ]; then
    rm -f "$out/trust.p12"
    keytool -genkeypair -alias standin -keyalg RSA -keysize 2048 -validity 3650 -dname "CN=api.sports.example" \
        -ext SAN=dns:api.sports.example,dns:wx.sports.example,dns:localhost,ip:127.0.0.1 \
        -keystore "$out/server.p12" -storetype PKCS12 -storepass changeit -keypass changeit
fi
if [ ! -f "$out/trust.p12" ]; then
    keytool -exportcert -alias standin -keystore "$out/server.p12" -storetype PKCS12 -storepass changeit -rfc -file "$out/server.crt"
    keytool -importcert -noprompt -alias standin -file "$out/server.crt" -keystore "$out/trust.p12" -storetype PKCS12 -storepass changeit
fi
if [ ! -f "$out/classes/Api.class" ] || [ -n "$(find stubs/server -name '*.java' -newer "$out/classes/Api.class")" ]; then
    javac --release 17 -encoding UTF-8 -nowarn -cp "$gson" -d "$out/classes" stubs/server/*.java
fi
if [ -f "$out/server.pid" ]; then
    old=$(cat "$out/server.pid")
    if ps -p "$old" -o args= 2>/dev/null | grep -q 'StandIn'; then
        kill "$old"
        for _ in $(seq 50); do ps -p "$old" >/dev/null 2>&1 || break; sleep 0.1; done
    fi
    rm -f "$out/server.pid"
fi
java -Djava.awt.headless=true -cp "$out/classes:$gson" StandIn "$PWD/stubs/server/seed.json" "$out/server.p12" "${STANDIN_PARENT:-$PPID}" \
    </dev/null >"$out/server.log" 2>&1 &
pid=$!
echo "$pid" >"$out/server.pid"
for _ in $(seq 80); do
    if ! ps -p "$pid" >/dev/null 2>&1; then cat "$out/server.log" >&2; exit 1; fi
    if grep -q 'stand-in listening' "$out/server.log" && (exec 3<>/dev/tcp/127.0.0.1/443) 2>/dev/null && (exec 3<>/dev/tcp/127.0.0.1/80) 2>/dev/null; then exit 0; fi
    sleep 0.25
done
echo "stand-in did not open 127.0.0.1:443 and :80 in 20 s" >&2
cat "$out/server.log" >&2
exit 1
