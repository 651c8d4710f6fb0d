#!/usr/bin/env bash
# The compile set: src/main/java less the files named in build/not-in-build.txt (files not yet brought into the
# build; the list only shrinks), copied to the folder that kotlinc and javac compile.
#   $1 basedir  $2 output folder (target/app-src)
set -euo pipefail
BASEDIR=$1; OUT=$2
rm -rf "$OUT"; mkdir -p "$OUT"
cp -r "$BASEDIR/src/main/java/." "$OUT/"
n=0
while read -r f; do
  case "$f" in ''|'#'*) continue ;; esac
  [ -e "$OUT/$f" ] || [ -L "$OUT/$f" ] || { echo "not-in-build.txt names $f, which src/main/java lacks" >&2; exit 1; }
  rm -f "$OUT/$f"; n=$((n+1))
done < "$BASEDIR/build/not-in-build.txt"
echo "compile-set: $(find "$OUT" -name '*.java' -o -name '*.kt' | wc -l) source files, $n left out"
