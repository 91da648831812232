// Plain stand-in of the engine's native library: conversions (NConversion), their saved form,
// their run, their global variables (NExpressionVariables) and transactions (Transaction, Cnv half).
#include "conversion.h"
#include <cstdlib>
#include <fstream>
#include <sstream>

// NConversion builds its convert control and then its reject control on the same thread:
// newCR(false) joins the convert control that newCR(true) made just before it on that thread, so
// the convert control saves, loads and runs the reject target too.
static thread_local int lastConvert = 0;

int newControlPair() {
    int h = put(new Control(true));
    get<Control>(h)->rej = put(new Control(false));
    return h;
}

void dropControlPair(int h) {
    if (Control* c = get<Control>(h)) drop(c->rej);
    drop(h);
}

// Saved form: a first line "conversion definition", then key=value lines; sections [source],
// [target] and [reject] hold the spokes. Values escape \ newline CR tab; a tab separates the
// parts of option, map and variable lines.
static const char* MAGIC = "conversion definition";
static const std::pair<const char*, std::string Control::*> ctlStrs[] = {
    {"name", &Control::name}, {"author", &Control::author}, {"description", &Control::desc},
    {"version", &Control::version}, {"modified", &Control::date}, {"datasets", &Control::datasets},
    {"log", &Control::logFile}};
static const std::pair<const char*, int Control::*> ctlInts[] = {
    {"frequency", &Control::freq}, {"truncation", &Control::truncation}, {"overflow", &Control::overflow},
    {"nulls", &Control::nulls}, {"mapping", &Control::mapping}, {"logmask", &Control::logMask}};
static const std::pair<const char*, std::string Conn::*> connStrs[] = {
    {"connection", &Conn::connstr}, {"file", &Conn::file}, {"database", &Conn::database},
    {"server", &Conn::server}, {"user", &Conn::user}, {"password", &Conn::password},
    {"table", &Conn::table}, {"query", &Conn::query}, {"browsertype", &Conn::btype},
    {"browserfile", &Conn::bfile}, {"browserrecord", &Conn::brecord}, {"extra", &Conn::extra}};
static const std::pair<const char*, int Spoke::*> spokeInts[] = {
    {"layout", &Spoke::layout}, {"output", &Spoke::output}, {"updatemode", &Spoke::updMode},
    {"updateadd", &Spoke::updAdd}, {"updatenull", &Spoke::updNull}, {"updatereplace", &Spoke::updReplace}};

static void saveSpoke(std::ostringstream& o, const char* section, Spoke* s) {
    if (!s) return;
    o << '[' << section << "]\ntype=" << esc(s->type) << '\n';
    for (auto& f : connStrs) o << f.first << '=' << esc(s->conn.*f.second) << '\n';
    for (auto& p : s->opts.items) o << "option=" << esc(p.name) << '\t' << esc(p.value) << '\n';
    for (auto& f : s->flt.items) o << "filter=" << esc(f) << '\n';
    o << "limit=" << s->flt.limit << "\nsample=" << s->smp.start << '\t' << s->smp.count << '\t' << s->smp.type << '\n';
    for (auto& m : s->maps) o << "map=" << esc(m.first) << '\t' << esc(m.second) << '\n';
    for (auto& u : s->updates) o << "update=" << esc(u) << '\n';
    for (auto& f : spokeInts) o << f.first << '=' << s->*f.second << '\n';
}

std::string saveDefinition(Control* c) {
    std::ostringstream o;
    o << MAGIC << '\n';
    for (auto& f : ctlStrs) o << f.first << '=' << esc(c->*f.second) << '\n';
    for (auto& f : ctlInts) o << f.first << '=' << c->*f.second << '\n';
    for (auto& m : c->modules) o << "module=" << esc(m) << '\n';
    if (VarList* v = c->vars())
        for (auto& x : v->items)
            o << "variable=" << esc(x.name) << '\t' << esc(x.type) << '\t' << esc(x.desc) << '\t' << esc(x.value) << '\n';
    saveSpoke(o, "source", c->source());
    saveSpoke(o, "target", c->target());
    saveSpoke(o, "reject", c->reject());
    return o.str();
}

