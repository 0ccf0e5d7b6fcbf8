#!/usr/bin/env bash
# aapt v1 link of the app: R.java for the app and every library package, and the
# resources .ap_ for Robolectric.
# usage: aapt-link.sh LOCAL_REPO AAR_ROOT MANIFEST RES_DIR ASSETS_DIR GEN_DIR AP_FILE [EXTRA_RES_DIR [EXTRA_PKGS_FILE [LENIENT]]]
#   EXTRA_RES_DIR   stand-ins' res (linked after the app's res, before the AARs'), skipped if absent
#   EXTRA_PKGS_FILE packages (one a line) that get an R too (--extra-packages), skipped if absent
#   LENIENT=true    (tools/compile.sh only, never CI) if the link fails, print its errors, then link
#                   placeholders for every R.<type>.<name> the sources read instead of the app's res,
#                   so that the compilers still run; the .ap_ is then useless for tests.
set -euo pipefail
repo=$1 aar=$2 manifest=$3 res=$4 assets=$5 gen=$6 ap=$7 xres=${8:-} xpkgs=${9:-} lenient=${10:-false}
framework=/usr/share/android-framework-res/framework-res.apk
[ -f "$framework" ] || { echo "aapt-link: $framework missing: apt-get install android-framework-res" >&2; exit 1; }
command -v aapt >/dev/null || { echo "aapt-link: aapt missing: apt-get install aapt" >&2; exit 1; }
[ -f "$manifest" ] || { echo "aapt-link: error: $manifest missing" >&2; exit 1; }

# aapt v1 predates syntax that aapt2 (so every recent AAR) uses; rewrite it in place (idempotent)
fixup() {  # fixup RES_DIR...
  local vals others
  # API 30+ folders name framework resources absent from API-29 framework-res: drop them
  find "$@" -mindepth 1 -maxdepth 1 -type d -regextype posix-extended \
       -regex '.*-v(3[0-9]|[4-9][0-9])$' -exec rm -rf {} +
  vals=$(find "$@" -path '*/values*/*.xml' -type f)
  others=$(find "$@" -name '*.xml' -type f -not -path '*/values*/*')
  [ -z "$vals" ] || perl -0pi -e '
    s{<id\s+name="([^"]+)"\s*/>}{<item type="id" name="$1"/>}g;
    s{<id\s+name="([^"]+)"\s*>\s*</id>}{<item type="id" name="$1"/>}g;
    s{<attr\s+format="[^"]*"\s+name="android:}{<attr name="android:}g;
    s{<dimen\s+name="([^"]+)">\s*(-?[0-9.]+%p?)\s*</dimen>}{<item type="dimen" name="$1" format="fraction">$2</item>}g;
    s{(<attr\s[^>]*?name="android:[^"]*")\s+format="[^"]*"}{$1}g;
  ' $vals
  [ -z "$others" ] || perl -pi -e 's{"\@id/}{"\@+id/}g' $others   # forward @id/ references
}

