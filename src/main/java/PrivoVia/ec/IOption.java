/*
 * Declares one option: its value with default, minimum, maximum and allowable values, plus
 * descriptive and flag properties.
 */
package PrivoVia.ec;

/**
 * A single option of a spoke, session or step.
 */
public interface IOption {

	public void release();

	public String getName();

	public String getValue();

	/**
	 * Only setValue declares ECException; every other member is read-only.
	 */
	public void setValue(String pVal) throws ECException;

	public String getDefaultValue();

	public String getMaxValue();

	public String getMinValue();

	public String getAlias();

	public String getDescription();

	public int getType();

	public int getDatatype();

	public int getFlags();

	public boolean getSavable();

	public boolean getSettable();

	public boolean getVisible();

	public IOptionAllowableValues getAllowableValues();
}
