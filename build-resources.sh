#!/bin/bash
# Run by Maven (generate-sources) after the AARs are copied into target/aar: puts their classes on
# the class path, links the app's and their resources with Debian's aapt into one resource apk,
# writes R for the app and each library, and tells Robolectric where the apk and manifest are.
set -e
cd "$(dirname "$0")"
T=$PWD/target
res=(-S src/main/res)
packages=
for file in "$T"/aar/*.aar; do
    aar=${file%.aar}/
    rm -rf "$aar" && unzip -qo "$file" -d "$aar"
    for jar in "$aar"classes.jar "$aar"libs/*.jar; do
        [ -f "$jar" ] && unzip -qo "$jar" -d "$T/classes"
    done
    if [ -s "$aar"R.txt ]; then
        packages=$packages:$(grep -o 'package="[^"]*"' "$aar"AndroidManifest.xml | cut -d'"' -f2)
    fi
    [ -d "$aar"res ] || continue
    # aapt v1 links against API 29 and knows no aapt2-only tags: filter the unpacked copies.
    rm -rf "$aar"res/*-v3[0-9]*
    find "$aar"res -name '*.xml' -print0 | xargs -0r perl -0pi -e '
        BEGIN { for (@ARGV) { open my $f, $_; local $/; my $x = <$f>; $macro{$1} = $2 while $x =~ m{<macro name="([^"]+)">([^<]*)</macro>}g } }
        s{\s*<macro name="[^"]+">[^<]*</macro>}{}g;
        s{\@macro/([\w.]+)}{$macro{$1}}g;
        s{<id name=}{<item type="id" name=}g;
        s{\@id/}{\@+id/}g if $ARGV =~ m{/layout};
        s{<dimen name="([^"]+)">([\d.]+%)</dimen>}{<item type="dimen" format="fraction" name="$1">$2</item>}g;
        s{<attr format="[^"]*" (name="android:)}{<attr $1}g;
        s{"android:lStar"}{"android_lStar" format="float"}g;
    '
    res+=(-S "$aar"res)
done
mkdir -p "$T/r" "$T/classes/com/android/tools"
aapt package -f -m --auto-add-overlay -M src/main/AndroidManifest.xml \
    -I /usr/share/android-framework-res/framework-res.apk "${res[@]}" \
    -J "$T/r" --extra-packages "${packages#:}" -F "$T/app.apk"
printf 'android_merged_manifest=%s\nandroid_resource_apk=%s\n' "$PWD/src/main/AndroidManifest.xml" "$T/app.apk" \
    > "$T/classes/com/android/tools/test_config.properties"
