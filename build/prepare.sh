#!/usr/bin/env bash
# generate-sources: takes the classes out of the AAR libraries, fetches Cordova's Android framework
# from npm, packs src/main/www into www.zip, and runs aapt over the manifest, res/ and assets/ (R.java and the .ap_ Robolectric reads).
set -euo pipefail
cordova=$1
t=target
mkdir -p $t/classes $t/generated-sources/r $t/res
for aar in $t/aar/*.aar; do
  d=$t/aar/$(basename "$aar" .aar | sed 's/-[0-9.]*$//')
  mkdir -p "$d" && (cd "$d" && unzip -o -q "../$(basename "$aar")" 'classes.jar' 'libs/*' 'res/*' 2>/dev/null || true)
  # the test runner's own AAR (monitor) stays on surefire's class path only
  [ "$(basename "$d")" = monitor ] && continue
  for j in "$d"/classes.jar "$d"/libs/*.jar; do [ -f "$j" ] && (cd $t/classes && unzip -o -q "../../$j"); done
done
if [ ! -d $t/cordova/package/framework/src ]; then
  mkdir -p $t/cordova && (cd $t/cordova && npm pack --silent "cordova-android@$cordova" >/dev/null && tar xzf "cordova-android-$cordova.tgz")
fi
# assets: src/main/assets as it is, plus www.zip packed from the H5 pages in src/main/www (entries www/<dir>/..., as the
# splash unzips it into the app's files dir and the pages are read from files/www/) and Cordova's cordova.js (www/cordova.js,
# which the pages load as ../cordova.js)
rm -rf $t/assets $t/www && mkdir -p $t/assets $t/www
[ -d src/main/assets ] && cp -r src/main/assets/. $t/assets/
[ -d src/main/www ] && cp -r src/main/www $t/www/ && cp $t/cordova/package/bin/templates/project/assets/www/cordova.js $t/www/www/ \
  && jar cfM $t/assets/www.zip -C $t/www www
aapt package -f -m --auto-add-overlay -M src/main/AndroidManifest.xml -S src/main/res -S $t/aar/recyclerview-v7/res \
  -I /usr/share/android-framework-res/framework-res.apk -J $t/generated-sources/r \
  --extra-packages com.gardarel.basiclib:com.gardarel.mobilelib:android.support.v7.recyclerview \
  -A $t/assets -F $t/res/resources.ap_
mkdir -p $t/test-classes/com/android/tools
printf 'android_resource_apk=%s/%s/res/resources.ap_\nandroid_merged_manifest=%s/src/main/AndroidManifest.xml\nandroid_custom_package=com.gardarel.prod.fcloud\n' \
  "$PWD" $t "$PWD" > $t/test-classes/com/android/tools/test_config.properties