static void clearSpoke(Spoke* s) {
    if (!s) return;
    bool t = s->isTarget;
    *s = Spoke();
    s->isTarget = t;
}

template <class T, class F, size_t N>
static bool setField(T* x, const std::pair<const char*, F T::*> (&fields)[N], const std::string& k, const std::string& v) {
    for (auto& f : fields)
        if (k == f.first) {
            if constexpr (std::is_same<F, int>::value) x->*f.second = std::atoi(v.c_str());
            else x->*f.second = v;
            return true;
        }
    return false;
}

static bool loadSpokeLine(Spoke* s, const std::string& k, const std::vector<std::string>& p, std::string& err) {
    const std::string& v = p[0];
    if (k == "type") {
        if (!v.empty() && !setSpokeType(s, v)) return err = "Unknown spoke type " + v, false;
    } else if (k == "option" && p.size() == 2) {
        if (Option* o = s->opts.find(p[0])) o->value = p[1];
    } else if (k == "filter") s->flt.items.push_back(v);
    else if (k == "limit") s->flt.limit = std::atoi(v.c_str());
    else if (k == "sample" && p.size() == 3) {
        s->smp.start = std::atoi(p[0].c_str()), s->smp.count = std::atoi(p[1].c_str()), s->smp.type = std::atoi(p[2].c_str());
    } else if (k == "map" && p.size() == 2) s->maps.emplace_back(p[0], p[1]);
    else if (k == "update") s->updates.push_back(v);
    else if (!setField(&s->conn, connStrs, k, v) && !setField(s, spokeInts, k, v)) return err = "Unknown key " + k, false;
    return true;
}

bool loadDefinition(Control* c, const std::string& text, std::string& err) {
    std::istringstream in(text);
    std::string line;
    if (!std::getline(in, line) || line != MAGIC) return err = "Not a conversion definition", false;
    for (auto& f : ctlStrs) c->*f.second = "";
    for (auto& f : ctlInts) c->*f.second = 0;
    c->modules.clear();
    if (VarList* v = c->vars()) v->items.clear();
    clearSpoke(c->source()), clearSpoke(c->target()), clearSpoke(c->reject());
    Spoke none, *s = nullptr;
    while (std::getline(in, line)) {
        if (line.empty()) continue;
        if (line[0] == '[') {
            s = line == "[source]" ? c->source() : line == "[target]" ? c->target() : line == "[reject]" ? c->reject() : nullptr;
            if (!s && line != "[reject]") return err = "Unknown section " + line, false;
            if (!s) s = &none;
            continue;
        }
        size_t eq = line.find('=');
        if (eq == std::string::npos) return err = "Bad line " + line, false;
        std::string k = line.substr(0, eq);
        std::vector<std::string> p = fields(line.substr(eq + 1));
        if (s) {
            if (!loadSpokeLine(s, k, p, err)) return false;
        } else if (k == "module") c->modules.push_back(p[0]);
        else if (k == "variable" && p.size() == 4) {
            if (VarList* v = c->vars()) v->items.push_back({p[0], p[1], p[2], p[3]});
        } else if (!setField(c, ctlStrs, k, p[0]) && !setField(c, ctlInts, k, p[0])) return err = "Unknown key " + k, false;
    }
    return true;
}

bool readFile(const std::string& path, std::string& text) {
    std::ifstream f(path, std::ios::binary);
    if (!f) return false;
    std::ostringstream o;
    o << f.rdbuf();
    text = o.str();
    return true;
}

