#!/usr/bin/env python3
"""The Android part of the Maven build, run in generate-sources.

1. Copies src/main/java and stubs/ to target/main-src, less the files named in build/excluded.txt
   (or the list given as the second argument).
2. Unpacks the AARs that maven-dependency-plugin copied (target/aar/main, target/aar/test): their
   classes go to target/classes (test ones to target/test-classes), their res/ to target/aar-res.
3. Links src/main/res with the AARs' resources through Debian's aapt into target/resources.ap_,
   keeping every id of the committed R.java (a generated public.xml), and writes each library's
   R class, with the final ids, into target/main-src.
"""
import fnmatch, os, re, shutil, subprocess, sys, zipfile
from xml.etree import ElementTree as ET

ROOT = os.path.dirname(os.path.dirname(os.path.abspath(__file__)))
T = os.path.abspath(sys.argv[1])
SRC = os.path.join(ROOT, 'src/main/java')
OUT = os.path.join(T, 'main-src')
FRAMEWORK = '/usr/share/android-framework-res/framework-res.apk'
APP_R = os.path.join(SRC, 'com/belravex/android/R.java')


def filtered_copy(excluded):
    patterns = [l.strip() for l in open(excluded) if l.strip() and not l.startswith('#')]
    shutil.rmtree(OUT, ignore_errors=True)
    for src in (SRC, os.path.join(ROOT, 'stubs')):
        for d, _, files in os.walk(src):
            for f in files:
                rel = os.path.relpath(os.path.join(d, f), src)
                if not f.endswith(('.java', '.kt')) or any(fnmatch.fnmatch(rel, p) for p in patterns):
                    continue
                os.makedirs(os.path.join(OUT, os.path.dirname(rel)), exist_ok=True)
                shutil.copy2(os.path.join(d, f), os.path.join(OUT, rel))


def unpack_aars():
    """Returns [(package, res dir or None, R.txt or None)] of the main AARs."""
    libs = []
    for kind, classes in (('main', 'classes'), ('test', 'test-classes')):
        src = os.path.join(T, 'aar', kind)
        if not os.path.isdir(src):
            continue
        for aar in sorted(os.listdir(src)):
            dest = os.path.join(T, 'aar-x', aar[:-4])
            stamp = os.path.join(dest, '.done')
            if not os.path.exists(stamp):
                shutil.rmtree(dest, ignore_errors=True)
                with zipfile.ZipFile(os.path.join(src, aar)) as z:
                    z.extractall(dest)
                jars = [os.path.join(dest, 'classes.jar')]
                libdir = os.path.join(dest, 'libs')
                if os.path.isdir(libdir):
                    jars += [os.path.join(libdir, j) for j in os.listdir(libdir) if j.endswith('.jar')]
                for jar in filter(os.path.exists, jars):
                    with zipfile.ZipFile(jar) as z:
                        for n in z.namelist():
                            if n.endswith('/') or n.startswith('META-INF/') and not (n.startswith('META-INF/services/') or n.endswith('.kotlin_module')):
                                continue
                            z.extract(n, os.path.join(T, classes))
                if os.path.isdir(os.path.join(dest, 'res')):
                    fix_res(os.path.join(dest, 'res'))
                open(stamp, 'w').close()
            if kind != 'main':
                continue
            pkg = re.search(r'package="([^"]+)"', open(os.path.join(dest, 'AndroidManifest.xml')).read()).group(1)
            res = os.path.join(dest, 'res')
            rtxt = os.path.join(dest, 'R.txt')
            libs.append((pkg, res if os.path.isdir(res) and os.listdir(res) else None,
                         rtxt if os.path.exists(rtxt) else None))
    return libs


def fix_res(res):
    """What aapt1 (API 29) can't read in the libraries' resources, made readable."""
    for d in os.listdir(res):
        if d.endswith('-v31') or d.endswith('-v34'):
            shutil.rmtree(os.path.join(res, d))
    macros = {}
    for d in os.listdir(res):
        if not d.startswith('values'):
            continue
        for f in os.listdir(os.path.join(res, d)):
            p = os.path.join(res, d, f)
            t = open(p, encoding='utf-8').read()
            macros.update(re.findall(r'<macro name="([^"]+)">([^<]*)</macro>', t))
    for d in os.listdir(res):
        for f in os.listdir(os.path.join(res, d)):
            p = os.path.join(res, d, f)
            if not p.endswith('.xml'):
                continue
            t = o = open(p, encoding='utf-8').read()
            t = re.sub(r'\s*<macro name="[^"]+">[^<]*</macro>', '', t)
            for k, v in macros.items():
                t = t.replace('@macro/' + k, v.strip())
            t = re.sub(r'<id name="([^"]+)"\s*/>', r'<item type="id" name="\1"/>', t)
            t = t.replace('<attr name="android:lStar"/>', '<attr name="android_lStar" format="float"/>')
            t = t.replace('android:lStar=', 'android_lStar_unused=') if '<selector' in t else t
            t = re.sub(r'<attr format="[^"]+" (name="android:[^"]+")', r'<attr \1', t)
            t = re.sub(r'(<attr name="android:[^"]+") format="[^"]+"', r'\1', t)
            t = re.sub(r'<dimen name="([^"]+)">(-?[\d.]+%)</dimen>',
                       r'<item type="dimen" format="fraction" name="\1">\2</item>', t)
            if t != o:
                open(p, 'w', encoding='utf-8').write(t)


