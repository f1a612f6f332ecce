/*
 * Shows a flat list of day headers and media items, and keeps a second list of only the MediaBean
 * entries for selection work. setMediaBeans fills both lists, and switchStatus steps the select
 * mode, marking or unmarking every media item. onBindViewHolder shows the select mark only outside
 * status 101 and, in selection, toggles it on a tap before passing the tap on. The mark is stored
 * in each MediaBean, so it survives rebinding and scrolling.
 */
package com.calverex.smart.album.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.calverex.smart.album.R;
import com.calverex.smart.album.bean.IMediaBean;
import com.calverex.smart.album.bean.MediaBean;
import com.facebook.drawee.view.SimpleDraweeView;

import java.util.ArrayList;
import java.util.List;

/**
 * The album grid: day headers (item type 0) over their photos and videos. Status 101 browses;
 * 100 selects (a tap marks or unmarks the item), 102 when every item is marked.
 */
public class AlbumAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    public interface OnItemClickListener {
        void onClick(View v);

        boolean onLongClick(View v);
    }

    /** A day's header in the grid. */
    public static class DateHeader implements IMediaBean {
        public final String title;

        public DateHeader(String title) {
            this.title = title;
        }

        @Override
        public int getItemType() {
            return 0;
        }
    }

    protected final Context context;
    private final OnItemClickListener listener;
    /**
     * Every entry in display order, headers included; RecyclerView positions index this list.
     */
    private final List<IMediaBean> items = new ArrayList<>();
    /**
     * The MediaBean entries of items, in the same order, so select-all and the all-marked check
     * skip headers.
     */
    private final List<MediaBean> mediaList = new ArrayList<>();
    /**
     * Starts at 101, browsing, so no select marks show until the status changes.
     */
    private int status = 101;

    public AlbumAdapter(Context context, OnItemClickListener listener) {
        this.context = context;
        this.listener = listener;
    }

    /**
     * beans must not be null. Each entry should be a DateHeader or a MediaBean, since
     * onBindViewHolder casts anything else to MediaBean.
     */
    public void setMediaBeans(List<IMediaBean> beans) {
        items.clear();
        mediaList.clear();
        items.addAll(beans);
        for (IMediaBean bean : beans) {
            if (bean instanceof MediaBean) {
                mediaList.add((MediaBean) bean);
            }
        }
        notifyDataSetChanged();
    }

    /** The photos and videos alone, in grid order. */
    public List<MediaBean> getMediaList() {
        return mediaList;
    }

    /**
     * Does not notify, so visible rows keep their old mark visibility until something redraws
     * them, such as refreshItems.
     */
    public void setStatus(int status) {
        this.status = status;
    }

    /**
     * The next status of the select control: browsing starts selection; selecting marks every
     * item; all marked unmarks them all.
     */
    public int switchStatus() {
        // Starting from 101 the results run 100, 102, 100, 102 and so on; only clearSelected
        // returns to 101.
        if (status == 101) {
            status = 100;
        } else if (status == 100) {
            setAllSelected(true);
            status = 102;
        } else {
            setAllSelected(false);
            status = 100;
        }
        notifyDataSetChanged();
        return status;
    }

    public boolean isAllSelected() {
        for (MediaBean bean : mediaList) {
            if (!bean.isSelect()) {
                return false;
            }
        }
        // With no media at all this returns false, even though the loop found nothing unmarked.
        return !mediaList.isEmpty();
    }

    /** Unmarks every item and goes back to browsing. */
    public void clearSelected() {
        setAllSelected(false);
        // Unlike switchStatus this does not notify; call refreshItems to redraw the rows.
        status = 101;
    }

    public void refreshItems() {
        notifyDataSetChanged();
    }

    private void setAllSelected(boolean selected) {
        for (MediaBean bean : mediaList) {
            bean.setSelect(selected);
        }
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public int getItemViewType(int position) {
        return items.get(position).getItemType();
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(context);
        if (viewType == 0) {
            return new RecyclerView.ViewHolder(inflater.inflate(R.layout.item_album_header, parent, false)) {
            };
        }
        return new RecyclerView.ViewHolder(inflater.inflate(R.layout.item_album_media, parent, false)) {
        };
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        IMediaBean item = items.get(position);
        View view = holder.itemView;
        if (item instanceof DateHeader) {
            ((TextView) view.findViewById(R.id.item_header_text)).setText(((DateHeader) item).title);
            return;
        }
        MediaBean bean = (MediaBean) item;
        // The bean is stored as the view's tag, so the listener can tell from v which item was
        // tapped.
        view.setTag(bean);
        ((SimpleDraweeView) view.findViewById(R.id.item_thumbnail)).setImageURI(bean.getMediaUri());
        TextView duration = view.findViewById(R.id.item_duration);
        duration.setVisibility(bean.isVideo() ? View.VISIBLE : View.GONE);
        duration.setText(bean.getDurationString());
        ImageView select = view.findViewById(R.id.item_select);
        select.setVisibility(status == 101 ? View.GONE : View.VISIBLE);
        select.setImageResource(bean.isSelect() ? R.drawable.album_selected : R.drawable.album_unselected);
        // In selection the bean is toggled and its row redrawn before the listener runs, so the
        // listener sees the new mark; while browsing only the listener is told.
        view.setOnClickListener(v -> {
            if (status != 101) {
                bean.setSelect(!bean.isSelect());
                // The position is read at tap time because the position bound earlier can be stale
                // after items move.
                notifyItemChanged(holder.getBindingAdapterPosition());
            }
            listener.onClick(v);
        });
        view.setOnLongClickListener(listener::onLongClick);
    }
}
