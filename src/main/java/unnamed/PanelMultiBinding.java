/*
 * Binds the multi-control page layout. inflate lets the caller choose the parent and the attach
 * flag, and the constructor finds the group name text, the on/off switch, the switch list and the
 * confirm button by id once. The fields are fixed after construction, so a new tree needs a new
 * inflate.
 */
package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.example.smarthome.R;

/** A multi-control page (layout control_multi_link_page): group name, on/off switch, its switches, save. */
public final class PanelMultiBinding implements ViewBinding {
    @NonNull
    private final View rootView;
    @NonNull
    public final TextView nameText;
    @NonNull
    public final CompoundButton switchButton;
    @NonNull
    public final RecyclerView recyclerView;
    @NonNull
    public final View confirmButton;

    private PanelMultiBinding(@NonNull View rootView) {
        this.rootView = rootView;
        nameText = rootView.findViewById(R.id.multi_link_name);
        switchButton = rootView.findViewById(R.id.multi_link_switch);
        recyclerView = rootView.findViewById(R.id.multi_link_list);
        confirmButton = rootView.findViewById(R.id.multi_link_confirm);
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootView;
    }

    @NonNull
    public static PanelMultiBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attach) {
        // With attach true, inflate returns the parent, so the ids are looked up in the parent's
        // tree and getRoot returns the parent.
        return new PanelMultiBinding(inflater.inflate(R.layout.control_multi_link_page, parent, attach));
    }
}
