package PrivoVia.ec;

import java.util.List;

/**
 * Engine wraps the NEngine component and provides a simple interface
 * to the PrivoVia Engine.
 */
public class Engine implements IEngine {

    /* (non-Javadoc)
     * @see PrivoVia.ec.IEngine#getInitializationFile()
     */
    public String getInitializationFile() {
        if (engine != null) return engine.getInitializationFile();
        else return "";
    }

    /* (non-Javadoc)
     * @see PrivoVia.ec.IEngine#setInitializationFile(java.lang.String)
     */
    public void setInitializationFile(String pVal) throws PrivoVia.ec.ECException {
        if (engine != null) engine.setInitializationFile(pVal);
    }

    /* (non-Javadoc)
     * @see PrivoVia.ec.IEngine#setEngineLocale(java.lang.String)
     */
    public void setEngineLocale(String pVal) throws PrivoVia.ec.ECException {
        if (engine != null) engine.setEngineLocale(pVal);
    }

    /**
     * This gives -1, not 0, when there is no engine. A loop bounded by this count then runs zero
     * times.
     */
    public int getSourceSpokeTypeCount() {
        if (engine != null) return (engine.getSourceSpokeTypeCount());
        return (-1);
    }

    public int getTargetSpokeTypeCount() {
        if (engine != null) return (engine.getTargetSpokeTypeCount());
        return (-1);
    }

    /**
     * The index goes to the engine unchecked, and "" comes back when there is no engine. The same
     * holds for target names.
     */
    public String getSourceSpokeTypeNames(int index) {
        if (engine != null) return (engine.getSourceSpokeTypeNames(index));
        return "";
    }

    public String getTargetSpokeTypeNames(int index) {
        if (engine != null) return (engine.getTargetSpokeTypeNames(index));
        return "";
    }

    /**
     * Controls whether the PrivoVia engine will execute any file that it is asked to.
     * @param allowAll Set to true to allow any file to be executed, false to disable this feature.
     */
    public void setAllowAllExecutables(boolean allowAll) {
        if (engine != null)
            engine.setAllowAllExecutables(allowAll);
    }

    /**
     * The whitelist is passed on as one string and is not parsed or checked here.
     */
    public void setWhitelist(String whitelist) {
        if (engine != null)
            engine.setWhitelist(whitelist);
    }
  
    /**
     * Adds paths to PrivoVia engine's artifact path.
     * @param artifactPath A List containing full paths to add.
     */
    public void setArtifactPath(List<String> artifactPath) {
        // The list is handed to the engine as given, and this class keeps no reference to it.
        if (engine != null)
            engine.setArtifactPath(artifactPath);
    }  

    /**
     * The engine field is created at its declaration, before this constructor body runs.
     */
    public Engine() {
    }

    // Private variables
    private NEngine engine = new NEngine();

}
