/*
 * Builds a home tab's indicator from a layout that holds an icon, a title and a red dot, and
 * exposes it through the tab item interface. The icon and title colors are state lists keyed on
 * the selected state, so the host only has to flip the selected state of the content view for both
 * to follow. setIconColorFilter also colors the title unless setTitleColor has already run, and
 * the titleColorSet flag records whether it has.
 */
package com.calverex.smart.appshell.widget;

import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.StateListDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.calverex.smart.api.tab.bar.ITabItemUi;
import com.calverex.smart.appshell.R;

/**
 * The indicator of one home tab: an icon over a title, both following the tab's selected state,
 * and a red dot. Subclasses give another layout with the same three views.
 */
public class TabItemView implements ITabItemUi {

    /**
     * A state list takes the first entry that matches; NORMAL is empty and matches every state, so
     * it must come after SELECTED or the selected look never shows.
     */
    private static final int[] SELECTED = {android.R.attr.state_selected};
    private static final int[] NORMAL = {};

    private final Context context;
    private final View contentView;
    private final ImageView iconView;
    private final TextView titleView;
    private final View redPointView;
    private boolean titleColorSet;

    public TabItemView(Context context) {
        this.context = context;
        // The constructor calls getLayoutId before a subclass's own fields are set, so an override
        // must return a value that does not depend on them; the layout must hold all three ids
        // looked up below, or the setters here fail on a null view.
        this.contentView = LayoutInflater.from(context).inflate(getLayoutId(), null);
        this.iconView = contentView.findViewById(R.id.tab_item_icon);
        this.titleView = contentView.findViewById(R.id.tab_item_title);
        this.redPointView = contentView.findViewById(R.id.tab_item_red_point);
    }

    protected int getLayoutId() {
        return R.layout.tab_item_view;
    }

    @Override
    public void setTitle(String title) {
        titleView.setText(title);
    }

    @Override
    public void setTitle(int titleRes) {
        titleView.setText(titleRes);
    }

    @Override
    public String getTitle() {
        return titleView.getText().toString();
    }

    @Override
    public void setTitleColor(int normalColor, int selectedColor) {
        titleView.setTextColor(colors(normalColor, selectedColor));
        titleColorSet = true;
    }

    @Override
    public void setIconDrawable(Drawable drawable) {
        iconView.setImageDrawable(drawable);
    }

    @Override
    public Drawable getIconDrawable() {
        return iconView.getDrawable();
    }

    @Override
    public void setIconDrawable(int normalRes, int selectedRes) {
        StateListDrawable drawable = new StateListDrawable();
        drawable.addState(SELECTED, ContextCompat.getDrawable(context, selectedRes));
        drawable.addState(NORMAL, ContextCompat.getDrawable(context, normalRes));
        iconView.setImageDrawable(drawable);
    }

    @Override
    public void setIconColorFilter(int normalColor, int selectedColor) {
        iconView.setImageTintList(colors(normalColor, selectedColor));
        // Once setTitleColor has run, the icon tint leaves the title alone; if the calls come in
        // the other order, setTitleColor just replaces the title colors set here.
        if (!titleColorSet) {
            titleView.setTextColor(colors(normalColor, selectedColor));
        }
    }

    @Override
    public void setRedPointViewVisible(boolean visible) {
        redPointView.setVisibility(visible ? View.VISIBLE : View.GONE);
    }

    @Override
    public View getContentView() {
        return contentView;
    }

    private static ColorStateList colors(int normalColor, int selectedColor) {
        return new ColorStateList(new int[][]{SELECTED, NORMAL}, new int[]{selectedColor, normalColor});
    }
}
