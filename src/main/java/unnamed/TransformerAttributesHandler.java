/*
 * Wraps a ViewAttributesTransformer so it works as a ViewAttributesHandler: each handler call is
 * passed straight to one method of the wrapped transformer, and no other state is held.
 */
package unnamed;

import android.util.AttributeSet;
import android.view.View;

import com.calverex.android.dynamic_resource_api.ViewAttributesTransformer;
import com.calverex.smart.dynamic.resource.api.ViewAttributesHandler;

/**
 * Lets a registered view-attribute transformer take part in the dynamic resource dispatcher.
 */
public class TransformerAttributesHandler implements ViewAttributesHandler {
    private final ViewAttributesTransformer transformer;

    public TransformerAttributesHandler(ViewAttributesTransformer transformer) {
        this.transformer = transformer;
    }

    @Override
    public View applyTitleAttribute(View view, AttributeSet attributeSet) {
        // The view and attribute set go unchanged to the transformer's a, and the view it returns
        // is this handler's result.
        return transformer.a(view, attributeSet);
    }

    @Override
    public Class<? extends View> getTargetViewClass() {
        // The target class is asked of the transformer on every call; nothing is cached here.
        return transformer.b();
    }
}
