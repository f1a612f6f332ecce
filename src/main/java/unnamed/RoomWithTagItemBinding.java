/*
 * Inflates the family_room_sort_tag layout, whose root is a LinearLayout, and finds its top touch
 * area, tag name text and room list once, so callers can reach them as fields.
 */
package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.example.smarthome.R;

/** View binding of layout family_room_sort_tag. */
public final class RoomWithTagItemBinding implements ViewBinding {
  @NonNull
  private final android.widget.LinearLayout rootView;

  @NonNull
  public final android.widget.RelativeLayout rlTouch;

  @NonNull
  public final android.widget.TextView tvRoomTag;

  @NonNull
  public final androidx.recyclerview.widget.RecyclerView mRcvList;

  /**
   * Each lookup searches the root's tree by id, so the layout must hold all three views.
   */
  private RoomWithTagItemBinding(@NonNull android.widget.LinearLayout rootView) {
    this.rootView = rootView;
    this.rlTouch = rootView.findViewById(R.id.family_room_sort_top);
    this.tvRoomTag = rootView.findViewById(R.id.family_room_sort_tag_name);
    this.mRcvList = rootView.findViewById(R.id.family_room_sort_rooms);
  }

  @Override
  @NonNull
  public android.widget.LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RoomWithTagItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // The view is inflated unattached, with the parent only supplying its layout params, and is
    // added afterwards only when asked.
    View root = inflater.inflate(R.layout.family_room_sort_tag, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // The cast requires the layout's root to be a LinearLayout.
    return new RoomWithTagItemBinding((android.widget.LinearLayout) root);
  }
}
