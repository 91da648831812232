/*
 * Declares a resource manager session holding server, database, credentials, a transactional flag
 * and the resource manager name, opened with Start and closed with End.
 */
package PrivoVia.ec;

/**
 * A resource manager session that steps can share.
 */
public interface IResMgrSession {

	public String getName();

	public void setName(String Val) throws ECException;

	public String getType();

	public void setType(String Val) throws ECException;

	public String getServer();

	public void setServer(String Val);

	public String getDatabase();

	public void setDatabase(String Val);

	public String getUserId();

	public void setUserId(String Val);

	public String getPassword();

	public void setPassword(String Val);

	public boolean getTransactional();

	public void setTransactional(boolean Val) throws ECException;

	public String getResourceManager();

	public void setResourceManager(String Val);

	/**
	 * Reports whether the session is currently established; Start and End can both fail with
	 * ECException.
	 */
	public boolean getEstablished();

	public void Start() throws ECException;

	public void End() throws ECException;
}
