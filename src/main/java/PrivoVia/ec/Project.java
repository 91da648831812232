/*
 * Wraps a single NProject created in the constructor and forwards each property, collection, load,
 * save, run and step call to it. Every forwarding method first checks that the wrapped object
 * still exists. Once finalize or release has cleared it, getters fall back to empty strings, null,
 * false, 0 or -1, and setters and actions do nothing. Load goes through a static synchronized
 * helper so that only one project loads at a time, while the other calls take no lock. Package
 * code reaches the wrapped object's pointer through getCPtr, which SharedExpressionContext uses
 * when attaching a project.
 */
package PrivoVia.ec;

public class Project implements IProject
{
	/**
	 * Construction always creates the wrapped NProject, and any ECException from that creation
	 * propagates out of the constructor.
	 */
	public Project() throws ECException
	{
		project = new NProject();	
	}

	/**
	 * Forwards finalize to the wrapped object and then drops the reference. A second call,
	 * including one made later by the garbage collector, finds null and does nothing, so the
	 * wrapped object is finalized only once.
	 */
	public void finalize()
	{
		if ( null != project )
			project.finalize();
		project = null;
	}

	public void release()
	{
		finalize();
	}
	
	public String getCreator()
	{
		if ( project != null )
			return project.getCreator();
		return "";			
	}
	public void setCreator(String pVal)
	{
		if ( project != null )
			project.setCreator(pVal);	
	}
	public String getDateCreated()
	{
		if ( project != null )
			return project.getDateCreated();
		return "";			
	}
	public void setDateCreated(String pVal)
	{
		if ( project != null )
			project.setDateCreated(pVal);	
	}
	public String getAuthor()
	{
		if ( project != null )
			return project.getAuthor();
		return "";			
	}
	public void setAuthor(String pVal)
	{
		if ( project != null )
			project.setAuthor(pVal);	
	}
	public String getDateModified()
	{
		if ( project != null )
			return project.getDateModified();
		return "";			
	}
	public void setDateModified(String pVal)
	{
		if ( project != null )
			project.setDateModified(pVal);	
	}
	public String getDescription()
	{
		if ( project != null )
			return project.getDescription();
		return "";			
	}
	public void setDescription(String pVal)
	{
		if ( project != null )
			project.setDescription(pVal);	
	}
	public String getName()
	{
		if ( project != null )
			return project.getName();			
		return "";			
	}
	public void setName(String pVal)
	{
		if ( project != null )
			project.setName(pVal);			
	}
	public String getVersion()
	{
		if ( project != null )
			return project.getVersion();			
		return "";			
	}
	public void setVersion(String pVal)
	{
		if ( project != null )
			project.setVersion(pVal);			
	}
	/**
	 * Returns null rather than an empty log manager after release, so callers must check the
	 * result before use.
	 */
	public ILogManager getMessageLog()
	{
		if ( project != null )
			return project.getMessageLog();			
		return null;
	}
	public boolean getEnableLogging()
	{
		if ( project != null )
			return project.getEnableLogging();						
		return false;
	}
	public void setEnableLogging(boolean pVal)
	{
		if ( project != null )
			project.setEnableLogging(pVal);		
	}
	
	public boolean getClearLogBeforeRun()
	{
		if ( project != null )
			return project.getClearLogBeforeRun();						
		return false;
	}
	public void setClearLogBeforeRun(boolean pVal)
	{
		if ( project != null )
			project.setClearLogBeforeRun(pVal);		
	}			
	
    public boolean getBreakOnError()
    {
        if ( project != null )
            return project.getBreakOnError();                       
        return false;
    }
    public void setBreakOnError(boolean pVal)
    {
        if ( project != null )
            project.setBreakOnError(pVal);      
    }
    
	public boolean getUseNTEventLog()
	{
		if ( project != null )
			return project.getUseNTEventLog();						
		return false;
	}
	public void setUseNTEventLog(boolean pVal)
	{
		if ( project != null )
			project.setUseNTEventLog(pVal);	
	}
	/**
	 * The project-level transactional flag is read-only here, while the step-level flag in
	 * ProjectStep has a setter.
	 */
	public boolean getTransactional()
	{
		if ( project != null )
			return project.getTransactional();						
		return false;
	}
    public boolean getAborted()
    {
        if ( project != null )
            return project.getAborted();                        
        return false;
    }
	public IVariables getVariables()
	{
		if ( project != null )
			return project.getVariables();			
		return null;
			
	}
	public ISessions getSessions()
	{
	 	if ( project != null )
			return project.getSessions();			
		return null;
	}
	public IQueueSessions getQueueSessions()
	{
		if ( project != null )
			return project.getQueueSessions();			
		return null;
	}
	public IAnnotations getAnnotations()
    {
        if ( project != null )
            return project.getAnnotations();            
        return null;				
	}
	public IResult getResult()
	{
		if ( project != null )
			return project.getResult();			
		return null;
	}
	/**
	 * Routes through SyncLoad so that loads from different Project instances never overlap. A
	 * released project skips the load silently rather than throwing.
	 */
	public void Load(String fullpathname) throws ECException
	{
		if ( project != null )
		    SyncLoad( project, fullpathname );
	}
	public void Save(String directory) throws ECException
	{
		if ( project != null )
			project.Save(directory);
	}
	public void Reset() throws ECException
	{
		if ( project != null )
			project.Reset();			
	}
	public String Validate()
	{
		if ( project != null )
			return project.Validate();		
		return "";
	}
   	
