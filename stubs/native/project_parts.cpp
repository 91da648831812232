// Plain stand-in of the engine's native library: the parts of a project (steps, predecessors,
// variables, annotations, results, sessions and queue sessions).
#include "project.h"

NAT(jstring, NStep, getName)(JNIEnv* e, jobject o) {
    Step* s = self<Step>(e, o);
    return jstr(e, s ? s->name : "");
}
NAT(void, NStep, setName)(JNIEnv* e, jobject o, jstring v) {
    Step* s = self<Step>(e, o);
    std::string n = str(e, v);
    if (!s || n == s->name) return;
    if (n.empty() || s->prj->step(n)) return raise(e, -1, "A step needs a name not used yet: '" + n + "'");
    s->name = n;
}
NAT(jint, NStep, getType)(JNIEnv* e, jobject o) {
    Step* s = self<Step>(e, o);
    return s ? s->type : -1;
}
NAT(void, NStep, setType)(JNIEnv* e, jobject o, jint t) {
    if (Step* s = self<Step>(e, o)) s->type = t;
}
NAT(jint, NStep, ResultPtr)(JNIEnv* e, jobject o) {
    Step* s = self<Step>(e, o);
    return s ? s->res.h : 0;
}
STR(NStep, Step, Description)
INT(NStep, Step, Priority)
BOOL(NStep, Step, IgnoreErrors)
BOOL(NStep, Step, Disabled)

STR(NExpressionStep, Step, Expression)
STR(NExpressionStep, Step, OverrideExprFile)
STR(NDecisionStep, Step, Expression)
STR(NApplicationStep, Step, CommandLine)
STR(NApplicationStep, Step, WorkingDirectory)
INT(NApplicationStep, Step, WindowState)
STR(NSqlStep, Step, QueryStatement)
STR(NSqlStep, Step, OverrideSqlFile)
STR(NDtsStep, Step, PackageName)
INT(NDtsStep, Step, PackageLocation)
STR(NDtsStep, Step, Server)
STR(NDtsStep, Step, Database)
STR(NDtsStep, Step, File)
STR(NDtsStep, Step, User)
STR(NDtsStep, Step, ServerPassword)
STR(NDtsStep, Step, PackagePassword)
STR(NDtsStep, Step, PackageId)
STR(NDtsStep, Step, PackageVersion)
STR(NConversionStep, Step, SpecFile)
STR(NConversionStep, Step, MapFile)
STR(NConversionStep, Step, ConversionName)
BOOL(NConversionStep, Step, ExportOverrides)
STR(NProjectStep, Step, SpecFile)
STR(NProjectStep, Step, ProjectName)
BOOL(NProjectStep, Step, Transactional)
STR(NMessageStep, Step, MessageName)
STR(NMessageStep, Step, QueueName)
STR(NDocValidatorStep, Step, ValidatorType)
STR(NDocValidatorStep, Step, ConnectInfo)

