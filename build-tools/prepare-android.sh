#!/usr/bin/env bash
# Android side of the Maven build (run by exec-maven-plugin in generate-sources):
# unpacks the AARs that dependency:copy-dependencies put in $OUT/aar-files, puts their classes.jar
# into $OUT/classes (jetified where they name the support library), runs Debian's aapt over
# src/main/res and the AARs' res to write R for every package, and writes Robolectric's
# test_config.properties.
set -euo pipefail
BASE=$1 OUT=$2 FRAMEWORK=$3 RES=${4:-$1/src/main/res}
APP_PACKAGES=com.sylevan.yhmalls.baselib:com.sylevan.yhmalls.common:com.sylevan.yhmalls.main:com.sylevan.yhmalls.module_home:com.sylevan.yhmalls.module_mine:com.sylevan.yhmalls.module_vip:com.sylevan.yhmalls.module_preface:com.sylevan.yhmalls.module_arrive_shop
mkdir -p "$OUT/aars" "$OUT/classes" "$OUT/gen" "$OUT/test-classes/com/android/tools"
res_args=() packages=$APP_PACKAGES
jetify() { java -cp "$OUT/jetifier/*" "$BASE/build-tools/Jetify.java" "$1" "$2"; }
for aar in "$OUT"/aar-files/*.aar; do
  name=$(basename "$aar" .aar) dir="$OUT/aars/$(basename "$aar" .aar)"
  if [ ! -d "$dir" ]; then
    mkdir -p "$dir" && unzip -q -o "$aar" -d "$dir"
    # Libraries that still name the support library get androidx, as the Android build's jetifier does.
    if [[ $name != androidx.* ]] && [ "$(unzip -p "$dir/classes.jar" | grep -ac 'android/support/')" != 0 ]; then
      jetify "$aar" "$OUT/jetified.aar" && unzip -q -o "$OUT/jetified.aar" -d "$dir" && rm "$OUT/jetified.aar"
    fi
    # aapt v1 rejects a format on android: attrs that constraintlayout 2.x declares.
    [[ $name == *constraintlayout-2* ]] && sed -i -E 's/<attr format="[a-z|]+" name="android:/<attr name="android:/g' "$dir/res/values/values.xml"
    # Robolectric's own AARs (androidx.test) serve the tests only.
    if [[ $name == androidx.test.* ]]; then unzip -q -o "$dir/classes.jar" -d "$OUT/test-classes"
    else unzip -q -o "$dir/classes.jar" -d "$OUT/classes"; fi
  fi
  if [[ $name != androidx.test.* && -d $dir/res ]] && [ -n "$(ls "$dir/res")" ]; then
    res_args+=(-S "$dir/res")
    packages+=:$(grep -o 'package="[^"]*"' "$dir/AndroidManifest.xml" | head -1 | cut -d'"' -f2)
  fi
done
# arouter-compiler accepts fragments of the support library only: jetified, of androidx.
[ -f "$OUT/arouter-compiler/jetified" ] || { jetify "$OUT"/arouter-compiler/arouter-compiler-*.jar "$OUT/arouter-compiler.jar" \
  && mv "$OUT/arouter-compiler.jar" "$OUT"/arouter-compiler/arouter-compiler-*.jar && touch "$OUT/arouter-compiler/jetified"; }
aapt package -f -m -M "$BASE/src/main/AndroidManifest.xml" -I "$FRAMEWORK" -S "$RES" "${res_args[@]}" \
  --auto-add-overlay --extra-packages "$packages" -J "$OUT/gen" -F "$OUT/resources.ap_"
cat > "$OUT/test-classes/com/android/tools/test_config.properties" <<PROPS
android_merged_manifest=$BASE/src/main/AndroidManifest.xml
android_resource_apk=$OUT/resources.ap_
android_custom_package=com.sylevan.yhmalls
PROPS
