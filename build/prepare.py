#!/usr/bin/env python3
"""Android steps that Maven has no plugin for here (run in generate-sources by pom.xml).

1. target/src-main: the sources of src/main/java that the build compiles (all but those in
   build/excluded-sources.txt), as links.
2. Each AAR that Maven copied to target/aar: classes.jar and libs/*.jar unpacked into target/classes;
   res/ copied to target/aar-res with the rewrites Debian's aapt (v1) needs.
3. Debian's aapt makes R.java for the app and each library package, and target/resources.ap_.
4. com/android/tools/test_config.properties tells Robolectric where the manifest, resources and assets are.
"""
import os, re, shutil, subprocess, sys, zipfile

BASE = os.path.dirname(os.path.dirname(os.path.abspath(__file__)))
TARGET = os.path.join(BASE, 'target')
SRC = os.path.join(BASE, 'src', 'main', 'java')
FARM = os.path.join(TARGET, 'src-main')
CLASSES = os.path.join(TARGET, 'classes')
AAR_DIR = os.path.join(TARGET, 'aar')
AAR_RES = os.path.join(TARGET, 'aar-res')
GEN = os.path.join(TARGET, 'generated-sources', 'r')
MANIFEST = os.path.join(BASE, 'src', 'main', 'AndroidManifest.xml')
RES = os.path.join(BASE, 'src', 'main', 'res')
ASSETS = os.path.join(BASE, 'src', 'main', 'assets')
FRAMEWORK = '/usr/share/android-framework-res/framework-res.apk'
APP_PACKAGE = 'com.example.photorecovery'


def source_farm():
    listed = os.path.join(BASE, 'build', 'excluded-sources.txt')
    excluded = set()
    if os.path.exists(listed):
        for line in open(listed, encoding='utf-8'):
            line = line.split('#', 1)[0].strip()
            if line:
                excluded.add(line)
    shutil.rmtree(FARM, ignore_errors=True)
    for root, _, names in os.walk(SRC):
        for name in names:
            path = os.path.join(root, name)
            rel = os.path.relpath(path, SRC)
            if rel in excluded:
                continue
            link = os.path.join(FARM, rel)
            os.makedirs(os.path.dirname(link), exist_ok=True)
            os.symlink(path, link)


MACRO = re.compile(r'<macro name="([^"]+)">([^<]*)</macro>')


def fix_xml(text, macros, values):
    """aapt v1 knows no <macro> (inlined here), no forward @id references and no redefined android attrs."""
    text = re.sub(r'@macro/([A-Za-z0-9_.]+)', lambda m: macros.get(m.group(1), m.group(0)), text)
    if not values:
        return text.replace('"@id/', '"@+id/')
    text = MACRO.sub('', text)
    text = re.sub(r'<id name="([^"]+)"\s*/>', r'<item type="id" name="\1"/>', text)
    text = re.sub(r'<attr name="android:lStar"\s*/>', '<!--android:lStar-->', text)
    text = re.sub(r'<dimen name="([^"]+)">([0-9.]+%)</dimen>', r'<item name="\1" type="dimen" format="fraction">\2</item>', text)
    text = re.sub(r'<attr format="[^"]*" name="(android:[^"]+)"\s*/>', r'<attr name="\1"/>', text)

    def dedupe(match):
        seen, out = set(), []
        for line in match.group(0).split('\n'):
            attr = re.search(r'<attr name="([^"]+)"', line)
            if attr and attr.group(1) in seen:
                continue
            if attr:
                seen.add(attr.group(1))
            out.append(line)
        return '\n'.join(out)
    return re.sub(r'<declare-styleable[^>]*>.*?</declare-styleable>', dedupe, text, flags=re.S)


def unpack_aars():
    packages = []
    os.makedirs(CLASSES, exist_ok=True)
    for aar in sorted(os.listdir(AAR_DIR)) if os.path.isdir(AAR_DIR) else []:
        if not aar.endswith('.aar'):
            continue
        name = aar[:-4]
        with zipfile.ZipFile(os.path.join(AAR_DIR, aar)) as z:
            manifest = z.read('AndroidManifest.xml').decode('utf-8', 'replace')
            package = re.search(r'package="([^"]+)"', manifest).group(1)
            stamp = os.path.join(CLASSES, 'META-INF', 'aar', name)
            if not os.path.exists(stamp):
                for entry in z.namelist():
                    if entry == 'classes.jar' or (entry.startswith('libs/') and entry.endswith('.jar')):
                        jar_path = os.path.join(TARGET, 'aar-jars', name, entry)
                        os.makedirs(os.path.dirname(jar_path), exist_ok=True)
                        with open(jar_path, 'wb') as f:
                            f.write(z.read(entry))
                        with zipfile.ZipFile(jar_path) as jar:
                            for member in jar.namelist():
                                if not member.endswith('/') and not member.startswith('META-INF/MANIFEST'):
                                    jar.extract(member, CLASSES)
                os.makedirs(os.path.dirname(stamp), exist_ok=True)
                open(stamp, 'w').close()
            # aapt's framework is API 29: folders for later versions (-v30 ...) can't link and are left out.
            res_names = [e for e in z.namelist() if e.startswith('res/') and not e.endswith('/')
                         and not any(int(v) >= 30 for v in re.findall(r'-v(\d+)', e.split('/')[1]))]
            if res_names:
                out = os.path.join(AAR_RES, name)
                if not os.path.exists(out):
                    macros = {}
                    for entry in res_names:
                        if '/values' in entry and entry.endswith('.xml'):
                            macros.update(MACRO.findall(z.read(entry).decode('utf-8')))
                    for entry in res_names:
                        dest = os.path.join(out, entry)
                        os.makedirs(os.path.dirname(dest), exist_ok=True)
                        data = z.read(entry)
                        if entry.endswith('.xml'):
                            data = fix_xml(data.decode('utf-8'), macros, '/values' in entry).encode('utf-8')
                        with open(dest, 'wb') as f:
                            f.write(data)
                packages.append((package, os.path.join(out, 'res')))
            elif package not in (p for p, _ in packages):
                packages.append((package, None))
    return packages


