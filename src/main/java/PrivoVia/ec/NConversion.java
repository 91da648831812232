/*
 * Owns two native control handles, one created as the convert control and one as the reject
 * control, and exposes the conversion's metadata, loading, running, module list, counters and
 * handling settings through native methods. Sources, targets, message log and global variables are
 * Java wrappers built from those handles. Listeners are kept in a Vector guarded by this object's
 * lock and are notified by private fire methods that loop over a snapshot. release() frees both
 * handles, zeroes every cached pointer and drops the listener list, after which registering
 * listeners and delivering events do nothing.
 */
package PrivoVia.ec;

import java.util.Vector;

class NConversion {
    NConversion() {
        // newCR(true) creates the convert control and newCR(false) the reject control, and
        // release() deletes each one with the same flag.
        pDJConvertControl = newCR(true);
        pDJRejectControl = newCR(false);
        listeners = new Vector();
    }

    /**
     * Calls release() when the object is collected. Because release() can safely run more than
     * once, an earlier explicit call causes no double delete.
     */
    public void finalize() {
        release();
    }

    public synchronized void release() {
        // Each handle is deleted only while nonzero and is then zeroed, so a repeated call never
        // deletes it twice.
        if (0 != pDJConvertControl) {
            deleteCR(pDJConvertControl, true);
        }
        pDJConvertControl = 0;

        if (0 != pDJRejectControl) {
            deleteCR(pDJRejectControl, false);
        }
        pDJRejectControl = 0;
        // The global variables wrap interfaces of the deleted control.
        globalVars = null;
        // Zeroing these cached pointers makes getGlobalVariables query again instead of reusing
        // pointers taken from the deleted control.
        pVariablesInterface = 0;
        pExpressionContext = 0;

        if (listeners != null) {
            listeners.removeAllElements();
        }
        // A null list marks the released state, which the listener methods and cloneListeners
        // check.
        listeners = null;
    }

    native String getName();

    native void setName(String name);

    native String getVersion();

    native void setVersion(String version);

    native String getAuthor();

    native void setAuthor(String author);

    native String getDescription();

    native void setDescription(String description);

    native String getDateModified();

    native void setDateModified(String dateModified);

    native void Load(String fileName);

    native void LoadString(String conversion);

    native void Save(String fileName);

    // Runs the conversion
    native void Run();

    native void Abort();

    native void Reset();

    native void AddModule(String module);

    native void RemoveModule(int moduleIndex);

    native void ClearModules();

    native int getModuleCount();

    native String getModules(int moduleIndex);

    native void setModules(int moduleIndex, String module);

    ISources getSources() {
        // Builds a new Sources wrapper on every call from the current handle, which is 0 after
        // release().
        return new Sources(pDJConvertControl);
    }

    ITargets getTargets() {
        // Targets receives both handles, while the other wrappers receive only the convert
        // control.
        return new Targets(pDJConvertControl, pDJRejectControl);
    }

    ILogManager getMessageLog() {
        return new LogManager(pDJConvertControl, true);
    }

    native int getReadCount();

    native int getWriteCount();

    native int getDiscardCount();

    native int getErrorCount();

    native int getRejectCount();

    native int getProgressMonitorFrequency();

    native void setProgressMonitorFrequency(int frequency);

    native int getTruncationHandling();

    native void setTruncationHandling(int handling);

    native int getOverflowHandling();

    native void setOverflowHandling(int handling);

    native int getNullHandling();

    native void setNullHandling(int handling);

    native int getAutomaticMappingMethod();

    native void setAutomaticMappingMethod(int method);

    native String getDatasetConfigs();

    native void setDatasetConfigs(String configs);

    void addConversionListener(IConversionListener l) {
        synchronized (this) {
            // Checks under the lock so that a concurrent release() cannot null the list between
            // the test and the add.
            if (listeners == null)
                return;
            listeners.addElement(l);
        }
    }

