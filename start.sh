#!/usr/bin/env bash
# Starts the app: Robolectric hosts MainActivity against the server stand-in (stubs/server) on 127.0.0.1.
# Each argument is one step: tap:NAME (id name or visible text), type:ID=TEXT, pick:ID=VALUE, allow, deny, back.
# Writes target/screens/NN.png after the start and after each step, and prints the texts on screen.
set -euo pipefail
cd "$(dirname "$0")"
steps=$(printf '%s;;' "$@")
mvn -q test -Dtest=Start -Dsurefire.failIfNoSpecifiedTests=false "-Dsteps=$steps"
