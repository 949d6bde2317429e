#!/usr/bin/env python3
"""Writes R.java for the app (aapt's own) and for each AAR package, from the final R.txt.

Arguments: app-R.txt aapt-out-dir unpacked-aar-dir generated-sources-dir app-package
Each library R holds only the names in that AAR's R.txt, with the ids of the final table.
A file is rewritten only when its content changes, so a rebuild leaves javac idle.
"""
import os
import re
import sys


def read_symbols(path):
    table = {}
    with open(path, encoding='utf-8') as f:
        for line in f:
            parts = line.split(' ', 3)
            if len(parts) == 4:
                table[(parts[1], parts[2])] = (parts[0], parts[3].strip())
    return table


def write_if_changed(path, text):
    if os.path.exists(path):
        with open(path, encoding='utf-8') as f:
            if f.read() == text:
                return
    os.makedirs(os.path.dirname(path), exist_ok=True)
    with open(path, 'w', encoding='utf-8') as f:
        f.write(text)


def java_r(package, names, table):
    types = {}
    for (rtype, name) in names:
        if (rtype, name) in table:
            types.setdefault(rtype, []).append(name)
    out = ['package %s;\n\npublic final class R {' % package]
    for rtype in sorted(types):
        out.append('  public static final class %s {' % rtype)
        for name in types[rtype]:
            jtype, value = table[(rtype, name)]
            if jtype == 'int[]':
                out.append('    public static int[] %s = %s;' % (name, value))
            else:
                out.append('    public static int %s = %s;' % (name, value))
        out.append('  }')
    out.append('}\n')
    return '\n'.join(out)


def main():
    rtxt, aapt_out, unpacked, gen, app_pkg = sys.argv[1:6]
    table = read_symbols(rtxt)
    app_rel = os.path.join(*app_pkg.split('.'), 'R.java')
    with open(os.path.join(aapt_out, app_rel), encoding='utf-8') as f:
        write_if_changed(os.path.join(gen, app_rel), f.read())
    done = {app_pkg}
    for aar in sorted(os.listdir(unpacked)):
        lib_r = os.path.join(unpacked, aar, 'R.txt')
        manifest = os.path.join(unpacked, aar, 'AndroidManifest.xml')
        if not os.path.isfile(lib_r) or os.path.getsize(lib_r) == 0 or not os.path.isfile(manifest):
            continue
        with open(manifest, encoding='utf-8') as f:
            package = re.search(r'package="([^"]+)"', f.read()).group(1)
        if package in done:
            continue
        done.add(package)
        names = list(read_symbols(lib_r))
        write_if_changed(os.path.join(gen, *package.split('.'), 'R.java'), java_r(package, names, table))


if __name__ == '__main__':
    main()
