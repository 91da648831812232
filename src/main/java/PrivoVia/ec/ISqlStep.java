package PrivoVia.ec;

/**
 * This interface is used to define and execute SQL statements in the conversion
 * project. This can be used to invoke stored procedures, as well as to perform
 * administrative actions on the databases.
 *
 *
 */
public abstract interface ISqlStep extends IStep {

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
     * parent step execution is aborted. If you set this property to false, step
     * errors do not abort the execution, and the step returns successful. For
     * packages, this is only applicable at the package level, so any steps
     * inside the package will still abort the package if an error is
     * encountered, but the errors are ignored at the package level and the
     * parent project keeps running.
     */
    @Override
    public boolean getIgnoreErrors();

    /**
     * Sets whether this step is ignored in the event of errors
     *
     * @remarks Generally if errors occur on the step execution, the project or
     * parent step execution is aborted. If you set this property to false, step
     * errors do not abort the execution, and the step returns successful. For
     * packages, this is only applicable at the package level, so any steps
     * inside the package will still abort the package if an error is
     * encountered, but the errors are ignored at the package level and the
     * parent project keeps running.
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
     */
    @Override
    public IVariables getVariables();

    /**
     * The collection of annotations defined on this step.
     *
     * @remarks Individual Annotation objects for this step can be accessed
     * through the Annotations object.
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
     */
    @Override
    public IResult getResult();

    /**
     * SQL statement to be executed.
     *
     * @remarks Specifies the SQL statement to be executed against the target
     * server. This is subject to variable substitution. The output of the SQL
     * statements, if any, are sent to the message log.
     */
    public String getQueryStatement();

    /**
     * SQL statement to be executed.
     *
     * @remarks Specifies the SQL statement to be executed against the target
     * server. This is subject to variable substitution. The output of the SQL
     * statements, if any, are sent to the message log.
     */
    public void setQueryStatement(String pStatement);

    /**
     * Override SQL file name.
     *
     * @remarks Optional SQL file to override the SQL step property
     */
    public String getOverrideSqlFile();

    /**
     * Override SQL file name.
     *
     * @remarks Optional SQL file to override the SQL step property
     */
    public void setOverrideSqlFile(String pFile);

    /**
     * The Resource Manager session to be used for continuing a SQL that has
     * been billed already. If this is set, the step will not be billed again.
     *
     */
    public IResMgrSession getResMgrSession();

    /**
     * The Resource Manager session to be used for continuing a SQL that has
     * been billed already. If this is set, the step will not be billed again.
     *
     */
    public void setResMgrSession(IResMgrSession pVal) throws ECException;

}
