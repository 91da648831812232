package com.pervasive.cosmos;

/**
 * Replacement for the outside configuration class that NEngine imports: it only loads a native
 * library by name from java.library.path.
 */
public class Config {
    private static final Config INSTANCE = new Config();

    public static Config getInstance() {
        return INSTANCE;
    }

    public void loadNativeLibrary(String name) {
        System.loadLibrary(name);
    }
}
