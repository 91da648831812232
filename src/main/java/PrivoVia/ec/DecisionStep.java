/*
 * Exposes a decision step's properties through IDecisionStep by forwarding every getter and setter
 * to an NDecisionStep created in the package-private constructor. Each call checks the delegate
 * first. When it is null, getters return a fixed fallback: "" for strings, -1 for type and
 * priority, false for flags, and null for predecessors, variables, annotations and result. Setters
 * then do nothing. Setters that declare ECException pass on whatever the delegate throws.
 */
package PrivoVia.ec;

public class DecisionStep implements IDecisionStep {

    public String getName() {
        if (nds != null) return nds.getName();
        else return "";
    }

    public void setName(String pVal) throws PrivoVia.ec.ECException {
        if (nds != null) nds.setName(pVal);
    }

    public int getType() {
        if (nds != null) return nds.getType();
        else return -1;
    }

    public void setType(int pVal) throws PrivoVia.ec.ECException {
        if (nds != null) nds.setType(pVal);
    }

    public String getDescription() {
        if (nds != null) return nds.getDescription();
        else return "";
    }

    public void setDescription(String pVal) {
        if (nds != null) nds.setDescription(pVal);
    }

    public int getPriority() {
        if (nds != null) return nds.getPriority();
        else return -1;
    }

    public void setPriority(int pVal) throws PrivoVia.ec.ECException {
        if (nds != null) nds.setPriority(pVal);
    }

    public boolean getIgnoreErrors() {
        if (nds != null) return nds.getIgnoreErrors();
        else return false;
    }

    public void setIgnoreErrors(boolean pVal) throws PrivoVia.ec.ECException {
        if (nds != null) nds.setIgnoreErrors(pVal);
    }

    public boolean getDisabled() {
        if (nds != null) return nds.getDisabled();
        else return false;
    }

    public void setDisabled(boolean pVal) throws PrivoVia.ec.ECException {
        if (nds != null) nds.setDisabled(pVal);
    }

    public IPredecessors getPredecessors() {
        if (nds != null) return nds.getPredecessors();
        else return null;
    }

    public IVariables getVariables() {
        if (nds != null) return nds.getVariables();
        else return null;
    }

    public IAnnotations getAnnotations() {
        if (nds != null) return nds.getAnnotations();
        else return null;
    }

    public IResult getResult() {
        if (nds != null) return nds.getResult();
        else return null;
    }

    public String getExpression() {
        // An empty string can come either from the delegate or from the null fallback, so it alone
        // does not show whether an expression was set.
        if (nds != null) return nds.getExpression();
        else return "";
    }

    public void setExpression(String pVal) {
        if (nds != null) nds.setExpression(pVal);
    }

    /**
     * The three arguments go unchanged to NDecisionStep, and only code in PrivoVia.ec can call
     * this constructor. The field's null initializer runs before this body, so the assignment made
     * here is the value that stays.
     */
    DecisionStep(int pDecisionStep, int type, NProject np) {
        nds = new NDecisionStep(pDecisionStep, type, np);
    }

    // Private variables
    private NDecisionStep nds = null;

}
