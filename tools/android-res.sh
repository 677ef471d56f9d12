#!/usr/bin/env bash
# Android resources and AAR classes for a plain Maven build under Robolectric (no SDK, no Gradle).
# Maven's dependency plugin has copied the AARs to target/aar/main (compile+runtime scope) and
# target/aar/test (test scope). This script
#  1. unpacks each AAR once into target/aar-unpacked/<groupId>.<artifactId>-<version>/ and puts its
#     classes.jar (+ libs/*.jar) into target/classes (test AARs: target/test-classes);
#     and rewrites what aapt v1 rejects in the AAR's res/ (sed below, tools/aapt1-compat.py: <macro>,
#     <overlayable>, android: attrs newer than framework-res such as android:lStar);
#  2. compiles src/main/res (res/navigation* compiled as res/xml*) + every AAR's res/ with Debian's
#     aapt (v1) against Debian's framework-res.apk into target/res.ap_, and writes R.java for the app
#     and for each AAR package;
#  3. writes Robolectric's com/android/tools/test_config.properties into target/test-classes.
# Usage, from the project base dir:
#   tools/android-res.sh <app package> [glob of AAR file names whose res/ come last]
# AARs matching the glob have their res/ last and their classes never overwrite others' (the
# project passes none: its legacy files use AndroidX too).
set -euo pipefail
APP_PKG=$1
LAST_RES=${2:-}
FRAMEWORK=${ANDROID_FRAMEWORK_RES:-/usr/share/android-framework-res/framework-res.apk}
T=target
U=$T/aar-unpacked
R=$T/generated-sources/r
command -v aapt >/dev/null || { echo "aapt missing: apt-get install aapt android-framework-res" >&2; exit 1; }
[ -f "$FRAMEWORK" ] || { echo "$FRAMEWORK missing: apt-get install android-framework-res" >&2; exit 1; }

# Other AARs, or another exclude list, than last time: start over, or stale classes would stay
# in target/classes (kotlinc never deletes the class of a source that left the build).
list=$(ls $T/aar/main $T/aar/test 2>/dev/null; cat build/excluded-sources.txt 2>/dev/null || true)
if [ "$list" != "$(cat $U/.list 2>/dev/null)" ]; then
  rm -rf $U $T/classes $T/test-classes $T/res.ap_
  mkdir -p $U; echo "$list" > $U/.list
fi

# the framework's public attrs, for tools/aapt1-compat.py
fw_attrs=$U/.framework-attrs
[ -s $fw_attrs ] || aapt dump resources "$FRAMEWORK" \
  | sed -n -E 's/.*spec resource 0x[0-9a-f]+ android:attr\/([^:]+): flags=0x4.*/\1/p' | sort -u > $fw_attrs

# unzip exits 11 when a pattern matched nothing: fine here
unz() { unzip -q "$@" || [ $? -eq 11 ]; }

# $1 = folder of .aar files, $2 = where their classes go
unpack() {
  local aar d j ow
  mkdir -p "$2"
  for aar in "$1"/*.aar; do
    [ -e "$aar" ] || continue
    d=$U/$(basename "$aar" .aar)
    [ -e "$d/.done" ] && continue
    mkdir -p "$d"
    unz -o "$aar" -d "$d" classes.jar 'libs/*.jar' 'res/*' 'assets/*' AndroidManifest.xml 2>/dev/null
    # the old support library (LAST_RES) ships some androidx classes too (androidx.versionedparcelable,
    # IconCompatParcelizer): theirs never overwrite androidx's
    # shellcheck disable=SC2254
    case $(basename "$aar") in ${LAST_RES:-/}) ow=-n ;; *) ow=-o ;; esac
    for j in "$d"/classes.jar "$d"/libs/*.jar; do
      if [ -f "$j" ]; then unz $ow "$j" -d "$2" -x 'META-INF/MANIFEST.MF' 'module-info.class' 'META-INF/versions/*' 2>/dev/null; fi
    done
    if [ -d "$d/res" ] && [ -z "${AAPT_NOPATCH:-}" ]; then
      # aapt2-isms that aapt v1 rejects:
      #  <id name="x"/>                      -> <item type="id" name="x"/>
      #  <attr format="..." name="android:x" -> <attr name="android:x"  (a framework attr can't be redefined)
      #  <dimen name="x">30%</dimen>         -> <item name="x" type="dimen" format="fraction">30%</item>
      #  "@id/x" before x is declared        -> "@+id/x" (layouts)
      #  res/*-v30 and higher                -> deleted (framework-res.apk is API 29)
      find "$d/res" -path '*/values*/*.xml' -exec sed -i -E \
        -e 's#<id name="([^"]+)"[[:space:]]*/>#<item type="id" name="\1"/>#g' \
        -e 's#<attr format="[^"]*" name="(android:[^"]+)"#<attr name="\1"#g' \
        -e 's#<dimen name="([^"]+)">([0-9.]+%)</dimen>#<item name="\1" type="dimen" format="fraction">\2</item>#g' {} +
      find "$d/res" -path '*/layout*/*.xml' -exec sed -i -e 's#"@id/#"@+id/#g' {} +
      find "$d/res" -mindepth 1 -maxdepth 1 -type d -regex '.*-v\([3-9][0-9]\|[1-9][0-9][0-9]\)' -exec rm -rf {} +
      # <macro>, <overlayable>, android: attrs newer than framework-res (android:lStar): see the script
      python3 tools/aapt1-compat.py $fw_attrs "$d/res"
    fi
    touch "$d/.done"
  done
}
unpack $T/aar/main $T/classes
unpack $T/aar/test $T/test-classes

