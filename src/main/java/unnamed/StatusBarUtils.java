package unnamed;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.graphics.Color;
import android.os.Build;
import android.text.TextUtils;
import android.text.format.DateFormat;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

import java.text.DateFormatSymbols;
import java.util.Locale;

/**
 * Status bar colour and icon style, plus the small text formatters the screens share (repeat
 * days, two-digit numbers, 12/24-hour clock, masked phone numbers).
 */
public final class StatusBarUtils {

    private StatusBarUtils() {
    }

    /**
     * Colours the status bar; light colours get dark icons.
     */
    public static void setStatusBarColor(Activity activity, int color) {
        setStatusBarColor(activity, color, true, isLight(color));
    }

    /**
     * @param fitSystemWindow whether the content is laid out below the status bar (false draws it
     *                        behind the bar)
     * @param darkIcons       dark status bar icons, for a light bar
     */
    /** A black bar for a page in dark mode, else a white one. */
    public static void setStatusBarColor(Activity activity, boolean darkMode, boolean fitSystemWindow, boolean darkIcons) {
        setStatusBarColor(activity, darkMode ? 0xFF000000 : 0xFFFFFFFF, fitSystemWindow, darkIcons);
    }

    public static void setStatusBarColor(Activity activity, int color, boolean fitSystemWindow, boolean darkIcons) {
        if (activity == null || activity.isFinishing()) return;
        Window window = activity.getWindow();
        if (window == null) return;
        window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        window.setStatusBarColor(color);
        View decor = window.getDecorView();
        int flags = decor.getSystemUiVisibility();
        if (fitSystemWindow) {
            flags &= ~(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
        } else {
            flags |= View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE;
        }
        if (darkIcons) {
            flags |= View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR;
        } else {
            flags &= ~View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR;
        }
        decor.setSystemUiVisibility(flags);
    }

    /** A mini app page's status bar in its style ("dark": a black bar, else white), drawn over the page. */
    public static void applyStatusBar(Activity activity, String style) {
        boolean dark = "dark".equals(style);
        setStatusBarColor(activity, dark, false, !dark);
    }

    /** Sizes the page's status bar space to the bar and colours it in the page's style. */
    public static void applyStatusBarView(Activity activity, View space, String style) {
        if (space == null) return;
        ViewGroup.LayoutParams params = space.getLayoutParams();
        params.height = getStatusBarHeight(activity);
        space.setLayoutParams(params);
        space.setBackgroundColor("dark".equals(style) ? Color.BLACK : Color.WHITE);
    }

    public static void setStatusBar(Activity activity, int color, boolean fitSystemWindow, boolean darkIcons) {
        setStatusBarColor(activity, color, fitSystemWindow, darkIcons);
    }

    public static void setStatusBar(Activity activity, int color, boolean darkIcons) {
        setStatusBarColor(activity, color, true, darkIcons);
    }

    public static void setColor(Activity activity, int color, boolean fitSystemWindow, boolean darkIcons) {
        setStatusBarColor(activity, color, fitSystemWindow, darkIcons);
    }

    public static void initStatusBar(Activity activity, int color, boolean fitSystemWindow, boolean darkIcons) {
        setStatusBarColor(activity, color, fitSystemWindow, darkIcons);
    }

    public static void k(Activity activity, int color) {
        setStatusBarColor(activity, color);
    }

    /**
     * Immersive: content drawn behind a transparent status bar.
     */
    public static void setImmersive(Activity activity, boolean immersive) {
        if (immersive) {
            setStatusBarColor(activity, Color.TRANSPARENT, false, false);
        } else {
            setStatusBarColor(activity, Color.BLACK, true, false);
        }
    }

    public static boolean isImmersive(Activity activity) {
        if (activity == null || activity.getWindow() == null) return false;
        int flags = activity.getWindow().getDecorView().getSystemUiVisibility();
        return (flags & View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN) != 0;
    }

    public static int getStatusBarHeight() {
        return getStatusBarHeight(null);
    }

    public static int getStatusBarHeight(Context context) {
        Resources res = context != null ? context.getResources() : Resources.getSystem();
        int id = res.getIdentifier("status_bar_height", "dimen", "android");
        if (id <= 0) id = Resources.getSystem().getIdentifier("status_bar_height", "dimen", "android");
        return id > 0 ? Resources.getSystem().getDimensionPixelSize(id) : 0;
    }

    static boolean isLight(int color) {
        if (Color.alpha(color) == 0) return true;
        double lum = (0.299 * Color.red(color) + 0.587 * Color.green(color) + 0.114 * Color.blue(color)) / 255;
        return lum > 0.5;
    }

    public static boolean is24HourFormat(Context context) {
        return DateFormat.is24HourFormat(context);
    }

    public static boolean is12HourFormat(Context context) {
        return !DateFormat.is24HourFormat(context);
    }

    public static String formatTwoDigits(int value) {
        return String.format(Locale.US, "%02d", value);
    }

    /**
     * String.format with the given arguments; a null pattern gives "".
     */
    public static String formatMessage(String pattern, Object... args) {
        if (pattern == null) return "";
        return String.format(pattern, args);
    }

    /**
     * A phone number with its middle digits hidden: 13812345678 becomes 138****5678.
     */
    public static String formatMobile(String mobile) {
        if (TextUtils.isEmpty(mobile) || mobile.length() < 7) return mobile;
        int keepEnd = 4;
        int keepStart = Math.min(3, mobile.length() - keepEnd);
        StringBuilder sb = new StringBuilder(mobile.substring(0, keepStart));
        for (int i = keepStart; i < mobile.length() - keepEnd; i++) sb.append('*');
        return sb.append(mobile.substring(mobile.length() - keepEnd)).toString();
    }

    /**
     * The days a 7-character loop string ("1000001", Sunday first) repeats on, as short weekday
     * names in the current language, comma separated.
     */
    public static String formatLoops(Context context, String loops) {
        if (loops == null) return "";
        String[] names = DateFormatSymbols.getInstance(Locale.getDefault()).getShortWeekdays();
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < loops.length() && i < 7; i++) {
            if (loops.charAt(i) == '1') {
                if (sb.length() > 0) sb.append(", ");
                sb.append(names[i + 1]);
            }
        }
        return sb.toString();
    }

