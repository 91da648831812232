/*
 * Wraps one NConversion, forwarding its properties, module list, sources and targets, counters,
 * listeners, and Load, Save and Run. The wrapped object is made in the constructor. After release
 * or Reset clears it, createNConversion at the start of most methods recreates it lazily, so a
 * released Conversion is backed by a fresh NConversion on next use. Save stamps the current time
 * as the modification date before writing, and setDateModified normalises any given date to
 * Date.toString form. Load goes through a class-wide lock, so file loads through it run one at a
 * time across all instances.
 */
package PrivoVia.ec;

public class Conversion implements IConversion
{
	public Conversion () throws ECException
	{
		cvsn = new NConversion ();
	}

	// Destructor call
	protected void	finalize ()
	{
		// Garbage collection goes through release, so the wrapped object is finalized even when a
		// caller never releases it.
		release ();
	}

	public void		release ()
	{
		// Only a live NConversion is finalized; the field is cleared either way, and the next call
		// to most methods builds a new one.
		if (null != cvsn)
			cvsn.finalize ();
		cvsn = null;
	}

	public String getAuthor ()
	{
		// Recreates the wrapped object if release or Reset dropped it; most forwarding methods
		// below begin the same way.
		createNConversion ();
		if (null != cvsn)
			return cvsn.getAuthor ();
		else
			return "";
	}

	public void setAuthor (String pVal)
	{
		createNConversion ();
		if (null != cvsn)
			cvsn.setAuthor (pVal);
	}

	public int getAutomaticMappingMethod ()
	{
		createNConversion ();
		if (null != cvsn)
			return cvsn.getAutomaticMappingMethod ();
		else
			return -1;
	}

	public void setAutomaticMappingMethod (int pVal)
	{
		createNConversion ();
		if (null != cvsn)
			cvsn.setAutomaticMappingMethod (pVal);
	}

	public String getDatasetConfigs ()
	{
		createNConversion ();
		if (null != cvsn)
			return cvsn.getDatasetConfigs ();
		else
			return "";
	}

	public void setDatasetConfigs (String val)
	{
		createNConversion ();
		if (null != cvsn)
			cvsn.setDatasetConfigs (val);
	}

	public String getDateModified ()
	{
		createNConversion ();
		if (null != cvsn)
			return cvsn.getDateModified ();
		else
			return "";
	}

	public void setDateModified (String pVal)
	{
		createNConversion ();
		if (null != cvsn)
		{
			// A non-empty value is parsed with the default locale's date-time format and stored in
			// Date.toString form (EEE MMM dd HH:mm:ss zzz yyyy), which is also taken. Other text stores
			// an empty string.
			if ( (pVal != null) && (pVal.length () != 0) )
			{
		    	try
		    	{
					// DateFormat.parse reads from the start and may stop before trailing text, so
					// a value with a valid date-time prefix is accepted and only that prefix is
					// kept.
					pVal = java.text.DateFormat.getDateTimeInstance ().parse (pVal).toString ();
				}
		    	catch (java.text.ParseException pe)
		    	{
					// The stored form itself, as getDateModified gives it back, is taken too.
					java.util.Date dt = new java.text.SimpleDateFormat ("EEE MMM dd HH:mm:ss zzz yyyy", java.util.Locale.US).parse (pVal, new java.text.ParsePosition (0));
					// parse with a ParsePosition returns null instead of throwing, and that null
					// is what selects the empty string here.
					pVal = (dt != null) ? dt.toString () : "";
				}
			}
			else
			{
				// Null or empty input, as Save passes, stamps the current time.
				pVal = new java.util.Date ().toString ();
			}

			cvsn.setDateModified (pVal);
		}
	}

	public String getDescription ()
	{
		createNConversion ();
		if (null != cvsn)
			return cvsn.getDescription ();
		else
			return "";
	}

	public void setDescription (String pVal)
	{
		createNConversion ();
		if (null != cvsn)
			cvsn.setDescription (pVal);
	}

	public ILogManager getMessageLog ()
	{
		createNConversion ();
		if (null != cvsn)
			return cvsn.getMessageLog ();
		else
			return null;
	}

	public String getName ()
	{
		createNConversion ();
		if (null != cvsn)
			return cvsn.getName ();
		else
			return "";
	}

	public void setName (String pVal)
	{
		createNConversion ();
		if (null != cvsn)
			cvsn.setName (pVal);
	}

	public int getErrorCount ()
	{
		createNConversion ();
		if (null != cvsn)
			return cvsn.getErrorCount ();
		else
			return -1;
	}

	public int getDiscardCount ()
	{
		createNConversion ();
		if (null != cvsn)
			return cvsn.getDiscardCount ();
		else
			return -1;
	}

	public String getModules (int index)
	{
		createNConversion ();
		if (null != cvsn)
			return cvsn.getModules (index);
		else
			return "";
	}

	public void setModules (int index, String pVal) throws ECException
	{
		createNConversion ();
		if (null != cvsn)
			cvsn.setModules (index, pVal);
	}

	public int getModuleCount ()
	{
		createNConversion ();
		if (null != cvsn)
			return cvsn.getModuleCount ();
		else
			return -1;
	}

	public int getOverflowHandling ()
	{
		createNConversion ();
		if (null != cvsn)
			return cvsn.getOverflowHandling ();
		else
			return -1;
	}

