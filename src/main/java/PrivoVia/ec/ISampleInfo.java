package PrivoVia.ec;

/**
 * The record sampling settings of a source or a target.
 */
public interface ISampleInfo {

	public void release();

	public int getCount();

	public void setCount(int pVal);

	public int getStart();

	public void setStart(int pVal);

	public int getType();

	public void setType(int pVal);
}
