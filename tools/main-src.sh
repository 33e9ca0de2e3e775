#!/bin/bash
# Copies src/main/java to target/main-src, the folder the build compiles, minus the build's left-out list
# (files that do not compile yet; pom.xml property build.leftOut).   usage: tools/main-src.sh BASEDIR [LEFT-OUT PATHS]
set -euo pipefail
B=$(cd "$1" && pwd); shift; D=$B/target/main-src
rm -rf "$D"; mkdir -p "$D"; cp -r "$B/src/main/java/." "$D/"
for f in $*; do rm -f "$D/$f"; done
echo "main-src: $(find "$D" -name '*.kt' -o -name '*.java' | wc -l) source files, $# left out"
