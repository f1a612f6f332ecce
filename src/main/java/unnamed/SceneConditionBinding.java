/*
 * Binds a layout with a single TextView label under a ConstraintLayout root. inflate builds the
 * view tree and optionally adds it to the parent before passing it to bind, which finds the label
 * by ID or throws a NullPointerException naming that ID.
 */
package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.calverex.smart.scene.condition.R;

public final class SceneConditionBinding implements ViewBinding {
    @NonNull
    public final TextView label;
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public static SceneConditionBinding inflate(@NonNull LayoutInflater layoutInflater, @Nullable ViewGroup viewGroup, boolean attachToParent) {
        // The parent is passed only for layout params; attaching happens in the addView below.
        View inflate = layoutInflater.inflate(R.layout.q, viewGroup, false);
        if (attachToParent) {
            viewGroup.addView(inflate);
        }
        return bind(inflate);
    }

    @NonNull
    public static SceneConditionBinding bind(@NonNull View view) {
        int i = R.id.E;
        TextView textView = (TextView) ViewBindings.findChildViewById(view, i);
        if (textView != null) {
            // The root is cast without a check, so it must be a ConstraintLayout.
            return new SceneConditionBinding((ConstraintLayout) view, textView);
        }
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(i)));
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return this.rootView;
    }

    private SceneConditionBinding(@NonNull ConstraintLayout constraintLayout, @NonNull TextView textView) {
        this.rootView = constraintLayout;
        this.label = textView;
    }
}
