// Plain stand-in of the engine's native library: the engine's settings and its spoke types.
#include "stub.h"

static struct {
    std::string initFile, locale, whitelist;
    bool allowAll = false;
    std::vector<std::string> artifactPath;
} settings;

const std::vector<std::string>& spokeTypes() {
    static const std::vector<std::string> types{"Delimited Text"};
    return types;
}

static jstring typeName(JNIEnv* e, jint i) {
    return i >= 0 && i < (jint)spokeTypes().size() ? jstr(e, spokeTypes()[i]) : jstr(e, "");
}

extern "C" {
JNIEXPORT jstring JNICALL Java_PrivoVia_ec_NEngine_getInitializationFile(JNIEnv* e, jobject) {
    return jstr(e, settings.initFile);
}
JNIEXPORT void JNICALL Java_PrivoVia_ec_NEngine_setInitializationFile(JNIEnv* e, jobject, jstring s) {
    settings.initFile = str(e, s);
}
JNIEXPORT void JNICALL Java_PrivoVia_ec_NEngine_setEngineLocale(JNIEnv* e, jobject, jstring s) {
    settings.locale = str(e, s);
}
JNIEXPORT jint JNICALL Java_PrivoVia_ec_NEngine_getSourceSpokeTypeCount(JNIEnv*, jobject) {
    return (jint)spokeTypes().size();
}
JNIEXPORT jint JNICALL Java_PrivoVia_ec_NEngine_getTargetSpokeTypeCount(JNIEnv*, jobject) {
    return (jint)spokeTypes().size();
}
JNIEXPORT jstring JNICALL Java_PrivoVia_ec_NEngine_getSourceSpokeTypeNames(JNIEnv* e, jobject, jint i) {
    return typeName(e, i);
}
JNIEXPORT jstring JNICALL Java_PrivoVia_ec_NEngine_getTargetSpokeTypeNames(JNIEnv* e, jobject, jint i) {
    return typeName(e, i);
}
JNIEXPORT void JNICALL Java_PrivoVia_ec_NEngine_setAllowAllExecutables(JNIEnv*, jobject, jboolean b) {
    settings.allowAll = b;
}
JNIEXPORT void JNICALL Java_PrivoVia_ec_NEngine_setWhitelist(JNIEnv* e, jobject, jstring s) {
    settings.whitelist = str(e, s);
}
JNIEXPORT void JNICALL Java_PrivoVia_ec_NEngine_setArtifactPath(JNIEnv* e, jobject, jobject list) {
    settings.artifactPath.clear();
    if (!list) return;
    jclass c = e->FindClass("java/util/List");
    jmethodID size = e->GetMethodID(c, "size", "()I");
    jmethodID get = e->GetMethodID(c, "get", "(I)Ljava/lang/Object;");
    for (jint i = 0, n = e->CallIntMethod(list, size); i < n; i++)
        settings.artifactPath.push_back(str(e, (jstring)e->CallObjectMethod(list, get, i)));
}
}
