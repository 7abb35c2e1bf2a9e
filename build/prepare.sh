#!/usr/bin/env bash
# The build's Android step (Maven's generate-sources): unpacks the AARs that Maven resolved, copies
# the sources that are in the build (src/main/java less build/out-of-build.txt, and stubs/sdk), and has
# Debian's aapt generate R and the resource APK that Robolectric reads.
# Usage: prepare.sh AAR[:AAR...]
set -euo pipefail
top=$(cd "$(dirname "$0")/.." && pwd)
t=$top/target
framework=/usr/share/android-framework-res/framework-res.apk
mkdir -p "$t/aar-classes" "$t/aars" "$t/test-classes/com/android/tools"

# 1. AARs: classes into target/aar-classes (copied to target/classes below), res (normalised for aapt1) and package names collected
res_args=() packages=()
IFS=: read -ra aars <<< "${1:-}"
for aar in "${aars[@]}"; do
  [ -f "$aar" ] || continue
  d=$t/aars/$(basename "$aar" .aar)
  if [ ! -d "$d" ]; then
    mkdir -p "$d" && unzip -qo "$aar" -d "$d"
    [ -f "$d/classes.jar" ] && unzip -qo "$d/classes.jar" -d "$t/aar-classes" -x 'META-INF/MANIFEST.MF' 'META-INF/*.SF' 'META-INF/*.RSA' 'META-INF/*.DSA' 2>/dev/null || true
    for j in "$d"/libs/*.jar; do [ -f "$j" ] && unzip -qo "$j" -d "$t/aar-classes" -x 'META-INF/MANIFEST.MF' 'META-INF/*.SF' 'META-INF/*.RSA' 'META-INF/*.DSA' 2>/dev/null || true; done
    if [ -d "$d/res" ]; then
      rm -rf "$d"/res/*-v3[1-9]* "$d"/res/*-v[4-9][0-9]*
      find "$d/res" -name '*.xml' -print0 | xargs -0 -r sed -i -E \
        -e 's#<id name="([^"]*)"\s*/>#<item type="id" name="\1"/>#g' \
        -e 's#"@id/#"@+id/#g' -e '/android:lStar/d'
      find "$d/res" -path '*/values*' -name '*.xml' -print0 | xargs -0 -r perl -0pi -e '
        s{<attr format="[^"]*" name="(android:[^"]*)"}{<attr name="$1"}g;
        s{<attr name="(android:[^"]*)" format="[^"]*"}{<attr name="$1"}g;
        s{(<declare-styleable\b.*?</declare-styleable>)}{ my $b=$1; my %seen;
          $b =~ s{\s*<attr name="([^"]*)"\s*/>}{ $seen{$1}++ ? "" : $& }ge; $b }gse'
    fi
  fi
  if [ -d "$d/res" ] && [ -n "$(ls -A "$d/res")" ]; then
    res_args+=(-S "$d/res")
    packages+=("$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$d/AndroidManifest.xml" | head -1)")
  fi
done

# target/classes starts from the libraries' classes alone: no class of a file now out of the build stays
rm -rf "$t/classes" && cp -al "$t/aar-classes" "$t/classes"

# 2. sources in the build
rm -rf "$t/build-src" && mkdir -p "$t/build-src"
grep -v '^\s*\(#\|$\)' "$top/build/out-of-build.txt" | sed 's/\s.*//' > "$t/out-of-build.lst" || true
(cd "$top/src/main/java" && find . -type f \( -name '*.java' -o -name '*.kt' \) | sed 's#^\./##' \
  | { grep -v -x -F -f "$t/out-of-build.lst" || true; } \
  | { grep -v -f <(sed -n 's#^\(.*/\)$#^\1#p' "$t/out-of-build.lst") || true; } > "$t/in-build.lst"
  tar -cf - -T "$t/in-build.lst" | tar -xf - -C "$t/build-src")
# stand-ins of outside SDKs that no registry serves build with the app, as the SDK jars would
[ -d "$top/stubs/sdk" ] && cp -r "$top/stubs/sdk/." "$t/build-src/"

# 3. R and the resource APK
extra=$(printf '%s\n' "${packages[@]}" | cat - "$top/build/r-packages.txt" | grep -v '^\s*\(#\|$\)' | sort -u | paste -sd:)
rm -rf "$t/generated-sources/r" && mkdir -p "$t/generated-sources/r"
aapt package -f -m --auto-add-overlay --no-version-vectors -M "$top/src/main/AndroidManifest.xml" \
  -S "$top/src/main/res" "${res_args[@]}" $([ -d "$top/src/main/assets" ] && echo -A "$top/src/main/assets") -I "$framework" \
  -J "$t/generated-sources/r" -F "$t/resources.ap_" ${extra:+--extra-packages "$extra"}

# androidx.core 1.6+ reads android:lStar, which aapt1's framework lacks: its index is the app's lStar
find "$t/generated-sources/r" -name R.java -exec sed -i -E \
  's/(public static( final)? int ColorStateListItem_lStar ?= ?([0-9]+);)/\1 public static final int ColorStateListItem_android_lStar = \3;/' {} +

# 4. what Robolectric reads
cat > "$t/test-classes/com/android/tools/test_config.properties" <<EOF
android_resource_apk=$t/resources.ap_
android_merged_manifest=$top/src/main/AndroidManifest.xml
android_merged_assets=$top/src/main/assets
EOF
