package unnamed;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

/** View binding of the panel page's header (layout panel_header, included by panel_add_on): no caller reads a view inside it. */
public final class PanelHeaderBinding implements ViewBinding {
    @NonNull
    private final View rootView;

    private PanelHeaderBinding(@NonNull View rootView) {
        this.rootView = rootView;
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootView;
    }

    @NonNull
    public static PanelHeaderBinding bind(@NonNull View rootView) {
        return new PanelHeaderBinding(rootView);
    }
}
