#!/bin/sh
# Run by Maven (antrun, generate-sources) as: sh prepare.sh JAVA_HOME AAR...
# Unpacks the AARs, puts their classes into target/classes, runs aapt (R.java + resources apk),
# compiles the R classes, and builds the native-lib stand-in (stubs/native-lib.c) into target/native.
set -e
J=$1; shift
T=target RES="-S src/main/res" PKGS=
mkdir -p $T/aar $T/classes $T/gen $T/native
for a in "$@"; do
  d=$T/aar/$(basename $a .aar); unzip -qo $a -d $d
  [ ! -f $d/classes.jar ] || unzip -qo $d/classes.jar -d $T/classes
  [ -d $d/res ] || continue
  # aapt v1 rejects aapt2-only forms: <id name=".."/> and a format on an android: attr
  find $d/res -path '*/values*.xml' -exec sed -i -e 's/<id name=/<item type="id" name=/g' \
    -e 's/<attr format="[^"]*" name="android:/<attr name="android:/g' {} +
  RES="$RES -S $d/res"; PKGS="$PKGS:$(sed -n 's/.*package="\([^"]*\)".*/\1/p' $d/AndroidManifest.xml)"
done
aapt package -f -m --auto-add-overlay --extra-packages ${PKGS#:} -M src/main/AndroidManifest.xml $RES \
  -I /usr/share/android-framework-res/framework-res.apk -J $T/gen -F $T/resources.ap_
"$J/bin/javac" -nowarn -d $T/classes $(find $T/gen -name R.java)
gcc -shared -fPIC -I"$J/include" -I"$J/include/linux" -o $T/native/libnative-lib.so stubs/native-lib.c
