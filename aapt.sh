#!/usr/bin/env bash
# Makes R for the app and every AAR package, and the resource package Robolectric loads.
# Usage: aapt.sh AARS_DIR TARGET_DIR
set -euo pipefail
aars=$1 target=$2
res_args=() pkgs=()
for d in $(ls -d "$aars"/*/ | sort); do
  [ -d "$d/res" ] && res_args+=(-S "$d/res")
  pkgs+=("$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$d/AndroidManifest.xml" | head -1)")
done
mkdir -p "$target/generated-sources/r"
aapt package -f -m --auto-add-overlay --no-version-vectors -M src/main/AndroidManifest.xml \
  -I /usr/share/android-framework-res/framework-res.apk -S src/main/res "${res_args[@]}" \
  -A src/main/assets -J "$target/generated-sources/r" -F "$target/hitechlauncher.ap_" \
  --extra-packages "$(IFS=:; echo "${pkgs[*]}")"
