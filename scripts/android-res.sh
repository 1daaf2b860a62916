#!/usr/bin/env bash
# Unpacks the support library's AARs and makes R.java and resources.ap_ with Debian's aapt.
# Usage: android-res.sh AAR_DIR TARGET_DIR (run by Maven in generate-sources)
set -euo pipefail
aars=$1 target=$2
cd "$(dirname "$0")/.."
res=()
for f in "$aars"/*.aar; do
  d=${f%.aar}
  [ -d "$d" ] || unzip -q -o "$f" -d "$d"
  [ -d "$d/res" ] && res+=(-S "$d/res")
done
mkdir -p "$target/generated-sources/r"
aapt package -f -m --auto-add-overlay \
  -M src/main/AndroidManifest.xml -S src/main/res "${res[@]}" -A src/main/assets \
  -I /usr/share/android-framework-res/framework-res.apk \
  --extra-packages android.support.v7.appcompat:android.support.compat:android.support.coordinatorlayout:android.support.mediacompat \
  -J "$target/generated-sources/r" -F "$target/resources.ap_"