work=$(dirname "$gen")/aapt-res
rm -rf "$work"; mkdir -p "$work"
S=(); SX=(); pkgs=()
if [ -d "$res" ]; then cp -r "$res" "$work/app"; fixup "$work/app"; S+=(-S "$work/app"); fi  # a copy, never src/
if [ -n "$xres" ] && [ -d "$xres" ]; then cp -r "$xres" "$work/stubs"; fixup "$work/stubs"; SX+=(-S "$work/stubs"); fi
if [ -n "$xpkgs" ] && [ -f "$xpkgs" ]; then
  while read -r p; do p=${p%%#*}; p=${p//[[:space:]]/}; [ -n "$p" ] && pkgs+=("$p"); done < "$xpkgs"
fi
IFS=: read -ra files < "$aar/order.txt" || true     # no trailing newline: read returns 1
for f in "${files[@]}"; do
  rel=${f#"$repo"/}                                 # androidx/core/core/1.6.0/core-1.6.0.aar
  g=$(dirname "$(dirname "$(dirname "$rel")")")     # androidx/core
  d=$aar/${g//\//.}.$(basename "$rel" .aar)         # <aar root>/androidx.core.core-1.6.0
  [ -d "$d" ] || { echo "aapt-link: $d not unpacked" >&2; exit 1; }
  if [ -d "$d/res" ]; then fixup "$d/res"; SX+=(-S "$d/res"); fi
  if [ -s "$d/R.txt" ]; then
    p=$(sed -n 's/.*[[:space:]]package="\([^"]*\)".*/\1/p' "$d/AndroidManifest.xml" | head -1)
    [ -n "$p" ] && pkgs+=("$p")
  fi
done
A=(); [ -d "$assets" ] && A=(-A "$assets")
rm -rf "$gen"; mkdir -p "$gen" "$(dirname "$ap")"
link() {  # link MANIFEST RES_ARGS...
  local m=$1; shift
  aapt package -f -m --auto-add-overlay -M "$m" "$@" "${A[@]}" -I "$framework" \
    -J "$gen" -F "$ap" --extra-packages "$(IFS=:; echo "${pkgs[*]}")"
}
if ! link "$manifest" "${S[@]}" "${SX[@]}"; then
  [ "$lenient" = true ] || exit 1
  echo "aapt-link: error: LENIENT: the link above failed; compiling against placeholder resources" >&2
  ph=$work/placeholder; mkdir -p "$ph/values" "$work/phm"
  app=$(sed -n 's/.*[[:space:]]package="\([^"]*\)".*/\1/p' "$manifest" | head -1)
  printf '<manifest xmlns:android="http://schemas.android.com/apk/res/android" package="%s"/>\n' "$app" > "$work/phm/AndroidManifest.xml"
  find "$(dirname "$manifest")/java" ${xres:+"$(dirname "$xres")/java"} \( -name '*.kt' -o -name '*.java' \) -print0 |
    xargs -0 cat | PH="$ph" perl -ne '
      while (/(?<![.\w])R\.(\w+)\.(\w+)/g) { $r{"$1 $2"} = 1 }
      END {
        my %val = (string => "<string name=\"%s\">%s</string>", color => "<color name=\"%s\">#ff000000</color>",
          dimen => "<dimen name=\"%s\">1dp</dimen>", drawable => "<drawable name=\"%s\">#00000000</drawable>",
          mipmap => "<item type=\"mipmap\" name=\"%s\">#00000000</item>", integer => "<integer name=\"%s\">0</integer>",
          bool => "<bool name=\"%s\">false</bool>", array => "<array name=\"%s\"/>", style => "<style name=\"%s\"/>",
          attr => "<attr name=\"%s\" format=\"reference\"/>", plurals => "<plurals name=\"%s\"><item quantity=\"other\">x</item></plurals>");
        my %file = (layout => "<FrameLayout xmlns:android=\"http://schemas.android.com/apk/res/android\"/>\n",
          menu => "<menu xmlns:android=\"http://schemas.android.com/apk/res/android\"/>\n", raw => "", font => undef,
          anim => "<alpha xmlns:android=\"http://schemas.android.com/apk/res/android\"/>\n",
          xml => "<PreferenceScreen/>\n");
        open my $v, ">", "$ENV{PH}/values/placeholders.xml" or die; print $v "<resources>\n";
        for (sort keys %r) {
          my ($t, $n) = split / /;
          if ($t eq "id") { print $v "<item type=\"id\" name=\"$n\"/>\n" }
          elsif (exists $val{$t}) { my $s = $val{$t}; $s =~ s/%s/$n/g; print $v "$s\n" }
          elsif (exists $file{$t} && defined $file{$t}) {
            my $ext = $t eq "raw" ? "" : ".xml"; mkdir "$ENV{PH}/$t";
            open my $f, ">", "$ENV{PH}/$t/$n$ext" or die; print $f $file{$t}; close $f }
        }
        print $v "</resources>\n"; close $v }'
  link "$work/phm/AndroidManifest.xml" -S "$ph" "${SX[@]}" || exit 1
fi
