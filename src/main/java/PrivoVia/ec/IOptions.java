package PrivoVia.ec;

/**
 * The list of options of a spoke, session or step.
 */
public interface IOptions {

	public void release();

	public int getCount();

	public IOption getItem(int index);
}
