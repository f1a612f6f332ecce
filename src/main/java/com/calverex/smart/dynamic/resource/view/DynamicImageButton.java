/*
 * Image button that records each resource id passed to setImageResource under R.id.viewTagId, so
 * the last id set can be read back from the view's tag.
 */
package com.calverex.smart.dynamic.resource.view;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatImageButton;

import com.calverex.smart.dynamic.resource.R;

public class DynamicImageButton extends AppCompatImageButton {
    public DynamicImageButton(Context context, AttributeSet attributeSet) {
        // The two-argument constructor passes a defStyleAttr of 0.
        this(context, attributeSet, 0);
    }

    @Override
    public void setImageResource(int resId) {
        // The tag is set before the super call, so it holds the new id even if loading the image
        // throws.
        setTag(R.id.viewTagId, Integer.valueOf(resId));
        super.setImageResource(resId);
    }

    public DynamicImageButton(Context context, AttributeSet attributeSet, int defStyleAttr) {
        super(context, attributeSet, defStyleAttr);
    }
}
