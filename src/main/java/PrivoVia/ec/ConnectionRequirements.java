/*
 * Read-only view that forwards a count and per-index lookups to an NConnectionRequirements built
 * from pConv and pSpoke. After release or finalize clears the field, getCount and the other int
 * lookups return -1, strings "" and booleans false.
 */
package PrivoVia.ec;

public class ConnectionRequirements implements IConnectionRequirements
{
	ConnectionRequirements (int pConv, int pSpoke)
	{
		crs = new NConnectionRequirements (pConv, pSpoke);
	}

	// Destructor call
	public void	finalize ()
	{
		// Repeat calls find null and do nothing.
		if (null != crs)
			crs.finalize ();
		crs = null;
	}

	public void		release ()
	{
		finalize ();
	}

	/**
	 * -1 here marks a released object, distinct from a real count of zero.
	 */
	public int getCount ()
	{
		if (null != crs)
			return crs.getCount ();
		else
			return -1;
	}

	public boolean getGray (int index)
	{
		if (crs != null)
			return crs.getGray (index);
		else
			return false;
	}

	public int getPriority (int index)
	{
		if (crs != null)
			return crs.getPriority (index);
		else
			return -1;
	}

	public String getPrompt (int index)
	{
		if (crs != null)
			return crs.getPrompt (index);
		else
			return "";
	}

	public String getPrototype (int index)
	{
		if (crs != null)
			return crs.getPrototype (index);
		else
			return "";
	}

	public boolean getRequired (int index)
	{
		if (crs != null)
			return crs.getRequired (index);
		else
			return false;
	}

	public int getField (int index)
	{
		if (crs != null)
			return crs.getField (index);
		else
			return -1;
	}

	public int getType (int index)
	{
		if (crs != null)
			return crs.getType (index);
		else
			return -1;
	}

	private NConnectionRequirements crs = null;
}
