#!/usr/bin/env bash
# bash lobby.sh test   builds the stand-in server (stubs/) and the plug-in and runs the tests; the MySQL
#                      test gets MariaDB, installed from Debian's packages when missing, with its database.
# bash lobby.sh start  builds both and starts the stand-in server with the plug-in; actions on standard input.
set -euo pipefail
cd "$(dirname "$0")"
mvn -B -q -f stubs/pom.xml install
case "${1:-}" in
test)
	if ! command -v mariadbd >/dev/null; then
		apt-get update -qq
		DEBIAN_FRONTEND=noninteractive apt-get install -y -qq mariadb-server >/dev/null
	fi
	mariadb-admin ping >/dev/null 2>&1 || service mariadb start
	mariadb -e "CREATE DATABASE IF NOT EXISTS superlobby;
		CREATE USER IF NOT EXISTS 'superlobby'@'localhost' IDENTIFIED BY 'superlobby';
		GRANT ALL ON superlobby.* TO 'superlobby'@'localhost';"
	mvn -B verify
	;;
start)
	mvn -B -q -DskipTests package exec:java
	;;
*)
	echo "usage: bash lobby.sh test|start" >&2
	exit 2
	;;
esac
