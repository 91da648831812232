/*
 * Declares an indexed list of variables, each with a name, type, description and value held as
 * text; entries are added and removed by name but read and changed by index.
 */
package PrivoVia.ec;

/**
 * The variables defined on a project, a step or an expression context.
 */
public interface IVariables {

	public int getCount();

	public String getName(int idx);

	public void setName(int idx, String pVal) throws ECException;

	public String getType(int idx);

	public void setType(int idx, String pVal) throws ECException;

	public String getDescription(int idx);

	public void setDescription(int idx, String pVal);

	public String getValue(int idx);

	public void setValue(int idx, String pVal) throws ECException;

	/**
	 * The value is text even for typed variables, as when a project adds an int variable from a
	 * decimal string.
	 */
	public void Add(String name, String type, String desc, String value) throws ECException;

	public void Remove(String name) throws ECException;
}
