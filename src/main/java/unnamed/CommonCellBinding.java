/*
 * View binding for a layout whose LinearLayout root holds one required ThingCommonCell child.
 * inflate builds the view tree, optionally attaches it, then calls bind, which finds the cell by
 * ID and throws with the resource name if it is absent.
 */
package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.calverex.smart.scene.record.R;
import com.calverex.smart.widget.common.cell.ThingCommonCell;

public final class CommonCellBinding implements ViewBinding {
    @NonNull
    public final ThingCommonCell cell;

    @NonNull
    private final LinearLayout root;

    private CommonCellBinding(@NonNull LinearLayout rootView, @NonNull ThingCommonCell cellView) {
        this.root = rootView;
        this.cell = cellView;
    }

    @NonNull
    public static CommonCellBinding bind(@NonNull View rootView) {
        int id = R.id.c;
        ThingCommonCell cell = (ThingCommonCell) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
        if (cell == null) {
            String missingId = rootView.getResources().getResourceName(id);
            throw new NullPointerException("Missing required view with ID: ".concat(missingId));
        }
        // The cast assumes the given view is the LinearLayout root itself; any other view type
        // throws ClassCastException.
        return new CommonCellBinding((LinearLayout) rootView, cell);
    }

    @NonNull
    public static CommonCellBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflating unattached and adding by hand keeps the inflated root as bind's input, since
        // attaching inflate would return the parent instead.
        View rootView = inflater.inflate(R.layout.e, parent, false);
        if (attachToParent) {
            parent.addView(rootView);
        }
        return bind(rootView);
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return this.root;
    }
}
