// Plain stand-in of the engine's native library: projects, their steps and sessions (shared by
// the project*.cpp files).
#pragma once
#include "stub.h"
#include <algorithm>
#include <map>

#define NAT(ret, cls, name) extern "C" JNIEXPORT ret JNICALL Java_PrivoVia_ec_##cls##_##name

// Properties are kept as text under the name of their accessor, so saving needs no list of them.
#define PSTR(cls, T, getter, setter, key)                                                         \
    NAT(jstring, cls, getter)(JNIEnv * e, jobject o) {                                            \
        T* x = self<T>(e, o);                                                                     \
        return jstr(e, x ? x->get(key) : "");                                                     \
    }                                                                                             \
    NAT(void, cls, setter)(JNIEnv * e, jobject o, jstring v) {                                    \
        if (T* x = self<T>(e, o)) x->props[key] = str(e, v);                                      \
    }
#define PBOOL(cls, T, getter, setter, key)                                                        \
    NAT(jboolean, cls, getter)(JNIEnv * e, jobject o) {                                           \
        T* x = self<T>(e, o);                                                                     \
        return x && x->get(key) == "1";                                                           \
    }                                                                                             \
    NAT(void, cls, setter)(JNIEnv * e, jobject o, jboolean v) {                                   \
        if (T* x = self<T>(e, o)) x->props[key] = v ? "1" : "0";                                  \
    }
#define PINT(cls, T, getter, setter, key)                                                         \
    NAT(jint, cls, getter)(JNIEnv * e, jobject o) {                                               \
        T* x = self<T>(e, o);                                                                     \
        return x ? atoi(x->get(key).c_str()) : 0;                                                 \
    }                                                                                             \
    NAT(void, cls, setter)(JNIEnv * e, jobject o, jint v) {                                       \
        if (T* x = self<T>(e, o)) x->props[key] = std::to_string(v);                              \
    }
#define STR(cls, T, name) PSTR(cls, T, get##name, set##name, #name)
#define BOOL(cls, T, name) PBOOL(cls, T, get##name, set##name, #name)
#define INT(cls, T, name) PINT(cls, T, get##name, set##name, #name)

// A part with a handle of its own, freed with its owner.
template <class T> struct Owned {
    T* p = new T;
    int h = put(p);
    Owned() = default;
    Owned(const Owned&) = delete;
    ~Owned() { drop(h); }
    T* operator->() const { return p; }
};

struct Node : Obj {
    int h = 0;
    std::map<std::string, std::string> props;
    std::string get(const std::string& k) const {
        auto i = props.find(k);
        return i == props.end() ? "" : i->second;
    }
};
struct Res : Obj {
    std::string status = "Not run";
    int rc = 0, errors = 0, rejects = 0, output = 0;
};
struct Scope : Node {
    VarList vl;
    std::vector<std::string> notes;
    Owned<Res> res;
    VarList* vars() override { return &vl; }
};
struct Session : Node {
    bool queue = false, established = false, owned = false;
    Owned<OptionSet> opts;
};
struct Project;
struct Pred {
    std::string name;
    int cond;
};
struct Step : Scope {
    std::string name;
    int type = 0;
    Project* prj = nullptr;
    std::vector<Pred> preds;
    Owned<OptionSet> opts;
    Owned<Filters> filt[2];
    Owned<Sample> samp[2];
};
struct Project : Scope {
    std::vector<Step*> steps;
    std::vector<Session*> sess[2];  // resource manager sessions, queue sessions
    bool aborted = false;
    int tx = 0;  // 0 none, 1 started, 2 prepared, 3 committed or rolled back
    ~Project() { clear(); }
    void clear();
    Step* step(const std::string& name);
    Session* session(int queue, const std::string& name);
    Step* add(const std::string& name, int type);
};

Session* newSession(bool queue);
std::string loadProject(Project* p, const std::string& file);
