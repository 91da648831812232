// Plain stand-in of the engine's native library: messages of a shared expression context (NMessage),
// kept in the context by name. Instance natives reach the context through the peer's nsec field;
// the static ones use the context the calling thread attached.
#include "expression.h"
#include <algorithm>
#include <cstdio>
#include <cstdlib>

static Context* ctx(JNIEnv* e, jobject o) {
    jobject nsec = objField(e, o, "nsec", "LPrivoVia/ec/NSharedExpressionContext;");
    return nsec ? get<Context>(intField(e, nsec, "pSharedExpressionContext")) : nullptr;
}
static std::string name(JNIEnv* e, jobject o) { return str(e, (jstring)objField(e, o, "name", "Ljava/lang/String;")); }
static Msg* msg(JNIEnv* e, jobject o) {
    Context* c = ctx(e, o);
    return c ? c->find(name(e, o)) : nullptr;
}
static Msg* named(JNIEnv* e, jstring n) {
    Context* c = threadContext();
    return c ? c->find(str(e, n)) : nullptr;
}
static Msg* requireMsg(JNIEnv* e, jobject o) {
    Msg* m = msg(e, o);
    if (!m) raise(e, -1, "no message named " + name(e, o) + " in the context");
    return m;
}

static jstring text(JNIEnv* e, const std::string& s, bool bytes) {
    if (!bytes) return jstr(e, s);
    std::vector<jchar> c;
    for (unsigned char b : s) c.push_back(b);
    return e->NewString(c.data(), (jsize)c.size());
}
static jbyteArray jbytes(JNIEnv* e, const std::string& s) {
    jbyteArray a = e->NewByteArray((jsize)s.size());
    e->SetByteArrayRegion(a, 0, (jsize)s.size(), (const jbyte*)s.data());
    return a;
}
static std::string bytes(JNIEnv* e, jbyteArray a) {
    std::string s(a ? e->GetArrayLength(a) : 0, '\0');
    if (a) e->GetByteArrayRegion(a, 0, (jsize)s.size(), (jbyte*)&s[0]);
    return s;
}
static void setBody(Msg* m, const std::string& body, bool isBytes) {
    if (m) m->body = body, m->bytes = isBytes;
}
static void setProp(JNIEnv* e, jobject o, jstring p, int type, const std::string& v) {
    if (Msg* m = msg(e, o)) m->props[str(e, p)] = Prop{type, v};
}
static Prop* prop(JNIEnv* e, jobject o, jstring p) {
    Msg* m = msg(e, o);
    if (!m) return nullptr;
    auto it = m->props.find(str(e, p));
    return it != m->props.end() ? &it->second : nullptr;
}
static Prop* numeric(JNIEnv* e, jobject o, jstring p) {
    Prop* q = prop(e, o, p);
    return q && q->type != 5 ? q : nullptr;
}

