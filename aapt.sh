#!/bin/sh
# Packs the manifest and src/main/res with Debian's aapt into target/app.ap_, each resource under the id R.java gives it.
# $1: the framework jar to link against; $2: the androidx.test monitor AAR, whose classes.jar the tests need.
set -e
mkdir -p target/public/values target/monitor
awk 'BEGIN { print "<resources>" }
  /class [a-z]+ \{/ { type = $5 }
  / = 0x/ { name = $4; if (type == "style") gsub("_", ".", name); sub(";", "", $6)
    printf "  <public type=\"%s\" name=\"%s\" id=\"%s\"/>\n", type, name, $6 }
  END { print "</resources>" }' src/main/java/com/evrivel/mobile/R.java > target/public/values/public.xml
aapt package -f -M src/main/AndroidManifest.xml -S src/main/res -S target/public --auto-add-overlay -I "$1" -F target/app.ap_
cd target/monitor && jar xf "$2" classes.jar
