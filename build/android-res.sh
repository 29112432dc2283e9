#!/bin/bash
# Run by exec-maven-plugin at generate-sources, after dependency:copy-dependencies copied every AAR to
# target/aar/. Arg 1: the android-all jar (ids of framework attrs newer than Debian's framework-res.apk).
#  0. mirrors src/main/java into target/app-src (symbolic links), less the files build/left-out.txt names
#  1. unzips each AAR; classes.jar (+ libs/*.jar) go into target/classes => javac, kotlinc, surefire see them
#  2. rewrites AAR res so Debian's aapt (v1, framework-res.apk = API 29) accepts it
#  3. aapt: app res + all AAR res -> target/resources.ap_, R.java for every AAR package; the app's own
#     R.java (src/main/java/com/raldavik/app/R.java) is kept, its numbers pinned by a public.xml derived from it
#  4. writes target/test-classes/com/android/tools/test_config.properties for Robolectric
set -euo pipefail
ANDROID_ALL=$1
B=$(cd "$(dirname "$0")/.." && pwd); T=$B/target; R=$T/generated-sources/r
FW=/usr/share/android-framework-res/framework-res.apk
MANIFEST=$B/src/main/AndroidManifest.xml
PKG=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$MANIFEST" | head -1)
APP_R=$B/src/main/java/${PKG//.//}/R.java
if ! command -v aapt >/dev/null || [ ! -f "$FW" ]; then   # fresh Debian machine (root, apt reachable)
  apt-get update -qq && DEBIAN_FRONTEND=noninteractive apt-get install -y -qq aapt android-framework-res >/dev/null
fi

# 0. the sources that are built: all of src/main/java less the left-out list (first word of each line)
rm -rf "$T/app-src"; mkdir -p "$T/app-src"
(cd "$B/src/main/java" && find . -type f \( -name '*.java' -o -name '*.kt' \) | sed 's#^\./##' | sort) > "$T/all-src.txt"
sed -e 's/#.*//' -e 's/[[:space:]].*//' -e '/^$/d' "$B/build/left-out.txt" | sort -u > "$T/left-out-paths.txt"
comm -23 "$T/all-src.txt" "$T/left-out-paths.txt" | while read -r f; do
  mkdir -p "$T/app-src/$(dirname "$f")"; ln -s "$B/src/main/java/$f" "$T/app-src/$f"
done

app_r_copy() {   # the app's own R.java as compiled: its attr and anim type numbers swapped (see below)
  rm -f "$T/app-src/${PKG//.//}/R.java"
  perl -pe '$t = $1 if /public static final class (\w+)/;
    s/\b(\d{10})\b/my $n = $1; (($n >> 16) == 0x7f01 || ($n >> 16) == 0x7f03) ? $n ^ 0x00020000 : $n/ge
      if $t eq "attr" || $t eq "anim" || $t eq "styleable";' "$APP_R" > "$T/app-src/${PKG//.//}/R.java"
}
# the rest is skipped when no resource input changed since the last run
if [ -f "$T/.res-stamp" ] && [ -f "$T/resources.ap_" ] && [ -d "$R" ] \
   && [ -z "$(find "$B/src/main/res" "$B/src/main/assets" "$MANIFEST" "$APP_R" "$B/build" "$B/pom.xml" -newer "$T/.res-stamp" -print -quit)" ]; then
  app_r_copy
  exit 0
fi
rm -rf "$R" "$T/res-app"; mkdir -p "$T/classes" "$R" "$T/test-classes/com/android/tools"
[ -s "$T/fw-attrs.txt" ] || aapt dump resources "$FW" | sed -n 's#.*spec resource 0x[0-9a-f]* android:attr/\([A-Za-z0-9_]*\).*#\1#p' > "$T/fw-attrs.txt"
: > "$T/dropped-attrs.txt"
res=(); assets=(); pkgs=()
[ -d "$B/src/main/assets" ] && assets+=(-A "$B/src/main/assets")
for aar in "$T"/aar/*.aar; do
  [ -f "$aar" ] || continue
  d=${aar%.aar}
  if [ ! -f "$d/.done" ] || [ "$aar" -nt "$d/.done" ] || [ ! -d "$T/classes/META-INF" ]; then   # unpacked once
  rm -rf "$d"; unzip -qo "$aar" -d "$d"; : > "$d/.dropped"
  for j in "$d/classes.jar" "$d"/libs/*.jar; do   # keeps META-INF/*.kotlin_module (kotlinc wants them)
    [ -f "$j" ] && unzip -qo "$j" -d "$T/classes"
  done
  rm -rf "$T/classes/module-info.class" "$T/classes/META-INF/versions"   # else surefire goes modular
  [ -d "$d/res" ] && find "$d/res" -maxdepth 1 -type d -regex '.*-v[3-9][0-9]' -exec rm -rf {} +   # API 30+ only dirs
  [ -d "$d/res" ] && find "$d/res" -name '*.xml' -print0 | D=$d T=$T xargs -0 -r perl -0pi -e '
    BEGIN { open my $a, "<", "$ENV{T}/fw-attrs.txt"; @fw{split /\n/, do { local $/; <$a> }} = ();
      open $log, ">>", "$ENV{D}/.dropped";
      for my $f (glob("$ENV{D}/res/values*/*.xml")) { local $/; open my $h, "<", $f; my $s = <$h>;
        $m{$1} = $2 while $s =~ m{<macro name="([^"]+)">([^<]*)</macro>}g } }
    s{<id name="([^"]+)"\s*/>}{<item type="id" name="$1"/>}g;                        # aapt2 <id/>
    s{^\s*<macro name="[^"]+">[^<]*</macro>\n}{}mg; 1 while s{\@macro/([\w.]+)}{$m{$1}}ge;  # aapt2 macros
    s{"\@id/}{"\@+id/}g;                                                              # forward id refs
    s{<dimen name="([^"]+)">([^<]*%)</dimen>}{<item name="$1" type="dimen" format="fraction">$2</item>}g;
    s{<attr\b([^>]*)\sformat="[^"]*"([^>]*)>}{my ($x, $y, $all) = ($1, $2, $&); "$x$y" =~ /name="android:/ ? "<attr$x$y>" : $all}ge;
    # android: attrs unknown to API 29 are dropped; dropped styleable entries are re-added to R below
    s{(<declare-styleable name="([^"]+)"[^>]*>)(.*?)(</declare-styleable>)}{my ($o, $n, $b, $c) = ($1, $2, $3, $4);
      $b =~ s{^\s*<attr name="android:(\w+)"\s*/>\n}{exists $fw{$1} ? $& : do { print $log "$n $1\n"; "" }}mge; "$o$b$c"}gse;
    s{^\s*<item name="android:(\w+)">[^<]*</item>\n}{exists $fw{$1} ? $& : ""}mge;
    s{\s+android:(\w+)="[^"]*"}{exists $fw{$1} ? $& : ""}ge;'
  touch "$d/.done"
  fi
  cat "$d/.dropped" >> "$T/dropped-attrs.txt"
  [ -s "$d/R.txt" ] && pkgs+=("$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$d/AndroidManifest.xml" | head -1)")
  [ -d "$d/assets" ] && assets+=(-A "$d/assets")
  [ -d "$d/res" ] && res+=(-S "$d/res")
