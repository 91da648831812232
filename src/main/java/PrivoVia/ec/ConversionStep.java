/*
 * Exposes one conversion step of a project by forwarding to an NConversionStep built in the
 * constructor from pConvStep, a type code and the owning NProject. Besides the shared step
 * settings, it carries the spec file, map file and conversion name. It also holds overrides keyed
 * by an (st, idx) pair for a resource manager session, filters and samples, plus a flag to export
 * overrides. Each method tests the wrapped object first; with none, strings come back "", ints -1,
 * booleans false, object getters null, and setters do nothing.
 */
package PrivoVia.ec;

public class ConversionStep implements IConversionStep
{
	/**
	 * Package-private; the three arguments go unchanged to NConversionStep.
	 */
	ConversionStep (int pConvStep, int type, NProject np)
	{
		ncs = new NConversionStep (pConvStep, type, np);
	}

	public String getName ()
	{
		if (ncs != null)
			return ncs.getName ();
		else
			return "";
	}

	public void setName (String pVal) throws ECException
	{
		if (ncs != null)
			ncs.setName (pVal);
	}

	public int getType ()
	{
		if (ncs != null)
			return ncs.getType ();
		else
			return -1;
	}

	public void setType (int pVal) throws ECException
	{
		if (ncs != null)
			ncs.setType (pVal);
	}

	public String getDescription ()
	{
		if (ncs != null)
			return ncs.getDescription ();
		else
			return "";
	}

	public void setDescription (String pVal)
	{
		if (ncs != null)
			ncs.setDescription (pVal);
	}

	public int getPriority ()
	{
		if (ncs != null)
			return ncs.getPriority ();
		else
			return -1;
	}

	public void setPriority (int pVal) throws ECException
	{
		if (ncs != null)
			ncs.setPriority (pVal);
	}

	public boolean getIgnoreErrors ()
	{
		if (ncs != null)
			return ncs.getIgnoreErrors ();
		else
			return false;
	}

	public void setIgnoreErrors (boolean pVal) throws ECException
	{
		if (ncs != null)
			ncs.setIgnoreErrors (pVal);
	}

	public boolean getDisabled ()
	{
		if (ncs != null)
			return ncs.getDisabled ();
		else
			return false;
	}

	public void setDisabled (boolean pVal) throws ECException
	{
		if (ncs != null)
			ncs.setDisabled (pVal);
	}

	public IPredecessors getPredecessors ()
	{
		if (ncs != null)
			return ncs.getPredecessors ();
		else
			return null;
	}

	public IVariables getVariables ()
	{
		if (ncs != null)
			return ncs.getVariables ();
		else
			return null;
	}

	public IAnnotations getAnnotations ()
	{
		if (ncs != null)
			return ncs.getAnnotations ();
		else
			return null;
	}

	public IResult getResult ()
	{
		if (ncs != null)
			return ncs.getResult ();
		else
			return null;
	}

	public String getSpecFile ()
	{
		if (ncs != null)
			return ncs.getSpecFile ();
		else
			return "";
	}

	public void setSpecFile (String pVal)
	{
		if (ncs != null)
			ncs.setSpecFile (pVal);
	}

	public String getMapFile ()
	{
		if (ncs != null)
			return ncs.getMapFile ();
		else
			return "";
	}

	public void setMapFile (String pVal)
	{
		if (ncs != null)
			ncs.setMapFile (pVal);
	}

	public String getConversionName ()
	{
		if (ncs != null)
			return ncs.getConversionName ();
		else
			return "";
	}

	public void setConversionName (String pVal)
	{
		if (ncs != null)
			ncs.setConversionName (pVal);
	}

	/**
	 * The st and idx pair is passed straight through; the same pair addresses the filter and
	 * sample override methods below.
	 */
	public IResMgrSession getResMgrSession (int st, int idx)
	{
		if (ncs != null)
			return ncs.getResMgrSession (st, idx);
		else
			return null;
	}

	/**
	 * Unlike the other override setters, this one can throw ECException from the wrapped step.
	 */
	public void setResMgrSession (int st, int idx, IResMgrSession pVal) throws ECException
	{
		if (ncs != null)
			ncs.setResMgrSession (st, idx, pVal);
	}

	/**
	 * The flag and the filter object are separate calls here; getFilterOverride does not consult
	 * this flag.
	 */
	public boolean getUseFilterOverride (int st, int idx)
	{
		if (ncs != null)
			return ncs.getUseFilterOverride (st, idx);
		else
			return false;
	}

	public void setUseFilterOverride (int st, int idx, boolean pVal)
	{
		if (ncs != null)
			ncs.setUseFilterOverride (st, idx, pVal);
	}

	public IFilterExpressions getFilterOverride (int st, int idx)
	{
		if (ncs != null)
			return ncs.getFilterOverride (st, idx);
		else
			return null;
	}

	/**
	 * As with filters, the sample flag and getSampleOverride are independent calls here.
	 */
	public boolean getUseSampleOverride (int st, int idx)
	{
		if (ncs != null)
			return ncs.getUseSampleOverride (st, idx);
		else
			return false;
	}

	public void setUseSampleOverride (int st, int idx, boolean pVal)
	{
		if (ncs != null)
			ncs.setUseSampleOverride (st, idx, pVal);
	}

	public ISampleInfo getSampleOverride (int st, int idx)
	{
		if (ncs != null)
			return ncs.getSampleOverride (st, idx);
		else
			return null;
	}

	public boolean getExportOverrides ()
	{
		if (ncs != null)
			return ncs.getExportOverrides ();
		else
			return false;
	}

	public void setExportOverrides (boolean pVal)
	{
		if (ncs != null)
			ncs.setExportOverrides (pVal);
	}

	/**
	 * Assigned only in the constructor; no method here clears it.
	 */
	private NConversionStep ncs = null;

}
