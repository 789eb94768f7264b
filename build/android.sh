#!/usr/bin/env bash
# The Android part of the build, run by Maven before compiling: puts the classes of the unpacked
# Android libraries (target/libs, copied by maven-dependency-plugin) into target/classes, links
# the app's and the libraries' resources with aapt (R.java for every package, and the resource
# package that Robolectric reads), and writes Robolectric's test_config.properties.
set -euo pipefail
cd "$(dirname "$0")/.."
T=target
FRAMEWORK=/usr/share/android-framework-res/framework-res.apk
mkdir -p $T/classes $T/aars $T/generated-sources/r

if [ ! -f $T/aars/.done ] || [ -n "$(find $T/libs -newer $T/aars/.done)" ]; then
  for lib in $T/libs/*; do
    name=$(basename "${lib%.*}")
    case "$lib" in
      *.aar)
        rm -rf "$T/aars/$name"; unzip -qo "$lib" -d "$T/aars/$name"
        [ -f "$T/aars/$name/classes.jar" ] && unzip -qo "$T/aars/$name/classes.jar" -d $T/classes
        # aapt 1 rejects three forms that current libraries use; mend the extracted copies.
        if [ -d "$T/aars/$name/res" ]; then
          find "$T/aars/$name/res" -name '*.xml' -path '*values*' -exec sed -i -E \
            -e 's#<id name="([^"]*)"\s*/>#<item type="id" name="\1"/>#g' \
            -e 's#<attr format="[^"]*" name="(android:[^"]*)"#<attr name="\1"#g' {} +
          find "$T/aars/$name/res" -name '*.xml' -path '*layout*' -exec sed -i 's#"@id/#"@+id/#g' {} +
        fi ;;
      *.jar) unzip -qo "$lib" -d $T/classes ;;
    esac
  done
  rm -rf $T/classes/META-INF
  touch $T/aars/.done
fi

args=(-S src/main/res)
packages=()
for dir in $T/aars/*/; do
  if [ -d "$dir/res" ] && [ -n "$(ls -A "$dir/res")" ]; then
    args+=(-S "$dir/res")
    packages+=("$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$dir/AndroidManifest.xml" | head -1)")
  fi
done
extra=$(IFS=:; echo "${packages[*]}")
[ -d src/main/assets ] && args+=(-A src/main/assets)
aapt package -f -m --auto-add-overlay --non-constant-id -M src/main/AndroidManifest.xml "${args[@]}" \
  -I $FRAMEWORK -J $T/generated-sources/r -F $T/app-resources.ap_ --extra-packages "$extra"

mkdir -p $T/classes/com/android/tools
cat > $T/classes/com/android/tools/test_config.properties <<PROPS
android_resource_apk=$PWD/$T/app-resources.ap_
android_merged_manifest=$PWD/src/main/AndroidManifest.xml
android_merged_assets=$PWD/src/main/assets
android_custom_package=com.torteren.border.light.wallpaper
PROPS