    public static String getRepeatText(Context context, String loops) {
        return formatLoops(context, loops);
    }

    public static String getRepeatDaysText(Context context, String loops) {
        return formatLoops(context, loops);
    }

    public static String getLoopsText(Context context, String loops) {
        return formatLoops(context, loops);
    }

    /**
     * Starts the app again from its launcher, as a new task.
     */
    public static void relaunch(Context context) {
        if (context == null) return;
        Intent intent = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
        if (intent == null) return;
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        context.startActivity(intent);
    }

    /**
     * Puts the app in the language at {@code index} of the settings' language list
     * (base R.array.setting_lang_list, each language named in itself): the locale whose language
     * calls itself so; an index or name with no such locale changes nothing.
     */
    public static void updateLanguage(Context context, int index) {
        String[] names = context.getResources().getStringArray(com.calverex.smart.base.R.array.setting_lang_list);
        if (index < 0 || index >= names.length) return;
        for (Locale locale : Locale.getAvailableLocales()) {
            if (TextUtils.isEmpty(locale.getCountry()) && names[index].equalsIgnoreCase(locale.getDisplayLanguage(locale))) {
                Locale.setDefault(locale);
                Resources resources = context.getResources();
                android.content.res.Configuration config = new android.content.res.Configuration(resources.getConfiguration());
                config.setLocale(locale);
                resources.updateConfiguration(config, resources.getDisplayMetrics());
                return;
            }
        }
    }
}
