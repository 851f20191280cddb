#!/usr/bin/env bash
# Build step (generate-sources): gathers the sources that are in the build, unpacks the AARs that
# Maven resolved, puts their classes on the class path and links all resources with Debian's aapt.
#   $1 = target directory, $2 = framework-res.apk given to aapt -I
set -euo pipefail
target=$1
framework=$2
root=$(cd "$(dirname "$0")/.." && pwd)
cd "$root"

# 1. Sources: src/main/java and stubs/java, less the files listed in tools/pending.txt.
rm -rf "$target/build-src"
mkdir -p "$target/build-src"
{ grep -v '^\s*#' tools/pending.txt | sed 's/\s*#.*//' | grep -v '^\s*$' || true; } > "$target/pending.list"
for dir in src/main/java stubs/java; do
  [ -d "$dir" ] || continue
  (cd "$dir" && find . -type f \( -name '*.java' -o -name '*.kt' \) | sed 's|^\./||' | sort) \
    | sed "s|^|$dir/|" | { grep -vxFf "$target/pending.list" || true; } | sed "s|^$dir/||" \
    | (cd "$dir" && tar -cf - -T -) | tar -xf - -C "$target/build-src"
done

# Test sources: src/test/java less the test files listed in tools/pending.txt.
rm -rf "$target/build-test-src"
mkdir -p "$target/build-test-src"
if [ -d src/test/java ]; then
  (cd src/test/java && find . -type f \( -name '*.java' -o -name '*.kt' \) | sed 's|^\./||' | sort) \
    | sed "s|^|src/test/java/|" | { grep -vxFf "$target/pending.list" || true; } | sed "s|^src/test/java/||" \
    | (cd src/test/java && tar -cf - -T -) | tar -xf - -C "$target/build-test-src"
fi

# 2. AARs: classes.jar and libs/*.jar into the class path; androidx.test ones into the test class path.
mkdir -p "$target/classes" "$target/test-classes" "$target/aar"
packages=()
resdirs=()
for aar in "$target"/aars/*.aar; do
  name=$(basename "$aar" .aar)
  dir="$target/aar/$name"
  if [ ! -d "$dir" ]; then
    mkdir -p "$dir"
    unzip -q -o "$aar" -d "$dir"
    # Debian's aapt rejects <id name="x"/>; the same id as <item type="id"/> links.
    if [ -d "$dir/res" ]; then
      { grep -rl '<id name=' "$dir/res" || true; } | xargs -r sed -i -E 's#<id name="([^"]+)"\s*/>#<item type="id" name="\1"/>#g'
    fi
  fi
  out="$target/classes"
  case "$name" in androidx.test.*|org.robolectric.*) out="$target/test-classes" ;; esac
  for jar in "$dir/classes.jar" "$dir"/libs/*.jar; do
    [ -f "$jar" ] || continue
    # unzip says 11 when an excluded name is not in the jar
    unzip -qq -o "$jar" -d "$out" -x 'module-info.class' 'META-INF/versions/*' 'META-INF/MANIFEST.MF' 2>/dev/null || [ $? = 11 ]
  done
  case "$name" in androidx.test.*|org.robolectric.*) continue ;; esac
  pkg=$(grep -o 'package="[^"]*"' "$dir/AndroidManifest.xml" | head -1 | sed 's/package="//;s/"//' || true)
  [ -n "$pkg" ] && packages+=("$pkg")
  if [ -d "$dir/res" ] && [ -n "$(ls -A "$dir/res")" ]; then resdirs+=(-S "$dir/res"); fi
done

# 3. Resources: R classes for the app, for every other R package that the sources import and don't
#    hold, and for each library; the resource APK that Robolectric reads.
for pkg in com.heytap.store.sdk com.oppo.store.web.browser com.platform.usercenter.ui com.heytap.store.base.core \
           com.platform.oms.oauth com.platform.usercenter.vip com.heytap.store.platform.imagepicker \
           com.heytap.store.base.widget com.platform.usercenter.oplus.member com.support.appcompat \
           com.heytap.store.platform.androidplayer com.heytap.store.platform.barcode com.platform.usercenter.credits; do
  packages+=("$pkg")
done
extra=$(printf '%s\n' "${packages[@]}" | grep -vx 'com.heytap.member' | sort -u | paste -sd:)
rm -rf "$target/generated-sources/r"
mkdir -p "$target/generated-sources/r"
assets=()
[ -d src/main/assets ] && assets=(-A src/main/assets)
aapt package -f -m --auto-add-overlay --no-version-vectors \
  -M src/main/AndroidManifest.xml -S src/main/res "${resdirs[@]}" "${assets[@]}" \
  -I "$framework" -J "$target/generated-sources/r" --extra-packages "$extra" \
  -F "$target/resources.ap_"

# 4. Robolectric's test configuration: the manifest and the resource APK.
mkdir -p "$target/test-classes/com/android/tools"
cat > "$target/test-classes/com/android/tools/test_config.properties" <<PROPS
android_merged_manifest=$root/src/main/AndroidManifest.xml
android_resource_apk=$target/resources.ap_
android_custom_package=com.heytap.member
PROPS
