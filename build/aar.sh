#!/usr/bin/env bash
# Run by Maven in generate-sources. Unpacks the AARs that maven-dependency-plugin copied to
# target/aar: their classes go to target/classes (test ones to target/test-classes), and aapt
# links their res with the app's into the R classes and target/app.ap_, which Robolectric loads.
set -euo pipefail
res=() pkgs=()
for aar in target/aar/*/*.aar; do
  dir=${aar%.aar}
  rm -rf "$dir" && unzip -qo "$aar" -d "$dir"
  out=target/classes; [[ $aar == */test/* ]] && out=target/test-classes
  [ -f "$dir/classes.jar" ] && unzip -qo "$dir/classes.jar" -d "$out"
  if [ -d "$dir/res" ]; then
    # aapt 1 reads neither <id name="x"/> nor a format on an android: attr
    find "$dir/res" -path '*values*' -name '*.xml' -exec sed -i -E \
      -e 's#<id name="([^"]*)" */>#<item type="id" name="\1"/>#g' -e '/name="android:/ s/ format="[^"]*"//' {} +
    res+=(-S "$dir/res")
  fi
  [ -s "$dir/R.txt" ] && pkgs+=("$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$dir/AndroidManifest.xml")")
done
mkdir -p target/generated-sources/r target/test-classes/com/android/tools
aapt package -f -m --auto-add-overlay -M src/main/AndroidManifest.xml -S src/main/res "${res[@]}" \
  -I /usr/share/android-framework-res/framework-res.apk -J target/generated-sources/r \
  --extra-packages "$(IFS=:; echo "${pkgs[*]}")" -F target/app.ap_
cat > target/test-classes/com/android/tools/test_config.properties <<END
android_merged_manifest=$PWD/src/main/AndroidManifest.xml
android_resource_apk=$PWD/target/app.ap_
android_custom_package=com.elnoRix.minimalistlauncher
END
