/*
 * View binding for a layout rooted in a LinearLayout that holds a clearable search input, a
 * results RecyclerView and three text views. inflate builds the view tree, and bind looks each
 * child up by id. A binding with typed references is returned only when all five children are
 * present; otherwise bind throws.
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
import androidx.viewbinding.ViewBindings;

import com.calverex.smart.activator.search.result.R;
import com.calverex.smart.widget.common.clearedittext.ThingCommonClearEditText;

public final class SearchResultBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ThingCommonClearEditText searchInput;

  @NonNull
  public final RecyclerView resultList;

  @NonNull
  public final TextView textViewFirst;

  @NonNull
  public final TextView textViewSecond;

  @NonNull
  public final TextView textViewThird;

  private SearchResultBinding(@NonNull LinearLayout rootView,
      @NonNull ThingCommonClearEditText searchInput, @NonNull RecyclerView resultList,
      @NonNull TextView textViewFirst, @NonNull TextView textViewSecond,
      @NonNull TextView textViewThird) {
    this.rootView = rootView;
    this.searchInput = searchInput;
    this.resultList = resultList;
    this.textViewFirst = textViewFirst;
    this.textViewSecond = textViewSecond;
    this.textViewThird = textViewThird;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SearchResultBinding inflate(@NonNull LayoutInflater inflater) {
    // Shortcut that inflates with no parent and never attaches.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SearchResultBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing attach false makes inflate return the layout's root, which bind needs, and leaves
    // attaching to the separate step below.
    View root = inflater.inflate(R.layout.c, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SearchResultBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run in field order and stop at the first missing view. id always holds the id last
    // tried, so the error below names exactly the view that was absent.
    missingId: {
      id = R.id.m;
      ThingCommonClearEditText searchInput =
          (ThingCommonClearEditText) ViewBindings.findChildViewById(rootView, id);
      if (searchInput == null) {
        break missingId;
      }

      id = R.id.I;
      RecyclerView resultList = (RecyclerView) ViewBindings.findChildViewById(rootView, id);
      if (resultList == null) {
        break missingId;
      }

      id = R.id.W;
      TextView textViewFirst = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (textViewFirst == null) {
        break missingId;
      }

      id = R.id.X;
      TextView textViewSecond = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (textViewSecond == null) {
        break missingId;
      }

      id = R.id.g0;
      TextView textViewThird = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (textViewThird == null) {
        break missingId;
      }

      // The root is cast to LinearLayout, so a root view of another type throws ClassCastException
      // here.
      return new SearchResultBinding((LinearLayout) rootView, searchInput, resultList,
          textViewFirst, textViewSecond, textViewThird);
    }
    // getResourceName turns the numeric id into its readable resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
