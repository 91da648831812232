// Plain stand-in of the engine's native library: what the conversion, spoke, map engine and log
// files share (a conversion control, its spokes, saving, loading and running a definition).
#pragma once
#include "stub.h"
#include <atomic>

enum { ERR_INDEX = 1, ERR_NAME = 2, ERR_DUPLICATE = 3, ERR_FILE = 4, ERR_STATE = 5, ERR_FORMAT = 6 };

struct Conn { std::string connstr, file, database, server, user, password, table, query, btype, bfile, brecord, extra; };

struct Spoke : Obj {
    bool isTarget = false;
    std::string type;
    Conn conn;
    OptionSet opts;
    Filters flt;
    Sample smp;
    std::vector<std::pair<std::string, std::string>> maps;
    std::vector<std::string> updates, tables, databases;
    int layout = 0, output = 0, updMode = 0;
    int updAdd = 0, updNull = 0, updReplace = 0;
    OptionSet* options() override { return &opts; }
    Filters* filters() override { return &flt; }
    Sample* sample() override { return &smp; }
    bool connectionSet() const { return !type.empty() && !(conn.file.empty() && conn.connstr.empty()); }
};

struct Control : Obj {
    bool convert;
    int src, trg, varsH, rej = 0, tx = 0;
    std::string name, author, desc, version, date, datasets, logFile;
    std::vector<std::string> modules;
    int freq = 0, truncation = 0, overflow = 0, nulls = 0, mapping = 0, logMask = 0;
    RunCounts counts;
    std::atomic<bool> aborted{false};
    explicit Control(bool c) : convert(c), src(put(new Spoke)), trg(put(new Spoke)), varsH(put(new VarList)) {
        get<Spoke>(trg)->isTarget = true;
    }
    ~Control() { drop(src); drop(trg); drop(varsH); }
    VarList* vars() override { return get<VarList>(varsH); }
    Spoke* source() { return get<Spoke>(src); }
    Spoke* target() { return get<Spoke>(trg); }
    Spoke* reject() { Control* r = get<Control>(rej); return r ? r->target() : nullptr; }
};

int newControlPair();   // a convert control with its reject control linked; gives the convert handle
void dropControlPair(int h);
bool setSpokeType(Spoke* s, const std::string& type);   // false for an unknown type
std::string saveDefinition(Control* c);
bool loadDefinition(Control* c, const std::string& text, std::string& err);
bool readFile(const std::string& path, std::string& text);
// Runs c; gives "" or the error message, which is also logged as an error.
std::string runControl(Control* c, RunCounts& n, const std::function<void(int, int, int)>& progress);
void logMessage(int type, const std::string& text);   // log.cpp; type bit 1 is the error type
void setLogFile(const std::string& name);
void setLogMask(int mask);
