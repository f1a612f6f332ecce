/*
 * Binds a room row of the family room tag list. The constructor finds four child views by id, and
 * inflate() builds the row unattached before adding it to the parent on request.
 */
package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.example.smarthome.R;

/** View binding of layout family_room_tag_in_room. */
public final class ItemInRoomBinding implements ViewBinding {
  @NonNull
  private final android.widget.LinearLayout rootView;

  @NonNull
  public final android.widget.ImageView imvremove;

  @NonNull
  public final android.widget.RelativeLayout rlTouch;

  @NonNull
  public final android.widget.TextView tvRoom;

  @NonNull
  public final android.widget.TextView tvDevNum;

  private ItemInRoomBinding(@NonNull android.widget.LinearLayout rootView) {
    this.rootView = rootView;
    // The field names differ from their ids: for example, rlTouch is found by
    // family_room_tag_in_drag and tvDevNum by family_room_tag_in_devices. Only these lines record
    // which field holds which view.
    this.imvremove = rootView.findViewById(R.id.family_room_tag_in_remove);
    this.rlTouch = rootView.findViewById(R.id.family_room_tag_in_drag);
    this.tvRoom = rootView.findViewById(R.id.family_room_tag_in_name);
    this.tvDevNum = rootView.findViewById(R.id.family_room_tag_in_devices);
  }

  @Override
  @NonNull
  public android.widget.LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemInRoomBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot false keeps the returned view as the row itself, so the LinearLayout cast
    // works. With attachToParent true, parent must be non-null.
    View root = inflater.inflate(R.layout.family_room_tag_in_room, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return new ItemInRoomBinding((android.widget.LinearLayout) root);
  }
}
