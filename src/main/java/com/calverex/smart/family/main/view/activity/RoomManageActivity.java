/*
 * Lists a home's rooms, lets the user reorder them by dragging in an edit mode, and deletes, opens
 * or adds rooms. The home comes from the "familybean" extra; when it is absent the presenter loads
 * the current home first, and onFamilyLoaded then requests its rooms. Adapter position 0 is a
 * header, positions 1..rooms.size() map to rooms[position - 1], and any position past the last
 * room adds a room. `rooms` is the working list shown by the adapter, and `backupRooms` is the
 * last loaded or saved order, used to undo a cancelled edit. On exit, a changed room set is
 * returned to the caller with result code 10005.
 */
package com.calverex.smart.family.main.view.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.calverex.smart.android.common.utils.L;
import com.calverex.smart.commonbiz.api.family.AbsFamilyService;
import com.calverex.smart.family.api.AbsFamilyBusinessService;
import com.calverex.smart.family.bean.DeviceInRoomBean;
import com.calverex.smart.family.bean.FamilyBean;
import com.calverex.smart.family.bean.TRoomBean;
import com.calverex.smart.family.main.listener.DragItemSateChangeListener;
import com.calverex.smart.family.main.view.R;
import com.calverex.smart.family.main.view.adapter.RoomDragTouchAdapter;
import com.calverex.smart.family.main.view.api.view.IRoomManageView;
import com.calverex.smart.homepage.api.AbsHomepageService;
import com.calverex.smart.uispecs.component.recyclerView.swipe.SwipeItemClickListener;
import com.calverex.smart.uispecs.component.recyclerView.swipe.SwipeMenuRecyclerView;
import com.calverex.smart.uispecs.component.recyclerView.swipe.touch.OnItemMoveListener;
import com.calverex.smart.uispecs.component.util.FamilyDialogUtils;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import unnamed.RoomItemClickListener;
import unnamed.RoomItemDecoration;
import unnamed.RoomManagePresenter;
import unnamed.ToastUtil2;
import unnamed.TrackerUtils;
import unnamed.ErrorMessageUtils;
import unnamed.ActivityNavigator;
import unnamed.Router;
import unnamed.ServiceManager;
import unnamed.BaseActivity;

