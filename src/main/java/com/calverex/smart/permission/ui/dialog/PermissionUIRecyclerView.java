/*
 * RecyclerView whose height is capped by a dimension read from its layout attributes, so it wraps
 * its content up to that limit and scrolls beyond it.
 */
package com.calverex.smart.permission.ui.dialog;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import com.calverex.smart.permission.ui.R;

public class PermissionUIRecyclerView extends RecyclerView {
    private int maxHeight;

    public PermissionUIRecyclerView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initialize(context, attrs);
    }

    private void initialize(Context context, AttributeSet attrs) {
        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.styleableAttrs);
        // maxHeight starts at 0, so it stays 0 when the attribute is absent. match_parent and
        // wrap_content come back as negative constants.
        maxHeight = typedArray.getLayoutDimension(R.styleable.layoutHeightAttr,maxHeight);
        typedArray.recycle();
    }

    @Override
    protected void onMeasure(int widthSpec, int heightSpec) {
        // Only a positive cap replaces the parent's spec. With maxHeight 600 px, the height
        // becomes AT_MOST 600 whatever the parent allowed.
        super.onMeasure(widthSpec, maxHeight > 0 ? MeasureSpec.makeMeasureSpec(maxHeight, MeasureSpec.AT_MOST) : heightSpec);
    }
}
