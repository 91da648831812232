/*
 * Declares one source of a conversion: its spoke type, connection settings, filters, sampling and
 * options, plus Connect and Disconnect.
 */
package PrivoVia.ec;

/**
 * A source of a conversion: its connection, filters and sampling.
 */
public interface ISource {

	public void release();

	public String getSpokeTypeName();

	public void setSpokeTypeName(String pVal) throws ECException;

	public IConnectionInfo getConnectionInfo();

	public IFilterExpressions getFilterExpressions();

	public ISampleInfo getSampleInfo();

	public void Connect() throws ECException;

	public void Disconnect() throws ECException;

	/**
	 * fc is an integer feature code.
	 */
	public boolean Supports(int fc);

	/**
	 * Table and database lists are read by index, below getTableCount and getDatabaseCount.
	 */
	public int getTableCount();

	public String getTables(int index);

	public int getDatabaseCount();

	public String getDatabases(int index);

	public int getEstimatedCount();

	public IConnectionRequirements getConnectionRequirements();

	public IOptions getOptions();
}
