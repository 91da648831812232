/*
 * Wraps a conversion target in an NTarget built from a conversion handle and a reject flag,
 * forwarding its properties, update-field list, connection control and capability queries. Each
 * method checks the delegate; after release sets it to null, reads fall back to an empty string,
 * -1, false or null, while writes, connects and field edits return quietly. Update fields form an
 * indexed list read with getUpdateFieldCount and getUpdateFields and changed with
 * ClearUpdateFields and AddUpdateField.
 */
package PrivoVia.ec;

public class Target implements ITarget {
	/**
	 * bReject is handed straight to NTarget; this class keeps no copy of it.
	 */
	Target(int pConv, boolean bReject){
		trg = new NTarget(pConv, bReject);
	}

    /**
     * Releasing the delegate and then nulling the field makes a second call to finalize or release
     * a no-op.
     */
    public void finalize() {
		if (null != trg)
			trg.finalize();
		trg = null;
	}
    public void release() {
		finalize(); 
	}
    
    public String getSpokeTypeName() {
        if (trg != null) {
            return trg.getSpokeTypeName();
        }
        return "";
    }  
	public void setSpokeTypeName(String pVal) throws ECException {
        if (trg != null) {
            trg.setSpokeTypeName(pVal);
        }
    }
    
    public IConnectionInfo getConnectionInfo() {
        if (trg != null) {
            return trg.getConnectionInfo();
        }
        return null;
    }
    
	public IFilterExpressions getFilterExpressions () {
        if (trg != null) {
            return trg.getFilterExpressions();
        }
        return null;
    }
    
	public int getLayoutMismatchOption() {
        if (trg != null) {
            return trg.getLayoutMismatchOption();
        }
        return -1;
    }  
	public void setLayoutMismatchOption(int pVal) throws ECException {
        if (trg != null) {
            trg.setLayoutMismatchOption(pVal);
        }
    } 
	
	public int getOutputMode() {
        if (trg != null) {
            return trg.getOutputMode();
        }
        return -1;
    }
	public void setOutputMode(int pVal) throws ECException {
        if (trg != null) {
            trg.setOutputMode(pVal);
        }
    }
    
	public ISampleInfo getSampleInfo() {
        if (trg != null) {
            return trg.getSampleInfo();
        }
        return null;
    }
    
	public int getUpdateMode() {
        if (trg != null) {
            return trg.getUpdateMode();
        }
        return -1;
    }
	public void setUpdateMode(int pVal) throws ECException {
        if (trg != null) {
            trg.setUpdateMode(pVal);
        }
    }
	
	public boolean getUpdateAddMismatchRecords() {
        if (trg != null) {
            return trg.getUpdateAddMismatchRecords();
        }
        return false;
    }
	public void setUpdateAddMismatchRecords(boolean pVal) throws ECException {
        if (trg != null) {
            trg.setUpdateAddMismatchRecords(pVal);
        }
    } 
	
	public int getUpdateFieldCount() {
        if (trg != null) {
            return trg.getUpdateFieldCount();
        }
        return -1;
    }
	/**
	 * No bounds check here: the index goes to the delegate unchanged, with getUpdateFieldCount
	 * giving the count to index against.
	 */
	public String getUpdateFields(int index) {
        if (trg != null) {
            return trg.getUpdateFields(index);
        }
        return "";
    }
	public boolean getUpdateNullFields() {
        if (trg != null) {
            return trg.getUpdateNullFields();
        }
        return false;
    }
	public void setUpdateNullFields(boolean pVal) throws ECException {
        if (trg != null) {
            trg.setUpdateNullFields(pVal);
        }
    } 
	public boolean getUpdateReplaceFullRecord() {
        if (trg != null) {
            return trg.getUpdateReplaceFullRecord();
        }
        return false;
    }
	public void setUpdateReplaceFullRecord(boolean pVal) throws ECException {
        if (trg != null) {
            trg.setUpdateReplaceFullRecord(pVal);
        }
    } 
	/**
	 * To replace the update list, call ClearUpdateFields and then AddUpdateField once per name;
	 * names, duplicates included, are passed on unchecked.
	 */
	public void ClearUpdateFields() throws ECException {
        if (trg != null) {
            trg.ClearUpdateFields();
        }
    }
	public void AddUpdateField(String fldname) throws ECException {
        if (trg != null) {
            trg.AddUpdateField(fldname);
        }
    } 
	
	public IMapExpressions getMapExpressions () {
        if (trg != null) {
            return trg.getMapExpressions();
        }
        return null;
    }
	
	/**
	 * Connect and Disconnect pass delegate failures up as ECException; with no delegate they
	 * return without error, so a released Target gives no sign that nothing connected.
	 */
	public void Connect() throws ECException {
        if (trg != null) {
            trg.Connect();
        }
    }
	public void Disconnect() throws ECException {
        if (trg != null) {
            trg.Disconnect();
        }
    }
	/**
	 * Once released, SupportsMode and Supports answer false, which a caller cannot tell apart from
	 * a real lack of support.
	 */
	public boolean SupportsMode(int mode) {
        if (trg != null) {
            return trg.SupportsMode(mode);
        }
        return false;
    }
    
	/**
	 * Tables and databases use the same count-plus-index pattern as the update fields; a count of
	 * -1 means there is no delegate.
	 */
	public int getTableCount() {
        if (trg != null) {
            return trg.getTableCount();
        }
        return -1;
    }
	public String getTables(int index) {
        if (trg != null) {
            return trg.getTables(index);
        }
        return "";
    }
    
	public int getDatabaseCount() {
        if (trg != null) {
            return trg.getDatabaseCount();
        }
        return -1;
    }
	public String getDatabases(int index) {
        if (trg != null) {
            return trg.getDatabases(index);
        }
        return "";
    }
	public boolean Supports(int fc) {
        if (trg != null) {
            return trg.Supports(fc);
        }
        return false;
    }
    
	public IConnectionRequirements getConnectionRequirements() {
        if (trg != null) {
            return trg.getConnectionRequirements();
        }
        return null;
    }
	public IOptions getOptions() {
        if (trg != null) {
            return trg.getOptions();
        }
        return null;
    }
    
   /**
    * Package-private, unlike the private delegates of the sibling wrappers, so other classes in
    * this package can reach the NTarget directly.
    */
   NTarget trg = null;

}
