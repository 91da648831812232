/*
 * Forwards each connection setting's getter and setter, plus BuildConnectionString, to an
 * NConnectionInfo built from pConv and pSpoke. Once release or finalize has run, the wrapped
 * object has been finalized and the reference cleared. After that, string getters return "",
 * getOptions returns null and setters do nothing. Every setter may throw ECException from the
 * wrapped object.
 */
package PrivoVia.ec;

public class ConnectionInfo implements IConnectionInfo
{
	ConnectionInfo (int pConv, int pSpoke)
	{
		ci = new NConnectionInfo (pConv, pSpoke);
	}

	// Destructor call
	public void	finalize ()
	{
		// The null test makes a repeat call a no-op: the first call finalizes the wrapped object
		// and clears the field, so a later call from release or the garbage collector finds null.
		if (null != ci)
			ci.finalize ();
		ci = null;
	}

	/**
	 * Runs finalize directly, so the wrapped object is freed now instead of at garbage collection;
	 * afterwards every getter returns its default.
	 */
	public void		release ()
	{
		finalize ();
	}

	public String getConnectionString ()
	{
		if (null != ci)
			return ci.getConnectionString ();
		else
			return "";
	}

	public void setConnectionString (String pVal) throws ECException
	{
		if (null != ci)
			ci.setConnectionString (pVal);
	}

	public String getFile ()
	{
		if (null != ci)
			return ci.getFile ();
		else
			return "";
	}

	public void setFile (String pVal) throws ECException
	{
		if (null != ci)
			ci.setFile (pVal);
	}

	public String getDatabase ()
	{
		if (null != ci)
			return ci.getDatabase ();
		else
			return "";
	}

	public void setDatabase (String pVal) throws ECException
	{
		if (null != ci)
			ci.setDatabase (pVal);
	}

	public String getServer ()
	{
		if (null != ci)
			return ci.getServer ();
		else
			return "";
	}

	public void setServer (String pVal) throws ECException
	{
		if (null != ci)
			ci.setServer (pVal);
	}

	public String getUserId ()
	{
		if (null != ci)
			return ci.getUserId ();
		else
			return "";
	}

	public void setUserId (String pVal) throws ECException
	{
		if (null != ci)
			ci.setUserId (pVal);
	}

	public String getPassword ()
	{
		if (null != ci)
			return ci.getPassword ();
		else
			return "";
	}

	public void setPassword (String pVal) throws ECException
	{
		if (null != ci)
			ci.setPassword (pVal);
	}

	public String getTable ()
	{
		if (null != ci)
			return ci.getTable ();
		else
			return "";
	}

	public void setTable (String pVal) throws ECException
	{
		if (null != ci)
			ci.setTable (pVal);
	}

	public String getQueryStatement ()
	{
		if (null != ci)
			return ci.getQueryStatement ();
		else
			return "";
	}

	public void setQueryStatement (String pVal) throws ECException
	{
		if (null != ci)
			ci.setQueryStatement (pVal);
	}

	public String getBrowserTypeName ()
	{
		if (null != ci)
			return ci.getBrowserTypeName ();
		else
			return "";
	}

	public void setBrowserTypeName (String pVal) throws ECException
	{
		if (null != ci)
			ci.setBrowserTypeName (pVal);
	}

	public String getBrowserFile ()
	{
		if (null != ci)
			return ci.getBrowserFile ();
		else
			return "";
	}

	public void setBrowserFile (String pVal) throws ECException
	{
		if (null != ci)
			ci.setBrowserFile (pVal);
	}

	public String getBrowserRecordName ()
	{
		if (null != ci)
			return ci.getBrowserRecordName ();
		else
			return "";
	}
	
	public void setBrowserRecordName (String pVal) throws ECException
	{
		if (null != ci)
			ci.setBrowserRecordName (pVal);
	}
	
	public String getExtra ()
	{
		if (null != ci)
			return ci.getExtra ();
		else
			return "";
	}

	public void setExtra (String pVal) throws ECException
	{
		if (null != ci)
			ci.setExtra (pVal);
	}

	public IOptions getOptions ()
	{
		if (null != ci)
			return ci.getOptions ();
		else
			return null;
	}

	/**
	 * Hands all seven parts to the wrapped object in one call; how they are combined is left to
	 * NConnectionInfo, and nothing happens once released.
	 */
	public void BuildConnectionString (String Server, String dbname, String dbfile, String Table, String UserId, String Password, String query) throws ECException
	{
		if (null != ci)
			ci.BuildConnectionString (Server, dbname, dbfile, Table, UserId, Password, query);
	}

	/**
	 * Cleared by finalize and never reassigned afterwards, so a released instance cannot be
	 * revived.
	 */
	private NConnectionInfo ci = null;
}
