#!/usr/bin/env python3
"""Flat dependency list for android-deps: what Gradle would resolve.
Fixed point over the POMs: want = max(declared) over compile/runtime non-optional edges, plus the
POMs' <dependencyManagement> entries (Gradle alignment constraints) raising already selected modules;
PINS cap the families that aapt v1 cannot link past. Prints dependents-first (g:a:v:type) lines.
usage: tools/flatten-deps.py tools/android-deps-roots.txt [--pom android-deps/pom.xml]
  ROOTS_FILE: lines g:a:v, '#' comments. Missing POMs are fetched with mvn (online).
  --pom: rewrite the list between the "BEGIN flat list" / "END flat list" comments of that POM.
To add a library: add its g:a:v to the roots file, run with --pom, check the printed list (a version
raised past a cap shows as "asked up to"; a new AAR with res must link with aapt v1), then build."""
import os, re, subprocess, sys, xml.etree.ElementTree as ET
from concurrent.futures import ThreadPoolExecutor
REPO = os.path.expanduser('~/.m2/repository')
SKIP_GROUPS = ('org.jetbrains.kotlin', 'org.jetbrains.kotlinx')      # managed by the BOMs
SKIP = {'org.json:json'}                                              # the framework has org.json
PINS = {'androidx.core:core': '1.6.0', 'androidx.core:core-ktx': '1.6.0',
        'androidx.appcompat:appcompat': '1.3.1', 'androidx.appcompat:appcompat-resources': '1.3.1',
        'com.google.android.material:material': '1.6.0', 'androidx.recyclerview:recyclerview': '1.2.1',
        'androidx.fragment:fragment': '1.3.6', 'androidx.fragment:fragment-ktx': '1.3.6',
        'androidx.activity:activity': '1.3.1', 'androidx.activity:activity-ktx': '1.3.1',
        'androidx.viewpager:viewpager': '1.0.0', 'androidx.viewpager2:viewpager2': '1.0.0',
        'androidx.browser:browser': '1.8.0', 'androidx.databinding:viewbinding': '9.5.0',
        'com.google.zxing:core': '3.5.3', 'com.google.code.gson:gson': '2.11.0',
        'com.squareup.okhttp3:okhttp': '4.12.0', 'io.reactivex.rxjava2:rxjava': '2.2.21'}
LIFECYCLE = '2.6.2'

def vkey(v):
    out = []
    for p in re.split(r'[.\-]', v):
        if p.isdigit(): out.append((1, int(p), ''))
        else:
            q = p.lower(); rank = {'alpha': -3, 'beta': -2, 'rc': -1}.get(re.sub(r'\d+', '', q), 0)
            out.append((0 if rank < 0 else 1, rank, q))
    return out

def vmax(a, b): return b if a is None or vkey(b) > vkey(a) else a

def pom_path(g, a, v): return f"{REPO}/{g.replace('.', '/')}/{a}/{v}/{a}-{v}.pom"

def fetch(gavs):
    todo = [x for x in gavs if not os.path.exists(pom_path(*x))]
    def one(x):
        r = subprocess.run(['mvn', '-q', '-B', 'dependency:get', f'-Dartifact={x[0]}:{x[1]}:{x[2]}:pom',
                            '-Dtransitive=false'], capture_output=True, text=True)
        if r.returncode: print(f'!! no POM {":".join(x)}', file=sys.stderr)
    with ThreadPoolExecutor(8) as ex: list(ex.map(one, todo))

def strip(t): return t.split('}', 1)[-1]

def txt(el, name):
    for c in el:
        if strip(c.tag) == name: return (c.text or '').strip()
    return None

def child(el, name):
    for c in el:
        if strip(c.tag) == name: return c
    return None

