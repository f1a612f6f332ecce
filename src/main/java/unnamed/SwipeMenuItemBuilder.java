/*
 * Collects one swipe-menu button's settings through chained setters, each of which returns this.
 * Getters return what was last set, and any value never set stays at its default.
 */
package unnamed;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;

import androidx.core.content.ContextCompat;

/**
 * One button of a swipe menu: its background, icon, text and size (width in pixels; height -1
 * fills the row).
 */
public class SwipeMenuItemBuilder {

    private final Context context;
    private Drawable background;
    private Drawable icon;
    private String text;
    /**
     * The text color stays 0 unless setTextColor is called.
     */
    private int textColor;
    /**
     * The defaults -2 and -1 are the values ViewGroup.LayoutParams uses for wrap content and match
     * parent.
     */
    private int width = -2;
    private int height = -1;

    public SwipeMenuItemBuilder(Context context) {
        this.context = context;
    }

    public SwipeMenuItemBuilder setBackground(int resId) {
        // The drawable is resolved from the context when this is called. Any of the three
        // background setters replaces the earlier one, so the last call wins.
        background = ContextCompat.getDrawable(context, resId);
        return this;
    }

    public SwipeMenuItemBuilder setBackground(Drawable drawable) {
        background = drawable;
        return this;
    }

    public SwipeMenuItemBuilder setBackgroundColor(int color) {
        background = new ColorDrawable(color);
        return this;
    }

    public SwipeMenuItemBuilder setIcon(int resId) {
        icon = ContextCompat.getDrawable(context, resId);
        return this;
    }

    /**
     * Another name for setIcon: the same drawable field is set.
     */
    public SwipeMenuItemBuilder setImage(int resId) {
        return setIcon(resId);
    }

    public SwipeMenuItemBuilder setText(int resId) {
        // The string is resolved now; a later setText(String) replaces it.
        text = context.getString(resId);
        return this;
    }

    public SwipeMenuItemBuilder setText(String text) {
        this.text = text;
        return this;
    }

    public SwipeMenuItemBuilder setTextColor(int color) {
        textColor = color;
        return this;
    }

    public SwipeMenuItemBuilder setWidth(int width) {
        this.width = width;
        return this;
    }

    public SwipeMenuItemBuilder setHeight(int height) {
        this.height = height;
        return this;
    }

    public Drawable getBackground() {
        return background;
    }

    public Drawable getIcon() {
        return icon;
    }

    public String getText() {
        return text;
    }

    public int getTextColor() {
        return textColor;
    }

    public int getWidth() {
        return width;
    }

    public int getHeight() {
        return height;
    }
}
