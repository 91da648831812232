/*
 * Public option collection that delegates count and item lookup to NOptions. After release,
 * getCount returns -1 and getItem returns null.
 */
package PrivoVia.ec;

/**
 * Options object.
 */
public class Options implements IOptions {

	Options( int pConv, int pSpoke) {
		os = new NOptions( pConv, pSpoke);
	}
	Options( ICOptionsInterface optsInterface) {
		os = new NOptions( optsInterface);
	}

	public void finalize() { if( null != os ){ os.finalize(); } os = null; }
	public void release() { finalize(); }

	public int getCount() { if ( os != null ) return os.getCount(); return -1; }
	public IOption getItem(int index) { if ( os != null ) return os.getItem(index); return null; }

	/**
	 * Package-visible rather than private, so other classes in this package can reach the NOptions
	 * directly.
	 */
	NOptions os = null;
}
