#!/usr/bin/env bash
# Compiles every file of src/main/java but the second copies that build/left-out.txt names, build/excluded.txt ignored, and writes all errors to
# target/full-errors.txt, one per line: "kotlin|java<TAB>path under src/main/java:line:col<TAB>message".
# Kotlin first; then javac alone (it sees the Kotlin classes of the last ordinary build, if any, copied beside its own).
# Its classes go to target/full/classes (the profile's build directory), not the ordinary build's.
set -uo pipefail
cd "$(dirname "$0")/.."
mkdir -p target
mvn -B -Pfull compile > target/full-kotlin.log 2>&1
mkdir -p target/full/classes && cp -rn target/classes/. target/full/classes/ 2>/dev/null
mvn -B -o -Pfull,java-only compile > target/full-java.log 2>&1
src=$(pwd)/build/aars/target/src-full/
{
  grep -E '^\[ERROR\] file://' target/full-kotlin.log | sed -E "s#^\[ERROR\] file://$src([^ ]+) #kotlin\t\1\t#"
  grep -E '^\[(ERROR|WARNING)\] '"$src"'.*\.java:\[' target/full-java.log | grep -v '^\[WARNING\].*warning:' \
    | sed -E "s#^\[(ERROR|WARNING)\] $src([^:]+):\[([0-9]+),([0-9]+)\] #java\t\2:\3:\4\t#"
} | awk '!seen[$0]++' > target/full-errors.txt
echo "$(grep -c '^kotlin' target/full-errors.txt) Kotlin and $(grep -c '^java' target/full-errors.txt) Java errors in target/full-errors.txt"
