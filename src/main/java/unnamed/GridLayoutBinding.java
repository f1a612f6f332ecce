/*
 * View binding for a layout whose root is itself the GridLineaLayout. So bind stores the same view
 * as both root and grid, and inflate creates the layout before binding it.
 */
package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.calverex.smart.personal.center.plug.R;
import com.calverex.smart.personal.center.plug.widget.view.GridLineaLayout;

public final class GridLayoutBinding implements ViewBinding {

    @NonNull
    private final GridLineaLayout rootView;

    @NonNull
    public final GridLineaLayout grid;

    private GridLayoutBinding(@NonNull GridLineaLayout gridLineaLayout, @NonNull GridLineaLayout gridLineaLayout2) {
        this.rootView = gridLineaLayout;
        this.grid = gridLineaLayout2;
    }

    @NonNull
    @Override
    public GridLineaLayout getRoot() {
        return this.rootView;
    }

    @NonNull
    public static GridLayoutBinding bind(@NonNull View view) {
        // A null view throws a NullPointerException naming rootView; a view of another type fails
        // the cast with a ClassCastException.
        if (view != null) {
            return new GridLayoutBinding((GridLineaLayout) view, (GridLineaLayout) view);
        }
        throw new NullPointerException("rootView");
    }

    @NonNull
    public static GridLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup viewGroup, boolean z) {
        // Inflated unattached so that bind gets the layout root; a true z then needs a non-null
        // viewGroup.
        View inflate = inflater.inflate(R.layout.l, viewGroup, false);
        if (z) {
            viewGroup.addView(inflate);
        }
        return bind(inflate);
    }

}