// The run copies the source file's lines (records) to the target file. Record numbers start at
// 1; records numbered below the source's sample start are read and discarded; reading stops once
// the sample count or the source's filter record limit (0: none) of records are taken. Taken
// records beyond the target's record limit go to the reject target's file (rejected) or, when it
// has none, are discarded. Output mode 1 appends to the target file, any other replaces it. The
// filter expressions are kept, not evaluated. A progress event follows every ProgressMonitorFrequency
// records read (0: none).
static std::string runError(RunCounts& n, const std::string& msg) {
    n.error++;
    logMessage(1, msg);
    return msg;
}

static bool openOut(std::ofstream& f, Spoke* s) {
    f.open(s->conn.file, s->output == 1 ? std::ios::app : std::ios::trunc);
    return (bool)f;
}

std::string runControl(Control* c, RunCounts& n, const std::function<void(int, int, int)>& progress) {
    n = RunCounts();
    c->aborted = false;
    Spoke *s = c->source(), *t = c->target(), *r = c->reject();
    if (!s || s->type.empty()) return runError(n, "The source has no spoke type");
    if (!t || t->type.empty()) return runError(n, "The target has no spoke type");
    std::ifstream in(s->conn.file);
    if (s->conn.file.empty() || !in) return runError(n, "Cannot open source file " + s->conn.file);
    std::ofstream out, rout;
    if (t->conn.file.empty() || !openOut(out, t)) return runError(n, "Cannot open target file " + t->conn.file);
    if (r && !r->conn.file.empty() && !openOut(rout, r)) return runError(n, "Cannot open reject file " + r->conn.file);
    int taken = 0, count = s->smp.count, limit = s->flt.limit, tlimit = t->flt.limit;
    std::string line;
    while (!c->aborted && (count <= 0 || taken < count) && (limit <= 0 || taken < limit) && std::getline(in, line)) {
        bool take = ++n.read >= s->smp.start, write = take && (tlimit <= 0 || n.write < tlimit);
        taken += take;
        if (write) out << line << '\n', n.write++;
        else if (take && rout.is_open()) rout << line << '\n', n.reject++;
        else n.discard++;
        if (progress && c->freq > 0 && n.read % c->freq == 0) progress(n.read, n.read, n.write);
    }
    return "";
}

std::string runConversionFile(JNIEnv*, const std::string& specFile, RunCounts& counts,
                              const std::function<void(int, int, int)>& progress) {
    std::string text, err;
    counts = RunCounts();
    if (!readFile(specFile, text)) return runError(counts, "Cannot read conversion file " + specFile);
    int h = newControlPair();
    Control* c = get<Control>(h);
    err = loadDefinition(c, text, err) ? runControl(c, counts, progress) : runError(counts, err);
    dropControlPair(h);
    return err;
}

static Control* ctl(JNIEnv* e, jobject o) { return self<Control>(e, o); }

static void load(JNIEnv* e, jobject o, const std::string& path, const std::string& text, bool read) {
    Control* c = ctl(e, o);
    call(e, o, "fireConversionLoadingEvent", "(Ljava/lang/String;)V", jstr(e, path));
    std::string t = text, err = "No conversion";
    bool ok = false;
    if (c && read && !readFile(path, t)) err = "Cannot read conversion file " + path;
    else if (c) ok = loadDefinition(c, t, err);
    call(e, o, "fireConversionLoadedEvent", "(Z)V", (jboolean)ok);
    if (!ok) raise(e, ERR_FILE, err);
}

#define CNV_STR(get, set, member)                                                                 \
    JNIEXPORT jstring JNICALL Java_PrivoVia_ec_NConversion_##get(JNIEnv* e, jobject o) {         \
        Control* c = ctl(e, o);                                                                   \
        return jstr(e, c ? c->member : "");                                                       \
    }                                                                                             \
    JNIEXPORT void JNICALL Java_PrivoVia_ec_NConversion_##set(JNIEnv* e, jobject o, jstring v) { \
        if (Control* c = ctl(e, o)) c->member = str(e, v);                                        \
    }
