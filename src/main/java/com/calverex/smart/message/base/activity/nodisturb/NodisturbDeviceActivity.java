/*
 * Lets the user switch between an "all" mode and a pick-devices mode, and saves the selected
 * device ids when the screen is left. HomeManagementSwitch decides whether the layout uses a
 * grouped ExpandableListView or a flat RecyclerView, and either adapter is given the selectedIds
 * set seeded from the launch intent. The mode lives in the "nodisturb_select_all" preference: the
 * two option rows write it, refreshSelectAllState reads it back to set the icons, and the device
 * list is hidden while "all" is chosen. NodisturbDevicePresenter delivers devices through
 * showDevices, and on back it is asked to save the ids, cleared first in "all" mode.
 */
package com.calverex.smart.message.base.activity.nodisturb;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ExpandableListView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.calverex.smart.android.base.utils.PreferencesUtil;
import com.calverex.smart.message.R;
import com.calverex.smart.message.base.view.INodisturbDeviceView;
import com.calverex.smart.sdk.bean.message.NodisturbDevicesBean;
import com.calverex.smart.theme.ThingTheme;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import unnamed.BaseActivity;
import unnamed.DeviceExpandableAdapter;
import com.calverex.smart.message.base.adapter.nodisturb.DeviceListAdapter;
import unnamed.DeviceListUtils;
import unnamed.HomeManagementSwitch;
import unnamed.NodisturbDevicePresenter;
import unnamed.StatusBarUtils;

public class NodisturbDeviceActivity extends BaseActivity implements INodisturbDeviceView, View.OnClickListener {

    private final static String TAG = NoDisturbTimerOptionActivity.class.getSimpleName();
    //一层结构
    private RecyclerView recyclerView;
    //两层结构
    private ExpandableListView expandableListView;
    private LinearLayout contentView;
    private ImageView allSelectedIcon;
    private ImageView notAllSelectedIcon;
    private RelativeLayout selectAllLayout;
    private NodisturbDevicePresenter devicePresenter;
    /**
     * Holds the filtered groups once showDevices runs. It is still empty when initViews builds the
     * adapters, so both lists start with no rows.
     */
    List<NodisturbDevicesBean> devices = new ArrayList<>();
    private Context activityContext;
    /**
     * The same set object is passed to whichever adapter initViews builds, and onBackPressed saves
     * its contents.
     */
    private Set<String> selectedIds = new HashSet<>();
    private DeviceExpandableAdapter expandableAdapter;
    private DeviceListAdapter listAdapter;
    private LinearLayout emptyView;
    /**
     * Cached copy of the preference; every read site reloads it from PreferencesUtil rather than
     * relying on this field.
     */
    private boolean selectAll = true;
    private RelativeLayout selectNoneLayout;
    private ImageView arrowIcon;

