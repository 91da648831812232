package PrivoVia.ec;

/**
 * Native SQL step object. Its resource manager session is kept by name and read back as the
 * project's session of that name.
 */
class NSqlStep extends NStep {

	NSqlStep( int step, int type, NProject np) {
		super( step, type, np);
	}

	native String getQueryStatement();
	native void   setQueryStatement( String pval);
	native String getOverrideSqlFile();
	native void   setOverrideSqlFile( String pval);

	IResMgrSession getResMgrSession() {
		String name = getResMgrSessionName();
		if (name == null || name.length() == 0)
			return null;
		return new ResMgrSession( nproject, name);
	}
	void setResMgrSession( IResMgrSession pVal) throws ECException {
		setResMgrSessionName( pVal == null ? "" : pVal.getName());
	}
	private native String getResMgrSessionName();
	private native void   setResMgrSessionName( String name) throws ECException;
}
