package PrivoVia.ec;

/**
 * Native filter expressions with their record limit. pFilter is the handle of the filter: a
 * conversion spoke's, or a conversion step's override for its side src_trg.
 */
class NFilterExpressions {
    NFilterExpressions(int pConvStep, int src_trg, NProject np) {
        pFilter = OverridePtr(pConvStep, src_trg);
    }

    NFilterExpressions(int pConv, int pFilter) {
        this.pFilter = pFilter;
    }

    public void finalize() {
    }

    private native int OverridePtr(int pConvStep, int src_trg);

    native int getCount();

    native String getItem(int idx);

    native void setItem(int idx, String filter) throws ECException;

    native void Add(String filter, int pos) throws ECException;

    native void Clear();

    native void Remove(int idx) throws ECException;

    native int getRecordLimit();

    native void setRecordLimit(int limit) throws ECException;

    int getCPtr() {
        return pFilter;
    }

    private int pFilter = 0;
}
