package PrivoVia.ec;

/**
 * A transaction run for a project or a conversion.
 */
public interface ITransaction {

	public void Start() throws ECException;

	public void Prepare() throws ECException;

	public void Commit() throws ECException;

	public void Rollback() throws ECException;

	public void End() throws ECException;
}
