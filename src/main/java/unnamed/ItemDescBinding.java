/*
 * Binding for a layout whose root is itself a TextView, so it has no child fields and getRoot()
 * returns that text view.
 */
package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.example.smarthome.R;

/** View binding of layout family_room_tag_rooms_desc. */
public final class ItemDescBinding implements ViewBinding {
  @NonNull
  private final android.widget.TextView rootView;

  private ItemDescBinding(@NonNull android.widget.TextView rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public android.widget.TextView getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemDescBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated unattached so that the returned view is the layout's own root, then added by hand
    // when asked. With attachToParent true, parent must be non-null.
    View root = inflater.inflate(R.layout.family_room_tag_rooms_desc, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return new ItemDescBinding((android.widget.TextView) root);
  }
}
