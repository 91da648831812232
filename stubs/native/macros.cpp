// Plain stand-in of the engine's native library: the process-wide macro store (NMacros, NMacro).
// User macros have type 1000, in-memory ones 1001 (both within the user range 1000-4999); the
// process environment is listed after them as type -1 and is read, never written.
#include "stub.h"
#include <cstdlib>
#include <cstring>
#include <fstream>

extern char** environ;

namespace {
struct Macro { std::string name, value, desc; int type; };
std::vector<Macro> store;

Macro* find(const std::string& n) {
    for (auto& m : store)
        if (m.name == n) return &m;
    return nullptr;
}
bool known(const std::string& n, std::string& value) {
    if (Macro* m = find(n)) return value = m->value, true;
    const char* v = n.empty() ? nullptr : getenv(n.c_str());
    return v ? (value = v, true) : false;
}
bool create(JNIEnv* e, jstring jn, int type) {
    std::string n = str(e, jn), v;
    if (n.empty() || known(n, v)) return false;
    store.push_back({n, "", "", type});
    return true;
}
void set(const std::string& n, const std::string& v) {
    if (Macro* m = find(n)) m->value = v;
    else store.push_back({n, v, "", 1000});
}
bool load(const std::string& path) {
    std::ifstream in(path);
    if (!in) return false;
    for (std::string line; std::getline(in, line);) {
        if (!line.empty() && line.back() == '\r') line.pop_back();
        size_t eq = line.find('=');
        if (eq != std::string::npos && eq > 0) set(line.substr(0, eq), line.substr(eq + 1));
    }
    return true;
}
}  // namespace

extern "C" {
JNIEXPORT jobjectArray JNICALL Java_PrivoVia_ec_NMacros_getMacroArray(JNIEnv* e, jclass) {
    std::vector<std::string> names;
    for (auto& m : store) names.push_back(m.name);
    for (char** v = environ; *v; v++) {
        std::string n(*v, strchr(*v, '=') ? strchr(*v, '=') - *v : strlen(*v));
        if (!n.empty() && !find(n)) names.push_back(n);
    }
    return jstrings(e, names);
}
JNIEXPORT jboolean JNICALL
Java_PrivoVia_ec_NMacros_createMacro(JNIEnv* e, jclass, jstring n) { return create(e, n, 1000); }
JNIEXPORT jboolean JNICALL Java_PrivoVia_ec_NMacros_createInMemoryMacro(JNIEnv* e, jclass, jstring n) {
    return create(e, n, 1001);
}
JNIEXPORT jboolean JNICALL Java_PrivoVia_ec_NMacros_deleteMacro(JNIEnv* e, jclass, jstring n) {
    Macro* m = find(str(e, n));
    if (!m) return false;
    store.erase(store.begin() + (m - store.data()));
    return true;
}
JNIEXPORT jstring JNICALL Java_PrivoVia_ec_NMacros_expandMacros(JNIEnv* e, jclass, jstring t) {
    std::string s = str(e, t), out, v;
    size_t i = 0;
    for (size_t at, end; (at = s.find("$(", i)) != std::string::npos; i = at + 2) {
        end = s.find(')', at + 2);
        if (end != std::string::npos && known(s.substr(at + 2, end - at - 2), v)) {
            out += s.substr(i, at - i) + v;
            at = end - 1;
        } else {
            out += s.substr(i, at + 2 - i);
        }
    }
    return jstr(e, out + s.substr(i));
}
JNIEXPORT jboolean JNICALL
Java_PrivoVia_ec_NMacros_loadMacroFile(JNIEnv* e, jclass, jstring path, jboolean clear) {
    std::string p = str(e, path);
    if (!std::ifstream(p)) return false;
    if (clear) store.clear();
    return load(p);
}
JNIEXPORT void JNICALL Java_PrivoVia_ec_NMacros_resolveMacros(JNIEnv* e, jclass, jstring list) {
    std::string s = str(e, list);
    for (size_t i = 0, nl; i <= s.size(); i = nl + 1) {
        nl = s.find('\n', i);
        if (nl == std::string::npos) nl = s.size();
        if (nl > i) load(s.substr(i, nl - i));
    }
}

JNIEXPORT jstring JNICALL Java_PrivoVia_ec_NMacro_getValue(JNIEnv* e, jclass, jstring n) {
    std::string v;
    return known(str(e, n), v) ? jstr(e, v) : nullptr;
}
JNIEXPORT jboolean JNICALL Java_PrivoVia_ec_NMacro_setValue(JNIEnv* e, jclass, jstring n, jstring v) {
    Macro* m = find(str(e, n));
    return m ? (m->value = str(e, v), true) : false;
}
JNIEXPORT jstring JNICALL Java_PrivoVia_ec_NMacro_getDescription(JNIEnv* e, jclass, jstring n) {
    std::string v, name = str(e, n);
    Macro* m = find(name);
    return m ? jstr(e, m->desc) : known(name, v) ? jstr(e, "") : nullptr;
}
JNIEXPORT jboolean JNICALL Java_PrivoVia_ec_NMacro_setDescription(JNIEnv* e, jclass, jstring n, jstring d) {
    Macro* m = find(str(e, n));
    return m ? (m->desc = str(e, d), true) : false;
}
JNIEXPORT jint JNICALL Java_PrivoVia_ec_NMacro_getType(JNIEnv* e, jclass, jstring n) {
    std::string v, name = str(e, n);
    Macro* m = find(name);
    return m ? m->type : known(name, v) ? -1 : 0;
}
}
