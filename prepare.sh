#!/usr/bin/env bash
# Build step (run by Maven in generate-sources): puts the classes of each unpacked AAR on the class path,
# then has Debian's aapt write R for the app and every library package, and the resources package
# that Robolectric loads (see src/test/resources/com/android/tools/test_config.properties).
set -euo pipefail
cd "$(dirname "$0")"
t=${1:-$PWD/target}
mkdir -p $t/classes $t/generated-sources/r src/main/assets
res=(-S src/main/res)
pkgs=com.mivono.base
for a in $t/aars/*.aar; do
  d=${a%.aar}/
  if [ ! -d "$d" ]; then
    mkdir -p "$d" && (cd "$d" && jar xf "$a")
    # Debian's aapt reads no <id> tag in values: write each as the older <item type="id">.
    [ -d "$d"res ] && find "$d"res -name '*.xml' -path '*values*' -exec sed -i 's/<id name=/<item type="id" name=/g' {} +
    for j in "$d"classes.jar "$d"libs/*.jar; do [ -f "$j" ] && (cd $t/classes && jar xf "$j"); done
  fi
  [ -d "$d"res ] && res+=(-S "$d"res)
  p=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$d"AndroidManifest.xml | head -1)
  [ -n "$p" ] && pkgs="$pkgs:$p"
done
aapt package -f -m --auto-add-overlay --no-version-vectors -M src/main/AndroidManifest.xml "${res[@]}" -A src/main/assets \
  -I /usr/share/android-framework-res/framework-res.apk -J $t/generated-sources/r -F $t/resources.ap_ --extra-packages "$pkgs"
# Class files that name classes by other names than those on the class path get their constant pools
# rewritten: the refresh-layout AARs name the old support library (pointed at androidx, as Jetifier
# would), and the parcelize plugin on Maven Central is built for the shaded compiler while the Maven
# plugin runs the plain one (a copy names com.intellij directly).
python3 - $t <<'PY'
import os, sys, struct, zipfile
def fix(b, names):
    out, n, i, k = bytearray(b[:10]), struct.unpack('>H', b[8:10])[0], 10, 1
    while k < n:
        tag = b[i]
        if tag == 1:
            l = struct.unpack('>H', b[i+1:i+3])[0]
            s = b[i+3:i+3+l]
            for x, y in names: s = s.replace(x, y)
            out += bytes([1]) + struct.pack('>H', len(s)) + s; i += 3 + l
        else:
            size = {3:4, 4:4, 5:8, 6:8, 7:2, 8:2, 16:2, 19:2, 20:2, 15:3}.get(tag, 4)
            out += b[i:i+1+size]; i += 1 + size
            if tag in (5, 6): k += 1
        k += 1
    return bytes(out) + b[i:]
t = sys.argv[1]
support = [(b'android/support/annotation/', b'androidx/annotation/'), (b'android/support/v4/content/', b'androidx/core/content/'),
     (b'android/support/v4/view/ViewPager', b'androidx/viewpager/widget/ViewPager'), (b'android/support/v4/view/', b'androidx/core/view/'),
     (b'android/support/v4/widget/', b'androidx/core/widget/'), (b'android/support/v7/widget/', b'androidx/recyclerview/widget/'),
     (b'android/support/design/widget/CoordinatorLayout', b'androidx/coordinatorlayout/widget/CoordinatorLayout'),
     (b'android/support/design/widget/', b'com/google/android/material/appbar/')]
for root, _, files in os.walk(t + '/classes/com/scwang'):
    for f in files:
        p = os.path.join(root, f)
        b = open(p, 'rb').read()
        if f.endswith('.class') and b'android/support/' in b: open(p, 'wb').write(fix(b, support))
if not os.path.exists(t + '/parcelize.jar'):
    shaded = [(b'org/jetbrains/kotlin/com/intellij/', b'com/intellij/')]
    with zipfile.ZipFile(t + '/kotlin-parcelize-compiler-2.1.21.jar') as zi, zipfile.ZipFile(t + '/parcelize.jar', 'w') as zo:
        for e in zi.infolist():
            d = zi.read(e)
            zo.writestr(e, fix(d, shaded) if e.filename.endswith('.class') else d)
PY
