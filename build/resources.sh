#!/usr/bin/env bash
# Unpacks the AARs that Maven copied into target/aar-files, puts their classes on the class path,
# links the app's and the libraries' resources with aapt and writes Robolectric's test config.
set -euo pipefail
cd "$(dirname "$0")/.."
root=$(pwd)
rm -rf target/aar target/generated-sources/aapt
mkdir -p target/aar target/generated-sources/aapt target/classes target/test-classes
res_args=()
packages=()
for scope in main test; do
  out=target/classes
  [ "$scope" = test ] && out=target/test-classes
  for aar in target/aar-files/"$scope"/*.aar; do
    [ -e "$aar" ] || continue
    dir=target/aar/$(basename "$aar" .aar)
    unzip -qo "$aar" -d "$dir"
    for jar in "$dir"/classes.jar "$dir"/libs/*.jar; do
      [ -f "$jar" ] && unzip -qo "$jar" -d "$out"
    done
    if [ "$scope" = main ] && [ -n "$(ls -A "$dir/res" 2>/dev/null)" ]; then
      # aapt1 reads neither aapt2's <id/> form, format= on android: attrs, nor @id/ before its @+id/.
      find "$dir/res" -path '*/values*/*.xml' -exec sed -i -E \
        -e 's#<id name="([^"]*)"\s*/>#<item type="id" name="\1"/>#g' \
        -e 's#<attr format="[^"]*" name="(android:[^"]*)"#<attr name="\1"#g' \
        -e 's#<attr name="(android:[^"]*)" format="[^"]*"#<attr name="\1"#g' {} +
      find "$dir/res" -path '*/layout*/*.xml' -exec sed -i -e 's#"@id/#"@+id/#g' {} +
      res_args+=(-S "$dir/res")
      packages+=("$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$dir/AndroidManifest.xml" | head -1)")
    fi
  done
done
extra=$(IFS=:; echo "${packages[*]}")
aapt package -f -m --auto-add-overlay -M src/main/AndroidManifest.xml -S src/main/res "${res_args[@]}" \
  -I /usr/share/android-framework-res/framework-res.apk -J target/generated-sources/aapt \
  --extra-packages "$extra" -F target/resources.ap_
# The committed R.java is the app's own; aapt's copy of it is not compiled.
rm -f target/generated-sources/aapt/com/Caldarel/ikaplayer/R.java
mkdir -p target/test-classes/com/android/tools
cat > target/test-classes/com/android/tools/test_config.properties <<PROPS
android_merged_manifest=$root/src/main/AndroidManifest.xml
android_resource_apk=$root/target/resources.ap_
android_custom_package=com.Caldarel.ikaplayer
PROPS
