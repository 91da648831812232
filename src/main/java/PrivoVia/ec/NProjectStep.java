package PrivoVia.ec;

/**
 * Native project step object: a nested project run as a step.
 */
class NProjectStep extends NStep {

	NProjectStep( int step, int type, NProject np) {
		super( step, type, np);
	}

	native String getSpecFile();
	native void   setSpecFile( String pval);
	native String getProjectName();
	native void   setProjectName( String pval);
	native boolean getTransactional();
	native void   setTransactional( boolean pval);
}
