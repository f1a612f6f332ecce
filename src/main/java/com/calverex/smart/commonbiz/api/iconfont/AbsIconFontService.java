/*
 * Abstract BaseService contract for an icon font: loadFont takes a Context, three getters expose
 * the font, and onDestroy is redeclared abstract so every subclass must implement it.
 */
package com.calverex.smart.commonbiz.api.iconfont;

import android.content.Context;
import android.graphics.Typeface;

import unnamed.BaseService;

public abstract class AbsIconFontService extends BaseService {

    public abstract String getIconText(String name);

    public abstract String getFontName();

    public abstract Typeface getTypeface();

    public abstract void loadFont(Context context);

    @Override
    public abstract void onDestroy();
}
