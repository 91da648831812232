/*
 * Implements IDocValidatorStep by delegating each property and query to an NDocValidatorStep built
 * in the constructor. When the delegate is null, the common step properties fall back to "", -1,
 * false or null, and setters do nothing. The validator-specific getters differ: getValidatorType
 * and getConnectInfo return null rather than "", and getInstalledValidatorCount returns 0. Setters
 * with an ECException clause pass the delegate's exception through unchanged.
 */
package PrivoVia.ec;

public class DocValidatorStep implements IDocValidatorStep {

    public String getName() {
        if (dvs != null) return dvs.getName();
        else return "";
    }

    public void setName(String pVal) throws PrivoVia.ec.ECException {
        if (dvs != null) dvs.setName(pVal);
    }

    public int getType() {
        if (dvs != null) return dvs.getType();
        else return -1;
    }

    public void setType(int pVal) throws PrivoVia.ec.ECException {
        if (dvs != null) dvs.setType(pVal);
    }

    public String getDescription() {
        if (dvs != null) return dvs.getDescription();
        else return "";
    }

    public void setDescription(String pVal) {
        if (dvs != null) dvs.setDescription(pVal);
    }

    public int getPriority() {
        if (dvs != null) return dvs.getPriority();
        else return -1;
    }

    public void setPriority(int pVal) throws PrivoVia.ec.ECException {
        if (dvs != null) dvs.setPriority(pVal);
    }

    public boolean getIgnoreErrors() {
        if (dvs != null) return dvs.getIgnoreErrors();
        else return false;
    }

    public void setIgnoreErrors(boolean pVal) throws PrivoVia.ec.ECException {
        if (dvs != null) dvs.setIgnoreErrors(pVal);
    }

    public boolean getDisabled() {
        if (dvs != null) return dvs.getDisabled();
        else return false;
    }

    public void setDisabled(boolean pVal) throws PrivoVia.ec.ECException {
        if (dvs != null) dvs.setDisabled(pVal);
    }

    public IPredecessors getPredecessors() {
        if (dvs != null) return dvs.getPredecessors();
        else return null;
    }

    public IVariables getVariables() {
        if (dvs != null) return dvs.getVariables();
        else return null;
    }

    public IAnnotations getAnnotations() {
        if (dvs != null) return dvs.getAnnotations();
        else return null;
    }

    public IResult getResult() {
        if (dvs != null) return dvs.getResult();
        else return null;
    }

    public IOptions getOptions() {
        if (dvs != null) return dvs.getOptions();
        else return null;
    }

    public void setValidatorType(String pVal) {
        if (dvs != null) dvs.setValidatorType(pVal);
    }

    public String getValidatorType() {
        // Returns null, not "", without a delegate, so callers comparing the result as a string
        // should check for null first.
        if (dvs != null) return dvs.getValidatorType();
        else return null;
    }

    public void setConnectInfo(String pVal) {
        if (dvs != null) dvs.setConnectInfo(pVal);
    }

    public String getConnectInfo() {
        if (dvs != null) return dvs.getConnectInfo();
        else return null;
    }

    /**
     * Pairs with getInstalledValidator: a loop from 0 to count - 1 covers the installed list. With
     * no delegate the count is 0, so such a loop runs zero times.
     */
    public int getInstalledValidatorCount() {
        if (dvs != null) return dvs.getInstalledValidatorCount();
        else return 0;
    }

    public String getInstalledValidator(int index) {
        // The index goes on with no range check here, so an out-of-range index is handled only by
        // whatever the delegate does.
        if (dvs != null) return dvs.getInstalledValidator(index);
        else return null;
    }


    DocValidatorStep(int pStep, int type, NProject np) {
        // pStep, type and np go unchanged to NDocValidatorStep. This body runs after the field's
        // null initializer, so dvs is set once construction finishes.
        dvs = new NDocValidatorStep(pStep, type, np);
    }

    // Private variables
    private NDocValidatorStep dvs = null;

}
