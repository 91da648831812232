// Plain stand-in of the engine's native library: the shared expression context, which holds the
// handles attached to it (conversions, projects, map engines) and its messages by name.
#pragma once
#include "stub.h"
#include <map>

// Property type codes given by NMessage.getPropertyType: 0 none, 1 string, 2 int, 3 long,
// 4 double, 5 byte array. Every value is kept as text (numbers) or raw bytes.
struct Prop { int type = 0; std::string v; };
struct Msg {
    std::string name, body;
    bool bytes = false;
    jlong encoding = 0;
    std::map<std::string, Prop> props;
    std::vector<std::string> attachments;
};
struct Context : Obj {
    std::vector<Msg> msgs;
    std::vector<int> attached;
    int made = 0;
    Msg* find(const std::string& name) {
        for (auto& m : msgs)
            if (m.name == name) return &m;
        return nullptr;
    }
};
Context* threadContext();
