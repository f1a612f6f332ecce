package unnamed;

/**
 * Unchecked, so callers need not declare or catch it.
 */
public class ApiException2 extends RuntimeException {
	static final long serialVersionUID = -4086729973971783390L;

	/** The cloud's error code of a failed call; empty when the failure has none. */
	public String code = "";

	public ApiException2(String code, String message) {
		super(message);
		this.code = code;
	}

	public ApiException2(String m) {
		super(m);
	}

	public ApiException2(String detailMessage, Throwable throwable) {
		super(detailMessage, throwable);
	}

	public ApiException2(Throwable throwable) {
		super(throwable);
	}
}
