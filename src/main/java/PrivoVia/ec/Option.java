/*
 * Public option wrapper that delegates to an NOption. The NOption is built either from conversion
 * and spoke pointers or from an ICOptionsInterface, together with an index into the container.
 * After release or finalize the NOption reference is dropped, and each getter returns a fixed
 * fallback instead of calling native code.
 */
package PrivoVia.ec;

/**
 * Option object.
 */
public class Option implements IOption {

	Option( int pConv, int pSpoke, int iIndexInContainer) {
		opt = new NOption( pConv, pSpoke, iIndexInContainer);
	}
	Option( ICOptionsInterface optsInterface, int iIndexInContainer) {
		opt = new NOption( optsInterface, iIndexInContainer);
	}

	/**
	 * Finalizes the NOption, then clears the reference. A second release therefore finds opt null
	 * and does nothing.
	 */
	public void finalize() { if( null != opt ){ opt.finalize(); } opt = null; }
	public void release() { finalize(); }

	/**
	 * Each getter passes the NOption's own indexInContainer field to choose the option. The
	 * fallbacks after release are "" for strings, -1 for ints and false for booleans.
	 */
	public String getName() { if ( opt != null ) return opt.getName(opt.indexInContainer); return ""; }
	public String getValue() { if ( opt != null ) return opt.getValue(opt.indexInContainer); return ""; }
	/**
	 * After release this returns silently without setting anything and without throwing.
	 */
	public void setValue( String pVal) throws ECException { if ( opt != null ) opt.setValue(opt.indexInContainer, pVal); }
	public String getDefaultValue() { if ( opt != null ) return opt.getDefaultValue(opt.indexInContainer); return ""; }
	public String getMaxValue() { if ( opt != null ) return opt.getMaxValue(opt.indexInContainer); return ""; }
	public String getMinValue() { if ( opt != null ) return opt.getMinValue(opt.indexInContainer); return ""; }
	public String getAlias() { if ( opt != null ) return opt.getAlias(opt.indexInContainer); return ""; }
	public String getDescription() { if ( opt != null ) return opt.getDescription(opt.indexInContainer); return ""; }
	public int    getType() { if ( opt != null ) return opt.getType(opt.indexInContainer); return -1; }
	public int    getDatatype() { if ( opt != null ) return opt.getDatatype(opt.indexInContainer); return -1; }
	public int    getFlags() { if ( opt != null ) return opt.getFlags(opt.indexInContainer); return -1; }
	public boolean getSavable() { if ( opt != null ) return opt.getSavable(opt.indexInContainer); return false; }
	public boolean getSettable() { if ( opt != null ) return opt.getSettable(opt.indexInContainer); return false; }
	public boolean getVisible() { if ( opt != null ) return opt.getVisible(opt.indexInContainer); return false; }
	/**
	 * Unlike the other getters, this passes no index to the NOption, and it returns null after
	 * release.
	 */
	public IOptionAllowableValues getAllowableValues() { if ( opt != null ) return opt.getAllowableValues(); return null; }

	private NOption opt = null;
}
