/*
 * Hand-written view binding for the relation_item layout: inflate builds the row view and keeps
 * its root together with the relation_name text view.
 */
package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.calverex.smart.space.container.R;

/** View binding of the space page's room row: the room's name, a tap opens its settings. */
public final class RelationItemBinding implements ViewBinding {
    @NonNull
    private final View rootView;
    @NonNull
    public final TextView nameText;

    private RelationItemBinding(@NonNull View rootView, @NonNull TextView nameText) {
        this.rootView = rootView;
        this.nameText = nameText;
    }

    @NonNull
    @Override
    public View getRoot() {
        return rootView;
    }

    @NonNull
    public static RelationItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // The view is inflated without attaching and added to parent only when asked, so parent
        // must not be null when attachToParent is true.
        View view = inflater.inflate(R.layout.relation_item, parent, false);
        if (attachToParent) {
            parent.addView(view);
        }
        return new RelationItemBinding(view, view.findViewById(R.id.relation_name));
    }
}