static void setSession(JNIEnv* e, jobject o, int queue, const std::string& key, jstring v) {
    Step* s = self<Step>(e, o);
    std::string n = str(e, v);
    if (!s) return;
    if (!n.empty() && !s->prj->session(queue, n)) return raise(e, -1, "The project holds no session named '" + n + "'");
    s->props[key] = n;
}
static std::string side(const char* k, jint st, jint idx) {
    return std::string(k) + "." + std::to_string(st) + "." + std::to_string(idx);
}
NAT(jstring, NSqlStep, getResMgrSessionName)(JNIEnv* e, jobject o) {
    Step* s = self<Step>(e, o);
    return jstr(e, s ? s->get("Session") : "");
}
NAT(void, NSqlStep, setResMgrSessionName)(JNIEnv* e, jobject o, jstring v) { setSession(e, o, 0, "Session", v); }
NAT(jstring, NMessageStep, getQueueSessionName)(JNIEnv* e, jobject o) {
    Step* s = self<Step>(e, o);
    return jstr(e, s ? s->get("QueueSession") : "");
}
NAT(void, NMessageStep, setQueueSessionName)(JNIEnv* e, jobject o, jstring v) { setSession(e, o, 1, "QueueSession", v); }
NAT(jstring, NConversionStep, getResMgrSessionName)(JNIEnv* e, jobject o, jint st, jint idx) {
    Step* s = self<Step>(e, o);
    return jstr(e, s ? s->get(side("Session", st, idx)) : "");
}
NAT(void, NConversionStep, setResMgrSessionName)(JNIEnv* e, jobject o, jint st, jint idx, jstring v) {
    setSession(e, o, 0, side("Session", st, idx), v);
}
#define USE_OVERRIDE(Kind)                                                                          \
    NAT(jboolean, NConversionStep, getUse##Kind##Override)(JNIEnv * e, jobject o, jint st, jint idx) { \
        Step* s = self<Step>(e, o);                                                                 \
        return s && s->get(side("Use" #Kind, st, idx)) == "1";                                      \
    }                                                                                               \
    NAT(void, NConversionStep, setUse##Kind##Override)(JNIEnv * e, jobject o, jint st, jint idx, jboolean v) { \
        if (Step* s = self<Step>(e, o)) s->props[side("Use" #Kind, st, idx)] = v ? "1" : "0";      \
    }
USE_OVERRIDE(Filter)
USE_OVERRIDE(Sample)
NAT(jint, NFilterExpressions, OverridePtr)(JNIEnv*, jobject, jint h, jint st) {
    Step* s = get<Step>(h);
    return s && (st == 0 || st == 1) ? s->filt[st].h : 0;
}
NAT(jint, NSampleInfo, OverridePtr)(JNIEnv*, jobject, jint h, jint st) {
    Step* s = get<Step>(h);
    return s && (st == 0 || st == 1) ? s->samp[st].h : 0;
}

static const std::vector<std::string> validators{"XML Schema", "DTD"};
NAT(jint, NDocValidatorStep, getInstalledValidatorCount)(JNIEnv*, jobject) { return (jint)validators.size(); }
NAT(jstring, NDocValidatorStep, getInstalledValidator)(JNIEnv* e, jobject, jint i) {
    return jstr(e, i >= 0 && i < (jint)validators.size() ? validators[i] : "");
}

// The owner of an option set hands its handle, and its own as the reference holder.
#define SET_CPTRS(cls, T)                                                         \
    NAT(jboolean, cls, setCPtrs)(JNIEnv * e, jobject o) {                         \
        T* x = self<T>(e, o);                                                     \
        if (x) call(e, o, "setCPtrs", "(II)V", (jint)x->opts.h, (jint)x->h);      \
        return x != nullptr;                                                      \
    }
SET_CPTRS(NDocValidatorStep, Step)
SET_CPTRS(NQueueSession, Session)

static Pred* pred(JNIEnv* e, jobject o, jint i) {
    Step* s = self<Step>(e, o);
    return s && i >= 0 && i < (jint)s->preds.size() ? &s->preds[i] : nullptr;
}
NAT(jint, NPredecessors, getCount)(JNIEnv* e, jobject o) {
    Step* s = self<Step>(e, o);
    return s ? (jint)s->preds.size() : 0;
}
NAT(jint, NPredecessors, getCondition)(JNIEnv* e, jobject o, jint i) {
    Pred* d = pred(e, o, i);
    return d ? d->cond : -1;
}
NAT(void, NPredecessors, setCondition)(JNIEnv* e, jobject o, jint i, jint c) {
    Pred* d = pred(e, o, i);
    if (!d) return raise(e, -1, "No predecessor at index " + std::to_string(i));
    d->cond = c;
}
NAT(jstring, NPredecessors, getStepName)(JNIEnv* e, jobject o, jint i) {
    Pred* d = pred(e, o, i);
    return d ? jstr(e, d->name) : nullptr;
}
NAT(void, NPredecessors, AddNative)(JNIEnv* e, jobject o, jstring v, jint c) {
    Step* s = self<Step>(e, o);
    std::string n = str(e, v);
    if (!s) return;
    if (!s->prj->step(n)) return raise(e, -1, "No step named '" + n + "'");
    for (auto& d : s->preds)
        if (d.name == n) return raise(e, -1, "'" + n + "' is already a predecessor");
    s->preds.push_back({n, c});
}
NAT(void, NPredecessors, Remove)(JNIEnv* e, jobject o, jstring v) {
    Step* s = self<Step>(e, o);
    std::string n = str(e, v);
    for (size_t i = 0; s && i < s->preds.size(); i++)
        if (s->preds[i].name == n) return (void)s->preds.erase(s->preds.begin() + i);
    raise(e, -1, "'" + n + "' is no predecessor");
}

// Variables and annotations: of the step when Local(), else of the project.
static Scope* scope(JNIEnv* e, jobject o) {
    int h = cptr(e, o);
    return callBool(e, o, "Local", "()Z") ? (Scope*)get<Step>(h) : (Scope*)get<Project>(h);
}
static Var* var(JNIEnv* e, jobject o, jint i) {
    Scope* s = scope(e, o);
    return s && i >= 0 && i < (jint)s->vl.items.size() ? &s->vl.items[i] : nullptr;
}
#define VAR_FIELD(F, m)                                                                  \
    NAT(jstring, NVariables, get##F##Native)(JNIEnv * e, jobject o, jint i) {            \
        Var* v = var(e, o, i);                                                           \
        return jstr(e, v ? v->m : "");                                                   \
    }                                                                                    \
    NAT(void, NVariables, set##F##Native)(JNIEnv * e, jobject o, jint i, jstring val) {  \
        if (Var* v = var(e, o, i)) v->m = str(e, val);                                   \
    }
VAR_FIELD(Name, name)
VAR_FIELD(Type, type)
VAR_FIELD(Description, desc)
VAR_FIELD(Value, value)
NAT(jint, NVariables, getCountNative)(JNIEnv* e, jobject o) {
    Scope* s = scope(e, o);
    return s ? (jint)s->vl.items.size() : 0;
}
NAT(void, NVariables, AddNative)(JNIEnv* e, jobject o, jstring n, jstring t, jstring d, jstring v) {
    Scope* s = scope(e, o);
    if (s && !s->vl.find(str(e, n))) s->vl.items.push_back({str(e, n), str(e, t), str(e, d), str(e, v)});
}
NAT(void, NVariables, RemoveNative)(JNIEnv* e, jobject o, jstring n) {
    Scope* s = scope(e, o);
    if (Var* v = s ? s->vl.find(str(e, n)) : nullptr) s->vl.items.erase(s->vl.items.begin() + (v - s->vl.items.data()));
}

NAT(jint, NAnnotations, getCount)(JNIEnv* e, jobject o) {
    Scope* s = scope(e, o);
    return s ? (jint)s->notes.size() : 0;
}
NAT(jstring, NAnnotations, getText)(JNIEnv* e, jobject o, jint i) {
    Scope* s = scope(e, o);
    return jstr(e, s && i >= 0 && i < (jint)s->notes.size() ? s->notes[i] : "");
}
NAT(void, NAnnotations, Add)(JNIEnv* e, jobject o, jstring a) {
    if (Scope* s = scope(e, o)) s->notes.push_back(str(e, a));
}
NAT(void, NAnnotations, Remove)(JNIEnv* e, jobject o, jint i) {
    Scope* s = scope(e, o);
    if (s && i >= 0 && i < (jint)s->notes.size()) s->notes.erase(s->notes.begin() + i);
}

NAT(jstring, NResult, getStatus)(JNIEnv* e, jobject o) {
    Res* r = self<Res>(e, o);
    return jstr(e, r ? r->status : "");
}
#define RES_INT(name, m)                                 \
    NAT(jint, NResult, name)(JNIEnv * e, jobject o) {    \
        Res* r = self<Res>(e, o);                        \
        return r ? r->m : -1;                            \
    }
RES_INT(getReturnCode, rc)
RES_INT(getErrorCount, errors)
RES_INT(getRejectCount, rejects)
RES_INT(getOutputRecordCount, output)

// A standalone session belongs to its Java wrapper until a project takes it.
#define SESSION(cls, q)                                                                         \
    NAT(jint, cls, newSession)(JNIEnv*, jobject) { return newSession(q)->h; }                   \
    NAT(void, cls, deleteSession)(JNIEnv*, jobject, jint h) {                                   \
        Session* s = get<Session>(h);                                                           \
        if (s && !s->owned) drop(h);                                                            \
    }                                                                                           \
    NAT(jint, cls, SessionPtr)(JNIEnv * e, jobject, jint ph, jstring n) {                       \
        Project* p = get<Project>(ph);                                                          \
        Session* s = p ? p->session(q, str(e, n)) : nullptr;                                    \
        return s ? s->h : 0;                                                                    \
    }                                                                                           \
    NAT(jboolean, cls, getEstablished)(JNIEnv * e, jobject o) {                                 \
        Session* s = self<Session>(e, o);                                                       \
        return s && s->established;                                                             \
    }                                                                                           \
    NAT(void, cls, Start)(JNIEnv * e, jobject o) {                                              \
        if (Session* s = self<Session>(e, o)) s->established = true;                            \
    }                                                                                           \
    NAT(void, cls, End)(JNIEnv * e, jobject o) {                                                \
        if (Session* s = self<Session>(e, o)) s->established = false;                           \
    }                                                                                           \
    STR(cls, Session, Name)                                                                     \
    STR(cls, Session, Type)                                                                     \
    STR(cls, Session, Server)                                                                   \
    STR(cls, Session, UserId)                                                                   \
    STR(cls, Session, Password)                                                                 \
    BOOL(cls, Session, Transactional)
SESSION(NResMgrSession, 0)
STR(NResMgrSession, Session, Database)
SESSION(NQueueSession, 1)
STR(NQueueSession, Session, Queue)

// The project's lists of sessions; an added session is then owned by the project.
#define SESSIONS(cls, q)                                                                         \
    NAT(jint, cls, getCount)(JNIEnv * e, jobject o) {                                            \
        Project* p = self<Project>(e, o);                                                        \
        return p ? (jint)p->sess[q].size() : 0;                                                  \
    }                                                                                            \
    NAT(jstring, cls, getName)(JNIEnv * e, jobject o, jint i) {                                  \
        Project* p = self<Project>(e, o);                                                        \
        return p && i >= 0 && i < (jint)p->sess[q].size() ? jstr(e, p->sess[q][i]->get("Name")) \
                                                           : nullptr;                            \
    }                                                                                            \
    NAT(void, cls, AddNative)(JNIEnv * e, jobject o, jint h) { addSession(e, o, q, h); }         \
    NAT(void, cls, Remove)(JNIEnv * e, jobject o, jstring n) { removeSession(e, o, q, n); }

static void addSession(JNIEnv* e, jobject o, int q, jint h) {
    Project* p = self<Project>(e, o);
    Session* s = get<Session>(h);
    if (!p) return;
    if (!s || s->queue != q || s->owned) return raise(e, -1, "Not a session that can be added here");
    std::string n = s->get("Name");
    if (n.empty() || p->session(q, n)) return raise(e, -1, "A session needs a name not used yet: '" + n + "'");
    s->owned = true;
    p->sess[q].push_back(s);
}
static void removeSession(JNIEnv* e, jobject o, int q, jstring v) {
    Project* p = self<Project>(e, o);
    Session* s = p ? p->session(q, str(e, v)) : nullptr;
    if (!s) return raise(e, -1, "The project holds no session named '" + str(e, v) + "'");
    p->sess[q].erase(std::find(p->sess[q].begin(), p->sess[q].end(), s));
    drop(s->h);
}
SESSIONS(NSessions, 0)
SESSIONS(NQueueSessions, 1)
