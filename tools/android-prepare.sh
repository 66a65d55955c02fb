#!/usr/bin/env bash
# Called by Maven (exec-maven-plugin, generate-sources). Does what the Android Gradle plugin would:
#  1. unpacks every AAR listed by dependency:build-classpath (main: compile+runtime scope, test: the rest),
#  2. unzips their classes.jar (+ libs/*.jar) into target/classes (main) or target/test-classes (test-only),
#     which puts them on javac's, kotlinc's and surefire's class path without extra Maven configuration,
#  3. runs Debian's aapt once over the app's res + every library's res: writes R.java for the app AND for
#     every library package (--extra-packages) and the compiled resource apk (-F) in the same call,
#  4. writes com/android/tools/test_config.properties so Robolectric finds manifest + resource apk,
#  5. copies src/main/java, less the paths listed in build-excludes.txt (not in the build yet), to target/src-main.
set -euo pipefail
BASEDIR=$1        # ${project.basedir}
OUT=$2            # ${project.build.directory}
PKG=$3            # app package (android_custom_package)
FRAMEWORK=/usr/share/android-framework-res/framework-res.apk

A=$OUT/android
GEN=$OUT/generated-sources/r
MANIFEST=$BASEDIR/src/main/AndroidManifest.xml
mkdir -p "$A/aar" "$GEN" "$OUT/classes" "$OUT/test-classes/com/android/tools"

command -v aapt >/dev/null || { echo "aapt not found: apt-get install aapt android-framework-res" >&2; exit 1; }
command -v unzip >/dev/null || { echo "unzip not found: apt-get install unzip" >&2; exit 1; }
[ -f "$FRAMEWORK" ] || { echo "$FRAMEWORK not found: apt-get install android-framework-res" >&2; exit 1; }

# $1 = list file written by dependency:build-classpath (':'-separated, resolution order)
read_list() { [ -s "$1" ] && tr ':' '\n' < "$1" | grep '\.aar$' || true; }

# AARs are built by AGP/aapt2; rewrite the few aapt2-only spellings aapt v1 rejects
normalize_res() {
  local f
  for f in "$1"/res/values*/*.xml; do
    [ -f "$f" ] || continue
    sed -i -E \
      -e 's#<id name="([^"]*)"[[:space:]]*/>#<item type="id" name="\1"/>#g' \
      -e 's#<attr format="[^"]*" name="(android:[^"]*)"#<attr name="\1"#g' \
      -e 's#<attr name="(android:[^"]*)" format="[^"]*"#<attr name="\1"#g' \
      -e 's#<dimen name="([^"]*)">([-0-9.]+%p?)</dimen>#<item name="\1" type="dimen">\2</item>#g' \
      "$f"
  done
  # <macro> (aapt2 only, material >= 1.6): inline every @macro/name reference, drop the definitions
  local macros f2
  macros=$(cat "$1"/res/values*/*.xml 2>/dev/null | grep -o '<macro name="[^"]*">[^<]*</macro>' || true)
  if [ -n "$macros" ]; then
    printf '%s\n' "$macros" \
      | sed -E 's#<macro name="([^"]*)">([^<]*)</macro>#s|@macro/\1(["<[:space:]])|\2\\1|g#' > "$1/macros.sed"
    grep -rl '@macro/' "$1/res" | while read -r f2; do sed -i -E -f "$1/macros.sed" "$f2"; done
    sed -i '/<macro name=/d' "$1"/res/values*/*.xml
  fi
  # aapt2 resolves forward @id/ references; aapt v1 only knows ids already created by @+id/
  for f in "$1"/res/*/*.xml; do
    [ -f "$f" ] || continue
    case "$f" in */res/values*) continue;; esac
    grep -q '"@id/' "$f" && sed -i 's#"@id/#"@+id/#g' "$f"
  done
  return 0
}

unpack() { # aar file, class output dir -> prints unpacked dir
  local aar=$1 cls=$2 dir
  dir=$A/aar/$(basename "$aar" .aar)
  if [ ! -f "$dir/.done" ]; then
    rm -rf "$dir"; mkdir -p "$dir"
    unzip -q -o "$aar" -d "$dir"
    normalize_res "$dir"
    touch "$dir/.done"
  fi
  if [ ! -f "$dir/.classes-done" ]; then
    for j in "$dir/classes.jar" "$dir"/libs/*.jar; do
      [ -f "$j" ] && unzip -q -o "$j" -d "$cls"
    done
    touch "$dir/.classes-done"
  fi
  echo "$dir"
}

mapfile -t MAIN < <(read_list "$A/aars-main.txt")
mapfile -t ALL  < <(read_list "$A/aars-test.txt")

args=(package -f -m --auto-add-overlay
      -M "$MANIFEST" -I "$FRAMEWORK" -J "$GEN" -F "$A/resources.ap_"
      -S "$BASEDIR/src/main/res")
[ -d "$BASEDIR/src/main/assets" ] && args+=(-A "$BASEDIR/src/main/assets")
pkgs=()
for aar in "${MAIN[@]}"; do
  d=$(unpack "$aar" "$OUT/classes")
  [ -d "$d/res" ] && [ -n "$(ls -A "$d/res")" ] && args+=(-S "$d/res")
  # a library needs its own R class if it has resources (R.txt non-empty)
  if [ -s "$d/R.txt" ]; then
    p=$(grep -o 'package="[^"]*"' "$d/AndroidManifest.xml" | head -1 | cut -d'"' -f2)
    [ -n "$p" ] && [ "$p" != "$PKG" ] && pkgs+=("$p")
  fi
done
for aar in "${ALL[@]}"; do
  case " ${MAIN[*]} " in *" $aar "*) continue;; esac
  unpack "$aar" "$OUT/test-classes" >/dev/null
done
if [ ${#pkgs[@]} -gt 0 ]; then
  args+=(--extra-packages "$(printf '%s\n' "${pkgs[@]}" | sort -u | paste -sd:)")
fi

rm -rf "$GEN"; mkdir -p "$GEN"
aapt "${args[@]}"
printf '%s\n' "aapt ${args[*]}" > "$A/aapt-command.txt"

cat > "$OUT/test-classes/com/android/tools/test_config.properties" <<PROPS
android_merged_manifest=$MANIFEST
android_merged_resources=$BASEDIR/src/main/res
android_merged_assets=$BASEDIR/src/main/assets
android_resource_apk=$A/resources.ap_
android_custom_package=$PKG
PROPS

# 5. the sources both compilers read: src/main/java less build-excludes.txt (one path or glob per line, # comments)
SRC=$OUT/src-main
rm -rf "$SRC"; cp -r "$BASEDIR/src/main/java" "$SRC"
if [ -f "$BASEDIR/build-excludes.txt" ]; then
  ( cd "$SRC" && sed -e 's/#.*//' -e 's/[[:space:]]*$//' "$BASEDIR/build-excludes.txt" | while read -r p; do
      if [ -n "$p" ]; then rm -rf $p; fi
    done )
fi
