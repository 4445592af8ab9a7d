#!/usr/bin/env bash
# Run by the Maven build (generate-sources): unpacks each AAR that Maven copied, puts its classes.jar on the class path
# (target/classes), makes R for the app and for every AAR's package with Debian's aapt, packs the
# resource APK, and writes the test_config.properties through which Robolectric finds them.
set -euo pipefail
top=$(cd "$(dirname "$0")/.." && pwd)
target="$top/target"
framework=/usr/share/android-framework-res/framework-res.apk
mkdir -p "$target/classes" "$target/generated-sources/r" "$target/test-classes/com/android/tools"
res_args=(-S "$top/src/main/res")
[ -d "$top/src/main/assets" ] && res_args+=(-A "$top/src/main/assets")
packages=()
for file in "$target"/aars/*.aar; do
    aar="${file%.aar}"
    [ -d "$aar" ] || unzip -qo "$file" -d "$aar"
    if [ -f "$aar/classes.jar" ]; then (cd "$target/classes" && unzip -qqo "$aar/classes.jar" || [ $? -eq 11 ]); fi
    if [ -d "$aar/res" ]; then
        res_args+=(-S "$aar/res")
        packages+=("$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$aar/AndroidManifest.xml" | head -1)")
    fi
done
extra=$(IFS=:; echo "${packages[*]}")
aapt package -f -m --auto-add-overlay --no-version-vectors \
    -M "$top/src/main/AndroidManifest.xml" "${res_args[@]}" \
    -I "$framework" -J "$target/generated-sources/r" -F "$target/resources.ap_" \
    --extra-packages "$extra"
# the app's own Manifest class (src/main/java) names its permission; aapt's copy would clash with it
rm -f "$target/generated-sources/r/com/rallevik/maritimelogistics/Manifest.java"
cat > "$target/test-classes/com/android/tools/test_config.properties" <<PROPS
android_merged_manifest=$top/src/main/AndroidManifest.xml
android_merged_assets=$top/src/main/assets
android_resource_apk=$target/resources.ap_
android_custom_package=com.rallevik.maritimelogistics
PROPS
