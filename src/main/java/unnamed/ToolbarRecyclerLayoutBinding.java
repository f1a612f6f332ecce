package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.calverex.smart.family.main.view.R;
import com.calverex.smart.widget.common.toolbar.ThingCommonToolbar;

/**
 * The type Toolbar recycler layout binding.
 */
public final class ToolbarRecyclerLayoutBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final LinearLayout layoutContainer;

    @NonNull
    public final RecyclerView recyclerView;

    @NonNull
    public final RelativeLayout headerLayout;

    /**
     * The same object as rootView, cast from the root rather than looked up.
     */
    @NonNull
    public final LinearLayout bodyLayout;

    @NonNull
    public final ThingCommonToolbar toolbar;

    /**
     * Instantiates a new Toolbar recycler layout binding.
     *
     * @param rootView       the root view
     * @param layoutContainer the layout container
     * @param recyclerView   the recycler view
     * @param headerLayout   the header layout
     * @param bodyLayout     the body layout
     * @param toolbar        the toolbar
     */
    private ToolbarRecyclerLayoutBinding(@NonNull LinearLayout rootView,
            @NonNull LinearLayout layoutContainer,
            @NonNull RecyclerView recyclerView,
            @NonNull RelativeLayout headerLayout,
            @NonNull LinearLayout bodyLayout,
            @NonNull ThingCommonToolbar toolbar) {
        this.rootView = rootView;
        this.layoutContainer = layoutContainer;
        this.recyclerView = recyclerView;
        this.headerLayout = headerLayout;
        this.bodyLayout = bodyLayout;
        this.toolbar = toolbar;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    /**
     * Inflate toolbar recycler layout binding.
     *
     * @param inflater the inflater
     * @param parent   the parent
     * @param attachToParent  the attach to parent
     * @return the toolbar recycler layout binding
     */
    @NonNull
    public static ToolbarRecyclerLayoutBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent,
            boolean attachToParent) {
        // Always inflates unattached, then adds the view manually when requested. Passing true
        // with a null parent throws NullPointerException.
        android.view.View root = inflater.inflate(R.layout.toolbar_recycler_layout, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Bind toolbar recycler layout binding.
     *
     * @param rootView the root view
     * @return the toolbar recycler layout binding
     */
    @NonNull
    public static ToolbarRecyclerLayoutBinding bind(@NonNull android.view.View rootView) {
        // id holds the lookup in progress, so the exception names the first missing view. The
        // order is container, recycler, header, then toolbar.
        int id;
        // Any break jumps past the return to the throw below.
        missingId: {
            id = R.id.layout_container;
            LinearLayout layoutContainer = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
            if (layoutContainer == null) {
                break missingId;
            }
            id = R.id.recycler_view;
            RecyclerView recyclerView = (RecyclerView) ViewBindings.findChildViewById(rootView, id);
            if (recyclerView == null) {
                break missingId;
            }
            id = R.id.header_layout;
            RelativeLayout headerLayout = (RelativeLayout) ViewBindings.findChildViewById(rootView, id);
            if (headerLayout == null) {
                break missingId;
            }
            // The root must be a LinearLayout. Otherwise this cast throws ClassCastException.
            LinearLayout bodyLayout = (LinearLayout) rootView;
            id = R.id.toolbar;
            ThingCommonToolbar toolbar = (ThingCommonToolbar) ViewBindings.findChildViewById(rootView, id);
            if (toolbar == null) {
                break missingId;
            }

            return new ToolbarRecyclerLayoutBinding((LinearLayout) rootView, layoutContainer,
                    recyclerView, headerLayout, bodyLayout, toolbar);
        }
        // getResourceName returns the full "package:type/entry" form of the missing id.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
