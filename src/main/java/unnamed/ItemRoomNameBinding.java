/*
 * Wraps the family_room_tag_rooms_header layout, whose FrameLayout root holds one title text view.
 * inflate creates the header and the constructor looks the title up once by id, so callers set its
 * text through tvDesc.
 */
package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.example.smarthome.R;

/** View binding of layout family_room_tag_rooms_header. */
public final class ItemRoomNameBinding implements ViewBinding {
  @NonNull
  private final android.widget.FrameLayout rootView;

  @NonNull
  public final android.widget.TextView tvDesc;

  private ItemRoomNameBinding(@NonNull android.widget.FrameLayout rootView) {
    this.rootView = rootView;
    this.tvDesc = rootView.findViewById(R.id.family_room_tag_rooms_title);
  }

  @Override
  @NonNull
  public android.widget.FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemRoomNameBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Parent, when given, only provides layout params here. It is added to parent afterwards,
    // which needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.family_room_tag_rooms_header, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return new ItemRoomNameBinding((android.widget.FrameLayout) root);
  }
}
