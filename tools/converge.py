#!/usr/bin/env python3
"""Keeps build-excludes.txt: compiles, adds every file that fails (with its first error) to the list, and
repeats until the build is green. Start from an empty list to bring in everything that compiles now.

usage: tools/converge.py [EXCLUDES] [BUILD_DIR]   (defaults: build-excludes.txt, target)"""
import os, re, shutil, subprocess, sys

root = os.path.dirname(os.path.dirname(os.path.abspath(__file__)))
excl = os.path.abspath(sys.argv[1] if len(sys.argv) > 1 else os.path.join(root, 'build-excludes.txt'))
bdir = os.path.abspath(sys.argv[2] if len(sys.argv) > 2 else os.path.join(root, 'target'))
src = bdir + '/sources/'
kotlin_error = re.compile(r'^\[ERROR\] file://' + re.escape(src) + r'(\S+?):(\d+):(\d+) (.*)$')
java_error = re.compile(r'^\[ERROR\] ' + re.escape(src) + r'(\S+?):\[(\d+),(\d+)\] (.*)$')


def listed():
    if not os.path.exists(excl):
        return set()
    return {line.split()[0] for line in open(excl) if line.strip() and not line.startswith('#')}


clean = False  # a green build is checked once more from empty classes: stale classes of excluded files hide errors
while True:
    build = subprocess.run(['mvn', '-B', '-o', 'compile', '-Dbuild.dir=' + bdir, '-Dbuild.excludes=' + excl],
                           capture_output=True, text=True, cwd=root)
    lines = build.stdout.splitlines()
    failing = {}
    for i, line in enumerate(lines):
        match = kotlin_error.match(line) or java_error.match(line)
        if match:
            message = match.group(4)
            if message.startswith('cannot find symbol') and i + 1 < len(lines):
                message += ' ' + lines[i + 1].replace('[ERROR]', '').strip()
            failing.setdefault(match.group(1), message)
    new = sorted(set(failing) - listed())
    print(f'rc={build.returncode} failing={len(failing)} new={len(new)}', flush=True)
    if build.returncode == 0:
        if clean:
            break
        shutil.rmtree(bdir + '/classes', ignore_errors=True)
        clean = True
        continue
    clean = False
    if not new:
        sys.exit('the build fails, but on no source file: see mvn -o compile')
    with open(excl, 'a') as out:
        for path in new:
            out.write(f'{path}\t{failing[path][:160]}\n')
