/*
 * View binding for the scene_auto_card layout. inflate inflates the layout without attaching it,
 * adds it to parent when asked, and hands the root to bind. bind finds the
 * SceneAutoCardViewWrapper by id and pairs it with the root, which must be a LinearLayout. A
 * missing wrapper makes bind throw NullPointerException naming the resource id.
 */
package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.calverex.smart.scene.home.R;
import com.calverex.smart.uibizcomponents.sceneAutoCard.wrapper.SceneAutoCardViewWrapper;

public final class SceneAutoCardBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final SceneAutoCardViewWrapper wrapper;

    private SceneAutoCardBinding(@NonNull LinearLayout rootView,
                                 @NonNull SceneAutoCardViewWrapper wrapper) {
        this.rootView = rootView;
        this.wrapper = wrapper;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static SceneAutoCardBinding inflate(@NonNull LayoutInflater inflater,
                                               @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflating with attach set to false returns the layout root rather than parent, so it can
        // be added by hand; parent must be non-null when attachToParent is true.
        View root = inflater.inflate(R.layout.scene_auto_card, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static SceneAutoCardBinding bind(@NonNull View rootView) {

        int id = R.id.scene_auto_card_wrapper;
        // findChildViewById searches below rootView, so the wrapper must be inside the inflated
        // layout.
        SceneAutoCardViewWrapper wrapper = (SceneAutoCardViewWrapper) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
        if (wrapper == null) {
            String missingId = rootView.getResources().getResourceName(id);
            throw new NullPointerException("Missing required view with ID: ".concat(missingId));
        }
        // A root view that is not a LinearLayout makes this cast throw ClassCastException.
        return new SceneAutoCardBinding((LinearLayout) rootView, wrapper);
    }
}
