package PrivoVia.ec;

/**
 * The sources of a conversion.
 */
public interface ISources {

	public void release();

	public int getCount();

	public ISource getItem(int index);
}
