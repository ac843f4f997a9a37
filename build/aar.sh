#!/usr/bin/env bash
# Unpacks the AARs that Maven copied to target/aar (their classes go to target/classes), then runs
# aapt over src/main/res and the AARs' res to make the R classes and target/resources.ap_, and
# writes the test_config.properties through which Robolectric finds them.
set -euo pipefail
cd "$(dirname "$0")/.."
T=target
mkdir -p $T/classes $T/generated-sources/r $T/classes/com/android/tools
res=()
pkgs=()
for aar in $T/aar/*.aar; do
  d=${aar%.aar}
  # Robolectric's own AARs (androidx.test) belong to the tests alone
  out=$T/classes; case $d in */androidx.test.*) out=$T/test-classes;; esac
  if [ ! -d "$d" ] || [ "$aar" -nt "$d" ]; then
    rm -rf "$d" && mkdir -p "$d" $out && unzip -qo "$aar" -d "$d"
    for jar in "$d"/classes.jar "$d"/libs/*.jar; do
      [ -f "$jar" ] && unzip -qo "$jar" -d $out
    done
  fi
  [ $out = $T/classes ] || continue
  [ -d "$d/res" ] && res+=(-S "$d/res")
  pkgs+=("$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$d/AndroidManifest.xml" | head -1)")
done
# the app's assets and the AMap 2D jar's assets/ go to aapt as one folder
rm -rf $T/assets && mkdir -p $T/assets && cp -r src/main/assets/. $T/assets/
unzip -qo $T/aar/com.amap.api.map2d.jar 'assets/*' -d $T
extra=$(IFS=:; echo "${pkgs[*]}"):com.mellavan.js.library:com.mellavan.smm
aapt package -f -m --auto-add-overlay -M src/main/AndroidManifest.xml -S src/main/res "${res[@]}" \
  -A $T/assets -I /usr/share/android-framework-res/framework-res.apk \
  -J $T/generated-sources/r -F $T/resources.ap_ --extra-packages "$extra"
cat > $T/classes/com/android/tools/test_config.properties <<EOF
android_merged_manifest=$PWD/src/main/AndroidManifest.xml
android_resource_apk=$PWD/$T/resources.ap_
android_custom_package=com.mellavan.oa
EOF
