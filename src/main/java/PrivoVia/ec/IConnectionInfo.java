/*
 * Declares the settings that locate and open one source or target's data: a connection string,
 * file, database, server and table fields, a query, credentials, browser fields and an extra
 * value. Every setter declares ECException and no getter does. getOptions gives the options list
 * of the same source or target.
 */
package PrivoVia.ec;

/**
 * The connection settings of a source or a target.
 */
public interface IConnectionInfo {

	public void release();

	public String getConnectionString();

	public void setConnectionString(String pVal) throws ECException;

	public String getFile();

	public void setFile(String pVal) throws ECException;

	public String getDatabase();

	public void setDatabase(String pVal) throws ECException;

	public String getServer();

	public void setServer(String pVal) throws ECException;

	public String getUserId();

	public void setUserId(String pVal) throws ECException;

	public String getPassword();

	public void setPassword(String pVal) throws ECException;

	public String getTable();

	public void setTable(String pVal) throws ECException;

	public String getQueryStatement();

	public void setQueryStatement(String pVal) throws ECException;

	public String getBrowserTypeName();

	public void setBrowserTypeName(String pVal) throws ECException;

	public String getBrowserFile();

	public void setBrowserFile(String pVal) throws ECException;

	public String getBrowserRecordName();

	public void setBrowserRecordName(String pVal) throws ECException;

	public String getExtra();

	public void setExtra(String pVal) throws ECException;

	public IOptions getOptions();

	/**
	 * Takes every part in one call, in the order server, database name, database file, table,
	 * user, password, query, and declares ECException like the single setters.
	 */
	public void BuildConnectionString(String Server, String dbname, String dbfile, String Table, String UserId, String Password, String query) throws ECException;
}
