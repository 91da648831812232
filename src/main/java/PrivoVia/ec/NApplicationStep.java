/*
 * Native application step holding a command line, a working directory and a window state.
 */
package PrivoVia.ec;

/**
 * Native application step object.
 */
class NApplicationStep extends NStep {

	/**
	 * The step handle, type and owning project are passed through to NStep unchanged.
	 */
	NApplicationStep( int step, int type, NProject np) {
		super( step, type, np);
	}

	native String getCommandLine();
	native void   setCommandLine( String pval);
	native String getWorkingDirectory();
	native void   setWorkingDirectory( String pval);
	native int    getWindowState();
	native void   setWindowState( int pval);
}
