/*
 * A plain AppCompatButton under the kit's own name. Its three constructors pass their arguments
 * straight to the superclass and add no behaviour of their own.
 */
package com.calverex.smart.uispecs.component.button;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatButton;

/** The kit's raised action button (the page's bottom "done" button). */
public class ShadowButton extends AppCompatButton {

    public ShadowButton(Context context) {
        super(context);
    }

    public ShadowButton(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ShadowButton(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
