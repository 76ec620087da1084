#!/usr/bin/env bash
# Build step for Maven (run by maven-antrun-plugin): unpacks the AARs, compiles the resources with
# Debian's aapt and writes R for the app and for each library package whose classes read their own R.
#   android-res.sh explode   unzip target/aar-files/*.aar into target/aar/<name>/, with the aapt v1 fixes
#   android-res.sh aapt      target/aapt/{resources.ap_,R.txt} and target/generated-sources/r
set -euo pipefail
cd "$(dirname "$0")/.."
T=target
FRAMEWORK=/usr/share/android-framework-res/framework-res.apk

explode() {
  mkdir -p $T/aar
  for f in $T/aar-files/*.aar; do
    n=$(basename "$f" .aar); d=$T/aar/$n
    [ -d "$d" ] && continue
    unzip -q -o "$f" -d "$d"
    [ -d "$d/res" ] || continue
    find "$d/res" -name '*.xml' -print0 | xargs -0 -r sed -i -E \
      -e 's#<attr format="[^"]*" name="(android:[^"]*)"/>#<attr name="\1"/>#g' \
      -e 's#<id name="([^"]*)"/>#<item type="id" name="\1"/>#g' \
      -e 's#"@id/#"@+id/#g'
  done
  for d in $T/aar/*/; do
    [ -f "$T/aar-files/$(basename "$d").aar" ] || rm -rf "$d"
  done
}

run_aapt() {
  local gen=$T/generated-sources/r out=$T/aapt
  rm -rf "$gen"; mkdir -p "$gen" "$out"
  local res=(-S src/main/res)
  for d in $T/aar/*/res; do res+=(-S "$d"); done
  aapt package -f --auto-add-overlay --no-version-vectors -m -J "$gen" -M $out/AndroidManifest.xml "${res[@]}" \
    -A src/main/assets -I $FRAMEWORK -F $out/resources.ap_ --output-text-symbols $out
  # Library R classes: the symbols of each library's R.txt with the app's final ids.
  for d in $T/aar/*/; do
    [ -s "$d/R.txt" ] || continue
    pkg=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$d/AndroidManifest.xml" | head -1)
    [ -n "$pkg" ] && [ "$pkg" != com.welravex ] || continue
    (set +o pipefail; unzip -p "$d/classes.jar" '*.class' 2>/dev/null | grep -aq "${pkg//.//}/R\\$") || continue
    local dir=$gen/${pkg//.//}
    mkdir -p "$dir"
    awk -v pkg="$pkg" '
      FNR == NR { key = $2 " " $3; v = $4; for (i = 5; i <= NF; i++) v = v " " $i; app[key] = v; next }
      { key = $2 " " $3; if (!(key in app)) next; byType[$2] = byType[$2] "    public static " ($1 == "int" ? "int " : "int[] ") $3 " = " app[key] ";\n" }
      END {
        print "package " pkg ";\n\npublic final class R {"
        for (t in byType) print "  public static final class " t " {\n" byType[t] "  }"
        print "}"
      }' $out/R.txt "$d/R.txt" > "$dir/R.java"
  done
}

case "$1" in
  explode) explode ;;
  aapt) run_aapt ;;
esac
