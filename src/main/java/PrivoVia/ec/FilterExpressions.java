/*
 * Wraps an NFilterExpressions as an IFilterExpressions, forwarding the list operations and the
 * record limit to it. One constructor builds the delegate from pConvStep, src_trg and a project.
 * The other builds it from two int values and creates nothing when either is 0. With no delegate,
 * getCount returns 0, getItem returns "", getRecordLimit returns -1, and changes are ignored.
 * Release clears the delegate, so after it the object acts the same way.
 */
package PrivoVia.ec;

public class FilterExpressions implements IFilterExpressions {

    /* (non-Javadoc)
     * @see PrivoVia.ec.IFilterExpressions#getCount()
     */
    public int getCount() {
        if (fes != null) return fes.getCount();
        else return 0;
    }

    /* (non-Javadoc)
     * @see PrivoVia.ec.IFilterExpressions#getItem(int)
     */
    public String getItem(int idx) {
        if (fes != null) return fes.getItem(idx);
        else return "";
    }

    /* (non-Javadoc)
     * @see PrivoVia.ec.IFilterExpressions#setItem(int, java.lang.String)
     */
    public void setItem(int idx, String Val) throws PrivoVia.ec.ECException {
        if (fes != null) fes.setItem(idx, Val);
    }

    /* (non-Javadoc)
     * @see PrivoVia.ec.IFilterExpressions#Add(java.lang.String, int)
     */
    public void Add(String filter, int pos) throws PrivoVia.ec.ECException {
        if (fes != null) fes.Add(filter, pos);
    }

    /* (non-Javadoc)
     * @see PrivoVia.ec.IFilterExpressions#Clear()
     */
    public void Clear() {
        if (fes != null) fes.Clear();
    }

    /* (non-Javadoc)
     * @see PrivoVia.ec.IFilterExpressions#Remove(int)
     */
    public void Remove(int idx) throws PrivoVia.ec.ECException {
        if (fes != null) fes.Remove(idx);
    }

    /* (non-Javadoc)
     * @see PrivoVia.ec.IFilterExpressions#getRecordLimit()
     */
    public int getRecordLimit() {
        if (fes != null) return fes.getRecordLimit();
        else return -1;
    }

    /* (non-Javadoc)
     * @see PrivoVia.ec.IFilterExpressions#setRecordLimit(int)
     */
    public void setRecordLimit(int Val) throws PrivoVia.ec.ECException {
        if (fes != null) fes.setRecordLimit(Val);
    }

    FilterExpressions(int pConvStep, int src_trg, NProject np) {
        fes = new NFilterExpressions(pConvStep, src_trg, np);
    }

    FilterExpressions(int pConv, int pFilter) {
        // If pConv or pFilter is 0, fes stays null; for example (0, 5) yields an object whose
        // getCount is 0.
        if (pConv != 0 && pFilter != 0)
            fes = new NFilterExpressions(pConv, pFilter);
    }

    // Private variables
    private NFilterExpressions fes = null;

	public void finalize() {
		// Finalizes the delegate, then drops the reference, so a second call skips it.
		if (null != fes)
			fes.finalize();
		fes = null;
	}

	public void release() {
		finalize();
	}
}
