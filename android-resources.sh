#!/bin/sh
# Called by Maven (exec-maven-plugin, phase generate-sources) in the project dir, right after
# maven-dependency-plugin copied every AAR to target/aars/<scope>/<artifactId>-<version>.aar.
set -eu
T=target

# 1. Unpack each AAR to target/aar/<scope>/<name>/ and put its classes.jar on the class path:
#    compile-scope AARs -> target/classes, test-scope ones (androidx.test:monitor) -> target/test-classes.
rm -rf $T/aar
for aar in $T/aars/*/*.aar; do
  d=$T/aar/${aar#$T/aars/}; d=${d%.aar}
  mkdir -p $d && unzip -qo $aar -d $d
  case $d in $T/aar/compile/*) out=$T/classes ;; *) out=$T/test-classes ;; esac
  unzip -qo $d/classes.jar -d $out
done
rm -rf $T/aars   # the next build copies exactly the then-current dependency set again

# 2. Assets: src/main/assets plus the databases built from src/main/sql/*.sql.
rm -rf $T/assets && mkdir -p $T/assets
if [ -d src/main/assets ]; then cp -R src/main/assets/. $T/assets/; fi
if [ -f src/main/sql/build-assets.sh ]; then sh src/main/sql/build-assets.sh $T/assets; fi

# 3. aapt: resource APK (manifest, resources.arsc, compiled XML, assets) + R.java for the app
#    and for every AAR's package (androidx.appcompat.R, ...), all with the same ids.
S=""; X=""
for d in $T/aar/compile/*/; do
  if [ -d $d/res ]; then S="$S -S $d/res"; fi
  X="$X $(sed -n 's/.*package="\([^"]*\)".*/\1/p' $d/AndroidManifest.xml)"
done
X=$(echo $X | tr ' ' '\n' | sort -u | paste -sd: -)
mkdir -p $T/generated-sources/r
aapt package -f -m --auto-add-overlay \
  -M src/main/AndroidManifest.xml \
  -I /usr/share/android-framework-res/framework-res.apk \
  -S src/main/res $S -A $T/assets \
  -J $T/generated-sources/r --extra-packages "$X" \
  -F $T/resources.ap_

# 4. BuildConfig, as the Android build would write it (the plain, non-boat app).
mkdir -p $T/generated-sources/r/net/briletra/diagnostic
cat > $T/generated-sources/r/net/briletra/diagnostic/BuildConfig.java <<JAVA
package net.briletra.diagnostic;

public final class BuildConfig {
  public static final boolean DEBUG = false;
  public static final String APPLICATION_ID = "net.briletra.diagnostic";
  public static final boolean IS_BOAT_APP = false;
}
JAVA

# 5. Robolectric (binary resources mode) reads this from the test class path.
mkdir -p $T/test-classes/com/android/tools
cat > $T/test-classes/com/android/tools/test_config.properties <<PROPS
android_merged_manifest=$PWD/src/main/AndroidManifest.xml
android_resource_apk=$PWD/$T/resources.ap_
PROPS
