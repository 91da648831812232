package PrivoVia.ec;

/**
 * Native sample info: start, count and type. pSample is the handle of the sample: a conversion
 * spoke's, or a conversion step's override for its side src_trg.
 */
class NSampleInfo {
    NSampleInfo(int pConvStep, int src_trg, NProject np) {
        pSample = OverridePtr(pConvStep, src_trg);
    }

    NSampleInfo(int pConv, int pSample) {
        this.pSample = pSample;
    }

    public void finalize() {
    }

    private native int OverridePtr(int pConvStep, int src_trg);

    native int getCount();

    native void setCount(int count);

    native int getStart();

    native void setStart(int start);

    native int getType();

    native void setType(int type);

    int getCPtr() {
        return pSample;
    }

    private int pSample = 0;
}