#define CNV_INT(get, set, member)                                                                 \
    JNIEXPORT jint JNICALL Java_PrivoVia_ec_NConversion_##get(JNIEnv* e, jobject o) {            \
        Control* c = ctl(e, o);                                                                   \
        return c ? c->member : 0;                                                                 \
    }                                                                                             \
    JNIEXPORT void JNICALL Java_PrivoVia_ec_NConversion_##set(JNIEnv* e, jobject o, jint v) {    \
        if (Control* c = ctl(e, o)) c->member = v;                                                \
    }
#define CNV_COUNT(get, member)                                                          \
    JNIEXPORT jint JNICALL Java_PrivoVia_ec_NConversion_##get(JNIEnv* e, jobject o) {  \
        Control* c = ctl(e, o);                                                         \
        return c ? c->counts.member : 0;                                                \
    }

static Control* txCtl(JNIEnv* e, jobject tx, int from, int to, const char* what) {
    Control* c = self<Control>(e, tx);
    if (!c) raise(e, ERR_STATE, "No conversion");
    else if (c->tx < from || c->tx > to) raise(e, ERR_STATE, std::string("Cannot ") + what + ": no transaction in that state");
    else return c;
    return nullptr;
}

static VarList* vl(jint h) {
    Obj* x = at(h);
    return x ? x->vars() : nullptr;
}

static Var* var(jint h, jint i) {
    VarList* v = vl(h);
    return v && i >= 0 && i < (jint)v->items.size() ? &v->items[i] : nullptr;
}

#define VAR_STR(get, set, member)                                                                         \
    JNIEXPORT jstring JNICALL Java_PrivoVia_ec_NExpressionVariables_##get(JNIEnv* e, jobject, jint h,    \
                                                                           jint i) {                     \
        Var* v = var(h, i);                                                                               \
        return jstr(e, v ? v->member : "");                                                               \
    }                                                                                                     \
    JNIEXPORT void JNICALL Java_PrivoVia_ec_NExpressionVariables_##set(JNIEnv* e, jobject, jint h, jint i, \
                                                                        jstring s) {                      \
        if (Var* v = var(h, i)) v->member = str(e, s);                                                    \
    }