CACHE = {}
def pom(g, a, v):
    k = (g, a, v)
    if k in CACHE: return CACHE[k]
    p = pom_path(g, a, v)
    if not os.path.exists(p): fetch([k])
    root = ET.parse(p).getroot()
    props, dm, parent = {}, {}, child(root, 'parent')
    if parent is not None:
        pp = pom(txt(parent, 'groupId'), txt(parent, 'artifactId'), txt(parent, 'version'))
        props.update(pp['props']); dm.update(pp['dm'])
    pr = child(root, 'properties')
    if pr is not None:
        for c in pr: props[strip(c.tag)] = (c.text or '').strip()
    props.update({'project.version': v, 'version': v, 'project.groupId': g, 'pom.version': v})
    def sub(s, n=0):
        if s and '${' in s and n < 5:
            return sub(re.sub(r'\$\{([^}]+)\}', lambda m: props.get(m.group(1), m.group(0)), s), n + 1)
        return s
    def deps(el):
        out = []
        if el is None: return out
        for d in el:
            if strip(d.tag) != 'dependency': continue
            out.append(dict(g=sub(txt(d, 'groupId')), a=sub(txt(d, 'artifactId')), v=sub(txt(d, 'version')),
                            scope=txt(d, 'scope') or 'compile', optional=(txt(d, 'optional') == 'true'),
                            type=txt(d, 'type') or 'jar'))
        return out
    own_dm = deps(child(child(root, 'dependencyManagement') or root, 'dependencies')) \
        if child(root, 'dependencyManagement') is not None else []
    for d in own_dm:
        if d['scope'] != 'import' and d['v']: dm[(d['g'], d['a'])] = d['v']
    res = dict(props=props, dm=dm, own_dm=own_dm, packaging=txt(root, 'packaging') or 'jar',
               deps=deps(child(root, 'dependencies')))
    CACHE[k] = res
    return res

def clean(v):
    if not v: return v
    m = re.match(r'^[\[(]([^,\])]*)', v)
    return m.group(1).strip() if m else v

def main():
    roots = []
    for line in open(sys.argv[1]):
        line = line.split('#')[0].strip()
        if line: roots.append(tuple(line.split(':')[:3]))
    fetch(roots)
    want = {}
    for g, a, v in roots: want[(g, a)] = vmax(want.get((g, a)), v)
    asked = {}
    changed = True
    while changed:
        changed = False
        cur = list(want.items())
        fetch([(g, a, v) for (g, a), v in cur])
        for (g, a), v in cur:
            p = pom(g, a, v)
            for d in p['deps']:
                if d['scope'] not in ('compile', 'runtime') or d['optional']: continue
                ga = (d['g'], d['a']); dv = clean(d['v'] or p['dm'].get(ga))
                if d['g'].startswith(SKIP_GROUPS) or ':'.join(ga) in SKIP or not dv: continue
                asked[ga] = vmax(asked.get(ga), dv)
                if ga[0] == 'androidx.lifecycle': dv = LIFECYCLE
                pin = PINS.get(':'.join(ga))
                nv = pin if pin else vmax(want.get(ga), dv)
                if want.get(ga) != nv: want[ga] = nv; changed = True
            for d in p['own_dm']:   # alignment constraints: only raise what is selected
                ga = (d['g'], d['a'])
                if d['scope'] == 'import' or ga not in want or not d['v'] or ':'.join(ga) in PINS: continue
                if ga[0] == 'androidx.lifecycle': continue
                nv = vmax(want[ga], clean(d['v']))
                if nv != want[ga]: want[ga] = nv; changed = True
    # order: reverse post-order DFS from the roots (dependents first)
    seen, post = set(), []
    def dfs(ga):
        if ga in seen: return
        seen.add(ga)
        for d in pom(ga[0], ga[1], want[ga])['deps']:
            x = (d['g'], d['a'])
            if x in want and d['scope'] in ('compile', 'runtime') and not d['optional']: dfs(x)
        post.append(ga)
    for g, a, v in roots: dfs((g, a))
    for ga in want: dfs(ga)
    xml = []
    for ga in reversed(post):
        v = want[ga]; p = pom(ga[0], ga[1], v)
        typ = 'aar' if p['packaging'] == 'aar' else 'jar'
        note = f'  # asked up to {asked[ga]}' if ga in asked and vkey(asked[ga]) > vkey(v) else ''
        print(f'{ga[0]}:{ga[1]}:{v}:{typ}{note}')
        d = f'    <dependency><groupId>{ga[0]}</groupId><artifactId>{ga[1]}</artifactId><version>{v}</version>'
        if typ == 'aar':
            d += ('<type>aar</type>\n      <exclusions><exclusion><groupId>*</groupId><artifactId>*</artifactId>'
                  '</exclusion></exclusions></dependency>')
        elif ga[1] in ('engine.io-client', 'socket.io-client'):   # org.json: the framework has it
            d += ('\n      <exclusions><exclusion><groupId>org.json</groupId><artifactId>json</artifactId>'
                  '</exclusion></exclusions></dependency>')
        else:
            d += '</dependency>'
        xml.append(d)
    if '--pom' in sys.argv:
        f = sys.argv[sys.argv.index('--pom') + 1]; text = open(f).read()
        b = text.index('<!-- BEGIN flat list'); b = text.index('\n', b) + 1; e = text.index('    <!-- END flat list')
        open(f, 'w').write(text[:b] + '\n'.join(xml) + '\n' + text[e:])

main()
