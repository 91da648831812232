// Plain stand-in of the engine's native library: the source and targets of a conversion
// (NSources, NSource, NTargets, NTarget) and what a spoke holds (NConnectionInfo,
// NConnectionRequirements, NFilterExpressions, NSampleInfo, NMapExpressions).
#include "conversion.h"
#include <algorithm>
#include <filesystem>
#include <fstream>

namespace fs = std::filesystem;

// Every known spoke type is delimited text: the same options and connection requirements.
static std::vector<Option> typeOptions() {
    return {{"FieldSeparator", ",", ",", "", "", "Delimiter", "Character between two fields", 0, 0, 1, true, true, true,
             {{"Comma", ",", "Comma"}, {"Tab", "\t", "Tab"}, {"Semicolon", ";", "Semicolon"}, {"Pipe", "|", "Vertical bar"}}},
            {"Header", "false", "false", "", "", "", "The first line holds the field names", 0, 2, 1, true, true, true,
             {{"True", "true", "Yes"}, {"False", "false", "No"}}},
            {"RecordLength", "0", "0", "0", "32767", "", "Longest record in characters, 0 for any", 0, 1, 0, true, true, true, {}}};
}

// field: the connection info part (0 server, 1 database, 2 file, 3 table, 4 user, 5 password, 6 query).
struct Requirement { int field, type, priority; const char *prompt, *prototype; bool required, gray; };
static const std::vector<Requirement> typeRequirements = {{2, 0, 1, "File", "*.txt", true, false},
                                                          {3, 0, 2, "Table", "", false, true}};

bool setSpokeType(Spoke* s, const std::string& type) {
    if (std::find(spokeTypes().begin(), spokeTypes().end(), type) == spokeTypes().end()) return false;
    if (s->type != type) s->type = type, s->opts.items = typeOptions();
    return true;
}

// Function codes a spoke supports: 1 reads records (a source with a type), 2 writes records (a
// target with a type), 3 lists tables and databases (any spoke with a type), 4 transactions (a
// target whose connection is set). Output modes a target supports: 0 replace, 1 append.
static bool supports(Spoke* s, int fc) {
    if (!s || s->type.empty()) return false;
    switch (fc) {
    case 1: return !s->isTarget;
    case 2: return s->isTarget;
    case 3: return true;
    case 4: return s->isTarget && s->connectionSet();
    }
    return false;
}

// Connect lists as tables the files of the folder that the connection's file names, or that file
// itself when it names a file, and as the database the folder. A source's file must exist.
static void connect(JNIEnv* e, Spoke* s) {
    if (!s) return;
    if (s->type.empty()) return raise(e, ERR_STATE, "The spoke has no type");
    std::error_code ec;
    fs::path p(s->conn.file), dir = fs::is_directory(p, ec) ? p : p.parent_path();
    if (dir.empty()) dir = ".";
    if (s->conn.file.empty() || !fs::is_directory(dir, ec) || (!s->isTarget && !fs::exists(p, ec)))
        return raise(e, ERR_FILE, "Cannot connect to " + s->conn.file);
    s->tables.clear();
    if (p != dir) {
        if (fs::exists(p, ec)) s->tables.push_back(p.filename().string());
    } else {
        for (auto& f : fs::directory_iterator(dir, ec))
            if (f.is_regular_file()) s->tables.push_back(f.path().filename().string());
        std::sort(s->tables.begin(), s->tables.end());
    }
    s->databases = {dir.string()};
}

static jstring item(JNIEnv* e, const std::vector<std::string>& v, jint i) {
    return jstr(e, i >= 0 && i < (jint)v.size() ? v[i] : "");
}

static Spoke* spoke(JNIEnv* e, jobject o) { return self<Spoke>(e, o); }

static Filters* flt(JNIEnv* e, jobject o) {
    Obj* x = at(cptr(e, o));
    return x ? x->filters() : nullptr;
}

static Sample* smp(JNIEnv* e, jobject o) {
    Obj* x = at(cptr(e, o));
    return x ? x->sample() : nullptr;
}

static bool bad(JNIEnv* e, size_t n, jint i, const char* what) {
    if (i >= 0 && i < (jint)n) return false;
    raise(e, ERR_INDEX, std::string("No ") + what + " at index " + std::to_string(i));
    return true;
}

static const Requirement* req(JNIEnv* e, jobject o, jint i) {
    Spoke* s = spoke(e, o);
    return s && !s->type.empty() && i >= 0 && i < (jint)typeRequirements.size() ? &typeRequirements[i] : nullptr;
}

