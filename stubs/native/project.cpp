// Plain stand-in of the engine's native library: projects (properties, steps, save and load,
// validate, run with events, transactions). A saved project is one text file <name>.prj, a record
// a line with tab-separated fields; p, V, A and O records belong to the project, the session (S)
// or the step (T) opened last.
#include "project.h"
#include <cstdio>
#include <fstream>
#include <stdexcept>

static void fill(OptionSet& s, std::initializer_list<std::vector<std::string>> list) {
    for (auto& v : list) {
        Option o;
        o.name = v[0];
        o.value = o.def = v[1];
        for (size_t i = 1; i < v.size(); i++) o.allowed.push_back({v[i], v[i], ""});
        s.items.push_back(o);
    }
}

Session* newSession(bool queue) {
    Session* s = new Session;
    s->h = put(s);
    s->queue = queue;
    if (queue) fill(*s->opts.p, {{"Persistent", "true", "false"}, {"MessageFormat", "Text", "Binary"}});
    return s;
}

void Project::clear() {
    for (Step* s : steps) drop(s->h);
    for (auto& list : sess)
        for (Session* s : list) drop(s->h);
    steps.clear();
    sess[0].clear();
    sess[1].clear();
    vl.items.clear();
    notes.clear();
    props.clear();
    *res.p = Res();
    aborted = false;
    tx = 0;
}

Step* Project::step(const std::string& name) {
    for (Step* s : steps)
        if (s->name == name) return s;
    return nullptr;
}

Session* Project::session(int queue, const std::string& name) {
    for (Session* s : sess[queue])
        if (s->get("Name") == name) return s;
    return nullptr;
}

Step* Project::add(const std::string& name, int type) {
    if (name.empty() || step(name)) return nullptr;
    Step* s = new Step;
    s->h = put(s);
    s->name = name;
    s->type = type;
    s->prj = this;
    if (type == 11) fill(*s->opts.p, {{"StopOnFirstError", "false", "true"}, {"Report", "Errors", "Warnings"}});
    steps.push_back(s);
    return s;
}

static void rec(std::ostream& f, const std::vector<std::string>& v) {
    for (size_t i = 0; i < v.size(); i++) f << (i ? "\t" : "") << esc(v[i]);
    f << "\n";
}

static void saveNode(std::ostream& f, Node& n, OptionSet* os) {
    for (auto& kv : n.props) rec(f, {"p", kv.first, kv.second});
    if (os)
        for (auto& o : os->items) rec(f, {"O", o.name, o.value});
}

static void saveScope(std::ostream& f, Scope& s, OptionSet* os) {
    saveNode(f, s, os);
    for (auto& v : s.vl.items) rec(f, {"V", v.name, v.type, v.desc, v.value});
    for (auto& a : s.notes) rec(f, {"A", a});
}

static void save(std::ostream& f, Project* p) {
    saveScope(f, *p, nullptr);
    for (int q = 0; q < 2; q++)
        for (Session* s : p->sess[q]) {
            rec(f, {"S", std::to_string(q)});
            saveNode(f, *s, s->opts.p);
        }
    for (Step* s : p->steps) {
        rec(f, {"T", std::to_string(s->type), s->name});
        saveScope(f, *s, s->opts.p);
        for (auto& d : s->preds) rec(f, {"D", std::to_string(d.cond), d.name});
        for (int i = 0; i < 2 && s->type == 7; i++) {
            std::vector<std::string> v{"F", std::to_string(i), std::to_string(s->filt[i]->limit)};
            v.insert(v.end(), s->filt[i]->items.begin(), s->filt[i]->items.end());
            rec(f, v);
            Sample& m = *s->samp[i].p;
            rec(f, {"M", std::to_string(i), std::to_string(m.start), std::to_string(m.count), std::to_string(m.type)});
        }
    }
}

