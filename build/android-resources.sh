#!/usr/bin/env bash
# Unpacks the AARs that Maven copied to TARGET/aar/{main,test}: their classes go onto the main
# class path (TARGET/classes) and the tests' (TARGET/aar/test-classes), their resources are linked
# with the app's by aapt into R classes and one resource apk, which Robolectric finds through
# com/android/tools/test_config.properties.
# Usage: android-resources.sh TARGET FRAMEWORK_RES_APK
set -euo pipefail
target=$1
framework=$2
project=$(cd "$(dirname "$0")/.." && pwd)
unpacked=$target/aar/unpacked
test_classes=$target/aar/test-classes
mkdir -p "$unpacked" "$target/classes" "$test_classes/com/android/tools" "$target/generated-sources/r"

res_dirs=(-S "$project/src/main/res")
packages=()
for scope in main test; do
    classes=$target/classes
    [ "$scope" = test ] && classes=$test_classes
    for aar in "$target/aar/$scope"/*.aar; do
        [ -e "$aar" ] || continue
        dir=$unpacked/$(basename "$aar" .aar)
        rm -rf "$dir"
        unzip -q -o "$aar" -d "$dir"
        for jar in "$dir"/classes.jar "$dir"/libs/*.jar; do
            [ -e "$jar" ] && unzip -q -o "$jar" -d "$classes"
        done
        if [ "$scope" = main ] && [ -d "$dir/res" ]; then
            # aapt v1 does not know the <id name=".."/> tag.
            find "$dir/res" -path '*/values*' -name '*.xml' -exec \
                sed -i -E 's#<id name="([^"]*)" */>#<item type="id" name="\1"/>#g' {} +
            res_dirs+=(-S "$dir/res")
            packages+=("$(sed -n -E 's/.*package="([^"]*)".*/\1/p' "$dir/AndroidManifest.xml" | head -n 1)")
        fi
    done
done

extra=$(IFS=:; echo "${packages[*]}")
aapt package -f -m --auto-add-overlay -M "$project/src/main/AndroidManifest.xml" -I "$framework" \
    "${res_dirs[@]}" --extra-packages "$extra" -J "$target/generated-sources/r" -F "$target/resources.apk"
echo "android_resource_apk=$target/resources.apk" > "$test_classes/com/android/tools/test_config.properties"
