package PrivoVia.ec;

/**
 * Native annotations object of a project or of one of its steps.
 */
class NAnnotations {

	/**
	 * As with NVariables, a non-null step takes precedence over the project.
	 */
	NAnnotations( NProject nproj, NStep nstp) {
		nproject = nproj;
		nstep = nstp;
	}

	native int getCount();
	native String getText( int idx);
	native void Add( String annotation);
	native void Remove( int idx);

	int getCPtr() {
		if ( nstep != null) {
			return nstep.getCPtr();
		}
		return nproject.getCPtr();
	}

	boolean Local() {
		return nstep != null;
	}

	private NProject nproject = null;
	private NStep nstep = null;
}