std::string loadProject(Project* p, const std::string& file) {
    std::ifstream in(file);
    if (!in) return "Cannot read " + file;
    p->clear();
    Node* node = p;
    Scope* scope = p;
    Step* st = nullptr;
    OptionSet* os = nullptr;
    std::string line;
    for (int n = 1; std::getline(in, line); n++) {
        try {
            auto f = fields(line);
            auto need = [&](size_t k, bool ok = true) {
                if (f.size() < k || !ok) throw std::runtime_error("");
            };
            const std::string& t = f[0];
            if (t == "p") need(3), node->props[f[1]] = f[2];
            else if (t == "V") need(5, scope), scope->vl.items.push_back({f[1], f[2], f[3], f[4]});
            else if (t == "A") need(2, scope), scope->notes.push_back(f[1]);
            else if (t == "O") {
                need(3, os && os->find(f[1]));
                os->find(f[1])->value = f[2];
            } else if (t == "S") {
                need(2);
                Session* s = newSession(f[1] == "1");
                s->owned = true;
                p->sess[s->queue].push_back(s);
                node = s, scope = nullptr, st = nullptr, os = s->opts.p;
            } else if (t == "T") {
                need(3, (st = p->add(f[2], std::stoi(f[1]))));
                node = scope = st, os = st->opts.p;
            } else if (t == "D") need(3, st), st->preds.push_back({f[2], std::stoi(f[1])});
            else if (t == "F") {
                need(3, st);
                Filters& fl = *st->filt[std::stoi(f[1]) & 1].p;
                fl.limit = std::stoi(f[2]);
                fl.items.assign(f.begin() + 3, f.end());
            } else if (t == "M") {
                need(5, st);
                Sample& m = *st->samp[std::stoi(f[1]) & 1].p;
                m.start = std::stoi(f[2]), m.count = std::stoi(f[3]), m.type = std::stoi(f[4]);
            } else need(0, false);
        } catch (...) {
            return "Bad line " + std::to_string(n) + " in " + file;
        }
    }
    return "";
}

static std::string fileOf(const std::string& dir, const std::string& name) {
    return (dir.empty() ? "" : dir + "/") + name + ".prj";
}

NAT(jint, NProject, newProject)(JNIEnv*, jobject) {
    Project* p = new Project;
    return p->h = put(p);
}
NAT(void, NProject, deleteProject)(JNIEnv*, jobject, jint h) {
    if (get<Project>(h)) drop(h);
}

STR(NProject, Project, Creator)
STR(NProject, Project, DateCreated)
STR(NProject, Project, Author)
STR(NProject, Project, DateModified)
STR(NProject, Project, Description)
STR(NProject, Project, Version)
STR(NProject, Project, DatasetConfigs)
PSTR(NProject, Project, getName, setPName, "Name")
BOOL(NProject, Project, EnableLogging)
BOOL(NProject, Project, ClearLogBeforeRun)
BOOL(NProject, Project, BreakOnError)
BOOL(NProject, Project, UseNTEventLog)
PBOOL(NProject, Project, ngetProfiling, nsetProfiling, "Profiling")
PINT(NProject, Project, ngetProfileMask, nsetProfileMask, "ProfileMask")
PSTR(NProject, Project, ngetProfileOutputFile, nsetProfileOutputFile, "ProfileOutputFile")

NAT(void, NProject, setMaxConcurrentThreads)(JNIEnv* e, jobject o, jint n) {
    if (Project* p = self<Project>(e, o)) p->props["MaxConcurrentThreads"] = std::to_string(n);
}
NAT(jboolean, NProject, getTransactional)(JNIEnv* e, jobject o) {
    Project* p = self<Project>(e, o);
    return p && p->tx;
}
NAT(jboolean, NProject, getAborted)(JNIEnv* e, jobject o) {
    Project* p = self<Project>(e, o);
    return p && p->aborted;
}
NAT(jint, NProject, ResultPtr)(JNIEnv* e, jobject o) {
    Project* p = self<Project>(e, o);
    return p ? p->res.h : 0;
}

NAT(jint, NProject, getStepCount)(JNIEnv* e, jobject o) {
    Project* p = self<Project>(e, o);
    return p ? (jint)p->steps.size() : 0;
}
NAT(jstring, NProject, getStepName)(JNIEnv* e, jobject o, jint i) {
    Project* p = self<Project>(e, o);
    return p && i >= 0 && i < (jint)p->steps.size() ? jstr(e, p->steps[i]->name) : nullptr;
}
NAT(jint, NProject, getStepType)(JNIEnv* e, jobject o, jstring n) {
    Project* p = self<Project>(e, o);
    Step* s = p ? p->step(str(e, n)) : nullptr;
    return s ? s->type : -1;
}
NAT(jint, NProject, getStepPtr)(JNIEnv* e, jobject o, jstring n) {
    Project* p = self<Project>(e, o);
    Step* s = p ? p->step(str(e, n)) : nullptr;
    return s ? s->h : 0;
}
NAT(jint, NProject, AddStepHelper)(JNIEnv* e, jobject o, jstring n, jint type) {
    Project* p = self<Project>(e, o);
    if (!p) return 0;
    Step* s = p->add(str(e, n), type);
    if (!s) raise(e, -1, "A step needs a name not used yet: '" + str(e, n) + "'");
    return s ? s->h : 0;
}
NAT(void, NProject, RemoveStepHelper)(JNIEnv* e, jobject o, jstring n) {
    Project* p = self<Project>(e, o);
    Step* s = p ? p->step(str(e, n)) : nullptr;
    if (!s) return;
    p->steps.erase(std::find(p->steps.begin(), p->steps.end(), s));
    drop(s->h);
}

