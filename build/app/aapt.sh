#!/usr/bin/env bash
# Makes R.java (final ids) and the resource apk with Debian's aapt, from src/main/res and the res/ folders of the
# AARs that build/android-libs unpacked, and writes the test_config.properties that points Robolectric at them.
set -euo pipefail
root=$1 out=$2
aars=$root/build/android-libs/target/aars
res=() pkgs=()
for d in "$aars"/*/; do
  [ -d "$d/res" ] || continue
  res+=(-S "$d/res")
  pkgs+=("$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$d/AndroidManifest.xml" | head -n 1)")
done
# The update dialog's library (com.vector.update_app, its one class in src/main) reads its resources through its own R.
pkgs+=(com.vector.update_app)
mkdir -p "$out/generated-sources/r" "$out/generated-test-config/com/android/tools"
aapt package -f -m --auto-add-overlay -J "$out/generated-sources/r" -M "$root/src/main/AndroidManifest.xml" \
  -S "$root/src/main/res" "${res[@]}" -I /usr/share/android-framework-res/framework-res.apk \
  --extra-packages "$(IFS=:; echo "${pkgs[*]}")" -F "$out/resources.ap_"
cat > "$out/generated-test-config/com/android/tools/test_config.properties" <<PROPS
android_resource_apk=$out/resources.ap_
android_merged_manifest=$root/src/main/AndroidManifest.xml
android_custom_package=com.zenroto.winefoodcloud
PROPS
