/*
 * Shows a list of MenuBean rows in a RecyclerView. setData copies the given beans into the
 * adapter's own list and redraws every row. onBindViewHolder then fills each row from its bean and
 * attaches click and switch handlers. These handlers read the listener fields only when an event
 * happens, so listeners set after binding still take effect. Rows are recycled, so each bind sets
 * every view property it touches again instead of relying on layout defaults.
 */
package com.calverex.stencil.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.calverex.smart.uispecs.component.SwitchButton;
import com.calverex.stencil.bean.IMenuBean;
import com.calverex.stencil.bean.MenuBean;

import java.util.ArrayList;
import java.util.List;

/**
 * A settings menu list: one row a MenuBean, its title, its subtitle, a switch (switch mode 1 on,
 * 2 off, plus 16 when it can't be changed) and an arrow on rows that open more. A tap on a row
 * goes to the item listener, a flip of a switch to the switch listener.
 */
public class MenuList2Adapter extends RecyclerView.Adapter<MenuList2Adapter.MenuViewHolder> {

    public interface OnItem2ClickListener {
        void onItemClick(MenuBean item);
    }

    public interface OnSwitchButtonCheckedListener {
        void onCheckedChanged(MenuBean item, boolean isChecked);
    }

    protected final Context context;
    /**
     * Owned by the adapter: setData replaces its contents and never keeps the caller's list.
     */
    protected final List<MenuBean> data = new ArrayList<>();
    private OnItem2ClickListener itemClickListener;
    private OnSwitchButtonCheckedListener switchListener;

    public MenuList2Adapter(Context context) {
        this.context = context;
    }

    public void setData(List<MenuBean> menus) {
        data.clear();
        // A null list leaves the adapter empty rather than failing.
        if (menus != null) {
            data.addAll(menus);
        }
        notifyDataSetChanged();
    }

    /**
     * Returns the live list, not a copy. Changing it does not notify the RecyclerView, so call
     * setData or a notify method afterwards.
     */
    public List<MenuBean> getData() {
        return data;
    }

    public void setOnItemClickListener(OnItem2ClickListener listener) {
        itemClickListener = listener;
    }

    /**
     * This setter and the next two all write the same field, so whichever is called last wins.
     */
    public void setOnSwitchButtonCheckedListener(OnSwitchButtonCheckedListener listener) {
        switchListener = listener;
    }

    public void setOnSwitchChangeListener(OnSwitchButtonCheckedListener listener) {
        switchListener = listener;
    }

    public void setOnSwitchCheckedListener(OnSwitchButtonCheckedListener listener) {
        switchListener = listener;
    }

    @Override
    public int getItemCount() {
        return data.size();
    }

    @NonNull
    @Override
    public MenuViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new MenuViewHolder(LayoutInflater.from(parent.getContext())
                .inflate(com.example.smarthome.R.layout.message_menu_item, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull MenuViewHolder holder, int position) {
        MenuBean bean = data.get(position);
        IMenuBean item = bean.getData();
        holder.title.setText(bean.getTitle());
        String subTitle = item == null ? null : item.getSubTitle();
        holder.subTitle.setText(subTitle);
        holder.subTitle.setVisibility(TextUtils.isEmpty(subTitle) ? View.GONE : View.VISIBLE);
        // The low four bits pick the state. For example, switchMode 18 (0x12) gives mode 2, so the
        // switch shows off, and bit 0x10 is set, so it is disabled. Any other low value, such as
        // 0, hides the switch.
        int mode = bean.getSwitchMode() & 0x0F;
        // Cleared before setChecked, so any callback that restoring this bean's state triggers
        // does not reach the listener left from the bean this holder showed before.
        holder.switchButton.setOnCheckedChangeListener(null);
        holder.switchButton.setVisibility(mode == 1 || mode == 2 ? View.VISIBLE : View.GONE);
        holder.switchButton.setChecked(mode == 1);
        holder.switchButton.setEnabled((bean.getSwitchMode() & 0x10) == 0);
        // Captures this bean, so a later flip reports this row's own MenuBean.
        holder.switchButton.setOnCheckedChangeListener((button, checked) -> {
            if (switchListener != null) {
                switchListener.onCheckedChanged(bean, checked);
            }
        });
        holder.arrow.setVisibility(item != null && item.isClick() ? View.VISIBLE : View.GONE);
        // Set back to null when the bean has none, since a recycled row could still carry the
        // previous bean's description.
        if (bean.getItemContentDesc() != null) {
            holder.itemView.setContentDescription(bean.getItemContentDesc());
        } else {
            holder.itemView.setContentDescription(null);
        }
        holder.itemView.setOnClickListener(v -> {
            if (itemClickListener != null) {
                itemClickListener.onItemClick(bean);
            }
        });
    }

    /**
     * Looks up the row's four views once per holder, so binding does not repeat findViewById.
     */
    public static class MenuViewHolder extends RecyclerView.ViewHolder {
        public final TextView title;
        public final TextView subTitle;
        public final SwitchButton switchButton;
        public final TextView arrow;

        public MenuViewHolder(View itemView) {
            super(itemView);
            title = itemView.findViewById(com.example.smarthome.R.id.message_menu_title);
            subTitle = itemView.findViewById(com.example.smarthome.R.id.message_menu_subtitle);
            switchButton = itemView.findViewById(com.example.smarthome.R.id.message_menu_switch);
            arrow = itemView.findViewById(com.example.smarthome.R.id.message_menu_arrow);
        }
    }
}
