#!/bin/bash
# Android resource step of the Maven build (run by exec-maven-plugin in generate-sources).
#   in : target/aar-files/*.aar (dependency:copy-dependencies), src/main/AndroidManifest.xml, src/main/res
#   out: target/aar/<name>/          each AAR unpacked (its res/ patched for aapt1, see below)
#        target/classes/             each AAR's classes.jar and libs/*.jar unpacked (compile + test class path)
#        target/generated-sources/aapt/**/R.java   app R + one R per library package
#        target/resources.ap_        resources.arsc + compiled xml + binary manifest, read by Robolectric
# usage: android-res.sh <android-all jar>   (the jar gives ids of framework resources newer than API 29)
set -euo pipefail
cd "$(dirname "$0")/.."
ANDROID_ALL=${1:?android-all jar}
FW=/usr/share/android-framework-res/framework-res.apk   # Debian android-framework-res: API 29
T=target; AAR=$T/aar; GEN=$T/generated-sources/aapt; STUB=$T/android-stub
command -v aapt >/dev/null || { echo "aapt missing: apt-get install aapt android-framework-res unzip" >&2; exit 1; }

# 1. unpack AARs; classes into target/classes
rm -rf "$AAR" "$GEN" "$STUB"; mkdir -p "$AAR" "$GEN" "$STUB/res/values" "$T/classes"
for f in "$T"/aar-files/*.aar; do
  d="$AAR/$(basename "$f" .aar)"
  unzip -qo "$f" -d "$d"
  for j in "$d"/classes.jar "$d"/libs/*.jar; do
    if [ -f "$j" ]; then unzip -qo "$j" -d "$T/classes" || [ $? -eq 1 ]; fi   # 1: warnings (an empty jar)
  done
done

# old AARs (arouter-api 1.5.2) call android.support classes: point them at androidx, like AGP's Jetifier
{ grep -rlE --include='*.class' 'android/support/v4/app/(ActivityCompat|ActivityOptionsCompat|Fragment)' "$T/classes" || true; } | xargs -r perl build/jetify.pl

# 2. make AAR res/ readable by aapt1 (they were compiled for aapt2):
#    <id name="x"/>                        -> <item type="id" name="x"/>
#    <attr format=".." name="android:x"/>  -> <attr name="android:x"/>   (no re-typing of framework attrs)
#    <macro name="m">v</macro> + @macro/m  -> v inlined, macro dropped  (material >= 1.6)
#    attr="@id/x"                         -> attr="@+id/x"   (aapt1 rejects forward references to ids)
#    <dimen name="d">30%</dimen>            -> <item name="d" type="dimen" format="fraction">30%</item>
for d in "$AAR"/*/; do
  [ -d "$d/res" ] || continue
  macros=$(find "$d/res" -path "*/values*" -name "*.xml" -exec cat {} + | perl -ne 'print "$1\t$2\n" while m{<macro name="([^"]+)">([^<]*)</macro>}g')
  find "$d/res" -name '*.xml' -print0 | MACROS="$macros" xargs -0 -r perl -0pi -e '
    BEGIN { %m = map { split /\t/, $_, 2 } grep { length } split /\n/, $ENV{MACROS}; }
    s{\s*<macro name="[^"]+">[^<]*</macro>}{}g;
    s{\@macro/([A-Za-z0-9_.]+)}{ exists $m{$1} ? $m{$1} : "\@macro/$1" }ge;
    s{="\@id/}{="\@+id/}g;
    s{<dimen name="([^"]+)">([-\d.]+%p?)</dimen>}{<item name="$1" type="dimen" format="fraction">$2</item>}g;
    s{<id\s+name="([^"]+)"\s*/>}{<item type="id" name="$1"/>}g;
    s{<attr\s+format="[^"]*"\s+name="(android:[^"]+)"}{<attr name="$1"}g;
    s{<attr\s+name="(android:[^"]+)"\s+format="[^"]*"}{<attr name="$1"}g;'
done

