/*
 * Forwards annotation count, text lookup, add and remove to an NAnnotations built from a project
 * and step; with no wrapped object, reads give 0 or "" and writes do nothing.
 */
package PrivoVia.ec;

public class Annotations implements IAnnotations
{
	Annotations (NProject np, NStep ns)
	{
		nas = new NAnnotations (np, ns);
	}
	
	public int getCount ()
	{
		if (nas != null)
			return nas.getCount ();
		else
			return 0;
	}
	
	public String getText (int idx)
	{
		if (nas != null)
			return nas.getText (idx);
		else
			return "";
	}

	public void Add (String annotation)
	{
		if (nas != null)
			nas.Add (annotation);
	}
	
	public void Remove (int idx)
	{
		if (nas != null)
			nas.Remove (idx);
	}

	private NAnnotations nas = null;

}
