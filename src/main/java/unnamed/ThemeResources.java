package unnamed;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.Drawable;

import androidx.core.content.ContextCompat;
import androidx.core.graphics.drawable.DrawableCompat;

/** The range finder page's theme colour (a colour string handed in by the panel) applied to its art. */
public final class ThemeResources {
    /** The colour used when the handed-in one is no colour. */
    private static final int DEFAULT_COLOR = 0xFFFF5A28;

    private ThemeResources() {
    }

    /** [color] as a colour, or the default one when it is missing or invalid. */
    public static int getColorValue(String color) {
        return ColorUtils.isValidColor(color) ? Color.parseColor(color) : DEFAULT_COLOR;
    }

    /** Drawable [resId] tinted with the theme colour. */
    public static Drawable getThemedDrawable(Context context, int resId, String color) {
        Drawable drawable = ContextCompat.getDrawable(context, resId);
        if (drawable == null) return null;
        Drawable tinted = DrawableCompat.wrap(drawable.mutate());
        DrawableCompat.setTint(tinted, getColorValue(color));
        return tinted;
    }
}
