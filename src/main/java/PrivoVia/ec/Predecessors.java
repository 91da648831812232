/*
 * Public list of the predecessors of one step, delegating to an NPredecessors built from the step
 * value and the project. Each method guards against a null delegate.
 */
package PrivoVia.ec;

/**
 * Predecessors object.
 */
public class Predecessors implements IPredecessors {

	Predecessors( int step, NProject nproj) {
		nps = new NPredecessors( step, nproj);
	}

	/**
	 * The fallback count here is 0, while getCondition falls back to -1 and the step lookups to
	 * null.
	 */
	public int getCount() { if ( nps != null ) return nps.getCount(); return 0; }
	public IStep getStepOfName(String stepname) { if ( nps != null ) return nps.getStepOfName(stepname); return null; }
	public IStep getStep(int index) { if ( nps != null ) return nps.getStep(index); return null; }
	public int   getCondition(int index) { if ( nps != null ) return nps.getCondition(index); return -1; }
	/**
	 * ECException comes only from the delegate. With a null delegate the mutators do nothing and
	 * throw nothing.
	 */
	public void  setCondition(int index, int pVal) throws ECException { if ( nps != null ) nps.setCondition(index, pVal); }
	public void  Add( IStep step, int condition) throws ECException { if ( nps != null ) nps.Add(step, condition); }
	public void  Remove( String stepname) throws ECException { if ( nps != null ) nps.Remove(stepname); }

	private NPredecessors nps = null;
}
