/*
 * Wraps the inflated home picker layout and looks up its list once. The constructor is private, so
 * inflate is the only way to get a binding. It inflates with no parent and does not attach, so
 * whoever adds the root gives it its layout params.
 */
package unnamed;

import android.view.LayoutInflater;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.example.smarthome.R;

/** View binding of the home picker pop-up (layout privacy_popup_family_select): its list. */
public final class PopupFamilySelectBinding implements ViewBinding {
    @NonNull
    private final FrameLayout rootView;
    @NonNull
    public final RecyclerView rvMenu;

    private PopupFamilySelectBinding(@NonNull FrameLayout rootView) {
        this.rootView = rootView;
        // Looked up once here, so rvMenu stays the same view for the binding's whole life.
        this.rvMenu = rootView.findViewById(R.id.family_select_menu);
    }

    @Override
    @NonNull
    public FrameLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static PopupFamilySelectBinding inflate(@NonNull LayoutInflater inflater) {
        return new PopupFamilySelectBinding(
                (FrameLayout) inflater.inflate(R.layout.privacy_popup_family_select, null, false));
    }
}
