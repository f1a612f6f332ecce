package unnamed;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.calverex.smart.video.weiget.draweeview.ZoomableDraweeView;
import com.example.smarthome.R;

/** View binding of a media page's picture panel (layout camera_message_photo): the picture's frame, its zoomable view and the cloud button. */
public final class MessageVideoBinding implements ViewBinding {
    @NonNull
    private final View rootView;
    public final View rvPic;
    public final ZoomableDraweeView photoView;
    /** The second set's way to the camera's cloud recordings (hidden unless the page shows it). */
    public final TextView cloudButton;

    private MessageVideoBinding(@NonNull View rootView) {
        this.rootView = rootView;
        rvPic = rootView.findViewById(R.id.camera_mm_pic);
        photoView = rootView.findViewById(R.id.camera_mm_photo);
        cloudButton = rootView.findViewById(R.id.camera_mm_cloud);
    }

    @NonNull
    public static MessageVideoBinding bind(@NonNull View rootView) {
        return new MessageVideoBinding(rootView);
    }

    @NonNull
    @Override
    public View getRoot() {
        return rootView;
    }
}
