#!/usr/bin/env bash
# Build glue that a Gradle Android build would do: puts the AARs' classes on the class paths and
# links the app's resources with the libraries' through Debian's aapt (v1) into the resource
# package and R classes that Robolectric and the compilers read. Argument: the build directory.
set -euo pipefail
cd "$(dirname "$0")/.."
T=${1:-target}
mkdir -p $T/classes $T/test-classes $T/aar/x
for aar in $T/aar/main/*.aar $T/aar/test/*.aar; do
  n=$(basename "$aar" .aar); d=$T/aar/x/$n
  [[ -d $d ]] || { mkdir -p "$d"; unzip -qo "$aar" -d "$d"; }
  case $aar in */test/*) out=$T/test-classes;; *) out=$T/classes;; esac
  for j in "$d"/classes.jar "$d"/libs/*.jar; do [[ -f $j ]] && unzip -qn "$j" -d $out; done
done
echo "android.sh: classes done"

# Library res, copied and rewritten once into the syntax aapt v1 reads (it predates these forms).
FW=/usr/share/android-framework-res/framework-res.apk
if [[ ! -f $T/aar/res/.done || build/android.sh -nt $T/aar/res/.done ]]; then
  rm -rf $T/aar/res; mkdir -p $T/aar/res
  aapt dump resources $FW | grep -oE 'android:(attr|color)/[A-Za-z0-9_]+' | sort -u > $T/aar/framework-names.txt
  for d in $T/aar/x/*/; do if [[ -d $d/res ]]; then cp -r "$d/res" $T/aar/res/$(basename "$d"); fi; done
  python3 - $T/aar/res $T/aar/framework-names.txt <<'PY'
import glob, os, re, sys
root, known = sys.argv[1], set(open(sys.argv[2]).read().split())
files = glob.glob(root + '/*/*/*.xml')
text = {f: open(f, encoding='utf-8').read() for f in files}
# <macro name="m">value</macro> (aapt2 only): each @macro/m takes its value inline.
macros = {}
for s in text.values():
    for name, value in re.findall(r'<macro name="([^"]+)">([^<]*)</macro>', s):
        macros[name] = value.strip()
# android: attributes newer than the framework aapt links against (API 29), as declared in styleables.
unknown = set()
for s in text.values():
    for name in re.findall(r'<attr name="android:([A-Za-z0-9_]+)"', s):
        if 'android:attr/' + name not in known:
            unknown.add(name)
def fix(f, s):
    folder = os.path.basename(os.path.dirname(f))
    s = re.sub(r'<macro name="[^"]+">[^<]*</macro>\s*', '', s)
    s = re.sub(r'@macro/([A-Za-z0-9_.]+)', lambda m: macros[m.group(1)], s)
    s = re.sub(r'<id name="([^"]+)"\s*/>', r'<item type="id" name="\1"/>', s)
    s = re.sub(r'<id name="([^"]+)"\s*></id>', r'<item type="id" name="\1"/>', s)
    s = re.sub(r'<attr format="[^"]*" (name="android:[A-Za-z0-9_]+")', r'<attr \1', s)
    s = re.sub(r'(<attr name="android:[A-Za-z0-9_]+")\s+format="[^"]*"', r'\1', s)
    s = re.sub(r'<dimen name="([^"]+)">([0-9.]+%)</dimen>', r'<item type="dimen" format="fraction" name="\1">\2</item>', s)
    for name in unknown:
        # kept in its styleable under a local name, so R.styleable.X_android_<name> still exists
        s = s.replace('<attr name="android:%s"/>' % name, '<attr name="android_%s" format="float"/>' % name)
        s = re.sub(r'<item name="android:%s">[^<]*</item>\s*' % name, '', s)
        s = re.sub(r'\s+android:%s="[^"]*"' % name, '', s)
    s = re.sub(r'@android:color/([A-Za-z0-9_]+)',
               lambda m: m.group(0) if 'android:color/' + m.group(1) in known else '#FF808080', s)
    if folder.startswith('layout') and '/material-' in f:
        s = s.replace('"@id/', '"@+id/')
    return s
for f, s in text.items():
    t = fix(f, s)
    if t != s:
        open(f, 'w', encoding='utf-8').write(t)
PY
  touch $T/aar/res/.done
fi

# One aapt call links the app's res over the libraries' (the first -S wins) into the resource package,
# and writes the same R into the app's package, `res` and every library package.
if [[ ! -f $T/resources.ap_ ]] || [[ -n $(find src/main/res src/main/AndroidManifest.xml build/android.sh -newer $T/resources.ap_ | head -1) ]]; then
  S=(-S src/main/res)
  for n in material appcompat; do for r in $T/aar/res/$n-[0-9]*; do S+=(-S $r); done; done
  for r in $T/aar/res/*; do case $(basename $r) in material-[0-9]*|appcompat-[0-9]*) ;; *) S+=(-S $r);; esac; done
  pk=$(for m in $T/aar/x/*/AndroidManifest.xml; do case $m in */monitor-*|*/espresso-*) continue;; esac
       grep -o 'package="[^"]*"' $m | head -1 | cut -d'"' -f2; done | sort -u | tr '\n' ':')
  rm -rf $T/generated-sources/r; mkdir -p $T/generated-sources/r
  aapt package -f -m --auto-add-overlay -M src/main/AndroidManifest.xml "${S[@]}" -I $FW \
    -J $T/generated-sources/r --extra-packages ${pk}res -F $T/resources.ap_
fi
mkdir -p $T/test-classes/com/android/tools
printf 'android_merged_manifest=%s\nandroid_resource_apk=%s\nandroid_custom_package=coop.nddb.npdd\n' \
  "$PWD/src/main/AndroidManifest.xml" "$(cd $T && pwd)/resources.ap_" > $T/test-classes/com/android/tools/test_config.properties
echo "android.sh: resources done"
