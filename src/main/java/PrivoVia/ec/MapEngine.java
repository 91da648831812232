/*
 * Holds a native map engine handle and mirrors its settings in Java fields so they survive a
 * reload. Each setter writes to the live engine when one is loaded and always records the value.
 * Load releases any previous engine, creates a new one and attaches a pending shared expression
 * context. It then applies the stored log and profiling settings, loads the file with the dataset
 * configuration, and finally reapplies the progress frequency and the three warning modes. The
 * private fire methods pass events to registered IConversionListener objects.
 */
package PrivoVia.ec;

import java.lang.ref.WeakReference;
import java.util.Vector;

public class MapEngine {

    public MapEngine()
            throws ECException {
        // A zero handle means no engine is loaded; the native-backed getters check for it and
        // return -1.
        nengine = 0;
        progressMonitorFrequency = 0;
        listeners = new Vector<IConversionListener>();
    }

    /**
     * Frees the native engine at most once per load. globalVars is dropped because it wraps
     * handles of the old engine, and getGlobalVariables rebuilds it on demand. Stored settings
     * such as logMask are kept for the next Load.
     */
    public synchronized void release() {
        if (nengine != 0) {
            releaseMapEngine(nengine);
            nengine = 0;
            globalVars = null;
        }
    }

    public void addConversionListener(IConversionListener l) {
        synchronized (this) {
            if (listeners == null) {
                return;
            }
            listeners.addElement(l);
        }
    }

    public void removeConversionListener(IConversionListener l) {
        synchronized (this) {
            if (listeners == null) {
                return;
            }
            listeners.removeElement(l);
        }
    }

    /**
     * Reads the live engine value, not the stored nullHandling, so it returns -1 before any Load
     * even if a value was set.
     */
    public int getNullHandling() {
        if (nengine != 0) {
            return getWarnOnNoNulls(nengine);
        }
        return -1;
    }

    public void setNullHandling(int pVal) {
        if (nengine != 0) {
            setWarnOnNoNulls(nengine, pVal);
        }
        // Recording the value even without an engine lets Load apply it. For example,
        // setNullHandling(2) before Load stores 2, and Load then pushes it after syncLoad,
        // overriding whatever the file set.
        nullHandling = pVal;
    }

    public int getOverflowHandling() {
        if (nengine != 0) {
            return getWarnOnOverflow(nengine);
        }
        return -1;
    }

    public void setOverflowHandling(int pVal) {
        if (nengine != 0) {
            setWarnOnOverflow(nengine, pVal);
        }
        overflowHandling = pVal;
    }

    public int getTruncationHandling() {
        if (nengine != 0) {
            return getWarnOnTruncate(nengine);
        }
        return -1;
    }

    public void setTruncationHandling(int pVal) {
        if (nengine != 0) {
            setWarnOnTruncate(nengine, pVal);
        }
        truncationHandling = pVal;
    }

    public void Load(String filename)
            throws ECException {
        Load(filename, null);
    }

    /**
     * Synchronized so that releasing, creating and loading cannot interleave with another Load or
     * release on the same object.
     */
    synchronized public void Load(String filename, String datasets)
            throws ECException {
        // Frees the old handle before nengine is overwritten.
        release();
        nengine = newMapEngine(filename);
        // The weak reference may already be cleared if the context was collected; in that case
        // nothing is attached.
        NSharedExpressionContext sec = toAttach != null ? toAttach.get() : null;
        if (sec != null) {
            sec.attachMap(nengine);
        }
        // Log and profiling settings are pushed before syncLoad so the load itself runs under
        // them.
        if (logfileName != null) {
            nsetLogFileName(nengine, logfileName);
        }
        if (logMask != -1) {
            nSetLogMask(nengine, logMask);
        }

        // A null or empty argument keeps the previous dsconfig, which is either "" or the value
        // from setDatasetConfigs.
        if (datasets != null && datasets.length() > 0) {
            dsconfig = datasets;
        }
        // Only a true flag is pushed here; a profileMask of -1 and a null output file mean unset
        // and are skipped.
        if (profiling) {
            nsetProfiling(nengine, profiling);
        }
        if (profileMask != -1) {
            nsetProfileMask(nengine, profileMask);
        }
        if (profileOutputFile != null) {
            nsetProfileOutputFile(nengine, profileOutputFile);
        }

        syncLoad(nengine, filename, dsconfig);
        // These settings are applied after syncLoad so they override values from the loaded file;
        // a frequency of 0 is treated as unset.
        if (progressMonitorFrequency != 0) {
            nsetProgressMonitorFrequency(nengine, progressMonitorFrequency);
        }
        // -1 means no handling was set and the loaded file's own stands; a set one applies after it.
        if (nullHandling != -1) {
            setWarnOnNoNulls(nengine, nullHandling);
        }
        if (overflowHandling != -1) {
            setWarnOnOverflow(nengine, overflowHandling);
        }
        if (truncationHandling != -1) {
            setWarnOnTruncate(nengine, truncationHandling);
        }
    }

    /**
     * Only stores the context for the next Load; it does not attach to an engine that is already
     * loaded. A weak reference lets the context be collected independently of this engine.
     */
    public void attachTo(NSharedExpressionContext sec) {
        if (sec == null) {
            toAttach = null;
        } else {
            toAttach = new WeakReference<NSharedExpressionContext>(sec);
        }
    }

    /**
     * Does nothing when no engine is loaded.
     */
    public void Run()
            throws ECException {
        if (nengine != 0) {
            nRun(nengine);
        }
    }

    public void setProgressMonitorFrequency(int newVal) {
        if (nengine != 0) {
            nsetProgressMonitorFrequency(nengine, newVal);
        }
        progressMonitorFrequency = newVal;
    }

