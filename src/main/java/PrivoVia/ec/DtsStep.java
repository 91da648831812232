/*
 * Implements IDtsStep by forwarding the shared step properties and the package settings to an
 * NDtsStep created in the constructor. The package settings are name, location, server, database,
 * file, user, two passwords, id and version. Each method tests the delegate first. With none,
 * string getters return "", getType, getPriority and getPackageLocation return -1, flags return
 * false, the collections and result return null, and setters are skipped. Only the setters for
 * name, type, priority, ignore-errors and disabled declare ECException; description and the
 * package setters declare none.
 */
package PrivoVia.ec;

public class DtsStep implements IDtsStep {

    public String getName() {
        if (dts != null) return dts.getName();
        else return "";
    }

    public void setName(String pVal) throws PrivoVia.ec.ECException {
        if (dts != null) dts.setName(pVal);
    }

    public int getType() {
        if (dts != null) return dts.getType();
        else return -1;
    }

    public void setType(int pVal) throws PrivoVia.ec.ECException {
        if (dts != null) dts.setType(pVal);
    }

    public String getDescription() {
        if (dts != null) return dts.getDescription();
        else return "";
    }

    public void setDescription(String pVal) {
        if (dts != null) dts.setDescription(pVal);
    }

    public int getPriority() {
        if (dts != null) return dts.getPriority();
        else return -1;
    }

    public void setPriority(int pVal) throws PrivoVia.ec.ECException {
        if (dts != null) dts.setPriority(pVal);
    }

    public boolean getIgnoreErrors() {
        if (dts != null) return dts.getIgnoreErrors();
        else return false;
    }

    public void setIgnoreErrors(boolean pVal) throws PrivoVia.ec.ECException {
        if (dts != null) dts.setIgnoreErrors(pVal);
    }

    public boolean getDisabled() {
        if (dts != null) return dts.getDisabled();
        else return false;
    }

    public void setDisabled(boolean pVal) throws PrivoVia.ec.ECException {
        if (dts != null) dts.setDisabled(pVal);
    }

    public IPredecessors getPredecessors() {
        if (dts != null) return dts.getPredecessors();
        else return null;
    }

    public IVariables getVariables() {
        if (dts != null) return dts.getVariables();
        else return null;
    }

    public IAnnotations getAnnotations() {
        if (dts != null) return dts.getAnnotations();
        else return null;
    }

    public IResult getResult() {
        if (dts != null) return dts.getResult();
        else return null;
    }

    public String getPackageName() {
        if (dts != null) return dts.getPackageName();
        else return "";
    }

    public void setPackageName(String pVal) {
        if (dts != null) dts.setPackageName(pVal);
    }

    public int getPackageLocation() {
        // -1 is the fallback when there is no delegate; a value from the delegate is returned
        // without any mapping in this class.
        if (dts != null) return dts.getPackageLocation();
        else return -1;
    }

    public void setPackageLocation(int pVal) {
        if (dts != null) dts.setPackageLocation(pVal);
    }

    public String getServer() {
        if (dts != null) return dts.getServer();
        else return "";
    }

    public void setServer(String pVal) {
        if (dts != null) dts.setServer(pVal);
    }

    /**
     * Server, database and file are separate properties, and setting one does not touch the others
     * in this class.
     */
    public String getDatabase() {
        if (dts != null) return dts.getDatabase();
        else return "";
    }

    public void setDatabase(String pVal) {
        if (dts != null) dts.setDatabase(pVal);
    }

    public String getFile() {
        if (dts != null) return dts.getFile();
        else return "";
    }

    public void setFile(String pVal) {
        if (dts != null) dts.setFile(pVal);
    }

    public String getUser() {
        if (dts != null) return dts.getUser();
        else return "";
    }

    public void setUser(String pVal) {
        if (dts != null) dts.setUser(pVal);
    }

    /**
     * This class keeps no field for either password, so each read goes to dts and reflects
     * whatever the delegate holds.
     */
    public String getServerPassword() {
        if (dts != null) return dts.getServerPassword();
        else return "";
    }

    public void setServerPassword(String pVal) {
        if (dts != null) dts.setServerPassword(pVal);
    }

    public String getPackagePassword() {
        if (dts != null) return dts.getPackagePassword();
        else return "";
    }

    public void setPackagePassword(String pVal) {
        if (dts != null) dts.setPackagePassword(pVal);
    }

    public String getPackageId() {
        if (dts != null) return dts.getPackageId();
        else return "";
    }

    /**
     * Package id and version are plain strings here, with no format check before they are passed
     * on.
     */
    public void setPackageId(String pVal) {
        if (dts != null) dts.setPackageId(pVal);
    }

    public String getPackageVersion() {
        if (dts != null) return dts.getPackageVersion();
        else return "";
    }

    public void setPackageVersion(String pVal) {
        if (dts != null) dts.setPackageVersion(pVal);
    }


    DtsStep(int pDtsStep, int type, NProject np) {
        // The arguments go unchanged to NDtsStep. The field's null initializer runs before this
        // body, so the assignment stands.
        dts = new NDtsStep(pDtsStep, type, np);
    }

    // Private variables
    private NDtsStep dts = null;

}
