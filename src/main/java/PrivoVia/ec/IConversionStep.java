package PrivoVia.ec;

/**
 * Interface for a step that runs a named conversion from a spec file. Source and target overrides
 * are addressed by an item index plus a second int.
 */
public interface IConversionStep extends IStep 
{    
    
	//  Get the name of the ConversionStep
	String getName();
    

	//  Set the name of the ConversionStep
	void setName(String pVal) throws ECException;			

	//  Get the type of the ConversionStep
	int getType();           //see StepTypes class
	   

	//  Set the type of the ConversionStep
	void setType(int pVal) throws ECException;
	   

	//  Get the description of the ConversionStep
	String getDescription();
	   

	//  Set the description of the ConversionStep
	void setDescription(String pVal);
	
	    
	//  Get the priority of the ConversionStep
	int getPriority();
	    

	//  Set the priority of the ConversionStep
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

    
	//  Get the name of the spec file
	String getSpecFile();
	    

	//  Set the name of the spec file
	void setSpecFile(String pVal);

    
	//  Get the name of the conversion in the spec file
	String getConversionName();
	    

	//  Set the name of the conversion in the spec file
	void setConversionName(String pVal);


	//  Get the resource manager session for a source or target
	IResMgrSession getResMgrSession(int nSrcTrg, int nItem);
	    
          
	//  Set the resource manager session for a source or target
	void setResMgrSession(int nSrcTrg, int nItem, IResMgrSession value) throws ECException;
	    
   	//  Get/Set the UseFilterOverride for the source
	boolean getUseFilterOverride(int nSrcTrg, int nItem); 

	/**
	 * The flag is keyed by both ints and is kept apart from the filters themselves, which come
	 * from getFilterOverride with the same pair.
	 */
	void setUseFilterOverride(int nSrcTrg, int nItem, boolean pVal); 

	//  Get the filters
	IFilterExpressions getFilterOverride(int nSrcTrg, int nItem);
	    
	//  Get/Set the UseSampleOverride for the source
	boolean getUseSampleOverride(int nSrcTrg, int nItem);  
    
	/**
	 * This works like the filter flag. The sampling details come from getSampleOverride with the
	 * same item and int.
	 */
	void setUseSampleOverride(int nSrcTrg, int nItem, boolean pVal); 

	//  Get the sampling information
	ISampleInfo getSampleOverride(int nSrcTrg, int nItem);
	    
	//  Get/Set the ExportOverrides containing the overrides to be saved
	boolean getExportOverrides();  
    
	/**
	 * This decides whether the overrides set on this step are included when they are saved.
	 */
	void setExportOverrides (boolean pVal); 

            
	//  Get the name of the map file
	String getMapFile();  
	    
       
	//  Set the name of the map file
	void setMapFile(String pVal); 	    
	
}
