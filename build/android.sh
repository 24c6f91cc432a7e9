#!/bin/bash
# Run by Maven (antrun, generate-sources) from the project's root. Unpacks the AARs that the
# dependency plugin copied under target/aars, puts their classes.jar and libs/*.jar on the class
# paths (main ones in target/classes, test-only ones in target/test-classes), then has aapt make
# R for the app and each library package and the resource apk that Robolectric loads.
set -euo pipefail
T=target
FRAMEWORK=/usr/share/android-framework-res/framework-res.apk
mkdir -p $T/classes $T/test-classes $T/android $T/generated-sources/r

res_dirs=()
packages=()
for scope in main test; do
    out=$T/classes
    [ $scope = test ] && out=$T/test-classes
    while read -r aar; do
        rel=${aar#$T/aars/$scope/}
        [ $scope = test ] && [ -f "$T/aars/main/$rel" ] && continue
        dir=$T/aar/${rel%.aar}
        if [ ! -f "$dir/.unpacked" ]; then
            rm -rf "$dir" && mkdir -p "$dir"
            unzip -qo "$aar" -d "$dir"
            touch "$dir/.unpacked"
        fi
        if [ ! -f "$out/.aar-$(echo "$rel" | tr / _)" ]; then
            for jar in "$dir"/classes.jar "$dir"/libs/*.jar; do
                [ -f "$jar" ] && { unzip -qo "$jar" -x 'META-INF/*' -d "$out" 2>/dev/null || [ $? -eq 11 ]; }
            done
            touch "$out/.aar-$(echo "$rel" | tr / _)"
        fi
        if [ $scope = main ] && [ -d "$dir/res" ] && [ -n "$(ls -A "$dir/res")" ]; then
            res_dirs+=(-S "$dir/res")
            packages+=("$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$dir/AndroidManifest.xml" | head -1)")
        fi
    done < <(find $T/aars/$scope -name '*.aar' | sort)
done

mkdir -p $T/test-classes/com/android/tools
cat > $T/test-classes/com/android/tools/test_config.properties <<EOF
android_merged_manifest=$PWD/src/main/AndroidManifest.xml
android_resource_apk=$PWD/$T/android/resources.ap_
EOF

# aapt again only when something it reads is newer than its last output
stamp=$T/android/resources.ap_
if [ -f $stamp ] && [ -z "$(find src/main/res src/main/assets src/main/AndroidManifest.xml $T/aar -newer $stamp -print -quit 2>/dev/null)" ]; then
    exit 0
fi
extra=$(IFS=:; echo "${packages[*]}")
assets=()
[ -d src/main/assets ] && assets=(-A src/main/assets)
aapt package -f -m --auto-add-overlay -M src/main/AndroidManifest.xml -I $FRAMEWORK \
    -S src/main/res "${res_dirs[@]}" "${assets[@]}" --extra-packages "$extra" \
    -J $T/generated-sources/r -F $stamp

