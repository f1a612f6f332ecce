/*
 * Holds the one-click scene item's layout settings. The four margins are kept as raw strings and
 * parsed by DimenParser.parse only when a getter reads them, so each read parses the current
 * string again and a setter changes what the next read returns.
 */
package com.calverex.smart.uibizcomponents.oneClickGo.bean;

import com.calverex.smart.uibizcomponents.bean.FeatureBaseBean;

import unnamed.DimenParser;

/**
 * The one-click scene item's settings: its widths (dp), its margins as theme size expressions
 * (pixels when read; an empty one is 0) and the icon colour style (1: full colour).
 */
public class OneClickGoItemViewFeatureBean extends FeatureBaseBean {
    /**
     * Plain dp counts, stored as ints rather than as theme expressions like the margins.
     */
    private int minWidth;
    private int padMinWidth;
    private String marginLeft;
    private String marginTop;
    private String marginRight;
    private String marginBottom;
    /**
     * Defaults to 1, so a bean whose field is never written reports the full-colour style.
     */
    private int iconColorStyle = 1;

    public void setMinWidth(int minWidth) {
        this.minWidth = minWidth;
    }

    public void setPadMinWidth(int padMinWidth) {
        this.padMinWidth = padMinWidth;
    }

    public float getMarginLeft() {
        return DimenParser.parse(marginLeft);
    }

    public void setMarginLeft(String marginLeft) {
        this.marginLeft = marginLeft;
    }

    public float getMarginTop() {
        return DimenParser.parse(marginTop);
    }

    public void setMarginTop(String marginTop) {
        this.marginTop = marginTop;
    }

    public float getMarginRight() {
        return DimenParser.parse(marginRight);
    }

    public void setMarginRight(String marginRight) {
        this.marginRight = marginRight;
    }

    public float getMarginBottom() {
        return DimenParser.parse(marginBottom);
    }

    public void setMarginBottom(String marginBottom) {
        this.marginBottom = marginBottom;
    }

    public int getIconColorStyle() {
        return iconColorStyle;
    }
}
