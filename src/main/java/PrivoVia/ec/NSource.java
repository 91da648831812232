package PrivoVia.ec;

/**
 * Native source of a conversion. pSpoke is the handle of the control's source spoke, which also
 * serves as the handle of its connection info, options, filter and sample.
 */
class NSource {
    NSource(int pConv) {
        pDJConvertControl = pConv;
        pSpoke = SpokePtr(pConv);
    }

    public void finalize() {
    }

    private native int SpokePtr(int pConv);

    native String getSpokeTypeName();

    native void setSpokeTypeName(String name) throws ECException;

    native void Connect() throws ECException;

    native void Disconnect() throws ECException;

    native boolean Supports(int fc);

    native int getTableCount();

    native String getTables(int index);

    native int getDatabaseCount();

    native String getDatabases(int index);

    native int getEstimatedCount();

    IConnectionInfo getConnectionInfo() {
        return new ConnectionInfo(pDJConvertControl, pSpoke);
    }

    IFilterExpressions getFilterExpressions() {
        return new FilterExpressions(pDJConvertControl, pSpoke);
    }

    ISampleInfo getSampleInfo() {
        return new SampleInfo(pDJConvertControl, pSpoke);
    }

    IConnectionRequirements getConnectionRequirements() {
        return new ConnectionRequirements(pDJConvertControl, pSpoke);
    }

    IOptions getOptions() {
        return new Options(pDJConvertControl, pSpoke);
    }

    int getCPtr() {
        return pSpoke;
    }

    private int pDJConvertControl = 0;
    private int pSpoke = 0;
}
