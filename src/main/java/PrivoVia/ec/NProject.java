/*
 * Wraps one native project handle, which the constructor creates and finalize releases. Property
 * access, load, save, run and step management all go to native methods that work on that handle.
 * The log, variables, sessions, queue sessions, annotations and result helpers are each built on
 * first request and then reused. Step wrappers are built from a native step pointer and a numeric
 * type code, and are cached so that lookups by name or index return the same wrapper. Listener
 * notifications go through private fire methods, and each of them iterates over a snapshot of the
 * listener list.
 */
package PrivoVia.ec;

import java.util.Vector;

/**
 * Native project object.
 */
class NProject {

	/**
	 * The native project is allocated before anything else, so getCPtr and every native call made
	 * on this object see a handle from the start.
	 */
	NProject() {
		pProject = newProject();
		// While listeners is null, addProjectListener and removeProjectListener return without
		// effect and cloneListeners returns null. The constructor sets it here, so that state only
		// exists before this line runs.
		listeners = new Vector();
	}

	/**
	 * Frees the native project only when a nonzero handle is held, then zeroes it, so a second
	 * call does not free the same handle twice.
	 */
	public void finalize() {
		if (0 != pProject)
			deleteProject(pProject);
		pProject = 0;
	}

	// ivars
	native String getCreator();
	native void   setCreator( String pval);
	native String getDateCreated();
	native void   setDateCreated( String pval);
	native String getAuthor();
	native void   setAuthor( String pval);
	native String getDateModified();
	native void   setDateModified( String pval);
	native String getDescription();
	native void   setDescription( String pval);
	native String getName();
	/**
	 * Null means no rename has happened since the last Load(String) or Save. Otherwise it holds
	 * the name that Save reports as the old name.
	 */
	private String m_oname = null;
	/**
	 * Keeps the name held before the first rename since the last save or load, so Save can pass it to
	 * nSave. Later renames leave that first name unchanged.
	 */
	void setName( String pval) {
		// Example: the project is named "A". setName("B") records "A", and setName("C") keeps "A".
		// Save then passes "A" as the old name, whatever the current name is.
		if (m_oname == null) m_oname = getName();
		setPName(pval);
	}
	/**
	 * Writes the name natively without recording the old name, so calling it directly bypasses the
	 * rename tracking that Save relies on.
	 */
	native void   setPName( String pval);
	native String getVersion();
	native void   setVersion( String pval);

	native boolean getEnableLogging();
	native void   setEnableLogging( boolean pval);
	native boolean getClearLogBeforeRun();
	native void   setClearLogBeforeRun( boolean pval);
	native boolean getBreakOnError();
	native void   setBreakOnError( boolean pval);
	native boolean getUseNTEventLog();
	native void   setUseNTEventLog( boolean pval);
	native boolean getTransactional();
	native boolean getAborted();

	ILogManager getMessageLog() {
		if (logMgr == null) {
			// The same LogManager is returned on every later call. It is bound to the handle that
			// pProject held at first use.
			logMgr = new LogManager(pProject, false);
		}
		return logMgr;
	}
	IVariables getVariables() {
		if (vars == null) {
			vars = new Variables( this, null);
		}
		return vars;
	}
	ISessions getSessions() {
		if (sess == null) {
			sess = new Sessions( this);
		}
		return sess;
	}
	IQueueSessions getQueueSessions() {
		if (ques == null) {
			ques = new QueueSessions( this);
		}
		return ques;
	}
	IAnnotations getAnnotations() {
		if (annots == null) {
			annots = new Annotations( this, null);
		}
		return annots;
	}
	IResult getResult() {
		if (result == null) {
			// ResultPtr is read only once, at the first call, and the Result built from it is
			// returned from then on.
			result = new Result( ResultPtr());
		}
		return result;
	}
	native int ResultPtr();

