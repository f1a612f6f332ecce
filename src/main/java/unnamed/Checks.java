package unnamed;

/** Checks of required values. */
public final class Checks {
    private Checks() {
    }

    /** The value itself; a null value fails with the value's name. */
    public static <T> T notNull(T value, String name) {
        if (value == null) {
            throw new NullPointerException(name + " must not be null");
        }
        return value;
    }

    /** A false state fails with the message. */
    public static void checkState(boolean state, String message) {
        if (!state) {
            throw new IllegalStateException(message);
        }
    }
}
