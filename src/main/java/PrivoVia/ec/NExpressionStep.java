package PrivoVia.ec;

/**
 * Native expression step object; types 0, 1 and 2 share it.
 */
class NExpressionStep extends NStep {

	NExpressionStep( int step, int type, NProject np) {
		super( step, type, np);
	}

	native String getExpression();
	native void   setExpression( String pval);
	native String getOverrideExprFile();
	native void   setOverrideExprFile( String pval);
}
