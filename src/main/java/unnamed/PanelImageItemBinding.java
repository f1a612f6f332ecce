/*
 * Binds one guide page's layout and its single image view, which the constructor looks up by id
 * once.
 */
package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

/** One page of the panel image guide: its picture (layout panel_image_item). */
public final class PanelImageItemBinding implements ViewBinding {
    @NonNull
    private final View rootView;
    @NonNull
    public final ImageView image;

    private PanelImageItemBinding(@NonNull View rootView) {
        this.rootView = rootView;
        image = rootView.findViewById(com.example.smarthome.R.id.panel_guide_image);
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootView;
    }

    @NonNull
    public static PanelImageItemBinding inflate(@NonNull LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // The parent gives the inflated root its layout params. With attachToParent true, inflate
        // returns the parent instead, and the image is then looked up from the parent's tree.
        return new PanelImageItemBinding(inflater.inflate(com.example.smarthome.R.layout.panel_image_item, parent, attachToParent));
    }
}
