#!/bin/bash
# Run by Maven: the AARs' classes go to target/classes; aapt makes R (target/r) and Robolectric's resources
set -e
cd target
mkdir -p classes r
for aar in aar/*.aar; do
    dir=${aar%.aar}
    rm -rf "$dir" && unzip -q "$aar" -d "$dir"
    [ ! -f "$dir/classes.jar" ] || unzip -qo "$dir/classes.jar" -d classes
    package=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$dir/AndroidManifest.xml")
    packages+=":$package"
    # the support library's resources clash with androidx's; aapt does not know <id name=
    if [ -d "$dir/res" ] && [[ $package != android.* ]]; then
        grep -rlZ '<id name=' "$dir/res" | xargs -0r sed -i 's/<id name=/<item type="id" name=/g'
        res+=" -S $dir/res"
    fi
done
aapt package -f -m --auto-add-overlay -M ../src/main/AndroidManifest.xml -S ../src/main/res $res \
    -I /usr/share/android-framework-res/framework-res.apk -J r --extra-packages "${packages:1}" -F baselibrary.ap_
