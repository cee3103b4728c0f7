#!/usr/bin/env bash
# Build step run by Maven (generate-sources): copies src/main/java less build/excluded-sources.txt
# into target/src, unpacks the AARs (classes into target/classes), and makes R with aapt.
set -euo pipefail
base=$(cd "$(dirname "$0")/.." && pwd)
fwres=${1:-/usr/share/android-framework-res/framework-res.apk}
t=$base/target
rm -rf "$t/src" && mkdir -p "$t/src" "$t/classes" "$t/aars" "$t/generated-sources/r"
(cd "$base/src/main/java" && find . -type f \( -name '*.java' -o -name '*.kt' \) | sed 's|^\./||' | sort \
  | grep -vxF -f <(grep -v '^#' "$base/build/excluded-sources.txt" | sed '/^$/d'; echo '#none#') \
  | tar cf - -T - ) | (cd "$t/src" && tar xf -)

res=() pkgs=()
for aar in "$t"/aar-files/*.aar; do
  name=$(basename "$aar" .aar); d=$t/aars/$name
  if [ ! -f "$d/.done" ] || [ "$aar" -nt "$d/.done" ]; then
    rm -rf "$d"; mkdir -p "$d"; unzip -q -o "$aar" -d "$d"; touch "$d/.done"
  fi
  if [ ! -f "$t/classes/.aar-$name" ]; then
    [ -f "$d/classes.jar" ] && unzip -q -o "$d/classes.jar" -d "$t/classes" -x 'META-INF/*'
    for j in "$d"/libs/*.jar; do [ -f "$j" ] && unzip -q -o "$j" -d "$t/classes" -x 'META-INF/*'; done
    touch "$t/classes/.aar-$name"
  fi
  [ -d "$d/res" ] && [ -n "$(ls -A "$d/res")" ] && res+=(-S "$d/res")
  p=$(grep -o 'package="[^"]*"' "$d/AndroidManifest.xml" | head -1 | cut -d'"' -f2)
  [ -n "$p" ] && pkgs+=("$p")
done
extra=$(IFS=:; echo "${pkgs[*]}:com.base.commonlibrary:com.github.mikephil.charting")
rm -rf "$t/generated-sources/r" && mkdir -p "$t/generated-sources/r"
aapt package -f -m --auto-add-overlay -M "$base/src/main/AndroidManifest.xml" -S "$base/src/main/res" "${res[@]}" \
  -I "$fwres" -J "$t/generated-sources/r" -F "$t/app.ap_" --extra-packages "$extra"

mkdir -p "$t/classes/com/android/tools"
cat > "$t/classes/com/android/tools/test_config.properties" <<PROPS
android_resource_apk=$t/app.ap_
android_merged_manifest=$base/src/main/AndroidManifest.xml
android_merged_assets=$base/src/main/assets
android_custom_package=com.raltaren.laohucaijing
PROPS
