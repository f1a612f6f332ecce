/*
 * Converts dp and sp sizes to whole pixels from the application's display metrics, using density
 * for dp and scaledDensity for sp.
 */
package unnamed;

import com.calverex.smart.sdk.ThingSdk;

public final class AppDensityUtil {

    public static int dpToPx(float value) {
        final float scale = ThingSdk.getApplication().getResources()
                .getDisplayMetrics().density;
        // Adding 0.5 before the int cast rounds positive results to nearest: 10 dp at density 2.75
        // gives 27.5 + 0.5 = 28.
        return (int) (value * scale + 0.5f);
    }

    public static int spToPx(float spValue) {
        final float scale = ThingSdk.getApplication().getResources()
                .getDisplayMetrics().scaledDensity;
        return (int) (spValue * scale + 0.5f);
    }
}
