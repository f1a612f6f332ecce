/*
 * Holds one process-wide theme configuration built from hard-coded defaults: a light palette plus
 * a dark ThemeBean nested as "black", all assembled into a single ThemeConfigBean that callers
 * read through the static getter. Class loading builds the defaults once, and calling
 * initThemeConfigBean again rebuilds every part and replaces the shared instance.
 */
package com.calverex.smart.theme.config.bean;

import androidx.annotation.Keep;
import androidx.annotation.Nullable;

import java.util.HashMap;

@Keep
public class ThemeConfigBeanHolder {
    /**
     * Assigned last in initThemeConfigBean, so this volatile store publishes an instance whose
     * parts were all built beforehand.
     */
    private static volatile ThemeConfigBean INSTANCE = null;
    /**
     * These field initializers run before the static block, which replaces each of them straight
     * away.
     */
    private static ColorBean colors =  new ColorBean();
    private static FontBean font =  new FontBean();
    private static ColorAlphaBean colorAlpha = new ColorAlphaBean();
    private static CornerBean corner = new CornerBean();
    private static Float maskAlpha = 0f;
    private static ThemeBean black = new ThemeBean();
    private static HashMap<String, String> customColors = new HashMap<>();
    private static CustomCornerValuesBean customCornerValuesBean = new CustomCornerValuesBean();
    /**
     * Throwing here also blocks construction through reflection.
     */
    private ThemeConfigBeanHolder() {
        throw new UnsupportedOperationException("Can't construct ThemeConfigBeanHolder.");
    }

    @Nullable
    public static ThemeConfigBean getThemeConfigBean() {
        return INSTANCE;
    }

    //default theme
    static {
        initThemeConfigBean();
    }

    /**
     * This method assigns fresh objects instead of changing existing ones, so a bean returned
     * earlier is not modified here.
     */
    public static void initThemeConfigBean() {
        colors = new ColorBean("#F8F8F8", "#FFFFFF", "#FFFFFF", "#FFFFFF", "#FFFFFF", "", "#004d79", "#FF4444", "#00CC99", "#1989FA", "#004d79");
        font = new FontBean("", "");
        colorAlpha = new ColorAlphaBean(0.9f, 0.7f, 0.5f, 0.3f, 0.7f, 0.2f, 0.1f, 0.4f, 0.03f);
        corner = new CornerBean("angle","angle","angle");

        ColorBean colorsDark = new ColorBean("#000000", "#1A1A1A", "#1A1A1A", "#1A1A1A", "#1A1A1A", "", "#004d79", "#FF4444", "#00CC99", "#1989FA", "#004d79");
        FontBean fontDark = new FontBean("", "");
        // Matches the light alphas except the last value, 0.1 against 0.03.
        ColorAlphaBean colorAlphaDark = new ColorAlphaBean(0.9f, 0.7f, 0.5f, 0.3f, 0.7f, 0.2f, 0.1f, 0.4f, 0.1f);
        CornerBean cornerDark = new CornerBean("angle","angle","angle");
        HashMap<String, String> customColorsDark = new HashMap<>();
        customColorsDark.put("B_Login", "#000000");
        customColorsDark.put("B_Activator", "#F8F8F8");

        // The dark theme's mask alpha is 0.7, while the light maskAlpha set below is 0.
        black = new ThemeBean(colorsDark, fontDark, colorAlphaDark, cornerDark, 0.7f, customColorsDark);

        maskAlpha = 0f;
        customColors = new HashMap<>();
        customColors.put("B_Login", "#F8F8F8");
        customColors.put("B_Activator", "#F8F8F8");

        customCornerValuesBean = new CustomCornerValuesBean();
        customCornerValuesBean.getPhone();
        customCornerValuesBean.getPad();

        INSTANCE = new ThemeConfigBean(colors, font, colorAlpha, corner, maskAlpha, black, customColors, customCornerValuesBean);
    }
}
