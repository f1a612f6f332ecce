/*
 * Binds the family_room_tag_group_item layout, whose root is cast to LinearLayout, to a tag group
 * row's parts: title, edit icon, no-rooms text, divider line and the rooms list, each looked up by
 * id in the constructor. inflate inflates the layout unattached and adds it to the parent only
 * when asked.
 */
package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.example.smarthome.R;

/** View binding of layout family_room_tag_group_item. */
public final class RoomGroupItemBinding implements ViewBinding {
  @NonNull
  private final android.widget.LinearLayout rootView;

  @NonNull
  public final android.widget.TextView tvTagTitle;

  @NonNull
  public final android.widget.ImageView imvEdit;

  @NonNull
  public final android.widget.TextView tvNoRooms;

  @NonNull
  public final android.view.View line;

  /** The group's rooms (the pairing room page fills it; empty elsewhere). */
  @NonNull
  public final androidx.recyclerview.widget.RecyclerView rcvRooms;

  private RoomGroupItemBinding(@NonNull android.widget.LinearLayout rootView) {
    this.rootView = rootView;
    this.tvTagTitle = rootView.findViewById(R.id.family_room_tag_title);
    this.imvEdit = rootView.findViewById(R.id.family_room_tag_edit);
    this.tvNoRooms = rootView.findViewById(R.id.family_room_tag_no_rooms);
    this.line = rootView.findViewById(R.id.family_room_tag_line);
    // The fields are @NonNull, but findViewById returns null for an id that is missing from this
    // layout, and nothing here checks for it.
    this.rcvRooms = rootView.findViewById(R.id.family_room_tag_rooms);
  }

  @Override
  @NonNull
  public android.widget.LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RoomGroupItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is inflated with false so that attaching stays under this method's control.
    View root = inflater.inflate(R.layout.family_room_tag_group_item, parent, false);
    if (attachToParent) {
      // Needs a non-null parent whenever attachToParent is true.
      parent.addView(root);
    }
    return new RoomGroupItemBinding((android.widget.LinearLayout) root);
  }
}
