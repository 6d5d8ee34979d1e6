#!/bin/sh
# Unpacks the AARs that maven-dependency-plugin copied to target/aars: their classes go into
# target/classes, and Debian's aapt links their resources with the app's into R.java and
# target/resources.apk, which Robolectric reads.
set -e
T=target
mkdir -p $T/classes $T/generated-sources/r
RES=""
PKGS=""
for aar in $T/aars/*.aar; do
  d=${aar%.aar}
  rm -rf "$d"
  unzip -qo "$aar" -d "$d"
  [ -f "$d/classes.jar" ] && unzip -qo "$d/classes.jar" -d $T/classes
  [ -d "$d/res" ] && RES="$RES -S $d/res"
  if [ -s "$d/R.txt" ]; then
    p=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$d/AndroidManifest.xml" | head -n 1)
    PKGS="$PKGS${PKGS:+:}$p"
  fi
done
aapt package -f -m --auto-add-overlay -M src/main/AndroidManifest.xml -S src/main/res $RES \
  -A src/main/assets ${PKGS:+--extra-packages $PKGS} \
  -I /usr/share/android-framework-res/framework-res.apk \
  -J $T/generated-sources/r -F $T/resources.apk
