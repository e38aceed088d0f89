#!/usr/bin/env bash
# Copies the web libraries that the app's WebView pages load (see DashboardCommon.getCommonScripts)
# from their npm packages (package.json) into the merged assets folder given as $1.
set -euo pipefail
root=$(cd "$(dirname "$0")/.." && pwd)
out=$1
n=$root/node_modules
[ -d "$n" ] || (cd "$root" && npm install --no-audit --no-fund --no-package-lock)
mkdir -p "$out/js" "$out/css"
cp "$n/jquery/dist/jquery.min.js" "$n/jquery-ui-dist/jquery-ui.min.js" \
  "$n/highcharts/highcharts.js" "$n/highcharts/highcharts-more.js" "$n/highcharts/themes/dark-unica.js" \
  "$n/tag-it/js/tag-it.js" "$out/js/"
for m in heatmap sankey variwide variable-pie xrange solid-gauge; do
  cp "$n/highcharts/modules/$m.js" "$out/js/"
done
cp "$n/tag-it/css/jquery.tagit.css" "$n/tag-it/css/tagit.ui-zendesk.css" "$out/css/"
