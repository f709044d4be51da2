#!/usr/bin/env bash
# Unpacks the AARs listed in a build-classpath file: classes.jar and libs/*.jar into the classes folder, res/ into
# aar-res/<name>/res, and one line per AAR in aar-res/aars.txt: "name package resdir|-".
# An AAR's own R classes are dropped (aapt writes them for the app's one resource table).
set -euo pipefail
list=$1 classes=$2 resout=$3
stamp=$resout/.stamp
if [ -f "$stamp" ] && cmp -s "$list" "$stamp"; then exit 0; fi
rm -rf "$classes" "$resout"; mkdir -p "$classes" "$resout"
tmp=$(mktemp -d); trap 'rm -rf "$tmp"' EXIT
tr ':' '\n' < "$list" | while read -r aar || [ -n "$aar" ]; do
  [ -n "$aar" ] || continue
  name=$(basename "$aar" .aar)
  d=$tmp/$name; mkdir -p "$d"; unzip -q -o "$aar" -d "$d"
  pkg=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$d/AndroidManifest.xml" | head -n 1)
  for j in "$d/classes.jar" "$d"/libs/*.jar; do
    # an empty classes.jar (the classes sit in libs/) makes unzip warn and exit 1
    [ -f "$j" ] && [ "$(stat -c %s "$j")" -gt 22 ] && unzip -q -o "$j" -d "$classes" -x 'META-INF/MANIFEST.MF' 'META-INF/*.SF' 'META-INF/*.RSA' 'META-INF/*.DSA'
    true
  done
  pdir=$classes/$(echo "$pkg" | tr . /)
  rm -f "$pdir"/R.class "$pdir"/R\$*.class
  res=-
  if [ -d "$d/res" ] && [ -n "$(ls -A "$d/res")" ]; then cp -r "$d/res" "$resout/$name"; res=$resout/$name; fi
  echo "$name $pkg $res" >> "$resout/aars.txt"
done
cp "$list" "$stamp"
