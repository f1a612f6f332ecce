/*
 * Shows address results in a RecyclerView and reports which one the user taps. updateData replaces
 * the whole list and redraws every row. Each row's view holder reads the adapter's shared list and
 * listener when it is clicked.
 */
package com.calverex.smart.map.generalmap.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.calverex.smart.map.bean.ThingLatLonAddress;
import com.calverex.smart.map.generalmap.R;

import java.util.List;

public class AddressAdapter extends RecyclerView.Adapter<AddressAdapter.AddressViewHolder> {
    private List<ThingLatLonAddress> addresses;
    /**
     * May be null, in which case row taps are ignored.
     */
    private AddressItemClickListener clickListener;

    class AddressViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        private final TextView addressText;

        AddressViewHolder(@NonNull View parent) {
            super(parent);
            addressText = (TextView) parent.findViewById(R.id.addressTextId);
            parent.setOnClickListener(this);
        }

        @Override
        public void onClick(View v) {
            // getLayoutPosition is negative for a row that is not laid out. A stale position can
            // also run past a list just swapped in by updateData, so both cases are dropped before
            // indexing.
            int position = getLayoutPosition();
            if (clickListener == null) {
                return;
            }
            if (position < 0 || position >= addresses.size()) {
                return;
            }
            clickListener.onAddressClick(addresses.get(position));
        }
    }

    public AddressAdapter(AddressItemClickListener clickListener) {
        this.clickListener = clickListener;
    }

    @Override
    public int getItemCount() {
        // The list stays null until updateData is first called, so this counts zero rows instead
        // of failing.
        return addresses != null ? addresses.size() : 0;
    }

    @Override
    public void onBindViewHolder(@NonNull AddressAdapter.AddressViewHolder holder, int position) {
        holder.addressText.setText(addresses.get(position).getAddress());
    }

    @NonNull
    @Override
    public AddressAdapter.AddressViewHolder onCreateViewHolder(@NonNull ViewGroup container, int type) {
        LayoutInflater inflater = LayoutInflater.from(container.getContext());
        View addressItem = inflater.inflate(R.layout.addressItemLayout, container, false);
        return new AddressAdapter.AddressViewHolder(addressItem);
    }

    /**
     * Stores the given list itself rather than a copy, then rebinds every row.
     */
    public void updateData(List<ThingLatLonAddress> addresses) {
        this.addresses = addresses;
        notifyDataSetChanged();
    }

    public interface AddressItemClickListener {
        void onAddressClick(ThingLatLonAddress address);
    }
}