    @Override
    protected String getPageName() {
        return TAG;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.m);
        activityContext = this;
        initToolbar();
        setDisplayHomeAsUpEnabled();
        setTitle(getString(R.string.w));
        initViews();
        // initViews must come first, because initData touches the icons, the list views and the
        // arrow that initViews looks up.
        initData();
        // Started last so that every view showDevices touches already exists when the presenter
        // calls back.
        initPresenter(this, this);
    }

    private void initData() {
        Intent i = getIntent();
        // When this extra is missing, the method returns before the preference is read, leaving
        // selectedIds empty and the icons at their layout defaults.
        String tempRetrieveDeviceIds[] = i.getStringArrayExtra("extra_choose_day_mode");
        if (tempRetrieveDeviceIds == null) {
            //Unable to retrieve device list
            return;
        }
        selectedIds.clear();
        List<String> deviceIdStringList = Arrays.asList(tempRetrieveDeviceIds);
        selectedIds.addAll(deviceIdStringList);
        selectAll = PreferencesUtil.getBoolean("nodisturb_select_all", true);
        refreshSelectAllState();
        // In pick-devices mode the list is revealed and the arrow reset to 0 degrees, matching
        // what tapping the pick-devices row does in onClick.
        if (!selectAll) {
            if (expandableListView != null) {
                expandableListView.setVisibility(View.VISIBLE);
                arrowIcon.setRotation(0);
            } else {
                if (recyclerView != null) {
                    recyclerView.setVisibility(View.VISIBLE);
                    arrowIcon.setRotation(0);
                }
            }
        }

    }

    private void initViews() {
        // expandableListView and recyclerView are only assigned here, one per branch. The rest of
        // the class null-checks them to tell which layout is in use.
        if (HomeManagementSwitch.useExpandableList()) {
            expandableListView = findViewById(R.id.o);
            expandableAdapter = new DeviceExpandableAdapter(this, devices, selectedIds);
            expandableListView.setAdapter(expandableAdapter);
        } else {
            recyclerView = findViewById(R.id.D0);
            ArrayList<NodisturbDevicesBean.DeviceBean> lists = new ArrayList<>();
            // The flat list shows only the first group's devices; at creation devices is empty, so
            // this list starts empty and showDevices fills it later.
            if (devices.size() > 0) {
                lists.addAll(devices.get(0).getDevices());
            }
            LinearLayoutManager manager = new LinearLayoutManager(this);
            listAdapter = new DeviceListAdapter(this, lists, selectedIds);
            recyclerView.setAdapter(listAdapter);
            recyclerView.setLayoutManager(manager);
        }
        contentView = findViewById(R.id.a0);
        allSelectedIcon = findViewById(R.id.M);
        notAllSelectedIcon = findViewById(R.id.O);
        selectAllLayout = findViewById(R.id.m0);
        selectNoneLayout = findViewById(R.id.s0);
        selectAllLayout.setOnClickListener(this);
        selectNoneLayout.setOnClickListener(this);
        emptyView = findViewById(R.id.Y);
        arrowIcon = findViewById(R.id.P);
    }

    /**
     * Re-reads the preference each time so the icons follow the stored value, which is true when
     * it was never set.
     */
    private void refreshSelectAllState() {
        selectAll = PreferencesUtil.getBoolean("nodisturb_select_all", true);
        if (selectAll) {
            allSelectedIcon.setVisibility(View.VISIBLE);
            notAllSelectedIcon.setVisibility(View.GONE);
        } else {
            allSelectedIcon.setVisibility(View.GONE);
            notAllSelectedIcon.setVisibility(View.VISIBLE);
        }
    }

    private void initPresenter(Context context, INodisturbDeviceView deviceView) {
        devicePresenter = new NodisturbDevicePresenter(context, deviceView);
        devicePresenter.loadDevices();
    }


    @Override
    protected void initToolbar() {
        super.initToolbar();
        setTitle(getString(R.string.g0));
        hideTitleBarLine();
        getToolBar().setBackgroundColor(this.getResources().getColor(com.calverex.smart.theme.R.color.c));
    }

    @Override
    public void initSystemBarColor() {
        int color = ContextCompat.getColor(this, com.calverex.smart.theme.R.color.c);
        StatusBarUtils.setStatusBarColor(this, color, true, !ThingTheme.INSTANCE.isDarkColor(color));
    }

    @Override
    public boolean needLogin() {
        return true;
    }


    @Override
    public void onBackPressed() {
        // In "all" mode the explicit id set is cleared before saving, so an empty set is what gets
        // stored for that mode.
        selectAll = PreferencesUtil.getBoolean("nodisturb_select_all", true);
        if (selectAll) {
            selectedIds.clear();
        }
        devicePresenter.saveSelectedDevices(selectedIds);
        super.onBackPressed();
        finishActivity();
    }

    @Override
    public void showDevices(List<NodisturbDevicesBean> nodisturbDevicesBeanList) {
        // The presenter's raw list is replaced by DeviceListUtils' filtered result. If that result
        // is null or empty, the empty view replaces the content area and neither adapter is
        // updated.
        this.devices = DeviceListUtils.filterDevices(nodisturbDevicesBeanList);
        if (devices == null || devices.size() == 0) {
            emptyView.setVisibility(View.VISIBLE);
            contentView.setVisibility(View.GONE);
            return;
        }
        emptyView.setVisibility(View.GONE);
        contentView.setVisibility(View.VISIBLE);
        // The icons are refreshed here as well, because the content area only becomes visible at
        // this point.
        refreshSelectAllState();
        if (expandableAdapter != null) {
            expandableAdapter.setData(devices);
        }
        // Flat mode again uses only the first group, copied into a new list before it is handed to
        // the adapter.
        if (listAdapter != null && devices.size() > 0) {
            ArrayList<NodisturbDevicesBean.DeviceBean> lists = new ArrayList<>(devices.get(0).getDevices());
            listAdapter.setData(lists);
        }


    }

    @Override
    public void onClick(View v) {
        // Tapping the "all" row stores true, hides whichever list exists and turns the arrow to
        // 180 degrees. The other row reverses all three.
        if (v.getId() == R.id.m0) {
            PreferencesUtil.set("nodisturb_select_all", true);
            refreshSelectAllState();
            if (expandableListView != null) {
                expandableListView.setVisibility(View.GONE);
            }
            if (recyclerView != null) {
                recyclerView.setVisibility(View.GONE);
            }
            arrowIcon.setRotation(180);
        } else if (v.getId() == R.id.s0) {
            PreferencesUtil.set("nodisturb_select_all", false);
            refreshSelectAllState();
            if (expandableListView != null) {
                expandableListView.setVisibility(View.VISIBLE);
            }
            if (recyclerView != null) {
                recyclerView.setVisibility(View.VISIBLE);
            }
            arrowIcon.setRotation(0);
        }
    }
}
