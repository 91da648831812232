package PrivoVia.ec;

/**
 * The values an option accepts.
 */
public interface IOptionAllowableValues {

	public void release();

	public int getCount();

	public String getName(int index);

	public String getValue(int index);

	public String getDescription(int index);
}
