#!/usr/bin/env python3
"""Prepares the app module's sources before the compilers run.

usage: prepare.py <project root> <app target dir> <library aar dir> [<test library aar dir>]
1. The compiled view of src/main/java: a tree of links to every source file that
   build/kept-out.txt does not name (the first-commit files not built yet). Prints the counts.
2. Resources: Debian's aapt links src/main/AndroidManifest.xml and src/main/res with each
   library's res/ (rewritten where aapt v1 rejects current syntax) into target/resources.apk,
   writes the app's R, and one R per library package from that library's R.txt with the
   app's final ids.
3. Robolectric's test_config.properties, with absolute paths.
"""
import os
import re
import shutil
import subprocess
import sys

root, target, aar_dir = sys.argv[1:4]
FIRST_COMMIT = "60fecd31bb32916a2278a3126480b78218ede2b3"
FRAMEWORK = "/usr/share/android-framework-res/framework-res.apk"
APP_PACKAGE = "com.cyrolix.bikeapp"


def kept_out():
    names = {}
    with open(os.path.join(root, "build", "kept-out.txt")) as f:
        for line in f:
            line = line.split("#", 1)[0].strip()
            if line:
                names[line] = True
    return names


def link_sources():
    out = os.path.join(target, "src-main")
    skip = kept_out()
    wanted = set()
    java = os.path.join(root, "src", "main", "java")
    for d, _, files in os.walk(java):
        for f in files:
            if f.endswith((".kt", ".java")):
                rel = os.path.relpath(os.path.join(d, f), root)
                if rel not in skip:
                    wanted.add(rel)
    # links and classes are made anew each time: the list changes between builds, and classes of
    # files that left it must not stay on the class path
    shutil.rmtree(out, ignore_errors=True)
    shutil.rmtree(os.path.join(target, "classes"), ignore_errors=True)
    for rel in wanted:
        link = os.path.join(out, os.path.relpath(rel, "src/main/java"))
        os.makedirs(os.path.dirname(link), exist_ok=True)
        os.symlink(os.path.join(root, rel), link)
    try:
        first = subprocess.run(["git", "-C", root, "ls-tree", "-r", "--name-only", FIRST_COMMIT,
                                "src/main/java"], capture_output=True, text=True, check=True).stdout.split()
        built = sum(1 for p in first if p in wanted)
        print(f"[bikeapp] first-commit source files compiled: {built} of {len(first)}"
              f" ({len(first) - built} kept out or merged away)")
    except (OSError, subprocess.CalledProcessError):
        pass
    print(f"[bikeapp] src/main/java files compiled: {len(wanted)}; kept out: {len(skip)}")


def framework_names():
    """type/name of each resource that the API 29 framework holds."""
    out = subprocess.run(["aapt", "dump", "resources", FRAMEWORK], capture_output=True, text=True).stdout
    return set(re.findall(r"spec resource 0x[0-9a-f]+ android:([a-z]+/[A-Za-z0-9_.]+)", out))


FRAMEWORK_NAMES = None
DROPPED = []


def known(kind, name):
    return f"{kind}/{name}" in FRAMEWORK_NAMES


def drop_unknown_android(text, folder, where):
    """Drops android: attributes and references that API 29 does not have (logged)."""
    def log(what):
        DROPPED.append(f"{where}: {what}")
        return ""
    # inside a styleable an unknown android: attr becomes an app attr of the same field name
    # (Styleable_android_x), so that library code reading that index still finds its field
    text = re.sub(r'<attr name="android:([A-Za-z0-9_]+)"[^>]*/>',
                  lambda m: m.group(0) if known("attr", m.group(1))
                  else (log("attr android:" + m.group(1)) or f'<attr name="android_{m.group(1)}"/>'), text)
    text = re.sub(r'<item name="android:([A-Za-z0-9_]+)"[^>]*>.*?</item>',
                  lambda m: m.group(0) if known("attr", m.group(1)) else log("item android:" + m.group(1)),
                  text, flags=re.S)
    if not folder.startswith("values"):
        text = re.sub(r'\s+android:([A-Za-z0-9_]+)="[^"]*"',
                      lambda m: m.group(0) if known("attr", m.group(1)) else log("android:" + m.group(1)), text)
    text = re.sub(r'\?android:(?:attr/)?([A-Za-z0-9_]+)',
                  lambda m: m.group(0) if known("attr", m.group(1)) else (log("?android:" + m.group(1)) or "@null"),
                  text)

    def ref(m):
        if known(m.group(1), m.group(2)):
            return m.group(0)
        log(f"@android:{m.group(1)}/{m.group(2)}")
        return "#ff808080" if m.group(1) == "color" else "@null"
    return re.sub(r"@android:([a-z]+)/([A-Za-z0-9_.]+)", ref, text)


