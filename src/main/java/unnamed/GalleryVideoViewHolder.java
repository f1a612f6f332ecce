/*
 * A video cell that keeps the square sizing and shows the rounded-up length instead of a picture.
 */
package unnamed;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.calverex.smart.gallery.R;
import com.calverex.smart.gallery.bean.GalleryBean;

import java.util.Locale;

/** A gallery grid cell for a video: its length ("m:ss") over the cell. */
public class GalleryVideoViewHolder extends GalleryImageViewHolder {
    private final TextView duration;

    public GalleryVideoViewHolder(@NonNull View itemView, int columnCount) {
        super(itemView, columnCount);
        duration = itemView.findViewById(R.id.gallery_item_duration);
    }

    @Override
    public void bind(GalleryBean bean) {
        // Clears any picture a recycled cell still shows.
        picture.setImageURI(null);
        // Milliseconds round up to whole seconds: 61001 ms gives 62 s, shown as "1:02"; minutes
        // are not capped, so an hour shows "60:00".
        int seconds = (bean.getDuration() + 999) / 1000;
        duration.setText(String.format(Locale.US, "%d:%02d", seconds / 60, seconds % 60));
    }
}