# 3. framework resources the AARs use but API 29's framework-res.apk lacks (android:lStar, ...):
#    a second -I apk declares them under package "android" with their real ids from android-all.
aapt dump resources "$FW" 2>/dev/null | perl -ne 'print "$1/$2\n" if /spec resource 0x\w+ android:(\w+)\/(\S+?):/' | sort -u > "$T/fw-res.txt"
find src/main/res "$AAR"/*/res -name '*.xml' -print0 2>/dev/null | xargs -0 -r cat | perl -ne '
    print "attr/$1\n" while /\bandroid:(\w+)\s*=/g;
    print "attr/$1\n" while /name="android:(\w+)"/g;
    print "$1/$2\n"   while /[@?]android:(\w+)\/([\w.]+)/g;
    print "attr/$1\n" while /\?android:(\w+)(?![\/\w])/g;' | sort -u > "$T/used-android-res.txt"
missing=$(comm -13 "$T/fw-res.txt" "$T/used-android-res.txt")
for type in $(printf '%s\n' $missing | cut -d/ -f1 | sort -u); do   # one javap per type
  javap -constants -cp "$ANDROID_ALL" "android.R\$$type" | perl -ne "print \"$type/\$1 \$2\\n\" if /int (\\w+) = (-?\\d+);/"
done > "$T/android-all-ids.txt"
{
  echo '<resources>'
  for r in $missing; do
    type=${r%%/*}; name=${r#*/}
    id=$(awk -v r="$r" '$1 == r { print $2 }' "$T/android-all-ids.txt")
    if [ -z "$id" ]; then echo "android-res.sh: no public id for android:$r in android-all (left out)" >&2; continue; fi
    case $type in
      attr)  echo "  <attr name=\"$name\" format=\"reference|color|dimension|float|integer|boolean|string|fraction\"/>";;
      color) echo "  <color name=\"$name\">#00000000</color>";;
      dimen) echo "  <dimen name=\"$name\">0dp</dimen>";;
      style) echo "  <style name=\"$name\"/>";;
      *)     echo "  <item type=\"$type\" name=\"$name\">@null</item>";;
    esac
    printf '  <public type="%s" name="%s" id="0x%08x"/>\n' "$type" "$name" "$id"
  done
  echo '</resources>'
} > "$STUB/res/values/public.xml"
include=(-I "$FW")
if grep -q '<public ' "$STUB/res/values/public.xml"; then
  echo '<manifest xmlns:android="http://schemas.android.com/apk/res/android" package="android"/>' > "$STUB/AndroidManifest.xml"
  aapt package -f -x -M "$STUB/AndroidManifest.xml" -S "$STUB/res" -F "$STUB/android-stub.apk"
  include+=(-I "$STUB/android-stub.apk")
fi

# 4. aapt: app res first (wins), then every AAR's res. aapt writes the app's R.java and R.txt;
#    each library gets an R.java holding only the symbols its own R.txt lists (ids from the app's
#    R.txt), like AGP does: aapt's --extra-packages would give every library the full table
#    (~2.7M lines of R.java for this dependency set, ~17 s of javac).
#    The app was once several modules: its code also reads R under these packages (full table each).
extra=cn.teldatro.youxuanapp.common:cn.teldatro.youxuanapp.moduleshop:cn.teldatro.youxuanapp.live:cn.teldatro.core
res=(-S src/main/res)
for d in "$AAR"/*/; do if [ -d "$d/res" ]; then res+=(-S "$d/res"); fi; done
set +e
aapt package -f -m --auto-add-overlay --no-version-vectors \
  -M src/main/AndroidManifest.xml "${res[@]}" \
  "${include[@]}" --extra-packages "$extra" \
  -J "$GEN" --output-text-symbols "$T" -F "$T/resources.ap_" 2> "$T/aapt.err"
rc=$?
set -e
grep -v -e "^ResourceType W " -e "^warning: Package not found for resource #01" -e "^\s*$" "$T/aapt.err" >&2 || true
[ $rc -eq 0 ] || exit $rc
for d in "$AAR"/*/; do
  [ -s "$d/R.txt" ] || continue
  p=$(tr '\n' ' ' < "$d/AndroidManifest.xml" | perl -ne 'print $1 if /<manifest[^>]*\spackage="([^"]+)"/')
  if [ -n "$p" ]; then perl build/lib-r.pl "$T/R.txt" "$d/R.txt" "$p" "$GEN"; fi
done
