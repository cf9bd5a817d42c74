#!/usr/bin/env bash
# Called by Maven (generate-sources), after the AARs are copied to target/aar: puts each AAR's
# classes on the class path (target/classes), links src/main/res with every AAR's res/ into R
# sources and target/resources.ap_ with Debian's aapt, tells Robolectric where they are, and builds
# the JNI library behind SplashActivity.getURL() with the config URL it is given.
# Arguments: the config URL, the JDK's home.
set -euo pipefail
cd "$(dirname "$0")"
url=$1 jdk=$2 t=target
rm -rf $t/aar-x $t/generated-sources/r
mkdir -p $t/aar-x $t/classes $t/generated-sources/r $t/jni $t/test-classes/com/android/tools
res=() pkgs=()
for aar in $t/aar/*.aar; do
    d=$t/aar-x/$(basename "$aar" .aar)
    unzip -q -o "$aar" -d "$d"
    [ -f "$d/classes.jar" ] && unzip -q -o "$d/classes.jar" -d $t/classes
    [ -d "$d/res" ] && res+=(-S "$d/res")
    [ -s "$d/R.txt" ] && pkgs+=("$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$d/AndroidManifest.xml")")
done
rm -rf $t/classes/META-INF
aapt package -f -m --auto-add-overlay -M src/main/AndroidManifest.xml -S src/main/res "${res[@]}" \
    -A src/main/assets -I /usr/share/android-framework-res/framework-res.apk \
    --extra-packages "$(IFS=:; echo "${pkgs[*]}")" -J $t/generated-sources/r -F $t/resources.ap_
cat > $t/test-classes/com/android/tools/test_config.properties <<PROPS
android_resource_apk=$PWD/$t/resources.ap_
android_merged_manifest=$PWD/src/main/AndroidManifest.xml
android_merged_assets=$PWD/src/main/assets
PROPS
gcc -shared -fPIC -O2 -I"$jdk/include" -I"$jdk/include/linux" -DCONFIG_URL="\"$url\"" \
    src/main/c/config-url.c -o $t/jni/libconfig-url.so
