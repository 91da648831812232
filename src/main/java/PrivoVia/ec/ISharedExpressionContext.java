package PrivoVia.ec;

/**
 * Expression context that several conversions, projects or map engines can share, so variables and
 * messages set through one are seen by the others.
 */
public abstract interface ISharedExpressionContext {

	/* Delete all messages and variables */
	public abstract void reset();

	/* ------------------------------------------------------------------------
    *  Evaluate an expression and return the string result
    * ----------------------------------------------------------------------*/
	public abstract String execute(String expression) throws ECException;

	/* Get info about the last expression evaluation error */
	public abstract IExpressionError getLastError();

	/* ------------------------------------------------------------------------
    *  At least two steps in a conversion can be attached to a SharedExpressionContext
    *  When they both have the same SharedExpressionContext object, they can  
    *  evaluate expressions that span the attached steps
    * ----------------------------------------------------------------------*/
	public abstract void attach(IConversion c) throws ECException;

	/**
	 * Attaches a project to this context.
	 */
	public abstract void attach(IProject p) throws ECException;

	/**
	 * Attaches a map engine to this context.
	 */
	public abstract void attach(MapEngine me) throws ECException;

	/* ------------------------------------------------------------------------
    *  Messages to or from scripts and the ExecuteStepMethod.
    * ----------------------------------------------------------------------*/
	public abstract IMessage createMessage() throws ECException;

	/**
	 * Number of messages currently held.
	 */
	public abstract int getMessageCount();

	/**
	 * Message at position i.
	 */
	public abstract IMessage getMessage(int i) throws ECException;

	/**
	 * Message with the given name.
	 */
	public abstract IMessage getMessage(String name) throws ECException;

	/**
	 * Deletes every message; reset() also deletes variables.
	 */
	public abstract void removeMessages();

	/**
	 * Deletes the named message; the result tells whether one was removed.
	 */
	public abstract boolean removeMessage(String name);

}
