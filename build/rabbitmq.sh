#!/bin/bash
# The chat broker that the tests and the start command need: Debian's rabbitmq-server on localhost:5672
# (the address the API replacement hands the app: stubs/server/java/stub/api/ChatApi.java). Installs it
# when it is missing, starts it when it is not running, and returns once it answers.
set -e
export DEBIAN_FRONTEND=noninteractive
if ! command -v rabbitmqctl >/dev/null; then
  apt-get install -y -qq rabbitmq-server >/dev/null || { apt-get update -qq && apt-get install -y -qq rabbitmq-server >/dev/null; }
fi
if rabbitmqctl -q status >/dev/null 2>&1; then
  exit 0
fi
rabbitmq-server -detached
for i in $(seq 1 60); do
  if rabbitmqctl -q status >/dev/null 2>&1; then
    exit 0
  fi
  sleep 1
done
echo "rabbitmq-server did not start (see /var/log/rabbitmq)" >&2
exit 1
