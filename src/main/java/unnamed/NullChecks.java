package unnamed;

/** Checks of values that a dependency module provides. */
public final class NullChecks {
    private NullChecks() {
    }

    public static <T> T requireProvided(T value) {
        if (value == null) {
            throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
        }
        return value;
    }
}
