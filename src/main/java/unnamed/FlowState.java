package unnamed;

/** The account verification flow of the value-added service pages: whether one is going on, and where it began. */
public final class FlowState {
    public static boolean active;
    public static int entrySource;

    private FlowState() {
    }
}
