/*
 * Gives the family permission screen fields for its role list and its included load-failure
 * layout. inflate builds the tree without a parent, and the constructor looks up the list and the
 * included root by id. LayoutEmpty then finds the retry button inside that included root.
 */
package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.example.smarthome.R;

/**
 * View binding of the family permission page (layout activity_family_pms_manager): the list of
 * role rows and the load-failure layout with its retry button.
 */
public final class ActivityFamilyPmsManagerBinding implements ViewBinding {
    /** The included load-failure layout. */
    public static final class LayoutEmpty {
        @NonNull
        public final View root;
        @NonNull
        public final Button btnRetry;

        LayoutEmpty(@NonNull View root) {
            this.root = root;
            this.btnRetry = root.findViewById(R.id.btn_retry);
        }

        @NonNull
        public View getRoot() {
            return root;
        }
    }

    @NonNull
    private final LinearLayout rootView;
    @NonNull
    public final RecyclerView rcvFamilyPmsList;
    @NonNull
    public final LayoutEmpty layoutEmpty;

    private ActivityFamilyPmsManagerBinding(@NonNull LinearLayout rootView) {
        this.rootView = rootView;
        this.rcvFamilyPmsList = rootView.findViewById(R.id.rcv_family_pms_list);
        // The retry button is searched for only under the included layout's root, so btn_retry
        // needs to be unique within that layout alone.
        this.layoutEmpty = new LayoutEmpty(rootView.findViewById(R.id.layout_empty));
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivityFamilyPmsManagerBinding inflate(@NonNull LayoutInflater inflater) {
        // The layout's top view must be a LinearLayout, or this cast throws ClassCastException.
        return new ActivityFamilyPmsManagerBinding(
                (LinearLayout) inflater.inflate(R.layout.activity_family_pms_manager, null, false));
    }
}
