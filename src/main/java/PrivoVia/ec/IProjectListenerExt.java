package PrivoVia.ec;

/**
 * The interface for extended NotifyProject listeners to conversion steps. This listener must be used with 
 * derived event classes, such as ConversionStepProgressEvent.
 *
 */
public abstract interface IProjectListenerExt extends IProjectListener {
    /**
     * Conversion Step Progress event for exoconvert.
     * 
     * @param stepName The name of the step
     * @param recordNumber The current record number being converted
     * @param readCount The number of records read so far
     * @param writeCount The number of records written so far
     */
    public abstract void ConversionStepProgress(String stepName,
            int recordNumber, int readCount, int writeCount);

    /**
     * Conversion Step Error event for exoconvert.
     * 
     * @param stepName The name of the step
     * @param recordNumber The record number in error
     * @param errorNumber The error code from this record
     * @param errorMsg The error message
     */
    public abstract void OnConversionStepError(String stepName,
            int recordNumber, int errorNumber, String errorMsg);

    /**
     * Conversion loading event
     * 
     * @param stepName The name of the step
     * @param path The path to the conversion that is loading
     */
    public abstract void OnConversionStepConversionLoading(String stepName,
            String path);

    /**
     * Conversion loaded event
     * 
     * @param stepName The name of the step
     * @param loaded Flag to show the conversion's loaded state
     *
     */
    public abstract void OnConversionStepConversionLoaded(String stepName,
            boolean loaded);

    /**
     * Project step counterpart of OnConversionStepConversionLoading. It is fired with the step
     * name and the path of the nested project being loaded.
     */
    public abstract void OnProjectStepProjectLoading(String stepName, String path);

    /**
     * Project step counterpart of OnConversionStepConversionLoaded. loaded reports whether the
     * nested project finished loading.
     */
    public abstract void OnProjectStepProjectLoaded(String stepName, boolean loaded);
}
