/*
 * Wraps a native expression context handle. Each public method forwards to a native overload that
 * takes that handle first. The no-argument constructor creates a new native context and starts
 * with a last error that reports no error. The int constructor adopts an existing handle when it
 * is nonzero. setLastError replaces the last error with a new ExpressionError each time, so
 * earlier references returned by getLastError keep their old values.
 */
package PrivoVia.ec;

/**
* Native shared expression context object.
*/
class NSharedExpressionContext {

	public NSharedExpressionContext() {
		// Gives getLastError a non-null value reporting no error, with zero positions and empty
		// text, before any native call. Only this constructor does this.
		expressionError = new ExpressionError(false, 0, 0, "", "", "", "");
		pSharedExpressionContext = createExpressionContext();
	}
	
	public NSharedExpressionContext(int pExpressionContext) {
		// A zero argument leaves the handle at its default of 0.
		if ( pExpressionContext != 0 ) {
			pSharedExpressionContext = pExpressionContext;
		}
	}

	/**
	 * Destroys whatever handle is held, including one adopted through the int constructor.
	 */
	protected void finalize() throws Throwable {
		destroyExpressionContext(pSharedExpressionContext);
	}
	
	public void reset() {
		reset(pSharedExpressionContext);
	}
	
	public String execute(String expression) {
		return execute(pSharedExpressionContext, expression);
	}
	
	public void attach(int conversion) {
		attach(pSharedExpressionContext, conversion);
	}
	
	public void attachProject(int project) {
		attachProject(pSharedExpressionContext, project);
	}
	
	public void attachMap(int map) {
		attachMap(pSharedExpressionContext, map);
	}
	
	void attachThread() {
		attachThread(pSharedExpressionContext);
	}
	
	native void reset(int pExpressionContext);
	native String execute(int pExpressionContext, String expression);
	
	public IExpressionError getLastError()
	{
		return expressionError;
	}
	
	private void setLastError( int isError, int errorLineNo, int errorPos, String formatErrorText, String errorText, String errorToken, String errorLine ) {
		
		// Any positive isError marks an error, while 0 or a negative value does not. For example,
		// 1 gives true and -1 gives false. The position and text fields are copied in both cases.
		if ( isError > 0 )
		{
			expressionError = new ExpressionError(true, errorLineNo, errorPos, formatErrorText, errorText, errorToken, errorLine);
		}
		else
		{
			expressionError = new ExpressionError(false, errorLineNo, errorPos, formatErrorText, errorText, errorToken, errorLine);
		}
	}
	
	native void attach(int pExpressionContext, int conversion);
	native void attachProject(int pExpressionContext, int project);
	native void attachMap(int pExpressionContext, int map);
	native void projectAttach(int project);
	private native int createExpressionContext();
	private native int destroyExpressionContext(int pExpressionContext);
	public String getMessageName(int idx) throws ECException {
		return getMessageName( pSharedExpressionContext, idx);
	}
	native String getMessageName( int pExpressionContext, int idx) throws ECException;
	public int getMessageCount() {
		return getMessageCount( pSharedExpressionContext);
	}
	native int  getMessageCount( int pExpressionContext);
	public void removeMessages() {
		removeMessages( pSharedExpressionContext);
	}
	native void removeMessages( int pExpressionContext);
	public boolean removeMessage( String Name) {
		return removeMessage( pSharedExpressionContext, Name);
	}
	native boolean removeMessage( int pExpressionContext, String Name);

	native void attachThread( int pExpressionContext);

	/**
	 * Replaces the handle without destroying the one held before.
	 */
	private void setCPtr(int pValue) {
		pSharedExpressionContext = pValue;
	}

	private IExpressionError expressionError = null;
		
	private int pSharedExpressionContext = 0;
	private int pProject = 0;
}
