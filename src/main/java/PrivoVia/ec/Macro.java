package PrivoVia.ec;

/**
 * Handle to one macro by name. Value, description and type are read from a shared native store on
 * each call, so this object holds no copy of them.
 */
public class Macro implements IMacro {

	public String getName() {
		return name;
	}

	/**
	 * The value of the macro
	 *
	 */
	public String getValue() {
		String val = null;
		if (nmacro != null) {
			val = nmacro.getValue(name);
		}
		return val;
	}

	/**
	 * The value of the macro
	 *
	 */
	public boolean setValue(String val) {
		if (nmacro != null) {
			if (val == null) {
				val = "";
			}
			return nmacro.setValue(name, val);
		}
		return false;
	}

	/**
	 * The description of the macro
	 *
	 */
	public String getDescription() {
		String desc = null;
		if (nmacro != null) {
			desc = nmacro.getDescription(name);
		}
		return desc;
	}

	/**
	 * The description of the macro
	 *
	 */
	public boolean setDescription(String desc) {
		if (nmacro != null) {
			if (desc == null) {
				desc = "";
			}
			return nmacro.setDescription(name, desc);
		}
		return false;
	}

	/**
	 * Determine if this is a reserved macro.
	 *
	 */
	public boolean isReserved() {
		if (nmacro != null) {
			int type = nmacro.getType(name);
			// Types 1000 to 4999 are user-defined. Every other type, including -1 for environment
			// macros, counts as reserved, as does any macro when the native store is missing.
			if (type > 999 && type < 5000) {
				return false;
			}
		}
		return true;
	}

	/**
	 * Determine if this is an environment variable macro
	 *
	 */
	public boolean isEnvironmentMacro() {
		if (nmacro != null) {
			if (nmacro.getType(name) == -1) {
				return true;
			}
		}
		return false;
	}

	/**
	 * Determine if this is a user defined macro
	 *
	 */
	public boolean isUserDefined() {
		if (nmacro != null) {
			// User-defined is exactly the complement of reserved.
			return !isReserved();
		}
		return false;
	}

	Macro(IMacros theMacros, String macroName) {
		name = macroName;
		container = theMacros;
	}

	/** A private constructor to prevent explicit construction of this object. */
	private Macro() {
	}

	private static final NMacro nmacro = new NMacro();

	private static IMacros container = null;
	private String name;
}
