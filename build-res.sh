set -e
T=target
mkdir -p $T/aar $T/aar-classes $T/classes
for f in $T/aar-files/*.aar; do
  d=$T/aar/$(basename $f .aar); rm -rf $d; mkdir -p $d
  unzip -q -o $f -d $d 'classes.jar' 'res/*' 'AndroidManifest.xml' 2>/dev/null || true
  [ -f $d/classes.jar ] && unzip -q -o $d/classes.jar -d $T/aar-classes -x 'META-INF/*' 2>/dev/null || true
  [ -f $d/classes.jar ] && unzip -q -o $d/classes.jar 'META-INF/*.kotlin_module' -d $T/aar-classes 2>/dev/null || true
done
cp -r $T/aar-classes/. $T/classes/
# Debian's aapt reads older resource syntax: <id> tags and re-typed android: attributes are rewritten.
for v in $T/aar/*/res/values/values.xml; do
  sed -i -e 's/<id name=/<item type="id" name=/g' -e 's/<attr format="[a-z|]*" name="android:/<attr name="android:/g' $v
done
S=""
for d in $T/aar/*/res; do [ -d "$d" ] && S="$S -S $d"; done
PK=$(for m in $T/aar/*/AndroidManifest.xml; do grep -o 'package="[^"]*"' $m | cut -d'"' -f2; done | sort -u | paste -sd:)
aapt package -f -m --auto-add-overlay --no-version-vectors -M src/main/AndroidManifest.xml -A src/main/assets -S src/main/res $S -I /usr/share/android-framework-res/framework-res.apk -J $T/generated-sources/r --extra-packages "$PK:app:com.tortara.library.satisfaction" -F $T/resources.ap_
mkdir -p $T/test-classes/com/android/tools
cat > $T/test-classes/com/android/tools/test_config.properties <<P
android_merged_manifest=$PWD/src/main/AndroidManifest.xml
android_resource_apk=$PWD/$T/resources.ap_
android_custom_package=evmevo.wms.tortara.launcher
P
