package PrivoVia.ec;

/**
 * The message queue sessions of a project.
 */
public interface IQueueSessions {

	public int getCount();

	public IQueueSession getItem(int idx);

	public void Add(IQueueSession newVal) throws ECException;

	public void Remove(String session_name) throws ECException;
}
