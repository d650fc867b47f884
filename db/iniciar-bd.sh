#!/usr/bin/env bash
# Arranca MariaDB en esta máquina (solo 127.0.0.1:3306) con lower_case_table_names=1,
# carga el esquema db/amicyf.sql y crea la cuenta amicyf/amicyf que usa el programa.
# Los datos quedan en $AMICYF_BD_DATOS (por defecto /var/tmp/amicyf-bd).
set -e
cd "$(dirname "$0")"
DATOS=${AMICYF_BD_DATOS:-/var/tmp/amicyf-bd}
SOCK="$DATOS/mysqld.sock"
if ! mariadb-admin --socket="$SOCK" -uroot ping >/dev/null 2>&1; then
  if [ ! -d "$DATOS/mysql" ]; then
    mkdir -p "$DATOS"
    mariadb-install-db --user=root --datadir="$DATOS" --auth-root-authentication-method=socket >/dev/null
  fi
  mariadbd --user=root --datadir="$DATOS" --socket="$SOCK" --pid-file="$DATOS/mysqld.pid" \
    --bind-address=127.0.0.1 --port=3306 --lower-case-table-names=1 --max-connections=2000 \
    >"$DATOS/error.log" 2>&1 &
  for i in $(seq 1 60); do
    mariadb-admin --socket="$SOCK" -uroot ping >/dev/null 2>&1 && break
    sleep 1
  done
fi
mariadb --socket="$SOCK" -uroot < amicyf.sql
mariadb --socket="$SOCK" -uroot -e "CREATE USER IF NOT EXISTS 'amicyf'@'localhost' IDENTIFIED BY 'amicyf';
CREATE USER IF NOT EXISTS 'amicyf'@'127.0.0.1' IDENTIFIED BY 'amicyf';
GRANT ALL ON amicyf.* TO 'amicyf'@'localhost'; GRANT ALL ON amicyf.* TO 'amicyf'@'127.0.0.1';"
echo "MariaDB en 127.0.0.1:3306, base de datos amicyf lista"
