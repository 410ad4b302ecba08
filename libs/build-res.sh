#!/usr/bin/env bash
# unpack (libs module): unzips each AAR's classes into libs/target/classes and its resources into
# libs/target/aar-res. link DIR (app module): links the app's resources (src/main/res), the
# stand-ins' (stubs/*/src/main/res) and every AAR's with Debian's aapt into DIR: R classes for all
# packages and resources.ap_, which Robolectric reads through test_config.properties.
set -euo pipefail
here=$(cd "$(dirname "$0")" && pwd)
root=$(dirname "$here")
t="$here/target"
if [ "$1" = unpack ]; then
  mkdir -p "$t/classes" "$t/aar-res"
  for aar in "$t"/aar/*.aar; do
    d="$t/aar-res/$(basename "$aar" .aar)"
    rm -rf "$d"; mkdir -p "$d"
    unzip -q -o "$aar" -d "$d"
    for j in "$d"/classes.jar "$d"/libs/*.jar; do [ -f "$j" ] && unzip -qq -o "$j" -d "$t/classes" -x 'META-INF/*' 2>/dev/null; done
    # aapt v1 wants <item type="id"> where AARs write <id>
    [ -d "$d/res" ] && find "$d/res" -name 'values*.xml' -exec sed -i -E 's#<id name="([^"]+)"\s*/>#<item type="id" name="\1"/>#g; s#<id name="([^"]+)">[^<]*</id>#<item type="id" name="\1"/>#g' {} +
  done
  exit 0
fi
out=$2
res_args=(-S "$root/src/main/res")
for s in "$root"/stubs/*/src/main/res; do [ -d "$s" ] && res_args+=(-S "$s"); done
pkgs=(com.lxj.xpopup)
for d in "$t"/aar-res/*; do
  if [ -d "$d/res" ] && [ -n "$(ls -A "$d/res")" ]; then
    res_args+=(-S "$d/res")
    pkgs+=($(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$d/AndroidManifest.xml" | head -1))
  fi
done
extra=$(printf '%s\n' "${pkgs[@]}" | sort -u | paste -sd:)
mkdir -p "$out/generated-sources/r" "$out/test-config/com/android/tools"
aapt package -f -m --auto-add-overlay -J "$out/generated-sources/r" -M "$root/src/main/AndroidManifest.xml" \
  -I /usr/share/android-framework-res/framework-res.apk "${res_args[@]}" --extra-packages "$extra" \
  -F "$out/resources.ap_" 2> >(grep -v 'libpng warning' >&2)
cat > "$out/test-config/com/android/tools/test_config.properties" <<P
android_resource_apk=$out/resources.ap_
android_merged_manifest=$root/src/main/AndroidManifest.xml
android_custom_package=com.dorromex.product
P
