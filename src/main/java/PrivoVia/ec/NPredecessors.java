/*
 * Lists the steps that one step waits on, each with a condition code. Only step names are kept
 * natively, and they are turned into step objects through the owning NProject.
 */
package PrivoVia.ec;

/**
 * Native predecessors of one step. Predecessors are kept by step name; the step objects come from
 * the owning project.
 */
class NPredecessors {

	NPredecessors( int step, NProject nproj) {
		pStep = step;
		nproject = nproj;
	}

	native int getCount();
	native int getCondition( int index);
	native void setCondition( int index, int pVal) throws ECException;
	native void Remove( String stepname) throws ECException;
	private native String getStepName( int index);
	private native void AddNative( String stepname, int condition) throws ECException;

	/**
	 * A null name from native code yields null, and no project lookup is made.
	 */
	IStep getStep( int index) {
		String name = getStepName( index);
		if (name == null)
			return null;
		return nproject.getStepOfName( name);
	}

	/**
	 * Compares names with case-sensitive String.equals across the indexes and returns null when no
	 * predecessor has that name.
	 */
	IStep getStepOfName( String stepname) {
		int count = getCount();
		for (int i = 0; i < count; i++) {
			if (getStepName( i).equals( stepname))
				return nproject.getStepOfName( stepname);
		}
		return null;
	}

	void Add( IStep step, int condition) throws ECException {
		AddNative( step.getName(), condition);
	}

	int getCPtr() { return pStep; }

	private int pStep = 0;
	private NProject nproject = null;
}
