#!/usr/bin/env bash
# Unpacks the AARs that Maven copied, makes R (app, com.lanmeza.wl, every library package) and
# resources.ap_ with Debian's aapt, and writes Robolectric's test_config.properties.
# Usage: bash build/aapt.sh <build dir>
set -euo pipefail
out=$1; base=$(pwd)
fw=/usr/share/android-framework-res/framework-res.apk
rm -rf "$out/aarx" "$out/generated-sources/r"
mkdir -p "$out/aarx" "$out/classes" "$out/test-classes" "$out/generated-sources/r"
res=(); pkgs=com.lanmeza.wl
for f in "$out"/aar/test/*.aar; do
  name=$(basename "$f" .aar); dir="$out/aarx/$name"
  classes="$out/test-classes"; [ -f "$out/aar/main/$name.aar" ] && classes="$out/classes"
  unzip -qo "$f" -d "$dir"
  for j in "$dir"/classes.jar "$dir"/libs/*.jar; do [ -f "$j" ] && unzip -qo "$j" -d "$classes"; done
  if [ -d "$dir/res" ] && [ "$classes" = "$out/classes" ]; then
    # aapt v1: <id name=""/> is not known, nor format= on android: attrs in declare-styleable
    find "$dir/res" -path '*/values*' -name '*.xml' -exec sed -i -E \
      -e 's#<id name="([^"]*)"\s*/>#<item type="id" name="\1"/>#g' \
      -e 's#<attr format="[^"]*" (name="android:[^"]*")#<attr \1#g' {} +
    res+=(-S "$dir/res")
    pkgs="$pkgs:$(grep -o 'package="[^"]*"' "$dir/AndroidManifest.xml" | head -1 | cut -d'"' -f2)"
  fi
done
aapt package -f -m --auto-add-overlay --no-version-vectors -M src/main/AndroidManifest.xml \
  -S src/main/res "${res[@]}" -A src/main/assets -I "$fw" -J "$out/generated-sources/r" \
  -F "$out/resources.ap_" --custom-package com.example.adtest --extra-packages "$pkgs" --min-sdk-version 21
mkdir -p "$out/test-classes/com/android/tools"
cat > "$out/test-classes/com/android/tools/test_config.properties" <<P
android_merged_manifest=$base/src/main/AndroidManifest.xml
android_resource_apk=$out/resources.ap_
android_merged_assets=$base/src/main/assets
android_custom_package=com.example.adtest
P
