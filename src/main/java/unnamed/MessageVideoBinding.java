package unnamed;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.calverex.smart.video.weiget.draweeview.ZoomableDraweeView;
import com.example.smarthome.R;

/** View binding of a media page's picture panel (layout camera_message_photo): the picture's frame and its zoomable view. */
public final class MessageVideoBinding implements ViewBinding {
    @NonNull
    private final View rootView;
    public final View rvPic;
    public final ZoomableDraweeView photoView;

    private MessageVideoBinding(@NonNull View rootView) {
        this.rootView = rootView;
        rvPic = rootView.findViewById(R.id.camera_mm_pic);
        photoView = rootView.findViewById(R.id.camera_mm_photo);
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