	/**
	 * Splits off the directory with the last backslash, falling back to the last forward slash
	 * only when there is no backslash. For example, "C:\\d\\p.x" gives "C:\\d", "/u/p.x" gives
	 * "/u", and "p.x" gives the user.dir working directory.
	 */
	void Load( String fullpathname) {
		// Remove possible file name
		int i = fullpathname.lastIndexOf( "\\");
		// A path that holds any backslash never reaches this fallback, so in "a\\b/c.x" the
		// directory passed on is "a".
		if (i == -1) i = fullpathname.lastIndexOf( '/');
		String dir = null;
		if (i != -1) {
			dir = fullpathname.substring( 0, i);
		} else {
			dir = System.getProperties().getProperty( "user.dir");
		}

		Load( fullpathname, dir);
		// After a load, the loaded name becomes the baseline that the next rename records.
		m_oname = null;
	}

	native void Load( String fullpathname, String directory);
	void Save( String directory) {
		// When no rename is pending, the current name serves as both old and new name. Clearing
		// afterwards makes the next rename start a fresh record.
		nSave( directory, m_oname == null ? getName() : m_oname);
		m_oname = null;
	}
	native void nSave( String directory, String oldName);
	native void Reset();
	native String Validate();
	native void Run(boolean singleStep);
	native void RunStep( String StepName);
	native void Abort();
	native int getStepCount();
	native String[] getDesigns();
	native void setMaxConcurrentThreads(int MaxThreads);
	native String getDatasetConfigs();
	native void   setDatasetConfigs( String pval);

	native boolean ngetProfiling();
	native void    nsetProfiling( boolean pval);
	native int  ngetProfileMask();
	native void    nsetProfileMask( int pval);
	native String ngetProfileOutputFile();
	native void    nsetProfileOutputFile( String pval);

	/**
	 * Scans the cache linearly, comparing each wrapper's getName to the argument. On a miss it
	 * asks native code for the step pointer and type code, builds a wrapper, and caches it. An
	 * unknown type code yields null, which is not cached, so the next call asks native code again.
	 */
	IStep getStepOfName(String stepname) {
		int count = stepCache.size();
		for (int i = 0; i < count; i++) {
			IStep step = (IStep)stepCache.elementAt(i);
			if (step.getName().equals(stepname)) {
				return step;
			}
		}
		
		int pPRJXXXStep = getStepPtr(stepname);
		int type = getStepType(stepname);

		IStep step = createStep(pPRJXXXStep, type);
		
		if ( step != null )
		{
			stepCache.addElement(step);
		}
		
		return step;
	}

	IStep getStep(int index) {
		String stepName = getStepName(index);
		// A null or empty native name means there is no step at that index. Otherwise the lookup
		// goes by name, so index access and name access share one cached wrapper.
		if ( stepName == null || stepName.length() == 0 )
		{
			return null;
		}

		return getStepOfName(stepName);
	}

	/**
	 * The native helper creates the step and returns its pointer. The wrapper is built from the
	 * Type passed in, not from a type read back from native code.
	 */
	IStep AddStep( String Name, int Type) {
		int pPRJXXXStep = AddStepHelper(Name, Type);

		IStep step = createStep(pPRJXXXStep, Type);
		
		if ( step != null )
		{
			stepCache.addElement(step);
		}

		return step;
	}

	/**
	 * Removes the first cached wrapper with this name, if any, and the native step of this name.
	 */
	void RemoveStep(String StepName) {
		int count = stepCache.size();
		// Only the first cached wrapper with a matching name is dropped, because of the break. The
		// native step is removed afterwards either way, even when no wrapper was cached.
		for (int i = 0; i < count; i++) {
			IStep s = (IStep)stepCache.elementAt(i);
			if (s.getName().equals(StepName)) {
				stepCache.removeElementAt(i);
				break;
			}
		}
		RemoveStepHelper(StepName);
	}