public class RoomManageActivity extends BaseActivity implements IRoomManageView,
        SwipeItemClickListener, RoomDragTouchAdapter.OnDeleteListener {
    /**
     * Returned by getPageName as this page's name.
     */
    private static final String TAG = RoomManageActivity.class.getSimpleName();
    private RoomManagePresenter presenter;

    private SwipeMenuRecyclerView recyclerView;
    private TextView hintView;
    private FamilyBean family;
    private RecyclerView.LayoutManager layoutManager;
    private RecyclerView.ItemDecoration itemDecoration;
    private RoomDragTouchAdapter adapter;

    /**
     * Working list handed to the adapter; drag moves swap its entries in place, so the adapter
     * always shows this exact list.
     */
    private List<TRoomBean> rooms = new ArrayList<>();
    /**
     * Snapshot restored by toggleEditMode(true); refreshed on load and after a successful order
     * save.
     */
    private List<TRoomBean> backupRooms = new ArrayList<>();
    /**
     * True while drag sorting is active; item clicks are ignored and the Save button replaces the
     * sort icon.
     */
    private boolean editMode = false;
    private ImageView sortView;
    private TextView saveView;
    private Map<String, List<DeviceInRoomBean>> roomDevices = new HashMap<>();
    /**
     * Latest device list from the presenter; onRoomDeleted clears room names in it and it is
     * passed to room detail.
     */
    private List<DeviceInRoomBean> devices;
    /**
     * Set when rooms were saved, added or deleted, so onBackPressed returns the list to the
     * caller.
     */
    private boolean roomsChanged = false;
    /**
     * Set by a drag move and cleared by a successful save; in edit mode it decides whether back
     * asks to save first.
     */
    private boolean orderChanged = false;

    private void setupRightMenu() {
        // The Save button stores the current order only while in edit mode, then flips the mode
        // back off.
        saveView = setDisplayRightRedSave(v -> {
            if (editMode) {
                presenter.saveRoomOrder(family.getHomeId(), rooms);
            }

            toggleEditMode(false);
        });

        saveView.setText(R.string.P0);
        saveView.setVisibility(View.GONE);

        sortView = setDisplayRightIconFirst(R.drawable.family_sort, v -> {
            // Sorting is allowed when the home is unknown or the user has manager power; other
            // users are sent to the family manager screen.
            if (family == null || family.isFamilyManagerPower()) {
                toggleEditMode(false);
            } else {
                AbsFamilyBusinessService absFamilyBusinessService = ServiceManager.getInstance().findService(AbsFamilyBusinessService.class.getName());
                if (null != absFamilyBusinessService) {
                    absFamilyBusinessService.openFamilyManager(RoomManageActivity.this);
                }
            }
        });

        if (null != mToolBar) {
            for (int i = 0; i < mToolBar.getChildCount(); i++) {
                View view = mToolBar.getChildAt(i);
                if (view instanceof LinearLayoutCompat) {
                    LinearLayoutCompat actionMenuView = (LinearLayoutCompat) view;
                    actionMenuView.getChildAt(0);
                }
            }
        }
    }

    /**
     * Flips edit mode and swaps the toolbar controls to match. When cancel is true and edit mode
     * is on, the working list is first reset from backupRooms so unsaved drags are dropped;
     * leaving with cancel false keeps the current order. Relies on saveView and sortView from
     * setupRightMenu and the adapter from initData.
     */
    private void toggleEditMode(boolean cancel) {
        if (editMode && cancel) {
            rooms.clear();
            rooms.addAll(backupRooms);
            adapter.setRooms(rooms);
        }

        // In edit mode the navigation icon is removed, so leaving goes through Save or back only.
        editMode = !editMode;
        // 编辑模式切换
        saveView.setVisibility(editMode ? View.VISIBLE : View.GONE);
        sortView.setVisibility(editMode ? View.GONE : View.VISIBLE);
        adapter.setDragMode(editMode);
        hintView.setVisibility(editMode ? View.GONE : View.VISIBLE);
        if (editMode) {
            mToolBar.setNavigationIcon(null);
        } else {
            setDisplayHomeAsUpEnabled();
        }
    }

    /**
     * 初始化
     */
    private void initData() {
        // Runs after initView, because createAdapter below needs recyclerView to be set.
        setDisplayHomeAsUpEnabled();
        setTitle(R.string.x1);

        layoutManager = createLayoutManager();
        itemDecoration = createItemDecoration();
        adapter = createAdapter();
        // 获取参数
        family = (FamilyBean) getIntent().getSerializableExtra("familybean");

        // Without a home in the intent, the presenter is bound to the current home id and asks for
        // the home itself; onFamilyLoaded then requests its rooms.
        if (family == null) {
            AbsFamilyService absFamilyService = (AbsFamilyService) ServiceManager.getInstance().findService(AbsFamilyService.class.getName());

            presenter = new RoomManagePresenter(RoomManageActivity.this,
                    RoomManageActivity.this,
                    absFamilyService.getCurrentHomeId());

            presenter.requestCurrentFamily();
        } else {
            presenter = new RoomManagePresenter(RoomManageActivity.this,
                    RoomManageActivity.this,
                    family.getHomeId());

            presenter.requestRooms(family.getHomeId(), true);
        }

        // Items come through the same RecyclerView for clicks, drag state and moves;
        // itemMoveListener updates the working list as rows are dragged.
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.addItemDecoration(itemDecoration);
        recyclerView.setSwipeItemClickListener(new RoomItemClickListener(this));
        recyclerView.setAdapter(adapter);
        recyclerView.setOnItemStateChangedListener(new DragItemSateChangeListener(this));
        recyclerView.setOnItemMoveListener(itemMoveListener);
        adapter.setOnDeleteListener(this);

        // 先展示家庭数据中已有的房间
        if (family != null && family.getRooms() != null) {
            // Shows any rooms already carried by the intent's home right away, before the
            // presenter's request returns.
            onRoomsLoaded(family.getRooms());
        }
    }

    private void initView() {
        recyclerView = findViewById(R.id.s1);
        hintView = findViewById(R.id.T1);
    }

    /**
     * Protected factories let a subclass swap the adapter, decoration or layout manager.
     */
    protected RoomDragTouchAdapter createAdapter() {
        return new RoomDragTouchAdapter(this, recyclerView);
    }

    @Override
    public void onRoomsLoaded(List<TRoomBean> list) {
        StringBuilder builder = new StringBuilder();
        for (TRoomBean roomBean : list) {
            builder.append(roomBean.getName()).append(',');
        }

        // Both lists get the same new contents, so a later cancel returns to this loaded order.
        rooms.clear();
        backupRooms.clear();
        rooms.addAll(list);
        backupRooms.addAll(list);
        adapter.setRooms(rooms);
    }

    /**
     * Makes the saved order the new undo point and clears the pending-change flag, so a later back
     * press in edit mode does not prompt again.
     */
    @Override
    public void onRoomsSaveSuccess() {
        roomsChanged = true;
        backupRooms = new ArrayList<>(rooms);
        orderChanged = false;
        ToastUtil2.show(getApplicationContext(), R.string.M1);
    }

    /**
     * Only the device count goes to the adapter; the list itself is kept for deletes and room
     * detail.
     */
    @Override
    public void onDevicesLoaded(List<DeviceInRoomBean> list) {
        devices = list;
        if (adapter != null) {
            adapter.setAllDeviceNum(devices.size());
        }
    }

    protected RecyclerView.ItemDecoration createItemDecoration() {
        return new RoomItemDecoration(ContextCompat.getColor(this, R.color.f));
    }

    protected RecyclerView.LayoutManager createLayoutManager() {
        return new LinearLayoutManager(this);
    }

    @Override
    public void onRoomSaveError(String errorCode, String message) {
        ErrorMessageUtils.showErrorMessage(this, message, errorCode);
    }

    /**
     * Completes the delete chosen in onItemDelete. The adapter position is converted to a list
     * index by subtracting one for the header, e.g. position 3 removes rooms[2] and notifies
     * position 3. The room is also taken out of the backup so a cancel cannot bring it back.
     */
    @Override
    public void onRoomDeleted() {
        if (pendingDeletePosition != -1) {
            TRoomBean room = rooms.remove(pendingDeletePosition - 1);
            backupRooms.remove(room);
            adapter.notifyItemRemoved(pendingDeletePosition);
            // Every device that belonged to the deleted room gets an empty room name in the shared
            // device list, matched by id.
            List<DeviceInRoomBean> devicesIds = room.getIds();
            for (DeviceInRoomBean deviceId : devicesIds) {
                for (DeviceInRoomBean deviceInRoomBean : devices) {
                    if (TextUtils.equals(deviceInRoomBean.getId(), deviceId.getId())) {
                        deviceInRoomBean.setRoomName("");
                    }
                }
            }
        }
    }

    @Override
    public void onRoomDeleteError(String errorCode, String message) {
        ErrorMessageUtils.showErrorMessage(this, message, errorCode);
    }

    @Override
    public void onRoomUpdateError(String errorCode, String message) {
        ErrorMessageUtils.showErrorMessage(this, message, errorCode);
    }

    @Override
    public void onFamilyLoaded(FamilyBean bean) {
        family = bean;
        presenter.requestRooms(family.getHomeId(), false);
    }

    @Override
    protected String getPageName() {
        return TAG;
    }

    /**
     * Adapter position of the room awaiting delete confirmation from the server; -1 means none has
     * been chosen.
     */
    private int pendingDeletePosition = -1;

    @Override
    public void onItemDelete(final int position) {
        // Position 0 is the header, which cannot be deleted.
        if (position < 1) {
            return;
        }
        // Only users with manager power may delete; others are sent to the family manager screen.
        if (family != null && !family.isFamilyManagerPower()) {
            AbsFamilyBusinessService absFamilyBusinessService = ServiceManager.getInstance().findService(AbsFamilyBusinessService.class.getName());
            if (null != absFamilyBusinessService) {
                absFamilyBusinessService.openFamilyManager(RoomManageActivity.this);
            }

            return;
        }

        // Guards the index before reading rooms[position - 1], e.g. with 4 rooms positions 1..4
        // pass and 5 is skipped.
        if (rooms != null && rooms.size() >= position) {
            TRoomBean roomBean = rooms.get(position - 1);
            FamilyDialogUtils.showConfirmAndCancelDialog(this,
                    getString(R.string.o) + "\"" + roomBean.getName() + "\"?",
                    getString(R.string.v1),
                    getString(R.string.o),
                    getString(R.string.k),
                    new FamilyDialogUtils.ConfirmAndCancelListener() {
                        @Override
                        public void onConfirmClick() {
                            // The position is stored before the request so onRoomDeleted knows
                            // which row to remove when the presenter reports success.
                            pendingDeletePosition = position;
                            try {
                                TRoomBean room = rooms.get(position - 1);
                                presenter.deleteRoom(family.getHomeId(), room);
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }

                        @Override
                        public void onCancelClick() {

                        }
                    });
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Result 5 or result 1002 with data (UpdateNameActivity returns 1002 after adding a room)
        // marks the rooms changed and reloads them for the known home.
        if (resultCode == 5) {
            roomsChanged = true;

            if (family == null) {
                L.w(TAG, "onActivityResult: family data is null");
                return;
            }

            presenter.requestRooms(family.getHomeId(), true);
        } else if (resultCode == 1002 && data != null) {
            roomsChanged = true;

            if (family == null) {
                L.w(TAG, "onActivityResult: family data is null");
                return;
            }

            presenter.requestRooms(family.getHomeId(), true);
        }

        super.onActivityResult(requestCode, resultCode, data);
    }

    /**
     * In edit mode back only leaves edit mode. With unsaved drags, a dialog offers to save the
     * order or to cancel, which restores the backup; otherwise it cancels straight away. Outside
     * edit mode it returns the room list if anything changed, releases the presenter and finishes.
     */
    @Override
    public void onBackPressed() {
        if (editMode) {
            if (orderChanged) {
                FamilyDialogUtils.showConfirmAndCancelDialog(this,
                        "",
                        getString(R.string.g1),
                        getString(R.string.L1),
                        getString(R.string.m1),
                        new FamilyDialogUtils.ConfirmAndCancelListener() {
                            @Override
                            public void onConfirmClick() {
                                presenter.saveRoomOrder(family.getHomeId(), rooms);

                                toggleEditMode(false);
                            }

                            @Override
                            public void onCancelClick() {
                                toggleEditMode(true);
                            }
                        });

                // Cleared as soon as the dialog is shown, so a second back press while it is open
                // goes straight to cancelling.
                orderChanged = false;
            } else {
                toggleEditMode(true);
            }

            return;
        }

        // A room count different from the one the home arrived with also counts as a change, e.g.
        // 5 rooms in the intent and 4 shown now.
        if (family != null && family.getRooms() != null) {
            if (family.getRooms().size() != rooms.size()) {
                roomsChanged = true;
            }
        }

        // The caller gets the whole working list under "roomSize" with result 10005, and the
        // homepage service is told that room relations changed.
        if (roomsChanged) {
            Intent intent = new Intent();
            intent.putExtra("roomSize", (Serializable) rooms);

            setResult(10005, intent);

            //设备编辑界面关系反生了变化
            AbsHomepageService homepageService = ServiceManager.getInstance().findService(AbsHomepageService.class.getName());
            if (null != homepageService) {
                homepageService.onRoomRelationChanged();
            }
        }

        // Released here before finishing, since the presenter is not released elsewhere in this
        // class.
        if (presenter != null) {
            presenter.onDestroy();
        }

        ActivityNavigator.applyExitAnimation(this, 1);
        super.onBackPressed();
    }

    /**
     * Rows of different view types cannot swap, which keeps the header and the add-room row in
     * place. Adapter positions are shifted by one for the header, e.g. dragging position 2 onto 3
     * swaps rooms[1] and rooms[2].
     */
    private OnItemMoveListener itemMoveListener = new OnItemMoveListener() {

        @Override
        public boolean onItemMove(RecyclerView.ViewHolder srcHolder, RecyclerView.ViewHolder targetHolder) {
            // 不同的布局之前不能移动。
            if (srcHolder.getItemViewType() != targetHolder.getItemViewType()) {
                return false;
            }


            final int fromPosition = srcHolder.getAdapterPosition();
            final int toPosition = targetHolder.getAdapterPosition();
            Collections.swap(rooms, fromPosition - 1, toPosition - 1);
            adapter.notifyItemMoved(fromPosition, toPosition);
            orderChanged = true;
            return true;
        }

        @Override
        public void onItemSelected(RecyclerView.ViewHolder current) {

        }
    };

    /**
     * Order matters: setupRightMenu creates the toolbar buttons toggleEditMode uses, and initView
     * finds the views initData binds.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.t);
        initToolbar();
        hideTitleBarLine();
        setupRightMenu();
        initView();
        initData();
    }

    /**
     * Routes a click by adapter position: the header opens the home's device list, a room row
     * opens room detail, and anything past the last room starts adding a room. Clicks are ignored
     * in edit mode.
     */
    @Override
    public void onItemClick(View itemView, int position) {
        if (editMode) {
            return;
        }
        // Positions 1..rooms.size() are rooms, e.g. with 3 rooms position 3 maps to rooms[2] and
        // position 4 is the add row.
        if (position <= rooms.size()) {
            if (position > 0) {
                TRoomBean roomBean = rooms.get(position - 1);
                if (roomBean == null) {
                    return;
                }
                presenter.openRoomDetail(roomBean, family, (ArrayList<DeviceInRoomBean>) devices);
            } else {
                // 如果不在房间，不能作为普通房间对待。
                if (adapter.getItemViewType(position) == 2) {
                    // A header of view type 2 is not treated like the device list entry and does
                    // nothing.
                    return;
                }

                // The device list is opened by route name with the home id as its only extra.
                Bundle bundle = new Bundle();
                bundle.putLong("homeId", family.getHomeId());
                Router.open(Router.build(this, "family_devices").putExtras(bundle));
            }
        } else {
            // Adding needs manager power; others are sent to the family manager screen.
            if (family != null && !family.isFamilyManagerPower()) {
                AbsFamilyBusinessService absFamilyBusinessService = ServiceManager.getInstance().findService(AbsFamilyBusinessService.class.getName());
                if (null != absFamilyBusinessService) {
                    absFamilyBusinessService.openFamilyManager(RoomManageActivity.this);
                }

                return;
            }

            // UpdateNameActivity is opened in "add_room" mode with this home; its 1002 result is
            // handled in onActivityResult.
            Intent intent = new Intent(this, UpdateNameActivity.class);
            intent.putExtra("update_name", getString(R.string.y1));
            intent.putExtra("update_value", "");
            intent.putExtra("type", "add_room");
            intent.putExtra("_title_", getString(R.string.i));
            intent.putExtra("familybean", family);
            ActivityNavigator.startActivityForResult(this, intent, 0, 3, false);

            TrackerUtils.trackEvent("thing_or4a7c10x6ns3pakavtqk2ep6maraakt");
        }
    }

    /**
     * Stored under "familyBean", a different key from the "familybean" intent extra read in
     * initData.
     */
    @Override
    protected void onSaveInstanceState(@NonNull Bundle outState) {
        outState.putSerializable("familyBean", family);
        super.onSaveInstanceState(outState);

    }

    @Override
    protected void onRestoreInstanceState(@NonNull Bundle savedInstanceState) {
        super.onRestoreInstanceState(savedInstanceState);
        // This runs after onCreate, so the restored home replaces whatever initData took from the
        // intent.
        family = (FamilyBean) savedInstanceState.getSerializable("familyBean");
    }
}
