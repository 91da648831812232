/*
 * Runs a transaction for either a whole Project or a single Conversion; each constructor sets one
 * of the two and leaves the other null. Start, Prepare, Commit, Rollback and End each branch on
 * whether the project is set and call the matching Prj or Cnv native routine. getCPtr returns the
 * handle of whichever owner is set.
 */
package PrivoVia.ec;

public class Transaction implements ITransaction {
	Transaction(Project prj) throws ECException {
		project = prj;
		conversion = null;
	}
	
	/**
	 * Construction fails with ECException code -1 when CnvSupportsTx returns false; the conversion
	 * field is cleared before the throw.
	 */
	Transaction(Conversion conv) throws ECException {
		conversion = conv;
        if (!CnvSupportsTx()) {
            conversion = null;
            throw new ECException(-1, "Transformation does not support transaction.");
        }            
        
		project = null;
	}

	/**
	 * No call order is enforced on the Java side; each phase method forwards at once to its native
	 * routine.
	 */
	public void Start() throws ECException {
        if (project != null) {
     		StartPrjTx();    
        }
        else {
            StartCnvTx();    
        }
    }
    
	public void Prepare() throws ECException {
        if (project != null) {
         	PreparePrjTx();    
        }
        else {
            PrepareCnvTx();    
        }
    }
	
    public void Commit() throws ECException { 
        if (project != null) {
         	CommitPrjTx();    
        }
        else {
            CommitCnvTx();    
        }
    }
	
    public void Rollback() throws ECException {
        if (project != null) {
         	RollbackPrjTx();    
        }
        else {
            RollbackCnvTx();    
        }
    }
    
	public void End() throws ECException { 
        if (project != null) {
         	EndPrjTx();    
        }
        else {
            EndCnvTx();    
        }
    }
	
    native void StartPrjTx() throws ECException;
    native void PreparePrjTx() throws ECException; 
    native void CommitPrjTx() throws ECException;
    native void RollbackPrjTx() throws ECException;
    native void EndPrjTx() throws ECException;
	
    native void StartCnvTx() throws ECException;
    native void PrepareCnvTx() throws ECException; 
    native void CommitCnvTx() throws ECException;
    native void RollbackCnvTx() throws ECException;
    native void EndCnvTx() throws ECException;

    private native boolean CnvSupportsTx();  
  
   /**
    * The project takes precedence; when it is null, the conversion's handle is returned.
    */
   int getCPtr() {
       if (project != null)
           return project.getCPtr();
       return conversion.getCPtr();
   }
   
	private Project project = null;
	private Conversion conversion = null;
}