def defined(res_dirs):
    """{type: {resource name}} of everything the res dirs define."""
    found = {}
    for res in res_dirs:
        for d in os.listdir(res):
            kind = d.split('-')[0]
            for f in os.listdir(os.path.join(res, d)):
                if kind != 'values':
                    found.setdefault(kind, set()).add(f.split('.')[0])
                    continue
                try:
                    root = ET.parse(os.path.join(res, d, f)).getroot()
                except ET.ParseError:
                    continue
                for e in root.iter():
                    name = e.get('name')
                    if not name or e.tag == 'public':
                        continue
                    tag = e.tag
                    if tag == 'item':
                        tag = e.get('type')
                    elif tag in ('string-array', 'integer-array', 'array'):
                        tag = 'array'
                    elif tag == 'declare-styleable':
                        continue
                    if tag == 'attr' and name.startswith('android:'):
                        continue
                    elif tag in ('enum', 'flag'):
                        tag = 'id'  # aapt gives each enum and flag value an id
                    if tag and tag not in ('eat-comment', 'skip'):
                        found.setdefault(tag, set()).add(name)
    return found


def committed_ids():
    ids, kind = [], None
    for line in open(APP_R):
        m = re.search(r'static final class (\w+)', line)
        if m:
            kind = m.group(1)
        m = re.search(r'static final int (\w+) = (0x7f[0-9a-f]{6});', line)
        if m and kind != 'styleable':
            ids.append((kind, m.group(1), m.group(2)))
    return ids


def pins(app_res, libs):
    """A res dir with the public.xml that keeps the committed ids and a free id for each other type."""
    pin = os.path.join(T, 'res-pins')
    shutil.rmtree(pin, ignore_errors=True)
    os.makedirs(os.path.join(pin, 'values'))
    res_dirs = [app_res] + [r for _, r, _ in libs if r]
    found = defined(res_dirs)
    # The ids that layouts and menus declare with @+id, all declared up front so that forward
    # @id references resolve (aapt1 reads <public> before the layouts).
    layout_ids = set()
    for res in res_dirs:
        for d, _, files in os.walk(res):
            for f in files:
                layout_ids.update(re.findall(r'@\+id/([\w.]+)', open(os.path.join(d, f), errors='ignore').read()))
    found.setdefault('id', set()).update(layout_ids)
    names = {k: {n.replace('.', '_'): n for n in v} for k, v in found.items()}
    lines, used = [], set()
    for kind, field, value in committed_ids():
        used.add(int(value[4:6], 16))
        name = names.get(kind, {}).get(field)
        if name:
            lines.append(f'<public type="{kind}" name="{name}" id="{value}"/>')
    ids = [f'<item type="id" name="{name}"/>' for name in sorted(found['id'])]
    free = (i for i in range(2, 0x80) if i not in used)
    committed_kinds = {k for k, _, _ in committed_ids()}
    for kind in sorted(found):
        if kind not in committed_kinds and kind != 'attr' and found[kind]:
            lines.append(f'<public type="{kind}" name="{sorted(found[kind])[0]}" id="0x7f{next(free):02x}0000"/>')
    with open(os.path.join(pin, 'values/public.xml'), 'w') as f:
        f.write('<resources>\n' + '\n'.join(ids + lines) + '\n</resources>\n')
    return pin


def link(libs):
    app_res = os.path.join(ROOT, 'src/main/res')
    pin = pins(app_res, libs)
    gen = os.path.join(T, 'aapt-gen')
    os.makedirs(gen, exist_ok=True)
    cmd = ['aapt', 'package', '-f', '--auto-add-overlay', '--no-version-vectors',
           '-M', os.path.join(ROOT, 'src/main/AndroidManifest.xml'), '-I', FRAMEWORK,
           '-S', pin, '-S', app_res]
    for _, res, _ in libs:
        if res:
            cmd += ['-S', res]
    assets = os.path.join(ROOT, 'src/main/assets')
    if os.path.isdir(assets):
        cmd += ['-A', assets]
    cmd += ['-J', gen, '--output-text-symbols', gen, '-F', os.path.join(T, 'resources.ap_')]
    subprocess.run(cmd, check=True)
    final = {}
    for line in open(os.path.join(gen, 'R.txt')):
        p = line.split(' ', 3)
        final[(p[1], p[2])] = (p[0], p[3].strip())
    packages = {}
    for pkg, _, rtxt in libs:
        for line in open(rtxt) if rtxt else ():
            p = line.split(' ', 3)
            if len(p) == 4 and (p[1], p[2]) in final:
                packages.setdefault(pkg, {}).setdefault(p[1], {})[p[2]] = final[(p[1], p[2])]
    for pkg, classes in packages.items():
        write_r(pkg, classes)


def write_r(pkg, classes):
    path = os.path.join(OUT, pkg.replace('.', '/'), 'R.java')
    os.makedirs(os.path.dirname(path), exist_ok=True)
    with open(path, 'w') as f:
        f.write(f'package {pkg};\n\npublic final class R {{\n')
        for kind, fields in classes.items():
            f.write(f'    public static final class {kind} {{\n')
            for name, (jtype, value) in fields.items():
                final = 'final ' if jtype == 'int' else ''
                f.write(f'        public static {final}{jtype} {name} = {value};\n')
            f.write('    }\n')
        f.write('}\n')


if __name__ == '__main__':
    filtered_copy(sys.argv[2] if len(sys.argv) > 2 else os.path.join(ROOT, 'build/excluded.txt'))
    link(unpack_aars())
