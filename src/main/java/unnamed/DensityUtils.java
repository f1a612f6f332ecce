package unnamed;

/** dp to pixels with the app's display metrics (AppDensityUtil.dpToPx under the booth's name). */
public final class DensityUtils {
    private DensityUtils() {
    }

    public static int dp2px(float dp) {
        return AppDensityUtil.dpToPx(dp);
    }

    public static int dp(int dp) {
        return AppDensityUtil.dpToPx(dp);
    }

    public static int dpToPx(float dp) {
        return AppDensityUtil.dpToPx(dp);
    }

    /** dp to pixels as a float, for drawing sizes. */
    public static float toPx(float dp) {
        return AppDensityUtil.dpToPx(dp);
    }

    public static int dpToPx(android.content.Context context, float dp) {
        return Math.round(dp * context.getResources().getDisplayMetrics().density);
    }

    /** A text size in sp as pixels (the user's font scale included). */
    public static int spToPx(android.content.Context context, float sp) {
        return Math.round(sp * context.getResources().getDisplayMetrics().scaledDensity);
    }
}
