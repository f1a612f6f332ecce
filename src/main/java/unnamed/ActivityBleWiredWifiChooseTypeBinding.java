/*
 * Inflates the layout for choosing between wired and Wi-Fi Bluetooth setup, then finds its toolbar
 * and the two option texts once, so the page can read them as fields.
 */
package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.example.smarthome.R;

/** View binding of layout activity_ble_wired_wifi_choose_type. */
public final class ActivityBleWiredWifiChooseTypeBinding implements ViewBinding {
  @NonNull
  private final android.widget.LinearLayout rootView;

  @NonNull
  public final com.calverex.smart.widget.common.toolbar.ThingCommonToolbar toolbar;

  @NonNull
  public final android.widget.TextView wiredOption;

  @NonNull
  public final android.widget.TextView wifiOption;

  /**
   * Each lookup runs once, when the binding is built, and findViewById searches the whole tree
   * under the root, not only its direct children.
   */
  private ActivityBleWiredWifiChooseTypeBinding(@NonNull android.widget.LinearLayout rootView) {
    this.rootView = rootView;
    this.toolbar = rootView.findViewById(R.id.ble_wired_choose_toolbar);
    this.wiredOption = rootView.findViewById(R.id.ble_wired_choose_wired);
    this.wifiOption = rootView.findViewById(R.id.ble_wired_choose_wifi);
  }

  @Override
  @NonNull
  public android.widget.LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityBleWiredWifiChooseTypeBinding inflate(@NonNull LayoutInflater inflater) {
    // The layout is inflated with a null parent and attachToRoot false, so the caller decides
    // where the root goes. The cast throws ClassCastException if the layout's root is not a
    // LinearLayout.
    return new ActivityBleWiredWifiChooseTypeBinding((android.widget.LinearLayout) inflater.inflate(R.layout.activity_ble_wired_wifi_choose_type, null, false));
  }
}
