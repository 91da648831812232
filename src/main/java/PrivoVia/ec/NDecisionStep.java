/*
 * Native decision step whose only own setting is an expression string.
 */
package PrivoVia.ec;

/**
 * Native decision step object.
 */
class NDecisionStep extends NStep {

	NDecisionStep( int step, int type, NProject np) {
		super( step, type, np);
	}

	native String getExpression();
	native void   setExpression( String pval);
}
