/*
 * Gives a screen direct fields for the face record detail layout's image, name, device and time
 * views. inflate builds the view tree with no parent, the private constructor looks up each child
 * by id once, and getRoot returns that tree for the caller to show.
 */
package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.calverex.drawee.view.DecryptImageView;
import com.example.smarthome.R;

/** View binding of the face record's page (layout camera_face_record_detail): the picture, the face's name, the camera and the time. */
public final class ActivityFaceRecordDetailBinding implements ViewBinding {
    @NonNull
    private final View rootView;
    @NonNull
    public final DecryptImageView ivFace;
    @NonNull
    public final TextView tvName;
    @NonNull
    public final TextView tvDevName;
    @NonNull
    public final TextView tvTime;

    private ActivityFaceRecordDetailBinding(@NonNull View rootView) {
        this.rootView = rootView;
        this.ivFace = rootView.findViewById(R.id.camera_face_record_image);
        this.tvName = rootView.findViewById(R.id.camera_face_record_name);
        this.tvDevName = rootView.findViewById(R.id.camera_face_record_device);
        this.tvTime = rootView.findViewById(R.id.camera_face_record_time);
    }

    @NonNull
    @Override
    public View getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivityFaceRecordDetailBinding inflate(@NonNull LayoutInflater inflater) {
        // With a null parent and attachToRoot false, the tree comes back detached; the caller
        // attaches it, for example with setContentView.
        return new ActivityFaceRecordDetailBinding(inflater.inflate(R.layout.camera_face_record_detail, null, false));
    }
}
