package unnamed;

/** String checks the scene part's device rules use. */
public final class StringUtils {
    private StringUtils() {
    }

    /** True for a null or zero-length string. */
    public static boolean isEmpty(CharSequence s) {
        return s == null || s.length() == 0;
    }
}
