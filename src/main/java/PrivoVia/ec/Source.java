/*
 * Wraps an NSource created from an int conversion value and forwards connection, filter, sampling,
 * table and database listing, and option calls to it. Once finalize or release clears the wrapped
 * object, getters return "", null, false or -1, and Connect and Disconnect do nothing.
 */
package PrivoVia.ec;

public class Source implements ISource
{
    Source(int pConv )
    {
        src = new NSource(pConv);
    }
    /**
     * Clears the reference after forwarding, so repeated calls, including one from the garbage
     * collector, finalize the wrapped source only once.
     */
    public void finalize() 
    {
       if ( null != src )
           src.finalize();
       src = null;
    }
    
	 public void release()
	 { 
		 finalize(); 
	 }
	 
	 public String getSpokeTypeName()
	 {
	 	if ( src != null )
	 		return src.getSpokeTypeName();		
	 	return "";
	}
	 
	public void setSpokeTypeName(String pVal) throws ECException
	{
		if ( src != null )
			src.setSpokeTypeName( pVal );
	}
	
	 public IConnectionInfo getConnectionInfo()
	 {
		 if ( src != null )
			return src.getConnectionInfo();
		return null;
	 }
	
    public IFilterExpressions getFilterExpressions()
	 {
		 if ( src != null )
			return src.getFilterExpressions(); 
		return null;
	 }
	  
    public ISampleInfo getSampleInfo()
	 {
		 if ( src != null )
				return src.getSampleInfo();
		return null;
	 }
    public void Connect() throws ECException
    {
    	if ( src != null )
    		src.Connect();
    }
    
    public void Disconnect() throws ECException
    {
    	if ( src != null )
    		src.Disconnect();
    }
    	 
    public boolean Supports(int fc)
	 {
    	if ( src != null )
    		return src.Supports( fc );
		return false;
	 }
  
    /**
     * Table names are read by index with getTables(i), for i from 0 to getTableCount() - 1, and
     * databases work the same way. After release the count is -1, so such a loop runs zero times.
     */
    public int getTableCount()
    {
    	if ( src != null )
    		return src.getTableCount();
    	return -1;
    }
    
    public String getTables(int index)
    {
    	if ( src != null )
    		return src.getTables(index);
		return "";
    }
    public int getDatabaseCount()
    {
    	if ( src != null )
    		return src.getDatabaseCount();
		return -1;    	
    }
    public String getDatabases(int index)
    {
    	if ( src != null )
    		return src.getDatabases(index);
		return "";    	
    }

	public int getEstimatedCount()
	{
   	if ( src != null )
		return src.getEstimatedCount();
	return -1;  	
	}
    
	public IConnectionRequirements getConnectionRequirements()
	{
	   	if ( src != null )
			return src.getConnectionRequirements();
		return null; 
	}
	
    public IOptions getOptions()
    {
    	if ( src != null )
     		return src.getOptions();
		return null;     	
    }
    
    private NSource src = null;
}
