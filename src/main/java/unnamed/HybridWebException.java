package unnamed;

/** A stencil web view was used against its rules. */
public class HybridWebException extends RuntimeException {
    public HybridWebException(String message) {
        super(message);
    }
}
