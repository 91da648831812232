/*
 * Wraps an NSampleInfo that holds a count, a start and a type, built from either the
 * three-argument or the two-argument constructor. It can be released early through release, which
 * clears the wrapped object.
 */
package PrivoVia.ec;

public class SampleInfo implements ISampleInfo
{

	SampleInfo( int pConvStep, int src_trg, NProject np )
	{
	  si = new NSampleInfo( pConvStep, src_trg, np );
	}
	
	SampleInfo( int pConv, int pSample )
	{
		  // If either argument is 0, no wrapped object is created. getCount and getStart then
		  // return 0, getType returns -1 and the setters do nothing.
		  if ( pConv != 0 && pSample != 0 )
			  si = new NSampleInfo(pConv, pSample);
	}	
	
	 public void finalize() 
	 {
		 if ( null != si )
			 si.finalize();
		 si = null;
	 }
	
	 public void release()
	 { 
		 finalize(); 
	 }
	  
	 public int getCount()
	 {
		 if ( si != null )
				 return si.getCount();
		return 0;
	 }
	 public void setCount(int pVal)
	 {
		 if ( si != null )
			 si.setCount(pVal);
	  }
	
	public int getStart()
	 {
		 if ( si != null )
			 return si.getStart();
		 return 0;
	 }
	public void setStart(int pVal)
	 {
		 if ( si != null )
			 si.setStart(pVal);
	 }
	
	public int getType()
	 {
		 if ( si != null )
			 return si.getType();
		 return -1;
	 }
	public void setType(int pVal)
	{
		 if ( si != null )
			 si.setType(pVal);
	}
    
    private NSampleInfo si = null;

}
