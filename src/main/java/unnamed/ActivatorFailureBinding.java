/*
 * Holds the views of the activation failure page's layout, each looked up once by id when the
 * binding is made, and exposes the root for setContentView or a parent.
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

/** View binding of layout activator_failure (an activation error's page: title, advice rows, help link, action). */
public final class ActivatorFailureBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ThingCommonToolbar toolbar;

  @NonNull
  public final TextView primaryText;

  @NonNull
  public final TextView secondaryText;

  @NonNull
  public final RecyclerView contentList;

  @NonNull
  public final TextView helpLink;

  @NonNull
  public final TextView actionButton;

  /**
   * Only inflate creates a binding, so every lookup runs once against a freshly inflated root.
   */
  private ActivatorFailureBinding(@NonNull LinearLayout rootView) {
    this.rootView = rootView;
    this.toolbar = rootView.findViewById(R.id.activator_failure_toolbar);
    this.primaryText = rootView.findViewById(R.id.activator_failure_primary);
    this.secondaryText = rootView.findViewById(R.id.activator_failure_secondary);
    this.contentList = rootView.findViewById(R.id.activator_failure_contents);
    this.helpLink = rootView.findViewById(R.id.activator_failure_help);
    this.actionButton = rootView.findViewById(R.id.activator_failure_action);
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivatorFailureBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // Inflated unattached so that the root itself comes back (attaching here would return the
    // parent), while the parent still supplies the layout params.
    View root = inflater.inflate(R.layout.activator_failure, parent, false);
    // Attaching is done by hand; with a null parent the root stays detached, whatever
    // attachToParent says.
    if (attachToParent && parent != null) {
      parent.addView(root);
    }
    // The cast needs the layout's root element to be a LinearLayout.
    return new ActivatorFailureBinding((LinearLayout) root);
  }
}
