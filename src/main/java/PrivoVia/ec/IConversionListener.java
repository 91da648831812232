package PrivoVia.ec;

/**
 * The interface for listeners to conversion events. Register one with
 * Conversion.addConversionListener or MapEngine.addConversionListener.
 */
public interface IConversionListener {

	/** Conversion progress event. */
	public abstract void ConversionProgress(int recordNumber, int readCount,
			int writeCount);

	/** Conversion error event for one record. */
	public abstract void OnConversionError(int recordNumber, int errorNumber,
			String errorMsg);

	/** Sort progress event. */
	public abstract void SortProgress(int recordNumber, int maxRecordNumber);

	/** Download progress event. */
	public abstract void DownloadProgress(int bytesRead, int totalBytes);

	/** Conversion loading event; path is the conversion being loaded. */
	public abstract void OnConversionLoading(String path);

	/** Conversion loaded event; loaded is the conversion's loaded state. */
	public abstract void OnConversionLoaded(boolean loaded);
}
