package PrivoVia.ec;

/**
 * The filter expressions and record limit of a source or a target.
 */
public interface IFilterExpressions {

	public int getCount();

	public String getItem(int idx);

	public void setItem(int idx, String Val) throws ECException;

	public void Add(String filter, int pos) throws ECException;

	public void Clear();

	public void Remove(int idx) throws ECException;

	public int getRecordLimit();

	public void setRecordLimit(int Val) throws ECException;

	public void release();
}
