// Plain stand-in of the engine's native library: the expression language (string and number
// literals, variable names, + - * / on numbers, & on strings, parentheses) and the shared
// expression context (NSharedExpressionContext).
#include "expression.h"
#include <algorithm>
#include <cctype>
#include <cstdio>
#include <cstdlib>
#include <cstring>

namespace {
// kind: n number, s string, i name, e end, else the operator itself
struct Tok { char kind = 'e'; std::string text; int pos = 0; };

struct Parser {
    const std::string& src;
    const std::vector<VarList*>& scopes;
    ExprError& err;
    size_t i = 0;
    Tok t;

    bool fail(const std::string& msg, const Tok& at) {
        err.message = msg;
        err.token = at.text;
        err.position = at.pos;
        return false;
    }
    static std::string fmt(double d) {
        char b[32];
        snprintf(b, sizeof b, "%.15g", d);
        return b;
    }
    static bool number(const std::string& s, double& d) {
        char* end = nullptr;
        d = strtod(s.c_str(), &end);
        return !s.empty() && !isspace((unsigned char)s[0]) && *end == 0;
    }
    bool next() {
        while (i < src.size() && isspace((unsigned char)src[i])) i++;
        t = Tok{'e', "", (int)i + 1};
        if (i >= src.size()) return true;
        size_t s = i;
        char c = src[i];
        if (c == '"') {
            size_t q = src.find('"', i + 1);
            t.text = src.substr(s, q == std::string::npos ? q : q + 1 - s);
            if (q == std::string::npos) return fail("unterminated string", t);
            t.kind = 's';
            i = q + 1;
            return true;
        }
        if (isdigit((unsigned char)c) || c == '.') {
            while (i < src.size() && (isdigit((unsigned char)src[i]) || src[i] == '.')) i++;
            t.kind = 'n';
        } else if (isalpha((unsigned char)c) || c == '_') {
            while (i < src.size() && (isalnum((unsigned char)src[i]) || src[i] == '_')) i++;
            t.kind = 'i';
        } else {
            i++;
            t.kind = strchr("+-*/&()", c) ? c : '?';
        }
        t.text = src.substr(s, i - s);
        return t.kind != '?' || fail("unexpected character", t);
    }
    bool arith(const Tok& op, std::string& a, const std::string& b) {
        double x, y;
        if (!number(a, x) || !number(b, y)) return fail("number expected", op);
        if (op.kind == '/' && y == 0) return fail("division by zero", op);
        a = fmt(op.kind == '+' ? x + y : op.kind == '-' ? x - y : op.kind == '*' ? x * y : x / y);
        return true;
    }
    bool primary(std::string& v) {
        Tok at = t;
        if (at.kind == '(') {
            if (!next() || !concat(v)) return false;
            if (t.kind != ')') return fail(t.kind == 'e' ? "missing )" : "unexpected token", t);
        } else if (at.kind == 'n') {
            double d;
            if (!number(at.text, d)) return fail("bad number", at);
            v = fmt(d);
        } else if (at.kind == 's') {
            v = at.text.substr(1, at.text.size() - 2);
        } else if (at.kind == 'i') {
            Var* var = nullptr;
            for (VarList* s : scopes)
                if (s && (var = s->find(at.text))) break;
            if (!var) return fail("unknown name", at);
            v = var->value;
        } else {
            return fail(at.kind == 'e' ? "unexpected end of expression" : "unexpected token", at);
        }
        return next();
    }
    bool unary(std::string& v) {
        if (t.kind != '-') return primary(v);
        Tok op = t;
        std::string r;
        v = "0";
        return next() && unary(r) && arith(op, v, r);
    }
    bool term(std::string& v) {
        if (!unary(v)) return false;
        while (t.kind == '*' || t.kind == '/') {
            Tok op = t;
            std::string r;
            if (!next() || !unary(r) || !arith(op, v, r)) return false;
        }
        return true;
    }
    bool sum(std::string& v) {
        if (!term(v)) return false;
        while (t.kind == '+' || t.kind == '-') {
            Tok op = t;
            std::string r;
            if (!next() || !term(r) || !arith(op, v, r)) return false;
        }
        return true;
    }
    bool concat(std::string& v) {
        if (!sum(v)) return false;
        while (t.kind == '&') {
            std::string r;
            if (!next() || !sum(r)) return false;
            v += r;
        }
        return true;
    }
};

thread_local int threadCtx = 0;

void attachTo(jint ctx, jint h) {
    Context* c = get<Context>(ctx);
    if (!c || !at(h)) return;
    for (int a : c->attached)
        if (a == h) return;
    c->attached.push_back(h);
}
}  // namespace

bool evalExpression(const std::string& expr, const std::vector<VarList*>& scopes, std::string& result,
                    ExprError& err) {
    Parser p{expr, scopes, err};
    std::string v;
    if (!p.next() || !p.concat(v)) return false;
    if (p.t.kind != 'e') return p.fail("unexpected token", p.t);
    result = v;
    return true;
}

