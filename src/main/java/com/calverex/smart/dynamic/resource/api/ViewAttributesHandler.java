package com.calverex.smart.dynamic.resource.api;

import android.util.AttributeSet;
import android.view.View;

/**
 * Reads a view's XML attributes as it is inflated, for one kind of view.
 */
public interface ViewAttributesHandler {

    /**
     * Returns the view to use (usually the same one).
     */
    View applyTitleAttribute(View view, AttributeSet attributeSet);

    Class<? extends View> getTargetViewClass();
}
