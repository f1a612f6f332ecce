/*
 * Holds the views of a device detail header layout. bind looks up the icon, name and info views by
 * id under the given root and keeps them along with the root. The constructor is private, so bind
 * is the only way to make a binding.
 */
package unnamed;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.calverex.smart.device_detail.R;
import com.facebook.drawee.view.SimpleDraweeView;

/** The device detail header: the device's icon, name and room line. */
public final class HeaderBinding implements ViewBinding {
    @NonNull
    private final View rootView;
    @NonNull
    public final SimpleDraweeView ivIcon;
    @NonNull
    public final TextView tvName;
    @NonNull
    public final TextView tvInfo;

    private HeaderBinding(@NonNull View rootView, @NonNull SimpleDraweeView ivIcon, @NonNull TextView tvName, @NonNull TextView tvInfo) {
        this.rootView = rootView;
        this.ivIcon = ivIcon;
        this.tvName = tvName;
        this.tvInfo = tvInfo;
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootView;
    }

    @NonNull
    public static HeaderBinding bind(@NonNull View rootView) {
        // Each lookup searches the root and its descendants, so the bound layout must contain all
        // three ids.
        return new HeaderBinding(rootView, rootView.findViewById(R.id.iv_icon),
                rootView.findViewById(R.id.tv_name), rootView.findViewById(R.id.tv_info));
    }
}
