/*
 * Wraps an NSessions built for one NProject and forwards count, indexed lookup, add and
 * remove-by-name of resource manager sessions to it. Unlike QueueSessions, getCount falls back to
 * 0.
 */
package PrivoVia.ec;

public class Sessions implements ISessions
	{  

		Sessions( NProject np ) 
		{
			nss = new NSessions(np);
		} 
		
		public int getCount()
		{
			if ( nss != null )
				return nss.getCount();
			return 0;
		}
	
		public IResMgrSession getItem(int idx)
		{
			if ( nss != null )
				return nss.getItem(idx);
			return null;
		}
	
		public void Add(IResMgrSession newVal) throws ECException
		{
			if ( nss != null )
				nss.Add(newVal);
		}
	
		public void Remove(String session_name) throws ECException
		{		
			if ( nss != null )
				nss.Remove(session_name);
		}

		private NSessions		nss = null;

}
