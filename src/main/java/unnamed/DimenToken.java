package unnamed;

/**
 * The theme's size tokens in dp: text sizes (T), paddings (P), icon glyph sizes (I, IC) and
 * corner radii (C).
 */
public enum DimenToken {
    T1(24f), T2(20f), T3(17f), T4(16f), T5(14f), T6(12f), T7(10f),
    P1(4f), P2(8f), P3(12f), P4(16f), P5(20f), P6(24f),
    I1(12f), I2(16f), I3(20f), I4(24f), I5(32f), I6(40f),
    IC1(12f), IC2(16f), IC3(20f), IC4(24f), IC5(32f), IC6(40f),
    C1(4f), C2(8f), C3(12f), C3_1(10f), C4(16f),
    // the H5 variables' further tokens: each series goes on in its own steps, a sub-token keeps its base's size
    P0(0f), P7(28f), P8(32f), P9(36f), I7(48f),
    C1_1(4f), C1_2(4f), C1_3(4f), C2_2(8f), C2_3(8f), C3_2(12f), C3_3(12f), C3_4(12f);

    public final float dp;

    DimenToken(float dp) {
        this.dp = dp;
    }

    /**
     * The token of that name, or null.
     */
    public static DimenToken of(String key) {
        for (DimenToken t : values()) {
            if (t.name().equalsIgnoreCase(key)) return t;
        }
        return null;
    }
}
