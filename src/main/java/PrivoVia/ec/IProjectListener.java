package PrivoVia.ec;

/**
 * The interface for listeners to project events. Register one with Project.addProjectListener.
 */
public interface IProjectListener {

	/** Project progress event for a step. */
	public abstract void ProjectProgress(String stepName, String item,
			int recordCount, int percentComplete);

	/** Project error event. */
	public abstract void OnProjectError(String item, String errorMessage,
			int errorNumber);

	/** Project status event. */
	public abstract void ProjectStatus(String name, String status);

	/** Result event, fired when a step finishes. */
	public abstract void ProjectStepResult(String stepName, String status,
			int returnCode, String lastMessage, int errorCount,
			int rejectCount, int outputCount);

	/** Conversion step progress event. */
	public abstract void ConversionStepProgress(int recordNumber,
			int readCount, int writeCount);

	/** Conversion step error event. */
	public abstract void OnConversionStepError(int recordNumber,
			int errorNumber, String errorMsg);

	/** Conversion loading event; path is the conversion being loaded. */
	public abstract void OnConversionStepConversionLoading(String path);

	/** Conversion loaded event; loaded is the conversion's loaded state. */
	public abstract void OnConversionStepConversionLoaded(boolean loaded);

	/** Project loading event; path is the nested project being loaded. */
	public abstract void OnProjectStepProjectLoading(String path);

	/** Project loaded event; loaded tells whether the nested project loaded. */
	public abstract void OnProjectStepProjectLoaded(boolean loaded);
}
