/*
 * Wraps a native queue session, either created on its own or looked up by name in a project's
 * native handle. It exposes its option and reference-count pointers to Options through
 * ICOptionsInterface. Whether finalize deletes the native session depends on whether a project is
 * set.
 */
package PrivoVia.ec;

/**
 * Native queue session object.
 */
class NQueueSession implements ICOptionsInterface {

	NQueueSession() {
		pPRJSession = newSession();
		setCPtrs();
	}

	NQueueSession( NProject nproj, String name) {
		// With a null project or a null or empty name the constructor returns early. pPRJSession
		// stays 0, and getOptions then returns null.
		if (nproj == null || name == null || name.length() == 0)
			return;
		nproject = nproj;
		pPRJSession = SessionPtr( nproj.getCPtr(), name);
		setCPtrs();
	}

	public void finalize() {
		// Only sessions with no project are deleted, since a project-owned session came from
		// SessionPtr. setNProject changes this decision for a later finalize.
		if ( nproject == null && 0 != pPRJSession )
			deleteSession(pPRJSession);
		pPRJSession = 0;
	}


	native int newSession();
	native void deleteSession(int session);
	native int SessionPtr( int project, String name);

	native String getName();
	native void setName( String Name);
	native String getType();
	native void setType(String Type);
	native String getServer();
	native void setServer(String Server);
	native String getQueue();
	native void setQueue(String Queue);
	native String getUserId();
	native void setUserId(String UserId);
	native String getPassword();
	native void setPassword(String Password);
	native boolean getTransactional();
	native void setTransactional(boolean Transactional);
	native boolean getEstablished();

	native void Start();
	native void End();

	public int getCPtr() { return pPRJSession; }

	public int getCOptionsPtr() {
		// A zero pointer makes the native setCPtrs run again. The field is returned as it stands
		// afterwards, which can still be 0. getCRefCountPrt works the same way.
		if ( 0 == pOptionsPtr ) {
			setCPtrs();
		}
		return pOptionsPtr;
	}
	public int getCRefCountPrt() {
		if ( 0 == pRefCountPrt ) {
			setCPtrs();
		}
		return pRefCountPrt;
	}

	native boolean setCPtrs();
	public void setCPtrs( int optionsPtr, int refCountPtr) {
		pOptionsPtr = optionsPtr;
		pRefCountPrt = refCountPtr;
	}

	private native void setOptions();
	IOptions getOptions() {
		if ( 0 == pPRJSession ) {
			return null;
		}
		if (opts == null) {
			opts = new Options( this);
		}
		return opts;
	}

	NProject getNProject() {
		return nproject;
	}

	void setNProject( NProject nproj) {
		nproject = nproj;
	}

	private NProject nproject = null;
	private int pPRJSession = 0;
	private int pOptionsPtr = 0;
	private int pRefCountPrt = 0;
	private IOptions opts = null;
}
