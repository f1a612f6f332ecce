package unnamed;

/** The theme's size tokens under the names the components read them by (see {@link DimenToken}). */
public final class DimenKey {
    public static final DimenToken T3 = DimenToken.T3;
    public static final DimenToken T5 = DimenToken.T5;
    public static final DimenToken P4 = DimenToken.P4;
    public static final DimenToken C3_2 = DimenToken.C3_2;

    private DimenKey() {
    }
}
