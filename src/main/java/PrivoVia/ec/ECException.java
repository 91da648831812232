package PrivoVia.ec;

/**
 * Checked exception for engine failures. It carries the engine's numeric error code next to the
 * message.
 */
public class ECException extends Exception {

	public ECException(int code, String message) {
		super(message);
		this.code = code;
	}

	/** The engine error code. */
	public int getCode() {
		return code;
	}

	private final int code;
}
