#!/usr/bin/env bash
# Run by build/aars (generate-sources) from the project's root; $1 is build/aars/target.
# 1. Unpacks each fetched AAR (aar/NAME.aar) into aar/NAME/.
# 2. Copies the files of src/main/java that build/excluded.txt (and an untracked build/excluded.local, if
#    there is one) and build/left-out.txt don't name to src/ (what the app compiles).
# 3. Makes the resources with aapt (build/resources.sh).
set -euo pipefail
out=$1
for f in "$out"/aar/*.aar; do
  d=${f%.aar}
  if [ ! -d "$d" ] || [ "$f" -nt "$d" ]; then
    rm -rf "$d" && mkdir -p "$d" && unzip -q -o "$f" -d "$d"
    # An AAR without classes (a multiplatform root) still gets an empty jar, so the class path can name it.
    [ -f "$d/classes.jar" ] || (cd "$d" && mkdir -p .empty && jar cf classes.jar -C .empty .)
  fi
done

# src-full: every file but the second copies that build/left-out.txt names (what the full compile sees).
rm -rf "$out/src" "$out/src-full" && mkdir -p "$out/src" "$out/src-full"
(cd src/main/java && find . -type f \( -name '*.kt' -o -name '*.java' \) | sed 's#^\./##' | sort) \
  | grep -vxF -f <(grep -v '^#' build/left-out.txt | sed '/^$/d') > "$out/all.txt"
grep -vxF -f <(cat build/excluded.txt build/excluded.local 2>/dev/null | grep -v '^#' | sed '/^$/d') "$out/all.txt" \
  > "$out/included.txt"
tar -C src/main/java -cf - -T "$out/included.txt" | tar -C "$out/src" -xf -
tar -C src/main/java -cf - -T "$out/all.txt" | tar -C "$out/src-full" -xf -

bash build/resources.sh "$out"

# --- mdbx_ffi stand-in (uniffi helper) ---------------------------------------------------------
# The native library the uniffi bindings (src/main/java/uniffi/mdbx_ffi) load through JNA: a stand-in
# engine built from stubs/mdbx_ffi/*.c for this machine (Arm or x86); the tests find it through
# -Djna.library.path in build/app/pom.xml.
mkdir -p "$out/native"
gcc -shared -fPIC -O2 -o "$out/native/libmdbx_ffi.so" stubs/mdbx_ffi/*.c -lpthread
