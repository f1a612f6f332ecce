/*
 * Inflates the face recognition layout and resolves its twelve views by id in one pass: the top
 * bar with the recognition switch, the service entry and its status text, the record area with its
 * edit link, the empty text and face list, and the footer edit bar with its save card and delete
 * button. The page reads them from final fields and shows the root through getRoot.
 */
package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.calverex.smart.uispecs.component.SwitchButton;
import com.example.smarthome.R;

/** View binding of the face recognition page (layout camera_face_recognition). */
public final class ActivityFaceRecognitionBinding implements ViewBinding {
    @NonNull
    private final View rootView;
    public final LinearLayout llTop;
    public final SwitchButton switchRecognition;
    public final LinearLayout serviceEntry;
    public final TextView tvServiceStatus;
    public final LinearLayout faceRecognitionRecord;
    public final TextView tvEdit;
    public final TextView emptyView;
    public final RecyclerView rvFaces;
    public final View recordFooter;
    public final LinearLayout editBar;
    public final CardView cvSave;
    public final Button btnDelete;

    /**
     * The lookups run once, when the binding is built, and search the whole tree under the root.
     */
    private ActivityFaceRecognitionBinding(@NonNull View rootView) {
        this.rootView = rootView;
        llTop = rootView.findViewById(R.id.camera_face_top);
        switchRecognition = rootView.findViewById(R.id.camera_face_switch);
        serviceEntry = rootView.findViewById(R.id.camera_face_service_entry);
        tvServiceStatus = rootView.findViewById(R.id.camera_face_service_status);
        faceRecognitionRecord = rootView.findViewById(R.id.camera_face_record);
        tvEdit = rootView.findViewById(R.id.camera_face_edit);
        emptyView = rootView.findViewById(R.id.camera_face_empty);
        rvFaces = rootView.findViewById(R.id.camera_face_list);
        recordFooter = rootView.findViewById(R.id.camera_face_record_footer);
        editBar = rootView.findViewById(R.id.camera_face_edit_bar);
        cvSave = rootView.findViewById(R.id.camera_face_save);
        btnDelete = rootView.findViewById(R.id.camera_face_delete);
    }

    @NonNull
    public static ActivityFaceRecognitionBinding inflate(@NonNull LayoutInflater inflater) {
        // There is no cast, because the constructor takes any View. The layout is inflated without
        // a parent and not attached.
        return new ActivityFaceRecognitionBinding(inflater.inflate(R.layout.camera_face_recognition, null, false));
    }

    @NonNull
    @Override
    public View getRoot() {
        return rootView;
    }
}
