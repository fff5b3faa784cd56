# Run by exec-maven-plugin at generate-sources: unpacks the support aars, makes R and the resource APK with Debian's aapt,
# and tells Robolectric where they are.
set -e
T=target
mkdir -p $T/generated-sources/r $T/classes/com/android/tools
S="-S src/main/res"; P=""
for a in $T/aar/*.aar; do
  d=${a%.aar}; mkdir -p $d; unzip -qo $a -d $d
  [ -f $d/classes.jar ] && (cd $T/classes && unzip -qo ../../$d/classes.jar)
  if [ -d $d/res ] && [ -n "$(ls $d/res)" ]; then
    S="$S -S $d/res"
    P="$P:$(sed -n 's/.*package="\([^"]*\)".*/\1/p' $d/AndroidManifest.xml | head -1)"
  fi
done
aapt package -f -m --auto-add-overlay --extra-packages "${P#:}" -J $T/generated-sources/r -M src/main/AndroidManifest.xml $S -I /usr/share/android-framework-res/framework-res.apk -F $T/resources.ap_
printf 'android_resource_apk=%s/%s/resources.ap_\nandroid_merged_manifest=%s/src/main/AndroidManifest.xml\nandroid_custom_package=com.brinoria\n' "$PWD" $T "$PWD" > $T/classes/com/android/tools/test_config.properties
