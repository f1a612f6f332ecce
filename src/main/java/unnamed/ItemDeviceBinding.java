/*
 * Binds a search result device row. The constructor looks up the row's seven child views once by
 * id from the root LinearLayout, and inflate() builds a binding from the layout.
 */
package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.example.smarthome.R;

/** View binding of layout search_result_item_device. */
public final class ItemDeviceBinding implements ViewBinding {
  @NonNull
  private final android.widget.LinearLayout rootView;

  @NonNull
  public final android.widget.ImageView ivIcon;

  @NonNull
  public final android.widget.FrameLayout successView;

  @NonNull
  public final android.widget.TextView tvName;

  @NonNull
  public final android.widget.TextView tvRoomName;

  @NonNull
  public final android.widget.TextView tvMessage;

  @NonNull
  public final android.widget.TextView tvProductUse;

  @NonNull
  public final com.calverex.smart.activator.search.result.ui.view.ThingDeviceStateView deviceStateView;

  private ItemDeviceBinding(@NonNull android.widget.LinearLayout rootView) {
    this.rootView = rootView;
    // The lookups search only the inflated row, never the parent, because inflate() always builds
    // from the row before any attaching.
    this.ivIcon = rootView.findViewById(R.id.search_device_icon);
    this.successView = rootView.findViewById(R.id.search_device_success);
    this.tvName = rootView.findViewById(R.id.search_device_name);
    this.tvRoomName = rootView.findViewById(R.id.search_device_room);
    this.tvMessage = rootView.findViewById(R.id.search_device_message);
    this.tvProductUse = rootView.findViewById(R.id.search_device_product_use);
    this.deviceStateView = rootView.findViewById(R.id.search_device_state);
  }

  @Override
  @NonNull
  public android.widget.LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemDeviceBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here, so the cast below gets the row's LinearLayout rather than
    // the parent. The row is added to parent only when attachToParent is true, and that needs a
    // non-null parent.
    View root = inflater.inflate(R.layout.search_result_item_device, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return new ItemDeviceBinding((android.widget.LinearLayout) root);
  }
}
