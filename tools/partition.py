#!/usr/bin/env python3
"""Remakes tools/pending.txt: finds the largest set of source files (src/main/java + stubs/java) that
compiles, by leaving out the files with errors and every file that refers to a left-out one, until
kotlinc and javac are clean; then the test sources (src/test/java, stubs/server) the same way.
Run from the project root after one `mvn -B test-compile` (for the plugins, the unpacked AARs and R):
    python3 tools/partition.py [--dry]
It writes tools/pending.txt (each left-out file with the first reason) unless --dry."""
import os, re, subprocess, sys, collections, time, shutil, glob
REPO = os.path.abspath(os.environ.get("REPO", "."))
D = os.path.join(REPO, "target/partition")
W = D + "/part"
M2 = os.path.expanduser("~/.m2/repository")

def prepare():
    os.makedirs(D, exist_ok=True)
    for scope, out in (("compile", "cp.txt"), ("test", "tcp.txt")):
        subprocess.run(["mvn", "-q", "-B", "-o", "dependency:build-classpath", "-DincludeScope=" + scope,
                        "-Dmdep.outputFile=" + os.path.join(D, out)], cwd=REPO, check=True, stdout=subprocess.DEVNULL)
    aars = sorted(glob.glob(REPO + "/target/aar/*/classes.jar") + glob.glob(REPO + "/target/aar/*/libs/*.jar"))
    open(D + "/aarclasses.txt", "w").write(":".join(a for a in aars if "/androidx.test." not in a))
    open(D + "/testaarclasses.txt", "w").write(":".join(a for a in aars if "/androidx.test." in a))
    k = lambda p: (sorted(glob.glob(M2 + "/" + p)) or [""])[-1]
    open(D + "/kcp.txt", "w").write(":".join([
        k("org/jetbrains/kotlin/kotlin-compiler/2.1.21/*.jar"), k("org/jetbrains/kotlin/kotlin-stdlib/2.1.21/kotlin-stdlib-2.1.21.jar"),
        k("org/jetbrains/kotlin/kotlin-script-runtime/2.1.21/*.jar"), k("org/jetbrains/kotlin/kotlin-reflect/*/*.jar"),
        k("org/jetbrains/intellij/deps/trove4j/*/*.jar"), k("org/jetbrains/annotations/13.0/*.jar"),
        k("org/jetbrains/kotlinx/kotlinx-coroutines-core-jvm/*/kotlinx-coroutines-core-jvm-*[0-9].jar")]))
DRY = "--dry" in sys.argv
ROOTS = ["src/main/java", "stubs/java"]

def files():
    out = []
    for r in ROOTS:
        base = os.path.join(REPO, r)
        for dp, dn, fn in os.walk(base):
            for f in fn:
                if f.endswith((".java", ".kt")):
                    out.append(os.path.relpath(os.path.join(dp, f), REPO))
    return sorted(out)

DECL_KT = re.compile(r"^(?:(?:public|internal|private|data|sealed|enum|annotation|abstract|open|inline|value|fun|const|inner|expect|actual)\s+)*(?:class|interface|object|typealias|fun|val|var)\s+(?:<[^>]*>\s*)?(?:[A-Za-z_][\w.]*\.)?([A-Za-z_]\w*)", re.M)
PKG = re.compile(r"^\s*package\s+([\w.]+)", re.M)
IMP = re.compile(r"^\s*import\s+(?:static\s+)?([\w.]+)(\.\*)?", re.M)
TOK = re.compile(r"\b[A-Za-z_]\w*\b")
FQN = re.compile(r"\b((?:[a-z]\w*\.){2,}[A-Z]\w*)")

