package PrivoVia.ec;

/**
 * The map expressions of a target, by index or field name.
 */
public interface IMapExpressions {

	public void release();

	public int getCount();

	public String getItemOfName(String Name);

	public void setItemOfName(String Name, String pVal) throws ECException;

	public String getItem(int idx);

	public void setItem(int idx, String pVal) throws ECException;
}
