#!/usr/bin/env bash
# Starts the app under Robolectric and prints its screen (see README):
#   tools/start.sh [activity class] [--extra key=value|key=int:N]... [--account provider=email,first,last]...
#                  [--type viewId=text | --click viewId | --swipe viewId | --code viewId | --next]... (in order)
# --next starts the activity the app started, with its intent, and goes on with the later steps there.
# --account puts a provider's account on the device for the social sign-in (stubs/signin).
set -uo pipefail
cd "$(dirname "$0")/.."
activity= extras= input= accounts=
while [ $# -gt 0 ]; do
  case $1 in
    --extra) extras=${extras:+$extras,}$2; shift ;;
    --type|--click) input=${input:+$input$'\x1f'}$2; shift ;;
    --swipe|--code) input=${input:+$input$'\x1f'}"$1 $2"; shift ;;
    --account) accounts=${accounts:+$accounts$'\x1f'}$2; shift ;;
    --next) input=${input:+$input$'\x1f'}--next ;;
    *) activity=$1 ;;
  esac
  shift
done
mvn -B -q test -Dtest=AppLauncher -Dsurefire.failIfNoSpecifiedTests=false \
  -Dlaunch.activity="$activity" -Dlaunch.extras="$extras" -Dlaunch.input="$input" -Dsignin.accounts="$accounts" \
  -DtrimStackTrace=false 2>&1 | grep -v '^\[Robolectric\] WARN: Android SDK 3[67]'
status=${PIPESTATUS[0]}
[ "$status" -eq 0 ] || echo "start failed (exit $status): see the error above and target/surefire-reports/"
exit "$status"
