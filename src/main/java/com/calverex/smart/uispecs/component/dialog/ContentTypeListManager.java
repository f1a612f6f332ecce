/*
 * Renders the rows of a ContentTypeListItem as a vertical list, each with an icon, a title and
 * either a check mark or a disabled marker. The root view inflated by the base manager is itself
 * the RecyclerView, so it is cast rather than looked up. Row taps go straight to the listener, and
 * getCurrentObject returns the list item's current object, which this adapter never changes.
 */
package com.calverex.smart.uispecs.component.dialog;

import android.content.Context;
import android.net.Uri;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.calverex.smart.uispecs.component.IconView;
import com.calverex.smart.uispecs.component.dialog.bean.ContentTypeListItem;

public class ContentTypeListManager extends BaseDialogManager {
    private ContentTypeListItem listItem;
    /**
     * May be null. When present it must also implement OnListItemClickListener, because the row
     * click casts it to that type.
     */
    private IDialogListener listener;
    private ListAdapter adapter;

    public ContentTypeListManager(Context context, ContentTypeListItem listItem, IDialogListener listener) {
        super(context, com.calverex.smart.uispecs.R.layout.N, null);
        this.listItem = listItem;
        this.listener = listener;
        adapter = new ListAdapter();
        ((RecyclerView) rootView).setAdapter(adapter);
        ((RecyclerView) rootView).setLayoutManager(new LinearLayoutManager(contextRef.get()));
    }

    @Override
    public Object getCurrentObject() {
        return listItem.getCurrentObject();
    }

    public class ListAdapter extends RecyclerView.Adapter<ListItemHolder> {

        @Override
        public int getItemCount() {
            return listItem.getListItemBeans().size();
        }

        @Override
        public void onBindViewHolder(@NonNull ListItemHolder holder, int position) {
            ContentTypeListItem.ListItemBean listItemBean = listItem.getListItemBeans().get(position);
            Uri iconUri = listItemBean.getImage();
            String title = listItemBean.getTitle();
            holder.iconView.setImageURI(iconUri);
            holder.titleView.setText(title);

            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Forwarded for every row, disabled ones included; a listener that is not an
                    // OnListItemClickListener makes the cast throw ClassCastException.
                    if (null != listener) {
                        ((OnListItemClickListener)listener).onListItemClick(listItemBean);
                    }
                }
            });

            // Both branches set alpha and both markers because holders are recycled. A disabled
            // row is dimmed to 60% with the disabled icon and no check mark. An enabled row
            // returns to full opacity with the check mark shown.
            if (listItemBean.isDisabled()) {
                holder.itemView.setAlpha(0.6f);
                holder.disabledIcon.setVisibility(View.VISIBLE);
                holder.checkMark.setVisibility(View.GONE);
            } else {
                holder.itemView.setAlpha(1f);
                holder.disabledIcon.setVisibility(View.GONE);
                holder.checkMark.setVisibility(View.VISIBLE);
            }
        }

        @NonNull
        @Override
        public ListItemHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            return new ListItemHolder(View.inflate(contextRef.get(), com.calverex.smart.uispecs.R.layout.M, null));
        }
    }

    /**
     * Holds one row's four views, looked up once when the row layout is inflated.
     */
    public class ListItemHolder extends RecyclerView.ViewHolder {
        SimpleDraweeView iconView;
        TextView titleView;
        ImageView checkMark;
        IconView disabledIcon;

        public ListItemHolder(View itemView) {
            super(itemView);
            iconView = itemView.findViewById(com.calverex.smart.uispecs.R.id.G0);
            titleView = itemView.findViewById(com.calverex.smart.uispecs.R.id.S1);
            checkMark = itemView.findViewById(com.calverex.smart.uispecs.R.id.u);
            disabledIcon = itemView.findViewById(com.calverex.smart.uispecs.R.id.y);
        }
    }
}
