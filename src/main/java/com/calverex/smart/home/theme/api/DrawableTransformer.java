package com.calverex.smart.home.theme.api;

import android.graphics.drawable.Drawable;

/** A {@link PropertyTransformer} of drawables (backgrounds, icons). */
public interface DrawableTransformer extends PropertyTransformer<Drawable> {
}
