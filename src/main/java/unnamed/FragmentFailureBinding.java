/*
 * Inflates search_failure and looks up its toolbar, texts, tips list and action texts once. The
 * failure page then reaches each view through a field.
 */
package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.calverex.smart.widget.common.toolbar.ThingCommonToolbar;
import com.example.smarthome.R;

/** View binding of layout search_failure (the search run's failure page). */
public final class FragmentFailureBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ThingCommonToolbar toolbar;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final TextView tvSubtitle;

  @NonNull
  public final RecyclerView rvTips;

  @NonNull
  public final TextView retryView;

  @NonNull
  public final TextView tvSwitchAp;

  @NonNull
  public final TextView tvBottomButton;

  /**
   * The lookups run once, when the binding is built, so the fields hold the views of this one
   * inflated layout.
   */
  private FragmentFailureBinding(@NonNull LinearLayout rootView) {
    this.rootView = rootView;
    this.toolbar = rootView.findViewById(R.id.search_failure_toolbar);
    this.tvTitle = rootView.findViewById(R.id.search_failure_title);
    this.tvSubtitle = rootView.findViewById(R.id.search_failure_subtitle);
    this.rvTips = rootView.findViewById(R.id.search_failure_tips);
    this.retryView = rootView.findViewById(R.id.search_failure_customer_service);
    this.tvSwitchAp = rootView.findViewById(R.id.search_failure_switch_ap);
    this.tvBottomButton = rootView.findViewById(R.id.search_failure_retry);
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentFailureBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is inflated unattached, with parent only supplying layout params, and is added by
    // hand when attachToParent is set. The binding's root is therefore the layout's own
    // LinearLayout. With attachToParent true, parent must not be null, because addView is called
    // on it directly.
    View root = inflater.inflate(R.layout.search_failure, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // The cast requires the layout's root to be a LinearLayout.
    return new FragmentFailureBinding((LinearLayout) root);
  }
}