NAT(void, NProject, nSave)(JNIEnv* e, jobject o, jstring jdir, jstring jold) {
    Project* p = self<Project>(e, o);
    if (!p) return;
    std::string dir = str(e, jdir), name = p->get("Name"), old = str(e, jold);
    if (name.empty()) return raise(e, -1, "The project has no name to save it under");
    std::ofstream f(fileOf(dir, name));
    save(f, p);
    f.close();
    if (!f) return raise(e, -1, "Cannot write " + fileOf(dir, name));
    if (!old.empty() && old != name) std::remove(fileOf(dir, old).c_str());
}
NAT(void, NProject, Load)(JNIEnv* e, jobject o, jstring path, jstring) {
    Project* p = self<Project>(e, o);
    std::string err = p ? loadProject(p, str(e, path)) : "";
    if (!err.empty()) raise(e, -1, err);
}

NAT(jstring, NProject, Validate)(JNIEnv* e, jobject o) {
    Project* p = self<Project>(e, o);
    std::string out;
    auto line = [&](const std::string& s) { out += (out.empty() ? "" : "\n") + s; };
    for (Step* s : p ? p->steps : std::vector<Step*>()) {
        if ((s->type == 7 || s->type == 8) && s->get("SpecFile").empty())
            line("Step '" + s->name + "' has no spec file");
        for (auto& d : s->preds)
            if (!p->step(d.name)) line("Step '" + s->name + "' has predecessor '" + d.name + "', which names no step");
    }
    return jstr(e, out);
}

NAT(jobjectArray, NProject, getDesigns)(JNIEnv* e, jobject o) {
    Project* p = self<Project>(e, o);
    std::vector<std::string> v;
    for (Step* s : p ? p->steps : std::vector<Step*>())
        for (auto k : {"SpecFile", "MapFile"})
            if (!s->get(k).empty() && std::find(v.begin(), v.end(), s->get(k)) == v.end()) v.push_back(s->get(k));
    return jstrings(e, v);
}

static const char* runs[12] = {"Expression", "Expression", "Expression", "CommandLine", "Expression", "QueryStatement",
                               "PackageName", "SpecFile", "SpecFile", "MessageName", "MessageName", "ValidatorType"};
#define SIG_SS "(Ljava/lang/String;Ljava/lang/String;)V"
#define SIG_SZ "(Ljava/lang/String;Z)V"

static std::vector<int> enabled(Project* p, bool first) {
    std::vector<int> hs;
    for (Step* s : p->steps)
        if (s->get("Disabled") != "1" && !(first && hs.size())) hs.push_back(s->h);
    return hs;
}
static std::string run(JNIEnv* e, jobject o, Project* p, const std::vector<int>& hs);

// A project step runs its nested project's enabled steps, with their events, as Run(false) does;
// it takes their counts and fails when one of them fails.
static std::string runOne(JNIEnv* e, jobject o, Project* p, Step* s, jstring jn) {
    std::string msg, spec = s->get("SpecFile");
    RunCounts c;
    bool ok = true;
    call(e, o, "fireProjectStatusEvent", SIG_SS, jn, jstr(e, "Running"));
    if (s->type == 7) {
        call(e, o, "fireConversionStepLoadingEvent", SIG_SS, jn, jstr(e, spec));
        msg = runConversionFile(e, spec, c, [&](int r, int rd, int w) {
            call(e, o, "fireConversionStepProgressEvent", "(Ljava/lang/String;III)V", jn, r, rd, w);
        });
        ok = msg.empty();
        call(e, o, "fireConversionStepLoadedEvent", SIG_SZ, jn, (jboolean)ok);
        if (!ok) call(e, o, "fireConversionStepErrorEvent", "(Ljava/lang/String;IILjava/lang/String;)V", jn, c.read, 1, jstr(e, msg));
    } else if (s->type == 8) {
        call(e, o, "fireProjectStepLoadingEvent", SIG_SS, jn, jstr(e, spec));
        Project nested;
        msg = loadProject(&nested, spec);
        ok = msg.empty();
        call(e, o, "fireProjectStepLoadedEvent", SIG_SZ, jn, (jboolean)ok);
        if (ok) {
            msg = run(e, o, &nested, enabled(&nested, false));
            Res& n = *nested.res.p;
            ok = !n.rc;
            c.error = n.errors, c.reject = n.rejects, c.write = n.output;
            if (!ok && msg.empty()) msg = "Project '" + nested.get("Name") + "' failed";
        }
    } else if (s->type <= 2 || s->type == 4) {
        ExprError err;
        ok = evalExpression(s->get("Expression"), {&s->vl, &p->vl}, msg, err);
        if (!ok) msg = err.message;
    }
    Res& r = *s->res.p;
    r.status = ok ? "Succeeded" : "Failed";
    r.rc = !ok;
    r.errors = std::max(c.error, (int)!ok), r.rejects = c.reject, r.output = c.write;
    if (!ok) call(e, o, "fireProjectErrorEvent", "(Ljava/lang/String;Ljava/lang/String;I)V", jn, jstr(e, msg), r.rc);
    call(e, o, "fireProjectResultEvent", "(Ljava/lang/String;Ljava/lang/String;ILjava/lang/String;III)V", jn,
         jstr(e, r.status), r.rc, jstr(e, msg), r.errors, r.rejects, r.output);
    return msg;
}