	/**
	 * Maps type codes to wrappers: 0 to 2 make ExpressionStep, 3 ApplicationStep, 4 DecisionStep,
	 * 5 SqlStep, 6 DtsStep, 7 ConversionStep, 8 ProjectStep, 9 and 10 MessageStep, and 11
	 * DocValidatorStep. Any other code returns null. The type is passed to each wrapper, so codes
	 * that share a class stay distinguishable.
	 */
	private IStep createStep(int pPRJXXXStep, int type)
	{
		IStep step = null;

		// types 0, 1 and 2 are all handled by expression steps
		if ( type == 0 || type == 1 || type == 2)
		{
			step = new ExpressionStep(pPRJXXXStep, type, this);
		}
		else if ( type == 3 )
		{
			step = new ApplicationStep(pPRJXXXStep, type, this);
		}
		else if ( type == 4 )
		{
			step = new DecisionStep(pPRJXXXStep, type, this);
		}
		else if ( type == 5 )
		{
			step = new SqlStep(pPRJXXXStep, type, this);
		}
		else if ( type == 6 )
		{
			step = new DtsStep(pPRJXXXStep, type, this);
		}
		else if ( type == 7 )
		{
			step = new ConversionStep(pPRJXXXStep, type, this);
		}
		else if ( type == 8 )
		{
			step = new ProjectStep(pPRJXXXStep, type, this);
		}
		else if ( type == 9 )
		{
			step = new MessageStep(pPRJXXXStep, type, this);
		}
		else if ( type == 10 )
		{
			step = new MessageStep(pPRJXXXStep, type, this);
		}
		else if ( type == 11 )
		{
			step = new DocValidatorStep(pPRJXXXStep, type, this);
		}
		
		return step;
		
	}

	private native String getStepName(int nIndex);
	private native int getStepType(String StepName);
	private native int getStepPtr(String StepName);
	private native int AddStepHelper( String Name, int Type);
	private native void RemoveStepHelper(String StepName);

	native int newProject();
	native void deleteProject(int project);

	public void addProjectListener(IProjectListener l) {
		// Locks on this, the same monitor as the synchronized cloneListeners, so a snapshot never
		// sees a half-applied add or remove. Adding the same listener twice gets it notified
		// twice, and removeElement drops one occurrence per call.
		synchronized(this) {
			if ( listeners == null ) return;
			listeners.addElement(l);
		}
	}

	public void removeProjectListener(IProjectListener l) {
		synchronized(this) {
			if ( listeners == null ) return;
			listeners.removeElement(l);
		}
	}

	private void fireProjectProgressEvent(String step, String item,
			int record_count, int percent_complete) {
		// Listeners are called on the cloned list outside the lock. A listener that adds or
		// removes listeners during dispatch therefore changes only later events, not the current
		// round.
		Vector cls = cloneListeners();
		if (null == cls)
			return;
		IProjectListener pl;
		for (int i=0; i < cls.size(); i++) {
			pl = (IProjectListener)cls.elementAt(i);
			pl.ProjectProgress(step, item, record_count, percent_complete);
		}
	}

	private void fireProjectErrorEvent(String item, String error_message,
			int error_number) {
		Vector cls = cloneListeners();
		if (null == cls)
			return;
		IProjectListener pl;
		for (int i=0; i < cls.size(); i++) {
			pl = (IProjectListener)cls.elementAt(i);
			pl.OnProjectError(item, error_message, error_number);
		}
	}

	private void fireProjectStatusEvent(String name, String status) {
		Vector cls = cloneListeners();
		if (null == cls)
			return;
		IProjectListener pl;
		for (int i=0; i < cls.size(); i++) {
			pl = (IProjectListener)cls.elementAt(i);
			pl.ProjectStatus(name, status);
		}
	}

	private void fireProjectResultEvent(String step, String status,
			int return_code, String last_message, int error_count,
			int reject_count, int output_count) {
		Vector cls = cloneListeners();
		if (null == cls)
			return;
		IProjectListener pl;
		for (int i=0; i < cls.size(); i++) {
			pl = (IProjectListener)cls.elementAt(i);
			pl.ProjectStepResult(step, status, return_code, last_message,
					error_count, reject_count, output_count);
		}
	}

	private void fireConversionStepProgressEvent(String step,
			int record_number, int read_count, int write_count) {
		Vector cls = cloneListeners();
		if (null == cls)
			return;
		IProjectListener pl;
		IProjectListenerExt epl;
		// Every listener gets the call without the step name first. A listener that also
		// implements IProjectListenerExt then gets a second call carrying the step name, so it
		// receives both calls for one event. The remaining conversion and project-step fire
		// methods follow the same pattern.
		for (int i=0; i < cls.size(); i++) {
			pl = (IProjectListener)cls.elementAt(i);
			pl.ConversionStepProgress(record_number, read_count, write_count);
                        if(cls.elementAt(i) instanceof IProjectListenerExt) {
                            epl = (IProjectListenerExt)cls.elementAt(i);
                            epl.ConversionStepProgress(step, record_number, read_count, write_count);
                        }
		}
	}