def analyse(fs):
    info = {}
    for f in fs:
        try: src = open(os.path.join(REPO, f), encoding="utf-8", errors="replace").read()
        except Exception: continue
        m = PKG.search(src); pkg = m.group(1) if m else ""
        base = os.path.basename(f).rsplit(".", 1)[0]
        decl = {base}
        if f.endswith(".kt"):
            decl |= set(DECL_KT.findall(src))
        imps = IMP.findall(src)
        code = re.sub(r"/\*.*?\*/", " ", src, flags=re.S)
        code = re.sub(r"//[^\n]*", " ", code)
        code = re.sub(r'"(?:[^"\\\n]|\\.)*"', '""', code)
        toks = set(TOK.findall(code))
        imps = imps + [(q, "") for q in set(FQN.findall(code))]
        info[f] = (pkg, decl, imps, toks)
    return info

def graph(info):
    by_fqn = collections.defaultdict(set); by_pkg = collections.defaultdict(dict)
    for f, (pkg, decl, _, _) in info.items():
        for d in decl:
            by_fqn[(pkg + "." + d) if pkg else d].add(f)
            by_pkg[pkg].setdefault(d, set()).add(f)
    rev = collections.defaultdict(set)
    for f, (pkg, decl, imps, toks) in info.items():
        deps = set()
        for name, star in imps:
            if star:
                for d, fs in by_pkg.get(name, {}).items():
                    if d in toks: deps |= fs
                continue
            parts = name.split(".")
            for i in range(len(parts), 0, -1):
                k = ".".join(parts[:i])
                if k in by_fqn: deps |= by_fqn[k]; break
        imported = {name.rsplit(".", 1)[-1] for name, star in imps if not star}
        for d, fs in by_pkg.get(pkg, {}).items():
            if d in toks and d not in imported: deps |= fs
        deps.discard(f)
        for d in deps: rev[d].add(f)
    return rev

def run(cmd, log):
    with open(log, "w") as fh:
        return subprocess.run(cmd, stdout=fh, stderr=subprocess.STDOUT, shell=isinstance(cmd, str)).returncode

KT_ERR = re.compile(r"^(?:e: file://)?([^\s:]\S*?\.(?:kt|java)):(\d+):\d+:? (?:error: )?(.*)$", re.M)
JV_ERR = re.compile(r"^(\S+?\.java):(\d+): error: (.*)$", re.M)

