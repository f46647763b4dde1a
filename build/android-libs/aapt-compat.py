#!/usr/bin/env python3
"""Makes the unpacked AARs' resources readable by Debian's aapt (aapt 1), in place:
inlines aapt2's <macro> values at their @macro/ references and drops the macros,
writes <id name=".."/> as <item type="id" .../> and a dimen in percent as a fraction item, drops the format that some libraries give
to android: attributes in a declare-styleable, writes @id/ as @+id/ outside values (aapt 1
wants an id made before it is named), and drops android:lStar and the resource folders for
API levels above 29, as the API 29 framework that aapt links against lacks what they name."""
import glob, os, re, shutil, sys

aars = sys.argv[1]
MACRO = re.compile(r'<macro name="([^"]+)">(.*?)</macro>\s*', re.S)
for res in glob.glob(os.path.join(aars, '*', 'res')):
    for d in glob.glob(os.path.join(res, '*-v[0-9]*')):
        if int(re.search(r'-v(\d+)', d).group(1)) > 29:
            shutil.rmtree(d)
    files = glob.glob(os.path.join(res, '**', '*.xml'), recursive=True)
    texts = {f: open(f, encoding='utf-8').read() for f in files}
    macros = {}
    for f, t in texts.items():
        for name, value in MACRO.findall(t):
            macros[name] = value.strip()
        texts[f] = MACRO.sub('', t)
    for _ in range(5):      # a macro may name another
        macros = {k: re.sub(r'@macro/([\w.]+)', lambda m: macros.get(m.group(1), m.group(0)), v) for k, v in macros.items()}
    for f, t in texts.items():
        new = re.sub(r'@macro/([\w.]+)', lambda m: macros[m.group(1)], t)
        new = re.sub(r'<id name="([^"]*)"\s*/>', r'<item type="id" name="\1"/>', new)
        new = re.sub(r'<attr format="[^"]*" name="(android:[^"]*)"\s*/>', r'<attr name="\1"/>', new)
        new = re.sub(r'<dimen name="([^"]+)">([^<]*%)</dimen>', r'<item name="\1" type="dimen" format="fraction">\2</item>', new)
        new = re.sub(r'\s*<attr name="android:lStar"\s*/>', '', new)
        new = re.sub(r'\s(?:android|app):lStar="[^"]*"', '', new)
        if '/values' not in f:
            new = new.replace('"@id/', '"@+id/')
        if new != open(f, encoding='utf-8').read():
            with open(f, 'w', encoding='utf-8') as out:
                out.write(new)
