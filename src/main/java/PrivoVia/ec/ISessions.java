package PrivoVia.ec;

/**
 * The resource manager sessions of a project.
 */
public interface ISessions {

	public int getCount();

	public IResMgrSession getItem(int idx);

	public void Add(IResMgrSession newVal) throws ECException;

	public void Remove(String session_name) throws ECException;
}
