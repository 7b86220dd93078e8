#!/usr/bin/env python3
"""Unpacks the Android libraries that Maven copied for the build.

usage: unpack_libs.py <repo dir> <classes dir> <aar dir>
- each .jar, and each .aar's classes.jar and libs/*.jar, is extracted into <classes dir>
  (a later library's class overwrites an earlier one's);
- each .aar's res/, R.txt and AndroidManifest.xml go to <aar dir>/<artifactId>/ for aapt.
Skipped when the set of libraries is the one unpacked last time.
"""
import io
import os
import shutil
import sys
import zipfile

repo, classes, aars = sys.argv[1:4]
# The old monolith com.google.android.play:core (manifest package com.google.android.play.core.client)
# repeats classes (appupdate, install, common, review) that its split successors (app-update 2.x,
# core-common, review) hold in newer forms: unpack it first, so that theirs are the ones kept.
MONOLITH = b'package="com.google.android.play.core.client"'


def monolith(path):
    if not path.endswith(".aar"):
        return False
    with zipfile.ZipFile(path) as z:
        return MONOLITH in z.read("AndroidManifest.xml")


files = sorted((os.path.join(d, f) for d, _, fs in os.walk(repo) for f in fs
                if f.endswith((".aar", ".jar"))),
               key=lambda f: (not monolith(f), f))
stamp = os.path.join(aars, ".stamp")
listing = "\n".join(os.path.relpath(f, repo) for f in files)
if os.path.exists(stamp) and open(stamp).read() == listing:
    sys.exit(0)
shutil.rmtree(aars, ignore_errors=True)
os.makedirs(aars)
os.makedirs(classes, exist_ok=True)


def skip(name):
    return (name.endswith("/") or name == "module-info.class" or name.endswith("/module-info.class")
            or (name.startswith("META-INF/") and name.endswith((".SF", ".RSA", ".DSA", "MANIFEST.MF"))))


def extract_jar(data):
    with zipfile.ZipFile(io.BytesIO(data)) as z:
        for n in z.namelist():
            if not skip(n):
                out = os.path.join(classes, n)
                os.makedirs(os.path.dirname(out), exist_ok=True)
                with open(out, "wb") as f:
                    f.write(z.read(n))


for path in files:
    if path.endswith(".jar"):
        extract_jar(open(path, "rb").read())
        continue
    target = os.path.join(aars, os.path.basename(path)[:-4])
    with zipfile.ZipFile(path) as z:
        for n in z.namelist():
            if n == "classes.jar" or (n.startswith("libs/") and n.endswith(".jar")):
                extract_jar(z.read(n))
            elif n.startswith("res/") or n in ("R.txt", "AndroidManifest.xml"):
                if not n.endswith("/"):
                    out = os.path.join(target, n)
                    os.makedirs(os.path.dirname(out), exist_ok=True)
                    with open(out, "wb") as f:
                        f.write(z.read(n))
open(stamp, "w").write(listing)
