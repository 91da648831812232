/*
 * Wraps the connection settings of one spoke of a conversion. It keeps the conversion handle and
 * the spoke handle; the field accessors are all native, and the options list is built in Java from
 * both handles. getCPtr exposes only the spoke handle.
 */
package PrivoVia.ec;

/**
 * Native connection info of one spoke; pSpoke is the spoke's handle.
 */
class NConnectionInfo {
    /**
     * The conversion handle is kept only so getOptions can pass it on with the spoke handle.
     */
    NConnectionInfo(int pConv, int pSpoke) {
        this.pConv = pConv;
        this.pSpoke = pSpoke;
    }

    /**
     * An empty override, so collecting this wrapper runs no cleanup of its own.
     */
    public void finalize() {
    }

    native String getConnectionString();

    native void setConnectionString(String val) throws ECException;

    native String getFile();

    native void setFile(String val) throws ECException;

    native String getDatabase();

    native void setDatabase(String val) throws ECException;

    native String getServer();

    native void setServer(String val) throws ECException;

    native String getUserId();

    native void setUserId(String val) throws ECException;

    native String getPassword();

    native void setPassword(String val) throws ECException;

    native String getTable();

    native void setTable(String val) throws ECException;

    native String getQueryStatement();

    native void setQueryStatement(String val) throws ECException;

    native String getBrowserTypeName();

    native void setBrowserTypeName(String val) throws ECException;

    native String getBrowserFile();

    native void setBrowserFile(String val) throws ECException;

    native String getBrowserRecordName();

    native void setBrowserRecordName(String val) throws ECException;

    native String getExtra();

    native void setExtra(String val) throws ECException;

    /**
     * The parts are passed in one call in the order server, database name, database file, table,
     * user, password, query.
     */
    native void BuildConnectionString(String Server, String dbname, String dbfile, String Table,
            String UserId, String Password, String query) throws ECException;

    /**
     * Each call builds a new Options from the same two handles, so two calls give two distinct
     * wrappers.
     */
    IOptions getOptions() {
        return new Options(pConv, pSpoke);
    }

    int getCPtr() {
        return pSpoke;
    }

    /**
     * Both handles default to 0 and are always set by the constructor.
     */
    private int pConv = 0;
    private int pSpoke = 0;
}
