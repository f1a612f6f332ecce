/*
 * Inflates one enum value's layout and keeps its circle and icon views, so the enum card can make
 * one binding per value and style each value's circle and icon.
 */
package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.calverex.smart.space.container.R;
import com.calverex.smart.space.container.iconfont.IconFontView;

/** View binding of one value of the enum card: its icon over a circle that lights on a tap. */
public final class SpaceEnumListSubItemBinding implements ViewBinding {
    @NonNull
    private final View rootView;
    @NonNull
    public final View viewCircle;
    @NonNull
    public final IconFontView ivIcon;

    private SpaceEnumListSubItemBinding(@NonNull View rootView) {
        this.rootView = rootView;
        this.viewCircle = rootView.findViewById(R.id.enum_sub_circle);
        this.ivIcon = rootView.findViewById(R.id.enum_sub_icon);
    }

    @NonNull
    @Override
    public View getRoot() {
        return rootView;
    }

    @NonNull
    public static SpaceEnumListSubItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Passing the parent without attaching lets its layout params apply. The addView call
        // below then attaches the view when asked, and it needs a non-null parent.
        View view = inflater.inflate(R.layout.enum_list_sub_item, parent, false);
        if (attachToParent) {
            parent.addView(view);
        }
        return new SpaceEnumListSubItemBinding(view);
    }
}
