/*
 * Adapts a list of NotSupportShareBean items into RecyclerView rows that show an icon, a name and
 * a home/room location. The adapter keeps the list passed to its constructor and replaceItems
 * changes it in place, so the caller's list changes too and must be modifiable. Each bound row
 * shows either the name plus a location, or, when there is no home name, only the name in a
 * separate text view.
 */
package unnamed;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.calverex.smart.sharedevice.R;
import com.calverex.smart.sharedevice.bean.NotSupportShareBean;

import java.util.List;

public class NotSupportShareAdapter extends RecyclerView.Adapter<NotSupportShareAdapter.ItemViewHolder>{

    private Context context;
    private final List<NotSupportShareBean> items;

    public NotSupportShareAdapter(Context mContext,List<NotSupportShareBean> mItems) {

        this.context=mContext;
        this.items=mItems;
    }

    /**
     * Clears and refills the same list, and a null argument leaves it empty. It sends no change
     * notification itself.
     */
    public void replaceItems(List<NotSupportShareBean> newItems) {
        items.clear();
        if (newItems != null) {
            items.addAll(newItems);
        }
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public void onBindViewHolder(@NonNull ItemViewHolder holder, int position) {
        // Stores the adapter position as the row view's tag.
        holder.itemView.setTag(position);
        NotSupportShareBean item=items.get(position);
        holder.iconImage.setImageURI(item.getIconUrl());
        // Visibility is reset on every bind because holders are recycled. Without this reset, a
        // row that earlier took the fallback branch would keep its name and location hidden.
        holder.nameText.setVisibility(View.VISIBLE);
        holder.locationText.setVisibility(View.VISIBLE);
        holder.roomText.setVisibility(View.GONE);
        holder.nameText.setText(item.getName());
        // With both names set, home and room are joined by two spaces, so "Home" and "Kitchen"
        // give "Home  Kitchen". With only a home name, that name is shown alone.
        if(!TextUtils.isEmpty(item.getBelongHomeName())&&!TextUtils.isEmpty(item.getBelongRoomName())){
            holder.locationText.setText(item.getBelongHomeName()+"  "+item.getBelongRoomName());
        }else if(!TextUtils.isEmpty(item.getBelongHomeName())){
            holder.locationText.setText(item.getBelongHomeName());
        }else{
            // Without a home name, even if a room name exists, the name and location are hidden
            // and the name is shown in roomText instead.
            holder.nameText.setVisibility(View.GONE);
            holder.locationText.setVisibility(View.GONE);
            holder.roomText.setVisibility(View.VISIBLE);
            holder.roomText.setText(item.getName());
        }
    }

    @NonNull
    @Override
    public ItemViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // The inflater comes from the constructor's context, and the parent supplies layout
        // parameters without attaching the row.
        LayoutInflater inflater = LayoutInflater.from(context);
        View item = inflater.inflate(R.layout.item_not_support_share,parent, false);
        ItemViewHolder itemViewHolder=new ItemViewHolder(item);
        return itemViewHolder;
    }


    static class ItemViewHolder extends RecyclerView.ViewHolder{
        final TextView nameText;
        final TextView locationText;
        final TextView roomText;
        final SimpleDraweeView iconImage;
        ItemViewHolder(View itemView) {
            super(itemView);
            nameText = itemView.findViewById(R.id.name_text);
            iconImage = itemView.findViewById(R.id.icon_image);
            locationText = itemView.findViewById(R.id.location_text);
            roomText = itemView.findViewById(R.id.room_text);
        }
    }

}
