#!/bin/sh
# Unpacks the AARs that Maven copied to target/aar: classes of main ones into target/classes, of test ones
# into target/test-classes. Debian's aapt then writes R for the app and each AAR with resources, and
# target/resources.apk for Robolectric.
set -e
cd target
mkdir -p classes test-classes generated-sources/r
res= packages=
for aar in aar/test/*.aar; do
    name=$(basename "$aar" .aar)
    dir=aar/$name out=test-classes
    unzip -qo "$aar" -d "$dir"
    if [ -e "aar/main/$name.aar" ]; then
        out=classes
        [ ! -d "$dir/res" ] || res="$res -S $dir/res"
        [ ! -s "$dir/R.txt" ] || packages="$packages:$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$dir/AndroidManifest.xml")"
    fi
    [ ! -e "$dir/classes.jar" ] || unzip -qo "$dir/classes.jar" -d $out
done
aapt package -f -m --auto-add-overlay -J generated-sources/r -M ../src/main/AndroidManifest.xml \
    -S ../src/main/res $res --extra-packages "${packages#:}" \
    -I /usr/share/android-framework-res/framework-res.apk -F resources.apk
