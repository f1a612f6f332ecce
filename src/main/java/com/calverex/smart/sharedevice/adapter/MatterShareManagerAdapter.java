/*
 * Lists operational fabric entries. Each row shows a label, a marker for the current entry and a
 * fixed app-logo avatar, and row taps go to one listener. setData copies entries into an owned
 * list and redraws everything, and getData returns that list itself. Binding picks the label text
 * from the entry's isCurrent flag and its label. The click lambda captures the entry, so a tap
 * reports the record the row was bound with.
 */
package com.calverex.smart.sharedevice.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.calverex.smart.sdk.bean.OperationalFabricInfo;
import com.calverex.smart.sharedevice.R;

import java.util.ArrayList;
import java.util.List;

import unnamed.AppLabelUtils;

public class MatterShareManagerAdapter extends RecyclerView.Adapter<MatterShareManagerAdapter.MatterShareManagerViewHolder> {
    private final Context context;
    private final List<OperationalFabricInfo> data = new ArrayList<>();
    private OnItemClickListener itemClickListener;

    public interface OnItemClickListener {
        void onItemClick(View view, OperationalFabricInfo operationalFabricInfo);
    }

    public interface OnItemLongClickListener {
    }

    /**
     * statusView is the Q0 view, which the user adapters use as a username line; this row never
     * uses the Z0 view, so it is hidden once at creation.
     */
    static class MatterShareManagerViewHolder extends RecyclerView.ViewHolder {
        final TextView nameView;
        final View rootView;
        final SimpleDraweeView avatarView;
        final TextView statusView;

        MatterShareManagerViewHolder(View view) {
            super(view);
            this.nameView = (TextView) view.findViewById(R.id.i1);
            this.statusView = (TextView) view.findViewById(R.id.Q0);
            this.avatarView = (SimpleDraweeView) view.findViewById(R.id.E);
            view.findViewById(R.id.Z0).setVisibility(8);
            this.rootView = view;
        }
    }

    public MatterShareManagerAdapter(Context context) {
        this.context = context;
    }

    /**
     * Null or an empty list gives zero rows; passing getData's own list empties it because clear
     * runs first.
     */
    public void setData(List<OperationalFabricInfo> list) {
        this.data.clear();
        if (list != null) {
            this.data.addAll(list);
        }
        notifyDataSetChanged();
    }

    public List<OperationalFabricInfo> getData() {
        return this.data;
    }

    @Override // androidx.recyclerview.widget.RecyclerView.Adapter
    public int getItemCount() {
        return this.data.size();
    }

    @Override // androidx.recyclerview.widget.RecyclerView.Adapter
    public void onBindViewHolder(MatterShareManagerViewHolder matterShareManagerViewHolder, int i) {
        final OperationalFabricInfo operationalFabricInfo = this.data.get(matterShareManagerViewHolder.getAdapterPosition());
        // Both branches below overwrite this text, so only their choice stays on screen.
        matterShareManagerViewHolder.nameView.setText(operationalFabricInfo.label);
        // For the current entry, an empty label falls back to the app label looked up by this
        // package name; e.g. label "" shows that app label, and label "Hub" shows "Hub".
        if (operationalFabricInfo.isCurrent) {
            TextView textView = matterShareManagerViewHolder.nameView;
            String string;
            if (TextUtils.isEmpty(operationalFabricInfo.label)) {
                Context context = this.context;
                string = AppLabelUtils.getAppLabel(context, context.getPackageName());
            } else {
                string = operationalFabricInfo.label;
            }
            textView.setText(string);
            // Both branches set the status visibility, so a recycled row never keeps a marker left
            // by an earlier entry.
            matterShareManagerViewHolder.statusView.setText(R.string.R);
            matterShareManagerViewHolder.statusView.setVisibility(0);
        } else {
            // A non-current entry with an empty or null label shows string S instead.
            matterShareManagerViewHolder.nameView.setText(TextUtils.isEmpty(operationalFabricInfo.label) ? this.context.getString(R.string.S) : operationalFabricInfo.label);
            matterShareManagerViewHolder.statusView.setVisibility(8);
        }
        // Always the default logo; nothing from the entry is loaded into the avatar.
        matterShareManagerViewHolder.avatarView.setActualImageResource(R.drawable.icon_app_logo_default);
        matterShareManagerViewHolder.rootView.setOnClickListener(view -> dispatchItemClick(operationalFabricInfo, view));
    }

    @Override // androidx.recyclerview.widget.RecyclerView.Adapter
    public MatterShareManagerViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        return new MatterShareManagerViewHolder(LayoutInflater.from(this.context).inflate(R.layout.C, viewGroup, false));
    }

    /**
     * Reads the listener when the tap happens, so a listener set after binding still gets the tap;
     * a null listener drops it.
     */
    private void dispatchItemClick(OperationalFabricInfo operationalFabricInfo, View view) {
        OnItemClickListener onItemClickListener = this.itemClickListener;
        if (onItemClickListener != null) {
            onItemClickListener.onItemClick(view, operationalFabricInfo);
        }
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.itemClickListener = onItemClickListener;
    }
}