// Gives the message that broke the run under BreakOnError, or "".
static std::string run(JNIEnv* e, jobject o, Project* p, const std::vector<int>& hs) {
    Res& pr = *p->res.p;
    pr = Res();
    pr.status = "Running";
    jstring pn = jstr(e, p->get("Name"));
    call(e, o, "fireProjectStatusEvent", SIG_SS, pn, jstr(e, pr.status));
    std::string broke;
    for (size_t i = 0; i < hs.size() && !p->aborted && !e->ExceptionCheck() && broke.empty(); i++) {
        Step* s = get<Step>(hs[i]);
        if (!s) continue;
        jstring jn = jstr(e, s->name);
        std::string msg = runOne(e, o, p, s, jn);
        Res& r = *s->res.p;
        pr.rc += r.rc, pr.errors += r.errors, pr.rejects += r.rejects, pr.output += r.output;
        std::string item = s->type >= 0 && s->type < 12 ? s->get(runs[s->type]) : "";
        call(e, o, "fireProjectProgressEvent", "(Ljava/lang/String;Ljava/lang/String;II)V", jn, jstr(e, item), r.output,
             (jint)((i + 1) * 100 / hs.size()));
        e->DeleteLocalRef(jn);
        if (r.rc && p->get("BreakOnError") == "1" && s->get("IgnoreErrors") != "1")
            broke = "Step '" + s->name + "' failed: " + msg;
    }
    pr.status = p->aborted ? "Aborted" : pr.rc ? "Failed" : "Succeeded";
    call(e, o, "fireProjectStatusEvent", SIG_SS, pn, jstr(e, pr.status));
    return broke;
}

NAT(void, NProject, Run)(JNIEnv* e, jobject o, jboolean first) {
    Project* p = self<Project>(e, o);
    std::string broke = p ? run(e, o, p, enabled(p, first)) : "";
    if (!broke.empty()) raise(e, 1, broke);
}
NAT(void, NProject, RunStep)(JNIEnv* e, jobject o, jstring n) {
    Project* p = self<Project>(e, o);
    Step* s = p ? p->step(str(e, n)) : nullptr;
    if (!s) return raise(e, -1, "No step named '" + str(e, n) + "'");
    std::string broke = run(e, o, p, {s->h});
    if (!broke.empty()) raise(e, 1, broke);
}
NAT(void, NProject, Abort)(JNIEnv* e, jobject o) {
    if (Project* p = self<Project>(e, o)) p->aborted = true;
}
NAT(void, NProject, Reset)(JNIEnv* e, jobject o) {
    Project* p = self<Project>(e, o);
    if (!p) return;
    p->aborted = false;
    *p->res.p = Res();
    for (Step* s : p->steps) *s->res.p = Res();
}

static void tx(JNIEnv* e, jobject o, std::initializer_list<int> from, int to, const char* what) {
    Project* p = self<Project>(e, o);
    if (!p) return raise(e, -1, "No project");
    if (std::find(from.begin(), from.end(), p->tx) == from.end())
        return raise(e, -1, std::string("The project's transaction cannot ") + what + " now");
    p->tx = to;
}
NAT(void, Transaction, StartPrjTx)(JNIEnv* e, jobject o) { tx(e, o, {0}, 1, "start"); }
NAT(void, Transaction, PreparePrjTx)(JNIEnv* e, jobject o) { tx(e, o, {1}, 2, "prepare"); }
NAT(void, Transaction, CommitPrjTx)(JNIEnv* e, jobject o) { tx(e, o, {1, 2}, 3, "commit"); }
NAT(void, Transaction, RollbackPrjTx)(JNIEnv* e, jobject o) { tx(e, o, {1, 2}, 3, "roll back"); }
NAT(void, Transaction, EndPrjTx)(JNIEnv* e, jobject o) { tx(e, o, {1, 2, 3}, 0, "end"); }
