/*
 * Holds the views of the room tag page. inflate always builds the layout detached and then
 * attaches it itself, and the constructor looks up each view once by id.
 */
package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.example.smarthome.R;

/** View binding of layout family_room_tag_page. */
public final class RoomTagManagementBinding implements ViewBinding {
  @NonNull
  private final android.widget.LinearLayout rootView;

  @NonNull
  public final com.calverex.smart.widget.common.toolbar.ThingCommonToolbar toolbar;

  @NonNull
  public final android.widget.TextView tvTitle;

  @NonNull
  public final android.widget.TextView tvRoomName;

  @NonNull
  public final android.widget.TextView tvRoomCount;

  @NonNull
  public final android.view.View btnRename;

  @NonNull
  public final android.view.View btnEdit;

  @NonNull
  public final android.view.View btnDelete;

  /**
   * Every field is found under rootView with findViewById, so each id must be in the inflated
   * layout.
   */
  private RoomTagManagementBinding(@NonNull android.widget.LinearLayout rootView) {
    this.rootView = rootView;
    this.toolbar = rootView.findViewById(R.id.family_room_tag_page_toolbar);
    this.tvTitle = rootView.findViewById(R.id.family_room_tag_page_title);
    this.tvRoomName = rootView.findViewById(R.id.family_room_tag_page_name);
    this.tvRoomCount = rootView.findViewById(R.id.family_room_tag_page_count);
    this.btnRename = rootView.findViewById(R.id.family_room_tag_rename);
    this.btnEdit = rootView.findViewById(R.id.family_room_tag_edit_rooms);
    this.btnDelete = rootView.findViewById(R.id.family_room_tag_delete);
  }

  @Override
  @NonNull
  public android.widget.LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RoomTagManagementBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach false always returns the layout's own root, never the parent, so the
    // cast below gets the inflated view.
    View root = inflater.inflate(R.layout.family_room_tag_page, parent, false);
    // The parent is used only when attaching, so it must not be null when attachToParent is true.
    if (attachToParent) {
      parent.addView(root);
    }
    // The cast requires family_room_tag_page to have a LinearLayout as its root.
    return new RoomTagManagementBinding((android.widget.LinearLayout) root);
  }
}
