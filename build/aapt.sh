#!/usr/bin/env bash
# Unpacks the AARs that maven-dependency-plugin copied into target/aar-files (their classes.jar is what
# app/pom.xml puts on the class path), then makes the resource table (target/resources.ap_) and every
# R class with Debian's aapt (v1), from src/main/res and the AARs' resources.
set -euo pipefail
aar=target/aar
for f in target/aar-files/*.aar; do
  d="$aar/$(basename "$f" .aar)"
  if [ ! -f "$d/AndroidManifest.xml" ]; then
    rm -rf "$d"; mkdir -p "$d"; unzip -q -o "$f" -d "$d"
  fi
done
gen=target/generated-sources/r
rm -rf "$gen"; mkdir -p "$gen"
# Packages whose R the code imports; com.bf.bdfeeds, com.chad.library and com.tz.sdk.coral are left out:
# their R$ classes are plain first-commit files.
pkgs=(com.mf.mainfunctions com.melnovio.weather com.zallaren.ui com.page com.no.notification_organizer_ui
      com.pl.photolib com.wx.widget com.su.bs.ui com.n.notify com.nm.notification_manager com.kj com.b.common.shell com.vallelia.cleaner
      com.qq.e com.beizi.fusion com.kwad.sdk)
res=()
for d in "$aar"/*/; do
  if [ -f "$d/AndroidManifest.xml" ]; then
    p=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$d/AndroidManifest.xml" | head -n 1)
    [ -n "$p" ] && pkgs+=("$p")
  fi
  if [ -d "$d/res" ]; then
    # aapt v1 wants <item type="id" name="x"/> where newer AARs write <id name="x"/>.
    find "$d/res" -path '*values*' -name '*.xml' -exec sed -i -E 's#<id name="([^"]+)"[[:space:]]*/>#<item type="id" name="\1"/>#g' {} +
    res+=(-S "$d/res")
  fi
done
extra=$(printf '%s\n' "${pkgs[@]}" | sort -u | grep -vx 'com.linglong.weather.clear' | paste -sd: -)
aapt package -f -m --auto-add-overlay -M src/main/AndroidManifest.xml -S src/main/res "${res[@]}" \
  -I /usr/share/android-framework-res/framework-res.apk -J "$gen" --extra-packages "$extra" -F target/resources.ap_
