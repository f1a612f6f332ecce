package unnamed;

import android.app.Activity;
import android.content.Context;
import android.content.res.ColorStateList;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;

import com.calverex.smart.theme.ThingTheme;
import com.zenlanex.smart.gzlminiapp.core.bean.MiniAppPageConfig;

/**
 * The app's theme as plain values: dark mode and the themed main button; a mini app page's
 * background colour.
 */
public final class ThemeUtils {

    private ThemeUtils() {
    }

    /** Dark when the app forces night mode, or follows a system that is in night mode. */
    public static boolean isDarkMode() {
        switch (ThingTheme.getAppUiMode()) {
            case 1:
                return true;
            case 2:
                return false;
            default:
                return (Resources.getSystem().getConfiguration().uiMode & Configuration.UI_MODE_NIGHT_MASK)
                        == Configuration.UI_MODE_NIGHT_YES;
        }
    }

    /** A rounded button in the theme's main colour, dimmed while the button is disabled. */
    public static Drawable getButtonBackground(Context context) {
        GradientDrawable drawable = new GradientDrawable();
        drawable.setShape(GradientDrawable.RECTANGLE);
        drawable.setCornerRadius(24 * context.getResources().getDisplayMetrics().density);
        drawable.setColor(new ColorStateList(
                new int[][]{new int[]{-android.R.attr.state_enabled}, new int[]{}},
                new int[]{ThingTheme.getM1_1(), ThingTheme.INSTANCE.getM1()}));
        return drawable;
    }

    /** A mini app page's window takes the background colour its page config gives (a colour text such as "#F5F5F5"). */
    public static void applyPage(Activity activity, MiniAppPageConfig config, String miniAppId) {
        String color = config.getBackgroundColor();
        if (color == null || color.isEmpty()) {
            return;
        }
        int parsed;
        try {
            parsed = Color.parseColor(color);
        } catch (IllegalArgumentException e) {
            return;
        }
        activity.getWindow().getDecorView().setBackgroundColor(parsed);
    }
}
