/*
 * Binds the home picker row layout so callers reach its name text and tick image directly; inflate
 * is the only way to build one, since the constructor is private.
 */
package unnamed;

import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.example.smarthome.R;

/** View binding of a home picker row (layout privacy_family_select_item): the name and the tick. */
public final class FamilySelectItemBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;
    @NonNull
    public final TextView tvFamilyName;
    @NonNull
    public final ImageView ivSelected;

    private FamilySelectItemBinding(@NonNull LinearLayout rootView) {
        this.rootView = rootView;
        this.tvFamilyName = rootView.findViewById(R.id.family_select_name);
        this.ivSelected = rootView.findViewById(R.id.family_select_tick);
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FamilySelectItemBinding inflate(@NonNull LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // Inflates with attachToParent false so the LinearLayout itself comes back, not the
        // parent; it is then added by hand only when asked and a parent exists, so true with a
        // null parent just returns an unattached row.
        LinearLayout root = (LinearLayout) inflater.inflate(R.layout.privacy_family_select_item, parent, false);
        if (attachToParent && parent != null) {
            parent.addView(root);
        }
        return new FamilySelectItemBinding(root);
    }
}
