/*
 * Gives the role screen a field for its list: inflate builds the layout without a parent, the
 * constructor finds the list by id, and getRoot returns the LinearLayout root.
 */
package unnamed;

import android.view.LayoutInflater;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.example.smarthome.R;

/**
 * View binding of the role page (layout activity_family_pms_set): the list of the role's rows.
 */
public final class ActivityFamilyPmsSetBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;
    @NonNull
    public final RecyclerView list;

    private ActivityFamilyPmsSetBinding(@NonNull LinearLayout rootView) {
        this.rootView = rootView;
        this.list = rootView.findViewById(R.id.family_pms_set_list);
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivityFamilyPmsSetBinding inflate(@NonNull LayoutInflater inflater) {
        // The cast requires the layout's top view to be a LinearLayout; any other root throws
        // ClassCastException here.
        return new ActivityFamilyPmsSetBinding(
                (LinearLayout) inflater.inflate(R.layout.activity_family_pms_set, null, false));
    }
}
