package PrivoVia.ec;

/**
 * General functions for the project engine.
 *
 *
 * @remarks Use this object to maintain global Conversion Engine settings.
 *
 */
public abstract interface IEngine {

    /**
     * The PrivoVia initialization XML file.
     *
     * @remarks This returns the name of the file used to initialize and
     * maintain the engine instance. If not set before the initial Engine
     * creation, then "dj.ini" in the system Windows location is used.
     *
     *
     */
    public String getInitializationFile();

    /**
     * The PrivoVia initialization XML file.
     *
     * @remarks This returns the name of the file used to initialize and
     * maintain the engine instance. If not set before the initial Engine
     * creation, then "dj.ini" in the system Windows location is used.
     *
     *
     */
    public void setInitializationFile(String pVal) throws ECException;

    /**
     * The locale for the engine.
     *
     */
    public void setEngineLocale(String pVal) throws ECException;

    /**
     * The number of source spokes known to the engine
     */
    public int getSourceSpokeTypeCount();

    /**
     * The number of target spokes known to the engine
     */
    public int getTargetSpokeTypeCount();

    /**
     * Get the source spoke type name at the given index
     */
    public String getSourceSpokeTypeNames(int index);

    /**
     * Get the target spoke type name at the given index
     */
    public String getTargetSpokeTypeNames(int index);

    /**
     * Set to allow all executable types except those explicitly forbidden in the dj.ini
     * to be run.
     *
     *
     */
    public void setAllowAllExecutables(boolean pVal);
    
    /**
     * Regular expression of permitted executable file names.
     *
     *
     */
    public void setWhitelist(String pVal);
    
}
