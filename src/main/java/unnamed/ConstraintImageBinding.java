/*
 * View binding for a ConstraintLayout layout that holds an image and an included info panel.
 * inflate creates the layout and passes it to bind, which finds both children by id and wraps the
 * panel in its own SubLayoutBinding.
 */
package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.calverex.smart.space.container.R;

public final class ConstraintImageBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;
    @NonNull
    public final ImageView image;
    @NonNull
    public final SubLayoutBinding infoPanel;

    private ConstraintImageBinding(@NonNull ConstraintLayout constraintLayout, @NonNull ImageView imageView, @NonNull SubLayoutBinding subLayoutBinding) {
        this.rootView = constraintLayout;
        this.image = imageView;
        this.infoPanel = subLayoutBinding;
    }

    @NonNull
    public static ConstraintImageBinding bind(@NonNull View view) {
        View view2;
        int i = R.id.x;
        ImageView imageView = (ImageView) ViewBindings.findChildViewById(view, i);
        // The id variable is reassigned inside the condition before the second lookup. So if
        // either view is missing, i holds the id of the one not found, and the exception names it.
        if (imageView != null && (view2 = ViewBindings.findChildViewById(view, i = R.id.f0)) != null) {
            return new ConstraintImageBinding((ConstraintLayout) view, imageView, SubLayoutBinding.bind(view2));
        }
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(i)));
    }

    @NonNull
    public static ConstraintImageBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflated with attach set to false so that bind gets the layout's own root. The view is
        // then added by hand when attachToParent is set, which needs a non-null parent.
        View inflate = inflater.inflate(R.layout.g, parent, false);
        if (attachToParent) {
            parent.addView(inflate);
        }
        return bind(inflate);
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return this.rootView;
    }
}
