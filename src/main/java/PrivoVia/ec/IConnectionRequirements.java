package PrivoVia.ec;

/**
 * The connection fields a source or target spoke asks for.
 */
public interface IConnectionRequirements {

	public void release();

	public int getCount();

	public boolean getGray(int index);

	public int getPriority(int index);

	public String getPrompt(int index);

	public String getPrototype(int index);

	public boolean getRequired(int index);

	public int getField(int index);

	public int getType(int index);
}
