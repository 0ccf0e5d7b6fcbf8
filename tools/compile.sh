#!/usr/bin/env bash
# Compiles a snapshot copy of the work tree, so that several people can compile at once.
# usage: tools/compile.sh NAME [extra mvn args, e.g. -Dkapt.phase=none to skip Room's kapt]
#        tools/compile.sh NAME --reparse    (re-read the last log only)
#   snapshot  /tmp/bizq-snap-NAME   (tracked + untracked files, no target/ folders, no .git)
#   log       /tmp/bizq-compile-NAME.log
#   errors    /tmp/bizq-compile-NAME.errors  ("e: file://.../src/main/...:line:col message" for Kotlin,
#             javac and aapt alike, paths rewritten back to the work tree); then a count per package.
#   If the aapt link fails, its errors are listed, and the compile goes on against placeholder
#   resources named after every R.<type>.<name> the sources read (-Daapt.lenient=true; CI never does).
set -uo pipefail
name=${1:?usage: tools/compile.sh NAME [mvn args]}; shift
root=$(cd "$(dirname "$0")/.." && pwd)
snap=/tmp/bizq-snap-$name log=/tmp/bizq-compile-$name.log err=/tmp/bizq-compile-$name.errors
command -v rsync >/dev/null || apt-get install -y -qq rsync >/dev/null

start=$(date +%s)
if [ "${1:-}" = --reparse ]; then   # only re-read an existing log
  rc=$(grep -q 'BUILD SUCCESS' "$log"; echo $?)
else
  mkdir -p "$snap"
  rsync -a --delete --exclude='target/' --exclude='/.git/' "$root/" "$snap/"
  (cd "$snap" && mvn -o -B compile -Daapt.lenient=true "$@") > "$log" 2>&1
  rc=$?
fi
secs=$(( $(date +%s) - start ))

# one line per error, in the form "e: file://PATH:LINE:COL message"
perl -ne '
  BEGIN { ($snap, $root) = splice(@ARGV, 0, 2) }
  s/\e\[[0-9;]*m//g;
  my $o;
  if (/^\[ERROR\] e: (.*)$/ || /^e: (file:.*)$/) { $o = "e: $1" }                         # kotlinc
  elsif (/^\[ERROR\] (?:e: )?(file:\/\/\S+?):(\d+):(\d+) (.*)$/) { $o = "e: $1:$2:$3 $4" }       # kotlin-maven-plugin
  elsif (/^\[ERROR\] (?:e: )?(file:\/\/\S+?):\[(\d+),(\d+)\] (.*)$/) { $o = "e: $1:$2:$3 $4" }
  elsif (/^\[ERROR\] (\/\S+\.java):\[(\d+),(\d+)\] (.*)$/) { $o = "e: file://$1:$2:$3 $4" }   # javac
  elsif (/^(?:\[\w+\])?\s*\[exec\] (\/\S+?):(\d+): error: (.*)$/) { $o = "e: file://$1:$2:0 aapt: $3" }   # aapt
  elsif (/^(?:\[\w+\])?\s*\[exec\] (\/\S+?): error: (.*)$/) { $o = "e: file://$1:0:0 aapt: $2" }
  elsif (/^(?:\[\w+\])?\s*\[exec\] (ERROR:? .*|.*aapt-link: .*)$/) { $o = "e: aapt: $1" }
  next unless defined $o;
  $o =~ s{\Q$snap\E/app/target/generated-sources/aapt-res/app/}{$root/src/main/res/}g;
  $o =~ s{\Q$snap\E/app/target/generated-sources/aapt-res/stubs/}{$root/stubs/android/res/}g;
  $o =~ s{\Q$snap\E/app/\.\./}{$root/}g;
  $o =~ s{\Q$snap\E/}{$root/}g;
  print "$o\n" unless $seen{$o}++;
' "$snap" "$root" "$log" > "$err"

n=$(wc -l < "$err")
if [ "$rc" -ne 0 ] && [ "$n" -eq 0 ]; then   # no compiler line: keep Maven's own error lines
  grep -E '^\[ERROR\]' "$log" | head -40 | sed "s#$snap#$root#g" > "$err"
  n=$(wc -l < "$err")
fi
echo "compile $name: rc=$rc, ${secs}s, $n error lines -> $err (log $log)"
# errors per package folder (B/mvp/<part> for mvp)
perl -ne '
  if (m{src/main/java/com/enterprise/bizq/(mvp/[^/:]+|[^/:]+)/}) { $c{"B/$1"}++ }
  elsif (m{src/main/java/com/enterprise/bizq/[^/]+:}) { $c{"B/(top)"}++ }
  elsif (m{src/main/java/([^:]+?)/[^/]+:}) { $c{"src/main/java/$1"}++ }
  elsif (m{stubs/android/java/([^/]+/[^/:]+)}) { $c{"stubs/android/java/$1"}++ }
  elsif (m{src/main/res/}) { $c{"res"}++ } elsif (m{stubs/android/res/}) { $c{"stubs/android/res"}++ }
  else { $c{"(other)"}++ }
  END { printf "%6d  %s\n", $c{$_}, $_ for sort { $c{$b} <=> $c{$a} } keys %c }
' "$err"
exit $rc
