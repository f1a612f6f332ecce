package unnamed;

/**
 * Unchecked casts in one place, so the callers (the Hilt injectors among them) stay free of
 * warnings.
 */
public final class CastUtils {

    private CastUtils() {
    }

    @SuppressWarnings("unchecked")
    public static <T> T cast(Object object) {
        return (T) object;
    }

    public static <T> T unsafeCast(Object object) {
        return cast(object);
    }
}
