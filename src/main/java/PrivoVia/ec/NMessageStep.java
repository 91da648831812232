package PrivoVia.ec;

/**
 * Native message step object, for the send (type 9) and receive (type 10) steps. Its queue session
 * is kept by name and read back as the project's queue session of that name.
 */
class NMessageStep extends NStep {

	NMessageStep( int step, int type, NProject np) {
		super( step, type, np);
	}

	IQueueSession getQueueSession() {
		String name = getQueueSessionName();
		if (name == null || name.length() == 0)
			return null;
		return new QueueSession( nproject, name);
	}
	void setQueueSession( IQueueSession pVal) throws ECException {
		setQueueSessionName( pVal == null ? "" : pVal.getName());
	}
	private native String getQueueSessionName();
	private native void   setQueueSessionName( String name) throws ECException;

	native String getMessageName();
	native void   setMessageName( String pval);
	native String getQueueName();
	native void   setQueueName( String pval);
}