    void removeConversionListener(IConversionListener l) {
        synchronized (this) {
            if (listeners == null)
                return;
            // Vector.removeElement removes only the first match, so a listener added twice must be
            // removed twice; removing an absent listener does nothing.
            listeners.removeElement(l);
        }
    }

    private void fireConversionProgressEvent(int record_number, int read_count,
            int write_count) {
        // Listeners are called from a copy taken under the lock, so a listener can add or remove
        // listeners during dispatch without disturbing this loop. The callbacks themselves run
        // outside the lock.
        Vector cls = cloneListeners();
        if (null == cls)
            return;
        for (int i = 0; i < cls.size(); i++) {
            IConversionListener cl = (IConversionListener) (cls.elementAt(i));
            // A listener that throws stops delivery to the listeners after it in the list.
            cl.ConversionProgress(record_number, read_count, write_count);
        }
    }

    private void fireConversionErrorEvent(int record_number, int error_number,
            String error_msg) {
        Vector cls = cloneListeners();
        if (null == cls)
            return;
        for (int i = 0; i < cls.size(); i++) {
            IConversionListener cl = (IConversionListener) (cls.elementAt(i));
            cl.OnConversionError(record_number, error_number, error_msg);
        }
    }

    private void fireSortProgressEvent(int record_number, int max_record_number) {
        Vector cls = cloneListeners();
        if (null == cls)
            return;
        for (int i = 0; i < cls.size(); i++) {
            IConversionListener cl = (IConversionListener) (cls.elementAt(i));
            cl.SortProgress(record_number, max_record_number);
        }
    }

    private void fireDownloadProgressEvent(int bytes_read, int total_bytes) {
        Vector cls = cloneListeners();
        if (null == cls)
            return;
        for (int i = 0; i < cls.size(); i++) {
            IConversionListener cl = (IConversionListener) (cls.elementAt(i));
            cl.DownloadProgress(bytes_read, total_bytes);
        }
    }

    private void fireConversionLoadingEvent(String path) {
        Vector cls = cloneListeners();
        if (null == cls)
            return;
        for (int i = 0; i < cls.size(); i++) {
            IConversionListener cl = (IConversionListener) (cls.elementAt(i));
            cl.OnConversionLoading(path);
        }
    }

    private void fireConversionLoadedEvent(boolean loaded) {
        Vector cls = cloneListeners();
        if (null == cls)
            return;
        for (int i = 0; i < cls.size(); i++) {
            IConversionListener cl = (IConversionListener) (cls.elementAt(i));
            cl.OnConversionLoaded(loaded);
        }
    }

    private synchronized Vector cloneListeners() {
        if (listeners == null)
            return null;
        // Shallow copy: the list is new but the listener objects are shared.
        return (Vector) listeners.clone();
    }

    /**
     * Built lazily and cached once both native pointers are nonzero, until release(). If either is
     * still 0, this returns null and retries on the next call.
     */
    public IVariables getGlobalVariables() {
        if (globalVars != null) {
            return globalVars;
        }

        if (pVariablesInterface == 0) {
            // Each pointer is fetched only while it is still 0, so a resolved pointer is not
            // queried again while the other one is still missing.
            pVariablesInterface = getVariableInterface(pDJConvertControl);
        }

        if (pExpressionContext == 0) {
            pExpressionContext = getExpressionContext(pDJConvertControl);
        }

        if (pVariablesInterface != 0 && pExpressionContext != 0) {
            globalVars = new Variables(pVariablesInterface, pExpressionContext);
        }
        return globalVars;
    }

    private native int getExpressionContext(int pDJConvertControl);

    private native int getVariableInterface(int pDJConvertControl);

    private native int newCR(boolean isConvert);

    private native void deleteCR(int pCR, boolean isConvert);

    public int getCPtr() {
        return pDJConvertControl;
    }

    private IVariables globalVars = null;
    /**
     * Native handles stored as int; 0 means not created or already released.
     */
    private int pDJConvertControl = 0;
    private int pDJRejectControl = 0;
    private int pExpressionContext = 0;
    private int pVariablesInterface = 0;

    private Vector listeners = null;

}
