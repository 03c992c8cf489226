#!/bin/sh
# Android resources + AARs for a Gradle-less Maven build. Maven runs this (antrun, generate-sources) from
# the project dir after dependency:copy-dependencies has copied every AAR dependency into target/aar/.
# For each AAR: unpack it, put its classes.jar (+ libs/*.jar) into target/classes, collect its res/
# and its package. Then aapt writes R.java for the app and for every library package, and the
# resources apk target/resources.ap_ that Robolectric loads (src/test/resources/com/android/tools/).
set -eu
unz() { if command -v unzip >/dev/null; then unzip -qo "$1" -d "$2"; else mkdir -p "$2" && (cd "$2" && jar xf "$1"); fi; }
mkdir -p target/classes target/generated-sources/r
ARGS="" PKGS=""
for aar in "$PWD"/target/aar/*.aar; do
  d=${aar%.aar}
  rm -rf "$d"; unz "$aar" "$d"
  for j in "$d"/classes.jar "$d"/libs/*.jar; do if [ -f "$j" ]; then unz "$j" "$PWD/target/classes"; fi; done
  if [ -n "$(ls -A "$d/res" 2>/dev/null)" ]; then ARGS="$ARGS -S $d/res"; fi
  PKGS="$PKGS:$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$d/AndroidManifest.xml" | head -n1)"
done
echo "aapt --extra-packages ${PKGS#:}"
aapt package -f -m --auto-add-overlay -M src/main/AndroidManifest.xml \
  -I /usr/share/android-framework-res/framework-res.apk -S src/main/res $ARGS \
  --extra-packages "${PKGS#:}" -J target/generated-sources/r -F target/resources.ap_
