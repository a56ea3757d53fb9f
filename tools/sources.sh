#!/usr/bin/env bash
# Lays the sources that are built into target/sources: every .kt and .java file under the given source folders
# (src/main/java, stubs/src/main/java), as a link, except the files named in build-excludes.txt (one path a line,
# relative to its source folder, then the reason).
# Called by exec-maven-plugin in generate-sources: sources.sh OUT_DIR EXCLUDES_FILE SRC_DIR...
set -euo pipefail
OUT=$1 EXCLUDES=$2
shift 2
rm -rf "$OUT"; mkdir -p "$OUT"
declare -A OUT_LIST=()
while read -r path _; do
  [ -n "$path" ] && [ "${path:0:1}" != "#" ] && OUT_LIST[$path]=1
done < "$EXCLUDES"
n=0
for dir in "$@"; do
  [ -d "$dir" ] || continue
  SRC=$(cd "$dir" && pwd)
  while read -r f; do
    [ -n "${OUT_LIST[$f]:-}" ] && continue
    mkdir -p "$OUT/${f%/*}"
    ln -s "$SRC/$f" "$OUT/$f"
    n=$((n + 1))
  done < <(cd "$SRC" && find . -type f \( -name '*.kt' -o -name '*.java' \) | sed 's#^\./##' | sort)
done
echo "[sources] $n files built, ${#OUT_LIST[@]} left out (build-excludes.txt)"
