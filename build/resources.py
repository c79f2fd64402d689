#!/usr/bin/env python3
"""Build step run by Maven in generate-sources, after copy-dependencies.

Unpacks the AARs (their classes go to target/classes, test AARs' to target/test-classes), runs
Debian's aapt once over the app's and the libraries' resources, and writes the app's R, one R per
AAR package (only the symbols of that AAR's R.txt, at the final ids) and the resource apk that
Robolectric loads.
"""
import glob
import os
import re
import shutil
import subprocess
import sys
import zipfile

target = os.path.abspath(sys.argv[1])
base = os.path.dirname(target)
FRAMEWORK = "/usr/share/android-framework-res/framework-res.apk"
APP_PACKAGE = "xt.pasate.typical"


def unzip(archive, into, skip_meta=False):
    with zipfile.ZipFile(archive) as z:
        for name in z.namelist():
            if skip_meta and name.startswith("META-INF/"):
                continue
            z.extract(name, into)


def unpack(kind):
    """Extracts each AAR of target/aar/<kind>; returns their folders."""
    folders = []
    classes = os.path.join(target, "classes" if kind == "main" else "test-classes")
    main_names = {os.path.basename(p) for p in glob.glob(os.path.join(target, "aar", "main", "*.aar"))}
    for aar in sorted(glob.glob(os.path.join(target, "aar", kind, "*.aar"))):
        if kind == "test" and os.path.basename(aar) in main_names:
            continue
        folder = os.path.join(target, "aar-x", os.path.basename(aar)[:-4])
        if not os.path.isdir(folder):
            unzip(aar, folder)
        for jar in [os.path.join(folder, "classes.jar")] + glob.glob(os.path.join(folder, "libs", "*.jar")):
            if os.path.isfile(jar):
                unzip(jar, classes, skip_meta=True)
        folders.append(folder)
    return folders


def fixed_res(folder):
    """A copy of an AAR's res with the aapt2-only forms rewritten for aapt1."""
    res = os.path.join(folder, "res")
    if not os.path.isdir(res) or not os.listdir(res):
        return None
    out = os.path.join(target, "aar-res", os.path.basename(folder))
    if os.path.isdir(out):
        return out
    shutil.copytree(res, out)
    for path in glob.glob(os.path.join(out, "values*", "*.xml")):
        with open(path, encoding="utf-8") as f:
            text = f.read()
        new = re.sub(r'<id\s+name="([^"]+)"\s*/>', r'<item type="id" name="\1"/>', text)
        new = re.sub(r'(<attr\s+name="android:[^"]+")\s+format="[^"]*"', r"\1", new)
        new = re.sub(r'<attr\s+format="[^"]*"\s+(name="android:[^"]+")', r"<attr \1", new)
        if new != text:
            with open(path, "w", encoding="utf-8") as f:
                f.write(new)
    return out


def ids_res(res_dirs):
    """A values folder declaring every @+id, so that any @id/x resolves and public.xml can pin it."""
    ids = set()
    for res in res_dirs:
        for path in glob.glob(os.path.join(res, "*", "*.xml")):
            with open(path, encoding="utf-8", errors="ignore") as f:
                ids.update(re.findall(r"@\+id/([A-Za-z0-9_.]+)", f.read()))
    out = os.path.join(target, "aar-res", "_ids")
    os.makedirs(os.path.join(out, "values"), exist_ok=True)
    with open(os.path.join(out, "values", "ids.xml"), "w", encoding="utf-8") as f:
        f.write("<resources>\n")
        for name in sorted(ids):
            f.write('  <item type="id" name="%s"/>\n' % name)
        f.write("</resources>\n")
    return out


def read_symbols(path):
    symbols = {}
    with open(path, encoding="utf-8") as f:
        for line in f:
            parts = line.split(None, 3)
            if len(parts) == 4:
                symbols[(parts[1], parts[2])] = (parts[0], parts[3].strip())
    return symbols


def library_symbols(folder, final, packages):
    """Adds the symbols of an AAR's R.txt to its package's R."""
    manifest = os.path.join(folder, "AndroidManifest.xml")
    rtxt = os.path.join(folder, "R.txt")
    if not os.path.isfile(manifest) or not os.path.isfile(rtxt):
        return
    with open(manifest, encoding="utf-8") as f:
        package = re.search(r'package="([^"]+)"', f.read()).group(1)
    if package == APP_PACKAGE:
        return
    for key in read_symbols(rtxt):
        if key in final:
            packages.setdefault(package, set()).add(key)


def write_library_r(package, keys, final, gen):
    path = os.path.join(gen, *package.split("."), "R.java")
    os.makedirs(os.path.dirname(path), exist_ok=True)
    with open(path, "w", encoding="utf-8") as f:
        f.write(f"package {package};\n\npublic final class R {{\n")
        for kind in sorted({k for k, _ in keys}):
            f.write(f"  public static final class {kind} {{\n")
            for name in sorted(n for k, n in keys if k == kind):
                java_type, value = final[(kind, name)]
                if java_type == "int[]":
                    value = "new int[] " + value
                f.write(f"    public static {java_type} {name} = {value};\n")
            f.write("  }\n")
        f.write("}\n")


def main():
    main_aars = unpack("main")
    unpack("test")
    app_res = os.path.join(base, "src", "main", "res")
    lib_res = [r for r in (fixed_res(a) for a in main_aars) if r]
    assets = os.path.join(target, "assets")
    os.makedirs(assets, exist_ok=True)
    for folder in main_aars + [os.path.join(base, "src", "main")]:
        if os.path.isdir(os.path.join(folder, "assets")):
            shutil.copytree(os.path.join(folder, "assets"), assets, dirs_exist_ok=True)
    gen = os.path.join(target, "generated-sources", "r")
    shutil.rmtree(gen, ignore_errors=True)
    symbols = os.path.join(target, "aapt")
    os.makedirs(gen, exist_ok=True)
    os.makedirs(symbols, exist_ok=True)
    command = ["aapt", "package", "-f", "-m", "--auto-add-overlay", "--no-version-vectors",
               "-M", os.path.join(base, "src", "main", "AndroidManifest.xml"), "-I", FRAMEWORK,
               "-S", app_res, "-S", ids_res([app_res] + lib_res)]
    for res in lib_res:
        command += ["-S", res]
    command += ["-A", assets, "-J", gen, "--output-text-symbols", symbols,
                "-F", os.path.join(target, "resources.ap_")]
    subprocess.run(command, check=True)
    final = read_symbols(os.path.join(symbols, "R.txt"))
    packages = {}
    for folder in main_aars:
        library_symbols(folder, final, packages)
    for package, keys in packages.items():
        write_library_r(package, keys, final, gen)


main()
