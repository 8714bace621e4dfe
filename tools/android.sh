#!/usr/bin/env bash
# Build step called by Maven (pom.xml, generate-sources): unpacks the AARs that
# maven-dependency-plugin copied to target/aars, puts their classes on the class
# paths, and runs Debian's aapt to make R and the resource package Robolectric reads.
set -euo pipefail
base=$(cd "$(dirname "$0")/.." && pwd)
target=$base/target
aars=$target/aars
mkdir -p "$target/aar" "$target/classes" "$target/test-classes/com/android/tools" "$target/generated-sources/r"
resdirs=()
packages=com.dorvira.idlesystem
while IFS= read -r aar; do
  rel=${aar#$aars/}
  version_dir=$(dirname "$rel"); artifact_dir=$(dirname "$version_dir")
  artifact=$(basename "$artifact_dir"); group=$(dirname "$artifact_dir" | tr / .)
  dir=$target/aar/$group.$artifact
  if [ ! -d "$dir" ]; then
    mkdir -p "$dir"
    (cd "$dir" && jar xf "$aar")
    # androidx AARs come from Robolectric: test class path only
    case $group in androidx.*) out=$target/test-classes ;; *) out=$target/classes ;; esac
    for j in "$dir/classes.jar" "$dir"/libs/*.jar; do
      [ -f "$j" ] && (cd "$out" && jar xf "$j")
    done
    rm -rf "$out/META-INF"
  fi
  case $group in androidx.*) continue ;; esac
  [ -d "$dir/res" ] && resdirs+=(-S "$dir/res")
  pkg=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$dir/AndroidManifest.xml" | head -n 1)
  [ -n "$pkg" ] && packages=$packages:$pkg
done < <(find "$aars" -name '*.aar' | sort)

aapt package -f -m --auto-add-overlay --no-version-vectors \
  -M "$base/src/main/AndroidManifest.xml" \
  -I /usr/share/android-framework-res/framework-res.apk \
  -J "$target/generated-sources/r" -F "$target/resources.ap_" \
  --extra-packages "$packages" \
  -S "$base/src/main/res" "${resdirs[@]}" -A "$base/src/main/assets" 2>&1 | { grep -v 'watch-v20' || true; }
[ -f "$target/resources.ap_" ]

cat > "$target/test-classes/com/android/tools/test_config.properties" <<PROPS
android_resource_apk=$target/resources.ap_
android_merged_manifest=$base/src/main/AndroidManifest.xml
android_custom_package=com.dorvira.idlecastle
PROPS
