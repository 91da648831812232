package PrivoVia.ec;

/**
 * The result of the last execution of a project or a step.
 */
public interface IResult {

	public String getStatus();

	public int getReturnCode();

	public int getErrorCount();

	public int getRejectCount();

	public int getOutputRecordCount();
}
