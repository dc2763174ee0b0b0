#!/usr/bin/env python3
"""Prepares the Android parts of the Maven build; run it before mvn (the README and .ci/run do).

Maven knows no AAR and no Android resources, so this script:
  1. relaxes the POMs of Android libraries in the local repository (Gradle's strict pins `[1.2.3]`
     and `<type>aar</type>` dependencies) until Maven can collect the dependency tree;
  2. puts each AAR's classes.jar (with its libs/*.jar) beside it as the artifact's jar;
  3. links src/main/res and every AAR's res/ with Debian's aapt against framework-res.apk, writes
     the app's R and one R per library package with the merged ids, and writes the
     test_config.properties by which Robolectric loads the linked resources;
  4. lays target/src: links to every file of src/main/java that is not named in not-yet-built.txt.
"""
import os, re, shutil, subprocess, sys, zipfile
from pathlib import Path

ROOT = Path(__file__).resolve().parent.parent
M2 = Path(os.environ.get('M2_REPO', Path.home() / '.m2' / 'repository'))
TARGET = ROOT / 'target'
WORK = TARGET / 'android'
FRAMEWORK = Path('/usr/share/android-framework-res/framework-res.apk')


def mvn(*args, pom=ROOT / 'pom.xml'):
    return subprocess.run(['mvn', '-B', '-f', str(pom), *args], capture_output=True, text=True)


def relax_poms():
    changed = 0
    for pom in M2.rglob('*.pom'):
        text = pom.read_text(errors='replace')
        new = re.sub(r'<version>\[([^,\]\[]+)\]</version>', r'<version>\1</version>', text)
        new = re.sub(r'\s*<type>aar</type>', '', new)
        if new != text:
            pom.write_text(new)
            changed += 1
    return changed


def dependency_tree():
    out = TARGET / 'dependency-tree.txt'
    for _ in range(30):
        run = mvn('org.apache.maven.plugins:maven-dependency-plugin:3.8.1:tree', f'-DoutputFile={out}')
        if run.returncode == 0:
            break
        if not relax_poms():
            sys.exit(run.stdout[-6000:])
    else:
        sys.exit('dependency tree: too many rounds')
    deps = set()
    for line in out.read_text().splitlines()[1:]:
        parts = re.sub(r'^[\s|+\\-]*', '', line).split(' ')[0].split(':')
        if len(parts) == 5:
            g, a, _, v, _ = parts
        elif len(parts) == 6:
            g, a, _, _, v, _ = parts
        else:
            continue
        deps.add((g, a, v))
    return sorted(deps)


def artifact(g, a, v, ext):
    return M2 / g.replace('.', '/') / a / v / f'{a}-{v}.{ext}'


def is_aar(g, a, v):
    pom = artifact(g, a, v, 'pom')
    return pom.exists() and '<packaging>aar</packaging>' in pom.read_text(errors='replace')


def fetch_aars(aars):
    missing = [d for d in aars if not artifact(*d, 'aar').exists()]
    if missing:
        pom = TARGET / 'aars' / 'pom.xml'
        pom.parent.mkdir(parents=True, exist_ok=True)
        deps = ''.join(f'<dependency><groupId>{g}</groupId><artifactId>{a}</artifactId><version>{v}</version>'
                       '<type>aar</type><exclusions><exclusion><groupId>*</groupId><artifactId>*</artifactId>'
                       '</exclusion></exclusions></dependency>' for g, a, v in missing)
        pom.write_text('<project><modelVersion>4.0.0</modelVersion><groupId>local</groupId><artifactId>aars</artifactId>'
                       f'<version>1</version><packaging>pom</packaging><dependencies>{deps}</dependencies></project>')
        run = mvn('org.apache.maven.plugins:maven-dependency-plugin:3.8.1:resolve', pom=pom)
        if run.returncode:
            sys.exit(run.stdout[-6000:])
    for d in aars:
        jar = artifact(*d, 'jar')
        if jar.exists():
            continue
        with zipfile.ZipFile(artifact(*d, 'aar')) as aar, zipfile.ZipFile(jar, 'w') as out:
            seen = set()
            inner = [n for n in aar.namelist() if n == 'classes.jar' or (n.startswith('libs/') and n.endswith('.jar'))]
            for name in inner:
                with zipfile.ZipFile(aar.open(name)) as part:
                    for entry in part.infolist():
                        if entry.filename not in seen and not entry.filename.endswith(('.SF', '.RSA', '.DSA')):
                            seen.add(entry.filename)
                            out.writestr(entry, part.read(entry))


def sanitize(text):
    text = re.sub(r'\s*<item name="android:lStar"[^>]*>[^<]*</item>', '', text)
    text = re.sub(r'\s*<item name="lStar"[^>]*>[^<]*</item>', '', text)
    text = re.sub(r'\s+android:lStar="[^"]*"', '', text)
    text = re.sub(r'\s*<attr name="android:lStar"/>', '', text)
    text = re.sub(r'<id name="([^"]+)"\s*/>', r'<item name="\1" type="id"/>', text)
    text = re.sub(r'<dimen name="([^"]+)">(-?[0-9.]+)</dimen>', r'<item name="\1" type="dimen" format="float">\2</item>', text)
    return text


