#!/usr/bin/env bash
# Unpacks the AARs that Maven copied to target/aar, puts their classes on the class path and has
# Debian's aapt make R for the app and each library package, plus the resource APK Robolectric loads.
# Arguments: target dir, classes dir, test-classes dir.
set -e
target=$1 classes=$2 testClasses=$3
res='' pkgs=''
for aar in "$target"/aar/*.aar; do
    dir=${aar%.aar}
    rm -rf "$dir" && unzip -q -o "$aar" -d "$dir"
    case $(basename "$dir") in
        monitor|tracing|espresso-idling-resource) out=$testClasses ;;
        *) out=$classes ;;
    esac
    unzip -q -o "$dir/classes.jar" -d "$out"
    [ -d "$dir/res" ] && res="$res -S $dir/res"
    pkg=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$dir/AndroidManifest.xml" | head -1)
    [ -n "$pkg" ] && pkgs="$pkgs:$pkg"
done
mkdir -p "$target/generated-sources/r" "$testClasses/com/android/tools"
aapt package -f -m --auto-add-overlay -M src/main/AndroidManifest.xml -S src/main/res $res -A src/main/assets \
    -I /usr/share/android-framework-res/framework-res.apk -J "$target/generated-sources/r" \
    -F "$target/resources.ap_" --extra-packages "${pkgs#:}"
cat > "$testClasses/com/android/tools/test_config.properties" <<PROPS
android_resource_apk=$target/resources.ap_
android_merged_manifest=$PWD/src/main/AndroidManifest.xml
android_custom_package=com.calvofen.paint.by.number.coloring.book
PROPS
