package PrivoVia.ec;

/**
 * The targets of a conversion.
 */
public interface ITargets {

	public void release();

	public int getCount();

	public ITarget getItem(int index);
}
