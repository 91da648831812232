// Plain stand-in of the engine's native library: option lists (NOptions, NOption,
// NOptionAllowableValues), reached through the handle their peer's getCPtr() gives.
#include "stub.h"

static OptionSet* opts(JNIEnv* e, jobject o) {
    Obj* x = at(cptr(e, o));
    return x ? x->options() : nullptr;
}

static Option* opt(JNIEnv* e, jobject o, jint i) {
    OptionSet* s = opts(e, o);
    return s && i >= 0 && i < (jint)s->items.size() ? &s->items[i] : nullptr;
}

static Allowed* allowed(JNIEnv* e, jobject o, jint i, jint k) {
    Option* p = opt(e, o, i);
    return p && k >= 0 && k < (jint)p->allowed.size() ? &p->allowed[k] : nullptr;
}

#define OPT_STR(name, member)                                                                    \
    JNIEXPORT jstring JNICALL Java_PrivoVia_ec_NOption_##name(JNIEnv* e, jobject o, jint i) { \
        Option* p = opt(e, o, i);                                                                \
        return jstr(e, p ? p->member : "");                                                      \
    }
#define OPT_INT(name, type, member, none)                                                      \
    JNIEXPORT type JNICALL Java_PrivoVia_ec_NOption_##name(JNIEnv* e, jobject o, jint i) {  \
        Option* p = opt(e, o, i);                                                              \
        return p ? p->member : none;                                                           \
    }
#define ALLOWED(name, member)                                                                 \
    JNIEXPORT jstring JNICALL Java_PrivoVia_ec_NOptionAllowableValues_##name(               \
        JNIEnv* e, jobject o, jint i, jint k) {                                               \
        Allowed* a = allowed(e, o, i, k);                                                     \
        return jstr(e, a ? a->member : "");                                                   \
    }

extern "C" {
JNIEXPORT jint JNICALL Java_PrivoVia_ec_NOptions_getCount(JNIEnv* e, jobject o) {
    OptionSet* s = opts(e, o);
    return s ? (jint)s->items.size() : 0;
}

OPT_STR(getName, name)
OPT_STR(getValue, value)
OPT_STR(getDefaultValue, def)
OPT_STR(getMaxValue, max)
OPT_STR(getMinValue, min)
OPT_STR(getAlias, alias)
OPT_STR(getDescription, desc)
OPT_INT(getType, jint, type, -1)
OPT_INT(getDatatype, jint, datatype, -1)
OPT_INT(getFlags, jint, flags, -1)
OPT_INT(getSavable, jboolean, savable, false)
OPT_INT(getSettable, jboolean, settable, false)
OPT_INT(getVisible, jboolean, visible, false)

JNIEXPORT void JNICALL Java_PrivoVia_ec_NOption_setValue(JNIEnv* e, jobject o, jint i, jstring v) {
    Option* p = opt(e, o, i);
    if (!p) return raise(e, -1, "No option at index " + std::to_string(i));
    p->value = str(e, v);
}

JNIEXPORT jint JNICALL Java_PrivoVia_ec_NOptionAllowableValues_getCount(JNIEnv* e, jobject o, jint i) {
    Option* p = opt(e, o, i);
    return p ? (jint)p->allowed.size() : 0;
}
ALLOWED(getName, name)
ALLOWED(getValue, value)
ALLOWED(getDescription, desc)
}
