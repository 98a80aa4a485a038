npm ci
mvn -q dependency:copy-dependencies -DoutputDirectory=target/lib
cd target
C=../node_modules/@capacitor/android/capacitor/src/main
for a in lib/*.aar; do
  n=${a%.aar}
  unzip -qo $a -d $n
  cp $n/classes.jar $n.jar
  [ -d $n/res ] && aapt2 compile --dir $n/res -o $n.zip
  P=$P:$(grep -Po 'package="\K[^"]*' $n/AndroidManifest.xml)
done
aapt2 compile --dir $C/res -o cap.zip
aapt2 compile --dir ../src/main/res -o app.zip
aapt2 link -I lib/android-all-* --manifest ../src/main/AndroidManifest.xml -A $C/assets -A ../src/main/assets \
  --java gen --custom-package com.getcapacitor.android --extra-packages ${P#:} -o app.apk lib/*.zip *.zip
javac -d classes -cp "lib/*" $(find ../src/*/java $C/java gen -name '*.java')
java -cp "classes:../src/test/resources:lib/*" org.junit.runner.JUnitCore com.lorvilor.plasmatvrepair.MainActivityTest
