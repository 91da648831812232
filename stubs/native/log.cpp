// Plain stand-in of the engine's native library: the engine's one message log (NLogManager).
// Message type bit 1 is the error type; the mask starts as 1 (errors only).
#include "conversion.h"
#include <fstream>
#include <mutex>

static std::mutex lock;
static std::string fileName, lastError;
static int mask = 1;

void setLogFile(const std::string& name) {
    std::lock_guard<std::mutex> g(lock);
    fileName = name;
}

void setLogMask(int m) {
    std::lock_guard<std::mutex> g(lock);
    mask = m;
}

// A message whose type is in the mask is appended as "[type] text" to the log file (when one is
// named); an error-type one is kept as the last error.
void logMessage(int type, const std::string& text) {
    std::lock_guard<std::mutex> g(lock);
    if (!(type & mask)) return;
    if (type & 1) lastError = text;
    if (!fileName.empty()) std::ofstream(fileName, std::ios::app) << '[' << type << "] " << text << '\n';
}

extern "C" {
JNIEXPORT jstring JNICALL Java_PrivoVia_ec_NLogManager_getFileName(JNIEnv* e, jobject) {
    std::lock_guard<std::mutex> g(lock);
    return jstr(e, fileName);
}
// The one log follows; a conversion handle also records the name or mask on that conversion (it is
// saved with it). A project handle is not resolved here: the project's own struct is not known.
JNIEXPORT void JNICALL Java_PrivoVia_ec_NLogManager_setFileName(JNIEnv* e, jobject, jstring name, jint cnv, jint) {
    setLogFile(str(e, name));
    if (Control* c = get<Control>(cnv)) c->logFile = str(e, name);
}
JNIEXPORT jint JNICALL Java_PrivoVia_ec_NLogManager_getMessageTypeMask(JNIEnv*, jobject) {
    std::lock_guard<std::mutex> g(lock);
    return mask;
}
JNIEXPORT void JNICALL Java_PrivoVia_ec_NLogManager_setMessageTypeMask(JNIEnv*, jobject, jint m, jint cnv, jint) {
    setLogMask(m);
    if (Control* c = get<Control>(cnv)) c->logMask = m;
}
JNIEXPORT jstring JNICALL Java_PrivoVia_ec_NLogManager_getLastErrorMessage(JNIEnv* e, jobject) {
    std::lock_guard<std::mutex> g(lock);
    return jstr(e, lastError);
}
JNIEXPORT void JNICALL Java_PrivoVia_ec_NLogManager_LogMessage(JNIEnv* e, jobject, jint type, jstring text) {
    logMessage(type, str(e, text));
}
JNIEXPORT void JNICALL Java_PrivoVia_ec_NLogManager_ClearLog(JNIEnv*, jobject) {
    std::lock_guard<std::mutex> g(lock);
    if (!fileName.empty()) std::ofstream(fileName, std::ios::trunc);
}
}
