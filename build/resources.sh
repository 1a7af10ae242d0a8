#!/usr/bin/env bash
# Build step (run by maven-antrun in generate-sources): unpacks the AAR dependencies that
# maven-dependency-plugin copied to target/aars, puts their classes.jar contents into
# target/classes, links src/main/res with every AAR's res through Debian's aapt, and writes the
# test_config.properties through which Robolectric reads the linked resources.
set -euo pipefail
target=$(realpath -m "${1:-target}")
fw=/usr/share/android-framework-res/framework-res.apk
mkdir -p "$target/aar" "$target/classes" "$target/generated-sources/r" \
  "$target/test-classes/com/android/tools"
res_args=()
packages=(butterknife com.netease.nim.musiceducation com.netease.nim.uikit com.netease.nimlib
  com.luck.picture.lib com.yalantis.ucrop androidx.legacy.v4 androidx.appcompat)
for aar in "$target"/aars/*.aar; do
  name=$(basename "$aar" .aar)
  dir="$target/aar/$name"
  if [ ! -f "$dir/.done" ] || [ "$aar" -nt "$dir/.done" ]; then
    rm -rf "$dir"; mkdir -p "$dir"
    unzip -q -o "$aar" -d "$dir"
    if [ -f "$dir/classes.jar" ]; then
      unzip -q -o "$dir/classes.jar" -x "META-INF/*" -d "$target/classes" || [ $? -eq 11 ]
    fi
    touch "$dir/.done"
  fi
  if [ -d "$dir/res" ] && [ -n "$(ls -A "$dir/res")" ]; then
    res_args+=(-S "$dir/res")
  fi
  pkg=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$dir/AndroidManifest.xml" | head -1)
  [ -n "$pkg" ] && packages+=("$pkg")
done
extra=$(printf '%s\n' "${packages[@]}" | sort -u | paste -sd: -)
rm -rf "$target/generated-sources/r"; mkdir -p "$target/generated-sources/r"
aapt package -f -m -J "$target/generated-sources/r" -M src/main/AndroidManifest.xml \
  -S src/main/res "${res_args[@]}" --auto-add-overlay -I "$fw" \
  $( [ -d src/main/assets ] && echo "-A src/main/assets") -F "$target/resources.ap_" --extra-packages "$extra"
cat > "$target/test-classes/com/android/tools/test_config.properties" <<PROPS
android_resource_apk=$target/resources.ap_
android_merged_manifest=$(pwd)/src/main/AndroidManifest.xml
android_merged_assets=$(pwd)/src/main/assets
android_custom_package=com.mivorix.ladderplayer
PROPS