extern "C" {
JNIEXPORT jint JNICALL Java_PrivoVia_ec_NConversion_newCR(JNIEnv*, jobject, jboolean convert) {
    int h = put(new Control(convert));
    if (convert) lastConvert = h;
    else if (Control* c = get<Control>(lastConvert)) c->rej = h, lastConvert = 0;
    return h;
}
JNIEXPORT void JNICALL Java_PrivoVia_ec_NConversion_deleteCR(JNIEnv*, jobject, jint h, jboolean convert) {
    Control* c = get<Control>(h);
    if (c && c->convert == (bool)convert) drop(h);
}
JNIEXPORT jint JNICALL Java_PrivoVia_ec_NConversion_getVariableInterface(JNIEnv*, jobject, jint h) {
    Control* c = get<Control>(h);
    return c ? c->varsH : 0;
}
JNIEXPORT jint JNICALL Java_PrivoVia_ec_NConversion_getExpressionContext(JNIEnv*, jobject, jint h) {
    return get<Control>(h) ? h : 0;
}

CNV_STR(getName, setName, name)
CNV_STR(getVersion, setVersion, version)
CNV_STR(getAuthor, setAuthor, author)
CNV_STR(getDescription, setDescription, desc)
CNV_STR(getDateModified, setDateModified, date)
CNV_STR(getDatasetConfigs, setDatasetConfigs, datasets)
CNV_INT(getProgressMonitorFrequency, setProgressMonitorFrequency, freq)
CNV_INT(getTruncationHandling, setTruncationHandling, truncation)
CNV_INT(getOverflowHandling, setOverflowHandling, overflow)
CNV_INT(getNullHandling, setNullHandling, nulls)
CNV_INT(getAutomaticMappingMethod, setAutomaticMappingMethod, mapping)
CNV_COUNT(getReadCount, read)
CNV_COUNT(getWriteCount, write)
CNV_COUNT(getDiscardCount, discard)
CNV_COUNT(getErrorCount, error)
CNV_COUNT(getRejectCount, reject)

JNIEXPORT void JNICALL Java_PrivoVia_ec_NConversion_Load(JNIEnv* e, jobject o, jstring f) {
    load(e, o, str(e, f), "", true);
}
JNIEXPORT void JNICALL Java_PrivoVia_ec_NConversion_LoadString(JNIEnv* e, jobject o, jstring s) {
    load(e, o, "", str(e, s), false);
}
JNIEXPORT void JNICALL Java_PrivoVia_ec_NConversion_Save(JNIEnv* e, jobject o, jstring f) {
    Control* c = ctl(e, o);
    std::ofstream out(str(e, f), std::ios::binary);
    if (c && out) out << saveDefinition(c) << std::flush;
    if (!c || !out) raise(e, ERR_FILE, "Cannot save to " + str(e, f));
}
JNIEXPORT void JNICALL Java_PrivoVia_ec_NConversion_Run(JNIEnv* e, jobject o) {
    Control* c = ctl(e, o);
    if (!c) return raise(e, ERR_STATE, "No conversion");
    std::string err = runControl(c, c->counts, [&](int rec, int r, int w) {
        call(e, o, "fireConversionProgressEvent", "(III)V", rec, r, w);
    });
    if (err.empty()) return;
    call(e, o, "fireConversionErrorEvent", "(IILjava/lang/String;)V", c->counts.read, ERR_FILE, jstr(e, err));
    raise(e, ERR_FILE, err);
}
JNIEXPORT void JNICALL Java_PrivoVia_ec_NConversion_Abort(JNIEnv* e, jobject o) {
    if (Control* c = ctl(e, o)) c->aborted = true;
}
JNIEXPORT void JNICALL Java_PrivoVia_ec_NConversion_Reset(JNIEnv* e, jobject o) {
    if (Control* c = ctl(e, o)) c->counts = RunCounts(), c->aborted = false, c->tx = 0;
}

JNIEXPORT void JNICALL Java_PrivoVia_ec_NConversion_AddModule(JNIEnv* e, jobject o, jstring m) {
    Control* c = ctl(e, o);
    std::string s = str(e, m);
    if (!c) return;
    for (auto& x : c->modules)
        if (x == s) return raise(e, ERR_DUPLICATE, "Module already added: " + s);
    c->modules.push_back(s);
}
JNIEXPORT void JNICALL Java_PrivoVia_ec_NConversion_RemoveModule(JNIEnv* e, jobject o, jint i) {
    Control* c = ctl(e, o);
    if (!c || i < 0 || i >= (jint)c->modules.size()) return raise(e, ERR_INDEX, "No module at index " + std::to_string(i));
    c->modules.erase(c->modules.begin() + i);
}
JNIEXPORT void JNICALL Java_PrivoVia_ec_NConversion_ClearModules(JNIEnv* e, jobject o) {
    if (Control* c = ctl(e, o)) c->modules.clear();
}
JNIEXPORT jint JNICALL Java_PrivoVia_ec_NConversion_getModuleCount(JNIEnv* e, jobject o) {
    Control* c = ctl(e, o);
    return c ? (jint)c->modules.size() : 0;
}
JNIEXPORT jstring JNICALL Java_PrivoVia_ec_NConversion_getModules(JNIEnv* e, jobject o, jint i) {
    Control* c = ctl(e, o);
    return jstr(e, c && i >= 0 && i < (jint)c->modules.size() ? c->modules[i] : "");
}
JNIEXPORT void JNICALL Java_PrivoVia_ec_NConversion_setModules(JNIEnv* e, jobject o, jint i, jstring m) {
    Control* c = ctl(e, o);
    if (!c || i < 0 || i >= (jint)c->modules.size()) return raise(e, ERR_INDEX, "No module at index " + std::to_string(i));
    c->modules[i] = str(e, m);
}

// A conversion supports transactions when its target spoke has a type and a connection (a file
// or a connection string). States: 0 none, 1 started, 2 prepared, 3 committed or rolled back.
JNIEXPORT jboolean JNICALL Java_PrivoVia_ec_Transaction_CnvSupportsTx(JNIEnv* e, jobject tx) {
    Control* c = self<Control>(e, tx);
    return c && c->target() && c->target()->connectionSet();
}
JNIEXPORT void JNICALL Java_PrivoVia_ec_Transaction_StartCnvTx(JNIEnv* e, jobject tx) {
    if (Control* c = txCtl(e, tx, 0, 0, "start")) c->tx = 1;
}
JNIEXPORT void JNICALL Java_PrivoVia_ec_Transaction_PrepareCnvTx(JNIEnv* e, jobject tx) {
    if (Control* c = txCtl(e, tx, 1, 1, "prepare")) c->tx = 2;
}
JNIEXPORT void JNICALL Java_PrivoVia_ec_Transaction_CommitCnvTx(JNIEnv* e, jobject tx) {
    if (Control* c = txCtl(e, tx, 1, 2, "commit")) c->tx = 3;
}
JNIEXPORT void JNICALL Java_PrivoVia_ec_Transaction_RollbackCnvTx(JNIEnv* e, jobject tx) {
    if (Control* c = txCtl(e, tx, 1, 2, "roll back")) c->tx = 3;
}
JNIEXPORT void JNICALL Java_PrivoVia_ec_Transaction_EndCnvTx(JNIEnv* e, jobject tx) {
    if (Control* c = txCtl(e, tx, 0, 3, "end")) c->tx = 0;
}

JNIEXPORT jint JNICALL Java_PrivoVia_ec_NExpressionVariables_getCountNative(JNIEnv*, jobject, jint h) {
    VarList* v = vl(h);
    return v ? (jint)v->items.size() : 0;
}
VAR_STR(getTypeNative, setTypeNative, type)
VAR_STR(getDescriptionNative, setDescriptionNative, desc)
JNIEXPORT jstring JNICALL Java_PrivoVia_ec_NExpressionVariables_getNameNative(JNIEnv* e, jobject, jint h, jint i) {
    Var* v = var(h, i);
    return jstr(e, v ? v->name : "");
}
JNIEXPORT void JNICALL Java_PrivoVia_ec_NExpressionVariables_setNameNative(JNIEnv* e, jobject, jint h, jint i, jstring s) {
    Var* v = var(h, i);
    std::string n = str(e, s);
    if (v && !vl(h)->find(n)) v->name = n;
}
JNIEXPORT jstring JNICALL Java_PrivoVia_ec_NExpressionVariables_getValueNative(JNIEnv* e, jobject, jint h, jint, jint i) {
    Var* v = var(h, i);
    return jstr(e, v ? v->value : "");
}
JNIEXPORT void JNICALL Java_PrivoVia_ec_NExpressionVariables_setValueNative(JNIEnv* e, jobject, jint h, jint, jint i, jstring s) {
    if (Var* v = var(h, i)) v->value = str(e, s);
}
JNIEXPORT void JNICALL Java_PrivoVia_ec_NExpressionVariables_AddNative(JNIEnv* e, jobject, jint h, jint, jstring n,
                                                                      jstring t, jstring d, jstring v) {
    VarList* l = vl(h);
    if (l && !l->find(str(e, n))) l->items.push_back({str(e, n), str(e, t), str(e, d), str(e, v)});
}
JNIEXPORT void JNICALL Java_PrivoVia_ec_NExpressionVariables_RemoveNative(JNIEnv* e, jobject, jint h, jstring n) {
    VarList* l = vl(h);
    Var* v = l ? l->find(str(e, n)) : nullptr;
    if (v) l->items.erase(l->items.begin() + (v - l->items.data()));
}
}
