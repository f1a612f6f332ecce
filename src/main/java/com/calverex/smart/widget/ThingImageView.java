package com.calverex.smart.widget;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatImageView;

/**
 * The UI kit's image view: the platform image view under the kit's name, so layouts and views of
 * every module share one type.
 */
public class ThingImageView extends AppCompatImageView {

    public ThingImageView(Context context) {
        super(context);
    }

    public ThingImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ThingImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /** Shows the drawable resource tinted with one colour; colour 0 (none given) leaves it untinted. */
    public void setImageResourceWithTint(int resId, int tintColor) {
        setImageResource(resId);
        androidx.core.widget.ImageViewCompat.setImageTintList(this,
                tintColor == 0 ? null : android.content.res.ColorStateList.valueOf(tintColor));
    }

    /** The scene cards' name for setImageResourceWithTint. */
    public void setTintedImageResource(int resId, int tintColor) {
        setImageResourceWithTint(resId, tintColor);
    }
}
