/*
 * Inflates the pre-release page, checks that its list and empty view exist, and wraps the three
 * views. A page gets one through inflate, because the constructor is private.
 */
package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.example.smarthome.R;

/** The developer tools' pre-release page (layout dtools_pre_change): the mini apps' list, or its empty text. */
public final class PreChangeBinding implements ViewBinding {
    @NonNull
    private final FrameLayout rootView;
    @NonNull
    public final RecyclerView recyclerView;
    @NonNull
    public final View emptyView;

    private PreChangeBinding(@NonNull FrameLayout rootView, @NonNull RecyclerView recyclerView, @NonNull View emptyView) {
        this.rootView = rootView;
        this.recyclerView = recyclerView;
        this.emptyView = emptyView;
    }

    @Override
    @NonNull
    public FrameLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static PreChangeBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflated against the parent so the root takes layout params from it, but not attached
        // yet. With attachToParent true the parent must not be null, or addView throws.
        View root = inflater.inflate(R.layout.dtools_pre_change, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        RecyclerView recyclerView = ViewBindings.findChildViewById(root, R.id.dtools_pre_change_list);
        View emptyView = ViewBindings.findChildViewById(root, R.id.dtools_pre_change_empty);
        // Both views are required. If the layout lacks either one, inflate throws, naming the
        // layout, after the root may already have been added to the parent.
        if (recyclerView == null || emptyView == null) {
            throw new NullPointerException("Missing required view in layout dtools_pre_change");
        }
        // The layout's root must be a FrameLayout, or this cast throws a ClassCastException.
        return new PreChangeBinding((FrameLayout) root, recyclerView, emptyView);
    }
}
