/*
 * Edits which devices belong to one room and their order. The list shows the room's devices
 * (deviceList) above the other devices (otherDeviceList), and position arithmetic assumes one
 * header row before each section. Adding, removing and dragging rows change the two lists in place
 * and set dataChanged and result 17. Saving, and confirming the leave dialog, hand both lists to
 * RoomDevicePresenter.saveRoom, and onSaveSuccess reports the change, sends statistics and closes.
 * Users without manager power are sent to the family manager instead of editing. onCreate must
 * call initView before initData, because the adapter and listeners are attached to the recycler
 * view found in initView.
 */
package com.calverex.smart.family.main.view.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.calverex.smart.family.api.AbsFamilyBusinessService;
import com.calverex.smart.family.bean.DeviceInRoomBean;
import com.calverex.smart.family.bean.TRoomBean;
import com.calverex.smart.family.main.listener.DragItemSateChangeListener;
import com.calverex.smart.family.main.view.R;
import com.calverex.smart.family.main.view.adapter.RoomSettingAdapter;
import com.calverex.smart.family.main.view.api.view.IRoomSettingView;
import com.calverex.smart.homepage.api.AbsHomepageService;
import com.calverex.smart.sdk.ThingSdk;
import com.calverex.smart.statapi.StatService;
import com.calverex.smart.theme.ThingTheme;
import com.calverex.smart.thingmodule_annotation.ThingPageRoute;
import com.calverex.smart.uispecs.component.recyclerView.swipe.SwipeItemClickListener;
import com.calverex.smart.uispecs.component.recyclerView.swipe.SwipeMenuRecyclerView;
import com.calverex.smart.uispecs.component.recyclerView.swipe.touch.OnItemMoveListener;
import com.calverex.smart.uispecs.component.util.FamilyDialogUtils;

import java.util.Collections;
import java.util.HashMap;
import java.util.List;

import unnamed.ServiceLocator;
import unnamed.ToastUtil2;
import unnamed.StatusBarUtils;
import unnamed.ErrorMessageUtils;
import unnamed.ActivityNavigator;
import unnamed.ServiceManager;
import unnamed.RoomDevicePresenter;
import unnamed.BaseActivity;
import unnamed.RoomEvent;

/**
 * 房间内设备设置页面
 */
