#!/usr/bin/env bash
# Run by Maven in generate-sources, after the AARs are copied to target/aar: puts each AAR's
# classes on the class path (Robolectric's androidx.test ones on the test class path), and has
# aapt make the R classes and the resource APK from src/main/res and the AARs' res/.
set -euo pipefail
cd "$(dirname "$0")"
top=$PWD/target
res=(-S src/main/res)
packages=com.teldevik.sudokutechtool
mkdir -p "$top/classes" "$top/test-classes" "$top/generated-sources/r"
for aar in "$top"/aar/*.aar; do
  dir=${aar%.aar}
  rm -rf "$dir" && mkdir "$dir" && (cd "$dir" && jar xf "$aar")
  case $aar in
    */androidx.test.*) (cd "$top/test-classes" && jar xf "$dir/classes.jar") ;;
    *) (cd "$top/classes" && jar xf "$dir/classes.jar")
       [ -d "$dir/res" ] && res+=(-S "$dir/res")
       packages+=:$(grep -o 'package="[^"]*"' "$dir/AndroidManifest.xml" | head -1 | cut -d'"' -f2) ;;
  esac
done
aapt package -f -m --auto-add-overlay -M src/main/AndroidManifest.xml "${res[@]}" \
  -I /usr/share/android-framework-res/framework-res.apk --extra-packages "$packages" \
  -J "$top/generated-sources/r" -F "$top/resources.apk"
