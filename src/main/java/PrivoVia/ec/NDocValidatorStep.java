/*
 * Extends NStep for document-validator steps. It keeps the native step pointer and the
 * options-interface and reference-count pointers, and acts as the ICOptionsInterface from which
 * its lazily built Options is created.
 */
package PrivoVia.ec;

class NDocValidatorStep extends NStep implements ICOptionsInterface {
    NDocValidatorStep(int step, int type, NProject np) {
        super(step, type, np);
        // Assigned after super() because field initializers, which set this to 0, run only once
        // super() returns.
        pDocValidatorStep = step;
        nproject = np;
        // Native setCPtrs() runs last, after the step pointer is stored. The two-int overload
        // below records the pointers that getCOptionsPtr and getCRefCountPrt return.
        setCPtrs();
    }

    IOptions getOptions() {
        // No Options without a step pointer; otherwise one Options is created and then reused.
        if (0 == pDocValidatorStep) {
            return null;
        }

        if (opts == null) {
            opts = new Options(this);
        }

        return opts;
    }

    native void setValidatorType(String validatorType);

    native String getValidatorType();

    native void setConnectInfo(String connectInfo);

    native String getConnectInfo();

    native int getInstalledValidatorCount();

    native String getInstalledValidator(int index);

    public int getCPtr() {
        return pDocValidatorStep;
    }

    public int getCOptionsPtr() {
        return pOptionsInterface;
    }

    public int getCRefCountPrt() {
        return pRefCount;
    }

    native boolean setCPtrs();

    public void setCPtrs(int optIFace, int refCount) {
        pOptionsInterface = optIFace;
        pRefCount = refCount;
    }

    private int pDocValidatorStep = 0;
    private ICOptionsInterface COptionsInterface = null;

    private int pOptionsInterface = 0;
    private int pRefCount = 0;
    private NProject nproject = null;
    private IOptions opts = null;

}
