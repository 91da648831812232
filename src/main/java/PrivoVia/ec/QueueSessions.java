/*
 * Wraps an NQueueSessions built for one NProject and forwards count, indexed lookup, add and
 * remove-by-name to it. getCount falls back to -1, not 0, if nothing is wrapped.
 */
package PrivoVia.ec;

	public class QueueSessions implements IQueueSessions
	{
		public QueueSessions( NProject project ) 		{
			sessions = new NQueueSessions( project);
		} 
		public int getCount()
		{
			if ( sessions != null )
				return sessions.getCount();
			return -1;
		}
	
		public IQueueSession getItem(int idx)
		{
			if ( sessions != null )
				return sessions.getItem(idx);
			return null;
		}
	
		
	    public void Add(IQueueSession newVal) throws ECException
		{
	    	if ( sessions != null )
	    		sessions.Add(newVal);
		}
	
	 	public void Remove(String session_name) throws ECException
		{
	 		if ( sessions != null )
	 			sessions.Remove(session_name);
		}
		private NQueueSessions		sessions = null;
	
	}
