#!/bin/sh
# Run by Maven (exec-maven-plugin, generate-sources) in the project directory, after
# maven-dependency-plugin has copied the AARs to target/aars/<scope>/.
#  1. Unpacks each AAR's classes into target/classes (test AARs: target/test-classes).
#  2. Runs aapt over the app's res and every AAR's res: R.java files go to
#     target/generated-sources/r, the resource apk that Robolectric loads to target/resources.ap_.
set -eu

FRAMEWORK=/usr/share/android-framework-res/framework-res.apk
T=target

res="-S src/main/res"   # the app's res first: with several -S the first match wins
packages=""
for aar in $T/aars/compile/*.aar; do
    [ -f "$aar" ] || continue
    dir=${aar%.aar}
    rm -rf "$dir"
    unzip -q "$aar" -d "$dir"
    for jar in "$dir"/classes.jar "$dir"/libs/*.jar; do
        if [ -f "$jar" ]; then unzip -qo "$jar" -d $T/classes; fi
    done
    if [ -d "$dir/res" ]; then res="$res -S $dir/res"; fi
    packages="$packages $(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$dir/AndroidManifest.xml" | head -n 1)"
done
packages=$(echo $packages | tr ' ' '\n' | sort -u | paste -sd: -)

for aar in $T/aars/test/*.aar; do
    [ -f "$aar" ] || continue
    unzip -p "$aar" classes.jar > $T/aars/test/classes.jar
    unzip -qo $T/aars/test/classes.jar -d $T/test-classes
done

rm -rf $T/generated-sources/r
mkdir -p $T/generated-sources/r
aapt package -f -m --auto-add-overlay \
    --extra-packages "$packages" \
    -M src/main/AndroidManifest.xml $res -A src/main/assets \
    -I $FRAMEWORK \
    -J $T/generated-sources/r \
    -F $T/resources.ap_
