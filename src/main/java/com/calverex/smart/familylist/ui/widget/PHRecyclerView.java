/*
 * Caps a RecyclerView's height at two thirds of the screen's long side on phones, or of the short
 * side on pads, and on pads fixes its width to one third of the long side. Both sizes are computed
 * once at construction from display metrics.
 */
package com.calverex.smart.familylist.ui.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.view.View;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import unnamed.AppDeviceUtils;

public class PHRecyclerView extends RecyclerView {

    private final boolean isPad;
    private int popupWidth = 0;
    private int popupHeight;


    public PHRecyclerView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * On a pad the width is the longer screen edge and the height the shorter; on a phone it is
     * the reverse. Example: a 1080x2340 phone gives height 2340, so popupHeight is 1560.
     */
    private int getScreenDimension(DisplayMetrics metrics, boolean isWidth, boolean isPad) {
        if (isPad) {
            return isWidth ? Math.max(metrics.widthPixels, metrics.heightPixels) : Math.min(metrics.widthPixels, metrics.heightPixels);
        }
        return isWidth ? Math.min(metrics.widthPixels, metrics.heightPixels) : Math.max(metrics.widthPixels, metrics.heightPixels);
    }

    @Override
    protected void onMeasure(int widthSpec, int heightSpec) {
        // The incoming height spec is always replaced, so the parent's height constraint is
        // ignored.
        heightSpec = MeasureSpec.makeMeasureSpec(popupHeight, MeasureSpec.AT_MOST);
        if(isPad){
            widthSpec = MeasureSpec.makeMeasureSpec(popupWidth,MeasureSpec.EXACTLY);
            super.onMeasure(widthSpec,heightSpec);
        }else{
            super.onMeasure(widthSpec, heightSpec);
        }
    }

    public PHRecyclerView(Context context, @Nullable AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);

        DisplayMetrics metrics = context.getResources().getDisplayMetrics();
        isPad = AppDeviceUtils.isPad();
        popupHeight = (int) (getScreenDimension(metrics, false, isPad) * 2F / 3F);
        popupWidth = (int) (getScreenDimension(metrics, true, isPad) * 1F / 3F);
    }

}
