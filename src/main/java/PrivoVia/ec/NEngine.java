/*
 * Loads the djecjni native library when the class is initialized, and exposes engine settings and
 * the lists of source and target spoke types through native methods.
 */
package PrivoVia.ec;

import com.pervasive.cosmos.Config;

import java.util.List;

class NEngine {
    static {
        try {
            Config.getInstance().loadNativeLibrary("djecjni"); //$NON-NLS-1$
        }
        catch (UnsatisfiedLinkError ule) {
            // Fallback for when the Config loader fails. If this also fails, class initialization
            // fails and NEngine cannot be used.
            System.loadLibrary("djecjni"); //$NON-NLS-1$
        }
    }

    native String getInitializationFile();

    native void setInitializationFile(String xmlINITFILE);

    native void setEngineLocale(String locale);

    native int getSourceSpokeTypeCount();

    native int getTargetSpokeTypeCount();

    native String getSourceSpokeTypeNames(int index);

    native String getTargetSpokeTypeNames(int index);

    native void setAllowAllExecutables(boolean allow);

    native void setWhitelist(String whitelist);

    native void setArtifactPath(List<String> pathList);

    private boolean sunjdk = true;
}
