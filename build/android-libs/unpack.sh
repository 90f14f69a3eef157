#!/usr/bin/env bash
# Unpacks each AAR into target/aars/<name>/ (res/ and manifest for aapt) and merges their classes into target/classes.
set -euo pipefail
t=$1
rm -rf "$t/aars"; mkdir -p "$t/aars" "$t/classes"
for f in "$t"/aar-files/*.aar; do
  d="$t/aars/$(basename "$f" .aar)"
  mkdir -p "$d" && (cd "$d" && jar xf "$f")
  for j in "$d"/classes.jar "$d"/libs/*.jar; do
    [ -f "$j" ] && (cd "$t/classes" && jar xf "$j")
  done
done
rm -rf "$t/classes/META-INF"
# Debian's aapt predates the <id name="…"/> tag: write those ids in the older <item type="id"> form.
grep -rl '<id ' "$t/aars"/*/res/values* 2>/dev/null | xargs -r sed -i -E 's#<id name="([^"]*)"\s*/>#<item type="id" name="\1"/>#g'
