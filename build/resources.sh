#!/usr/bin/env bash
# Makes the app's resources with Debian's aapt; $1 is build/aars/target. Writes there:
#   generated-sources/r/app/R.java     the app's R (aapt --custom-package app), from src/main/res and the AARs' res;
#   generated-sources/r/<lib>/R.java   each library's R: the symbols of its R.txt, with the ids of the app's table;
#   resources.ap_                      the packaged resources and manifest, for Robolectric's binary mode;
#   generated-test-resources/com/android/tools/test_config.properties, which points Robolectric at them.
# aapt 1 (API 29's framework) can't read some of the AARs' resources: their copies under lib-res/ are rewritten
# (<id name> as <item type="id">, no android:lStar, no locale folders, no v31+ values), and material-components'
# resources stay out: only its color utilities are used.
set -euo pipefail
shopt -s nullglob
out=$(cd "$1" && pwd)
root=$(pwd)
framework=/usr/share/android-framework-res/framework-res.apk
rm -rf "$out/lib-res" "$out/generated-sources/r" "$out/symbols" && mkdir -p "$out/lib-res" "$out/generated-sources/r" "$out/symbols"

libs=()
for d in "$out"/aar/*/; do
  name=$(basename "$d")
  [ -d "$d/res" ] || continue
  [ "$name" = com.google.android.material_material ] && continue
  copy="$out/lib-res/$name"
  mkdir -p "$copy"
  for sub in "$d"/res/*/; do
    s=$(basename "$sub")
    [[ $s =~ ^values-([a-z]{2,3}(-r[A-Z]+)?|b\+.*)$ ]] && continue
    [[ $s =~ -v(3[1-9])$ ]] && continue
    cp -r "$sub" "$copy/$s"
  done
  find "$copy" -name '*.xml' -exec sed -i -E \
    -e 's#<id name="([^"]*)"[^/>]*/>#<item type="id" name="\1"/>#g' \
    -e 's#<id name="([^"]*)"[^>]*>[^<]*</id>#<item type="id" name="\1"/>#g' \
    -e 's# android:lStar="[^"]*"##g' \
    -e '/name="android:lStar"/d' {} +
  libs+=("$d")
done

args=()
for d in "${libs[@]}"; do args+=(-S "$out/lib-res/$(basename "$d")"); done
aapt package -f -m --auto-add-overlay --no-version-vectors \
  -M src/main/AndroidManifest.xml -S src/main/res "${args[@]}" -I "$framework" \
  --custom-package app -J "$out/generated-sources/r" --output-text-symbols "$out/symbols" \
  -F "$out/resources.ap_"

# Each library's R: the names its R.txt lists, the values of the app's table (0 where the name stayed out).
for d in "${libs[@]}"; do
  [ -f "$d/R.txt" ] || continue
  pkg=$(grep -o 'package="[^"]*"' "$d/AndroidManifest.xml" | head -1 | sed 's/package="\(.*\)"/\1/')
  dir="$out/generated-sources/r/${pkg//.//}"
  mkdir -p "$dir"
  awk -v pkg="$pkg" '
    FNR == NR { split($0, f, " "); key = f[2] " " f[3]; v = $0; sub(/^[^ ]+ [^ ]+ [^ ]+ /, "", v); val[key] = v; kind[key] = f[1]; next }
    { split($0, f, " "); key = f[2] " " f[3]; if (!(f[2] in types)) { types[f[2]] = 1; order[++n] = f[2] }
      if (key in val) { v = val[key]; k = kind[key] } else { k = f[1]; v = (f[1] == "int[]") ? "{ }" : "0" }
      body[f[2]] = body[f[2]] "    public static " k " " f[3] " = " v ";\n" }
    END { printf "package %s;\n\npublic final class R {\n", pkg
          for (i = 1; i <= n; i++) printf "  public static final class %s {\n%s  }\n", order[i], body[order[i]]
          print "}" }
  ' "$out/symbols/R.txt" "$d/R.txt" > "$dir/R.java"
done

mkdir -p "$out/generated-test-resources/com/android/tools"
cat > "$out/generated-test-resources/com/android/tools/test_config.properties" <<PROPS
android_merged_manifest=$root/src/main/AndroidManifest.xml
android_resource_apk=$out/resources.ap_
android_custom_package=app
PROPS
