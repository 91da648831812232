/*
 * Declares the members every project step has: identity, priority, error and disabled flags,
 * predecessors, variables, annotations and the last result.
 */
package PrivoVia.ec;

/**
 * The members common to every step of a project.
 */
public interface IStep {

	public String getName();

	public void setName(String pVal) throws ECException;

	public int getType();

	public void setType(int pVal) throws ECException;

	public String getDescription();

	public void setDescription(String pVal);

	public int getPriority();

	public void setPriority(int pVal) throws ECException;

	public boolean getIgnoreErrors();

	public void setIgnoreErrors(boolean pVal) throws ECException;

	public boolean getDisabled();

	public void setDisabled(boolean pVal) throws ECException;

	/**
	 * Predecessors, variables and annotations are returned as their own collections and edited
	 * through them.
	 */
	public IPredecessors getPredecessors();

	public IVariables getVariables();

	public IAnnotations getAnnotations();

	public IResult getResult();
}
