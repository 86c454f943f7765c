#!/usr/bin/env bash
# Android side of the Maven build (bound to generate-sources by pom.xml):
# unpacks the AAR/apklib dependencies that Maven cannot put on a class path, copies the
# PullToRefresh apklib's sources to a generated source root, and runs Debian's aapt to make R
# (for com.ixmetro and every library package) and the resource .ap_ that Robolectric reads.
set -euo pipefail

target=$1
base=$(cd "$(dirname "$0")/.." && pwd)
gen=$target/generated-sources/android
libs=$target/android-libs

fw=/usr/share/android-framework-res/framework-res.apk
if ! command -v aapt >/dev/null || ! command -v unzip >/dev/null || [ ! -f "$fw" ]; then
  export DEBIAN_FRONTEND=noninteractive
  apt-get update -qq && apt-get install -y -qq aapt android-framework-res unzip >/dev/null
fi

# drop what an earlier run unpacked, so an older library version leaves nothing behind
for list in "$target/android-unpacked-main.txt" "$target/android-unpacked-test.txt"; do
  dir=$target/classes
  [[ $list == *test.txt ]] && dir=$target/test-classes
  if [ -f "$list" ]; then
    while IFS= read -r f; do rm -f "$dir/$f"; done < "$list"
  fi
  rm -f "$list"
done
rm -rf "$libs" "$gen"
mkdir -p "$libs" "$gen/r" "$gen/apklib" "$target/classes" "$target/test-classes"

split() { tr ':' '\n' < "$1"; echo; }
main_libs=$(split "$target/android-libs-main.txt" | sed '/^$/d')
test_libs=$(split "$target/android-libs-test.txt" | sed '/^$/d')

res_args=(-S "$base/src/main/res")
packages=()
n=0
unpack_classes() { # $1 = unpacked library folder, $2 = class folder, $3 = list of unpacked files
  local jar
  for jar in "$1/classes.jar" "$1"/libs/*.jar; do
    [ -f "$jar" ] || continue
    unzip -Z1 "$jar" | grep -v -e '/$' -e '^META-INF/' >> "$3" || true
    unzip -qo "$jar" -x 'META-INF/*' -d "$2" 2>/dev/null || unzip -qo "$jar" -d "$2"
  done
}
while IFS= read -r lib; do
  [ -n "$lib" ] || continue
  n=$((n + 1))
  dir=$libs/$n-$(basename "$lib" | sed 's/\.[a-z]*$//')
  mkdir -p "$dir"
  unzip -qo "$lib" -d "$dir"
  if [[ $lib == *.apklib ]]; then
    cp -r "$dir/src/." "$gen/apklib/"
  elif grep -qxF "$lib" <<< "$main_libs"; then
    unpack_classes "$dir" "$target/classes" "$target/android-unpacked-main.txt"
  else
    unpack_classes "$dir" "$target/test-classes" "$target/android-unpacked-test.txt"
    continue
  fi
  if [ -d "$dir/res" ] && [ -n "$(ls -A "$dir/res")" ]; then
    res_args+=(-S "$dir/res")
  fi
  if [ -d "$dir/res" ] || [ -s "$dir/R.txt" ]; then
    packages+=("$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$dir/AndroidManifest.xml" | head -1)")
  fi
done <<< "$(printf '%s\n%s\n' "$main_libs" "$test_libs" | awk 'NF && !seen[$0]++')"

extra=$(IFS=:; echo "${packages[*]}")
aapt package -f -m --auto-add-overlay \
  -M "$base/src/main/AndroidManifest.xml" \
  "${res_args[@]}" \
  -I "$fw" \
  -J "$gen/r" \
  --extra-packages "$extra" \
  -F "$target/resources.ap_"

props=$target/generated-test-resources/android/com/android/tools
mkdir -p "$props"
cat > "$props/test_config.properties" <<EOF
android_merged_manifest=$base/src/main/AndroidManifest.xml
android_resource_apk=$target/resources.ap_
android_custom_package=com.ixmetro
EOF
