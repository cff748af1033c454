#!/usr/bin/env bash
# Does the Android build steps Maven has no plugin for here: unpacks each AAR that Maven resolved
# (its classes onto the class path, its res/ to aapt) and links the app's resources with Debian's
# aapt into the R classes and the resource APK that Robolectric loads.
set -euo pipefail
cd "$(dirname "$0")/.."
T=target
stamp=$T/aapt.stamp
if [ -f $stamp ] && [ -z "$(find src/main/res src/main/assets src/main/AndroidManifest.xml $T/aars.txt build -newer $stamp | head -1)" ]; then
  exit 0
fi
rm -rf $T/aar $T/generated-sources/r
mkdir -p $T/aar $T/classes $T/test-classes $T/generated-sources/r
res=()
pkgs=()
for aar in $(tr ':' ' ' < $T/aars.txt); do
  dir=$T/aar/$(basename "$aar" .aar)
  unzip -qo "$aar" -d "$dir"
  out=$T/classes
  case "$aar" in */androidx/test/*) out=$T/test-classes ;; esac
  for jar in "$dir"/classes.jar "$dir"/libs/*.jar; do
    # stubs/ replaces GPUImage's OpenGL view, which can't run under Robolectric.
    if [ -f "$jar" ]; then unzip -qo "$jar" -d "$out" -x 'jp/co/cyberagent/android/gpuimage/GPUImageView*'; fi
  done
  [ $out = $T/classes ] || continue
  pkgs+=("$(grep -o 'package="[^"]*"' "$dir/AndroidManifest.xml" | head -1 | cut -d'"' -f2)")
  if [ -d "$dir/res" ] && [ -n "$(ls -A "$dir/res")" ]; then
    # aapt v1 can't read three idioms of newer library resources; each rewrite keeps the same table.
    find "$dir/res" -path '*/values*' -name '*.xml' -exec sed -i -E \
      -e 's#<id name="([^"]*)"[[:space:]]*/>#<item type="id" name="\1"/>#g' \
      -e 's#(<attr name="android:[^"]*")[[:space:]]+format="[^"]*"#\1#g' \
      -e 's#<attr format="[^"]*"[[:space:]]+(name="android:)#<attr \1#g' {} +
    find "$dir/res" -path '*/layout*' -name '*.xml' -exec sed -i 's#"@id/#"@+id/#g' {} +
    res+=(-S "$dir/res")
  fi
done
pkgs+=(androidx.databinding.library androidx.databinding.library.baseAdapters)
aapt package -f -m --auto-add-overlay -M src/main/AndroidManifest.xml \
  -I /usr/share/android-framework-res/framework-res.apk -S src/main/res "${res[@]}" -A src/main/assets \
  -J $T/generated-sources/r -F $T/resources.ap_ --extra-packages "$(IFS=:; echo "${pkgs[*]}")"
touch $stamp
