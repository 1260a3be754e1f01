#!/bin/sh
# Merges app and library resources with aapt, writes R.java, the resource apk and Robolectric's test config.
set -e
T=target
mkdir -p $T/generated-sources/r $T/classes $T/test-classes/com/android/tools
S=""; P=""
for f in $T/aars/*.aar; do
  n=$(basename $f .aar); mkdir -p $T/aar/$n
  (cd $T/aar/$n && unzip -qo ../../aars/$n.aar classes.jar AndroidManifest.xml "res/*" 2>/dev/null || true)
  [ -f $T/aar/$n/classes.jar ] && (cd $T/classes && unzip -qo ../aar/$n/classes.jar -x "META-INF/*")
  if [ -d $T/aar/$n/res ]; then
    sed -i 's#<id name="\([^"]*\)"\s*/>#<item type="id" name="\1"/>#g' $T/aar/$n/res/values/values.xml 2>/dev/null || true
    S="$S -S $T/aar/$n/res"
    P="$P:$(sed -n 's/.*package="\([^"]*\)".*/\1/p' $T/aar/$n/AndroidManifest.xml | head -1)"
  fi
done
P="$P:com.umeng.umzid:com.smart.oem.basemodule"
aapt package -f -m --auto-add-overlay --non-constant-id -M src/main/AndroidManifest.xml -S src/main/res $S \
  -I /usr/share/android-framework-res/framework-res.apk -J $T/generated-sources/r -F $T/resources.ap_ \
  --extra-packages ${P#:}
cat > $T/test-classes/com/android/tools/test_config.properties <<X
android_resource_apk=$(pwd)/$T/resources.ap_
android_merged_manifest=$(pwd)/src/main/AndroidManifest.xml
android_custom_package=com.kingnunu.cloudphone
X