def main():
    allf = files()
    info = analyse(allf)
    rev = graph(info)
    excluded = {}
    prepare()
    cp = open(D + "/cp.txt").read().strip() + ":" + open(D + "/aarclasses.txt").read().strip()
    kcp = open(D + "/kcp.txt").read().strip()
    rdir = REPO + "/target/generated-sources/r"
    rnd = 0
    while True:
        rnd += 1
        shutil.rmtree(W, ignore_errors=True); os.makedirs(W + "/kt"); os.makedirs(W + "/jc")
        S = [f for f in allf if f not in excluded]
        absS = [os.path.join(REPO, f) for f in S]
        rfiles = [os.path.join(dp, x) for dp, _, fn in os.walk(rdir) for x in fn if x.endswith(".java")]
        open(W + "/src.txt", "w").write("\n".join(absS + rfiles) + "\n")
        new = {}
        kts = [f for f in S if f.endswith(".kt")]
        if kts:
            rc = run(f"java -Xmx8g -cp '{kcp}' org.jetbrains.kotlin.cli.jvm.K2JVMCompiler -no-stdlib -no-reflect -nowarn -Xnullability-annotations=@android.annotation:ignore -jvm-target 17 -classpath '{cp}' -d {W}/kt @{W}/src.txt", W + "/kotlin.log")
            log = open(W + "/kotlin.log").read()
            for p, line, msg in KT_ERR.findall(log):
                r = os.path.relpath(p, REPO)
                if r in info and r not in new: new[r] = f"kotlinc: {msg[:160]}"
            if rc != 0 and not new:
                print("kotlinc failed without file errors; see", W + "/kotlin.log"); print(log[-3000:]); sys.exit(2)
        if not new:
            jv = [x for x in absS + rfiles if x.endswith(".java")]
            open(W + "/java.txt", "w").write("\n".join(jv) + "\n")
            rc = run(f"javac -proc:none -nowarn -encoding UTF-8 -Xmaxerrs 500000 -XDshould-stop.ifError=FLOW -d {W}/jc -cp '{cp}:{W}/kt' @{W}/java.txt", W + "/javac.log")
            log = open(W + "/javac.log").read()
            for p, line, msg in JV_ERR.findall(log):
                r = os.path.relpath(p, REPO)
                if r in info and r not in new: new[r] = f"javac: {msg[:160]}"
            if rc != 0 and not new:
                print("javac failed without file errors"); print(log[-3000:]); sys.exit(2)
        if not new:
            break
        # exclude the erroring files and everything that refers to them
        stack = list(new)
        for f, why in new.items(): excluded[f] = why
        while stack:
            f = stack.pop()
            for g in rev.get(f, ()):
                if g not in excluded:
                    excluded[g] = f"uses {os.path.basename(f)} (not in the build yet)"
                    stack.append(g)
        print(f"round {rnd}: {len(new)} files with errors, {len(excluded)} excluded, {len(allf)-len(excluded)} in", flush=True)
    print(f"done after {rnd} rounds: {len(allf)-len(excluded)} of {len(allf)} files compile")
    # tests: src/test/java and stubs/server against the main classes; leave out the test files that fail
    tests = []
    for r in ["src/test/java", "stubs/server"]:
        for dp, dn, fn in os.walk(os.path.join(REPO, r)):
            tests += [os.path.relpath(os.path.join(dp, f), REPO) for f in fn if f.endswith((".java", ".kt"))]
    tcp = ":".join([open(D + "/tcp.txt").read().strip(), open(D + "/aarclasses.txt").read().strip(),
                    open(D + "/testaarclasses.txt").read().strip(), W + "/kt", W + "/jc"])
    texcl = {}
    while tests:
        T = [f for f in sorted(tests) if f not in texcl]
        if not T: break
        shutil.rmtree(W + "/t", ignore_errors=True); os.makedirs(W + "/t/kt"); os.makedirs(W + "/t/jc")
        open(W + "/t/src.txt", "w").write("\n".join(os.path.join(REPO, f) for f in T) + "\n")
        new = {}
        if any(f.endswith(".kt") for f in T):
            run(f"java -Xmx4g -cp '{kcp}' org.jetbrains.kotlin.cli.jvm.K2JVMCompiler -no-stdlib -no-reflect -nowarn -Xnullability-annotations=@android.annotation:ignore -jvm-target 17 -classpath '{tcp}' -d {W}/t/kt @{W}/t/src.txt", W + "/t/kotlin.log")
            for p, line, msg in KT_ERR.findall(open(W + "/t/kotlin.log").read()):
                r = os.path.relpath(p, REPO)
                if r in T and r not in new: new[r] = f"kotlinc: {msg[:160]}"
        if not new:
            jv = [os.path.join(REPO, f) for f in T if f.endswith(".java")]
            open(W + "/t/java.txt", "w").write("\n".join(jv) + "\n")
            run(f"javac -proc:none -nowarn -encoding UTF-8 -Xmaxerrs 5000 -d {W}/t/jc -cp '{tcp}:{W}/t/kt' @{W}/t/java.txt", W + "/t/javac.log")
            for p, line, msg in JV_ERR.findall(open(W + "/t/javac.log").read()):
                r = os.path.relpath(p, REPO)
                if r in T and r not in new: new[r] = f"javac: {msg[:160]}"
        if not new: break
        texcl.update(new)
        print(f"tests: {len(new)} test files with errors left out", flush=True)
    for f in texcl:
        if f.startswith("stubs/server/"):
            print("THE BACK-END STAND-IN DOES NOT COMPILE:", f, texcl[f]); sys.exit(4)
    excluded.update(texcl)
    if not DRY:
        with open(os.path.join(REPO, "tools/pending.txt"), "w") as fh:
            fh.write("# Source files not in the build yet (tools/android-resources.sh leaves them out), each with the\n"
                     "# first reason found. Made by compiling the tree and leaving out what fails and what uses it.\n")
            for f in sorted(excluded):
                fh.write(f"{f}  # {excluded[f]}\n")
main()