def fix_library_res(src, dst):
    """Copies a library's res/ with the rewrites that aapt v1 needs."""
    global FRAMEWORK_NAMES
    if FRAMEWORK_NAMES is None:
        FRAMEWORK_NAMES = framework_names()
    macros = {}
    for d, _, files in os.walk(src):
        for f in files:
            if f.endswith(".xml") and os.path.basename(d).startswith("values"):
                for m in re.finditer(r'<macro name="([^"]+)">([^<]*)</macro>',
                                     open(os.path.join(d, f), encoding="utf-8").read()):
                    macros[m.group(1)] = m.group(2).strip()
    for d, _, files in os.walk(src):
        out_dir = os.path.join(dst, os.path.relpath(d, src))
        folder = os.path.basename(d)
        # aapt v1 knows resource qualifiers up to API 29 only
        m = re.search(r"-v(\d+)$", folder)
        if m and int(m.group(1)) > 29:
            continue
        os.makedirs(out_dir, exist_ok=True)
        for f in files:
            path = os.path.join(d, f)
            if not f.endswith(".xml"):
                shutil.copyfile(path, os.path.join(out_dir, f))
                continue
            text = open(path, encoding="utf-8").read()
            text = re.sub(r'<macro name="[^"]+">[^<]*</macro>', "", text)
            text = re.sub(r'@macro/([A-Za-z0-9_.]+)', lambda m: macros.get(m.group(1), "@null"), text)
            text = re.sub(r'<id name="([^"]+)"\s*/>', r'<item type="id" name="\1"/>', text)
            text = text.replace('"@id/', '"@+id/')
            text = re.sub(r'<dimen name="([^"]+)">(-?[0-9.]+%)</dimen>',
                          r'<item type="dimen" format="fraction" name="\1">\2</item>', text)
            text = drop_unknown_android(text, folder, os.path.relpath(path, os.path.dirname(src)))
            if folder.startswith("values"):
                text = re.sub(r'<attr\b[^>]*name="android:[^"]+"[^>]*>',
                              lambda m: re.sub(r'\s+format="[^"]*"', "", m.group(0)), text)
                text = dedupe_styleable_attrs(text)
            open(os.path.join(out_dir, f), "w", encoding="utf-8").write(text)


def dedupe_styleable_attrs(text):
    def one(m):
        seen = set()
        lines = []
        for line in m.group(0).split("\n"):
            a = re.search(r'<attr name="([^"]+)"', line)
            if a and a.group(1) in seen and line.strip().endswith("/>"):
                continue
            if a:
                seen.add(a.group(1))
            lines.append(line)
        return "\n".join(lines)
    return re.sub(r"<declare-styleable.*?</declare-styleable>", one, text, flags=re.S)


def library_dirs():
    libs = []
    for name in sorted(os.listdir(aar_dir)):
        d = os.path.join(aar_dir, name)
        manifest = os.path.join(d, "AndroidManifest.xml")
        if not os.path.isdir(d) or not os.path.exists(manifest):
            continue
        m = re.search(r'package="([^"]+)"', open(manifest, encoding="utf-8").read())
        libs.append((name, d, m.group(1) if m else None))
    return libs


