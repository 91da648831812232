/*
 * Declares one target of a conversion: its spoke type, connection settings, filters, sampling and
 * options, and how records are written, through layout-mismatch, output and update modes and the
 * fields an update uses. It also holds the map expressions and can connect and disconnect like a
 * source.
 */
package PrivoVia.ec;

/**
 * A target of a conversion: its connection, output and update settings.
 */
public interface ITarget {

	public void release();

	public String getSpokeTypeName();

	public void setSpokeTypeName(String pVal) throws ECException;

	public IConnectionInfo getConnectionInfo();

	public IFilterExpressions getFilterExpressions();

	public int getLayoutMismatchOption();

	public void setLayoutMismatchOption(int pVal) throws ECException;

	public int getOutputMode();

	public void setOutputMode(int pVal) throws ECException;

	public ISampleInfo getSampleInfo();

	/**
	 * The update settings that follow define how existing records are updated: adding mismatched
	 * records, writing null fields, replacing the whole record and the list of update fields.
	 */
	public int getUpdateMode();

	public void setUpdateMode(int pVal) throws ECException;

	public boolean getUpdateAddMismatchRecords();

	public void setUpdateAddMismatchRecords(boolean pVal) throws ECException;

	public int getUpdateFieldCount();

	public String getUpdateFields(int index);

	public boolean getUpdateNullFields();

	public void setUpdateNullFields(boolean pVal) throws ECException;

	public boolean getUpdateReplaceFullRecord();

	public void setUpdateReplaceFullRecord(boolean pVal) throws ECException;

	/**
	 * The update field list is rebuilt by clearing it, then adding names one at a time; it is read
	 * back by index below getUpdateFieldCount.
	 */
	public void ClearUpdateFields() throws ECException;

	public void AddUpdateField(String fldname) throws ECException;

	/**
	 * Map expressions are reached by index or field name through the returned object.
	 */
	public IMapExpressions getMapExpressions();

	public void Connect() throws ECException;

	public void Disconnect() throws ECException;

	/**
	 * SupportsMode takes an output mode value, while Supports takes a feature code as on a source.
	 */
	public boolean SupportsMode(int mode);

	public int getTableCount();

	public String getTables(int index);

	public int getDatabaseCount();

	public String getDatabases(int index);

	public boolean Supports(int fc);

	public IConnectionRequirements getConnectionRequirements();

	public IOptions getOptions();
}
