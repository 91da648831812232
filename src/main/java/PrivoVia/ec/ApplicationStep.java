/*
 * Exposes one application step of a project by forwarding each property read and write to an
 * NApplicationStep created in the constructor from pAppStep, a type code and the owning NProject.
 * Each method checks the wrapped object first; when it is null, string getters return "", int
 * getters -1, boolean getters false, object getters (predecessors, variables, annotations, result)
 * null, and setters are skipped. Setters for name, type, priority, ignore-errors and disabled may
 * throw ECException from the wrapped object, while the description, command line, working
 * directory and window state setters declare none.
 */
package PrivoVia.ec;

public class ApplicationStep implements IApplicationStep
{
	/**
	 * The constructor is package-private, so only code in this package creates steps; the three
	 * arguments go unchanged to NApplicationStep.
	 */
	ApplicationStep (int pAppStep, int type, NProject np)
	{
		nas = new NApplicationStep (pAppStep, type, np);
	}

	public String getName ()
	{
		if (nas != null)
			return nas.getName ();
		else
			return "";
	}

	public void setName (String pVal) throws ECException
	{
		if (nas != null)
			nas.setName (pVal);
	}

	public int getType ()
	{
		if (nas != null)
			return nas.getType ();
		else
			return -1;
	}

	public void setType (int pVal) throws ECException
	{
		if (nas != null)
			nas.setType (pVal);
	}

	public String getDescription ()
	{
		if (nas != null)
			return nas.getDescription ();
		else
			return "";
	}

	public void setDescription (String pVal)
	{
		if (nas!= null)
			nas.setDescription (pVal);
	}

	public int getPriority ()
	{
		if (nas != null)
			return nas.getPriority ();
		else
			return -1;
	}

	public void setPriority (int pVal) throws ECException
	{
		if (nas != null)
			nas.setPriority (pVal);
	}

	public boolean getIgnoreErrors ()
	{
		if (nas != null)
			return nas.getIgnoreErrors ();
		else
			return false;
	}

	public void setIgnoreErrors (boolean pVal) throws ECException
	{
		if (nas != null)
			nas.setIgnoreErrors (pVal);
	}

	public boolean getDisabled ()
	{
		if (nas != null)
			return nas.getDisabled ();
		else
			return false;
	}

	public void setDisabled (boolean pVal) throws ECException
	{
		if (nas != null)
			nas.setDisabled (pVal);
	}

	public IPredecessors getPredecessors ()
	{
		if (nas != null)
			return nas.getPredecessors ();
		else
			return null;
	}

	public IVariables getVariables ()
	{
		if (nas != null)
			return nas.getVariables ();
		else
			return null;
	}

	public IAnnotations getAnnotations ()
	{
		if (nas != null)
			return nas.getAnnotations ();
		else
			return null;
	}

	public IResult getResult ()
	{
		if (nas != null)
			return nas.getResult ();
		else
			return null;
	}

	public String getCommandLine ()
	{
		if (nas != null)
			return nas.getCommandLine ();
		else
			return "";
	}

	public void setCommandLine (String pVal)
	{
		if (nas != null)
			nas.setCommandLine (pVal);
	}

	public String getWorkingDirectory ()
	{
		if (nas != null)
			return nas.getWorkingDirectory ();
		else
			return "";
	}

	public void setWorkingDirectory (String pVal)
	{
		if (nas != null)
			nas.setWorkingDirectory (pVal);
	}

	public int getWindowState ()
	{
		if (nas != null)
			return nas.getWindowState ();
		else
			return -1;
	}

	public void setWindowState (int pVal)
	{
		if (nas != null)
			nas.setWindowState (pVal);
	}

	/**
	 * Set only by the constructor; every method tests it for null before use.
	 */
	private NApplicationStep nas = null;

}
