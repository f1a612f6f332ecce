/*
 * Keeps handlers in registration order, each paired with the view class it targets. transformView
 * runs every matching handler on an inflated view and feeds each handler's returned view to the
 * next one.
 */
package com.calverex.smart.dynamic.resource;

import android.util.AttributeSet;
import android.util.Pair;
import android.view.View;

import com.calverex.smart.dynamic.resource.api.ViewAttributesHandler;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class ViewAttributesDispatcher {
    /**
     * The target class is read once, at registration, and pairs are never removed.
     */
    private List<Pair<Class<? extends View>, ViewAttributesHandler>> handlers = new ArrayList<>();

    public void register(ViewAttributesHandler viewAttributesHandler) {
        this.handlers.add(new Pair<>(viewAttributesHandler.getTargetViewClass(), viewAttributesHandler));
    }

    View transformView(View view, AttributeSet attributeSet) {
        if (view == null) {
            return null;
        }
        Iterator<Pair<Class<? extends View>, ViewAttributesHandler>> it = this.handlers.iterator();
        View result = view;
        while (it.hasNext()) {
            Pair<Class<? extends View>, ViewAttributesHandler> next = it.next();
            // The match is always tested against the original view, not against a view an earlier
            // handler returned.
            if (((Class) next.first).isInstance(view)) {
                result = next.second.applyTitleAttribute(result, attributeSet);
            }
        }
        return result;
    }
}
