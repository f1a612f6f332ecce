/*
 * Binds the family_room_tag_footer layout, whose root must be a LinearLayout, to its two texts:
 * the add room text and the add tag text, each found by id. inflate never attaches during
 * inflation. When attachToParent is set, it adds the root to the parent itself.
 */
package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.example.smarthome.R;

/** View binding of layout family_room_tag_footer. */
public final class RoomFooterBinding implements ViewBinding {
  @NonNull
  private final android.widget.LinearLayout rootView;

  @NonNull
  public final android.widget.TextView tvAddRoom;

  @NonNull
  public final android.widget.TextView tvAddRoomtag;

  private RoomFooterBinding(@NonNull android.widget.LinearLayout rootView) {
    this.rootView = rootView;
    this.tvAddRoom = rootView.findViewById(R.id.family_room_tag_add_room);
    this.tvAddRoomtag = rootView.findViewById(R.id.family_room_tag_add_tag);
  }

  @Override
  @NonNull
  public android.widget.LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RoomFooterBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with the parent but with false gives the root the parent's layout params without
    // adding it; adding it is done below.
    View root = inflater.inflate(R.layout.family_room_tag_footer, parent, false);
    if (attachToParent) {
      // The parent is @Nullable, but asking to attach with a null parent throws a
      // NullPointerException here.
      parent.addView(root);
    }
    return new RoomFooterBinding((android.widget.LinearLayout) root);
  }
}
