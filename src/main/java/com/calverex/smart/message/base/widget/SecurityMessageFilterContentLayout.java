/*
 * Drop-down panel for filtering security messages by date range, event category or device, with
 * tabs numbered 0, 1 and 2. The date tab uses the calendar view, whose listener stores startDate
 * and endDate. The event and device tabs share one RecyclerView. Its adapter shows either
 * categoryItems (checkable type 0 rows) or detailItems (expandable type 1 rows with inserted type
 * 2 child rows). Tapping a collapsed type 1 row records it in selectedItem and notifies the
 * OnItemClickListener. appendDetailItems only works after such a selection and inserts the
 * children right after that row. Confirm reports the open tab's choice through
 * FilterContentCallback and closes the panel, while reset only clears the current tab's selection.
 */
package com.calverex.smart.message.base.widget;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.calverex.smart.message.R;
import com.calverex.smart.message.base.bean.SecurityFilterItemBean;
import com.calverex.smart.message.base.widget.calendar.OnCalendarSelectedListener;
import com.calverex.smart.message.base.widget.calendar.ThingToolCalendarView;
import com.calverex.smart.uispecs.component.CheckBoxWithAnim;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class SecurityMessageFilterContentLayout extends FrameLayout implements View.OnClickListener {

    // -1: no tab open, 0: date, 1: event, 2: device
    private int filterType = -1;

    /**
     * Written only by the calendar listener and read when the date tab is confirmed. Both are null
     * until a date is picked or after the calendar reports an empty selection.
     */
    private Date startDate = null;
    private Date endDate = null;

    private FilterContentCallback callback;

    /**
     * Holds type 1 device rows plus whatever type 2 child rows appendDetailItems has inserted
     * after the selected one. Its beans are shared with the adapter, so check box changes land
     * here directly.
     */
    public List<SecurityFilterItemBean> detailItems = new ArrayList<>();
    /**
     * Holds the type 0 event rows for tab 1. Their checked flags are read by filterCheckedCategory
     * on confirm and cleared by resetChecks.
     */
    public List<SecurityFilterItemBean> categoryItems = new ArrayList<>();
    /**
     * The type 1 row whose children are currently expanded, or null when none is. Rows are matched
     * by id, not by reference.
     */
    private SecurityFilterItemBean selectedItem = null;

    private ThingToolCalendarView calendarView;
    private RecyclerView recyclerView;

    private TextView confirmView;
    private TextView resetView;

    private FilterContentAdapter adapter;

    public SecurityMessageFilterContentLayout(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);

        initView();
    }

    /**
     * Resetting filterType means the next toggleTab call opens whichever type it is given instead
     * of closing the panel.
     */
    private void hide(){
        setVisibility(GONE);
        filterType = -1;
    }

    private void initView() {

        View rootView = View.inflate(getContext(), R.layout.Q, this);

        calendarView = rootView.findViewById(R.id.k);
        calendarView.setOnCalendarSelectedListener(new OnCalendarSelectedListener() {
            @Override
            public void onRangeSelected(@Nullable Date startDate, @Nullable Date endDate) {
                SecurityMessageFilterContentLayout.this.startDate = startDate;
                SecurityMessageFilterContentLayout.this.endDate = endDate;
            }

            @Override
            public void onSingleDateSelected(@Nullable Date startDate) {
                SecurityMessageFilterContentLayout.this.startDate = startDate;
                // A single day is stored as a range whose two ends are the same instant, so a
                // confirmed single date still reaches the callback with both values non-null. A
                // new Date is made so the two fields never share one object.
                SecurityMessageFilterContentLayout.this.endDate = startDate == null ? null : new Date(startDate.getTime());
            }
        });


        recyclerView = rootView.findViewById(R.id.x0);
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        adapter = new FilterContentAdapter();
        recyclerView.setAdapter(adapter);

        confirmView = rootView.findViewById(R.id.o1);
        confirmView.setOnClickListener(this);

        resetView = rootView.findViewById(R.id.q1);
        resetView.setOnClickListener(this);

        // This view only dismisses the panel. onClick routes it to hide without calling the
        // callback.
        rootView.findViewById(R.id.u1).setOnClickListener(this);

    }

    /**
     * Only type 1 rows can reach this method, because the adapter fires its click listener only
     * for expandable rows. Tapping the already selected row collapses it: the arrow flag is
     * cleared, its children are removed and the list is redrawn. Tapping a different row stores it
     * and forwards the tap. The previous row's children stay in the list until appendDetailItems
     * removes them.
     */
    private void onItemSelected(final OnItemClickListener listener,final int type,int position,SecurityFilterItemBean bean) {

        if (type == 1) {

            if (selectedItem != null && TextUtils.equals(selectedItem.getId(),bean.getId())) {
                if(TextUtils.equals(selectedItem.getId(),bean.getId())){
                    bean.setChecked(false);
                    removeDetailItems();
                    selectedItem = null;
                    adapter.setItems(detailItems);
                    adapter.notifyDataSetChanged();
                }
            } else {
                selectedItem = bean;
                listener.onItemClick(type,position,bean);
            }
        }
    }

    /**
     * Chooses between the calendar and the list, but does not change which list the adapter holds.
     * The device or event content shown is whatever setItems last loaded. Any type other than 0, 1
     * or 2 only makes the panel visible.
     */
    private void showTab(int type){
        setVisibility(VISIBLE);
        switch (type) {
            case 0:
                calendarView.setVisibility(VISIBLE);
                recyclerView.setVisibility(GONE);
                break;
            case 1:
            case 2:
                calendarView.setVisibility(GONE);
                recyclerView.setVisibility(VISIBLE);
                break;
            default:
                break;
        }
    }

    /**
     * Returns true when the panel opens or switches to the tab, and false when it closes. For
     * example, toggleTab(1) opens the event tab, a second toggleTab(1) hides it, and toggleTab(2)
     * while tab 1 is open switches straight to the device tab.
     */
    public boolean toggleTab(int type) {
        if (filterType == type) {
            hide();
            return false;
        }else{
            filterType = type;
            showTab(type);
            return true;
        }
    }

    @Override
    public void onClick(View view) {
        if (view.getId() == R.id.u1) {
            hide();
        } else if (view.getId() == R.id.o1) {
            // With no callback set, confirm returns before hide, so the panel stays open and
            // nothing is reported.
            if (callback == null) { return; }
            switch (filterType){
                case 0:
                    // Called before the fields are read, so any range it reports through the
                    // selection listener is already stored when the callback receives startDate
                    // and endDate.
                    calendarView.confirmSelection();
                    callback.onDateRangeSelected(startDate,endDate);
                    break;
                case 1:
                    callback.onEventSelected(filterCheckedCategory(categoryItems));
                    break;
                case 2:
                    // Only checked type 2 children are reported. Type 1 parents are left out
                    // because their checked flag marks expansion, not selection.
                    List<SecurityFilterItemBean> list = new ArrayList<>();
                    for (SecurityFilterItemBean item : detailItems){
                        if(item.isChecked() && item.getType() == 2){
                            list.add(item);
                        }
                    }
                    callback.onItemsConfirmed(list);
                    break;
                default:
                    break;
            }
            hide();
        } else if (view.getId() == R.id.q1) {
            // Reset neither closes the panel nor notifies the callback. The cleared state is only
            // reported on the next confirm.
            switch (filterType){
                case 0:
                    calendarView.resetSelection();
                    break;
                case 1:
                    resetChecks();
                    break;
                case 2:
                    resetChecks();
                    break;
                default:
                    break;
            }
        }
    }

    /**
     * Clears type 0 and type 2 checks in the open tab's list, but leaves type 1 flags alone so an
     * expanded row stays expanded. It then reloads the adapter with that list. With any other
     * filterType, it only redraws.
     */
    private void resetChecks(){
        if(filterType == 2){
            for (SecurityFilterItemBean item : detailItems){
                if(item.getType() == 2 || item.getType() == 0){
                    item.setChecked(false);
                }
            }
            adapter.setItems(detailItems);
        }else if(filterType == 1){
            for (SecurityFilterItemBean item : categoryItems){
                if(item.getType() == 2 || item.getType() == 0){
                    item.setChecked(false);
                }
            }
            adapter.setItems(categoryItems);
        }
        adapter.notifyDataSetChanged();
    }

    public void setFilterContentCallback(FilterContentCallback cb) {
        this.callback = cb;
    }

    /**
     * The first item's type decides the target: type 1 replaces detailItems, type 0 replaces
     * categoryItems. Each replacement also makes that list the adapter's content. A null list, an
     * empty list or any other first type changes no list but still triggers a redraw.
     */
    public void setFilterItemData(List<SecurityFilterItemBean> items) {

        if (items == null) {
            items = new ArrayList<>();
        }

        if (items.size() > 0) {
            if (items.get(0).getType() == 1) {
                detailItems.clear();
                detailItems.addAll(items);
                adapter.setItems(detailItems);
            }else if(items.get(0).getType() == 0){
                categoryItems.clear();
                categoryItems.addAll(items);
                adapter.setItems(categoryItems);
            }
        }
        adapter.notifyDataSetChanged();
    }

    public void setOnItemClickListener(final OnItemClickListener listener) {
        if (adapter == null) { return; }

        // The lambda routes every row click through onItemSelected, so the caller's listener only
        // hears about taps on a newly selected type 1 row.
        adapter.setItemClickListener((type, position, bean) -> {

            onItemSelected(listener,type,position,bean);
        });
    }

    /**
     * Does nothing unless onItemSelected has stored a selection. Example: detailItems [A, B, C]
     * with B selected and items [x, y] becomes [A, B, x, y, C], with only B checked. If no row
     * matches the selected id, the items are dropped but the list is still redrawn.
     */
    public void appendDetailItems(List<SecurityFilterItemBean> items) {
        if(selectedItem == null){ return; }

        removeDetailItems();

        // The loop also unchecks every other row, so at most one parent shows an expanded arrow.
        // The last matching id wins if ids repeat.
        int checkedIndex = -1;
        for (int i = 0;i < detailItems.size();i++){
            if(TextUtils.equals(selectedItem.getId(),detailItems.get(i).getId())){
                detailItems.get(i).setChecked(true);
                checkedIndex = i;
            }else{
                detailItems.get(i).setChecked(false);
            }
        }
        if(checkedIndex >= 0){
            detailItems.addAll(checkedIndex + 1,items);
        }
        adapter.setItems(detailItems);
        adapter.notifyDataSetChanged();
    }

    /**
     * Only checked type 0 rows count. Type 1 and type 2 entries are skipped even when checked.
     */
    public List<SecurityFilterItemBean> filterCheckedCategory(List<SecurityFilterItemBean> total){
        List<SecurityFilterItemBean> result = new ArrayList<>();
        for (SecurityFilterItemBean item : total){
            if(item.getType() != 0){ continue; }
            if(item.isChecked()){
                result.add(item);
            }
        }
        return result;
    }

    /**
     * 在当前列表中，拼接出来所有的msgCode
     */
    public List<String> collectMsgCodes(List<SecurityFilterItemBean> list) {
        // Checked state is ignored, so every type 0 row contributes its codes. Codes are appended
        // in list order and duplicates across rows are kept.
        List<String> msgCodes = new ArrayList<>();

        for (SecurityFilterItemBean item : list) {
            if (item.getType() != 0) continue;
            msgCodes.addAll(item.getMsgCode());
        }

        return msgCodes;
    }

    /**
     * Joins the names of checked type 0 and type 2 rows with ", ". For example, checked rows named
     * Door and Motion give "Door, Motion". When nothing is checked, it returns an empty string,
     * which the header's setEventFilter and setDeviceFilter replace with their default text.
     */
    public String joinCheckedNames(List<SecurityFilterItemBean> list){
        StringBuffer sb = new StringBuffer();
        for (SecurityFilterItemBean item : list){
            if(item.getType() == 2 || item.getType() == 0){
                if(item.isChecked()){
                    if(sb.length() > 0){
                        sb.append(", ");
                    }
                    sb.append(item.getName());
                }
            }
        }
        return sb.toString();
    }

    /**
     * Shows the given list without changing detailItems or categoryItems, so a later resetChecks
     * or appendDetailItems reloads the stored lists instead.
     */
    public void refreshDetailItems(List<SecurityFilterItemBean> list) {
        adapter.setItems(list);
        adapter.notifyDataSetChanged();
    }

    /**
     * Removes every type 2 child, not just those of one parent. It does not redraw, so callers
     * must call setItems and notify afterward.
     */
    public void removeDetailItems() {
        List<SecurityFilterItemBean> needRemoveItems = new ArrayList<>();
        for (SecurityFilterItemBean item : detailItems) {
            if (item.getType() == 2) {
                needRemoveItems.add(item);
            }
        }

        detailItems.removeAll(needRemoveItems);
    }

    /**
     * Copies references into its own list, so later edits to the source list only show up after
     * another setItems. The beans themselves are shared, so check box toggles change the source
     * lists' items.
     */
    public static class FilterContentAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
        List<SecurityFilterItemBean> items = new ArrayList<>();
        OnItemClickListener itemClickListener = null;

        @Override
        public int getItemCount() {
            return items.size();
        }

        public void setItems(List<SecurityFilterItemBean> items) {
            this.items.clear();
            this.items.addAll(items);
        }

        @Override
        public int getItemViewType(int position) {
            SecurityFilterItemBean bean = items.get(position);
            // The view type equals the bean type, 0, 1 or 2. RecyclerView therefore pools type 0
            // and type 2 holders separately, and the indent from applyMargins never carries over
            // into a plain type 0 row.
            return bean.getType();
        }

        @Override
        public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
            SecurityFilterItemBean bean = items.get(position);
            switch (getItemViewType(position)) {
                // checkable row
                case 0:
                    CheckItemHolder checkItemHolder = (CheckItemHolder) holder;
                    checkItemHolder.bind(bean);
                    // A tap on the row is routed to the check box's performClick, so the row and
                    // the box act as one target.
                    holder.itemView.setOnClickListener(new OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            CheckItemHolder checkItemHolder = (CheckItemHolder) holder;
                            checkItemHolder.checkBox.performClick();
                        }
                    });
                    break;
                // indented checkable child row
                case 2:
                    CheckItemHolder itemHolder = (CheckItemHolder) holder;
                    // Indents the label and divider so child rows sit under their device parent.
                    itemHolder.applyMargins();
                    itemHolder.bind(bean);
                    holder.itemView.setOnClickListener(new OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            CheckItemHolder checkItemHolder = (CheckItemHolder) holder;
                            checkItemHolder.checkBox.performClick();
                        }
                    });
                    break;
                // expandable row
                case 1:
                    ExpandItemHolder expandItemHolder = (ExpandItemHolder) holder;
                    expandItemHolder.bind(bean);
                    holder.itemView.setOnClickListener(new OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            if (itemClickListener != null) {
                                // The position and bean captured at bind time are reported. This
                                // is the only row kind that reaches itemClickListener.
                                itemClickListener.onItemClick(getItemViewType(position),position,bean);
                            }
                        }
                    });
            }
        }

        @NonNull
        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            LayoutInflater inflater = LayoutInflater.from(parent.getContext());
            switch (viewType) {
                case 0:
                case 2:
                    return new CheckItemHolder(inflater.inflate(R.layout.T, parent, false));
                case 1:
                    return new ExpandItemHolder(inflater.inflate(R.layout.U, parent, false));
                default:
                    return new CheckItemHolder(inflater.inflate(R.layout.U, parent, false));
            }
        }

        public void setItemClickListener(OnItemClickListener listener) {
            itemClickListener = listener;
        }

        class CheckItemHolder extends RecyclerView.ViewHolder {
            TextView labelView;
            CheckBoxWithAnim checkBox;
            View dividerView;

            /**
             * Creates a new ViewHolder that holds a View for the given itemView.
             *
             * @param itemView The View that you want to hold.
             */
            public CheckItemHolder(@NonNull View itemView) {
                super(itemView);
                labelView = itemView.findViewById(R.id.j1);
                checkBox = itemView.findViewById(R.id.e);
                dividerView = itemView.findViewById(R.id.v1);
            }

            public void applyMargins(){
                ConstraintLayout.LayoutParams params = (ConstraintLayout.LayoutParams) labelView.getLayoutParams();
                params.leftMargin = itemView.getResources().getDimensionPixelSize(com.calverex.dimencompat.R.dimen.A);

                params = (ConstraintLayout.LayoutParams) dividerView.getLayoutParams();
                params.leftMargin = itemView.getResources().getDimensionPixelSize(com.calverex.dimencompat.R.dimen.A);
            }

            public void bind(SecurityFilterItemBean bean) {
                labelView.setText(bean.getName());
                // The old listener is detached first. Otherwise, setting the state on a recycled
                // holder would fire the listener left by the previous bind and write that value
                // into the previous bean.
                checkBox.setOnCheckedChangeListener(null);
                checkBox.setChecked(bean.isChecked());
                checkBox.setOnCheckedChangeListener(new CheckBoxWithAnim.OnCheckedChangeListener() {
                    @Override
                    public void onCheckedChanged(CheckBoxWithAnim checkBoxWithAnim, boolean b) {
                        // Writes straight into the shared bean, where onClick's confirm branch and
                        // resetChecks read it.
                        bean.setChecked(b);
                    }
                });
            }
        }

        class ExpandItemHolder extends RecyclerView.ViewHolder {
            TextView labelView;
            ImageView arrowView;

            /**
             * Creates a new ViewHolder that holds a View for the given itemView.
             *
             * @param itemView The View that you want to hold.
             */
            public ExpandItemHolder(@NonNull View itemView) {
                super(itemView);
                labelView = itemView.findViewById(R.id.j1);
                arrowView = itemView.findViewById(R.id.D);
            }

            public void bind(SecurityFilterItemBean bean) {
                labelView.setText(bean.getName());
                // For expandable rows, the checked flag means expanded, shown as an arrow turned
                // 180 degrees.
                arrowView.setRotation(bean.isChecked()? 180: 0);
            }
        }
    }


    /**
     * Receives the view type (always 1 from this panel), the adapter position and the tapped bean.
     */
    public interface OnItemClickListener {
        void onItemClick(int type,int position, SecurityFilterItemBean bean);
    }

    /**
     * Exactly one method fires per confirm, the one matching the open tab. Confirm then closes the
     * panel.
     */
    public interface FilterContentCallback {
        void onDateRangeSelected(@Nullable Date startDate, @Nullable Date endDate);
        void onEventSelected(List<SecurityFilterItemBean> items);
        void onItemsConfirmed(List<SecurityFilterItemBean> items);
    }
}