#define UNPAREN(...) __VA_ARGS__
#define BOTH(R, name, P, ...)                                                                       \
    JNIEXPORT R JNICALL Java_PrivoVia_ec_NSource_##name(JNIEnv* e, jobject o UNPAREN P) {          \
        Spoke* s = spoke(e, o);                                                                     \
        __VA_ARGS__                                                                                 \
    }                                                                                               \
    JNIEXPORT R JNICALL Java_PrivoVia_ec_NTarget_##name(JNIEnv* e, jobject o UNPAREN P) {          \
        Spoke* s = spoke(e, o);                                                                     \
        __VA_ARGS__                                                                                 \
    }
#define TRG_INT(R, get, set, member)                                                            \
    JNIEXPORT R JNICALL Java_PrivoVia_ec_NTarget_##get(JNIEnv* e, jobject o) {                  \
        Spoke* s = spoke(e, o);                                                                 \
        return s ? s->member : 0;                                                               \
    }                                                                                           \
    JNIEXPORT void JNICALL Java_PrivoVia_ec_NTarget_##set(JNIEnv* e, jobject o, R v) {          \
        if (Spoke* s = spoke(e, o)) s->member = v;                                              \
    }
#define CONN(get, set, member)                                                                  \
    JNIEXPORT jstring JNICALL Java_PrivoVia_ec_NConnectionInfo_##get(JNIEnv* e, jobject o) {    \
        Spoke* s = spoke(e, o);                                                                 \
        return jstr(e, s ? s->conn.member : "");                                                \
    }                                                                                           \
    JNIEXPORT void JNICALL Java_PrivoVia_ec_NConnectionInfo_##set(JNIEnv* e, jobject o, jstring v) { \
        if (Spoke* s = spoke(e, o)) s->conn.member = str(e, v);                                 \
    }
#define REQ(R, name, expr, none)                                                                           \
    JNIEXPORT R JNICALL Java_PrivoVia_ec_NConnectionRequirements_##name(JNIEnv* e, jobject o, jint i) {  \
        const Requirement* r = req(e, o, i);                                                              \
        return r ? expr : none;                                                                           \
    }
#define SAMPLE(get, set, member)                                                             \
    JNIEXPORT jint JNICALL Java_PrivoVia_ec_NSampleInfo_##get(JNIEnv* e, jobject o) {        \
        Sample* s = smp(e, o);                                                               \
        return s ? s->member : 0;                                                            \
    }                                                                                        \
    JNIEXPORT void JNICALL Java_PrivoVia_ec_NSampleInfo_##set(JNIEnv* e, jobject o, jint v) { \
        if (Sample* s = smp(e, o)) s->member = v;                                            \
    }

