/*
 * Binds a player layout whose root is a FrameLayout and exposes its image view, constraint
 * container, texture view and card view as fields. inflate and inflateWithParent both inflate the
 * layout and pass the root to bind. bind looks up each required child by id and throws a
 * NullPointerException naming the first one it cannot find.
 */
package unnamed;

import android.view.LayoutInflater;
import android.view.TextureView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.calverex.smart.panel.commons.R;

public final class PlayerViewBinding implements ViewBinding {
    @NonNull
    private final FrameLayout rootView;

    @NonNull
    public final ImageView imageView;

    @NonNull
    public final ConstraintLayout container;

    @NonNull
    public final TextureView textureView;

    /**
     * Private, so instances come only from bind, after every child view has been found.
     */
    private PlayerViewBinding(@NonNull FrameLayout rootView, @NonNull ImageView imageView, @NonNull ConstraintLayout container, @NonNull TextureView textureView, @NonNull CardView cardView) {
        this.rootView = rootView;
        this.imageView = imageView;
        this.container = container;
        this.textureView = textureView;
        this.cardView = cardView;
    }

    @NonNull
    @Override
    public FrameLayout getRoot() {
        return rootView;
    }

    /**
     * Declared after getRoot but assigned in the constructor like the other view fields.
     */
    @NonNull
    public final CardView cardView;

    @NonNull
    public static PlayerViewBinding inflate(@NonNull LayoutInflater inflater) {
        return inflateWithParent(inflater, null, false);
    }

    @NonNull
    public static PlayerViewBinding inflateWithParent(@NonNull LayoutInflater parent, @Nullable ViewGroup container, boolean attachToParent) {
        // The layout is inflated without attaching so that the root can be added explicitly below;
        // attachToParent set with a null container fails at addView.
        View root = parent.inflate(R.layout.c, container, false);
        if (attachToParent) {
            container.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static PlayerViewBinding bind(@NonNull View rootView) {
        int id;
        // Each lookup sets id before searching, so breaking out of the labeled block leaves id
        // holding the view that was not found.
        missingId: {
            id = R.id.d;
            ImageView imageView = (ImageView) ViewBindings.findChildViewById(rootView, id);
            if (imageView == null) {
                break missingId;
            }

            id = R.id.e;
            ConstraintLayout container = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
            if (container == null) {
                break missingId;
            }

            id = R.id.r;
            TextureView textureView = (TextureView) ViewBindings.findChildViewById(rootView, id);
            if (textureView == null) {
                break missingId;
            }

            id = R.id.s;
            CardView cardView = (CardView) ViewBindings.findChildViewById(rootView, id);
            if (cardView == null) {
                break missingId;
            }

            // The cast assumes the layout root is a FrameLayout; any other root type throws
            // ClassCastException.
            return new PlayerViewBinding((FrameLayout) rootView, imageView, container, textureView,
                    cardView);
        }
        // getResourceName gives the full package:type/entry name, which makes the error message
        // identify the missing view.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
