/*
 * Builds a horizontal bar of up to five tab items. addItemValue appends items in order, giving
 * each an id chosen by its position and an equal weight, and replaceItem later swaps the child at
 * a position for a freshly inflated one, with the middle slot drawn from a separate center layout.
 * Both methods use the inflater set up in init, so a constructor must have run first.
 */
package com.calverex.smart.camera.uiview.tab;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.Nullable;

import com.calverex.smart.ipc.camera.ui.R;

public class TabView extends LinearLayout {

    private LayoutInflater mInflater;

    // view ids of the tab items, by position
    private static final int[] mViewIdArray = {R.id.tab_item_first,
            R.id.tab_item_second,
            R.id.tab_item_third,
            R.id.tab_item_fourth,
            R.id.tab_item_fifth
    };

    public TabView(Context context) {
        super(context);
        init(context);
    }

    public TabView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public TabView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    private void init(Context context) {
        setOrientation(HORIZONTAL);
        mInflater = LayoutInflater.from(context);
        setBackgroundResource(R.color.tab_background);
    }

    /**
     * position only picks an id from mViewIdArray, so it must be 0 to 4; position 5 throws
     * ArrayIndexOutOfBoundsException, and the view is always appended at the end whatever the
     * position.
     */
    public View addItemValue(int position,int res) {
        View view = mInflater.inflate(R.layout.camera_tab_item, null);
        ImageView imageView = view.findViewById(R.id.iv_tab_icon);
        // Inflating with a null root drops the item layout's own root params, so size is set here;
        // weight 1 on every item makes them split the bar's spare width evenly.
        LayoutParams layoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.MATCH_PARENT);
        layoutParams.weight = 1;
        view.setLayoutParams(layoutParams);
        if (imageView != null) {
            imageView.setImageResource(res);
        }
        view.setId(mViewIdArray[position]);
        addView(view);
        return view;
    }

    public void replaceItem(int position, int res,int resId,OnClickListener listener) {
        View view;
        // the middle item uses its own layout
        if (position == 2) {
            view = mInflater.inflate(R.layout.camera_tab_item_center, null);
            ImageView imageView = view.findViewById(R.id.iv_tab_icon);
            imageView.setImageResource(res);
        }else {
            view = mInflater.inflate(R.layout.camera_tab_item, null);
            ImageView imageView = view.findViewById(R.id.iv_tab_icon);
            imageView.setImageResource(res);
        }
        // The caller's id replaces the position-based id from addItemValue, and a child must
        // already exist at position for removeViewAt.
        view.setId(resId);
        view.setOnClickListener(listener);
        removeViewAt(position);
        addView(view,position);
    }

}