extern "C" {
JNIEXPORT jint JNICALL Java_PrivoVia_ec_NSources_getCount(JNIEnv* e, jobject o) {
    return self<Control>(e, o) ? 1 : 0;
}
JNIEXPORT jint JNICALL Java_PrivoVia_ec_NTargets_getCount(JNIEnv* e, jobject o) {
    Control* c = self<Control>(e, o);
    return c ? 1 + (c->reject() ? 1 : 0) : 0;
}
JNIEXPORT jint JNICALL Java_PrivoVia_ec_NSource_SpokePtr(JNIEnv*, jobject, jint h) {
    Control* c = get<Control>(h);
    return c ? c->src : 0;
}
JNIEXPORT jint JNICALL Java_PrivoVia_ec_NTarget_SpokePtr(JNIEnv*, jobject, jint h) {
    Control* c = get<Control>(h);
    return c ? c->trg : 0;
}

BOTH(jstring, getSpokeTypeName, (), return jstr(e, s ? s->type : "");)
BOTH(void, setSpokeTypeName, (, jstring n), if (s && !setSpokeType(s, str(e, n))) raise(e, ERR_NAME, "Unknown spoke type " + str(e, n));)
BOTH(void, Connect, (), connect(e, s);)
BOTH(void, Disconnect, (), if (s) s->tables.clear(), s->databases.clear();)
BOTH(jboolean, Supports, (, jint fc), return supports(s, fc);)
BOTH(jint, getTableCount, (), return s ? (jint)s->tables.size() : 0;)
BOTH(jstring, getTables, (, jint i), return item(e, s ? s->tables : std::vector<std::string>(), i);)
BOTH(jint, getDatabaseCount, (), return s ? (jint)s->databases.size() : 0;)
BOTH(jstring, getDatabases, (, jint i), return item(e, s ? s->databases : std::vector<std::string>(), i);)

JNIEXPORT jint JNICALL Java_PrivoVia_ec_NSource_getEstimatedCount(JNIEnv* e, jobject o) {
    Spoke* s = spoke(e, o);
    std::ifstream in(s ? s->conn.file : "");
    if (!s || s->conn.file.empty() || !in) return -1;
    std::string line;
    jint n = 0;
    while (std::getline(in, line)) n++;
    return n;
}

TRG_INT(jint, getLayoutMismatchOption, setLayoutMismatchOption, layout)
TRG_INT(jint, getOutputMode, setOutputMode, output)
TRG_INT(jint, getUpdateMode, setUpdateMode, updMode)
TRG_INT(jboolean, getUpdateAddMismatchRecords, setUpdateAddMismatchRecords, updAdd)
TRG_INT(jboolean, getUpdateNullFields, setUpdateNullFields, updNull)
TRG_INT(jboolean, getUpdateReplaceFullRecord, setUpdateReplaceFullRecord, updReplace)
JNIEXPORT jint JNICALL Java_PrivoVia_ec_NTarget_getUpdateFieldCount(JNIEnv* e, jobject o) {
    Spoke* s = spoke(e, o);
    return s ? (jint)s->updates.size() : 0;
}
JNIEXPORT jstring JNICALL Java_PrivoVia_ec_NTarget_getUpdateFields(JNIEnv* e, jobject o, jint i) {
    Spoke* s = spoke(e, o);
    return item(e, s ? s->updates : std::vector<std::string>(), i);
}
JNIEXPORT void JNICALL Java_PrivoVia_ec_NTarget_ClearUpdateFields(JNIEnv* e, jobject o) {
    if (Spoke* s = spoke(e, o)) s->updates.clear();
}
JNIEXPORT void JNICALL Java_PrivoVia_ec_NTarget_AddUpdateField(JNIEnv* e, jobject o, jstring f) {
    Spoke* s = spoke(e, o);
    std::string n = str(e, f);
    if (!s) return;
    if (std::find(s->updates.begin(), s->updates.end(), n) != s->updates.end())
        return raise(e, ERR_DUPLICATE, "Update field already added: " + n);
    s->updates.push_back(n);
}
JNIEXPORT jboolean JNICALL Java_PrivoVia_ec_NTarget_SupportsMode(JNIEnv* e, jobject o, jint mode) {
    Spoke* s = spoke(e, o);
    return s && s->isTarget && !s->type.empty() && (mode == 0 || mode == 1);
}

CONN(getConnectionString, setConnectionString, connstr)
CONN(getFile, setFile, file)
CONN(getDatabase, setDatabase, database)
CONN(getServer, setServer, server)
CONN(getUserId, setUserId, user)
CONN(getPassword, setPassword, password)
CONN(getTable, setTable, table)
CONN(getQueryStatement, setQueryStatement, query)
CONN(getBrowserTypeName, setBrowserTypeName, btype)
CONN(getBrowserFile, setBrowserFile, bfile)
CONN(getBrowserRecordName, setBrowserRecordName, brecord)
CONN(getExtra, setExtra, extra)
// Sets the parts and composes "Server=..;Database=..;File=..;Table=..;UserId=..;Password=..;Query=.."
// from the ones that are not empty.
JNIEXPORT void JNICALL Java_PrivoVia_ec_NConnectionInfo_BuildConnectionString(
    JNIEnv* e, jobject o, jstring server, jstring db, jstring file, jstring table, jstring user, jstring pw, jstring q) {
    Spoke* s = spoke(e, o);
    if (!s) return;
    Conn& c = s->conn;
    std::pair<const char*, std::string*> parts[] = {{"Server", &c.server}, {"Database", &c.database}, {"File", &c.file},
                                                    {"Table", &c.table},   {"UserId", &c.user},       {"Password", &c.password},
                                                    {"Query", &c.query}};
    jstring args[] = {server, db, file, table, user, pw, q};
    c.connstr.clear();
    for (int i = 0; i < 7; i++) {
        *parts[i].second = str(e, args[i]);
        if (!parts[i].second->empty()) c.connstr += (c.connstr.empty() ? "" : ";") + std::string(parts[i].first) + "=" + *parts[i].second;
    }
}

JNIEXPORT jint JNICALL Java_PrivoVia_ec_NConnectionRequirements_getCount(JNIEnv* e, jobject o) {
    Spoke* s = spoke(e, o);
    return s && !s->type.empty() ? (jint)typeRequirements.size() : 0;
}
REQ(jboolean, getGray, r->gray, false)
REQ(jint, getPriority, r->priority, -1)
REQ(jstring, getPrompt, jstr(e, r->prompt), jstr(e, ""))
REQ(jstring, getPrototype, jstr(e, r->prototype), jstr(e, ""))
REQ(jboolean, getRequired, r->required, false)
REQ(jint, getField, r->field, -1)
REQ(jint, getType, r->type, -1)

JNIEXPORT jint JNICALL Java_PrivoVia_ec_NFilterExpressions_getCount(JNIEnv* e, jobject o) {
    Filters* f = flt(e, o);
    return f ? (jint)f->items.size() : 0;
}
JNIEXPORT jstring JNICALL Java_PrivoVia_ec_NFilterExpressions_getItem(JNIEnv* e, jobject o, jint i) {
    Filters* f = flt(e, o);
    return item(e, f ? f->items : std::vector<std::string>(), i);
}
JNIEXPORT void JNICALL Java_PrivoVia_ec_NFilterExpressions_setItem(JNIEnv* e, jobject o, jint i, jstring v) {
    Filters* f = flt(e, o);
    if (f && !bad(e, f->items.size(), i, "filter expression")) f->items[i] = str(e, v);
}
JNIEXPORT void JNICALL Java_PrivoVia_ec_NFilterExpressions_Add(JNIEnv* e, jobject o, jstring v, jint pos) {
    Filters* f = flt(e, o);
    if (f && !bad(e, f->items.size() + 1, pos, "position for a filter expression"))
        f->items.insert(f->items.begin() + pos, str(e, v));
}
JNIEXPORT void JNICALL Java_PrivoVia_ec_NFilterExpressions_Clear(JNIEnv* e, jobject o) {
    if (Filters* f = flt(e, o)) f->items.clear();
}
JNIEXPORT void JNICALL Java_PrivoVia_ec_NFilterExpressions_Remove(JNIEnv* e, jobject o, jint i) {
    Filters* f = flt(e, o);
    if (f && !bad(e, f->items.size(), i, "filter expression")) f->items.erase(f->items.begin() + i);
}
JNIEXPORT jint JNICALL Java_PrivoVia_ec_NFilterExpressions_getRecordLimit(JNIEnv* e, jobject o) {
    Filters* f = flt(e, o);
    return f ? f->limit : 0;
}
JNIEXPORT void JNICALL Java_PrivoVia_ec_NFilterExpressions_setRecordLimit(JNIEnv* e, jobject o, jint v) {
    Filters* f = flt(e, o);
    if (f && v < 0) raise(e, ERR_INDEX, "A record limit cannot be negative");
    else if (f) f->limit = v;
}

SAMPLE(getStart, setStart, start)
SAMPLE(getCount, setCount, count)
SAMPLE(getType, setType, type)

// A target's map expressions, one per target field: setting one by a new name adds that field.
JNIEXPORT jint JNICALL Java_PrivoVia_ec_NMapExpressions_getCount(JNIEnv* e, jobject o) {
    Spoke* s = spoke(e, o);
    return s ? (jint)s->maps.size() : 0;
}
JNIEXPORT jstring JNICALL Java_PrivoVia_ec_NMapExpressions_getItem(JNIEnv* e, jobject o, jint i) {
    Spoke* s = spoke(e, o);
    return jstr(e, s && i >= 0 && i < (jint)s->maps.size() ? s->maps[i].second : "");
}
JNIEXPORT void JNICALL Java_PrivoVia_ec_NMapExpressions_setItem(JNIEnv* e, jobject o, jint i, jstring v) {
    Spoke* s = spoke(e, o);
    if (s && !bad(e, s->maps.size(), i, "map expression")) s->maps[i].second = str(e, v);
}
JNIEXPORT jstring JNICALL Java_PrivoVia_ec_NMapExpressions_getItemOfName(JNIEnv* e, jobject o, jstring n) {
    Spoke* s = spoke(e, o);
    std::string k = str(e, n);
    if (s)
        for (auto& m : s->maps)
            if (m.first == k) return jstr(e, m.second);
    return jstr(e, "");
}
JNIEXPORT void JNICALL Java_PrivoVia_ec_NMapExpressions_setItemOfName(JNIEnv* e, jobject o, jstring n, jstring v) {
    Spoke* s = spoke(e, o);
    std::string k = str(e, n);
    if (!s) return;
    for (auto& m : s->maps)
        if (m.first == k) return (void)(m.second = str(e, v));
    s->maps.emplace_back(k, str(e, v));
}
}
