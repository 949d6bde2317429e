#!/usr/bin/env bash
# Android resource step of the Maven build (run by exec-maven-plugin in generate-sources).
# Unzips the AARs that maven-dependency-plugin copied, puts their classes on the class path,
# rewrites their res where Debian's aapt v1 needs it, links the app's res with theirs, and writes
# R.java for the app and for every library package, plus Robolectric's test config.
# Arguments: target-dir manifest app-res framework-res.apk package
set -euo pipefail
target=$1 manifest=$2 appres=$3 framework=$4 pkg=$5
here=$(cd "$(dirname "$0")" && pwd)
unpacked=$target/aar-unpacked
gen=$target/generated-sources/aapt

unzip_to() { # zip dir
  if command -v unzip >/dev/null; then unzip -qo "$1" -d "$2"; else (cd "$2" && jar xf "$1"); fi
}

# Unzip each AAR once per AAR list; classes go to classes/ (main) or test-classes/ (test scope).
for scope in main test; do
  src=$target/aar-files/$scope
  [ -d "$src" ] || continue
  classes=$target/classes; [ $scope = test ] && classes=$target/test-classes
  stamp=$(ls "$src" | sort | md5sum | cut -d' ' -f1)
  if [ -f "$unpacked/$scope.stamp" ] && [ "$(cat "$unpacked/$scope.stamp")" = "$stamp" ] \
     && [ -f "$classes/.aar-classes" ]; then
    continue
  fi
  rm -rf "$unpacked/$scope"; mkdir -p "$unpacked/$scope" "$classes"
  for aar in "$src"/*.aar; do
    d=$unpacked/$scope/$(basename "$aar" .aar)
    mkdir -p "$d"; unzip_to "$aar" "$d"
    for jar in "$d"/classes.jar "$d"/libs/*.jar; do
      [ -f "$jar" ] && unzip_to "$jar" "$classes"
    done
    if [ -d "$d/res" ]; then
      find "$d/res" -maxdepth 1 -type d -regex '.*-v\(3[0-9]\|[4-9][0-9]\)' -exec rm -rf {} +
      find "$d/res" -path '*/values*' -name '*.xml' -exec sed -i -E \
        -e 's#<id name="([^"]*)"[[:space:]]*/>#<item type="id" name="\1"/>#g' \
        -e 's#<attr format="[^"]*" name="android:#<attr name="android:#g' \
        -e 's#<attr name="(android:[^"]*)" format="[^"]*"#<attr name="\1"#g' {} +
      find "$d/res" -path '*/layout*' -name '*.xml' -exec sed -i -E 's#"@id/#"@+id/#g' {} +
    fi
  done
  rm -rf "$classes/META-INF"
  touch "$classes/.aar-classes"
  echo "$stamp" > "$unpacked/$scope.stamp"
done

# Link: the app's res first (first wins), then each library's res.
resargs=(-S "$appres")
for d in "$unpacked"/main/*/; do
  [ -d "$d/res" ] && resargs+=(-S "$d/res")
done
assets=()
[ -d "$(dirname "$manifest")/assets" ] && assets=(-A "$(dirname "$manifest")/assets")
mkdir -p "$target/aapt-out"
aapt package -f -m --auto-add-overlay -M "$manifest" "${resargs[@]}" "${assets[@]}" \
  -I "$framework" -J "$target/aapt-out" -F "$target/resources.ap_" \
  --output-text-symbols "$target"
python3 "$here/write-r.py" "$target/R.txt" "$target/aapt-out" "$unpacked/main" "$gen" "$pkg"

mkdir -p "$target/test-classes/com/android/tools"
cat > "$target/test-classes/com/android/tools/test_config.properties" <<EOF
android_resource_apk=$target/resources.ap_
android_custom_package=$pkg
EOF
