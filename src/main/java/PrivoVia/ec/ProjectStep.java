/*
 * Wraps one NProjectStep, built from a step value, a type and the owning NProject, and forwards
 * each step property to it. Getters return "", null, false or -1 when nothing is wrapped, and
 * setters then do nothing. The field is assigned once in the constructor and never cleared in this
 * class, so the null checks act only as a guard.
 */
package PrivoVia.ec;

public class ProjectStep implements IProjectStep
{
	   /**
	    * Package-private, so steps are created from inside this package, with the owning NProject
	    * passed on to the new NProjectStep.
	    */
	   ProjectStep(  int step, int type, NProject np )
	   {
		   nps = new NProjectStep(step, type, np);	   
	   }
	
		public String getName()
		{
			if ( nps != null )
				return nps.getName();				
			return "";
		}
		public void setName(String pVal) throws ECException
		{
			if ( nps != null )
				nps.setName(pVal);				
		}
	
		/**
		 * Type and priority both fall back to -1, which differs from the empty-string and false
		 * fallbacks of the other getters.
		 */
		public int getType()
		{
			if ( nps != null )
				return nps.getType();
			return -1;
		}
		public void setType(int pVal) throws ECException
		{
			if ( nps != null )
				nps.setType(pVal);			
		}
	
		public String getDescription()
		{
			if ( nps != null )
				return nps.getDescription();
			return "";
		}
		public void setDescription(String pVal)
		{
			if ( nps != null )
				nps.setDescription(pVal);
		}
	
		public int getPriority()
		{
			if ( nps != null )
				return nps.getPriority();				
			return -1;
		}
		public void setPriority(int pVal) throws ECException
		{
			if ( nps != null )
				nps.setPriority(pVal);				
		}
	
		public boolean getIgnoreErrors()
		{
			if ( nps != null )
				return nps.getIgnoreErrors();
			return false;
		}
		public void setIgnoreErrors(boolean pVal) throws ECException
		{
			if ( nps != null )
				nps.setIgnoreErrors( pVal );			
		}
	
		public boolean getDisabled()
		{
			if ( nps != null )
				return nps.getDisabled();				
			return false;
		}
		public void setDisabled(boolean pVal) throws ECException
		{
			if ( nps != null )
				nps.setDisabled(pVal);				
		}
	
		public IPredecessors getPredecessors()
		{
			if ( nps != null )
				return nps.getPredecessors();			
			return null;
		}
		public IVariables getVariables()
		{
			if ( nps != null )
				return nps.getVariables();				
			return null;
		}
	
        public IAnnotations getAnnotations()
        {
            if ( nps != null )
                return nps.getAnnotations();            
            return null;                
        }
		public IResult getResult()
		{
			if ( nps != null )
				return nps.getResult();			
			return null;
		}
		
		/**
		 * The SpecFile, ProjectName and Transactional setters are declared without ECException,
		 * unlike the Name, Type, Priority, IgnoreErrors and Disabled setters.
		 */
		public String getSpecFile()
		{
	        if ( nps != null )
	            return nps.getSpecFile();
	        return "";
		}
        public void setSpecFile(String pVal)
        {
            if ( nps != null )
                nps.setSpecFile(pVal);
        }
		public String getProjectName()
        {
            if ( nps != null )
                return nps.getProjectName();
            return "";
        }
        public void setProjectName(String pVal)
        {
            if ( nps != null )
                nps.setProjectName(pVal);
        }
        public boolean getTransactional()
        {
            if ( nps != null )
                return nps.getTransactional();
            return false;
        }
        public void setTransactional(boolean pVal)
        {
            if ( nps != null )
                nps.setTransactional(pVal);
        }
	   /**
	    * Assigned once by the constructor and never reassigned in this class.
	    */
	   private NProjectStep		nps = null;
}
