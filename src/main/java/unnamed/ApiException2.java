package unnamed;

/**
 * Unchecked, so callers need not declare or catch it.
 */
public class ApiException2 extends RuntimeException {
	static final long serialVersionUID = -4086729973971783390L;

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
