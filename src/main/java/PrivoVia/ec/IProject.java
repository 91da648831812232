package PrivoVia.ec;

/**
 * The PrivoVia project object. Top level of the project model.
 *
 *
 */
public abstract interface IProject {

    /**
     * The author of the project
     *
     * @remarks This is an optional value.
     */
    public abstract String getAuthor();

    /**
     * The author of the project
     *
     * @remarks This is an optional value.
     */
    public abstract void setAuthor(String pVal);

    /**
     * The time stamp for the last modification of the project
     */
    public abstract String getDateModified();

    /**
     * The time stamp for the last modification of the project
     */
    public abstract void setDateModified(String pVal);

    /**
     * The project description
     *
     * @remarks This is an optional value.
     */
    public abstract String getDescription();

    /**
     * The project description
     *
     * @remarks This is an optional value.
     */
    public abstract void setDescription(String pVal);

    /**
     * The log manager object managing all logging for the project
     *
     * @remarks This provides control over the log file name and messages sent
     * to it
     * during conversions.
     *
     */
    public abstract ILogManager getMessageLog();

    /**
     * The name of the project.
     */
    public abstract String getName();

    /**
     * The name of the project.
     */
    public abstract void setName(String pName);

    /**
     * The project version
     */
    public abstract String getVersion();

    /**
     * The project version
     */
    public abstract void setVersion(String pVal);

    /**
     * Indicates whether logging is enabled for the project.
     */
    public abstract boolean getEnableLogging();

    /**
     * Indicates whether logging is enabled for the project.
     */
    public abstract void setEnableLogging(boolean pVal);

    /**
     * Set to true to clear the log before running the project.
     *
     * @remarks This is true by default.
     */
    public abstract boolean getClearLogBeforeRun();

    /**
     * Set to true to clear the log before running the project.
     *
     * @remarks This is true by default.
     */
    public abstract void setClearLogBeforeRun(boolean pVal);

    /**
     * Stops project execution if an error occurs.
     */
    public abstract boolean getBreakOnError();

    /**
     * Stops project execution if an error occurs.
     */
    public abstract void setBreakOnError(boolean pVal);

    /**
     * Indicates whether to log messages to the Windows NT Event Log. Default is
     * false.
     *
     * @remarks This is only meaningful if the MS Event Logging Support is
     * installed
     * in the Windows registry. Generally this should only be used by the
     * System Administrators.
     *
     */
    public abstract boolean getUseNTEventLog();

    /**
     * Indicates whether to log messages to the Windows NT Event Log. Default is
     * false.
     *
     * @remarks This is only meaningful if the MS Event Logging Support is
     * installed
     * in the Windows registry. Generally this should only be used by the
     * System Administrators.
     *
     */
    public abstract void setUseNTEventLog(boolean pVal);

    /**
     * The current transactional status of the project.
     *
     * @remarks When the project is running, or in the middle of an interactive
     * transaction, the project is transactional. Otherwise it is
     * nontransactional.
     */
    public abstract boolean getTransactional();

    /**
     * Aborted state of the project. This is the counterpart to Abort(), which only requests a
     * graceful stop.
     */
    public abstract boolean getAborted();

    /**
     * Variables defined for this project
     *
     * @remarks The project Variables collection specifies the variables and
     * macros
     * created for this project. These variables can be used in any of the step
     * definitions.
     *
     */
    public abstract IVariables getVariables();

    /**
     * The collection of sessions that are defined for the project
     *
     * @return A Sessions collection.
     */
    public abstract ISessions getSessions();

    /**
     * The collection of project-level annotations
     *
     * @return A Annotations collection.
     */
    public abstract IAnnotations getAnnotations();

    /**
     * The result from the last project execution
     *
     * @return A Result object containing the information from the last
     * execution.
     */
    public abstract IResult getResult();

    /**
     * Loads the specified project file.
     *
     * @param filename The file to load
     */
    public abstract void Load(String filename) throws ECException;