def link_resources(aars):
    shutil.rmtree(WORK, ignore_errors=True)
    WORK.mkdir(parents=True)
    res_dirs, libs = [], []
    for g, a, v in aars:
        with zipfile.ZipFile(artifact(g, a, v, 'aar')) as aar:
            names = aar.namelist()
            manifest = aar.read('AndroidManifest.xml').decode() if 'AndroidManifest.xml' in names else ''
            package = re.search(r'package="([^"]+)"', manifest)
            rtxt = aar.read('R.txt').decode() if 'R.txt' in names else ''
            if package and rtxt.strip():
                libs.append((package.group(1), rtxt))
            # framework-res.apk is API 29: qualifiers for API 30 and up name attributes it lacks
            res = [n for n in names if n.startswith('res/') and not n.endswith('/')
                   and not any(int(q) >= 30 for q in re.findall(r'-v(\d+)', n.split('/')[1]))]
            if not res:
                continue
            dest = WORK / 'libs' / f'{g}.{a}'
            for name in res:
                path = dest / name
                path.parent.mkdir(parents=True, exist_ok=True)
                data = aar.read(name)
                if name.endswith('.xml'):
                    data = sanitize(data.decode()).encode()
                path.write_bytes(data)
            res_dirs.append(dest / 'res')
    gen = TARGET / 'generated-sources' / 'r'
    shutil.rmtree(gen, ignore_errors=True)
    gen.mkdir(parents=True)
    apk = WORK / 'resources.ap_'
    cmd = ['aapt', 'package', '-f', '-m', '--auto-add-overlay', '--no-version-vectors',
           '-M', str(ROOT / 'src/main/AndroidManifest.xml'), '-I', str(FRAMEWORK),
           '-J', str(WORK), '-F', str(apk), '--output-text-symbols', str(WORK)]
    if (ROOT / 'src/main/res').exists():
        cmd += ['-S', str(ROOT / 'src/main/res')]
    for d in res_dirs:
        cmd += ['-S', str(d)]
    if (ROOT / 'src/main/assets').exists():
        cmd += ['-A', str(ROOT / 'src/main/assets')]
    run = subprocess.run(cmd, capture_output=True, text=True)
    if run.returncode:
        sys.exit('aapt failed:\n' + run.stderr[-8000:])
    merged = {}
    for line in (WORK / 'R.txt').read_text().splitlines():
        kind, type_, name, value = line.split(' ', 3)
        merged[(type_, name)] = (kind, value)
    write_r('revive.app', [(t, n) for t, n in merged], merged, gen)
    for package, rtxt in libs:
        if package == 'revive.app':
            continue
        symbols = [tuple(line.split(' ', 3)[1:3]) for line in rtxt.splitlines() if line.strip()]
        write_r(package, symbols, merged, gen)
    props = TARGET / 'generated-resources' / 'robolectric' / 'com' / 'android' / 'tools'
    props.mkdir(parents=True, exist_ok=True)
    (props / 'test_config.properties').write_text(
        f'android_merged_manifest={ROOT / "src/main/AndroidManifest.xml"}\n'
        f'android_resource_apk={apk}\n'
        f'android_custom_package=revive.app\n')


def write_r(package, symbols, merged, gen):
    types = {}
    for type_, name in symbols:
        types.setdefault(type_, {})[name] = merged.get((type_, name))
    out = [f'package {package};\n\npublic final class R {{']
    for type_, entries in sorted(types.items()):
        out.append(f'  public static final class {type_} {{')
        for name, found in entries.items():
            if found is None:
                kind, value = ('int[]', '{ }') if '_' not in name and type_ == 'styleable' else ('int', '0')
            else:
                kind, value = found
            if kind == 'int[]':
                out.append(f'    public static final int[] {name} = {value};')
            else:
                out.append(f'    public static final int {name} = {value};')
        out.append('  }')
    out.append('}\n')
    path = gen / package.replace('.', '/') / 'R.java'
    path.parent.mkdir(parents=True, exist_ok=True)
    path.write_text('\n'.join(out))


def lay_sources():
    skip = set()
    listing = ROOT / 'not-yet-built.txt'
    if listing.exists():
        skip = {line.strip() for line in listing.read_text().splitlines() if line.strip() and not line.startswith('#')}
    dest = TARGET / 'src'
    shutil.rmtree(dest, ignore_errors=True)
    base = ROOT / 'src' / 'main' / 'java'
    for path in base.rglob('*'):
        rel = path.relative_to(base).as_posix()
        if path.is_file() and f'src/main/java/{rel}' not in skip:
            link = dest / rel
            link.parent.mkdir(parents=True, exist_ok=True)
            link.symlink_to(path)


def main():
    TARGET.mkdir(exist_ok=True)
    lay_sources()
    if 'sources' in sys.argv[1:]:
        return
    aars = [d for d in dependency_tree() if is_aar(*d)]
    fetch_aars(aars)
    link_resources(aars)


if __name__ == '__main__':
    main()
