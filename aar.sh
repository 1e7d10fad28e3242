#!/usr/bin/env bash
# Called by the build (pom.xml): unpacks each AAR, puts its classes on the class path and makes R
# (for the app, the demo and every AAR's package) and the resource .ap_ that Robolectric reads.
#   aar.sh <target dir> <framework-res.apk>
set -euo pipefail
target=$1 framework=$2
cd "$(dirname "$0")"
res=(-S src/main/res) packages=com.kwad.demo
for aar in "$target"/aar-files/*.aar; do
  name=$(basename "$aar" .aar) dir="$target/aar/$(basename "$aar" .aar)"
  rm -rf "$dir" && mkdir -p "$dir" && (cd "$dir" && jar xf "$aar")
  # androidx.test (Robolectric's monitor) serves the tests only
  case "$name" in androidx.test.*) classes="$target/test-classes" ;; *) classes="$target/classes" ;; esac
  mkdir -p "$classes"
  for jar in "$dir"/classes.jar "$dir"/libs/*.jar; do
    [ -f "$jar" ] && (cd "$classes" && jar xf "$jar")
  done
  pkg=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$dir/AndroidManifest.xml" | head -n 1)
  [ -n "$pkg" ] && packages="$packages:$pkg"
  [ -d "$dir/res" ] && res+=(-S "$dir/res")
done
mkdir -p "$target/generated-sources/r"
aapt package -f -m --auto-add-overlay -J "$target/generated-sources/r" -M src/main/AndroidManifest.xml \
  "${res[@]}" -I "$framework" --extra-packages "$packages" -F "$target/resources.ap_"
