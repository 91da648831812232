/*
 * Declares a project step that works with a queue session, a queue name and a message name. It
 * redeclares each IStep member with @Override and the same signature, so their contract is
 * unchanged.
 */
package PrivoVia.ec;

/**
 * A project step that sends or receives a message through a queue session.
 */
public interface IMessageStep extends IStep {

	@Override
	public String getName();

	@Override
	public void setName(String pVal) throws ECException;

	@Override
	public int getType();

	@Override
	public void setType(int pVal) throws ECException;

	@Override
	public String getDescription();

	@Override
	public void setDescription(String pVal);

	@Override
	public int getPriority();

	@Override
	public void setPriority(int pVal) throws ECException;

	@Override
	public boolean getIgnoreErrors();

	@Override
	public void setIgnoreErrors(boolean pVal) throws ECException;

	@Override
	public boolean getDisabled();

	@Override
	public void setDisabled(boolean pVal) throws ECException;

	@Override
	public IPredecessors getPredecessors();

	@Override
	public IVariables getVariables();

	@Override
	public IAnnotations getAnnotations();

	@Override
	public IResult getResult();

	/**
	 * Of the members added here, only setQueueSession declares ECException; the message and queue
	 * name setters declare none.
	 */
	public IQueueSession getQueueSession();

	public void setQueueSession(IQueueSession pVal) throws ECException;

	public String getMessageName();

	public void setMessageName(String pVal);

	public String getQueueName();

	public void setQueueName(String newQueueName);
}
