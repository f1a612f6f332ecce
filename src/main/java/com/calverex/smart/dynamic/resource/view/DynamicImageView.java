/*
 * Image view that stores each id given to setImageResource as its R.id.viewTagId tag before
 * loading the image.
 */
package com.calverex.smart.dynamic.resource.view;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatImageView;

import com.calverex.smart.dynamic.resource.R;

public class DynamicImageView extends AppCompatImageView {
    public DynamicImageView(Context context, AttributeSet attributeSet) {
        // Delegates with a defStyleAttr of 0.
        this(context, attributeSet, 0);
    }

    @Override
    public void setImageResource(int resId) {
        setTag(R.id.viewTagId, Integer.valueOf(resId));
        super.setImageResource(resId);
    }

    public DynamicImageView(Context context, AttributeSet attributeSet, int defStyleAttr) {
        super(context, attributeSet, defStyleAttr);
    }
}
