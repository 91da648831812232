/*
 * Native package step holding a package name, location, identifier and version, server, database
 * and file, a user and two passwords.
 */
package PrivoVia.ec;

/**
 * Native DTS package step object.
 */
class NDtsStep extends NStep {

	NDtsStep( int step, int type, NProject np) {
		super( step, type, np);
	}

	native String getPackageName();
	native void   setPackageName( String pval);
	/**
	 * The location is an integer code, unlike the other settings, which are strings.
	 */
	native int    getPackageLocation();
	native void   setPackageLocation( int pval);
	native String getServer();
	native void   setServer( String pval);
	native String getDatabase();
	native void   setDatabase( String pval);
	native String getFile();
	native void   setFile( String pval);
	native String getUser();
	native void   setUser( String pval);
	/**
	 * The server password and the package password are set separately.
	 */
	native String getServerPassword();
	native void   setServerPassword( String pval);
	native String getPackagePassword();
	native void   setPackagePassword( String pval);
	native String getPackageId();
	native void   setPackageId( String pval);
	native String getPackageVersion();
	native void   setPackageVersion( String pval);
}
