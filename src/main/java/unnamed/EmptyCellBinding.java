/*
 * Wraps an already inflated spacer view for view-binding callers: bind stores the given root
 * without looking up any children, and getRoot returns that same view.
 */
package unnamed;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

/** The device detail page's spacer row. */
public final class EmptyCellBinding implements ViewBinding {
    @NonNull
    private final View rootView;

    private EmptyCellBinding(@NonNull View rootView) {
        this.rootView = rootView;
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootView;
    }

    @NonNull
    public static EmptyCellBinding bind(@NonNull View rootView) {
        return new EmptyCellBinding(rootView);
    }
}
