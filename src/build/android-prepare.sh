#!/usr/bin/env bash
# Called by exec-maven-plugin in generate-sources.
#   $1 = target dir, $2 = src/main dir, $3 = app package, $4 = framework-res.apk
# Needs: aapt (apt-get install aapt android-framework-res) and the JDK's `jar`.
set -euo pipefail
TARGET=$1; MAIN=$2; PKG=$3; FWRES=$4
AARS=$TARGET/aars
CLASSES=$TARGET/classes
GEN=$TARGET/generated-sources/r
ASSETS=$TARGET/merged-assets
APK=$TARGET/resources.ap_
CFG=$TARGET/generated-test-resources/robolectric/com/android/tools

command -v aapt >/dev/null || { echo "aapt missing: apt-get install -y aapt android-framework-res" >&2; exit 1; }
[ -f "$FWRES" ] || { echo "$FWRES missing: apt-get install -y android-framework-res" >&2; exit 1; }

mkdir -p "$CLASSES" "$GEN" "$ASSETS" "$CFG" "$AARS"
# unpack each AAR listed by dependency:build-classpath into target/aars/<file name>/
IFS=: read -r -a aar_files < "$TARGET/aars.txt" || true  # no trailing newline
for a in "${aar_files[@]}"; do
  d=$AARS/$(basename "$a" .aar)
  [ -d "$d" ] || { mkdir -p "$d" && (cd "$d" && jar xf "$a"); }
done
res_args=(); extra=()
[ -d "$MAIN/assets" ] && cp -r "$MAIN/assets/." "$ASSETS/"
for a in "${aar_files[@]}"; do   # only the AARs of the current dependency list
  d=$AARS/$(basename "$a" .aar)
  # classes: AAR classes.jar and libs/*.jar, unpacked into target/classes (once per AAR)
  if [ ! -f "$d/.classes-unpacked" ]; then
    for j in "$d/classes.jar" "$d"/libs/*.jar; do
      [ -f "$j" ] && (cd "$CLASSES" && jar xf "$j")
    done
    touch "$d/.classes-unpacked"
  fi
  [ -d "$d/res" ] && [ -n "$(ls -A "$d/res")" ] && res_args+=(-S "$d/res")
  [ -d "$d/assets" ] && cp -rn "$d/assets/." "$ASSETS/" 2>/dev/null || true
  p=$(grep -o '[[:space:]]package="[^"]*"' "$d/AndroidManifest.xml" | head -1 | sed 's/.*="\(.*\)"/\1/')
  # an R class is only needed for libraries whose code references resources (non-empty R.txt)
  [ -n "$p" ] && [ "$p" != "$PKG" ] && [ -s "$d/R.txt" ] && extra+=("$p")
done
rm -f "$CLASSES/META-INF/MANIFEST.MF"
extra_joined=$(printf '%s\n' "${extra[@]}" | sort -u | paste -sd: -)

aapt package -f -m --auto-add-overlay --no-version-vectors \
  -M "$MAIN/AndroidManifest.xml" \
  -S "$MAIN/res" "${res_args[@]}" \
  -A "$ASSETS" \
  -I "$FWRES" \
  -J "$GEN" \
  --custom-package "$PKG" \
  --extra-packages "$extra_joined" \
  -F "$APK"

cat > "$CFG/test_config.properties" <<EOP
android_merged_manifest=$MAIN/AndroidManifest.xml
android_resource_apk=$APK
android_custom_package=$PKG
EOP
echo "android-prepare: $(( ${#res_args[@]} / 2 )) AAR res dirs, extra packages: $extra_joined"