def run_aapt():
    manifest = os.path.join(root, "src", "main", "AndroidManifest.xml")
    if not os.path.exists(manifest):
        return
    gen = os.path.join(target, "generated-sources", "r")
    fixed = os.path.join(target, "aar-res")
    shutil.rmtree(gen, ignore_errors=True)
    os.makedirs(gen)
    libs = library_dirs()
    res_args = []
    app_res = os.path.join(root, "src", "main", "res")
    if os.path.isdir(app_res):
        res_args += ["-S", app_res]
    for name, d, _ in libs:
        src = os.path.join(d, "res")
        if os.path.isdir(src):
            dst = os.path.join(fixed, name)
            if not os.path.isdir(dst):
                fix_library_res(src, dst)
            res_args += ["-S", dst]
    # the app attrs that stand for unknown android: attrs in styleables, declared once
    stand_ins = set()
    for d, _, files in os.walk(fixed):
        if os.path.basename(d).startswith("values"):
            for f in files:
                stand_ins.update(re.findall(r'<attr name="android_([A-Za-z0-9_]+)"/>',
                                            open(os.path.join(d, f), encoding="utf-8").read()))
    if stand_ins:
        extra = os.path.join(target, "extra-res", "values")
        os.makedirs(extra, exist_ok=True)
        with open(os.path.join(extra, "attrs.xml"), "w", encoding="utf-8") as f:
            f.write("<resources>\n")
            for name in sorted(stand_ins):
                f.write(f'  <attr name="android_{name}" format="float|reference|dimension|color|integer|boolean|string"/>\n')
            f.write("</resources>\n")
        res_args += ["-S", os.path.dirname(extra)]
    symbols = os.path.join(target, "r-symbols")
    os.makedirs(symbols, exist_ok=True)
    apk = os.path.join(target, "resources.apk")
    cmd = ["aapt", "package", "-f", "-m", "--auto-add-overlay", "--no-version-vectors",
           "-M", manifest, "-I", FRAMEWORK, *res_args, "-J", gen, "--output-text-symbols", symbols,
           "-F", apk, "--min-sdk-version", "21", "--target-sdk-version", "34"]
    assets = os.path.join(root, "src", "main", "assets")
    if os.path.isdir(assets):
        cmd += ["-A", assets]
    r = subprocess.run(cmd, capture_output=True, text=True)
    if r.returncode != 0:
        sys.stderr.write(r.stdout + r.stderr)
        sys.exit("[bikeapp] aapt failed")
    if DROPPED:
        with open(os.path.join(target, "aar-res-dropped.txt"), "w") as f:
            f.write("\n".join(DROPPED) + "\n")
    write_library_r(libs, os.path.join(symbols, "R.txt"), gen)


def write_library_r(libs, app_symbols, gen):
    ids = {}
    for line in open(app_symbols, encoding="utf-8"):
        kind, cls, name, value = line.rstrip("\n").split(" ", 3)
        ids[(cls, name)] = (kind, value)
    packages = {}
    for _, d, package in libs:
        r_txt = os.path.join(d, "R.txt")
        if package and package != APP_PACKAGE and os.path.exists(r_txt):
            fields = packages.setdefault(package, {})
            for line in open(r_txt, encoding="utf-8"):
                parts = line.rstrip("\n").split(" ", 3)
                if len(parts) == 4 and (parts[1], parts[2]) in ids:
                    fields.setdefault(parts[1], {})[parts[2]] = ids[(parts[1], parts[2])]
    for package, classes in packages.items():
        out = os.path.join(gen, *package.split("."), "R.java")
        os.makedirs(os.path.dirname(out), exist_ok=True)
        with open(out, "w", encoding="utf-8") as f:
            f.write(f"package {package};\n\npublic final class R {{\n")
            for cls in sorted(classes):
                f.write(f"  public static final class {cls} {{\n")
                for name, (kind, value) in sorted(classes[cls].items()):
                    f.write(f"    public static final {kind} {name} = {value};\n")
                f.write("  }\n")
            f.write("}\n")


def test_config():
    out = os.path.join(target, "test-classes", "com", "android", "tools")
    os.makedirs(out, exist_ok=True)
    with open(os.path.join(out, "test_config.properties"), "w") as f:
        f.write(f"android_merged_manifest={os.path.join(root, 'src', 'main', 'AndroidManifest.xml')}\n")
        f.write(f"android_resource_apk={os.path.join(target, 'resources.apk')}\n")
        f.write(f"android_custom_package={APP_PACKAGE}\n")


link_sources()
run_aapt()
test_config()
