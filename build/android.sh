#!/usr/bin/env bash
# Runs in Maven's generate-sources phase (see pom.xml): unpacks the AARs that
# maven-dependency-plugin copied to target/aar, puts their classes on the class path,
# links the app's and the AARs' resources with Debian's aapt (making every R class),
# writes Robolectric's test_config.properties, and prepares the setting that points
# the code's server names at this machine (hosts file and trust store).
set -euo pipefail
cd "$(dirname "$0")/.."
T=target
FRAMEWORK=/usr/share/android-framework-res/framework-res.apk
mkdir -p $T/classes $T/test-classes/com/android/tools $T/generated-sources/r $T/aar-x $T/no-sourcepath

# Dependents before their dependencies: aapt takes the first -S as the highest priority.
ORDER="com.github.clans-fab me.zhanghai me.zhanghai de.hdodenhof com.daimajia com.google.android.material
 androidx.constraintlayout com.google.firebase-firebase-messaging com.google.android.gms-play-services-maps
 com.google.android.gms-play-services-base com.google.android.gms-play-services-basement com.github.bumptech
 androidx.appcompat-appcompat- androidx.appcompat-appcompat-resources androidx.viewpager2 androidx.fragment
 androidx.activity androidx.recyclerview androidx.swiperefreshlayout androidx.drawerlayout androidx.coordinatorlayout
 androidx.cardview androidx.transition androidx.dynamicanimation androidx.vectordrawable-vectordrawable-animated
 androidx.vectordrawable androidx.customview androidx.viewpager androidx.loader androidx.lifecycle androidx.savedstate
 androidx.core-core"

res_args=(-S src/main/res)
pkgs=(kr.mibemex.offerwall_sdk android.support.compat)
seen=" "
add_res() {
  local d=$1
  case "$seen" in *" $d "*) return;; esac
  seen="$seen$d "
  [ -d "$T/aar-x/$d/res" ] || return 0
  res_args+=(-S "$T/aar-x/$d/res")
}

for aar in $T/aar/*.aar; do
  name=$(basename "$aar" .aar)
  dest=$T/aar-x/$name
  if [ ! -f "$dest/.done" ] || [ "$aar" -nt "$dest/.done" ]; then
    rm -rf "$dest"; mkdir -p "$dest"
    unzip -q -o "$aar" -d "$dest"
    out=$T/classes
    case "$name" in androidx.test*) out=$T/test-classes;; esac
    for j in "$dest"/classes.jar "$dest"/libs/*.jar; do
      [ -f "$j" ] && unzip -qq -o "$j" -d "$out" -x "META-INF/*" 2>/dev/null || true
    done
    case "$name" in
      com.android.support*) rm -rf "$dest/res";;  # classes only; their res clash with androidx.core
    esac
    if [ -d "$dest/res" ]; then
      # aapt 1 rewrites: <id name/>, format= on android: attrs, forward @id/ references
      find "$dest/res" -name '*.xml' -print0 | xargs -0 -r sed -i -E \
        -e 's#<id name="([^"]*)"\s*/>#<item type="id" name="\1"/>#g' \
        -e 's#(<attr name="android:[^"]*") format="[^"]*"#\1#g' \
        -e 's#<attr format="[^"]*" (name="android:[^"]*")#<attr \1#g'
      find "$dest/res" -path '*/layout*' -name '*.xml' -print0 | xargs -0 -r sed -i -e 's#"@id/#"@+id/#g'
    fi
    touch "$dest/.done"
  fi
done

for d in $T/aar-x/*/; do
  name=$(basename "$d")
  case "$name" in androidx.test*|com.android.support*) continue;; esac
  if [ -s "$d/R.txt" ] && [ -f "$d/AndroidManifest.xml" ]; then
    p=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$d/AndroidManifest.xml" | head -1)
    [ -n "$p" ] && pkgs+=("$p")
  fi
done
for pat in $ORDER; do
  for d in $T/aar-x/$pat*/; do [ -d "$d" ] && add_res "$(basename "$d")"; done
done
for d in $T/aar-x/*/; do add_res "$(basename "$d")"; done

assets=()
[ -d src/main/assets ] && assets=(-A src/main/assets)
extra=$(IFS=:; echo "${pkgs[*]}")
aapt package -f -m --auto-add-overlay --no-version-vectors \
  -M src/main/AndroidManifest.xml "${res_args[@]}" "${assets[@]}" \
  -I $FRAMEWORK --extra-packages "$extra" \
  -J $T/generated-sources/r -F $T/resources.ap_

cat > $T/test-classes/com/android/tools/test_config.properties <<PROPS
android_merged_manifest=$PWD/src/main/AndroidManifest.xml
android_resource_apk=$PWD/$T/resources.ap_
android_custom_package=mc.dogcat
PROPS

# Every server name the code calls resolves to this machine (read by -Djdk.net.hosts.file), on a
# loopback address of this checkout's own (all of 127/8 is this machine), so that checkouts
# testing at the same time do not meet on the stand-in server's port.
names=$(grep -rhoE 'https?://[A-Za-z0-9.-]+' src/main/java | sed -E 's#https?://##' | sort -u)
sum=$(printf %s "$PWD" | cksum | cut -d' ' -f1)
addr=127.$((sum % 250 + 1)).$((sum / 250 % 256)).$((sum / 64000 % 250 + 2))
{ for n in $names; do echo "$addr $n"; done; echo "127.0.0.1 localhost"; } > $T/hosts

# The stand-in server's certificate, made here so that no key is committed.
S=$T/stub-server
if [ ! -f $S/truststore.p12 ]; then
  mkdir -p $S
  san=$(for n in $names localhost; do printf 'dns:%s,' "$n"; done)ip:127.0.0.1
  keytool -genkeypair -alias server -keyalg RSA -keysize 2048 -validity 3650 -dname CN=localhost \
    -ext "SAN=$san" -keystore $S/server.p12 -storetype PKCS12 -storepass changeit -keypass changeit >/dev/null 2>&1
  keytool -exportcert -alias server -keystore $S/server.p12 -storepass changeit -file $S/server.crt >/dev/null 2>&1
  keytool -importcert -noprompt -alias server -file $S/server.crt -keystore $S/truststore.p12 \
    -storetype PKCS12 -storepass changeit >/dev/null 2>&1
fi
