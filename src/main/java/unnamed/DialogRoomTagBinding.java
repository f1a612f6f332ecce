/*
 * Binds the room tag dialog's layout: inflate builds the LinearLayout root and adds it to a parent
 * only on request, and the constructor looks up the label, tag selector and name input once for
 * callers to use through the public fields.
 */
package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.example.smarthome.R;

/** View binding of layout family_room_tag_dialog. */
public final class DialogRoomTagBinding implements ViewBinding {
  @NonNull
  private final android.widget.LinearLayout rootView;

  @NonNull
  public final android.widget.TextView tagLabel;

  @NonNull
  public final com.calverex.smart.uispecs.component.CheckedTextTagLayout tagSelector;

  @NonNull
  public final android.widget.EditText editText;

  private DialogRoomTagBinding(@NonNull android.widget.LinearLayout rootView) {
    this.rootView = rootView;
    this.tagLabel = rootView.findViewById(R.id.family_room_tag_label);
    this.tagSelector = rootView.findViewById(R.id.family_room_tag_selector);
    this.editText = rootView.findViewById(R.id.family_room_tag_name_input);
  }

  @Override
  @NonNull
  public android.widget.LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogRoomTagBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogRoomTagBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching even when asked, so the returned view is always the layout root
    // and attaching is done by hand below; attachToParent true needs a non-null parent.
    View root = inflater.inflate(R.layout.family_room_tag_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return new DialogRoomTagBinding((android.widget.LinearLayout) root);
  }
}
