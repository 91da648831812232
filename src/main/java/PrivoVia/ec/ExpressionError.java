package PrivoVia.ec;

/**
 * The ExpressionError class is an implementation of the IExpressionError
 * interface. All ExpressionError objects are read-only.
 */
public class ExpressionError implements IExpressionError 
{
    /* (non-Javadoc)
     * @see PrivoVia.ec.IExpressionError#isError()
     */
    public  boolean isError()
    {
        return isExpressionError;
    }

    /* (non-Javadoc)
     * @see PrivoVia.ec.IExpressionError#getErrorLineNumber()
     */
    public int getErrorLineNumber()
    {
        return errorLineNo;
    }

    /* (non-Javadoc)
     * @see PrivoVia.ec.IExpressionError#getErrorPosition()
     */
    public int getErrorPosition()
    {
        return errorPos;
    }

    /* (non-Javadoc)
     * @see PrivoVia.ec.IExpressionError#getFormatedErrorString()
     */
    public String getFormatedErrorString()
    {
        return formatedErrorText;
    }

    /* (non-Javadoc)
     * @see PrivoVia.ec.IExpressionError#getUnformatedErrorString()
     */
    public String getUnformatedErrorString()
    {
        return errorText;
    }

    /* (non-Javadoc)
     * @see PrivoVia.ec.IExpressionError#getErrorToken()
     */
    public String getErrorToken()
    {
        return errorToken;
    }

    /* (non-Javadoc)
     * @see PrivoVia.ec.IExpressionError#getErrorLineString()
     */
    public String getErrorLineString()
    {
        return errorLine;
    }

    /**
     * Every field is set once here and there are no setters, so values never change after
     * construction. Null strings are stored as given.
     */
    public ExpressionError(boolean theIsExpressionError, int theErrorLineNo, int theErrorPos, String theFormatedErrorText, String theErrorText, String theErrorToken, String theErrorLine)
    {
        isExpressionError = theIsExpressionError;
        errorLineNo = theErrorLineNo;
        errorPos = theErrorPos;        
        formatedErrorText = theFormatedErrorText;
        errorText = theErrorText;        
        errorToken = theErrorToken;
        errorLine = theErrorLine;
    }
    
    /**
     * This is private and empty, so no instance can exist without its values. Such an instance
     * would hold false, 0 and null.
     */
    private ExpressionError()
    {
    }

    // Private variables
    // cached property values   
    private boolean isExpressionError = false;
    /**
     * Line number and position are stored exactly as passed. Nothing here fixes whether they start
     * at 0 or 1.
     */
    private int  errorLineNo; 
    private int  errorPos;      
    private String formatedErrorText;
    private String errorText; 
    private String errorToken;
    private String errorLine;
}
