/*
 * Wraps an NSharedExpressionContext that executes expression strings and keeps named messages. A
 * conversion, a project or a map engine is attached by passing the pointer its getCPtr returns.
 * Messages are handed out as new Message objects built from this context and, for lookups, the
 * message name.
 */
package PrivoVia.ec;

public class SharedExpressionContext implements ISharedExpressionContext {

	NSharedExpressionContext nExpressionContext;
	
	public SharedExpressionContext()
	{
		nExpressionContext = new NSharedExpressionContext();
	}
	
	public SharedExpressionContext(int pExpressionContext)
	{
		nExpressionContext = new NSharedExpressionContext(pExpressionContext);
	}
	
	public void reset() {
		
		if(nExpressionContext!=null)
			nExpressionContext.reset();
	}

	public String execute(String expressionString) throws ECException {
		
		if(nExpressionContext!=null)
			return nExpressionContext.execute(expressionString);
		
		return "";
	}

	public IExpressionError getLastError() {

		if(nExpressionContext!=null)
			return nExpressionContext.getLastError();
		
		return null;
	}

	public void attach(IConversion conversion) throws ECException {

		if(nExpressionContext!=null)
		{
			// The cast means only Conversion instances can be attached; any other IConversion
			// implementation throws ClassCastException.
			Conversion conv = (Conversion)conversion;
			nExpressionContext.attach(conv.getCPtr());
		}
	}
	
	public void attach(IProject project) throws ECException {

		if(nExpressionContext!=null)
		{
			Project proj = (Project)project;
			nExpressionContext.attachProject(proj.getCPtr());
		}
		
	}

	public void attach(MapEngine me) throws ECException
	{
		// The map engine is told about this context first, before the null check, so this step
		// runs even when nothing is wrapped; only then is the engine's pointer attached.
		me.attachTo(nExpressionContext);
		
		if(nExpressionContext!=null)
		{
			nExpressionContext.attachMap(me.getCPtr());
		}
	}
	
	public IMessage createMessage() throws ECException {
		
		return new Message(this);
	}

	public IMessage getMessage(int index) throws ECException {
		
		IMessage message = null;
		
		if(nExpressionContext!=null)
		{
			// An index lookup resolves to a name first and then delegates to getMessage(String). A
			// null name yields a null message.
			String messageName = nExpressionContext.getMessageName(index);
			
			if(messageName!=null)
				message = getMessage(messageName);
		}
		
		return message;
	}

	public IMessage getMessage(String name) throws ECException {

		IMessage message = null;
		
		// No existence check is made here; a Message is created for whatever name is given.
		if(nExpressionContext!=null)
			message = new Message(this, name);
			
		return message;
	}

	public int getMessageCount() {
		
		if(nExpressionContext!=null)
			return nExpressionContext.getMessageCount();
				
		return 0;			
	}

	public void removeMessages() {
		
		if(nExpressionContext!=null)
			nExpressionContext.removeMessages();
	}

	public boolean removeMessage(String name) {
		
		if(nExpressionContext!=null)
			return nExpressionContext.removeMessage(name);
		
		return false;
	}
}
