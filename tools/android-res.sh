#!/usr/bin/env bash
# The Android part of the Maven build (pom.xml runs it in generate-sources, after the aars were
# copied to target/aars/{main,test}). No Gradle and no Android SDK here, so it does by hand:
#  1. unpack each aar; its classes.jar and libs/*.jar go into target/classes (main aars) or
#     target/test-classes (test aars), where javac, kotlinc and the tests see them;
#  2. merge the manifest: src/main/AndroidManifest.xml plus the <activity> entries of the aars
#     (ui-test-manifest's ComponentActivity, androidx.test's activities) -> target/merged;
#  3. aapt: src/main/res first, then every aar's res/ as overlay -> generated R classes (one per
#     package: the app's, every aar's that has resources, and EXTRA_PACKAGES) and the resource apk;
#  4. target/test-classes/com/android/tools/test_config.properties, which points Robolectric
#     (binary resources mode) at the merged manifest and the resource apk.
# Usage: tools/android-res.sh TARGET_DIR R_SOURCE_DIR [EXTRA_PACKAGES (colon-separated)]
set -euo pipefail
mkdir -p "$1" "$2"
target=$(cd "$1" && pwd) r_dir=$(cd "$2" && pwd) extra=${3:-}
framework=/usr/share/android-framework-res/framework-res.apk
[ -f "$framework" ] || { echo "missing $framework: apt-get install aapt android-framework-res" >&2; exit 1; }

res_args=(-S src/main/res)
packages=()
activities=$target/merged/aar-activities.xml
mkdir -p "$target/merged" "$target/classes" "$target/test-classes/com/android/tools"
: > "$activities"
for scope in main test; do
  out=$target/classes
  if [ "$scope" = test ]; then out=$target/test-classes; fi
  for aar in "$target"/aars/$scope/*.aar; do
    [ -f "$aar" ] || continue
    dir=$target/aar/$(basename "$aar" .aar)
    rm -rf "$dir" && mkdir -p "$dir"
    unzip -qo "$aar" -d "$dir"
    for jar in "$dir"/classes.jar "$dir"/libs/*.jar; do
      if [ -f "$jar" ]; then unzip -qo "$jar" -d "$out"; fi
    done
    if [ -d "$dir/res" ]; then
      # Debian's aapt is aapt1: it reads <item type="id"> but not aapt2's <id>; its framework-res
      # has no android:lStar, which androidx.core declares
      find "$dir/res" -path '*/values*/*.xml' -exec sed -i -e 's/<id name=/<item type="id" name=/g' \
        -e '/name="android:lStar"/d' {} +
      res_args+=(-S "$dir/res")
    fi
    # an R class for each aar that sees resources (its R.txt lists them)
    package=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$dir/AndroidManifest.xml" | head -1)
    if [ -s "$dir/R.txt" ] && [ -n "$package" ]; then packages+=("$package"); fi
    # the aar's activities, each on one line (names in aar manifests are fully qualified)
    perl -0777 -ne 'while (/(<activity\b[^>]*\/>|<activity\b.*?<\/activity>)/sg) { ($a = $1) =~ s/\s+/ /g; print "$a\n" }' \
      "$dir/AndroidManifest.xml" >> "$activities"
  done
done

manifest=$target/merged/AndroidManifest.xml
sort -u -o "$activities" "$activities"
awk -v f="$activities" '/<\/application>/ { while ((getline l < f) > 0) print "        " l } { print }' \
  src/main/AndroidManifest.xml > "$manifest"

if [ -n "$extra" ]; then packages+=(${extra//:/ }); fi
rm -rf "${r_dir:?}"/*
assets_dir=$(pwd)/src/main/assets
assets=(-A "$assets_dir")
[ -d "$assets_dir" ] || { assets_dir=$target/merged/assets; assets=(); mkdir -p "$assets_dir"; }
aapt package -f -m --auto-add-overlay -M "$manifest" -I "$framework" "${res_args[@]}" "${assets[@]}" \
  --extra-packages "$(IFS=:; echo "${packages[*]}")" -J "$r_dir" -F "$target/resources.ap_"

cat > "$target/test-classes/com/android/tools/test_config.properties" <<EOF
android_merged_manifest=$manifest
android_merged_assets=$assets_dir
android_resource_apk=$target/resources.ap_
android_custom_package=com.welsaza
EOF