# Nothing changed since the last run: keep res.ap_ and R.java (so javac has nothing to do).
if [ -f $T/res.ap_ ] && [ -d $R ] && [ -z "$(find src/main/res src/main/assets stubs/assets src/main/AndroidManifest.xml tools \
      -newer $T/res.ap_ 2>/dev/null | head -1)" ]; then
  changed=
else
  changed=1
fi

if [ -n "$changed" ]; then
  # aapt v1 knows no res/navigation*/: the app's res/ is then compiled from a copy (target/res-app) in
  # which they are xml*/ and @navigation/ is @xml/; R gets a class navigation with the same ids (below)
  app_res=src/main/res nav_names=()
  if compgen -G 'src/main/res/navigation*' >/dev/null; then
    app_res=$T/res-app
    rm -rf $app_res; cp -r src/main/res $app_res
    for n in $app_res/navigation*; do
      x=$app_res/xml${n#"$app_res"/navigation}
      for f in "$n"/*.xml; do nav_names+=("$(basename "$f" .xml)"); done
      # aapt v1, unlike aapt2, wants an id declared (@+id/) before it is referenced
      sed -i 's#"@id/#"@+id/#g' "$n"/*.xml
      mkdir -p "$x"; mv "$n"/*.xml "$x"/; rmdir "$n"
    done
    { grep -rl '@navigation/' $app_res || true; } | xargs -r sed -i 's#@navigation/#@xml/#g'
  fi

  # -S folders: the app's first (it wins), then the AARs'; later ones are overlays
  first=("$app_res") last=() pkgs=()
  for aar in $T/aar/main/*.aar; do
    [ -e "$aar" ] || continue
    d=$U/$(basename "$aar" .aar)
    if [ -d "$d/res" ] && [ -n "$(ls -A "$d/res")" ]; then
      # shellcheck disable=SC2254
      case $(basename "$aar") in ${LAST_RES:-/}) last+=("$d/res") ;; *) first+=("$d/res") ;; esac
    fi
    pkgs+=("$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$d/AndroidManifest.xml" | head -1)")
  done
  args=()
  for r in "${first[@]}" "${last[@]}"; do args+=(-S "$r"); done

  # assets: the app's, the AARs' and the stand-ins' (stubs/assets) in one folder
  rm -rf $T/merged-assets; mkdir -p $T/merged-assets
  for a in $U/*/assets src/main/assets stubs/assets; do if [ -d "$a" ]; then cp -r "$a"/. $T/merged-assets/; fi; done

  rm -rf $R; mkdir -p $R
  aapt package -f -m --auto-add-overlay -M src/main/AndroidManifest.xml -I "$FRAMEWORK" \
    "${args[@]}" -A $T/merged-assets -J $R -F $T/res.ap_.tmp
  mv $T/res.ap_.tmp $T/res.ap_

  # Library code reads <its package>.R. aapt's --extra-packages would write a full copy of the
  # app's R per package (megabytes each, slow to compile). Instead the app's R.<type> classes become
  # non-final (doc comments dropped) and each library's R.<type> extends them: the JVM finds a static
  # field in a superclass, from bytecode and from Java or Kotlin source alike.
  app_r=$R/${APP_PKG//.//}/R.java
  sed -i -E -e 's/^    public static final class ([a-z]+) \{/    public static class \1 {/' \
    -e '/^\s*\/\*\*.*\*\/\s*$/d' -e '/^\s*\/\*\*/,/\*\//d' "$app_r"
  if [ ${#nav_names[@]} -gt 0 ]; then
    { sed '$d' "$app_r"
      echo "    public static class navigation {"
      for n in $(printf '%s\n' "${nav_names[@]}" | sort -u); do
        echo "        public static final int $n=$(sed -n -E "/^    public static class xml \{/,/^    \}/ s/^ +public static final int $n=(0x[0-9a-f]+);/\1/p" "$app_r");"
      done
      echo "    }"; echo "}"; } > "$app_r.tmp"
    mv "$app_r.tmp" "$app_r"
  fi
  types=$(sed -n -E 's/^    public static class ([a-z]+) \{/\1/p' "$app_r")
  for pkg in $(printf '%s\n' "${pkgs[@]}" | grep -vx "$APP_PKG" | sort -u); do
    mkdir -p "$R/${pkg//.//}"
    { echo "package $pkg;"; echo "public final class R {"
      for t in $types; do echo "  public static final class $t extends $APP_PKG.R.$t {}"; done
      echo "}"; } > "$R/${pkg//.//}/R.java"
  done
fi

# Robolectric (binary resources) reads this from the test class path
mkdir -p $T/test-classes/com/android/tools
cat > $T/test-classes/com/android/tools/test_config.properties <<EOF
android_resource_apk=$PWD/$T/res.ap_
android_merged_manifest=$PWD/src/main/AndroidManifest.xml
android_merged_assets=$PWD/$T/merged-assets
android_custom_package=$APP_PKG
EOF
