/*
 * Tags Toolbar views inflated with a title given as a resource reference, so the title's resource
 * id can be read back from the view later. applyTitleAttribute scans the inflation attributes, and
 * for each "android:title" or "title" entry whose raw value starts with "@" it hands the resolved
 * id to setToolbarTitle, which sets the title and stores the id under R.id.viewTagId.
 */
package com.calverex.smart.dynamic.resource;

import android.annotation.TargetApi;
import android.util.AttributeSet;
import android.view.View;
import android.widget.Toolbar;

import com.calverex.smart.dynamic.resource.api.ViewAttributesHandler;

@TargetApi(21)
class ToolbarTitleHandler implements ViewAttributesHandler {
    @TargetApi(21)
    private void setToolbarTitle(View view, int titleResId) {
        ((Toolbar) view).setTitle(titleResId);
        // The tag holds the boxed id rather than the resolved text, and a later matching attribute
        // overwrites it.
        view.setTag(R.id.viewTagId, Integer.valueOf(titleResId));
    }

    @Override
    @TargetApi(21)
    public View applyTitleAttribute(View view, AttributeSet attributeSet) {
        // A null view or one that is not a Toolbar is returned unchanged.
        if (view != null && getTargetViewClass().isInstance(view)) {
            for (int i = 0; i < attributeSet.getAttributeCount(); i++) {
                String attributeName = attributeSet.getAttributeName(i);
                attributeName.hashCode();
                if (attributeName.equals("android:title") || attributeName.equals("title")) {
                    String attributeValue = attributeSet.getAttributeValue(i);
                    // Only titles given as resource references are tracked
                    if (attributeValue != null && attributeValue.startsWith("@")) {
                        // A reference that can't be resolved yields the default 0, which is then
                        // passed on as the title id.
                        setToolbarTitle(view, attributeSet.getAttributeResourceValue(i, 0));
                    }
                }
            }
        }
        return view;
    }

    @Override
    @TargetApi(21)
    public Class<? extends View> getTargetViewClass() {
        return Toolbar.class;
    }
}
