package PrivoVia.ec;

/**
 * Native resource manager session list of one project. An added session is then owned by the
 * project.
 */
class NSessions {

	NSessions( NProject np) {
		nproject = np;
	}

	native int getCount();
	native void Remove( String session_name) throws ECException;
	private native String getName( int idx);
	private native void AddNative( int session) throws ECException;

	IResMgrSession getItem( int idx) {
		String name = getName( idx);
		if (name == null)
			return null;
		return new ResMgrSession( nproject, name);
	}

	void Add( IResMgrSession newVal) throws ECException {
		ResMgrSession session = (ResMgrSession)newVal;
		AddNative( session.SessionPtr());
		session.setNProject( nproject);
	}

	int getCPtr() { return nproject.getCPtr(); }

	private NProject nproject = null;
}
