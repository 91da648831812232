package PrivoVia.ec;

/**
 * The steps that must run before a step, each with its run condition.
 */
public interface IPredecessors {

	public int getCount();

	public IStep getStepOfName(String stepname);

	public IStep getStep(int index);

	public int getCondition(int index);

	public void setCondition(int index, int pVal) throws ECException;

	public void Add(IStep step, int condition) throws ECException;

	public void Remove(String stepname) throws ECException;
}
