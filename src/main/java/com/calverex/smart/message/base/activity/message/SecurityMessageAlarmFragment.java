/*
 * Narrows the message list to security alarms: it uses its own content layout, adapter and a
 * SecurityMessageViewModel, and adds a filter header with a filter panel below it. Tapping a
 * header tab opens or closes its panel and disables pull-to-refresh while the panel is open.
 * Choosing a date range, devices or event types stores that filter in the view model, updates the
 * header text and calls refreshList. The view model's filterItems feed the panel.
 */
package com.calverex.smart.message.base.activity.message;

import android.os.Handler;
import android.view.View;

import androidx.annotation.Nullable;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProvider;

import com.calverex.smart.message.R;
import com.calverex.smart.message.base.adapter.message.MessageListAdapter;
import com.calverex.smart.message.base.bean.SecurityFilterItemBean;
import com.calverex.smart.message.base.widget.SecurityMessageFilterContentLayout;
import com.calverex.smart.message.base.widget.SecurityMessageFilterHeadLayout;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import unnamed.MessageViewModel;
import unnamed.SecurityMessageAdapter;
import unnamed.SecurityMessageViewModel;

public class SecurityMessageAlarmFragment extends MessageFragment {

    private SecurityMessageViewModel securityViewModel;
    private SecurityMessageFilterHeadLayout filterHeadLayout;
    private SecurityMessageFilterContentLayout filterContentLayout;

    @Override
    protected int getContentLayoutId() {
        return R.layout.S;
    }

    @Override
    protected MessageListAdapter createAdapter(Handler handler) {
        return new SecurityMessageAdapter(handler);
    }

    /**
     * Called from initViewModel before initView, so filterContentLayout is still null here; the
     * observer only receives values after the view lifecycle starts, by which point initView has
     * set it.
     */
    @Override
    protected MessageViewModel createViewModel() {
        securityViewModel = new ViewModelProvider(this).get(SecurityMessageViewModel.class);

        // Starts with no filters set: null lists and a time range of 0 to 0, the same pair used
        // when a date range is cleared.
        securityViewModel.init(null, 0L, 0L, null);

        securityViewModel.filterItems.observe(getViewLifecycleOwner(), new Observer<List<SecurityFilterItemBean>>() {
            @Override
            public void onChanged(List<SecurityFilterItemBean> securityFilterItemBeans) {
                // A list whose first item has type 2 is appended as detail items; any other list,
                // including null or empty, replaces the panel's data.
                if (securityFilterItemBeans != null && securityFilterItemBeans.size() > 0 && securityFilterItemBeans.get(0).getType() == 2) {
                    filterContentLayout.appendDetailItems(securityFilterItemBeans);
                } else {
                    filterContentLayout.setFilterItemData(securityFilterItemBeans);
                }
            }
        });

        return securityViewModel;
    }

    @Override
    protected void initView(View view) {
        // The parent's initView must run first so that swipeToLoadLayout exists; the filter views
        // come from the outer view.
        super.initView(view);
        filterHeadLayout = view.findViewById(R.id.x);
        filterContentLayout = view.findViewById(R.id.w);

        filterContentLayout.setFilterContentCallback(new SecurityMessageFilterContentLayout.FilterContentCallback() {
            @Override
            public void onDateRangeSelected(@Nullable Date start, @Nullable Date end) {
                filterHeadLayout.setDateRange(start, end);
                // Both dates are changed in place after the header has shown them: start goes to
                // 00:00:00 and end to 23:59:59 in the default time zone, with milliseconds
                // untouched. Both are then turned into whole seconds by dividing by 1000.
                if (start != null && end != null) {
                    start.setHours(0);
                    start.setMinutes(0);
                    start.setSeconds(0);

                    end.setHours(23);
                    end.setMinutes(59);
                    end.setSeconds(59);

                    securityViewModel.setTimeRange(start.getTime() / 1000, end.getTime() / 1000);
                } else {
                    // If either date is missing the range is cleared, using the same 0 pair as the
                    // initial state.
                    securityViewModel.setTimeRange(0L, 0L);
                }

                securityViewModel.refreshList();
            }

            @Override
            public void onItemsConfirmed(List<SecurityFilterItemBean> checkItem) {
                String name = filterContentLayout.joinCheckedNames(checkItem);
                filterHeadLayout.setDeviceFilter(name);

                // Device ids keep the order of the checked items.
                List<String> ids = new ArrayList<>();
                for (SecurityFilterItemBean item : checkItem) {
                    ids.add(item.getId());
                }
                securityViewModel.setDeviceIds(ids);

                securityViewModel.refreshList();
            }

            @Override
            public void onEventSelected(List<SecurityFilterItemBean> checkItem) {
                String name = filterContentLayout.joinCheckedNames(checkItem);
                filterHeadLayout.setEventFilter(name);
                securityViewModel.setEventCodes(filterContentLayout.collectMsgCodes(checkItem));
                securityViewModel.refreshList();
            }
        });

        filterContentLayout.setOnItemClickListener((type, position, itemBean) -> SecurityMessageAlarmFragment.this.onFilterItemClick(type, position, itemBean));

        filterHeadLayout.setFilterTypeClickListener(type -> SecurityMessageAlarmFragment.this.onFilterTypeClick(type));
    }

    private void onFilterItemClick(int type, int position, SecurityFilterItemBean itemBean) {
        securityViewModel.selectFilterItem(itemBean.getId());
    }

    private void onFilterTypeClick(int filterType) {
        // toggleTab returns whether the panel is now open, and pull-to-refresh is off while it is.
        boolean open = filterContentLayout.toggleTab(filterType);
        swipeToLoadLayout.setRefreshEnabled(!open);

        // When a tab opens, the view model fetches its items if the cached list is empty;
        // otherwise the cached list is shown again. Closing a tab fetches nothing.
        if (open) {
            // fetch data
            if (filterType == 2) {
                if (filterContentLayout.detailItems.size() == 0) {
                    securityViewModel.loadCategories();
                } else {
                    filterContentLayout.refreshDetailItems(filterContentLayout.detailItems);
                }
            } else if (filterType == 1) {
                if (filterContentLayout.categoryItems.size() == 0) {
                    securityViewModel.loadDetailItems();
                } else {
                    filterContentLayout.refreshDetailItems(filterContentLayout.categoryItems);
                }
            }
        }
    }

}
