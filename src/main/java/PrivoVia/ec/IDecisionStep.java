package PrivoVia.ec;

//
// Interface for a Decision Step
//
public interface IDecisionStep extends IStep
{
    // Properties

    //  Get the name of the Decision Step
	String getName();

	//  Set the name of the Decision Step
	void setName(String pVal) throws ECException;

	//  Get the type of the Decision Step
	int getType();           //see StepTypes class

	//  Set the type of the Decision Step
	void setType(int pVal) throws ECException;

	//  Get the description of the Decision Step
	String getDescription();

	//  Set the description of the Decision Step
	void setDescription(String pVal);

	//  Get the priority of the Decision Step
	int getPriority();

	//  Set the priority of the Decision Step
	void setPriority(int pVal) throws ECException;

	//  Get a value that indicates if the step should ignore errors.
	boolean getIgnoreErrors();

	//  Set a value that controls whether a step ignores errors.
	void setIgnoreErrors(boolean pVal) throws ECException;

	//  [ECScript] Get a value that indicates if the step is disabled.
	boolean getDisabled();

	//  [ECScript] Set a value that controls whether a step is disabled.
	void setDisabled(boolean pVal) throws ECException;

	//  Get the collection of predecessors
	IPredecessors getPredecessors();

	//  Get all the local variables defined at the step level
	IVariables  getVariables();

	//  Get the collection of annotations, if any, set at the step level
	IAnnotations getAnnotations();

	//  Get the result of the step
	IResult getResult();

	//  Get the decision expression
	String getExpression();

	//  Set the decision expression
	void setExpression(String pVal);
}
