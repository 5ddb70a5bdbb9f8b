#!/bin/bash
# Android part of the Maven build: unpacks the AARs that copy-dependencies left in target/dependency, puts their
# classes on the class path, compiles all resources with Debian's aapt into R classes and a resource APK, and writes
# the test config that Robolectric reads.
set -euo pipefail
cd "$(dirname "$0")/.."
T=target
FRAMEWORK=/usr/share/android-framework-res/framework-res.apk
APP_ID=$(sed -n 's/.*APPLICATION_ID = "\(.*\)";/\1/p' src/main/java/com/pelnotra/BuildConfig.java)
mkdir -p $T/aar $T/libs $T/classes $T/test-classes $T/generated-sources/r $T/dev

res_args=()
lib_packages=()
for scope in compile provided test; do
  [ -d $T/dependency/$scope ] || continue
  for aar in $T/dependency/$scope/*.aar; do
    name=$(basename "$aar" .aar)
    dir=$T/aar/$name
    if [ ! -f "$dir/.done" ]; then
      rm -rf "$dir"; mkdir -p "$dir"; unzip -q -o "$aar" -d "$dir"
      # aapt v1 rejects a format on android: attrs inside declare-styleable, and <id> tags
      [ -d "$dir/res" ] && find "$dir/res" -path '*values*' -name '*.xml' -exec \
        perl -pi -e 's/(<attr\s+[^>]*name="android:[^"]*"[^>]*?)\s+format="[^"]*"/$1/g; s/(<attr\s+)format="[^"]*"\s+(name="android:)/$1$2/g; s/<id name=/<item type="id" name=/g' {} +
      touch "$dir/.done"
    fi
    dest=$T/classes; [ $scope = test ] && dest=$T/test-classes
    for jar in "$dir/classes.jar" "$dir"/libs/*.jar; do
      [ -f "$jar" ] || continue
      lib=$T/libs/$name-$(basename "$jar")
      if [ ! -f "$lib" ]; then cp "$jar" "$lib"; unzip -q -o "$lib" -d $dest -x 'META-INF/*'; fi
    done
    if [ $scope != test ]; then
      [ -d "$dir/res" ] && [ -n "$(ls -A "$dir/res")" ] && res_args+=(-S "$dir/res")
      pkg=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$dir/AndroidManifest.xml" | head -1)
      [ -n "$pkg" ] && lib_packages+=("$pkg")
    fi
  done
done

printf '%s\n' "${lib_packages[@]}" | sort -u | grep -vx com.pelnotra > $T/dev/libpkgs.txt

# The merged manifest: the application id as package, placeholders filled.
sed -e "s/package=\"com.pelnotra\"/package=\"$APP_ID\"/" -e "s/\${applicationId}/$APP_ID/g" \
  src/main/AndroidManifest.xml > $T/AndroidManifest.xml

extra_res=()
[ -d stubs/res ] && extra_res+=(-S stubs/res)
rm -rf $T/generated-sources/r/*
aapt package -f -m --auto-add-overlay --no-version-vectors -M $T/AndroidManifest.xml -I $FRAMEWORK \
  --custom-package com.pelnotra -S src/main/res "${extra_res[@]}" "${res_args[@]}" -A src/main/assets \
  -J $T/generated-sources/r -F $T/resources.ap_

# App R with open nested classes; every library package gets an R whose classes extend the app's.
R=$T/generated-sources/r/com/pelnotra/R.java
sed -i 's/public static final class/public static class/' $R
classes=$(sed -n 's/^    public static class \([a-z_]*\) {/\1/p' $R)
for pkg in $(cat $T/dev/libpkgs.txt); do
  d=$T/generated-sources/r/${pkg//.//}; mkdir -p "$d"
  {
    echo "package $pkg;"
    echo "public final class R {"
    for c in $classes; do echo "  public static final class $c extends com.pelnotra.R.$c {}"; done
    echo "}"
  } > "$d/R.java"
done

mkdir -p $T/test-classes/com/android/tools
cat > $T/test-classes/com/android/tools/test_config.properties <<EOF
android_merged_manifest=$PWD/$T/AndroidManifest.xml
android_resource_apk=$PWD/$T/resources.ap_
android_custom_package=com.pelnotra
EOF
touch $T/dev/READY
