package PrivoVia.ec;

/**
 * Native conversion step object. st selects the source (0) or target (1) side and idx the item on
 * that side; sessions are kept by name and read back as the project's session of that name.
 */
class NConversionStep extends NStep {

	NConversionStep( int step, int type, NProject np) {
		super( step, type, np);
	}

	native String getSpecFile();
	native void   setSpecFile( String pval);
	native String getMapFile();
	native void   setMapFile( String pval);
	native String getConversionName();
	native void   setConversionName( String pval);
	native boolean getExportOverrides();
	native void   setExportOverrides( boolean pval);

	IResMgrSession getResMgrSession( int st, int idx) {
		String name = getResMgrSessionName( st, idx);
		if (name == null || name.length() == 0)
			return null;
		return new ResMgrSession( nproject, name);
	}
	void setResMgrSession( int st, int idx, IResMgrSession pVal) throws ECException {
		setResMgrSessionName( st, idx, pVal == null ? "" : pVal.getName());
	}
	private native String getResMgrSessionName( int st, int idx);
	private native void   setResMgrSessionName( int st, int idx, String name) throws ECException;

	native boolean getUseFilterOverride( int st, int idx);
	native void    setUseFilterOverride( int st, int idx, boolean pval);
	native boolean getUseSampleOverride( int st, int idx);
	native void    setUseSampleOverride( int st, int idx, boolean pval);

	/**
	 * The override filter and sample belong to the side st of this step.
	 */
	IFilterExpressions getFilterOverride( int st, int idx) {
		return new FilterExpressions( getCPtr(), st, nproject);
	}
	ISampleInfo getSampleOverride( int st, int idx) {
		return new SampleInfo( getCPtr(), st, nproject);
	}
}