def unpack_test_aars():
    """AARs that only the tests use (androidx.test, brought by Robolectric): classes into target/test-classes."""
    folder = os.path.join(TARGET, 'aar-test')
    runtime = set(os.listdir(AAR_DIR)) if os.path.isdir(AAR_DIR) else set()
    out = os.path.join(TARGET, 'test-classes')
    for aar in sorted(os.listdir(folder)) if os.path.isdir(folder) else []:
        stamp = os.path.join(out, 'META-INF', 'aar', aar)
        if aar in runtime or not aar.endswith('.aar') or os.path.exists(stamp):
            continue
        with zipfile.ZipFile(os.path.join(folder, aar)) as z:
            if 'classes.jar' in z.namelist():
                jar_path = os.path.join(TARGET, 'aar-jars', aar, 'classes.jar')
                os.makedirs(os.path.dirname(jar_path), exist_ok=True)
                with open(jar_path, 'wb') as f:
                    f.write(z.read('classes.jar'))
                with zipfile.ZipFile(jar_path) as jar:
                    for member in jar.namelist():
                        if not member.endswith('/') and not member.startswith('META-INF/MANIFEST'):
                            jar.extract(member, out)
        os.makedirs(os.path.dirname(stamp), exist_ok=True)
        open(stamp, 'w').close()


def aapt(packages):
    shutil.rmtree(GEN, ignore_errors=True)
    os.makedirs(GEN, exist_ok=True)
    extra = sorted({p for p, _ in packages if p != APP_PACKAGE})
    cmd = ['aapt', 'package', '-f', '-m', '--auto-add-overlay', '--no-version-vectors',
           '-J', GEN, '-M', MANIFEST, '-S', RES]
    for _, res in packages:
        if res:
            cmd += ['-S', res]
    cmd += ['-I', FRAMEWORK, '--extra-packages', ':'.join(extra), '-F', os.path.join(TARGET, 'resources.ap_')]
    if os.path.isdir(ASSETS):
        cmd += ['-A', ASSETS]
    result = subprocess.run(cmd, capture_output=True, text=True)
    if result.returncode != 0:
        sys.stderr.write(result.stderr)
        sys.exit('aapt failed')


def add_lstar():
    """Put back android:lStar (API 31, unknown to aapt's framework) in the styleables that name it, as the
    libraries' classes read R.styleable.X_android_lStar."""
    lstar = 0x01010647
    names = set()
    for root, _, files in os.walk(AAR_RES):
        for name in files:
            if name.endswith('.xml') and '/values' in root:
                text = open(os.path.join(root, name), encoding='utf-8').read()
                for m in re.finditer(r'<declare-styleable name="([^"]+)">(.*?)</declare-styleable>', text, re.S):
                    if '<!--android:lStar-->' in m.group(2):
                        names.add(m.group(1))
    for root, _, files in os.walk(GEN):
        if 'R.java' not in files:
            continue
        path = os.path.join(root, 'R.java')
        src = open(path, encoding='utf-8').read()
        for styleable in names:
            m = re.search(r'(public static final int\[\] %s = \{)([^}]*)(\};)' % styleable, src)
            if not m or '%s_android_lStar' % styleable in src:
                continue
            ids = [int(v, 16) for v in re.findall(r'0x[0-9a-fA-F]+', m.group(2))]
            at = sum(1 for v in ids if v < lstar)
            ids.insert(at, lstar)
            array = m.group(1) + '\n            ' + ', '.join('0x%08x' % v for v in ids) + '\n        ' + m.group(3)
            src = src[:m.start()] + array + src[m.end():]
            src = re.sub(r'(public static final int %s_\w+ = )(\d+);' % styleable,
                         lambda f: f.group(1) + str(int(f.group(2)) + (1 if int(f.group(2)) >= at else 0)) + ';', src)
            src = src.replace(m.group(1)[:0] + 'public static final int[] %s = {' % styleable,
                              'public static final int %s_android_lStar = %d;\n        public static final int[] %s = {'
                              % (styleable, at, styleable), 1)
        open(path, 'w', encoding='utf-8').write(src)


def test_config():
    conf = os.path.join(CLASSES, 'com', 'android', 'tools', 'test_config.properties')
    os.makedirs(os.path.dirname(conf), exist_ok=True)
    with open(conf, 'w') as f:
        f.write(f'android_merged_manifest={MANIFEST}\n')
        f.write(f'android_merged_resources={RES}\n')
        f.write(f'android_merged_assets={ASSETS}\n')
        f.write(f'android_resource_apk={os.path.join(TARGET, "resources.ap_")}\n')
        f.write(f'android_custom_package={APP_PACKAGE}\n')


if __name__ == '__main__':
    source_farm()
    aapt(unpack_aars())
    add_lstar()
    unpack_test_aars()
    test_config()
