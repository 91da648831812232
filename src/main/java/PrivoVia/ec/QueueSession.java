/*
 * Wraps one NQueueSession and forwards name, type, server, queue, credentials, the transactional
 * flag, Start and End to it. The public constructor builds a session with no project, while the
 * package constructor builds a named session for a given NProject. The package-private SessionPtr,
 * getNProject and setNProject reach the wrapped object directly, without the null checks the
 * public members use.
 */
package PrivoVia.ec;

	public class QueueSession implements IQueueSession
	{
		public QueueSession() throws ECException
		{
			ns = new NQueueSession();
		}
		
		QueueSession(NProject nproj, String name)
		{
			ns = new NQueueSession(nproj, name);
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
	
		 /**
		  * The queue manager property is stored as the wrapped session's queue value, so this
		  * getter and its setter go through getQueue and setQueue.
		  */
		 public String getQueueManager()
		{
			if ( ns != null )
				return ns.getQueue();
			return "";
		}
		 
		 public void setQueueManager(String Val)
		 {
			 if ( ns != null )
					ns.setQueue( Val );			 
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
		 * False is also the fallback when nothing is wrapped, so false alone does not show whether
		 * Start ran.
		 */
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
		public IOptions getOptions()
		{
			if ( ns != null )			
				return ns.getOptions();
			return null;
		}
		
		 int SessionPtr()
		  {
		     return ns.getCPtr();
		  }
		
		 NProject getNProject()
		 {
			 return ns.getNProject();
		 }
		 
		 /**
		  * Rebinds the wrapped session to another project. Like the other package-private members,
		  * it does no null check.
		  */
		 void setNProject(NProject nproj)
		 {
			 ns.setNProject(nproj);
		 }
		private NQueueSession		ns = null;
}