    /**
     * Takes effect on the next Load unless that Load is given a non-empty datasets string.
     */
    public void setDatasetConfigs(String val) {
        dsconfig = val;
    }

    /**
     * Built lazily from the native variable interface and expression context handles and then
     * cached. If either handle is 0, it returns null and retries on the next call.
     */
    public IVariables getGlobalVariables() {
        if (globalVars != null) {
            return globalVars;
        }
        int varInterface = getVariableInterface(nengine);
        int expressionContext = getExpressionContext(nengine);
        if (varInterface != 0 && expressionContext != 0) {
            globalVars = new Variables(varInterface, expressionContext);
        }
        return globalVars;
    }

    public ILogManager getMessageLog() {
        // Returns a new wrapper on each call; its name and mask setters route back to
        // setLogFileName and setLogMask.
        return new LogManager(this);
    }

    public void Abort() {
        setAbort(nengine);
    }

    public void Reset() {
        nreset(nengine);
    }

    /**
     * Package-private raw handle for other wrappers; 0 when nothing is loaded.
     */
    int getCPtr() {
        return nengine;
    }

    void setLogFileName(String name) {
        if (nengine != 0) {
            nsetLogFileName(nengine, name);
        }
        logfileName = name;
    }

    void setLogMask(int mask) {
        if (nengine != 0) {
            nSetLogMask(nengine, mask);
        }
        logMask = mask;
    }

    /**
     * @return the profiling
     */
    public boolean isProfiling() {
        // Returns the stored flag, not a value queried from the engine.
        return profiling;
    }

    /**
     * @param profiling the profiling to set
     */
    public void setProfiling(boolean profiling) {
        if (nengine != 0) {
            nsetProfiling(nengine, profiling);
        }
        this.profiling = profiling;
    }

    /**
     * @return the profileMask
     */
    public int getProfileMask() {
        return profileMask;
    }

    /**
     * @param profileMask the profileMask to set
     */
    public void setProfileMask(int profileMask) {
        if (nengine != 0) {
            nsetProfileMask(nengine, profileMask);
        }
        this.profileMask = profileMask;
    }

    /**
     * @return the profileOutputFile
     */
    public String getProfileOutputFile() {
        return profileOutputFile;
    }

    /**
     * @param profileOutputFile the profileOutputFile to set
     */
    public void setProfileOutputFile(String profileOutputFile) {
        if (nengine != 0) {
            nsetProfileOutputFile(nengine, profileOutputFile);
        }
        this.profileOutputFile = profileOutputFile;
    }

    /**
     * Listeners are called while holding this engine's lock, from a copy of the list: a listener
     * that adds or removes a listener during the callback changes the next event's list, not this
     * one. Other threads that add or remove wait until the callbacks end.
     */
    private void fireProgressEvent(int record_number, int read_count,
            int write_count) {
        synchronized (this) {
            for (IConversionListener cl : new Vector<IConversionListener>(listeners)) {
                cl.ConversionProgress(record_number, read_count, write_count);
            }
        }
    }

    /**
     * Uses the same snapshot-under-lock scheme as fireProgressEvent.
     */
    private void fireErrorEvent(int record_number, int error_number,
            String error_msg) {

        synchronized (this) {
            for (IConversionListener cl : new Vector<IConversionListener>(listeners)) {
                cl.OnConversionError(record_number, error_number, error_msg);
            }
        }
    }

    private void fireSortProgressEvent(int record_number, int max_record_number) {
        synchronized (this) {
            for (IConversionListener cl : new Vector<IConversionListener>(listeners)) {
                cl.SortProgress(record_number, max_record_number);
            }
        }
    }

    private void fireLoadingEvent(String path) {
        synchronized (this) {
            for (IConversionListener cl : new Vector<IConversionListener>(listeners)) {
                cl.OnConversionLoading(path);
            }
        }
    }

    private void fireLoadedEvent(boolean loaded) {
        synchronized (this) {
            for (IConversionListener cl : new Vector<IConversionListener>(listeners)) {
                cl.OnConversionLoaded(loaded);
            }
        }
    }
    private int nengine;
    private int progressMonitorFrequency;
    private native int newMapEngine(String filename);

    private native void releaseMapEngine(int engine);

    private native void syncLoad(int engine, String filename, String datasets);

    private native void nsetLogFileName(int engine, String name);

    private native void nSetLogMask(int engine, int mask);

    private native void nRun(int engine);

    private native void nsetProgressMonitorFrequency(int engine, int frequency);

    private native int getExpressionContext(int engine);

    private native int getVariableInterface(int engine);

    private native void setAbort(int engine);

    private native void nreset(int engine);

    private native int getWarnOnNoNulls(int engine);

    private native void setWarnOnNoNulls(int engine, int value);

    private native int getWarnOnOverflow(int engine);

    private native void setWarnOnOverflow(int engine, int value);

    private native int getWarnOnTruncate(int engine);

    private native void setWarnOnTruncate(int engine, int value);

    private native void nsetProfiling(int engine, boolean profiling);

    private native void nsetProfileMask(int engine, int profileMask);

    private native void nsetProfileOutputFile(int engine, String profileOutputFile);
    private Vector<IConversionListener> listeners = null;
    private String dsconfig = "";
    private String logfileName = null;
    /**
     * -1 means unset, so Load does not push a mask.
     */
    private int logMask = -1;
    private IVariables globalVars = null;
    private WeakReference<NSharedExpressionContext> toAttach;
    private boolean profiling = false;
    private int profileMask = -1;
    /**
     * -1 is the unset marker for each of these three warning modes; Load only reapplies values
     * other than -1.
     */
    private int nullHandling = -1;
    private int overflowHandling = -1;
    private int truncationHandling = -1;
    private String profileOutputFile = null;
}
