package com.calverex.smart.api.tab.bar;

import android.graphics.drawable.Drawable;
import android.view.View;

/**
 * The indicator of one tab in the tab bar: a title over an icon with a selected state, and a red
 * dot.
 */
public interface ITabItemUi {
    void setTitle(String title);

    void setTitle(int titleRes);

    String getTitle();

    void setTitleColor(int normalColor, int selectedColor);

    void setIconDrawable(Drawable drawable);

    Drawable getIconDrawable();

    void setIconDrawable(int normalRes, int selectedRes);

    void setIconColorFilter(int normalColor, int selectedColor);

    void setRedPointViewVisible(boolean visible);

    View getContentView();
}
