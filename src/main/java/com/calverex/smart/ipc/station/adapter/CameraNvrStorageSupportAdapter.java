package com.calverex.smart.ipc.station.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.CheckedTextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.calverex.smart.ipc.panelmore.bean.StorageSupportBean;
import com.example.smarthome.R;

import java.util.List;

/** The base station's storages, one row each, the selected one marked; a tap is told to the listener. */
public class CameraNvrStorageSupportAdapter extends RecyclerView.Adapter<CameraNvrStorageSupportAdapter.Holder> {

    public interface ItemClickListener {
        void onItemClick(StorageSupportBean storageInfo, int position);
    }

    private final LayoutInflater inflater;
    private final List<StorageSupportBean> storages;
    private int selectedStorage;
    private ItemClickListener itemClickListener;

    public CameraNvrStorageSupportAdapter(Context context, List<StorageSupportBean> storages, int selectedStorage) {
        this.inflater = LayoutInflater.from(context);
        this.storages = storages;
        this.selectedStorage = selectedStorage;
    }

    public void setItemClickListener(ItemClickListener itemClickListener) {
        this.itemClickListener = itemClickListener;
    }

    public void setSelectedStorage(int selectedStorage) {
        this.selectedStorage = selectedStorage;
        notifyDataSetChanged();
    }

    @NonNull
    @Override
    public Holder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new Holder((CheckedTextView) inflater.inflate(R.layout.camera_station_storage_item, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull Holder holder, int position) {
        StorageSupportBean storage = storages.get(position);
        holder.title.setText(storage.getTitle());
        holder.title.setChecked(storage.getBitValue() == selectedStorage);
        holder.title.setOnClickListener(v -> {
            if (itemClickListener != null) itemClickListener.onItemClick(storage, holder.getAdapterPosition());
        });
    }

    @Override
    public int getItemCount() {
        return storages.size();
    }

    static class Holder extends RecyclerView.ViewHolder {
        final CheckedTextView title;

        Holder(CheckedTextView title) {
            super(title);
            this.title = title;
        }
    }
}
