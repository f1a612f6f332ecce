/*
 * Binds the panel_add_on layout, whose root is itself an AddOnRootView, to typed fields. These are
 * a nested header binding, the root again as addOnView, a CardView and a FrameLayout for content.
 * Inflation goes through bind, which resolves each required child in order and throws an exception
 * naming the first missing id.
 */
package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zenlanex.smart.gzlminiapp.R;
import com.calverex.smart.panel.common.api.addon.AddOnRootView;

public final class PanelAddOnBinding implements ViewBinding {
  @NonNull
  private final AddOnRootView rootView;

  @NonNull
  public final PanelHeaderBinding headerBinding;

  @NonNull
  public final AddOnRootView addOnView;

  @NonNull
  public final CardView cardView;

  @NonNull
  public final FrameLayout contentLayout;

  private PanelAddOnBinding(@NonNull AddOnRootView rootView, @NonNull PanelHeaderBinding headerBinding,
      @NonNull AddOnRootView addOnView, @NonNull CardView cardView,
      @NonNull FrameLayout contentLayout) {
    this.rootView = rootView;
    this.headerBinding = headerBinding;
    this.addOnView = addOnView;
    this.cardView = cardView;
    this.contentLayout = contentLayout;
  }

  @Override
  @NonNull
  public AddOnRootView getRoot() {
    return rootView;
  }

  @NonNull
  public static PanelAddOnBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PanelAddOnBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The view is not attached while inflating. It is added to the parent afterwards only when
    // requested, which needs a non-null parent.
    View root = inflater.inflate(R.layout.panel_add_on, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PanelAddOnBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required child view that is missing.
    int id;
    missingId: {
      id = R.id.panel_header;
      View headerBinding = ViewBindings.findChildViewById(rootView, id);
      if (headerBinding == null) {
        break missingId;
      }
      // The header view is bound through PanelHeaderBinding rather than kept as a plain view.
      PanelHeaderBinding boundHeader = PanelHeaderBinding.bind(headerBinding);

      // addOnView is the root itself cast, not a child lookup, so it needs no id check. A root of
      // another type throws a ClassCastException here.
      AddOnRootView addonview = (AddOnRootView) rootView;

      id = R.id.card_view;
      CardView cardView = (CardView) ViewBindings.findChildViewById(rootView, id);
      if (cardView == null) {
        break missingId;
      }

      id = R.id.content_layout;
      FrameLayout contentLayout = (FrameLayout) ViewBindings.findChildViewById(rootView, id);
      if (contentLayout == null) {
        break missingId;
      }

      // rootView and addonview are the same object, so getRoot and addOnView return the same view.
      return new PanelAddOnBinding((AddOnRootView) rootView, boundHeader, addonview, cardView, contentLayout);
    }
    // When the block is left by break, id holds the id of the lookup that failed.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
