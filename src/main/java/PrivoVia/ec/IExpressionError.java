package PrivoVia.ec;

/**
 * The error details from checking an expression.
 */
public interface IExpressionError {

	public boolean isError();

	public int getErrorLineNumber();

	public int getErrorPosition();

	public String getFormatedErrorString();

	public String getUnformatedErrorString();

	public String getErrorToken();

	public String getErrorLineString();
}
