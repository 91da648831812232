package PrivoVia.ec;

/**
 * Native result of a project or step run.
 */
class NResult {

	NResult( int result) {
		pResult = result;
	}

	native String getStatus();
	native int getReturnCode();
	native int getErrorCount();
	native int getRejectCount();
	native int getOutputRecordCount();

	int getCPtr() { return pResult; }

	private int pResult = 0;
}