extern "C" {
JNIEXPORT jstring JNICALL Java_PrivoVia_ec_NMessage_newMessage(JNIEnv* e, jobject o) {
    Context* c = ctx(e, o);
    if (!c) return nullptr;
    std::string n;
    do n = "Message" + std::to_string(++c->made);
    while (c->find(n));
    c->msgs.push_back(Msg{n});
    return jstr(e, n);
}
JNIEXPORT void JNICALL Java_PrivoVia_ec_NMessage_checkMessage(JNIEnv* e, jobject o) { requireMsg(e, o); }
// An empty name or one in use is refused, and false tells the peer to keep its name.
JNIEXPORT jboolean JNICALL Java_PrivoVia_ec_NMessage_rename(JNIEnv* e, jobject o, jstring n) {
    Context* c = ctx(e, o);
    Msg* m = msg(e, o);
    std::string to = str(e, n);
    if (!m || to.empty() || c->find(to)) return false;
    for (auto& other : c->msgs) std::replace(other.attachments.begin(), other.attachments.end(), m->name, to);
    m->name = to;
    return true;
}

JNIEXPORT jbyteArray JNICALL
Java_PrivoVia_ec_NMessage_getByteArrayBody__Ljava_lang_String_2(JNIEnv* e, jclass, jstring n) {
    Msg* m = named(e, n);
    return m ? jbytes(e, m->body) : nullptr;
}
JNIEXPORT jstring JNICALL Java_PrivoVia_ec_NMessage_getBody__Ljava_lang_String_2(JNIEnv* e, jclass, jstring n) {
    Msg* m = named(e, n);
    return m ? text(e, m->body, m->bytes) : nullptr;
}
JNIEXPORT void JNICALL
Java_PrivoVia_ec_NMessage_setBody__Ljava_lang_String_2Ljava_lang_String_2(JNIEnv* e, jclass, jstring n, jstring b) {
    setBody(named(e, n), str(e, b), false);
}
JNIEXPORT void JNICALL
Java_PrivoVia_ec_NMessage_setByteArrayBody__Ljava_lang_String_2_3B(JNIEnv* e, jclass, jstring n, jbyteArray b) {
    setBody(named(e, n), bytes(e, b), true);
}
JNIEXPORT jbyteArray JNICALL Java_PrivoVia_ec_NMessage_getByteArrayBody__(JNIEnv* e, jobject o) {
    Msg* m = msg(e, o);
    return m ? jbytes(e, m->body) : nullptr;
}
JNIEXPORT jstring JNICALL Java_PrivoVia_ec_NMessage_getBody__(JNIEnv* e, jobject o) {
    Msg* m = msg(e, o);
    return m ? text(e, m->body, m->bytes) : nullptr;
}
JNIEXPORT void JNICALL Java_PrivoVia_ec_NMessage_setByteArrayBody___3B(JNIEnv* e, jobject o, jbyteArray b) {
    setBody(msg(e, o), bytes(e, b), true);
}
JNIEXPORT void JNICALL Java_PrivoVia_ec_NMessage_setBody__Ljava_lang_String_2(JNIEnv* e, jobject o, jstring b) {
    setBody(msg(e, o), str(e, b), false);
}
JNIEXPORT jboolean JNICALL Java_PrivoVia_ec_NMessage_isBodyBytes(JNIEnv* e, jobject o) {
    Msg* m = msg(e, o);
    return m && m->bytes;
}

JNIEXPORT jstring JNICALL Java_PrivoVia_ec_NMessage_getStringProperty(JNIEnv* e, jobject o, jstring p) {
    Prop* q = prop(e, o, p);
    return q ? text(e, q->v, q->type == 5) : nullptr;
}
JNIEXPORT void JNICALL Java_PrivoVia_ec_NMessage_setStringProperty(JNIEnv* e, jobject o, jstring p, jstring v) {
    setProp(e, o, p, 1, str(e, v));
}
JNIEXPORT jint JNICALL Java_PrivoVia_ec_NMessage_getIntProperty(JNIEnv* e, jobject o, jstring p) {
    Prop* q = numeric(e, o, p);
    return q ? (jint)strtoll(q->v.c_str(), nullptr, 10) : 0;
}
JNIEXPORT void JNICALL Java_PrivoVia_ec_NMessage_setIntProperty(JNIEnv* e, jobject o, jstring p, jint v) {
    setProp(e, o, p, 2, std::to_string(v));
}
JNIEXPORT jlong JNICALL Java_PrivoVia_ec_NMessage_getLongProperty(JNIEnv* e, jobject o, jstring p) {
    Prop* q = numeric(e, o, p);
    return q ? strtoll(q->v.c_str(), nullptr, 10) : 0;
}
JNIEXPORT void JNICALL Java_PrivoVia_ec_NMessage_setLongProperty(JNIEnv* e, jobject o, jstring p, jlong v) {
    setProp(e, o, p, 3, std::to_string(v));
}
JNIEXPORT jdouble JNICALL Java_PrivoVia_ec_NMessage_getDoubleProperty(JNIEnv* e, jobject o, jstring p) {
    Prop* q = numeric(e, o, p);
    return q ? strtod(q->v.c_str(), nullptr) : 0.0;
}
JNIEXPORT void JNICALL Java_PrivoVia_ec_NMessage_setDoubleProperty(JNIEnv* e, jobject o, jstring p, jdouble v) {
    char b[32];
    snprintf(b, sizeof b, "%.17g", v);
    setProp(e, o, p, 4, b);
}
JNIEXPORT jbyteArray JNICALL Java_PrivoVia_ec_NMessage_getByteArrayProperty(JNIEnv* e, jobject o, jstring p) {
    Prop* q = prop(e, o, p);
    return q ? jbytes(e, q->v) : nullptr;
}
JNIEXPORT void JNICALL
Java_PrivoVia_ec_NMessage_setByteArrayProperty(JNIEnv* e, jobject o, jstring p, jbyteArray v) {
    setProp(e, o, p, 5, bytes(e, v));
}
JNIEXPORT jobjectArray JNICALL Java_PrivoVia_ec_NMessage_getPropertyNames(JNIEnv* e, jobject o) {
    std::vector<std::string> names;
    if (Msg* m = msg(e, o))
        for (auto& p : m->props) names.push_back(p.first);
    return jstrings(e, names);
}
JNIEXPORT void JNICALL Java_PrivoVia_ec_NMessage_clearProperties(JNIEnv* e, jobject o) {
    if (Msg* m = msg(e, o)) m->props.clear();
}
JNIEXPORT jint JNICALL Java_PrivoVia_ec_NMessage_getPropertyType(JNIEnv* e, jobject o, jstring p) {
    Prop* q = prop(e, o, p);
    return q ? q->type : 0;
}
JNIEXPORT jlong JNICALL Java_PrivoVia_ec_NMessage_getEncoding(JNIEnv* e, jobject o) {
    Msg* m = msg(e, o);
    return m ? m->encoding : -1;
}
JNIEXPORT void JNICALL Java_PrivoVia_ec_NMessage_setEncoding(JNIEnv* e, jobject o, jlong enc) {
    Msg* m = requireMsg(e, o);
    if (m && enc < 0) raise(e, -1, "bad encoding " + std::to_string(enc));
    else if (m) m->encoding = enc;
}

JNIEXPORT jint JNICALL Java_PrivoVia_ec_NMessage_getAttachmentCount(JNIEnv* e, jobject o) {
    Msg* m = msg(e, o);
    return m ? (jint)m->attachments.size() : 0;
}
JNIEXPORT jboolean JNICALL Java_PrivoVia_ec_NMessage_hasAttachment(JNIEnv* e, jobject o, jstring a) {
    Msg* m = msg(e, o);
    return m && std::count(m->attachments.begin(), m->attachments.end(), str(e, a));
}
JNIEXPORT jstring JNICALL Java_PrivoVia_ec_NMessage_getAttachmentName(JNIEnv* e, jobject o, jint i) {
    Msg* m = msg(e, o);
    return m && i >= 0 && i < (jint)m->attachments.size() ? jstr(e, m->attachments[i]) : nullptr;
}
JNIEXPORT jboolean JNICALL Java_PrivoVia_ec_NMessage_addAttachment(JNIEnv* e, jobject o, jstring a) {
    Context* c = ctx(e, o);
    Msg* m = msg(e, o);
    std::string n = str(e, a);
    if (!m || !c->find(n) || std::count(m->attachments.begin(), m->attachments.end(), n)) return false;
    m->attachments.push_back(n);
    return true;
}
JNIEXPORT void JNICALL Java_PrivoVia_ec_NMessage_removeAttachment(JNIEnv* e, jobject o, jstring a) {
    Msg* m = requireMsg(e, o);
    if (!m) return;
    auto it = std::find(m->attachments.begin(), m->attachments.end(), str(e, a));
    if (it == m->attachments.end()) raise(e, -1, "no attachment named " + str(e, a));
    else m->attachments.erase(it);
}
JNIEXPORT void JNICALL Java_PrivoVia_ec_NMessage_removeAllAttachments(JNIEnv* e, jobject o) {
    if (Msg* m = requireMsg(e, o)) m->attachments.clear();
}
}
