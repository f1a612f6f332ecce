/*
 * Binds a search result title row. The text, loading animation and add-all views are found once by
 * id in the constructor, and the row root is exposed both by getRoot() and as the public mRootView
 * field.
 */
package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.example.smarthome.R;

/** View binding of layout search_result_item_title. */
public final class ItemNormalTitleBinding implements ViewBinding {
  @NonNull
  private final android.widget.RelativeLayout rootView;

  @NonNull
  public final android.widget.TextView tvContent;

  @NonNull
  public final com.airbnb.lottie.LottieAnimationView loadingView;

  @NonNull
  public final android.widget.TextView tvAddAll;

  /** The title row itself. */
  @NonNull
  public final android.widget.RelativeLayout mRootView;

  private ItemNormalTitleBinding(@NonNull android.widget.RelativeLayout rootView) {
    this.rootView = rootView;
    this.tvContent = rootView.findViewById(R.id.search_title_text);
    this.loadingView = rootView.findViewById(R.id.search_title_loading);
    this.tvAddAll = rootView.findViewById(R.id.search_title_add_all);
    // mRootView is the same object as rootView, so either reference reaches the same row.
    this.mRootView = rootView;
  }

  @Override
  @NonNull
  public android.widget.RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemNormalTitleBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the cast gets the title row's RelativeLayout, not the parent. The
    // row is added to parent only when asked, and that needs a non-null parent.
    View root = inflater.inflate(R.layout.search_result_item_title, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return new ItemNormalTitleBinding((android.widget.RelativeLayout) root);
  }
}
