package PrivoVia.ec;

/**
 * Native variable list behind Variables: NVariables for projects and steps, NExpressionVariables
 * for expression contexts.
 */
interface NVariableInterface {

	public int getCount();

	public String getName(int idx);

	public void setName(int idx, String pVal);

	public String getType(int idx);

	public void setType(int idx, String pVal);

	public String getDescription(int idx);

	public void setDescription(int idx, String pVal);

	public String getValue(int idx);

	public void setValue(int idx, String pVal);

	public void Add(String Name, String Type, String desc, String Value);

	public void Remove(String Name);
}
