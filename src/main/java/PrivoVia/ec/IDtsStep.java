package PrivoVia.ec;

/**
 * This interface is used to define and execute DTS packages in the conversion
 * project.
 *
 *
 * @remarks You can use this interface to define DTS packages that will be run as
 * steps in a project or a conversion.
 *
 */
public abstract interface IDtsStep extends IStep {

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
	 * step errors do not abort the execution, and the step returns successful.
	 * For packages, this is only applicable at the package level, so any steps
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
	 * parent step execution is aborted. If you set this property to false,
	 * step errors do not abort the execution, and the step returns successful.
	 * For packages, this is only applicable at the package level, so any steps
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
	 * Package name for the DTS package step
	 *
	 * @remarks The Package Name is used to locate the package, if the
	 * PackageLocation property is "PDID_MSDB" or "PDID_MSDB_FORMATATTED". For
	 * other PackageLocation settings, it is ignored.
	 *
	 */
	public String getPackageName();

	/**
	 * Package name for the DTS package step
	 *
	 * @remarks The Package Name is used to locate the package, if the
	 * PackageLocation property is "PDID_MSDB" or "PDID_MSDB_FORMATATTED". For
	 * other PackageLocation settings, it is ignored.
	 *
	 */
	public void setPackageName(String pVal);

	/**
	 * Package location type for the DTS package step
	 *
	 * @remarks This setting determines the location of the actual package. The
	 * most common setting for this setting is "PDID_FILE", which indicates
	 * files on disk.
	 *
	 */
	public int getPackageLocation();

	/**
	 * Package location type for the DTS package step
	 *
	 * @remarks This setting determines the location of the actual package. The
	 * most common setting for this setting is "PDID_FILE", which indicates
	 * files on disk.
	 *
	 */
	public void setPackageLocation(int pVal);

	/**
	 * Server to be used for the DTS step package, if necessary
	 *
	 * @remarks The server is only used if the PackageLocation property is one
	 * of the following: "PDID_MSDB" "PDID_MSDB_FORMATATTED"
	 * "PDID_MSDB_FORMATTED_ENCR" "PDID_SQLSERVER" "PDID_SQLSERVER_FORMATATTED"
	 * "PDID_SQLSERVER_FORMATATTED_ENCR"
	 *
	 */
	public String getServer();

	/**
	 * Server to be used for the DTS step package, if necessary
	 *
	 * @remarks The server is only used if the PackageLocation property is one
	 * of the following: "PDID_MSDB" "PDID_MSDB_FORMATATTED"
	 * "PDID_MSDB_FORMATTED_ENCR" "PDID_SQLSERVER" "PDID_SQLSERVER_FORMATATTED"
	 * "PDID_SQLSERVER_FORMATATTED_ENCR"
	 *
	 */
	public void setServer(String pVal);

	/**
	 * Database to be used for the DTS step package, if necessary
	 *
	 * @remarks The database is only used if the PackageLocation property is one
	 * of the following: "PDID_MSDB" "PDID_MSDB_FORMATATTED"
	 * "PDID_MSDB_FORMATTED_ENCR" "PDID_SQLSERVER" "PDID_SQLSERVER_FORMATATTED"
	 * "PDID_SQLSERVER_FORMATATTED_ENCR"
	 *
	 */
	public String getDatabase();

	/**
	 * Database to be used for the DTS step package, if necessary
	 *
	 * @remarks The database is only used if the PackageLocation property is one
	 * of the following: "PDID_MSDB" "PDID_MSDB_FORMATATTED"
	 * "PDID_MSDB_FORMATTED_ENCR" "PDID_SQLSERVER" "PDID_SQLSERVER_FORMATATTED"
	 * "PDID_SQLSERVER_FORMATATTED_ENCR"
	 *
	 */
	public void setDatabase(String pVal);