    /**
     * Saves the project's file in the specified directory.
     *
     * @param directory The directory to save the project file in
     */
    public abstract void Save(String directory) throws ECException;

    /**
     * Reset the project to clear any session field locks, and to reset all
     * session
     * error states.
     */
    public abstract void Reset() throws ECException;

    /**
     * Validates all steps in the project.
     *
     * @return Returns an empty string if no errors were found and null to
     * indicate
     * that the function failed to set up the options required to validate.
     */
    public abstract String Validate();

    /**
     * Run all or just the first step in the project. This is a blocking method.
     *
     * @param singleStep True if only the first step is to run.
     */
    public abstract void Run(boolean singleStep) throws ECException;

    /**
     * Run a specific step in the project. This is a blocking method. A step
     * must be identified by its name so that it can be found in the project's
     * list of steps.
     *
     * @param stepName Name of the step to be run.
     */
    public abstract void RunStep(String stepName) throws ECException;

    /**
     * Request that a project to be stopped gracefully.
     */
    public abstract void Abort();

    /**
     * The number of defined steps
     */
    public abstract int getStepCount();

    /**
     * Returns a step from the Steps collection by its name.
     *
     * @param name The name of the step to be retrieved
     */
    public abstract IStep getStepOfName(String name);

    /**
     * Retrieve a step from the collection
     *
     * @param index The position of the step to be retrieved
     */
    public abstract IStep getStep(int index);

    /**
     * Add a step to the current collection
     *
     * @param stepName Name of the new step (must be unique within the Steps
     * collection)
     * @param type Type of step to be allocated
     * @return A reference to the newly allocated step object
     */
    public abstract IStep AddStep(String stepName, int type)
            throws ECException;

    /**
     * Remove a step from the collection.
     *
     * @param stepName Name of the step to remove using case-sensitive search.
     */
    public abstract void RemoveStep(String stepName) throws ECException;

    /**
     * The internal step queue in the project.
     *
     */
    public abstract IQueueSessions getQueueSessions();

    /**
     * The creator of the project
     *
     * @remarks This is an optional value.
     */
    public abstract String getCreator();

    /**
     * The creator of the project
     *
     * @remarks This is an optional value.
     */
    public abstract void setCreator(String pVal);

    /**
     * The time stamp for the creation of the project
     */
    public abstract String getDateCreated();

    /**
     * The time stamp for the creation of the project
     */
    public abstract void setDateCreated(String pVal);

    /**
     * The transaction object for this project, which defines the insert, update
     * and delete methods for batching data updates to session object tables.
     *
     * @remarks This is a read-only object.
     */
    public ITransaction getTransaction() throws ECException;

    /**
     * Designs held by the project, as a string array.
     */
    public String[] getDesigns();

    /**
     * Sets the number of concurrent threads for executing Threaded IO
     * conversions
     *
     */
    public void setMaxConcurrentThreads(int val);

    /**
     * The dataset configurations used by this project
     *
     */
    public abstract String getDatasetConfigs() throws ECException;

    /**
     * The dataset configurations used by this project
     *
     */
    public abstract void setDatasetConfigs(String pVal) throws ECException;

    /**
     * Whether profiling is on for project runs. The profiling settings below go together: the mask
     * chooses what is profiled, and the output file receives the results.
     */
    public boolean isProfiling();

    /**
     * Turns profiling on or off for later runs.
     */
    public void setProfiling(boolean profiling);

    /**
     * Mask selecting which kinds of profile data are collected.
     */
    public int getProfileMask();

    /**
     * Sets the profile mask; its bits are interpreted by the engine.
     */
    public void setProfileMask(int profileMask);

    /**
     * File that receives the profile output.
     */
    public String getProfileOutputFile();

    /**
     * Sets where profile output is written.
     */
    public void setProfileOutputFile(String profileOutputFile);


}
