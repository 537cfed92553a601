#!/usr/bin/env bash
# Run by exec-maven-plugin in generate-sources:
#   aapt.sh <basedir> <builddir> <app.package> <file listing the AAR paths, ':'-separated>
# 1. unzips each AAR (once) to <builddir>/aar/<name>/ and its classes.jar (+ libs/*.jar) into <builddir>/classes,
#    merging their META-INF/services files (every line kept once)
# 2. runs aapt over the app's res + every AAR's res: R.java for the app and every AAR package, and the
#    compiled resource apk <builddir>/resources.ap_ that Robolectric reads (test_config.properties).
# Needs Debian's aapt + android-framework-res, and the JDK's jar tool.
set -euo pipefail
BASE=$1; OUT=$2; PKG=$3; LIST=$4
FW=/usr/share/android-framework-res/framework-res.apk   # Android 10 / API 29
command -v aapt >/dev/null || { echo "aapt missing: apt-get install -y aapt android-framework-res" >&2; exit 1; }
[ -f "$FW" ] || { echo "$FW missing: apt-get install -y android-framework-res" >&2; exit 1; }
JAR=jar; command -v jar >/dev/null || JAR="$JAVA_HOME/bin/jar"

mkdir -p "$OUT/classes" "$OUT/generated-sources/r" "$OUT/aar"
RES=(-S "$BASE/src/main/res")      # app res first: it wins over library res
PKGS=()
shopt -s nullglob
IFS=: read -r -a AARS < <(cat "$LIST"; echo)
for a in "${AARS[@]}"; do
  [ -n "$a" ] || continue
  v=$(dirname "$a"); g=$(basename "$(dirname "$(dirname "$v")")")
  d="$OUT/aar/$g.$(basename "$a" .aar)"            # e.g. core.core-1.6.0, android.core-0.1.4
  if [ ! -f "$d/.done" ]; then
    rm -rf "$d"; mkdir -p "$d"
    (cd "$d" && "$JAR" xf "$a" classes.jar AndroidManifest.xml R.txt res libs)   # jni/*.so skipped: Android-only binaries
    # aapt1 does not know aapt2's shorthand <id name="x"/>
    for f in "$d"/res/values*/*.xml; do
      sed -i -E 's#<id name="([^"]+)"[[:space:]]*/>#<item type="id" name="\1"/>#g' "$f"
    done
    for j in "$d/classes.jar" "$d"/libs/*.jar; do
      (cd "$OUT/classes" && "$JAR" xf "$j" && rm -f META-INF/MANIFEST.MF)
      # each jar's META-INF/services files overwrite the ones before: collect their lines
      for s in $("$JAR" tf "$j" | grep '^META-INF/services/.' || true); do
        mkdir -p "$OUT/services"; { cat "$OUT/classes/$s"; echo; } >> "$OUT/services/${s##*/}"
      done
    done
    touch "$d/.done"
  fi
  [ -d "$d/res" ] && RES+=(-S "$d/res")
  p=$(grep -o 'package="[^"]*"' "$d/AndroidManifest.xml" 2>/dev/null | head -1 | cut -d'"' -f2 || true)
  [ -n "$p" ] && PKGS+=("$p")
done

for s in "$OUT"/services/*; do awk 'NF && !seen[$0]++' "$s" > "$OUT/classes/META-INF/services/${s##*/}"; done
EXTRA=$(printf '%s\n' "${PKGS[@]}" | grep -vx "$PKG" | sort -u | paste -sd: -)

aapt package -f -m --auto-add-overlay \
  -M "$BASE/src/main/AndroidManifest.xml" \
  -I "$FW" \
  "${RES[@]}" \
  -J "$OUT/generated-sources/r" \
  -F "$OUT/resources.ap_" \
  ${EXTRA:+--extra-packages "$EXTRA"} 2> >(grep -v 'iCCP: known incorrect sRGB profile' >&2)
echo "aapt: ${#AARS[@]} AARs, $(( ${#RES[@]} / 2 )) res dirs -> R for $PKG${EXTRA:+:$EXTRA}"
