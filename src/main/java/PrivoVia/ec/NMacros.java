/*
 * Static native entry points for listing, creating, deleting, loading and expanding macros. The
 * class is final and holds no state, so every call goes straight to native code.
 */
package PrivoVia.ec;

final class NMacros {

    static native String[] getMacroArray();

    static native boolean createMacro(String name);

    static native boolean createInMemoryMacro(String name);

    static native boolean deleteMacro(String name);

    static native String expandMacros(String text);

    static native boolean loadMacroFile(String path, boolean append);

    static native void resolveMacros(String text);

}