	public void Run( boolean singleStep ) throws ECException
	{
		if ( project != null )
			project.Run(singleStep);
	}
	public void RunStep(String step_name) throws ECException
	{
		if ( project != null )
			project.RunStep(step_name);		
	}

	public void Abort()
	{
		if ( project != null )
			project.Abort();
	}
	/**
	 * Returns 0 after release, so a loop over getStep from 0 to getStepCount() - 1 runs no
	 * iterations.
	 */
	public int getStepCount()
	{
	    if ( project != null )
	        return project.getStepCount();
	    return 0;
	}
    
	public IStep getStepOfName(String StepName)
	{
		if ( project != null )
			return project.getStepOfName(StepName);			
		return null;
	}
	public IStep getStep(int idx)
	{
	    if ( project != null )
	        return project.getStep(idx);
	    return null;
	}
	/**
	 * Returns null rather than throwing when the project has been released, even though the
	 * signature declares ECException.
	 */
	public IStep AddStep(String Name, int Type) throws ECException
	{
		if ( project != null )
			return project.AddStep(Name, Type);
		return null;
	}
	
	public void RemoveStep(String StepName) throws ECException
	{
		if ( project != null )
			project.RemoveStep(StepName);			
	}
	
	public void addProjectListener(IProjectListener l)
	{ 
		if ( project != null )
			project.addProjectListener(l);
	}

	public void removeProjectListener(IProjectListener l)
	{ 
		if ( project != null )
			project.removeProjectListener(l);
	}
	/**
	 * Builds a new Transaction bound to this wrapper on each call. It has no null check, so it is
	 * not skipped after release.
	 */
	public ITransaction getTransaction() throws ECException
	{	
		return new Transaction(this);
	}
	
	public String[] getDesigns()
	{
		if ( project != null )
			return project.getDesigns();			
		return null;
	}
	public void setMaxConcurrentThreads(int maxthreads)
	{
		if ( project != null )
			project.setMaxConcurrentThreads(maxthreads);			
	}
	public String getDatasetConfigs()
	{
		if ( project != null )
			return project.getDatasetConfigs();			
		return "";
	}
	public void setDatasetConfigs(String val)
	{
		if ( project != null )
			project.setDatasetConfigs(val);			
	}
	
	/**
	 * The profiling accessors call the wrapped object's nget/nset methods. getProfileMask falls
	 * back to -1 and getProfileOutputFile to null, unlike the empty string that the other string
	 * getters return.
	 */
	public boolean isProfiling()
	{
		if (project != null)
			return project.ngetProfiling();
		return false;
	}
	
	public void setProfiling(boolean profiling)
	{
		if (project != null)
			project.nsetProfiling(profiling);
	}
	
	public int getProfileMask()
	{
		if (project != null)
			return project.ngetProfileMask();
		return -1;
	}
	
	public void setProfileMask(int profileMask)
	{
		if (project != null)
			project.nsetProfileMask(profileMask);	
	}
	
	public String getProfileOutputFile()
	{
		if (project != null)
			return project.ngetProfileOutputFile();
		return null;
	}
	
	public void setProfileOutputFile(String profileOutputFile)
	{
		if (project != null)
			project.nsetProfileOutputFile(profileOutputFile);	
	}
	
	// Loads are serialized across all projects
	private static synchronized void SyncLoad(NProject prj, String FileName ) {
		 // A static synchronized method locks the Project class object itself, so a slow load
		 // blocks Load on every other instance, while Save, Run and the rest take no lock.
		 prj.Load(FileName);
	}
	
	/**
	 * Package-private hand-off of the wrapped object's pointer. It has no null check, so it must
	 * only be called before release.
	 */
	int getCPtr(){
		return project.getCPtr();
	}
    /**
     * Set only by the constructor and cleared only by finalize; every other member reads it.
     */
    private NProject		project = null;
}
