/*
 * Binds the search_loading page. inflate builds the tree, and the private constructor looks up the
 * toolbar, Lottie animation, progress bar, step tip, tip flipper and the no-device card by id
 * once. The page reads these views through the public fields instead of searching the tree again.
 */
package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.ViewFlipper;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.airbnb.lottie.LottieAnimationView;
import com.calverex.smart.widget.common.toolbar.ThingCommonToolbar;
import com.example.smarthome.R;

/** View binding of layout search_loading (the search run's loading page). */
public final class SearchLoadingBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ThingCommonToolbar toolbar;

  @NonNull
  public final LottieAnimationView animationView;

  @NonNull
  public final ProgressBar progressbar;

  @NonNull
  public final TextView tvStepTip;

  @NonNull
  public final ViewFlipper viewFlipper;

  /**
   * The no-device card's container and text are grouped in one holder, so code that shows the card
   * gets both views together.
   */
  @NonNull
  public final NoDeviceTip cardBlueFindTip;

  /** The "no device found yet" card shown while a Bluetooth search runs. */
  public static final class NoDeviceTip {
    @NonNull
    public final LinearLayout cdNoDeviceFind;

    @NonNull
    public final TextView tvNoDeviceFind;

    /**
     * The constructor is package-private, so only this binding builds the holder, from views it
     * has already found.
     */
    NoDeviceTip(@NonNull LinearLayout cdNoDeviceFind, @NonNull TextView tvNoDeviceFind) {
      this.cdNoDeviceFind = cdNoDeviceFind;
      this.tvNoDeviceFind = tvNoDeviceFind;
    }
  }

  private SearchLoadingBinding(@NonNull LinearLayout rootView) {
    this.rootView = rootView;
    this.toolbar = rootView.findViewById(R.id.search_loading_toolbar);
    this.animationView = rootView.findViewById(R.id.search_loading_animation);
    this.progressbar = rootView.findViewById(R.id.search_loading_progress);
    this.tvStepTip = rootView.findViewById(R.id.search_loading_step_tip);
    this.viewFlipper = rootView.findViewById(R.id.search_loading_tips);
    // Both card views are looked up from the whole root rather than from the card's container, so
    // their ids must be unique in the layout; findViewById returns only the first match.
    this.cardBlueFindTip = new NoDeviceTip(rootView.findViewById(R.id.search_loading_no_device),
        rootView.findViewById(R.id.search_loading_no_device_text));
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SearchLoadingBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is inflated unattached and added by hand when asked, so the returned root is the
    // LinearLayout itself. In that case parent must not be null.
    View root = inflater.inflate(R.layout.search_loading, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // The cast relies on the layout's root being a LinearLayout; any other root throws
    // ClassCastException.
    return new SearchLoadingBinding((LinearLayout) root);
  }
}
