/*
 * Shows media rows from a MediaStore cursor in a RecyclerView grid. loadFromCursor copies each row
 * into a GalleryBean list, and that list then backs the item count, the ids and the view types.
 * getItemViewType maps the stored media type to an image or video holder, and onCreateViewHolder
 * and onBindViewHolder must agree on that mapping for their casts to hold. The column count given
 * to the constructor is passed to every image and video holder.
 */
package unnamed;

import android.database.Cursor;
import android.net.Uri;
import android.provider.MediaStore;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.calverex.smart.gallery.R;
import com.calverex.smart.gallery.bean.GalleryBean;

import java.util.ArrayList;
import java.util.List;

public class GalleryAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * Both codes differ from 0, the base adapter's default type, which rows of any other media
     * type get.
     */
    private final int TYPE_IMAGE = 1;
    private final int TYPE_VIDEO = 2;
    private int columnCount;
    private List<GalleryBean> items = new ArrayList<>();

    public GalleryAdapter(int columnCount) {
        this.columnCount = columnCount;
    }

    private boolean isCursorValid(Cursor cursor) {
        return (null != cursor && !cursor.isClosed());
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public long getItemId(int position) {
        // Ids are stored as strings, so a non-numeric id throws NumberFormatException here.
        return Long.parseLong(items.get(position).getId());
    }

    @Override
    public int getItemViewType(int position) {
        switch (items.get(position).getMediaType()) {
            case MediaStore.Files.FileColumns.MEDIA_TYPE_IMAGE:
                return TYPE_IMAGE;
            case MediaStore.Files.FileColumns.MEDIA_TYPE_VIDEO:
                return TYPE_VIDEO;
        }
        // Media types other than image and video fall through to the base type, which gets a bare
        // placeholder view and no binding.
        return super.getItemViewType(position);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        // The casts rely on onCreateViewHolder having built the matching holder class for the same
        // type code.
        if (getItemViewType(position) == TYPE_IMAGE) {
            ((GalleryImageViewHolder) holder).bind(items.get(position));
        } else if (getItemViewType(position) == TYPE_VIDEO) {
            ((GalleryVideoViewHolder) holder).bind(items.get(position));
        }
    }

    @Override
    @NonNull
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        if (viewType == TYPE_IMAGE) {//image
            return new GalleryImageViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.gallery_item_image, null), columnCount);
        } else if (viewType == TYPE_VIDEO) {//video
            return new GalleryVideoViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.gallery_item_video, null), columnCount);
        }
        return new RecyclerView.ViewHolder(new View(parent.getContext())) {
        };
    }

    /**
     * Replaces the list with the cursor's rows and closes the cursor. A null or closed cursor clears
     * the list and sends a range-removed notice for the removed count.
     */
    public void loadFromCursor(Cursor cursor) {
        if (isCursorValid(cursor)) {
            items.clear();
            // Rows are read from the cursor's current position onward, so rows it has already
            // moved past are skipped.
            while (cursor.moveToNext()) {
                GalleryBean galleryBean = new GalleryBean();
                galleryBean.setId(cursor.getString(cursor.getColumnIndex(MediaStore.Files.FileColumns._ID)));
                galleryBean.setMediaType(cursor.getInt(cursor.getColumnIndex(MediaStore.Files.FileColumns.MEDIA_TYPE)));
                galleryBean.setOrientation(cursor.getInt(cursor.getColumnIndex(MediaStore.Files.FileColumns.ORIENTATION)));
                galleryBean.setWidth(cursor.getInt(cursor.getColumnIndex(MediaStore.Files.FileColumns.WIDTH)));
                galleryBean.setHeight(cursor.getInt(cursor.getColumnIndex(MediaStore.Files.FileColumns.HEIGHT)));
                galleryBean.setDuration(cursor.getInt(cursor.getColumnIndex(MediaStore.Files.FileColumns.DURATION)));
                galleryBean.setSize(cursor.getInt(cursor.getColumnIndex(MediaStore.Files.FileColumns.SIZE)));
                // Only videos read the DATA column. Every other media type gets an image content
                // URI built from its id: for example, id "42" yields EXTERNAL_CONTENT_URI with
                // "/42" appended.
                if (galleryBean.getMediaType() == MediaStore.Files.FileColumns.MEDIA_TYPE_VIDEO) {
                    Uri uri = Uri.parse(cursor.getString(cursor.getColumnIndex(MediaStore.Images.ImageColumns.DATA)));
                    galleryBean.setVideoUri(uri);
                    // The check is case-sensitive, so a path ending in ".MP4" or ".mkv" is dropped
                    // from the list.
                    if (!uri.getPath().endsWith(".mp4")) {
                        continue;
                    }
                } else {
                    //如果是图片类型
                    galleryBean.setImgUri(Uri.withAppendedPath(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, galleryBean.getId()));
                }
                items.add(galleryBean);
            }
            // The adapter closes the cursor itself, so the caller must not reuse it afterwards.
            cursor.close();
            notifyDataSetChanged();
        } else {
            // The count is taken before clearing, because after items.clear() getItemCount()
            // returns 0 and the notice would cover no rows.
            int count = getItemCount();
            items.clear();
            notifyItemRangeRemoved(0, count);
        }
    }
}
