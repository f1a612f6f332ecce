package unnamed;

/**
 * <p>
 * 占位符
 * </p>
 */
public final class PlaceholderUtil {

    /**
     * Has no effect; it only gives a call site something to call.
     */
    public static void doNothing() {
        // do nothing
    }
}
