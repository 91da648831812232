/*
 * Exposes project or step variables by index. Each NVariableInterface method forwards to the
 * native method of the same name with "Native" appended. The scope comes from the owners given to
 * the constructor: a step, when present, takes precedence over the project.
 */
package PrivoVia.ec;

/**
 * Native variables object.
 */
class NVariables implements NVariableInterface {

	NVariables( NProject nproj, NStep nstp) {
		nproject = nproj;
		nstep = nstp;
	}

	public int getCount() { return getCountNative(); }
	public String getName( int idx) { return getNameNative( idx); }
	public void setName( int idx, String pVal) { setNameNative( idx, pVal); }
	public String getType( int idx) { return getTypeNative( idx); }
	public void setType( int idx, String pVal) { setTypeNative( idx, pVal); }
	public String getDescription( int idx) { return getDescriptionNative( idx); }
	public void setDescription( int idx, String pVal) { setDescriptionNative( idx, pVal); }
	public String getValue( int idx) { return getValueNative( idx); }
	public void setValue( int idx, String pVal) { setValueNative( idx, pVal); }
	public void Add( String Name, String Type, String desc, String Value)
	{ AddNative( Name, Type, desc, Value); }
	public void Remove( String Name) { RemoveNative( Name); }

	native int getCountNative();
	native String getNameNative( int idx);
	native void setNameNative( int idx, String pVal);
	native String getTypeNative( int idx);
	native void setTypeNative( int idx, String pVal);
	native String getDescriptionNative( int idx);
	native void setDescriptionNative( int idx, String pVal);
	native String getValueNative( int idx);
	native void setValueNative( int idx, String pVal);
	native void AddNative( String Name, String Type, String desc, String Value);
	native void RemoveNative( String Name);

	int getCPtr() {
		// Uses the step's handle whenever a step is set. Only when the step is null does it use
		// the project's handle, and that requires a non-null project.
		if ( nstep != null) {
			return nstep.getCPtr();
		}
		return nproject.getCPtr();
	}

	boolean Local() {
		// True exactly when a step was given, matching the branch getCPtr takes.
		if ( nstep != null) return true;
		return false;
	}

	private NProject nproject = null;
	private NStep nstep = null;
}
