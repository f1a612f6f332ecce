// Stand-in for the IoT platform SDK's ViewAttributesTransformer: rewrites a view's attributes as it is inflated.
package com.calverex.android.dynamic_resource_api;

import android.util.AttributeSet;
import android.view.View;

public interface ViewAttributesTransformer {
    View a(View view, AttributeSet attrs);

    Class<? extends View> b();
}
