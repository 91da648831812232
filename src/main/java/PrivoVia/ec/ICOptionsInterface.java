package PrivoVia.ec;

/**
 * Native pointers of an object that owns options (a queue session or a step), used to build its
 * Options, Option and OptionAllowableValues.
 */
interface ICOptionsInterface {

	public int getCPtr();

	public int getCOptionsPtr();

	public int getCRefCountPrt();

	public void setCPtrs(int opts, int rcptr);
}
