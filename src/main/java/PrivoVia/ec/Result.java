/*
 * Wraps an NResult built from an int value and exposes its status, return code and error, reject
 * and output record counts. The counts and the return code fall back to -1, and the status to "",
 * if nothing is wrapped.
 */
package PrivoVia.ec;

public class Result implements IResult
{

	 Result( int result ) 
	 {
		 nr = new  NResult( result );	 	 
	 }
	 
	 public String getStatus() 
	 { 		 
		 if ( nr != null )			 
			 return nr.getStatus(); 
		 return "";
	 }
	 public int getReturnCode()
	 {
		 if ( nr != null )			 
			 return nr.getReturnCode(); 
		 return -1;    
	 }
	 
	 public int getErrorCount()
	 {
		 if ( nr != null )			 
			 return nr.getErrorCount(); 
		 return -1;
	 }
	 public int getRejectCount()
	 {
		 if ( nr != null )			 
			 return nr.getRejectCount(); 
		 return -1;		 
	 }
	 
	 public int getOutputRecordCount()
	 {
		 if ( nr != null )			 
			 return nr.getOutputRecordCount(); 
		 return -1;	  
	 }
	 
  	 private NResult nr = null;
}
