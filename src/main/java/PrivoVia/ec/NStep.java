package PrivoVia.ec;

/**
 * Native step object, the base of every step peer. It holds the step handle and the owning project;
 * the type code lives in the native step.
 */
class NStep {

	NStep( int step, int type, NProject np) {
		pStep = step;
		nproject = np;
	}

	native String getName();
	native void   setName( String pval) throws ECException;
	native int    getType();
	native void   setType( int pval) throws ECException;
	native String getDescription();
	native void   setDescription( String pval);
	native int    getPriority();
	native void   setPriority( int pval) throws ECException;
	native boolean getIgnoreErrors();
	native void   setIgnoreErrors( boolean pval) throws ECException;
	native boolean getDisabled();
	native void   setDisabled( boolean pval) throws ECException;

	/**
	 * The predecessors, variables, annotations and result wrappers are each created on first
	 * request and then reused.
	 */
	IPredecessors getPredecessors() {
		if (preds == null) {
			preds = new Predecessors( pStep, nproject);
		}
		return preds;
	}
	IVariables getVariables() {
		if (vars == null) {
			vars = new Variables( nproject, this);
		}
		return vars;
	}
	IAnnotations getAnnotations() {
		if (annots == null) {
			annots = new Annotations( nproject, this);
		}
		return annots;
	}
	IResult getResult() {
		if (result == null) {
			result = new Result( ResultPtr());
		}
		return result;
	}
	native int ResultPtr();

	int getCPtr() { return pStep; }

	private int pStep = 0;
	NProject nproject = null;
	private IPredecessors preds = null;
	private IVariables vars = null;
	private IAnnotations annots = null;
	private IResult result = null;
}
