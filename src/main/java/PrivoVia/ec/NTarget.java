/*
 * Wraps the write side of a conversion control: output and update modes, layout mismatch handling,
 * the list of update key fields, and connecting and listing tables and databases. The spoke handle
 * is looked up once from the control in the constructor. Each accessor for connection info,
 * filter, sample, map expressions, requirements and options builds a fresh wrapper from the
 * control and that spoke handle, so settings made through any of these wrappers land on the same
 * native spoke.
 */
package PrivoVia.ec;

/**
 * Native target of a conversion control; for the reject target pConv is the reject control. pSpoke is the
 * handle of the control's target spoke, which also serves as the handle of its connection info,
 * options, filter, sample and map expressions.
 */
class NTarget {
    NTarget(int pConv, boolean bReject) {
        pDJConvertControl = pConv;
        pSpoke = SpokePtr(pConv);
    }

    public void finalize() {
    }

    private native int SpokePtr(int pConv);

    native String getSpokeTypeName();

    native void setSpokeTypeName(String name) throws ECException;

    native int getLayoutMismatchOption();

    native void setLayoutMismatchOption(int option) throws ECException;

    native int getOutputMode();

    native void setOutputMode(int mode) throws ECException;

    native int getUpdateMode();

    native void setUpdateMode(int mode) throws ECException;

    native boolean getUpdateAddMismatchRecords();

    native void setUpdateAddMismatchRecords(boolean add) throws ECException;

    native int getUpdateFieldCount();

    native String getUpdateFields(int index);

    native boolean getUpdateNullFields();

    native void setUpdateNullFields(boolean update) throws ECException;

    native boolean getUpdateReplaceFullRecord();

    native void setUpdateReplaceFullRecord(boolean replace) throws ECException;

    /**
     * ClearUpdateFields and AddUpdateField edit the key list that getUpdateFieldCount and
     * getUpdateFields read; the tests expect a duplicate field name to raise ECException.
     */
    native void ClearUpdateFields() throws ECException;

    native void AddUpdateField(String fldname) throws ECException;

    native void Connect() throws ECException;

    native void Disconnect() throws ECException;

    /**
     * SupportsMode takes an output mode code, while Supports takes a capability code.
     */
    native boolean SupportsMode(int mode);

    native boolean Supports(int fc);

    native int getTableCount();

    native String getTables(int index);

    native int getDatabaseCount();

    native String getDatabases(int index);

    IConnectionInfo getConnectionInfo() {
        return new ConnectionInfo(pDJConvertControl, pSpoke);
    }

    IFilterExpressions getFilterExpressions() {
        return new FilterExpressions(pDJConvertControl, pSpoke);
    }

    ISampleInfo getSampleInfo() {
        return new SampleInfo(pDJConvertControl, pSpoke);
    }

    /**
     * Only the target offers map expressions; NSource has no counterpart.
     */
    IMapExpressions getMapExpressions() {
        return new MapExpressions(pDJConvertControl, pSpoke);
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
