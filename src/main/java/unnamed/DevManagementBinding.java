/*
 * Holds the views of the device management page, each looked up once by id when the layout is
 * inflated. Callers create it only through inflate, read its public fields, and take the
 * LinearLayout root from getRoot to set as the page's content.
 */
package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.calverex.smart.widget.common.toolbar.ThingCommonToolbar;
import com.example.smarthome.R;

/** The views of the device management page (layout dev_management_activity). */
public final class DevManagementBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;
    @NonNull
    public final ThingCommonToolbar toolbar;
    @NonNull
    public final RecyclerView recyclerView;
    @NonNull
    public final View emptyView;
    @NonNull
    public final TextView deleteButton;
    @NonNull
    public final TextView addButton;
    @NonNull
    public final TextView updateRoomButton;
    @NonNull
    public final TextView moveTopButton;
    @NonNull
    public final TextView showInListButton;

    private DevManagementBinding(@NonNull LinearLayout rootView) {
        this.rootView = rootView;
        toolbar = rootView.findViewById(R.id.dm_toolbar);
        recyclerView = rootView.findViewById(R.id.dm_list);
        emptyView = rootView.findViewById(R.id.dm_empty);
        deleteButton = rootView.findViewById(R.id.dm_delete);
        addButton = rootView.findViewById(R.id.dm_add_home_card);
        updateRoomButton = rootView.findViewById(R.id.dm_update_room);
        moveTopButton = rootView.findViewById(R.id.dm_move_top);
        showInListButton = rootView.findViewById(R.id.dm_show_in_list);
    }

    @NonNull
    @Override
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static DevManagementBinding inflate(@NonNull LayoutInflater inflater) {
        // The layout is inflated with no parent and not attached, so the caller must attach
        // getRoot itself. The cast needs the layout's root element to be a LinearLayout.
        return new DevManagementBinding((LinearLayout) inflater.inflate(R.layout.dev_management_activity, null, false));
    }
}
