#!/usr/bin/env python3
"""Make `mvn compile` pass: list each file with a compile error (kotlinc or javac) in not-in-build.txt, repeat;
then bring-in.py --write brings back in whatever compiles. usage: settle.py WORKTREE"""
import os, re, subprocess, sys
wt = os.path.abspath(sys.argv[1]); os.chdir(wt)
nib = 'build/not-in-build.txt'
for it in range(30):
    r = subprocess.run(['mvn', '-o', '-q', '-B', 'compile', '-Dmaven.compiler.maxerrs=10000'], capture_output=True, text=True)
    if r.returncode == 0: print('compile ok'); break
    log = r.stdout + r.stderr
    bad = set(re.findall(r'target/app-src/([^\s:\[]+\.(?:kt|java))', log))
    if not bad:
        print(log[-3000:]); sys.exit(1)
    lines = open(nib).read().splitlines()
    head = [l for l in lines if l.startswith('#')]; rest = set(l for l in lines if l and not l.startswith('#'))
    rest |= bad
    open(nib, 'w').write('\n'.join(head + sorted(rest)) + '\n')
    print(f'round {it}: listed {len(bad)} failing files: {" ".join(sorted(bad)[:8])}...')
subprocess.run([sys.executable, os.path.join(os.path.dirname(os.path.abspath(__file__)), 'bring-in.py'), wt, '--write'])
