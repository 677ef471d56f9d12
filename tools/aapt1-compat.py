#!/usr/bin/env python3
"""Rewrites aapt2-only constructs in one unpacked AAR's res/ (in place) so that aapt v1 compiles it
against an older framework-res.apk. Usage: aapt1-compat.py FRAMEWORK_ATTRS RES_DIR
FRAMEWORK_ATTRS: the public attr names of framework-res.apk, one a line.

 1. <macro name="m">value</macro> (aapt2 only): every @macro/m is replaced by its value, the
    <macro> elements are dropped.
 2. <overlayable> (aapt2 only): dropped.
 3. android:X where X is an attr the framework-res.apk doesn't have (newer API, e.g. android:lStar
    of API 31): renamed to the app-namespace attr android_X, in declare-styleables (<attr
    name="android:X"/> -> <attr name="android_X"/>), style items, ?android:attr/X references and XML
    attributes (android:X="v" -> res-auto android_X="v"); android_X is defined in
    res/values/aapt1-compat-attrs.xml. The styleable's R field keeps the name that the library's
    bytecode reads (<Styleable>_android_X) and indexes an attr of its own that nothing else sets.
"""
import os
import re
import sys

known = set(open(sys.argv[1]).read().split())
res = sys.argv[2]
RES_AUTO = 'http://schemas.android.com/apk/res-auto'

files = []
for d, _, names in os.walk(res):
    files += [os.path.join(d, n) for n in names if n.endswith('.xml')]
text = {}
for f in files:
    with open(f, encoding='utf-8') as fh:
        text[f] = fh.read()

# 1. macros
macros = {}
macro_re = re.compile(r'[ \t]*<macro\s+name="([^"]+)"\s*>(.*?)</macro>[ \t]*\n?', re.S)
for f, s in text.items():
    if '<macro' in s:
        for m in macro_re.finditer(s):
            macros[m.group(1)] = m.group(2).strip()
        text[f] = macro_re.sub('', s)
ref_re = re.compile(r'@macro/([A-Za-z0-9_.]+)')
for _ in range(10):   # macros may name macros
    changed = False
    for k, v in macros.items():
        nv = ref_re.sub(lambda m: macros.get(m.group(1), m.group(0)), v)
        if nv != v:
            macros[k] = nv
            changed = True
    if not changed:
        break
if macros:
    for f, s in text.items():
        if '@macro/' in s:
            text[f] = ref_re.sub(lambda m: macros[m.group(1)], s)

# 2. overlayable
for f, s in text.items():
    if '<overlayable' in s:
        s = re.sub(r'[ \t]*<overlayable\b[^>]*/>[ \t]*\n?', '', s)
        text[f] = re.sub(r'[ \t]*<overlayable\b.*?</overlayable>[ \t]*\n?', '', s, flags=re.S)

# 3. android attrs newer than the framework
new_attrs = {}   # name -> format (None: unknown)


def unknown(name):
    return name not in known


def rename_name(m):
    name = m.group(2)
    if not unknown(name):
        return m.group(0)
    new_attrs.setdefault(name, None)
    return m.group(1) + 'android_' + name + '"'


defined_here = set()   # android_X defined in place (an <attr> with enum/flag children)


def attr_element(m):
    """<attr ... name="android:X" ...> in values: the format moves to aapt1-compat-attrs.xml"""
    name = re.search(r'\bname="android:([A-Za-z0-9_]+)"', m.group(0)).group(1)
    if not unknown(name):
        return m.group(0)
    if not m.group(0).endswith('/>'):
        defined_here.add(name)
        return m.group(0)
    fmt = re.search(r'\bformat="([^"]+)"', m.group(0))
    new_attrs[name] = fmt.group(1) if fmt else new_attrs.get(name)
    return re.sub(r'\s+format="[^"]*"', '', m.group(0))


for f, s in text.items():
    if 'android:' not in s:
        continue
    values = os.path.basename(os.path.dirname(f)).startswith('values')
    if values:
        s = re.sub(r'<attr\b[^>]*\bname="android:[A-Za-z0-9_]+"[^>]*>', attr_element, s)
    # name="android:X" (declare-styleable attrs, style items)
    s = re.sub(r'(\bname=")android:([A-Za-z0-9_]+)"', rename_name, s)
    # ?android:attr/X and ?android:X
    s = re.sub(r'\?android:(attr/)?([A-Za-z0-9_]+)',
               lambda m: m.group(0) if not unknown(m.group(2))
               else (new_attrs.setdefault(m.group(2), None), '?attr/android_' + m.group(2))[1], s)
    # XML attributes android:X="..." (layouts, colors, drawables, ...)
    if not values:
        hit = []

        def rename_xml_attr(m):
            if not unknown(m.group(2)):
                return m.group(0)
            new_attrs.setdefault(m.group(2), None)
            hit.append(1)
            return m.group(1) + 'aapt1compat:android_' + m.group(2) + '='
        s = re.sub(r'(\s)android:([A-Za-z0-9_]+)=', rename_xml_attr, s)
        if hit:   # declare the prefix on the root element
            s = re.sub(r'(<(?!\?|!)[A-Za-z][^\s>/]*)', r'\1 xmlns:aapt1compat="%s"' % RES_AUTO, s, count=1)
    text[f] = s

for f, s in text.items():
    with open(f, encoding='utf-8') as fh:
        if fh.read() == s:
            continue
    with open(f, 'w', encoding='utf-8') as fh:
        fh.write(s)

if new_attrs:
    os.makedirs(os.path.join(res, 'values'), exist_ok=True)
    with open(os.path.join(res, 'values', 'aapt1-compat-attrs.xml'), 'w', encoding='utf-8') as fh:
        fh.write('<?xml version="1.0" encoding="utf-8"?>\n<resources>\n')
        for name, fmt in sorted(new_attrs.items()):
            if name in defined_here:
                continue
            fmt = fmt or 'reference|string|color|dimension|boolean|integer|float|fraction'
            fh.write('    <attr name="android_%s" format="%s"/>\n' % (name, fmt))
        fh.write('</resources>\n')
    print('aapt1-compat: %s: android:%s -> android_*' % (res, ', android:'.join(sorted(new_attrs))))
if macros:
    print('aapt1-compat: %s: %d macros inlined' % (res, len(macros)))
