package PrivoVia.ec;

//
// Interface for an Application Step
// An ApplicationStep allows ECScript to access command line functionality 
//
public interface IApplicationStep extends IStep 
{
// Properties

    //  Get the name of the ApplicationStep
    String getName();
    
	//  Set the name of the ApplicationStep
	void setName(String pVal) throws ECException;			

	//  Get the type of the ApplicationStep
	int getType();           //see StepTypes class
	   

	//  Set the type of the ApplicationStep
	void setType(int pVal) throws ECException;
	 

	//  Get the description of the ApplicationStep
	String getDescription();
	   

	//  Set the description of the ApplicationStep
	void setDescription(String pVal);
	
	    
	//  Get the priority of the ApplicationStep
	int getPriority();
	    

	//  Set the priority of the ApplicationStep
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

	
	//  Get the CommandLine string
	String getCommandLine();	    

	//  Set the CommandLine string
	void setCommandLine(String pVal);	    

	//  Get the working directory
	String getWorkingDirectory();	    

	//  Set the working directory
	void setWorkingDirectory(String pVal);	    

	//  Get the window state
	int getWindowState();
	    

	// Set the window state
	void setWindowState(int pVal);


}
