/*
 * Wraps the inflated device_card layout so that the card holder can take its root view.
 */
package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.calverex.smart.space.container.R;

/** View binding of the space list's empty item (RuleAdapter): a root view and nothing in it. */
public final class DeviceCardBinding implements ViewBinding {
    @NonNull
    private final View rootView;

    private DeviceCardBinding(@NonNull View rootView) {
        this.rootView = rootView;
    }

    @NonNull
    @Override
    public View getRoot() {
        return rootView;
    }

    @NonNull
    public static DeviceCardBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // It is inflated against the parent for its layout params but not attached there; the
        // optional attach follows.
        View view = inflater.inflate(R.layout.device_card, parent, false);
        // With attachToParent true, the parent must not be null.
        if (attachToParent) {
            parent.addView(view);
        }
        // The binding keeps only the root, since the layout has no child views to look up.
        return new DeviceCardBinding(view);
    }
}
