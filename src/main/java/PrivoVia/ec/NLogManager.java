package PrivoVia.ec;

/**
 * Native message log. The engine keeps one log; a file name or mask set for a conversion or project
 * handle is also recorded on that conversion or project.
 */
class NLogManager {

	native String getFileName();
	native void setFileName( String pVal, int cnv, int prj);
	native int getMessageTypeMask();
	native void setMessageTypeMask( int pVal, int cnv, int prj);
	native String getLastErrorMessage();
	native void LogMessage( int type, String message);
	native void ClearLog();
}
