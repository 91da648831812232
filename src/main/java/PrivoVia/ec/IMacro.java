package PrivoVia.ec;

/**
 * A single named macro with its value and description.
 */
public interface IMacro {

	public String getName();

	public String getValue();

	public boolean setValue(String val);

	public String getDescription();

	public boolean setDescription(String desc);

	public boolean isReserved();

	public boolean isEnvironmentMacro();

	public boolean isUserDefined();
}
