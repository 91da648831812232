package PrivoVia.ec;

/**
 * Interface for a project: its settings, run counters, loaded modules, sources and targets, and
 * the Load, Run and Save life cycle.
 */
public interface IConversion 
{
    //  Get/Set the name of the project author
    String getAuthor();

	void setAuthor(String pVal);

	//  Get/Set the method used for field mapping
    int getAutomaticMappingMethod();

	void setAutomaticMappingMethod(int pVal);

	//  Get the date on which the project was last modified
    String getDateModified();                                                        			

    void setDateModified(String pVal);

	//  Get/Set the description of the project
    String getDescription();

	void setDescription(String pVal);  

    //  Get the message log for the project
    public ILogManager getMessageLog();

	//  Get/Set the name of the project
    String getName();

	void setName(String pVal);  

	//  [ECScript] Get the number of errors that occurred during the project execution
    int getErrorCount();  

	//  [ECScript] Get the number of records discarded during the project execution
    int getDiscardCount();  

	//  [ECScript] Get a loaded module given an index
    String getModules(int index);

	//  [ECScript] Set a loaded module given an index
	void setModules(int index, String module) throws ECException;  

	//  [ECScript] Get the count of loaded modules
    int getModuleCount();  

	//  Get/Set the how arithemetic overflow is handled
    int getOverflowHandling();

	void setOverflowHandling(int pVal);                                            
	
	//  Get/Set the progress monitor frequency in seconds
    int getProgressMonitorFrequency();

	void setProgressMonitorFrequency(int pVal);  

    //  Get the number of records read during the most recent execution
    int getReadCount();                                                              

    //  Get the number of records rejected during the most recent execution
    int getRejectCount();                                                            
    
   //  Get the Sources collection object
    ISources getSources(); 

    //  Get the Targets collection object
    ITargets getTargets(); 

	//  Get/Set how truncation error is handled
    int getTruncationHandling();

	void setTruncationHandling(int pVal);

    //  Get the version of the internal format
    String getVersion();

	//  Set the version of the internal format
	void setVersion(String pVal);                                                       	 

	//  [ECScript] Get the number records written during the most recent execution
    int getWriteCount();                                                             

	//  Aborts the project if it is running
	void Abort();                                                                
	
	//  [ECScript] Adds a module to the loaded module list
	void AddModule(String module) throws ECException;	
	
	//  Clears the loaded module list
	void ClearModules() throws ECException;                           

	//  Loads a project from a file
    void Load(String path) throws ECException;                                                
    
	//  Loads a project from a text string
    void LoadString(String content) throws ECException;
    
	//  [ECScript] Removes a module from the loaded module list
	void RemoveModule(int index) throws ECException;

	//  Executes the project
	void Run() throws ECException;	                                              
	
	//  Resets the project to its initial state. Does not change project properties	
	void Reset();                                                            

   //  Get/Set the null value handling
    int getNullHandling();

	void setNullHandling(int pVal);

	//  Save the project to a file
	void Save(String path) throws ECException;

	/**
	 * These are project-level variables, apart from the step-level ones each step returns from
	 * getVariables.
	 */
	IVariables getGlobalVariables();

	/**
	 * This is the only plain getter in this interface that can throw ECException.
	 */
	ITransaction getTransaction() throws ECException;

	/**
	 * Dataset configurations are read as one whole string, and reading can throw ECException.
	 */
	String getDatasetConfigs() throws ECException;
    /**
     * The setter replaces the whole configuration string at once and may throw ECException.
     */
    void setDatasetConfigs(String newParams) throws ECException;
}
