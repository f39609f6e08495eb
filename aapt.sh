#!/bin/bash
# Compiles resources with Debian's aapt (v1) against API 29 framework-res.apk:
#   R.java for the app package, kr.co.sysavan.ssgamelib (whose R the code imports)
#   and every library package that has resources,
#   and the resource APK that Robolectric's binary resource mode loads.
# Usage: aapt.sh TARGET_DIR FRAMEWORK_APK   (run from the project dir)
set -euo pipefail
target=$1 framework=$2
# aapt v1 can't read some things aapt2 wrote into library values: rewrite them (idempotent)
#  - <id name="x"/>                          -> <item type="id" name="x"/>
#  - <attr format="f" name="android:x"/> inside a styleable -> <attr name="android:x"/>
#  - a percentage <dimen> -> <item type="dimen" format="fraction">
find "$target"/aar/*/res -path '*/values*/*.xml' -print0 2>/dev/null | xargs -0 -r sed -i -E \
  -e 's#<id name="([^"]*)"( */>|></id>)#<item type="id" name="\1"/>#g' \
  -e 's#<attr format="[^"]*" name="(android:[^"]*)"#<attr name="\1"#g' \
  -e 's#<attr name="(android:[^"]*)" format="[^"]*"#<attr name="\1"#g' \
  -e 's#<dimen name="([^"]*)">([0-9.]+%)</dimen>#<item name="\1" type="dimen" format="fraction">\2</item>#g'
#  - a layout's forward reference "@id/x" to an id the same file declares later -> "@+id/x"
find "$target"/aar/*/res -path '*/layout*/*.xml' -print0 2>/dev/null | xargs -0 -r sed -i -e 's#="@id/#="@+id/#g'

res=(-S src/main/res)          # first -S: the app's own resources
pkgs=(kr.co.sysavan.ssgamelib)
for lib in "$target"/aar/*/; do
  [ -d "$lib/res" ] && res+=(-S "$lib/res")
  if [ -s "$lib/R.txt" ]; then  # library with resources: its code reads <its package>.R
    pkgs+=("$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$lib/AndroidManifest.xml" | head -n1)")
  fi
done
# Framework attributes newer than API 29 that library styleables name (aapt fails on them):
# a stub "android" package (aapt -x gives package id 0x01) declares them with their real ids
# (android.R.attr in android-all); -I it next to framework-res.apk.
stub="$target/framework-stub"
mkdir -p "$stub/res/values"
cat > "$stub/AndroidManifest.xml" <<'XML'
<manifest xmlns:android="http://schemas.android.com/apk/res/android" package="android"/>
XML
# and API 31's dynamic system colors (system_{accent1..3,neutral1..2}_{0..1000}, ids in android.R.color
# from 0x01060037, 13 shades a group in this order), which material's values-v31 names.
{
  echo '<resources>'
  echo '  <attr name="lStar" format="float"/>'
  echo '  <public type="attr" name="lStar" id="0x01010647"/>'
  id=$((0x01060037))
  for group in accent1 accent2 accent3 neutral1 neutral2; do
    for shade in 0 10 50 100 200 300 400 500 600 700 800 900 1000; do
      printf '  <color name="system_%s_%s">#000000</color>\n' "$group" "$shade"
      printf '  <public type="color" name="system_%s_%s" id="0x%08x"/>\n' "$group" "$shade" "$id"
      id=$((id + 1))
    done
  done
  echo '</resources>'
} > "$stub/res/values/attrs.xml"
aapt package -f -x -M "$stub/AndroidManifest.xml" -S "$stub/res" -F "$stub/stub.apk" >/dev/null

assets=()
[ -d src/main/assets ] && assets=(-A src/main/assets)
mkdir -p "$target/generated-sources/r"
extra=$(IFS=:; echo "${pkgs[*]}")
# aapt warns on every lookup past API 29's attr count when the stub is in: drop those lines
exec 2> >(grep -v -e '^ResourceType W .*entryCount' -e '^ResourceType W .*entry count inconsistent' >&2)
aapt package -f -m --auto-add-overlay --no-version-vectors \
  -M src/main/AndroidManifest.xml "${res[@]}" "${assets[@]}" \
  -I "$framework" -I "$stub/stub.apk" \
  -J "$target/generated-sources/r" --extra-packages "$extra" \
  -F "$target/resources.ap_"
