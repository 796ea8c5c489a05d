#!/usr/bin/env bash
# Build step (generate-sources): unpacks the AARs that Maven copied to target/aars, puts their classes on the
# class paths (main ones into target/classes, test ones into target/test-aar-classes), makes the R classes with
# Debian's aapt, and compiles the one-class android.os.Build shim that surefire puts before android-all.
set -euo pipefail
cd "$(dirname "$0")/.."
androidAll=$1
t=target
mkdir -p $t/classes $t/test-aar-classes $t/aar-unpacked $t/generated-sources/r $t/tmp $t/build-shim
res=(-S src/main/res)
pkgs=(com.selbemex.library com.selbemex.library.rx com.lqty.zhty com.google.zxing.client.android com.dallerio.xiamen.v3)
for scope in main test; do
  out=$t/classes; [ $scope = test ] && out=$t/test-aar-classes
  [ -d $t/aars/$scope ] || continue
  while IFS= read -r aar; do
    d=$t/aar-unpacked/$(echo "${aar#$t/aars/$scope/}" | tr '/' '_')
    rm -rf "$d"; mkdir -p "$d"; unzip -qo "$aar" -d "$d"
    for jar in "$d"/classes.jar "$d"/libs/*.jar; do
      [ -f "$jar" ] && unzip -qo "$jar" -d $out
    done
    if [ $scope = main ]; then
      [ -d "$d/res" ] && res+=(-S "$d/res")
      pkg=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$d/AndroidManifest.xml" | head -1)
      [ -n "$pkg" ] && [ -s "$d/R.txt" ] && pkgs+=("$pkg")
    fi
  done < <(find $t/aars/$scope -name '*.aar' | sort)
done
extra=$(IFS=:; echo "${pkgs[*]}")
aapt package -f -m --auto-add-overlay -M src/main/AndroidManifest.xml \
  -I /usr/share/android-framework-res/framework-res.apk "${res[@]}" \
  -J $t/generated-sources/r -F $t/resources.ap_ --custom-package com.dallerio.xiamen --extra-packages "$extra"
# The app's own com.dallerio.xiamen.Manifest (permission names) is in src/main/java.
find $t/generated-sources/r -name Manifest.java -delete
javac -nowarn -d $t/build-shim scripts/shim/android/os/Build.java
