// Plain stand-in of the engine's native library: the handle table and the JNI helpers.
#include "stub.h"
#include <cstdarg>
#include <mutex>

static std::recursive_mutex tableLock;
static std::vector<Obj*> table(1, nullptr);

int put(Obj* o) {
    std::lock_guard<std::recursive_mutex> g(tableLock);
    table.push_back(o);
    return (int)table.size() - 1;
}

Obj* at(int h) {
    std::lock_guard<std::recursive_mutex> g(tableLock);
    return h > 0 && h < (int)table.size() ? table[h] : nullptr;
}

void drop(int h) {
    std::lock_guard<std::recursive_mutex> g(tableLock);
    if (h > 0 && h < (int)table.size()) {
        delete table[h];
        table[h] = nullptr;
    }
}

std::string str(JNIEnv* e, jstring s) {
    if (!s) return "";
    const char* c = e->GetStringUTFChars(s, nullptr);
    std::string r(c);
    e->ReleaseStringUTFChars(s, c);
    return r;
}

jstring jstr(JNIEnv* e, const std::string& s) { return e->NewStringUTF(s.c_str()); }

int cptr(JNIEnv* e, jobject o) {
    jmethodID m = e->GetMethodID(e->GetObjectClass(o), "getCPtr", "()I");
    return m ? e->CallIntMethod(o, m) : 0;
}

int intField(JNIEnv* e, jobject o, const char* name) {
    return e->GetIntField(o, e->GetFieldID(e->GetObjectClass(o), name, "I"));
}

jobject objField(JNIEnv* e, jobject o, const char* name, const char* sig) {
    return e->GetObjectField(o, e->GetFieldID(e->GetObjectClass(o), name, sig));
}

void raise(JNIEnv* e, int code, const std::string& msg) {
    if (e->ExceptionCheck()) return;
    jclass c = e->FindClass("PrivoVia/ec/ECException");
    jmethodID m = e->GetMethodID(c, "<init>", "(ILjava/lang/String;)V");
    e->Throw((jthrowable)e->NewObject(c, m, code, jstr(e, msg)));
}

void call(JNIEnv* e, jobject o, const char* name, const char* sig, ...) {
    if (e->ExceptionCheck()) return;
    jmethodID m = e->GetMethodID(e->GetObjectClass(o), name, sig);
    va_list a;
    va_start(a, sig);
    e->CallVoidMethodV(o, m, a);
    va_end(a);
}

bool callBool(JNIEnv* e, jobject o, const char* name, const char* sig, ...) {
    if (e->ExceptionCheck()) return false;
    jmethodID m = e->GetMethodID(e->GetObjectClass(o), name, sig);
    va_list a;
    va_start(a, sig);
    bool r = e->CallBooleanMethodV(o, m, a);
    va_end(a);
    return r;
}

jobjectArray jstrings(JNIEnv* e, const std::vector<std::string>& v) {
    jobjectArray a = e->NewObjectArray((jsize)v.size(), e->FindClass("java/lang/String"), nullptr);
    for (size_t i = 0; i < v.size(); i++) e->SetObjectArrayElement(a, (jsize)i, jstr(e, v[i]));
    return a;
}

std::string esc(const std::string& s) {
    std::string r;
    for (char c : s) r += c == '\\' ? "\\\\" : c == '\t' ? "\\t" : c == '\n' ? "\\n" : c == '\r' ? "\\r" : std::string(1, c);
    return r;
}

std::vector<std::string> fields(const std::string& line) {
    std::vector<std::string> f(1);
    for (size_t i = 0; i < line.size(); i++) {
        char c = line[i];
        if (c == '\t') f.emplace_back();
        else if (c == '\\' && i + 1 < line.size()) {
            c = line[++i];
            f.back() += c == 't' ? '\t' : c == 'n' ? '\n' : c == 'r' ? '\r' : c;
        } else f.back() += c;
    }
    return f;
}

Option* OptionSet::find(const std::string& name) {
    for (auto& o : items)
        if (o.name == name) return &o;
    return nullptr;
}

Var* VarList::find(const std::string& name) {
    for (auto& v : items)
        if (v.name == name) return &v;
    return nullptr;
}
