package unnamed;

import android.graphics.Color;

import com.calverex.smart.theme.config.bean.ColorAlphaBean;
import com.calverex.smart.theme.config.bean.ThemeConfigBean;
import com.calverex.smart.theme.config.bean.ThemeConfigBeanHolder;

/**
 * The neutral colours N1 to N9 to draw over one background colour: black over a light background,
 * white over a dark one, each at the theme's alpha for that level.
 */
public class ColorSet {
    public final int background;
    public final int N1;
    public final int N2;
    public final int N3;
    public final int N4;
    public final int N5;
    public final int N6;
    public final int N7;
    public final int N8;
    public final int N9;

    public ColorSet(int background) {
        this.background = background;
        int base = isLight(background) ? Color.BLACK : Color.WHITE;
        ThemeConfigBean config = ThemeConfigBeanHolder.getThemeConfigBean();
        ColorAlphaBean a = config != null ? config.getColorAlpha() : new ColorAlphaBean(0.9f, 0.7f, 0.5f, 0.3f, 0.7f, 0.2f, 0.1f, 0.4f, 0.03f);
        N1 = withAlpha(base, a.getN1());
        N2 = withAlpha(base, a.getN2());
        N3 = withAlpha(base, a.getN3());
        N4 = withAlpha(base, a.getN4());
        N5 = withAlpha(base, a.getN5());
        N6 = withAlpha(base, a.getN6());
        N7 = withAlpha(base, a.getN7());
        N8 = withAlpha(base, a.getN8());
        N9 = withAlpha(base, a.getN9());
    }

    /**
     * Light when the perceived luminance is above half; a transparent colour counts as light.
     */
    static boolean isLight(int color) {
        if (Color.alpha(color) == 0) return true;
        double lum = (0.299 * Color.red(color) + 0.587 * Color.green(color) + 0.114 * Color.blue(color)) / 255;
        return lum > 0.5;
    }

    static int withAlpha(int color, float alpha) {
        return Color.argb(Math.round(alpha * 255), Color.red(color), Color.green(color), Color.blue(color));
    }

    /** The colour set on this set's N5 colour (e.g. the stroke of a view drawn over N5). */
    public ColorSet N5() { return new ColorSet(N5); }

    /** The colour set on this set's N2 colour (e.g. the text on a chosen tag). */
    public ColorSet N2() { return new ColorSet(N2); }

    /** The colour set on this set's N3 colour (e.g. the offline label of a sub-device row). */
    public ColorSet N3() { return new ColorSet(N3); }

    public int getN1() { return N1; }
    public int getN2() { return N2; }
    public int getN3() { return N3; }
    public int getN4() { return N4; }
    public int getN5() { return N5; }
    public int getN6() { return N6; }
    public int getN7() { return N7; }
    public int getN8() { return N8; }
    public int getN9() { return N9; }
}
