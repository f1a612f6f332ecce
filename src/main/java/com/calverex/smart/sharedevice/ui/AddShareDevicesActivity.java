/*
 * Older multi-select screen that lists devices by room so several can be shared at once, or the
 * set of shared devices changed. The intent's action type picks the mode: 4098, the default, calls
 * shareDevices, and 4097 calls updateSharedDevices. In both modes the toolbar action runs only
 * when something is selected. The presenter pushes rooms and devices into refreshLists. Each
 * toggleDevice flips one device's check mark, keeps selectedIds in step and shows the count in the
 * menu title. The page listens on the SDK event bus from onCreate to onDestroy and closes on any
 * EmptyHolder event.
 */
package com.calverex.smart.sharedevice.ui;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.MenuItem;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import com.calverex.smart.sdk.ThingSdk;
import com.calverex.smart.sharedevice.R;
import com.calverex.smart.sharedevice.adapter.RoomShareDevicePager;
import com.calverex.smart.sharedevice.bean.ShareDeviceUIBean;
import com.calverex.smart.sharedevice.view.ISelectDevsToShareView;
import com.calverex.stencil.bean.RoomUIBean;
import com.calverex.stencil.event.PageCloseEvent;

import java.util.ArrayList;
import java.util.List;

import unnamed.PanelLayoutHelper;
import unnamed.ActivityNavigator;
import unnamed.EmptyHolder;
import unnamed.SelectDevsToSharePresenter;
import unnamed.BaseActivity;

@Deprecated
public class AddShareDevicesActivity extends BaseActivity implements ISelectDevsToShareView, PageCloseEvent {
    /**
     * Request code 3, used when opening NotSupportShareDeviceActivity from the not-supported link.
     */
    public static final int NOT_SUPPORT_SHARE_DEVICE_REQUEST_CODE = 0x03;
    private View deviceContainer;
    private View bottomView;
    private SelectDevsToSharePresenter presenter;
    private int actionType = -1;

    /**
     * Ids of checked devices, each kept at most once by the contains check in toggleDevice.
     */
    private ArrayList<String> selectedIds;
    private List<ShareDeviceUIBean> devices;
    private List<RoomUIBean> rooms;
    private RoomShareDevicePager deviceAdapter;
    private PanelLayoutHelper roomSelector;
    private View contentView;

    private TextView statusView, notSupportView;
    private MenuItem menuItem;

    /**
     * Menu title without the count, so updateTitleCount can add "(n)" without stacking suffixes.
     */
    private String baseTitle;
    /**
     * Read only in mode 4097; stays null in any other mode.
     */
    private ArrayList<String> sharedDevIds;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.f);
        initToolbar();
        // Runs before initView and the presenter so that selectedIds, menuItem and baseTitle exist
        // before any device can be toggled.
        initActionState();
        initView();
        initPresenter();
        initData();

        // Registered after setup so an incoming EmptyHolder event finds a complete page; onDestroy
        // unregisters it.
        ThingSdk.getEventBus().register(this);
    }


    private void initPresenter() {
        presenter = new SelectDevsToSharePresenter(this, this);
    }

    private void initData() {
        presenter.loadData();
    }

    private void initView() {
        deviceContainer = findViewById(R.id.O);
        contentView = findViewById(R.id.X);

        roomSelector = new PanelLayoutHelper(this);
        deviceAdapter = new RoomShareDevicePager(this);
        roomSelector.setAdapter(deviceAdapter);

        // Same container as deviceContainer; the room panel's view is added into it.
        LinearLayout layout = findViewById(R.id.O);
        layout.addView(roomSelector.getView());

        bottomView = findViewById(R.id.P);
        statusView = findViewById(R.id.P0);
        notSupportView = findViewById(R.id.C0);

        notSupportView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(AddShareDevicesActivity.this, NotSupportShareDeviceActivity.class);
                ActivityNavigator.startForResult(AddShareDevicesActivity.this, intent, NOT_SUPPORT_SHARE_DEVICE_REQUEST_CODE, false);
            }
        });
    }

    private void initActionState() {
        Intent intent = getIntent();
        // A missing extra means 4098, the share-new-devices mode.
        actionType = intent.getIntExtra("intent action type", 4098);

        selectedIds = new ArrayList<>();

        setTitle(getString(R.string.s));
        setMenu(R.menu.a, new Toolbar.OnMenuItemClickListener() {
            @Override
            public boolean onMenuItemClick(MenuItem item) {

                // With nothing selected, the tap does nothing in either mode; other action types
                // ignore it entirely.
                if (4098 == actionType) {
                    if (selectedIds.size() > 0) {
                        presenter.shareDevices(selectedIds);
                    }

                } else if (4097 == actionType) {
                    if (selectedIds.size() > 0) {
                        presenter.updateSharedDevices(selectedIds);
                    }
                }

                return false;
            }
        });

        setDisplayHomeAsUpEnabled();

        menuItem = mToolBar.getMenu().findItem(R.id.a);

        // Any action type other than 4097 or 4098 keeps title s and the menu title from the
        // layout.
        if (4097 == actionType) {
            setTitle(getString(R.string.t));
            menuItem.setTitle(getString(R.string.u));

            sharedDevIds = intent.getStringArrayListExtra("device shared list");

        } else if (4098 == actionType) {
            setTitle(getString(R.string.s));
            menuItem.setTitle(getString(R.string.y));
        }

        //记录原始标题
        baseTitle = menuItem.getTitle().toString();
    }

    private void updateTitleCount() {
        // For example, with base title "Share" and two selected ids, this shows "Share(2)"; with
        // none it falls back to "Share".
        if (selectedIds.size() > 0) {
            menuItem.setTitle(baseTitle + "(" + selectedIds.size() + ")");
        } else {
            menuItem.setTitle(baseTitle);
        }
    }

    public void toggleDevice(ShareDeviceUIBean data) {
        // Depends on refreshLists having stored devices first; every row whose devId matches
        // (compared null-safely) is flipped.
        for (ShareDeviceUIBean deviceUIBean : devices) {

            if (TextUtils.equals(data.getDevId(), deviceUIBean.getDevId())) {

                deviceUIBean.setHasChecked(!deviceUIBean.hasChecked());

                if (deviceUIBean.hasChecked()) {
                    if (!selectedIds.contains(data.getDevId())) {
                        selectedIds.add(data.getDevId());
                    }
                } else {
                    selectedIds.remove(data.getDevId());
                }
            }
        }

        updateTitleCount();

        // Redraws from the stored lists, since the check flag was changed on those same beans.
        refreshLists(rooms, devices);
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }

    @Override
    protected String getPageName() {
        return "AddShareDevicesActivity";
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        ThingSdk.getEventBus().unregister(this);
        presenter.onDestroy();
        roomSelector.onDestroy();
        deviceAdapter.onDestroy();
    }

    public void refreshLists(List<RoomUIBean> roomList, List<ShareDeviceUIBean> devList) {
        this.rooms = roomList;
        this.devices = devList;

        // setDevices always runs, but the panel and pager are told to redraw only when setRooms
        // returns true.
        if (deviceAdapter != null) {
            boolean isRoomSame = deviceAdapter.setRooms(roomList);
            deviceAdapter.setDevices(devList);

            if (isRoomSame) {
                roomSelector.notifyDataChanged();
                deviceAdapter.notifyDataSetChanged();
            }
        }
    }


    @Override
    public void onEvent(EmptyHolder data) {
        // Any EmptyHolder event on the bus closes this page, whatever it carries.
        finish();
    }
}
