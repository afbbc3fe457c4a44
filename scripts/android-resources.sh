#!/usr/bin/env bash
# Build step run by Maven at generate-sources (exec-maven-plugin).
# Maven puts no AAR on a class path, so this unpacks each AAR's classes.jar into the class
# output (test-only AARs into the test class output), runs Debian's aapt over our resources and
# every AAR's resources to write R.java for sdk.fannex and each library package plus the resource
# apk, and writes the test config that Robolectric reads.
set -euo pipefail
base="$1"
target="$2"
framework=/usr/share/android-framework-res/framework-res.apk
work="$target/aar-unpacked"
rdir="$target/generated-sources/r"
mkdir -p "$work" "$rdir" "$target/classes" "$target/test-classes/com/android/tools"

resargs=()
packages=()
for aar in "$target"/aars/all/*.aar; do
    name=$(basename "$aar" .aar)
    dir="$work/$name"
    if [ ! -d "$dir" ]; then
        mkdir -p "$dir"
        unzip -q -o "$aar" -d "$dir"
    fi
    out="$target/test-classes"
    [ -f "$target/aars/main/$name.aar" ] && out="$target/classes"
    if [ -f "$dir/classes.jar" ]; then
        (cd "$out" && unzip -q -o "$dir/classes.jar" -x 'META-INF/*')
    fi
    if [ -f "$target/aars/main/$name.aar" ]; then
        if [ -d "$dir/res" ] && [ -n "$(ls -A "$dir/res")" ]; then
            resargs+=(-S "$dir/res")
        fi
        pkg=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$dir/AndroidManifest.xml" | head -n 1)
        [ -n "$pkg" ] && packages+=("$pkg")
    fi
done

extra=$(IFS=:; echo "${packages[*]}")
aapt package -f -m --auto-add-overlay --non-constant-id \
    -M "$base/src/main/AndroidManifest.xml" \
    -S "$base/src/main/res" "${resargs[@]}" \
    -I "$framework" \
    -J "$rdir" \
    -F "$target/fannex.ap_" \
    --extra-packages "$extra"

cat > "$target/test-classes/com/android/tools/test_config.properties" <<PROPS
android_merged_manifest=$base/src/main/AndroidManifest.xml
android_resource_apk=$target/fannex.ap_
android_custom_package=sdk.fannex
PROPS
