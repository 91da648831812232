package PrivoVia.ec;

//
// Interface for an Document Validator Step 
//

public interface IDocValidatorStep extends IStep
{
    // Properties

    //  Get the name of the Validator Step
	String getName();

	//  Set the name of the Validator Step
	void setName(String pVal) throws ECException;			

	//  Get the type of the Validator Step
	int getType();           //see StepTypes class
    

	//  Set the type of the Validator Step
	void setType(int pVal) throws ECException;
    

	//  Get the description of the Validator Step
	String getDescription();
    

	//  Set the description of the Validator Step
	void setDescription(String pVal);
	

	//  Get the priority of the Validator Step
	int getPriority();
	

	//  Set the priority of the Validator Step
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

    
	//  method for setting the ValidatorType
	void setValidatorType(String pVal);

	//  method for getting the ValidatorType
	String getValidatorType();


	//  method for setting the Connection Information of the Validator Step
	void setConnectInfo(String pVal);

	//  method for getting the Connection Information of the Validator Step
	String getConnectInfo();


	//  method to get the number of installed DocValidators
	int getInstalledValidatorCount();

	//  method to get the installed validator at the given index
	String getInstalledValidator(int index);

	//  method for getting the options of the validator step
	IOptions getOptions();        
}
