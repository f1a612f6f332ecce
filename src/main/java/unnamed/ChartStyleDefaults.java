/*
 * Fixed ARGB colour constants, each fully opaque (top byte 0xFF), that can be passed as the
 * defaultColor of ChartParams.getColor when the panel's parameters lack a key.
 */
package unnamed;

/** The sensor chart's colours when the panel gives none. */
public final class ChartStyleDefaults {
    public static final int BG_COLOR = 0xFFFFFFFF;
    public static final int LIMIT_LINE_COLOR = 0xFFCCCCCC;
    public static final int LIMIT_TEXT_COLOR = 0xFF999999;
    public static final int AVERAGE_TEXT_COLOR = 0xFF999999;
    public static final int VISIBLE_TIME_TEXT_COLOR = 0xFF999999;
    public static final int CURVE_UPPER_LIMIT_COLOR = 0xFFFF5A5A;
    public static final int CURVE_LOWER_LIMIT_COLOR = 0xFF1E90FF;
    public static final int MARKER_BG_COLOR = 0xFF333333;
    public static final int MARKER_TEXT_COLOR = 0xFFFFFFFF;
    public static final int MARKER_DESC_TEXT_COLOR = 0xFFDDDDDD;
    public static final int MARKER_LINES_COLOR = 0xFF999999;

    /**
     * The class has only constants and cannot be instantiated.
     */
    private ChartStyleDefaults() {
    }
}
