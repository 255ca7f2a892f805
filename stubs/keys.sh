#!/bin/sh
# Stand-in keys: makes the self-signed certificate of the local stand-in for the app's servers and
# WeChat's sign-in server (stubserver.StubServer, run only on this machine).
# Usage: keys.sh <outDir>  ->  <outDir>/server.p12 (key + cert), <outDir>/trust.p12 (cert only).
set -e
out=${1:?usage: keys.sh outDir}
mkdir -p "$out"
rm -f "$out/server.p12" "$out/trust.p12" "$out/server.crt"
keytool -genkeypair -keystore "$out/server.p12" -storetype PKCS12 -storepass stubpass \
  -alias stub -keyalg RSA -keysize 2048 -validity 3650 -dname "CN=stand-in server" \
  -ext "SAN=dns:app.dramahub.example,dns:app.videoapp.example,dns:app.drama.example,dns:api.service.example,dns:api.xingqiao.example,dns:api.weixin.qq.com" 2>/dev/null
keytool -exportcert -keystore "$out/server.p12" -storetype PKCS12 -storepass stubpass -alias stub -rfc -file "$out/server.crt" 2>/dev/null
keytool -importcert -noprompt -keystore "$out/trust.p12" -storetype PKCS12 -storepass stubpass -alias stub -file "$out/server.crt" 2>/dev/null
rm -f "$out/server.crt"
