#!/bin/bash
# Installs MariaDB (standing in for MySQL) when missing, starts it, and creates the database,
# its user for localhost and the schema. Safe to run twice.
set -e
cd "$(dirname "$0")"
if [ ! -x /usr/sbin/mariadbd ]; then
	apt-get update
	DEBIAN_FRONTEND=noninteractive apt-get install -y mariadb-server
fi
service mariadb start
mariadb -e "CREATE DATABASE IF NOT EXISTS backend DEFAULT CHARACTER SET utf8mb4;
	CREATE USER IF NOT EXISTS 'backend'@'localhost' IDENTIFIED BY 'backend';
	GRANT ALL ON backend.* TO 'backend'@'localhost';"
mariadb backend < schema.sql
