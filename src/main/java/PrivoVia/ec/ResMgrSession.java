/*
 * Wraps one NResMgrSession and forwards name, type, server, database, credentials, the
 * transactional flag, Start and End to it, in the same shape as QueueSession. The public
 * constructor creates a session with no project, and the package constructor creates one named
 * session of a given NProject. Getters fall back to "" or false if nothing is wrapped.
 */
package PrivoVia.ec;

	public class ResMgrSession implements IResMgrSession
	{
		public ResMgrSession() throws ECException
		{
			ns = new NResMgrSession();
		}
		
		ResMgrSession(NProject nproj, String name)
		{
			ns = new NResMgrSession(nproj, name);
		}

		public String getName()
		{
			if ( ns != null )
				return ns.getName();
			return "";
		}
	
		public void setName(String Val) throws ECException
		{
			if ( ns != null )
				ns.setName(Val);
		}
	
		public String getType()
		{
			if ( ns != null )
				return ns.getType();
			return "";
		}
		public void setType(String Val) throws ECException
		{
			if ( ns != null )
				ns.setType( Val );
		}
	
		public String getServer()
		{
			if ( ns != null )
				return ns.getServer();
			return "";
		}
		public void setServer(String Val)
		{
			if ( ns != null )
				ns.setServer( Val );
		}
	
		public String getDatabase()
		{
			if ( ns != null )
				return ns.getDatabase();
			return "";
		}
		public void setDatabase(String Val)
		{
			if ( ns != null )
				ns.setDatabase( Val );
		}
	
		public String getUserId()
		{
			if ( ns != null )
				return ns.getUserId();
			return "";
		}
		public void setUserId(String Val)
		{
			if ( ns != null )
				ns.setUserId( Val );
		}
	
		public String getPassword()
		{
			if ( ns != null )
				return ns.getPassword();
			return "";
		}
		public void setPassword(String Val)
		{
			if ( ns != null )
				ns.setPassword( Val );
		}
	
		public boolean getTransactional()
		{
			if ( ns != null )
				return ns.getTransactional();
			return false;
		}
		public void setTransactional(boolean Val) throws ECException
		{
			if ( ns != null )
				ns.setTransactional( Val );
		}
	
		/**
		 * ResourceManager is an alias of Database: both getter/setter pairs read and write the
		 * wrapped session's database value through getDatabase and setDatabase.
		 */
		public String getResourceManager()
		{
			if ( ns != null )
				return ns.getDatabase();
			return "";
		}
		public void setResourceManager(String Val)
		{
			if ( ns != null )
				ns.setDatabase( Val );
		}
	
		public boolean getEstablished()
		{
			if ( ns != null )
				return ns.getEstablished();	
			return false;
		}
		public void Start() throws ECException 
		{
			if ( ns != null )
				ns.Start();
		}
		public void End() throws ECException
		{
			if ( ns != null )
				ns.End();
		}
	
		  /**
		   * Package-private pointer accessor with no null check. Together with getNProject and
		   * setNProject, it bypasses the fallbacks of the public members.
		   */
		  int SessionPtr()
		{
			return ns.getCPtr();
		}
		
		 NProject getNProject()
		 {
			 return ns.getNProject();
		 }
		 
		 void setNProject(NProject nproj)
		 {
			 ns.setNProject(nproj);
		 }
		
		private NResMgrSession		ns = null;
	}
