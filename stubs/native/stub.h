// Plain stand-in of the engine's native library djecjni. A whole data integration engine is not
// rebuilt here: this library keeps the state that the Java peers hand it, computes its answers
// from that state, and runs only what it can run for real (delimited text files, a small
// expression language). This header holds what the areas share.
#pragma once
#include <jni.h>
#include <functional>
#include <string>
#include <vector>

struct OptionSet;
struct Filters;
struct Sample;
struct VarList;

// Everything a Java peer holds is an int handle into one table; 0 means none. A handle is never
// reused, so a stale one finds nothing.
struct Obj {
    virtual ~Obj() {}
    // What a handle stands for when it is passed where options, filters, a sample or variables
    // are expected (a spoke hands on its own, for instance).
    virtual OptionSet* options() { return nullptr; }
    virtual Filters* filters() { return nullptr; }
    virtual Sample* sample() { return nullptr; }
    virtual VarList* vars() { return nullptr; }
};
int put(Obj* o);
Obj* at(int h);
void drop(int h);
template <class T> T* get(int h) { return dynamic_cast<T*>(at(h)); }

// JNI helpers.
std::string str(JNIEnv* e, jstring s);                      // null gives ""
jstring jstr(JNIEnv* e, const std::string& s);
int cptr(JNIEnv* e, jobject o);                              // calls o.getCPtr()
template <class T> T* self(JNIEnv* e, jobject o) { return get<T>(cptr(e, o)); }
int intField(JNIEnv* e, jobject o, const char* name);
jobject objField(JNIEnv* e, jobject o, const char* name, const char* sig);
void raise(JNIEnv* e, int code, const std::string& msg);     // throws PrivoVia.ec.ECException
void call(JNIEnv* e, jobject o, const char* name, const char* sig, ...);   // a void Java method
bool callBool(JNIEnv* e, jobject o, const char* name, const char* sig, ...);
jobjectArray jstrings(JNIEnv* e, const std::vector<std::string>& v);
// The saved files' escaping: backslash, tab, newline and CR are escaped; fields() splits a line at
// its raw tabs and unescapes each field.
std::string esc(const std::string& s);
std::vector<std::string> fields(const std::string& line);

// Engine (engine.cpp): the spoke types this stand-in can run, for sources and targets alike.
const std::vector<std::string>& spokeTypes();

// Options of a spoke, a queue session or a doc validator step (options.cpp).
struct Allowed { std::string name, value, desc; };
struct Option {
    std::string name, value, def, min, max, alias, desc;
    int type = 0, datatype = 0, flags = 0;
    bool savable = true, settable = true, visible = true;
    std::vector<Allowed> allowed;
};
struct OptionSet : Obj {
    std::vector<Option> items;
    OptionSet* options() override { return this; }
    Option* find(const std::string& name);
};

// Filter expressions with a record limit, and sample info, of a spoke or a step override.
struct Filters : Obj {
    std::vector<std::string> items;
    int limit = 0;
    Filters* filters() override { return this; }
};
struct Sample : Obj {
    int start = 0, count = 0, type = 0;
    Sample* sample() override { return this; }
};

// Variables of a project, a step, a conversion or a map engine.
struct Var { std::string name, type, desc, value; };
struct VarList : Obj {
    std::vector<Var> items;
    VarList* vars() override { return this; }
    Var* find(const std::string& name);
};

// Cross-area entry points.
// conversion.cpp: runs the conversion saved in specFile, as Conversion.Run does, reporting
// progress; gives "" on success, else the error message.
struct RunCounts { int read = 0, write = 0, error = 0, reject = 0, discard = 0; };
std::string runConversionFile(JNIEnv* e, const std::string& specFile, RunCounts& counts,
                              const std::function<void(int record, int read, int write)>& progress);
// expression.cpp: evaluates expr over the given variable scopes (first match wins); gives false
// and fills err (message, 1-based position, token) on a bad expression.
struct ExprError { std::string message, token; int position = 0; };
bool evalExpression(const std::string& expr, const std::vector<VarList*>& scopes,
                    std::string& result, ExprError& err);
