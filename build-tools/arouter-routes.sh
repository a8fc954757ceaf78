#!/usr/bin/env bash
# ARouter's route tables (run by antrun after javac): the served arouter-compiler processes the
# compiled classes that carry @Route (Kotlin ones included, which javac reads as class files) and
# its generated com.alibaba.android.arouter.routes.* sources are compiled into $OUT/classes.
set -euo pipefail
OUT=$1 CP=$2
classes=$(cd "$OUT/classes" && grep -rl --include='*.class' 'com/alibaba/android/arouter/facade/annotation/Route;' com/sylevan \
  | sed 's/\.class$//; s|/|.|g' | grep -v '\$' || true)
[ -n "$classes" ] || exit 0
rm -rf "$OUT/arouter-gen" && mkdir -p "$OUT/arouter-gen"
javac -proc:only -implicit:none -processorpath "$(echo "$OUT"/arouter-compiler/*.jar | tr ' ' :)" \
  -processor com.alibaba.android.arouter.compiler.processor.RouteProcessor -AAROUTER_MODULE_NAME=app \
  -cp "$OUT/classes:$CP" -s "$OUT/arouter-gen" -d "$OUT/arouter-gen" $classes
javac -nowarn -source 8 -target 8 -Xlint:-options -cp "$OUT/classes:$CP" -d "$OUT/classes" $(find "$OUT/arouter-gen" -name '*.java')
