#!/bin/sh
# Remakes the sample question bank src/main/res/raw/question.db from tools/bank/MakeBank.java.
set -e
cd "$(dirname "$0")/../.."
db=src/main/res/raw/question.db
mkdir -p src/main/res/raw
rm -f "$db"
java -Dfile.encoding=UTF-8 tools/bank/MakeBank.java | sqlite3 "$db"
echo "wrote $db"
