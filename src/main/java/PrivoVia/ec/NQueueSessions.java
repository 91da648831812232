package PrivoVia.ec;

/**
 * Native queue session list of one project. An added session is then owned by the
 * project.
 */
class NQueueSessions {

	NQueueSessions( NProject np) {
		nproject = np;
	}

	native int getCount();
	native void Remove( String session_name) throws ECException;
	private native String getName( int idx);
	private native void AddNative( int session) throws ECException;

	IQueueSession getItem( int idx) {
		String name = getName( idx);
		if (name == null)
			return null;
		return new QueueSession( nproject, name);
	}

	void Add( IQueueSession newVal) throws ECException {
		QueueSession session = (QueueSession)newVal;
		AddNative( session.SessionPtr());
		session.setNProject( nproject);
	}

	int getCPtr() { return nproject.getCPtr(); }

	private NProject nproject = null;
}
