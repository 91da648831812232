package PrivoVia.ec;

/**
 * This interface is used to define and execute nested PrivoVia projects in a
 * parent project.
 * 
 * @remarks You can use this interface to define PrivoVia projects that will
 * be run as steps in a parent project. @sa Step.
 * 
 *
 */
public abstract interface IProjectStep extends IStep {

	/**
	 * Name of this step
	 * 
	 * @remarks This corresponds to the Name property in the Step interface.
	 */
	@Override
	public String getName();

	/**
	 * Name of this step
	 * 
	 * @remarks This corresponds to the Name property in the Step interface.
	 */
	@Override
	public void setName(String pName) throws ECException;

	/**
	 * Type of this step
	 * 
	 * @remarks This corresponds to the Type property in the Step interface.
	 */
	@Override
	public int getType();

	/**
	 * Type of this step
	 * 
	 * @remarks This corresponds to the Type property in the Step interface.
	 */
	@Override
	public void setType(int pType) throws ECException;

	/**
	 * Description of this step
	 * 
	 * @remarks You can associate any text to the step description. This is only
	 * informational and does not affect the way the step is executed.
	 */
	@Override
	public String getDescription();

	/**
	 * Description of this step
	 * 
	 * @remarks You can associate any text to the step description. This is only
	 * informational and does not affect the way the step is executed.
	 */
	@Override
	public void setDescription(String pDescription);

	/**
	 * Priority of execution for this step
	 * 
	 * @remarks When using the Predecessors or QueueSessions, you can set this
	 * step priority relative to the other steps. For linear execution, using
	 * Project.Run(), this property is ignored.
	 */
	@Override
	public int getPriority();

	/**
	 * Priority of execution for this step
	 * 
	 * @remarks When using the Predecessors or QueueSessions, you can set this
	 * step priority relative to the other steps. For linear execution, using
	 * Project.Run(), this property is ignored.
	 */
	@Override
	public void setPriority(int pPriority) throws ECException;

	/**
	 * Sets whether this step is ignored in the event of errors
	 * 
	 * @remarks Generally if errors occur on the step execution, the project or
	 * parent step execution is aborted. If you set this property to false,
	 * errors do not abort execution of the parent project, so execution
	 * continues to the next step instead of stopping.
	 */
	@Override
	public boolean getIgnoreErrors();

	/**
	 * Sets whether this step is ignored in the event of errors
	 * 
	 * @remarks Generally if errors occur on the step execution, the project or
	 * parent step execution is aborted. If you set this property to false,
	 * errors do not abort execution of the parent project, so execution
	 * continues to the next step instead of stopping.
	 */
	@Override
	public void setIgnoreErrors(boolean pIgnore) throws ECException;

	/**
	 * Sets whether this step can be executed or not.
	 * 
	 * @remarks If the Disabled property is set to true, the step is not run in
	 * a linear project execution, execution via predecessors, or via queue
	 * sessions. Direct execution via the Step.Run() method ignores this
	 * property.
	 */
	@Override
	public boolean getDisabled();

	/**
	 * Sets whether this step can be executed or not.
	 * 
	 * @remarks If the Disabled property is set to true, the step is not run in
	 * a linear project execution, execution via predecessors, or via queue
	 * sessions. Direct execution via the Step.Run() method ignores this
	 * property.
	 */
	@Override
	public void setDisabled(boolean pDisabled) throws ECException;

	/**
	 * The list of predecessors to this step, if any
	 * 
	 * @return An Predecessors object.
	 * 
	 * @remarks This property only applies when using the project Run methods or
	 * the queue sessions. It specifies steps that must be executed before this
	 * one, if more than one step is in the queue.
	 */
	@Override
	public IPredecessors getPredecessors();

	/**
	 * Variables defined for this step
	 * 
	 * @remarks Use this to set or query the names and values of Variables
	 * References in the Expressions of the step.
	 * 
	 */
	@Override
	public IVariables getVariables();

	/**
	 * The collection of annotations defined on this step.
	 * 
	 * @remarks Individual Annotation objects for this step can be accessed
	 * through the Annotations object.
	 * 
	 */
	@Override
	public IAnnotations getAnnotations();

	/**
	 * The result of the last step execution.
	 * 
	 * @remarks The Result object provides explicit error codes and messages
	 * arising from a step execution. Only the Step.Run method updates the
	 * step's Result object. Run methods on a project or another step do not
	 * update it.
	 * 
	 */
	@Override
	public IResult getResult();

	/**
	 * The specification file for the project in this step.
	 * 
	 * @remarks This is the fully qualified specification file name for the
	 * project object. Note that you can only use one of the two properties,
	 * SpecFile or Project.
	 * 
	 */
	public String getSpecFile();

	/**
	 * The specification file for the project in this step.
	 * 
	 * @remarks This is the fully qualified specification file name for the
	 * project object. Note that you can only use one of the two properties,
	 * SpecFile or Project.
	 * 
	 */
	public void setSpecFile(String pVal);

	/**
	 * The project object for this step.
	 * 
	 * @remarks This is a string which holds the fully qualified specification
	 * file name for the project object of this step.
	 */
	public String getProjectName();

	/**
	 * The project object for this step.
	 * 
	 * @remarks This is a string which holds the fully qualified specification
	 * file name for the project object of this step.
	 */
	public void setProjectName(String pVal);

	/**
	 * Allows this step to participate in transactional updates, if permitted.
	 * 
	 * @remarks This property is only applicable when the original session
	 * inserting data ran without transactional support, and this step
	 * references the same target connection. This will only work when the
	 * target connection is transactional, such as when a project is being run
	 * transactionally.
	 * 
	 */
	public boolean getTransactional();

	/**
	 * Allows this step to participate in transactional updates, if permitted.
	 * 
	 * @remarks This property is only applicable when the original session
	 * inserting data ran without transactional support, and this step
	 * references the same target connection. This will only work when the
	 * target connection is transactional, such as when a project is being run
	 * transactionally.
	 * 
	 */
	public void setTransactional(boolean pVal);

}
