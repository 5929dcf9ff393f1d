#!/usr/bin/env bash
# generate-sources step of the Maven build (pom.xml): puts the unpacked AARs' classes on the class path,
# runs protoc over src/main/proto and aapt over src/main/res plus every AAR's res/.
set -euo pipefail
target="$1"
base="$(cd "$(dirname "$0")/.." && pwd)"
classes="$target/classes"
mkdir -p "$classes" "$target/generated-sources/r" "$target/generated-sources/proto"

for f in "$target"/aar-files/*.aar; do
    dir="$target/aars/$(basename "$f" .aar)"
    [ -d "$dir" ] || { mkdir -p "$dir" && unzip -qo "$f" -d "$dir"; }
done

packages=()
res_dirs=()
for aar in "$target"/aars/*/; do
    if [ -f "$aar/classes.jar" ] && [ ! -f "$aar/.unzipped" ]; then
        unzip -qo "$aar/classes.jar" -d "$classes" && touch "$aar/.unzipped"
        # zxing-lite 2.x's CaptureActivity gives way to the 1.x stand-in in stubs/.
        case "$aar" in *zxing-lite*) rm -f "$classes"/com/king/zxing/CaptureActivity*.class ;; esac
    fi
    # The old support library is only on the class path (Glide 3 looks for it); its resources stay out.
    if [ -d "$aar/res" ] && [ -f "$aar/AndroidManifest.xml" ] && [[ "$aar" != */support-* ]]; then
        res_dirs+=(-S "$aar/res")
        packages+=("$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$aar/AndroidManifest.xml" | head -1)")
    fi
done

# A module-info here would make the output a named module.
rm -rf "$classes/META-INF" "$classes/module-info.class"

protoc="$target/protoc/protoc"
chmod +x "$protoc"
"$protoc" --proto_path="$base/src/main/proto" --java_out="$target/generated-sources/proto" "$base"/src/main/proto/*.proto

extra=$(IFS=:; echo "${packages[*]}")
assets=()
[ -d "$base/src/main/assets" ] && assets=(-A "$base/src/main/assets")
aapt package -f -m --auto-add-overlay -M "$base/src/main/AndroidManifest.xml" -S "$base/src/main/res" "${res_dirs[@]}" \
    "${assets[@]}" --extra-packages "$extra" -I /usr/share/android-framework-res/framework-res.apk \
    -J "$target/generated-sources/r" -F "$target/app.ap_"
