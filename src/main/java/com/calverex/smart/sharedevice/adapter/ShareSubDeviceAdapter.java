/*
 * Renders sub-device beans as selectable rows showing an icon, a name, the home it belongs to, an
 * offline label and a check mark. Row taps are forwarded to a registered listener. setDevices
 * copies the given beans into the adapter's own list but does not notify RecyclerView, so callers
 * must refresh it afterwards. The listener is called without a null check, so
 * setOnItemClickListener must run before any row can be tapped.
 */
package com.calverex.smart.sharedevice.adapter;

import android.content.Context;
import android.net.Uri;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.calverex.smart.sharedevice.R;
import com.calverex.smart.sharedevice.bean.ShareSubDeviceBean;
import com.calverex.smart.theme.ThingTheme;

import java.util.ArrayList;
import java.util.List;

public class ShareSubDeviceAdapter extends RecyclerView.Adapter<ShareSubDeviceAdapter.ShareSubDeviceViewHolder> {



    private List<ShareSubDeviceBean> devices  = new ArrayList<>();


    public void setDevices(List<ShareSubDeviceBean> deviceList) {
        // The caller's list is copied, so later changes to it do not reach the adapter; a null
        // argument fails at addAll after the old rows were already cleared.
        devices.clear();

        devices.addAll(deviceList);

    }

    @Override
    public int getItemCount() {
        return devices.size();
    }

    @Override
    public void onBindViewHolder(@NonNull ShareSubDeviceViewHolder holder,final  int position) {

        holder.itemView.setTag(position);


        final ShareSubDeviceBean bean = devices.get(position);

        // A null bean returns before any view is touched, so the row keeps whatever a previous
        // bind set.
        if(bean ==null){
            return;
        }

        if(!TextUtils.isEmpty(bean.getDeviceIcon())){
            Uri uri = Uri.parse(bean.getDeviceIcon());
            holder.icon.setImageURI(uri);
        }else{
            // Clearing the image keeps a recycled row from showing the previous device's icon when
            // this bean has none.
            holder.icon.setImageURI((Uri) null);
        }


        holder.nameView.setText(bean.getDeviceName());

        holder.homeView.setText(bean.getDeviceBelongHome());

        holder.checkView.setImageResource(bean.isSelected()?R.drawable.sharedevice_selected:R.drawable.sharedevice_unselected);

        // The offline label is visible only when the device is not online.
        if(bean.isOnline()){
            holder.onlineView.setVisibility(View.GONE);
        }else{
            holder.onlineView.setVisibility(View.VISIBLE);
        }

        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The bean is captured at bind time, so the listener receives the item this row
                // showed when it was last bound.
                itemClickListener.onItemClick(bean);
            }
        });


    }

    @NonNull
    @Override
    public ShareSubDeviceViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Inflation uses the context from the constructor rather than the parent's context.
        View itemView = LayoutInflater.from(context).inflate(R.layout.E,parent,false);
        return new ShareSubDeviceViewHolder(itemView);
    }

    static class ShareSubDeviceViewHolder extends RecyclerView.ViewHolder {

        SimpleDraweeView  icon;

        TextView nameView;

        TextView homeView;

        TextView onlineView;

        ImageView checkView;

        ShareSubDeviceViewHolder(View parentView){
            super(parentView);
            icon = parentView.findViewById(R.id.C);

            nameView = parentView.findViewById(R.id.F0);

            checkView = parentView.findViewById(R.id.y);

            homeView = parentView.findViewById(R.id.G0);

            onlineView = parentView.findViewById(R.id.H0);
            // The offline label colour comes from the theme once per holder creation, not on each
            // bind.
            onlineView.setTextColor(
                    ThingTheme.INSTANCE.B6().N3().getN1()
            );
        }
    }


    private Context context;

    public ShareSubDeviceAdapter(Context context){
        this.context = context;

    }

    private OnItemClickListener itemClickListener;

    public void  setOnItemClickListener(OnItemClickListener itemClickListener){
        this.itemClickListener = itemClickListener;
    }

    public interface OnItemClickListener{
        public void onItemClick(ShareSubDeviceBean bean);
    }


}
