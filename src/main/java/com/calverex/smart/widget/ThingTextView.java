package com.calverex.smart.widget;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

import com.alibaba.fastjson.JSONObject;

import unnamed.ColorTokenResolver;
import unnamed.JsonUtil;

/**
 * The UI kit's text view: the platform text view under the kit's name, so layouts and views of
 * every module share one type.
 */
public class ThingTextView extends AppCompatTextView {

    public ThingTextView(Context context) {
        super(context);
    }

    public ThingTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ThingTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /** Takes the text colour of the style stored under the theme id (JsonUtil), when it names one. */
    public void setThemeId(String themeId) {
        JSONObject style = JsonUtil.getThemeConfig(themeId, JSONObject.class);
        int color = style == null ? 0 : ColorTokenResolver.resolve(style.getString("color"));
        if (color != 0) {
            setTextColor(color);
        }
    }
}
