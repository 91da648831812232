/*
 * Public list of the allowed values for one option. It delegates to NOptionAllowableValues,
 * passing that object's iOptionInOptions field to pick the option and the caller's index to pick
 * the value. After release, getCount returns -1 and the string getters return "".
 */
package PrivoVia.ec;

/**
 * OptionAllowableValues object.
 */
public class OptionAllowableValues implements IOptionAllowableValues {

	OptionAllowableValues( int pConv, int pSpoke, int iIndexInContainer) {
		oavs = new NOptionAllowableValues( pConv, pSpoke, iIndexInContainer);
	}
	OptionAllowableValues( ICOptionsInterface optsInterface, int iIndexInContainer) {
		oavs = new NOptionAllowableValues( optsInterface, iIndexInContainer);
	}

	/**
	 * Releasing twice is harmless, since the second call finds oavs null.
	 */
	public void finalize() { if( null != oavs ){ oavs.finalize(); } oavs = null; }
	public void release() { finalize(); }

	public int  getCount() { if ( oavs != null ) return oavs.getCount(oavs.iOptionInOptions); return -1; }
	public String getName( int index) { if ( oavs != null ) return oavs.getName(oavs.iOptionInOptions, index); return ""; }
	public String getValue( int index) { if ( oavs != null ) return oavs.getValue(oavs.iOptionInOptions, index); return ""; }
	public String getDescription( int index) { if ( oavs != null ) return oavs.getDescription(oavs.iOptionInOptions, index); return ""; }

	private NOptionAllowableValues oavs = null;
}
