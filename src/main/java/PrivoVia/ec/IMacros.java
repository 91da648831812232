package PrivoVia.ec;

import java.util.List;

/**
 * Named collection of macros. Lookup and creation go by exact name. Both create methods return an
 * existing macro of that name instead of failing, and the three-argument forms then overwrite its
 * value and description. A null result means the macro could not be found or created. hasMacros
 * only looks for the "$(" opener, and expandMacros returns an expanded copy of the string it is
 * given.
 */
public abstract interface IMacros {

	/**
	 * The number of defined macros
	 *
	 */
	public abstract int getCount();

	/**
	 * A complete listing of defined macros
	 *
	 */
	public abstract String[] getMacroArray();

	/**
	 * Get a macro by its name. If no macro of this name exists, this method
	 * returns a null reference.
	 *
	 * @param macro The name of the macro to be returned.
	 */
	public abstract IMacro getMacro(String macro);

	/**
	 * Creates a new macro entry. Method returns the new macro if creation was
	 * successful and has the constant name, but macro value and description are
	 * blank. Returns the existing macro if a macro of that name already exists,
	 * and null if the macro could not be created.
	 *
	 * @param newMacro The name of the macro to be created.
	 */
	public abstract IMacro createMacro(String newMacro);

	/**
	 * Creates a new macro entry with an explicit macro value and description.
	 * Method returns the new macro if creation was successful, with the
	 * specified macro name, value, and description. If a macro of that name
	 * already exists, its value and description are set and it is returned.
	 * Returns null if the macro could not be created.
	 *
	 * @param newMacro The name of the macro to be created.
	 * @param value The value of the macro to be created.
	 * @param desc The description of the macro to be created.
	 */
	public abstract IMacro createMacro(String newMacro, String value, String desc);

	/**
	 * Creates a new in-memory macro entry. Method returns the new macro if
	 * creation was successful and has the constant name, but macro value and
	 * description are blank. Returns the existing macro if a macro of that name
	 * already exists, and null if the macro could not be created.
	 *
	 * @param newMacro The name of the macro to be created.
	 */
	public abstract IMacro createInMemoryMacro(String newMacro);

	/**
	 * Creates a new in-memory macro entry with explicit macro value and
	 * description. Method returns the new macro if creation was successful,
	 * with the specified macro name, value, and description. If a macro of that
	 * name already exists, its value and description are set and it is
	 * returned. Returns null if the macro could not be created.
	 *
	 * @param newMacro The name of the macro to be created.
	 * @param value The value of the macro to be created.
	 * @param desc The description of the macro to be created.
	 */
	public abstract IMacro createInMemoryMacro(String newMacro, String value, String desc);

	/**
	 * Delete a macro from the collection.
	 *
	 * @param macro The name of the macro to be deleted.
	 */
	public abstract boolean deleteMacro(String macro);

	/**
	 * Determines whether the given string contains a macro reference (the $(
	 * characters).
	 *
	 * @param text The string to be checked.
	 */
	public abstract boolean hasMacros(String text);

	/**
	 * Expands the macro references contained in the given string.
	 *
	 * @param text The string whose macro references are expanded.
	 * @return the expanded string.
	 */
	public abstract String expandMacros(String text);

	/**
	 * Loads a macro file into the set of macros being used.
	 *
	 * @param file The file to load.
	 * @param clear Specify true to clear the existing macros.
	 */
	public abstract boolean loadMacroFile(String file, boolean clear);

	/**
	 * Obtain the set of macros defined within a macro set, and add those macros
	 * to the current Macros collection. The set file passed does not get added
	 * to the list of macro sets, only the macros within that set get added to
	 * the running list of known macros.
	 *
	 * @param macrosets The list of macro sets to be resolved.
	 */
	public abstract void resolveMacros(List<String> macrosets);

}
