#!/usr/bin/env python3
"""Finds every Java file of src/main/java that compiles now, and (with --write) shrinks build/not-in-build.txt to
the rest. Kotlin files keep their lines as they are (bring a .kt in by hand: delete its line, run mvn compile).
usage: bring-in.py WORKTREE [--write] [--keep-out FILE...]
 1. mvn -o compile on the current state (must pass)   2. class path = target/classes less the classes of Java
 sources + generated R + jars   3. javac fixed point over all Java files (+ stubs): drop each file with an error.
Errors of the last round that still fail are in WORKTREE/target/bring-in/errors.log (file: first error)."""
import os, re, subprocess, sys, shutil
wt = os.path.abspath(sys.argv[1]); write = '--write' in sys.argv
keep_out = set()
if '--keep-out' in sys.argv:
    keep_out = set(sys.argv[sys.argv.index('--keep-out') + 1:])
os.chdir(wt)
W = os.path.join(wt, 'target', 'bring-in'); shutil.rmtree(W, ignore_errors=True); os.makedirs(W)
r = subprocess.run(['mvn', '-o', '-q', '-B', 'compile'], capture_output=True, text=True)
if r.returncode:
    print('mvn compile fails on the current state; fix it first:\n' + '\n'.join(l for l in (r.stdout + r.stderr).splitlines() if 'ERROR' in l)[:4000]); sys.exit(1)
jars = os.path.join(wt, 'target', 'jars.txt')
if not os.path.exists(jars):
    subprocess.run(['mvn', '-o', '-q', '-B', 'dependency:build-classpath', '-Dmdep.outputFile=' + jars, '-Dmdep.includeScope=test'], check=True, capture_output=True)
cp_jars = [j for j in open(jars).read().strip().split(':') if j.endswith('.jar')]
src = os.path.join(wt, 'src', 'main', 'java')
nib = os.path.join(wt, 'build', 'not-in-build.txt')
lines = open(nib).read().splitlines()
header = [l for l in lines if l.startswith('#')]
out_now = [l for l in lines if l and not l.startswith('#')]
allj = []
for d, _, fs in os.walk(src):
    for f in fs:
        if f.endswith('.java'): allj.append(os.path.relpath(os.path.join(d, f), src))
stubs = []
for d, _, fs in os.walk(os.path.join(wt, 'stubs')):
    for f in fs:
        if f.endswith('.java'): stubs.append(os.path.join(d, f))
# class path: compiled classes less those made from Java sources (Kotlin's and the AARs' stay)
cls = os.path.join(W, 'cls'); shutil.copytree(os.path.join(wt, 'target', 'classes'), cls)
for rel in allj + [os.path.relpath(s, os.path.join(wt, 'stubs')) for s in stubs]:
    base = os.path.join(cls, rel[:-5]); d = os.path.dirname(base); n = os.path.basename(base)
    if os.path.isdir(d):
        for f in os.listdir(d):
            if f == n + '.class' or f.startswith(n + '$'): os.remove(os.path.join(d, f))
cp = ':'.join([cls, os.path.join(wt, 'target', 'generated-sources', 'r')] + cp_jars)
excl = set(keep_out)
first_err = {}
for it in range(60):
    files = [os.path.join(src, f) for f in allj if f not in excl] + stubs
    open(os.path.join(W, 'files.txt'), 'w').write('\n'.join(files) + '\n')
    r = subprocess.run(['javac', '-proc:none', '-nowarn', '-Xmaxerrs', '100000', '-XDshould-stop.ifError=FLOW', '-encoding', 'UTF-8',
                        '-d', os.path.join(W, 'out'), '-cp', cp, '@' + os.path.join(W, 'files.txt')], capture_output=True, text=True)
    errs = set(); log = r.stdout + r.stderr
    for m in re.finditer(r'^(/[^:\n]+\.java):(\d+): error: (.*)$((?:\n(?!/).*){0,4})', log, re.M):
        p = m.group(1)
        if p.startswith(src + '/'):
            rel = os.path.relpath(p, src); errs.add(rel)
            sym = re.search(r'symbol:\s+(.*)', m.group(4) or '')
            first_err.setdefault(rel, f'{m.group(2)}: {m.group(3)}' + (f' [{sym.group(1).strip()}]' if sym else ''))
        else: print('error outside src/main/java:', m.group(0).splitlines()[0])
    print(f'round {it}: {len(files)} files, {len(errs)} with errors', flush=True)
    if not errs:
        if r.returncode: print(log[-3000:]); sys.exit(1)
        break
    excl |= errs
compiled = sorted(set(allj) - excl)
was_out = set(out_now)
new_in = [f for f in compiled if f in was_out]
lost = [f for f in set(allj) - set(compiled) if f not in was_out]
with open(os.path.join(W, 'errors.log'), 'w') as f:
    for k in sorted(excl - keep_out): f.write(f'{k}:{first_err.get(k, "(depends on a file with errors)")}\n')
print(f'{len(compiled)} Java files compile; {len(new_in)} of them are still listed in not-in-build.txt')
for f in new_in: print('  in:', f)
for f in sorted(lost): print('  NOW FAILS (in the build before):', f, first_err.get(f, ''))
if write:
    rest = sorted(set(l for l in out_now if l.endswith('.kt')) | (set(f for f in allj) - set(compiled)))
    rest = [l for l in rest if os.path.exists(os.path.join(src, l))]
    open(nib, 'w').write('\n'.join(header + rest) + '\n')
    print('not-in-build.txt written:', len(rest), 'files out')
