package unnamed;

/**
 * Unchecked, so callers need not declare or catch it.
 */
public class CloudApiException extends RuntimeException {
	static final long serialVersionUID = -4086729973971783390L;

	/** The cloud's error code of a failed call; empty when the failure has none. */
	public String code = "";

	public CloudApiException(String code, String message) {
		super(message);
		this.code = code;
	}

	public CloudApiException(String m) {
		super(m);
	}

	public CloudApiException(String detailMessage, Throwable throwable) {
		super(detailMessage, throwable);
	}

	public CloudApiException(Throwable throwable) {
		super(throwable);
	}
}