@ThingPageRoute
public class RoomDeviceSettingActivity extends BaseActivity implements
        RoomSettingAdapter.OnAddRemoveListener,
        IRoomSettingView, SwipeItemClickListener, DragItemSateChangeListener.DragItemStopListener {

    private static final String TAG = RoomDeviceSettingActivity.class.getSimpleName();

    private RoomSettingAdapter roomAdapter;
    private SwipeMenuRecyclerView roomListView;
    private LinearLayoutManager layoutManager;

    private RoomDevicePresenter presenter;

    /**
     * Both lists are replaced by updateDeviceList and edited in place afterwards. They are null
     * until the presenter delivers data.
     */
    private List<DeviceInRoomBean> deviceList;
    private List<DeviceInRoomBean> otherDeviceList;

    private RelativeLayout emptyView;

    /**
     * Comes from the "roomBean" extra, or is built from "roomId" when only the id is given. It can
     * remain null if neither is present.
     */
    private TRoomBean roomBean;

    /**
     * 房间内设备是否发生改变
     */
    private boolean dataChanged = false;
    /**
     * Each flag is sent as "1" or "0" in the statistics event in onSaveSuccess.
     */
    private boolean sortChanged = false;
    private boolean deviceAdded = false;
    private boolean deviceRemoved = false;

    /**
     * Starts true and is replaced in initData, either from the intent extra or by asking the
     * presenter for this home.
     */
    private boolean isManagerPower = true;
    private long homeId = 0;
    /**
     * 0 stands for no room id. A bean is only built for an id greater than 0.
     */
    private long roomId = 0;

    /**
     * The save button always does something. With no changes it releases the presenter and closes.
     * Without manager power it only opens the family manager. Otherwise it sets result 17 and
     * starts the save, and closing then waits for onSaveSuccess.
     */
    private void setupSaveAction() {
        setDisplayRightRedSave(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (dataChanged) {
                    if (!isManagerPower) {
                        AbsFamilyBusinessService familyService = (AbsFamilyBusinessService)
                                ServiceManager.getInstance()
                                        .getService(AbsFamilyBusinessService.class.getName());
                        if (familyService != null) {
                            familyService.openFamilyManager(RoomDeviceSettingActivity.this);
                        }
                        return;
                    }
                    if (presenter != null) {
                        setResult(17);
                        presenter.saveRoom(roomBean, deviceList, otherDeviceList);
                    }
                } else {
                    if (presenter != null) {
                        presenter.onDestroy();
                        presenter = null;
                    }
                    ActivityNavigator.finish(RoomDeviceSettingActivity.this);
                }
            }
        }).setText(R.string.room_setting_save);

        if (mToolBar != null) {
            for (int i = 0; i < mToolBar.getChildCount(); i++) {
                View child = mToolBar.getChildAt(i);
                if (child instanceof LinearLayoutCompat) {
                    ((LinearLayoutCompat) child).getChildAt(0);
                }
            }
        }
    }

    /**
     * Only moves within the same view type are accepted, so rows never cross between the in-room
     * and other sections, or onto headers.
     */
    private OnItemMoveListener itemMoveListener = new OnItemMoveListener() {
        @Override
        public void onItemDismiss(RecyclerView.ViewHolder srcHolder) {
        }

        @Override
        public boolean onItemMove(RecyclerView.ViewHolder srcHolder, RecyclerView.ViewHolder targetHolder) {
            final int fromViewType = srcHolder.getItemViewType();
            final int toViewType = targetHolder.getItemViewType();
            if (fromViewType != toViewType) {
                // Not in the same area, not allowed to drag and drop.
                return false;
            }
            int fromAdapterPosition = srcHolder.getAdapterPosition();
            int toAdapterPosition = targetHolder.getAdapterPosition();
            new StringBuilder().append("OnItemMoveListener->onItemMove:").append(fromAdapterPosition).append(",")
                    .append(toAdapterPosition);
            if (deviceList != null) {
                // Adapter positions are one ahead of deviceList because of the header row. For
                // example, dragging position 2 onto position 3 swaps deviceList entries 1 and 2.
                // Only deviceList is swapped, whichever section the rows are in.
                Collections.swap(deviceList, fromAdapterPosition - 1, toAdapterPosition - 1); // change the position of data on Adapter
                roomAdapter.notifyItemMoved(fromAdapterPosition, toAdapterPosition);
                dataChanged = true;
                sortChanged = true;
            }
            // Returns true, indicating that the dragging is in effect.
            return true;
        }
    };

    /**
     * Uses roomListView, so initView must already have run. The room devices start loading before
     * the manager power check below.
     */
    private void initData() {
        Intent intent = getIntent();
        roomBean = (TRoomBean) intent.getSerializableExtra("roomBean");
        homeId = intent.getLongExtra("homeId", 0);
        roomId = intent.getLongExtra("roomId", 0);
        if (roomBean == null && roomId > 0) {
            roomBean = new TRoomBean();
            roomBean.setRoomId(roomId);
        }
        String roomName = intent.getStringExtra("roomName");
        presenter = new RoomDevicePresenter(this, this);

        layoutManager = new LinearLayoutManager(this);
        // The adapter receives the recycler view and the room name from the intent.
        roomAdapter = new RoomSettingAdapter(this, roomListView, roomName);
        presenter.loadRoomDevices(roomBean, homeId, null);
        roomListView.setLayoutManager(layoutManager);
        roomListView.setSwipeItemClickListener(this);
        roomListView.setAdapter(roomAdapter);
        // When a drag stops, onDragStopped rebinds the whole list.
        DragItemSateChangeListener dragItemSateChangeListener = new DragItemSateChangeListener(this);
        dragItemSateChangeListener.setStopListener(this);
        roomListView.setOnItemStateChangedListener(dragItemSateChangeListener);
        roomListView.setOnItemMoveListener(itemMoveListener);
        roomAdapter.setOnAddRemoveListener(this);

        new StringBuilder().append("isFamilyManagerPower:").append(isManagerPower);
        // The intent value wins. Without it, the presenter decides from homeId.
        if (intent.hasExtra("isFamilyManagerPower")) {
            isManagerPower = intent.getBooleanExtra("isFamilyManagerPower", true);
        } else {
            isManagerPower = presenter.hasManagerPower(homeId);
        }
    }


    private void initView() {
        roomListView = findViewById(R.id.rv_room_devices);
        emptyView = findViewById(R.id.rl_room_empty);
    }

    @Override
    protected String getPageName() {
        return TAG;
    }

    @Override
    public void onDragStopped() {
        roomAdapter.notifyDataSetChanged();
    }

    @Override
    public void onItemClick(View view, int position) {

    }

    /**
     * 设备移到房间内后，移出另外一个列表中的数据
     *
     * @param position 第position的位置item被移动到房间内
     */
    @Override
    public void onAdd(int position) {
        new StringBuilder().append("onAdd isFamilyManagerPower:").append(isManagerPower);
        // Same rule as for saving: users without manager power are sent to the family manager and
        // the lists are not touched.
        if (!isManagerPower) {
            AbsFamilyBusinessService familyService = (AbsFamilyBusinessService)
                    ServiceManager.getInstance()
                            .getService(AbsFamilyBusinessService.class.getName());
            if (familyService != null) {
                familyService.openFamilyManager(this);
            }
            return;
        }
        try {
            // Maps an adapter position to an otherDeviceList index by skipping the first header,
            // every in-room row and the second header. For example, with 3 room devices, position
            // 6 gives index 6 - 2 - 3 = 1. The moved device is appended to the end of the room
            // list.
            DeviceInRoomBean deviceInRoomBean = otherDeviceList.remove(position - 2 - deviceList.size());
            deviceList.add(deviceInRoomBean);
            roomAdapter.notifyDataSetChanged();
            dataChanged = true;
            setResult(17);
            deviceAdded = true;
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Posts event 10001 on the SDK event bus and sets result 17, but leaves the page open.
     */
    @Override
    public void onRoomChanged(String message) {
        setResult(17);
        ThingSdk.getEventBus().post(new RoomEvent(10001));
    }

    /**
     * 设备移出房间列表
     *
     * @param position position的位置的item被移除房间
     */
    @Override
    public void onRemove(int position) {
        new StringBuilder().append("onRemove isFamilyManagerPower:").append(isManagerPower);
        if (!isManagerPower) {
            AbsFamilyBusinessService familyService = (AbsFamilyBusinessService)
                    ServiceManager.getInstance()
                            .getService(AbsFamilyBusinessService.class.getName());
            if (familyService != null) {
                familyService.openFamilyManager(this);
            }
            return;
        }

        try {
            // One header comes before the room devices, so position 1 is deviceList entry 0. A
            // removed device goes to the front of the other list, where it is visible at once
            // under the second header.
            DeviceInRoomBean deviceInRoomBean = deviceList.remove(position - 1);
            otherDeviceList.add(0, deviceInRoomBean);
            roomAdapter.notifyDataSetChanged();
            setResult(17);
            dataChanged = true;
            deviceRemoved = true;
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void initSystemBarColor() {
        int color = ContextCompat.getColor(this, com.calverex.smart.theme.R.color.colorResLowerC);
        boolean darkMode = !ThingTheme.INSTANCE.isDarkColor(color);
        StatusBarUtils.setStatusBarColor(this, color, true, darkMode);
    }

    @Override
    public void onError(String errorCode, String errorMsg) {
        ErrorMessageUtils.showError(this, errorCode, errorMsg);
    }

    /**
     * 设备保存后的回调
     */
    @Override
    public void onSaveSuccess() {

        // The application context is used for the toast, so it can still show after this activity
        // finishes below.
        ToastUtil2.showToast(getApplicationContext(), R.string.room_setting_save_success);
        //更新HomePage里房间列表
        AbsHomepageService homepageService = (AbsHomepageService) ServiceLocator.getInstance().getService(AbsHomepageService.class.getName());
        if (homepageService != null) {
            homepageService.onRoomRelationChanged();
        }

        // Event 10002 follows the homepage refresh. Event 10001 is posted by onRoomChanged
        // instead.
        ThingSdk.getEventBus().post(new RoomEvent(10002));
        final StatService service = (StatService) ServiceLocator.getInstance().getService(StatService.class.getName());
        if (service != null) {
            HashMap<String, String> map = new HashMap<>();
            // Each flag records whether that kind of edit happened since the page opened, even if
            // a later edit undid it.
            map.put("is_remove_device", deviceRemoved ? "1" : "0");
            map.put("is_add_device", deviceAdded ? "1" : "0");
            map.put("s_sort_change", sortChanged ? "1" : "0");
            service.onEvent("thing_6h1fql31jhw18ji1ba2b2wwrusocvbea", map);
        }
        // The presenter is released and set to null before finishing, so onDestroy does not
        // release it again.
        if (presenter != null) {
            presenter.onDestroy();
            presenter = null;
        }
        ActivityNavigator.finish(this);
    }

    @Override
    public void onBackPressed() {
        new StringBuilder().append("onBackPressed isFamilyManagerPower:").append(isManagerPower);
        // The leave dialog only appears when there are unsaved changes that the user may save.
        // Otherwise the page closes at once, with whatever result code was already set.
        if (dataChanged && isManagerPower) {
            FamilyDialogUtils.showConfirmAndCancelDialog(this, "", getString(R.string.room_setting_leave_message), getString(R.string.room_setting_leave_positive), getString(R.string.room_setting_leave_negative), new FamilyDialogUtils.ConfirmAndCancelListener() {
                @Override
                public void onCancelClick() {
                    if (presenter != null) {
                        presenter.onDestroy();
                        presenter = null;
                    }
                    ActivityNavigator.finish(RoomDeviceSettingActivity.this);
                }

                @Override
                public void onConfirmClick() {
                    // Confirming saves instead of leaving. The page then closes through
                    // onSaveSuccess.
                    setResult(17);
                    presenter.saveRoom(roomBean, deviceList, otherDeviceList);
                }
            });
        } else {
            if (presenter != null) {
                presenter.onDestroy();
                presenter = null;
            }

            ActivityNavigator.finish(this);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_room_device_setting);
        initToolbar();

        hideTitleBarLine();
        setupSaveAction();

        setDisplayHomeAsUpEnabled();
        if (mToolBar != null) {
            // The toolbar back view runs the same unsaved-changes check as the system back button.
            mToolBar.findViewById(R.id.toolbar_back).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    onBackPressed();
                }
            });
        }

        initView();
        initData();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    protected void onDestroy() {
        // Releases the presenter only if no earlier path has already done so.
        if (presenter != null) {
            presenter.onDestroy();
            presenter = null;
        }
        super.onDestroy();
    }

    @Override
    protected void initToolbar() {
        // Sets the title, hides the title bar line and paints the toolbar with the status bar
        // color resource.
        super.initToolbar();
        setTitle(R.string.room_device_setting_title);
        hideTitleBarLine();
        getToolBar().setBackgroundColor(getResources().getColor(com.calverex.smart.theme.R.color.colorResLowerC));
    }

    @Override
    public void updateDeviceList(List<DeviceInRoomBean> datas, List<DeviceInRoomBean> otherDatas) {
        this.deviceList = datas;
        this.otherDeviceList = otherDatas;

        // The empty view appears only when both lists are null or empty. With any device in either
        // list, the recycler view is shown.
        if (deviceList == null || deviceList.size() == 0) {

            if (otherDeviceList == null || otherDeviceList.size() == 0) {
                roomListView.setVisibility(View.GONE);
                emptyView.setVisibility(View.VISIBLE);

            } else {
                emptyView.setVisibility(View.GONE);
                roomListView.setVisibility(View.VISIBLE);
            }
        } else {
            emptyView.setVisibility(View.GONE);
            roomListView.setVisibility(View.VISIBLE);
        }

        // The adapter gets the same list objects that later edits change, which is why those edits
        // only need notify calls.
        roomAdapter.setData(deviceList, otherDeviceList);
    }
}
