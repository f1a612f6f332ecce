/*
 * Binds the room tag edit dialog's layout: inflate builds the FrameLayout root and adds it to a
 * parent only on request, and the constructor looks up the input once.
 */
package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.example.smarthome.R;

/** View binding of layout family_room_tag_edit_dialog. */
public final class DialogRoomTagEditBinding implements ViewBinding {
  @NonNull
  private final android.widget.FrameLayout rootView;

  @NonNull
  public final android.widget.EditText editText;

  @NonNull
  public final android.widget.EditText etRoomName;

  private DialogRoomTagEditBinding(@NonNull android.widget.FrameLayout rootView) {
    this.rootView = rootView;
    this.editText = rootView.findViewById(R.id.family_room_tag_edit_input);
    // Same id as editText, so both fields name one EditText; text set through either shows in the
    // other.
    this.etRoomName = rootView.findViewById(R.id.family_room_tag_edit_input);
  }

  @Override
  @NonNull
  public android.widget.FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogRoomTagEditBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogRoomTagEditBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is done by hand after inflation, so root stays the layout's FrameLayout;
    // attachToParent true needs a non-null parent.
    View root = inflater.inflate(R.layout.family_room_tag_edit_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return new DialogRoomTagEditBinding((android.widget.FrameLayout) root);
  }
}
