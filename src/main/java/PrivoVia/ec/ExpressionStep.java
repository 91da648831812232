/*
 * Implements IExpressionStep as a thin forwarder to an NExpressionStep made in the package-private
 * constructor. Every getter returns the delegate's value and every setter hands its argument over.
 * If the delegate is null, strings fall back to "", type and priority to -1, and flags to false.
 * Predecessors, variables, annotations and result fall back to null, and setters have no effect.
 * Besides the common step properties, it carries an expression and an override expression file,
 * both plain strings.
 */
package PrivoVia.ec;

public class ExpressionStep implements IExpressionStep {

    /* (non-Javadoc)
     * @see PrivoVia.ec.IExpressionStep#getName()
     */
    public String getName() {
        if (nes != null) return nes.getName();
        else return "";
    }

    /* (non-Javadoc)
     * @see PrivoVia.ec.IExpressionStep#setName(java.lang.String)
     */
    public void setName(String pVal) throws PrivoVia.ec.ECException {
        if (nes != null) nes.setName(pVal);
    }

    /* (non-Javadoc)
     * @see PrivoVia.ec.IExpressionStep#getType()
     */
    public int getType() {
        if (nes != null) return nes.getType();
        else return -1;
    }

    /* (non-Javadoc)
     * @see PrivoVia.ec.IExpressionStep#setType(int)
     */
    public void setType(int pVal) throws PrivoVia.ec.ECException {
        if (nes != null) nes.setType(pVal);
    }

    /* (non-Javadoc)
     * @see PrivoVia.ec.IExpressionStep#getDescription()
     */
    public String getDescription() {
        if (nes != null) return nes.getDescription();
        else return "";
    }

    /* (non-Javadoc)
     * @see PrivoVia.ec.IExpressionStep#setDescription(java.lang.String)
     */
    public void setDescription(String pVal) {
        if (nes != null) nes.setDescription(pVal);
    }

    /* (non-Javadoc)
     * @see PrivoVia.ec.IExpressionStep#getPriority()
     */
    public int getPriority() {
        if (nes != null) return nes.getPriority();
        else return -1;
    }

    /* (non-Javadoc)
     * @see PrivoVia.ec.IExpressionStep#setPriority(int)
     */
    public void setPriority(int pVal) throws PrivoVia.ec.ECException {
        if (nes != null) nes.setPriority(pVal);
    }

    /* (non-Javadoc)
     * @see PrivoVia.ec.IExpressionStep#getIgnoreErrors()
     */
    public boolean getIgnoreErrors() {
        if (nes != null) return nes.getIgnoreErrors();
        else return false;
    }

    /* (non-Javadoc)
     * @see PrivoVia.ec.IExpressionStep#setIgnoreErrors(boolean)
     */
    public void setIgnoreErrors(boolean pVal) throws PrivoVia.ec.ECException {
        if (nes != null) nes.setIgnoreErrors(pVal);
    }

    /* (non-Javadoc)
     * @see PrivoVia.ec.IExpressionStep#getDisabled()
     */
    public boolean getDisabled() {
        if (nes != null) return nes.getDisabled();
        else return false;
    }

    /* (non-Javadoc)
     * @see PrivoVia.ec.IExpressionStep#setDisabled(boolean)
     */
    public void setDisabled(boolean pVal) throws PrivoVia.ec.ECException {
        if (nes != null) nes.setDisabled(pVal);
    }

    /* (non-Javadoc)
     * @see PrivoVia.ec.IExpressionStep#getPredecessors()
     */
    public IPredecessors getPredecessors() {
        // Returns whatever collection object the delegate gives, with no wrapping in this class.
        // Null is also the fallback when there is no delegate.
        if (nes != null) return nes.getPredecessors();
        else return null;
    }

    /* (non-Javadoc)
     * @see PrivoVia.ec.IExpressionStep#getVariables()
     */
    public IVariables getVariables() {
        if (nes != null) return nes.getVariables();
        else return null;
    }

    /* (non-Javadoc)
     * @see PrivoVia.ec.IExpressionStep#getAnnotations()
     */
    public IAnnotations getAnnotations() {
        if (nes != null) return nes.getAnnotations();
        else return null;
    }

    /* (non-Javadoc)
     * @see PrivoVia.ec.IExpressionStep#getResult()
     */
    public IResult getResult() {
        if (nes != null) return nes.getResult();
        else return null;
    }

    /* (non-Javadoc)
     * @see PrivoVia.ec.IExpressionStep#getExpression()
     */
    public String getExpression() {
        // An empty result can come either from the delegate or from the null fallback, so it does
        // not by itself show whether a delegate exists.
        if (nes != null) return nes.getExpression();
        else return "";
    }

    /* (non-Javadoc)
     * @see PrivoVia.ec.IExpressionStep#setExpression(java.lang.String)
     */
    public void setExpression(String pVal) {
        if (nes != null) nes.setExpression(pVal);
    }

    /**
     * Returns the override expression file name held by the delegate, or "" without one. This
     * class stores neither this value nor the expression itself.
     */
    public String getOverrideExprFile() {
        if (nes != null) return nes.getOverrideExprFile();
        else return "";
    }

    /**
     * Setting the override file does not change the stored expression here, because the two go to
     * separate delegate methods.
     */
    public void setOverrideExprFile(String pVal) {
        if (nes != null) nes.setOverrideExprFile(pVal);
    }

    ExpressionStep(int pExprStep, int type, NProject np) {
        // The three arguments are passed unchanged to NExpressionStep. This body runs after the
        // field's null initializer, so nes ends up set.
        nes = new NExpressionStep(pExprStep, type, np);
    }

    // Private variables
    private NExpressionStep nes = null;

}
