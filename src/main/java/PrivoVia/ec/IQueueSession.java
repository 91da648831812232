/*
 * Declares a message queue session, with server, queue manager, credentials and a transactional
 * flag, that is opened with Start and closed with End.
 */
package PrivoVia.ec;

/**
 * A message queue session that message steps can share.
 */
public interface IQueueSession {

	public String getName();

	public void setName(String Val) throws ECException;

	public String getType();

	public void setType(String Val) throws ECException;

	public String getServer();

	public void setServer(String Val);

	public String getQueueManager();

	public void setQueueManager(String Val);

	public String getUserId();

	public void setUserId(String Val);

	public String getPassword();

	public void setPassword(String Val);

	public boolean getTransactional();

	public void setTransactional(boolean Val) throws ECException;

	/**
	 * Reports whether the session is currently established, which Start and End change.
	 */
	public boolean getEstablished();

	public void Start() throws ECException;

	public void End() throws ECException;

	public IOptions getOptions();
}
