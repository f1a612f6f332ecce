/*
 * Sizes each gallery cell and its picture to the same square, computed once when the holder is
 * made, and binds a picture from its uri.
 */
package unnamed;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.calverex.smart.gallery.R;
import com.calverex.smart.gallery.bean.GalleryBean;

/** A square cell of the gallery grid (the screen width over the column count) showing a picture. */
public class GalleryImageViewHolder extends RecyclerView.ViewHolder {
    protected final ImageView picture;

    public GalleryImageViewHolder(@NonNull View itemView, int columnCount) {
        super(itemView);
        // Integer division: 1080 px over 4 columns gives 270 px; a column count of 0 or less
        // counts as 1, one full-width cell.
        int side = itemView.getResources().getDisplayMetrics().widthPixels / Math.max(1, columnCount);
        itemView.setLayoutParams(new RecyclerView.LayoutParams(side, side));
        picture = itemView.findViewById(R.id.gallery_item_picture);
        picture.setLayoutParams(new ViewGroup.LayoutParams(side, side));
    }

    public void bind(GalleryBean bean) {
        picture.setImageURI(bean.getImgUri());
    }
}
