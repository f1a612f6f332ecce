/*
 * Holds the views of the device detail page's connect-to-the-cloud row, found by id in a view the
 * caller has already inflated. bind is the only way to make one, and getRoot hands back that view.
 */
package unnamed;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.example.smarthome.R;

/** The device detail page's "connect to the cloud" row: title, description, and its loading or idle end. */
public final class ConnectCloudActivationBinding implements ViewBinding {
    @NonNull
    private final View rootView;
    @NonNull
    public final TextView tvTitle;
    @NonNull
    public final TextView tvSubtitle;
    @NonNull
    public final View loadingView;
    @NonNull
    public final View idleView;

    /**
     * The view passed must contain all four ids, since findViewById returns null for a missing
     * one.
     */
    private ConnectCloudActivationBinding(@NonNull View rootView) {
        this.rootView = rootView;
        this.tvTitle = rootView.findViewById(R.id.device_detail_connect_cloud_title);
        this.tvSubtitle = rootView.findViewById(R.id.device_detail_connect_cloud_subtitle);
        this.loadingView = rootView.findViewById(R.id.device_detail_connect_cloud_loading);
        this.idleView = rootView.findViewById(R.id.device_detail_connect_cloud_idle);
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootView;
    }

    @NonNull
    public static ConnectCloudActivationBinding bind(@NonNull View rootView) {
        // Nothing is inflated or cached: each call builds a new binding over the given view.
        return new ConnectCloudActivationBinding(rootView);
    }
}