	 private void fireConversionStepErrorEvent(String step,
			int record_number, int error_number, String error_msg) {
		Vector cls = cloneListeners();
		if (null == cls)
			return;
		IProjectListener pl;
		IProjectListenerExt epl;
		for (int i=0; i < cls.size(); i++) {
			pl = (IProjectListener)cls.elementAt(i);
			pl.OnConversionStepError(record_number, error_number, error_msg);
                        if(cls.elementAt(i) instanceof IProjectListenerExt) {
                            epl = (IProjectListenerExt)cls.elementAt(i);
                            epl.OnConversionStepError(step, record_number, error_number, error_msg);
                        }
		}
	 }

	 private void fireConversionStepLoadingEvent(String step, String path) {
		Vector cls = cloneListeners();
		if (null == cls)
			return;
		IProjectListener pl;
		IProjectListenerExt epl;
		for (int i=0; i < cls.size(); i++) {
			pl = (IProjectListener)cls.elementAt(i);
			pl.OnConversionStepConversionLoading(path);
                        if(cls.elementAt(i) instanceof IProjectListenerExt) {
                            epl = (IProjectListenerExt)cls.elementAt(i);
                            epl.OnConversionStepConversionLoading(step, path);
                        }
		}
	 }

	 private void fireConversionStepLoadedEvent(String step, boolean ok) {
		Vector cls = cloneListeners();
		if (null == cls)
			return;
		IProjectListener pl;
		IProjectListenerExt epl;
		for (int i=0; i < cls.size(); i++) {
			pl = (IProjectListener)cls.elementAt(i);
			pl.OnConversionStepConversionLoaded(ok);
                        if(cls.elementAt(i) instanceof IProjectListenerExt) {
                            epl = (IProjectListenerExt)cls.elementAt(i);
                            epl.OnConversionStepConversionLoaded(step, ok);
                        }
		}
	 }

	 private void fireProjectStepLoadingEvent(String step, String path) {
		Vector cls = cloneListeners();
		if (null == cls)
			return;
		IProjectListener pl;
		IProjectListenerExt epl;
		for (int i=0; i < cls.size(); i++) {
			pl = (IProjectListener)cls.elementAt(i);
			pl.OnProjectStepProjectLoading(path);
                        if(cls.elementAt(i) instanceof IProjectListenerExt) {
                            epl = (IProjectListenerExt)cls.elementAt(i);
                            epl.OnProjectStepProjectLoading(step, path);
                        }
		}
	 }

	 private void fireProjectStepLoadedEvent(String step, boolean ok) {
		Vector cls = cloneListeners();
		if (null == cls)
			return;
		IProjectListener pl;
		IProjectListenerExt epl;
		for (int i=0; i < cls.size(); i++) {
			pl = (IProjectListener)cls.elementAt(i);
			pl.OnProjectStepProjectLoaded(ok);
                        if(cls.elementAt(i) instanceof IProjectListenerExt) {
                            epl = (IProjectListenerExt)cls.elementAt(i);
                            epl.OnProjectStepProjectLoaded(step, ok);
                        }
		}
	 }

	private synchronized Vector cloneListeners() {
		if ( listeners == null ) return null;
		// Shallow copy: the listener objects are shared, only the Vector is new.
		return (Vector)listeners.clone();
	}

	/**
	 * Returns the raw handle that other wrappers, such as NQueueSession, pass to native calls. It
	 * is 0 after finalize.
	 */
	int getCPtr() { return pProject; }

	private int pProject = 0;
	private Vector listeners = null;
	private ILogManager logMgr = null;
	private IVariables vars = null;
	private ISessions sess = null;
	private IQueueSessions ques = null;
	private IAnnotations annots = null;
	private IResult result = null;
	/**
	 * Holds every non-null wrapper made by getStepOfName or AddStep until RemoveStep drops it. The
	 * wrappers are matched by name only.
	 */
	private Vector stepCache = new Vector();
}
