/*
 * Holder for the title row (type 6). It inflates its layout and binds nothing itself; the adapter
 * passes the bean to its OnBindViewListener, so the host fills the row's views.
 */
package com.calverex.smart.message.base.adapter.message;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.calverex.smart.message.R;
import com.calverex.smart.message.base.bean.MessageStatusBean;

public class PlaceholderViewHolder extends RecyclerView.ViewHolder {

   public PlaceholderViewHolder(View itemView) {
      super(itemView);
   }

   static PlaceholderViewHolder create(ViewGroup parent) {
      return new PlaceholderViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.D, parent, false));
   }

   public void bind(MessageStatusBean messageStatusBean, boolean editMode) {
   }
}
