#!/usr/bin/env bash
# One aapt v1 run over the app's res and the AARs' res: R.java for the app, for every AAR package with res and
# for the extra app packages; R2.java for the ButterKnife packages; the resource apk Robolectric reads.
# Args: manifest app-res aars.txt gen-dir apk extra-packages(:) r2-packages(:) winner-prefix
set -euo pipefail
manifest=$1 appres=$2 aars=$3 gen=$4 apk=$5 extra=$6 r2=$7 winner=$8
here=$(cd "$(dirname "$0")" && pwd)
framework=/usr/share/android-framework-res/framework-res.apk
command -v aapt >/dev/null && [ -f $framework ] || {
  echo "aapt.sh: needs Debian's aapt and android-framework-res: apt-get install -y aapt android-framework-res" >&2; exit 1; }
work=$(dirname "$apk"); rm -rf "$work/aar-res" "$gen"; mkdir -p "$work/aar-res" "$gen"
args=() pkgs=()
# winners first, then the list's order; the first -S wins a clash, --auto-add-overlay adds the rest
for pass in win lose; do
  while read -r name pkg res; do
    [ "$res" != - ] || continue
    case $pkg in $winner*) [ $pass = win ] || continue;; *) [ $pass = lose ] || continue;; esac
    cp -r "$res" "$work/aar-res/$name"
    args+=("$pkg=$work/aar-res/$name")
    [[ " ${pkgs[*]} " == *" $pkg "* ]] || pkgs+=("$pkg")
  done < "$aars"
done
java "$here/AarRes.java" prepare "$work/redirects.txt" "$winner" "$appres" "${args[@]}"
sargs=(-S "$appres"); for a in "${args[@]}"; do sargs+=(-S "${a#*=}"); done
extras=$(IFS=:; echo "${pkgs[*]}"):$extra
aapt package -f -m --auto-add-overlay --no-version-vectors -M "$manifest" -A "$(dirname "$manifest")/assets" -I $framework "${sargs[@]}" \
  -J "$gen" --extra-packages "$extras" -F "$apk" --output-text-symbols "$work"
java "$here/AarRes.java" r "$gen" "$work/redirects.txt" "$r2"
