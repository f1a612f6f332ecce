/*
 * Looks up the row's text views by id once in bind and keeps them as fields. getRoot returns the
 * view that was passed to bind.
 */
package unnamed;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.calverex.smart.device_detail.R;

/** A device detail row: its title, a subtitle beside it and a count at its end. */
public final class CheckDeviceNetworkBinding implements ViewBinding {
    @NonNull
    private final View rootView;
    @NonNull
    public final TextView tvTitle;
    @NonNull
    public final TextView tvSubTitle;
    @NonNull
    public final TextView tvCount;
    @NonNull
    public final TextView tvStatus;
    @NonNull
    public final TextView newVersionTip;
    /** The text beside the title (the subtitle view). */
    @NonNull
    public final TextView extraContent;

    /**
     * The constructor is private, so instances come only from bind.
     */
    private CheckDeviceNetworkBinding(@NonNull View rootView, @NonNull TextView tvTitle, @NonNull TextView tvSubTitle,
                                      @NonNull TextView tvCount, @NonNull TextView tvStatus, @NonNull TextView newVersionTip) {
        this.rootView = rootView;
        this.tvTitle = tvTitle;
        this.tvSubTitle = tvSubTitle;
        this.tvCount = tvCount;
        this.tvStatus = tvStatus;
        this.newVersionTip = newVersionTip;
        // extraContent and tvSubTitle are the same TextView, so text set through either one shows
        // in the same place.
        this.extraContent = tvSubTitle;
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootView;
    }

    @NonNull
    public static CheckDeviceNetworkBinding bind(@NonNull View rootView) {
        // Each field holds the first view with that id that findViewById finds in rootView or its
        // descendants.
        return new CheckDeviceNetworkBinding(rootView, rootView.findViewById(R.id.tv_title),
                rootView.findViewById(R.id.tv_sub_title), rootView.findViewById(R.id.tv_count),
                rootView.findViewById(R.id.tv_status), rootView.findViewById(R.id.new_version_tip));
    }
}
