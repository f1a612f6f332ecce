/*
 * Binds the room name dialog's layout: inflate builds a LinearLayout root and the constructor
 * looks up its text field, divider and hint once, so callers read the views through the public
 * fields and hand getRoot() to the dialog.
 */
package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.example.smarthome.R;

/** View binding of the room name dialog (layout family_dialog_room_name). */
public final class DialogRoomNameBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;
    @NonNull
    public final EditText editText;
    @NonNull
    public final View divider;
    @NonNull
    public final TextView hintText;

    private DialogRoomNameBinding(@NonNull LinearLayout rootView) {
        this.rootView = rootView;
        editText = rootView.findViewById(R.id.family_room_name_edit);
        divider = rootView.findViewById(R.id.family_room_name_divider);
        hintText = rootView.findViewById(R.id.family_room_name_hint);
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static DialogRoomNameBinding inflate(@NonNull LayoutInflater inflater) {
        // With no parent, the root's own layout_ attributes are not applied; the layout's root
        // must be a LinearLayout or the cast throws.
        return new DialogRoomNameBinding((LinearLayout) inflater.inflate(R.layout.family_dialog_room_name, null, false));
    }
}
