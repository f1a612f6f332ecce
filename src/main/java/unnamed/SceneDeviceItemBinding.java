/*
 * View binding for a layout whose root is a single ThingTextView. inflate builds the view from the
 * layout resource and then wraps it through bind, which casts the root and rejects null.
 */
package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.calverex.smart.scene.device.R;
import com.calverex.smart.widget.ThingTextView;

public final class SceneDeviceItemBinding implements ViewBinding {
    @NonNull
    private final ThingTextView root;

    private SceneDeviceItemBinding(@NonNull ThingTextView root) {
        this.root = root;
    }

    @NonNull
    public static SceneDeviceItemBinding bind(@NonNull View rootView) {
        if (rootView != null) {
            return new SceneDeviceItemBinding((ThingTextView) rootView);
        }
        throw new NullPointerException("rootView");
    }

    @NonNull
    public static SceneDeviceItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflates with attachToParent false and adds the view itself, so attaching needs a
        // non-null parent. bind then throws ClassCastException if the layout root is not a
        // ThingTextView.
        View root = inflater.inflate(R.layout.c, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @Override // androidx.viewbinding.ViewBinding
    @NonNull
    public ThingTextView getRoot() {
        return this.root;
    }
}
