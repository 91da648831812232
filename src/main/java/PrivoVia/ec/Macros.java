package PrivoVia.ec;

import java.util.Hashtable;
import java.util.List;

/**
 * Macros collection backed by a native store. Macro objects are cached by name in a table shared
 * by all instances, since both fields are static.
 */
public final class Macros implements IMacros {

	public int getCount() {
		if (nMacros != null) {
			return getMacroArray().length;
		}
		return 0;
	}

	public String[] getMacroArray() {
		if (nMacros != null) {
			return nMacros.getMacroArray();
		}
		return null;
	}

	/**
	 * Get a macro by its name. If no macro of this name exists, this method
	 * returns a null reference.
	 *
	 * @param macro The name of the macro to be returned.
	 */
	public IMacro getMacro(String macro) {
		IMacro m = null;
		if (nMacros != null) {
			boolean found = false;
			// A null name throws NullPointerException from the Hashtable.
			m = (IMacro) macrosTable.get(macro);
			if (m != null) {
				found = true;
			}
			if (!found) {
				int index = -1;
				// check if the macro exists in the list of macros
				String[] sa = nMacros.getMacroArray();
				// Scans the native list until a null entry ends it or a match is found. Names
				// compare case-sensitively.
				while (++index < sa.length) {
					if (sa[index] == null) {
						break;
					}
					if (found) {
						break;
					}
					found = sa[index].equals(macro);
				}

				if (found) {
					// Cached so later lookups of the same name return this same object.
					m = new Macro(this, macro);
					macrosTable.put(macro, m);
				}
			}
		}
		return m;
	}

	/**
	 * Creates a new macro entry. Method returns the new macro if creation was
	 * successful and has the constant name, but macro value and description are
	 * blank. Returns the existing macro if a macro of that name already exists,
	 * and null if the macro could not be created.
	 *
	 * @param newMacro The name of the macro to be created.
	 */
	public IMacro createMacro(String newMacro) {
		IMacro result = null;
		if (nMacros != null) {
			if ((result = getMacro(newMacro)) == null) {
				if (nMacros.createMacro(newMacro)) {
					// Looked up again so the new macro is read back from the native list and
					// cached.
					result = getMacro(newMacro);
					macrosTable.put(newMacro, result);
				}
			}
		}
		return result;
	}

	public IMacro createInMemoryMacro(String newMacro) {
		IMacro result = null;
		if (nMacros != null) {
			if ((result = getMacro(newMacro)) == null) {
				if (nMacros.createInMemoryMacro(newMacro)) {
					result = getMacro(newMacro);
					macrosTable.put(newMacro, result);
				}
			}
		}
		return result;
	}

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
	public IMacro createMacro(String newMacro, String value, String desc) {
		// An existing macro of this name is reused and its value and description are overwritten.
		// Null values become empty strings.
		IMacro result = createMacro(newMacro);
		if (result != null) {
			result.setValue(value);
			result.setDescription(desc);
		}
		return result;
	}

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
	public IMacro createInMemoryMacro(String newMacro, String value, String desc) {
		IMacro result = createInMemoryMacro(newMacro);
		if (result != null) {
			result.setValue(value);
			result.setDescription(desc);
		}
		return result;
	}

	/**
	 * Delete a macro from the collection.
	 *
	 * @param macro The name of the macro to be deleted.
	 */
	public boolean deleteMacro(String macro) {
		if (nMacros != null) {
			// Drops the cached object first, so a later lookup rebuilds it from the native list.
			macrosTable.remove(macro);
			return nMacros.deleteMacro(macro);
		}
		return false;
	}

	/**
	 * Determines whether the given string contains a macro reference (the $(
	 * characters).
	 *
	 * @param text The string to be checked.
	 */
	public boolean hasMacros(String text) {
		// A null string throws NullPointerException. Only the "$(" opener is checked, so an
		// unclosed reference still counts.
		if (text.indexOf("$(") != -1) {
			return true;
		}
		return false;
	}

	/**
	 * Expands the macro references contained in the given string.
	 *
	 * @param text The string whose macro references are expanded.
	 * @return the expanded string.
	 */
	public String expandMacros(String text) {
		if (nMacros != null) {
			return nMacros.expandMacros(text);
		}
		// Without the native store the string is returned unchanged.
		return text;
	}

	/**
	 * Loads a macro file into the set of macros being used.
	 *
	 * @param file The file to load.
	 * @param clear Specify true to clear the existing macros.
	 */
	public boolean loadMacroFile(String file, boolean clear) {
		if (nMacros != null) {
			if (clear) {
				macrosTable.clear();
			}
			return nMacros.loadMacroFile(file, clear);
		}
		return false;
	}

	/**
	 * Obtain the set of macros defined within a macro set, and add those macros
	 * to the current Macros collection. The set file passed does not get added
	 * to the list of macro sets, only the macros within that set get added to
	 * the running list of known macros.
	 *
	 * @param macrosets The list of macro sets to be resolved.
	 */
	public void resolveMacros(List<String> macrosets) {
		if (nMacros != null) {
			StringBuilder mslist = new StringBuilder();
			// Names are joined with newlines, e.g. [a.set, b.set] gives "a.set\nb.set". An empty
			// list passes an empty string.
			for (String ms : macrosets) {
				if (mslist.length() > 0) {
					mslist.append("\n");
				}
				mslist.append(ms);
			}
			nMacros.resolveMacros(mslist.toString());
		}
	}
	private static NMacros nMacros = new NMacros();
	private static Hashtable macrosTable = new Hashtable();
}
