/*
 * Wraps a native resource manager session handle, either created here or looked up by name in a
 * project. Only a session with no project is freed on finalize; setNProject, called once a session
 * is added to a project, hands ownership to that project.
 */
package PrivoVia.ec;

/**
 * Native resource manager session object.
 */
class NResMgrSession {

	NResMgrSession() {
		pPRJSession = newSession();
	}

	/**
	 * A null project or empty name leaves the handle 0 and nproject null, so finalize deletes
	 * nothing.
	 */
	NResMgrSession( NProject nproj, String name) {
		if (nproj == null || name == null || name.length() == 0)
			return;
		nproject = nproj;
		pPRJSession = SessionPtr( nproj.getCPtr(), name);
	}

	public void finalize() {
		// Skips deletion once a project owns the session.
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
	native String getDatabase();
	native void setDatabase(String Database);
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

	NProject getNProject() {
		return nproject;
	}

	void setNProject( NProject nproj) {
		nproject = nproj;
	}

	private NProject nproject = null;
	private int pPRJSession = 0;
}
