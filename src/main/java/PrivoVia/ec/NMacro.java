package PrivoVia.ec;

/**
 * Native access to one macro of the process-wide macro store, by name; the class holds no state.
 */
final class NMacro {

    static native String getValue(String name);

    static native boolean setValue(String name, String value);

    static native String getDescription(String name);

    static native boolean setDescription(String name, String desc);

    static native int getType(String name);

}
