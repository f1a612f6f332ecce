/*
 * Wraps one inflated family_room_tag_out_room layout. inflate builds the layout, and the private
 * constructor then looks up the add icon, room name and device count views once by id, so callers
 * use the fields instead of searching the tree again.
 */
package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.example.smarthome.R;

/** View binding of layout family_room_tag_out_room. */
public final class ItemOutRoomBinding implements ViewBinding {
  @NonNull
  private final android.widget.LinearLayout rootView;

  @NonNull
  public final android.widget.ImageView imvAdd;

  @NonNull
  public final android.widget.TextView tvRoom;

  @NonNull
  public final android.widget.TextView tvDevNum;

  private ItemOutRoomBinding(@NonNull android.widget.LinearLayout rootView) {
    this.rootView = rootView;
    this.imvAdd = rootView.findViewById(R.id.family_room_tag_out_add);
    this.tvRoom = rootView.findViewById(R.id.family_room_tag_out_name);
    this.tvDevNum = rootView.findViewById(R.id.family_room_tag_out_devices);
  }

  @Override
  @NonNull
  public android.widget.LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemOutRoomBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToParent false still lets parent supply the layout params, and the view
    // is then added by hand. When attachToParent is true, parent is used directly and must not be
    // null.
    View root = inflater.inflate(R.layout.family_room_tag_out_room, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // The cast holds only while the layout's root element is a LinearLayout.
    return new ItemOutRoomBinding((android.widget.LinearLayout) root);
  }
}
