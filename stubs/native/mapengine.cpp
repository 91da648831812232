// Plain stand-in of the engine's native library: the map engine (MapEngine), which loads a saved
// conversion and runs it as a conversion runs.
#include "conversion.h"

struct MapEng : Obj {
    int ctl = newControlPair();
    bool profiling = false;
    int profileMask = -1;
    std::string profileFile;
    ~MapEng() { dropControlPair(ctl); }
    Control* c() { return get<Control>(ctl); }
    VarList* vars() override { return c() ? c()->vars() : nullptr; }
};

static Control* ctl(jint h) {
    MapEng* m = get<MapEng>(h);
    return m ? m->c() : nullptr;
}

#define HANDLING(get, set, member)                                                                \
    JNIEXPORT jint JNICALL Java_PrivoVia_ec_MapEngine_##get(JNIEnv*, jobject, jint h) {           \
        Control* c = ctl(h);                                                                      \
        return c ? c->member : -1;                                                                \
    }                                                                                             \
    JNIEXPORT void JNICALL Java_PrivoVia_ec_MapEngine_##set(JNIEnv*, jobject, jint h, jint v) {  \
        if (Control* c = ctl(h)) c->member = v;                                                   \
    }

extern "C" {
JNIEXPORT jint JNICALL Java_PrivoVia_ec_MapEngine_newMapEngine(JNIEnv*, jobject, jstring) {
    return put(new MapEng);
}
JNIEXPORT void JNICALL Java_PrivoVia_ec_MapEngine_releaseMapEngine(JNIEnv*, jobject, jint h) {
    if (get<MapEng>(h)) drop(h);
}
// Loads the saved conversion; a dataset configuration that is not empty replaces the file's.
JNIEXPORT void JNICALL Java_PrivoVia_ec_MapEngine_syncLoad(JNIEnv* e, jobject o, jint h, jstring file, jstring datasets) {
    Control* c = ctl(h);
    std::string path = str(e, file), text, err = "No map engine";
    call(e, o, "fireLoadingEvent", "(Ljava/lang/String;)V", file);
    bool ok = false;
    if (c && !readFile(path, text)) err = "Cannot read conversion file " + path;
    else if (c && (ok = loadDefinition(c, text, err)) && !str(e, datasets).empty()) c->datasets = str(e, datasets);
    call(e, o, "fireLoadedEvent", "(Z)V", (jboolean)ok);
    if (!ok) raise(e, ERR_FILE, err);
}
JNIEXPORT void JNICALL Java_PrivoVia_ec_MapEngine_nRun(JNIEnv* e, jobject o, jint h) {
    Control* c = ctl(h);
    if (!c) return raise(e, ERR_STATE, "No map engine");
    std::string err = runControl(c, c->counts, [&](int rec, int r, int w) {
        call(e, o, "fireProgressEvent", "(III)V", rec, r, w);
    });
    if (err.empty()) return;
    call(e, o, "fireErrorEvent", "(IILjava/lang/String;)V", c->counts.read, ERR_FILE, jstr(e, err));
    raise(e, ERR_FILE, err);
}
// The engine keeps one log: a map engine's log file and mask are the engine's.
JNIEXPORT void JNICALL Java_PrivoVia_ec_MapEngine_nsetLogFileName(JNIEnv* e, jobject, jint h, jstring name) {
    if (ctl(h)) setLogFile(str(e, name));
}
JNIEXPORT void JNICALL Java_PrivoVia_ec_MapEngine_nSetLogMask(JNIEnv*, jobject, jint h, jint mask) {
    if (ctl(h)) setLogMask(mask);
}
JNIEXPORT void JNICALL Java_PrivoVia_ec_MapEngine_nsetProgressMonitorFrequency(JNIEnv*, jobject, jint h, jint f) {
    if (Control* c = ctl(h)) c->freq = f;
}
JNIEXPORT jint JNICALL Java_PrivoVia_ec_MapEngine_getExpressionContext(JNIEnv*, jobject, jint h) {
    return ctl(h) ? h : 0;
}
JNIEXPORT jint JNICALL Java_PrivoVia_ec_MapEngine_getVariableInterface(JNIEnv*, jobject, jint h) {
    Control* c = ctl(h);
    return c ? c->varsH : 0;
}
JNIEXPORT void JNICALL Java_PrivoVia_ec_MapEngine_setAbort(JNIEnv*, jobject, jint h) {
    if (Control* c = ctl(h)) c->aborted = true;
}
JNIEXPORT void JNICALL Java_PrivoVia_ec_MapEngine_nreset(JNIEnv*, jobject, jint h) {
    if (Control* c = ctl(h)) c->counts = RunCounts(), c->aborted = false;
}
HANDLING(getWarnOnNoNulls, setWarnOnNoNulls, nulls)
HANDLING(getWarnOnOverflow, setWarnOnOverflow, overflow)
HANDLING(getWarnOnTruncate, setWarnOnTruncate, truncation)
JNIEXPORT void JNICALL Java_PrivoVia_ec_MapEngine_nsetProfiling(JNIEnv*, jobject, jint h, jboolean p) {
    if (MapEng* m = get<MapEng>(h)) m->profiling = p;
}
JNIEXPORT void JNICALL Java_PrivoVia_ec_MapEngine_nsetProfileMask(JNIEnv*, jobject, jint h, jint mask) {
    if (MapEng* m = get<MapEng>(h)) m->profileMask = mask;
}
JNIEXPORT void JNICALL Java_PrivoVia_ec_MapEngine_nsetProfileOutputFile(JNIEnv* e, jobject, jint h, jstring f) {
    if (MapEng* m = get<MapEng>(h)) m->profileFile = str(e, f);
}
}
