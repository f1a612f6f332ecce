/*
 * Inflates the enum card's layout and keeps its views: the root frame, the container, the title
 * row with the name text, and the flow container that holds the values. The root is typed as
 * FrameLayout, so getRoot returns it without a cast.
 */
package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.calverex.smart.space.container.R;
import com.calverex.smart.space.container.view.FlowContainer;

/** View binding of the space page's enum card: the ability's name over a row of its values. */
public final class SpaceEnumListItemBinding implements ViewBinding {
    @NonNull
    private final FrameLayout rootView;
    @NonNull
    public final View flContainer;
    @NonNull
    public final View titleLayout;
    @NonNull
    public final TextView tvName;
    @NonNull
    public final FlowContainer flowContainer;

    private SpaceEnumListItemBinding(@NonNull FrameLayout rootView) {
        this.rootView = rootView;
        this.flContainer = rootView.findViewById(R.id.enum_container);
        this.titleLayout = rootView.findViewById(R.id.enum_title_layout);
        this.tvName = rootView.findViewById(R.id.enum_name);
        this.flowContainer = rootView.findViewById(R.id.enum_flow);
    }

    @NonNull
    @Override
    public FrameLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static SpaceEnumListItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflated detached; attaching, when asked, is done just below.
        View view = inflater.inflate(R.layout.enum_list_item, parent, false);
        if (attachToParent) {
            parent.addView(view);
        }
        // The cast holds only while the layout's root element is a FrameLayout; any other root
        // type fails here with a ClassCastException.
        return new SpaceEnumListItemBinding((FrameLayout) view);
    }
}