	/**
	 * Location of the file to be used if the package location is a file
	 *
	 * @remarks This property is only used if the PackageLocation property is
	 * one of the following: "PDID_FILE" "PDID_FILE_FORMATTED"
	 * "PDID_FILE_FORMATTED_ENCRYPTED"
	 *
	 */
	public String getFile();

	/**
	 * Location of the file to be used if the package location is a file
	 *
	 * @remarks This property is only used if the PackageLocation property is
	 * one of the following: "PDID_FILE" "PDID_FILE_FORMATTED"
	 * "PDID_FILE_FORMATTED_ENCRYPTED"
	 *
	 */
	public void setFile(String pVal);

	/**
	 * User ID if Integrated Windows is not to be used for the server
	 *
	 * @remarks The user is only used if the PackageLocation property is one
	 * of the following: "PDID_MSDB" "PDID_MSDB_FORMATATTED"
	 * "PDID_MSDB_FORMATTED_ENCR" "PDID_SQLSERVER" "PDID_SQLSERVER_FORMATATTED"
	 * "PDID_SQLSERVER_FORMATATTED_ENCR"
	 *
	 */
	public String getUser();

	/**
	 * User ID if Integrated Windows is not to be used for the server
	 *
	 * @remarks The user is only used if the PackageLocation property is one
	 * of the following: "PDID_MSDB" "PDID_MSDB_FORMATATTED"
	 * "PDID_MSDB_FORMATTED_ENCR" "PDID_SQLSERVER" "PDID_SQLSERVER_FORMATATTED"
	 * "PDID_SQLSERVER_FORMATATTED_ENCR"
	 *
	 */
	public void setUser(String pVal);

	/**
	 * Password for the user ID used to connect to the server
	 *
	 * @remarks The password is only used if the PackageLocation property is one
	 * of the following: "PDID_MSDB" "PDID_MSDB_FORMATATTED"
	 * "PDID_MSDB_FORMATTED_ENCR" "PDID_SQLSERVER" "PDID_SQLSERVER_FORMATATTED"
	 * "PDID_SQLSERVER_FORMATATTED_ENCR"
	 *
	 */
	public String getServerPassword();

	/**
	 * Password for the user ID used to connect to the server
	 *
	 * @remarks The password is only used if the PackageLocation property is one
	 * of the following: "PDID_MSDB" "PDID_MSDB_FORMATATTED"
	 * "PDID_MSDB_FORMATTED_ENCR" "PDID_SQLSERVER" "PDID_SQLSERVER_FORMATATTED"
	 * "PDID_SQLSERVER_FORMATATTED_ENCR"
	 *
	 */
	public void setServerPassword(String pVal);

	/**
	 * Package password to be used if the package is password protected
	 *
	 * @remarks The package password is used to load and save protected
	 * packages.
	 *
	 */
	public String getPackagePassword();

	/**
	 * Package password to be used if the package is password protected
	 *
	 * @remarks The package password is used to load and save protected
	 * packages.
	 *
	 */
	public void setPackagePassword(String pVal);

	/**
	 * Package ID to be used if more than one version of a package exists
	 *
	 * @remarks This is a string which describes the package ID to be used. This
	 * is only relevant if the package resides on SQL Server.
	 *
	 */
	public String getPackageId();

	/**
	 * Package ID to be used if more than one version of a package exists
	 *
	 * @remarks This is a string which describes the package ID to be used. This
	 * is only relevant if the package resides on SQL Server.
	 *
	 */
	public void setPackageId(String pVal);

	/**
	 * Package version ID to be used if more than one version of a package
	 * exists
	 *
	 * @remarks This is a string which describes the package version ID to be
	 * used. This is only relevant if the package resides on SQL Server.
	 *
	 */
	public String getPackageVersion();

	/**
	 * Package version ID to be used if more than one version of a package
	 * exists
	 *
	 * @remarks This is a string which describes the package version ID to be
	 * used. This is only relevant if the package resides on SQL Server.
	 *
	 */
	public void setPackageVersion(String pVal);

}
