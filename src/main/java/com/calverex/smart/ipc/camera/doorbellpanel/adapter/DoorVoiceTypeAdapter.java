/*
 * Shows voice types as icons in a RecyclerView, choosing each icon from the bean's type code while
 * binding. The chosen drawable is also stored back on the bean, so the bean passed to the
 * ClickListener on a click carries the icon that row displays. Clicks do nothing until a listener
 * is set with setClickListener.
 */
package com.calverex.smart.ipc.camera.doorbellpanel.adapter;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.calverex.smart.ipc.panel.api.doorbell.bean.VoiceTypeBean;

import java.util.ArrayList;
import java.util.List;

public class DoorVoiceTypeAdapter extends RecyclerView.Adapter<DoorVoiceTypeAdapter.VoiceTypeViewHolder> {
    private Context context;
    private ClickListener clickListener;
    /**
     * Starts empty, so a null list passed to the constructor still gives zero rows.
     */
    private List<VoiceTypeBean> voiceTypes = new ArrayList<>();

    /**
     * A non-null list is kept as it is, not copied.
     */
    public DoorVoiceTypeAdapter(@NonNull Context context, List<VoiceTypeBean> list){
       if(list != null){
           voiceTypes = list;
       }
        this.context = context;
    }

    @Override
    public int getItemCount() {
        return voiceTypes.size();
    }

    @Override
    public void onBindViewHolder(@NonNull VoiceTypeViewHolder holder, int position) {
        VoiceTypeBean voiceTypeBean = voiceTypes.get(position);
        Drawable drawable = context.getResources().getDrawable(com.calverex.smart.ipc.camera.ui.R.drawable.default_voice_icon);
        // Codes 1 to 4 pick their own icons, while 0 and any other code keep default_voice_icon;
        // type 7, for example, shows the default.
        switch (voiceTypeBean.getType()){
            case 1:
                drawable = context.getResources().getDrawable(com.calverex.smart.ipc.camera.ui.R.drawable.man_icon);
                break;
            case 2:
                drawable = context.getResources().getDrawable(com.calverex.smart.ipc.camera.ui.R.drawable.uncle_icon);
                break;
            case 3:
                drawable = context.getResources().getDrawable(com.calverex.smart.ipc.camera.ui.R.drawable.robot_icon);
                break;
            case 4:
                drawable = context.getResources().getDrawable(com.calverex.smart.ipc.camera.ui.R.drawable.girl_icon);
                break;
            case 0:
                drawable = context.getResources().getDrawable(com.calverex.smart.ipc.camera.ui.R.drawable.default_voice_icon);
                break;
        }
        holder.iconView.setImageDrawable(drawable);
        // Written on every bind, so the bean holds the drawable from its latest bind.
        voiceTypeBean.setDrawable(drawable);
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if(clickListener != null){
                    clickListener.onVoiceTypeClick(voiceTypeBean);
                }
            }
        });
    }

    @NonNull
    @Override
    public VoiceTypeViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(com.calverex.smart.ipc.camera.ui.R.layout.i0,parent,false);
        return new VoiceTypeViewHolder(view);
    }

    protected class VoiceTypeViewHolder extends RecyclerView.ViewHolder{
        public ImageView iconView;
        public VoiceTypeViewHolder(@NonNull View itemView) {
            super(itemView);
            iconView = itemView.findViewById(com.calverex.smart.ipc.camera.ui.R.id.Wb);
        }
    }

    /**
     * May be called after rows are bound, since each click reads the field at click time.
     */
    public void setClickListener(ClickListener listener){
        this.clickListener = listener;
    }

    public interface ClickListener{
        void onVoiceTypeClick(VoiceTypeBean voiceBean);
    }
}
