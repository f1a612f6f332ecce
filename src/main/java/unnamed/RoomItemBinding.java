/*
 * Binds the family_room_tag_room_item layout, a LinearLayout root, to a room row's name and device
 * count texts, found by id. inflate inflates it unattached and then adds it to the parent only
 * when attachToParent is set.
 */
package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.example.smarthome.R;

/** View binding of layout family_room_tag_room_item. */
public final class RoomItemBinding implements ViewBinding {
  @NonNull
  private final android.widget.LinearLayout rootView;

  @NonNull
  public final android.widget.TextView tvRoomName;

  @NonNull
  public final android.widget.TextView tvDevNum;

  private RoomItemBinding(@NonNull android.widget.LinearLayout rootView) {
    this.rootView = rootView;
    this.tvRoomName = rootView.findViewById(R.id.family_room_tag_room_name);
    this.tvDevNum = rootView.findViewById(R.id.family_room_tag_room_devices);
  }

  @Override
  @NonNull
  public android.widget.LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RoomItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.family_room_tag_room_item, parent, false);
    // The parent is @Nullable, but it must be non-null whenever attachToParent is true.
    if (attachToParent) {
      parent.addView(root);
    }
    // A layout root that is not a LinearLayout fails this cast with a ClassCastException.
    return new RoomItemBinding((android.widget.LinearLayout) root);
  }
}