	public void setOverflowHandling (int pVal)
	{
		createNConversion ();
		if (null != cvsn)
			cvsn.setOverflowHandling (pVal);
	}

	public int getProgressMonitorFrequency ()
	{
		createNConversion ();
		if (null != cvsn)
			return cvsn.getProgressMonitorFrequency ();
		else
			return -1;
	}

	public void setProgressMonitorFrequency (int pVal)
	{
		createNConversion ();
		if (null != cvsn)
			cvsn.setProgressMonitorFrequency (pVal);
	}

	public int getReadCount ()
	{
		createNConversion ();
		if (null != cvsn)
			return cvsn.getReadCount ();
		else
			return -1;
	}

	public int getRejectCount ()
	{
		createNConversion ();
		if (null != cvsn)
			return cvsn.getRejectCount ();
		else
			return -1;
	}

	public ISources getSources ()
	{
		createNConversion ();
		if (null != cvsn)
			return cvsn.getSources ();
		else
			return null;
	}

	public ITargets getTargets ()
	{
		createNConversion ();
		if (null != cvsn)
			return cvsn.getTargets ();
		else
			return null;
	}

	public int getTruncationHandling ()
	{
		createNConversion ();
		if (null != cvsn)
			return cvsn.getTruncationHandling ();
		else
			return -1;
	}

	public void setTruncationHandling (int pVal)
	{
		createNConversion ();
		if (null != cvsn)
			cvsn.setTruncationHandling (pVal);
	}

	public String getVersion ()
	{
		createNConversion ();
		if (null != cvsn)
			return cvsn.getVersion ();
		else
			return "";
	}

	public void setVersion (String pVal)
	{
		createNConversion ();
		if (null != cvsn)
			cvsn.setVersion (pVal);
	}

	public int getWriteCount ()
	{
		createNConversion ();
		if (null != cvsn)
			return cvsn.getWriteCount ();
		else
			return -1;
	}

	public void Abort ()
	{
		createNConversion ();
		if (null != cvsn)
			cvsn.Abort ();
	}

	public void AddModule (String val) throws ECException
	{
		createNConversion ();
		if (null != cvsn)
			cvsn.AddModule (val);
	}

	public void ClearModules () throws ECException
	{
		createNConversion ();
		if (null != cvsn)
			cvsn.ClearModules ();
	}

	public void Load (String FileName) throws ECException
	{
		createNConversion ();
		// Loading goes through the static synchronized SyncLoad, so loads from different
		// Conversion instances are serialized on the class lock; LoadString is not.
		if (null != cvsn)
			SyncLoad (cvsn, FileName);
	}

	public void LoadString (String convspec) throws ECException
	{
		createNConversion ();
		if (null != cvsn)
			cvsn.LoadString (convspec);
	}

	public void RemoveModule (int index) throws ECException
	{
		createNConversion ();
		if (null != cvsn)
			cvsn.RemoveModule (index);
	}

	public void Run () throws ECException
	{
		createNConversion ();
		if (null != cvsn)
			cvsn.Run ();
	}

	public void Reset ()
	{
		// Reset does not recreate the wrapped object. With none present it does nothing; otherwise
		// the wrapped object resets and is then released, leaving the next call to build a fresh
		// one.
		if (null != cvsn)
		{
			cvsn.Reset ();
			release ();
		}
	}

	public int getNullHandling ()
	{
		createNConversion ();
		if (null != cvsn)
			return cvsn.getNullHandling ();
		else
			return -1;
	}

	public void setNullHandling (int pVal)
	{
		createNConversion ();
		if (null != cvsn)
			cvsn.setNullHandling (pVal);
	}

	public void Save (String FileName) throws ECException
	{
		createNConversion ();
		// Runs before Save so the written file carries the save time as its modification date.
		setDateModified (null);
		if (null != cvsn)
			cvsn.Save (FileName);
	}

	public void addConversionListener (IConversionListener l)
	{
		createNConversion ();
		if (null != cvsn)
			cvsn.addConversionListener (l);
	}

	public void removeConversionListener (IConversionListener l)
	{
		createNConversion ();
		if (null != cvsn)
			cvsn.removeConversionListener (l);
	}

	public int getCPtr ()
	{
		return cvsn.getCPtr ();
	}

	public IVariables getGlobalVariables ()
	{
		createNConversion ();
		if (null != cvsn)
			return cvsn.getGlobalVariables ();
		else
			return null;
	}

	public ITransaction getTransaction () throws ECException
	{
		// Returns a new Transaction bound to this Conversion on every call, without touching the
		// wrapped object here.
		return new Transaction (this);
	}

	/**
	 * Static and synchronized, so it locks Conversion.class; the NConversion is passed in because
	 * a static method has no instance field to read.
	 */
	private static synchronized void SyncLoad (NConversion cvsn, String FileName)
    {
		cvsn.Load (FileName);
    }

	/**
	 * Lazy creation point: a no-op while a wrapped object exists, so calling it at the top of each
	 * method costs only a null test.
	 */
	private void	createNConversion ()
	{
		if (null != cvsn)
			return;

		cvsn = new NConversion ();
	}

	/**
	 * Null between release or Reset and the next method that calls createNConversion.
	 */
	private NConversion cvsn = null;
}