done
extra=$(printf '%s\n' "${pkgs[@]}" com.raldavik.mylibrary | sort -u | { grep -vx "$PKG" || true; } | paste -sd: -)

# the app's res is copied, so that the derived public.xml can join it
cp -r "$B/src/main/res" "$T/res-app"
aapt_package() {   # $1: apk, then the options for R
  local apk=$1; shift
  aapt package -f --auto-add-overlay -M "$MANIFEST" -S "$T/res-app" "${res[@]}" "${assets[@]}" -I "$FW" -F "$apk" "$@"
}
# pass 1 names every resource of the merged table; the ones R.java also names are pinned to its numbers.
# aapt v1 must give attr the first type (0x7f01), where R.java has anim (attr is 0x7f03 there): the two
# type numbers are swapped in the pins and in the compiled copy of R.java; entry numbers stay as written
aapt_package "$T/resources-pass1.ap_"
aapt dump resources "$T/resources-pass1.ap_" | sed -n "s#.*spec resource 0x[0-9a-f]* $PKG:\([a-z]*\)/\([^:]*\):.*#\1 \2#p" > "$T/pass1-names.txt"
APP_R=$APP_R PASS1=$T/pass1-names.txt perl -e '
  open my $h, "<", $ENV{APP_R}; my $t; my %id;
  while (<$h>) {
    if (/public static final class (\w+)/) { $t = $1; next }
    $id{"$t $1"} = $2 if /public static final int (\w+) = (\d+);/ && $t ne "styleable";
  }
  open my $p, "<", $ENV{PASS1}; my (%seen, @pub, @ids);
  while (<$p>) { chomp; my ($type, $name) = split / /; (my $f = $name) =~ s/\./_/g;
    next if $seen{"$type $name"}++; my $n = $id{"$type $f"}; next unless defined $n;
    $n ^= 0x00020000 if $type eq "attr" or $type eq "anim";
    push @pub, sprintf(qq{  <public type="%s" name="%s" id="0x%08x"/>\n}, $type, $name, $n);
    push @ids, qq{  <item type="id" name="$name"/>\n} if $type eq "id" }
  open my $o, ">", "'"$T"'/res-app/values/public.xml";
  print $o "<resources>\n", @pub, "</resources>\n";
  open my $i, ">", "'"$T"'/res-app/values/public-ids.xml";
  print $i "<resources>\n", @ids, "</resources>\n";'
aapt_package "$T/resources.ap_" -m -J "$R" ${extra:+--extra-packages "$extra"}
# the app's own R.java is compiled instead of the generated one, its attr and anim types swapped
rm -f "$R/${PKG//.//}/R.java"
app_r_copy
# R.java: drop the javadoc and re-add styleable slots for dropped API 30+ attrs,
# appended to the array with their real ids (androidx.core reads ColorStateListItem_android_lStar)
sort -u "$T/dropped-attrs.txt" | while read -r s a; do
  echo "$s $a $(javap -constants -cp "$ANDROID_ALL" 'android.R$attr' | sed -n "s/.* $a = \([0-9]*\);/\1/p")"
done > "$T/dropped-ids.txt"
find "$R" -name R.java -print0 | IDS=$T/dropped-ids.txt xargs -0 -r perl -0pi -e '
  BEGIN { open my $h, "<", $ENV{IDS}; @d = map { [split] } grep { /\S/ } split /\n/, do { local $/; <$h> } }
  s{^\s*/\*\*.*?\*/\n}{}gms;
  for my $e (@d) { my ($s, $a, $id) = @$e;
    s{(public static final int\[\] \Q$s\E = \{)(.*?)(\s*\};\n)}{my ($o, $b, $c) = ($1, $2, $3);
      my $n = () = $b =~ /0x/g; sprintf("%s%s, 0x%08x%s        public static final int %s_android_%s = %d;\n", $o, $b, $id, $c, $s, $a, $n)}se }'
cat > "$T/test-classes/com/android/tools/test_config.properties" <<P
android_merged_manifest=$MANIFEST
android_resource_apk=$T/resources.ap_
android_custom_package=$PKG
P
touch "$T/.res-stamp"
