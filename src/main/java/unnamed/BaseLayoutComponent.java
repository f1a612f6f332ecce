package unnamed;

import android.content.Context;
import android.view.LayoutInflater;
import android.widget.FrameLayout;

/**
 * A view whose content is the layout a subclass names in getLayoutId, inflated into it when it
 * is made.
 */
public abstract class BaseLayoutComponent extends FrameLayout {
    public BaseLayoutComponent(Context context) {
        super(context);
        LayoutInflater.from(context).inflate(getLayoutId(), this, true);
    }

    protected abstract int getLayoutId();
}