Context* threadContext() { return get<Context>(threadCtx); }

extern "C" {
JNIEXPORT jint JNICALL Java_PrivoVia_ec_NSharedExpressionContext_createExpressionContext(JNIEnv*, jobject) {
    return put(new Context);
}
JNIEXPORT jint JNICALL
Java_PrivoVia_ec_NSharedExpressionContext_destroyExpressionContext(JNIEnv*, jobject, jint h) {
    if (get<Context>(h)) drop(h);
    return 0;
}
JNIEXPORT void JNICALL Java_PrivoVia_ec_NSharedExpressionContext_reset(JNIEnv*, jobject, jint h) {
    if (Context* c = get<Context>(h)) {
        c->msgs.clear();
        c->attached.clear();
    }
}
JNIEXPORT jstring JNICALL
Java_PrivoVia_ec_NSharedExpressionContext_execute(JNIEnv* e, jobject o, jint h, jstring x) {
    std::string src = str(e, x), result;
    std::vector<VarList*> scopes;
    if (Context* c = get<Context>(h))
        for (int a : c->attached)
            if (Obj* ob = at(a)) scopes.push_back(ob->vars());
    ExprError err;
    const char* sig = "(IIILjava/lang/String;Ljava/lang/String;Ljava/lang/String;Ljava/lang/String;)V";
    if (evalExpression(src, scopes, result, err)) {
        jstring none = jstr(e, "");
        call(e, o, "setLastError", sig, 0, 0, 0, none, none, none, none);
        return jstr(e, result);
    }
    int line = 1;
    size_t start = 0;
    for (size_t k = 0; k + 1 < (size_t)err.position && k < src.size(); k++)
        if (src[k] == '\n') line++, start = k + 1;
    int pos = err.position - (int)start;
    std::string text = src.substr(start, src.find('\n', start) - start);
    std::string formatted = "line " + std::to_string(line) + ", position " + std::to_string(pos) + ": " +
                            err.message + (err.token.empty() ? "" : " '" + err.token + "'");
    call(e, o, "setLastError", sig, 1, line, pos, jstr(e, formatted), jstr(e, err.message), jstr(e, err.token),
         jstr(e, text));
    raise(e, -1, formatted);
    return nullptr;
}
JNIEXPORT void JNICALL Java_PrivoVia_ec_NSharedExpressionContext_attach(JNIEnv*, jobject, jint h, jint conv) {
    attachTo(h, conv);
}
JNIEXPORT void JNICALL
Java_PrivoVia_ec_NSharedExpressionContext_attachProject(JNIEnv*, jobject, jint h, jint proj) {
    attachTo(h, proj);
}
JNIEXPORT void JNICALL Java_PrivoVia_ec_NSharedExpressionContext_attachMap(JNIEnv*, jobject, jint h, jint map) {
    attachTo(h, map);
}
JNIEXPORT void JNICALL Java_PrivoVia_ec_NSharedExpressionContext_projectAttach(JNIEnv* e, jobject o, jint proj) {
    attachTo(intField(e, o, "pSharedExpressionContext"), proj);
}
JNIEXPORT void JNICALL Java_PrivoVia_ec_NSharedExpressionContext_attachThread(JNIEnv*, jobject, jint h) {
    threadCtx = h;
}
JNIEXPORT jstring JNICALL
Java_PrivoVia_ec_NSharedExpressionContext_getMessageName(JNIEnv* e, jobject, jint h, jint i) {
    Context* c = get<Context>(h);
    if (!c) return nullptr;
    if (i < 0 || i >= (jint)c->msgs.size()) {
        raise(e, -1, "message index " + std::to_string(i) + " out of range");
        return nullptr;
    }
    return jstr(e, c->msgs[i].name);
}
JNIEXPORT jint JNICALL Java_PrivoVia_ec_NSharedExpressionContext_getMessageCount(JNIEnv*, jobject, jint h) {
    Context* c = get<Context>(h);
    return c ? (jint)c->msgs.size() : 0;
}
JNIEXPORT void JNICALL Java_PrivoVia_ec_NSharedExpressionContext_removeMessages(JNIEnv*, jobject, jint h) {
    if (Context* c = get<Context>(h)) c->msgs.clear();
}
JNIEXPORT jboolean JNICALL
Java_PrivoVia_ec_NSharedExpressionContext_removeMessage(JNIEnv* e, jobject, jint h, jstring n) {
    Context* c = get<Context>(h);
    Msg* m = c ? c->find(str(e, n)) : nullptr;
    if (!m) return false;
    std::string name = m->name;
    c->msgs.erase(c->msgs.begin() + (m - c->msgs.data()));
    for (auto& other : c->msgs)
        other.attachments.erase(std::remove(other.attachments.begin(), other.attachments.end(), name), other.attachments.end());
    return true;
}
}
