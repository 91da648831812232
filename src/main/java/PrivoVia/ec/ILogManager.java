package PrivoVia.ec;

/**
 * The log of a conversion, a project or a map engine.
 */
public interface ILogManager {

	public String getFileName();

	public void setFileName(String pVal);

	public int getMessageTypeMask();

	public void setMessageTypeMask(int pVal);

	public String getLastErrorMessage();

	public void LogMessage(int type, String message);

	public void ClearLog();
}
