/*
 * Lets the user pick the room for a device or group, then saves the choice through the presenter.
 * onCreate reads the device id, group id and current room id from the intent, adds a save action
 * to the toolbar, and sets up the adapter and presenter. It then asks the presenter for rooms, and
 * showRooms fills roomList and preselects the current room. Taps toggle a single selection, and
 * save then moves the item, removes it from its room, or simply closes. Whenever groupId is not
 * -1, every presenter call acts on the group rather than the device.
 */
package com.calverex.device.base.info.activity;

import com.calverex.device.base.info.R;
import android.annotation.SuppressLint;
import android.graphics.Rect;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.calverex.device.base.info.adapter.ConfigDevicePostionAdapter;
import com.calverex.device.base.info.api.custom.AbsDevEditCustomService;
import com.calverex.device.base.info.bean.RoomInfoBean;
import com.calverex.device.base.info.view.IConfigRoomDevView;
import com.calverex.smart.home.sdk.bean.RoomBean;

import java.util.ArrayList;
import java.util.List;

import unnamed.BaseActivity;
import unnamed.ConfigRoomDevPresenter;
import unnamed.RecyclerViewUtils;
import unnamed.ServiceManager;

public class ConfigPositionActivity extends BaseActivity implements IConfigRoomDevView {
    private RecyclerView roomRecyclerView;
    private ConfigDevicePostionAdapter roomAdapter;
    @SuppressLint("ThingCheckDestroy")
    private ConfigRoomDevPresenter presenter;
    private View emptyView;

    private String deviceId;
    private long groupId;
    private long roomId;
    /**
     * -1 means no room has been picked yet. The same sentinel is used for roomId and groupId when
     * the intent does not supply them.
     */
    private long selectedRoomId = -1L;
    private String selectedRoomName;
    private List<RoomInfoBean> roomList;
    private TextView saveButton;
    /**
     * True while exactly one room in roomList is selected; it drives both the save logic and the
     * button state.
     */
    private boolean hasSelection;
    /**
     * Only when the custom service reports enabled does the save button's enabled state and colour
     * follow hasSelection.
     */
    private boolean customEnabled;

    @Override
    protected String getPageName() {
        return "ConfigPositionActivity";
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_config_position);
        // The order matters. initView sets customEnabled and roomRecyclerView, which
        // initSaveButton and initAdapter read. initData needs the presenter that initPresenter
        // creates.
        initToolbar();
        initView();
        initSaveButton();
        initAdapter();
        initPresenter();
        initData();
    }

    private void initAdapter() {
        roomAdapter = new ConfigDevicePostionAdapter(this, new ArrayList<RoomInfoBean>());
        roomAdapter.setOnItemClickListener(new ConfigDevicePostionAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                selectRoom(position);
            }
        });
        LinearLayoutManager layoutManager = new LinearLayoutManager(this, RecyclerView.VERTICAL, false);
        roomRecyclerView.setLayoutManager(layoutManager);
        roomRecyclerView.setAdapter(roomAdapter);
        RecyclerViewUtils.setUp(roomRecyclerView);
        // The decoration returns zero offsets for every item, so it adds no spacing between rows.
        roomRecyclerView.addItemDecoration(new RecyclerView.ItemDecoration() {
            @Override
            public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
                outRect.set(0, 0, 0, 0);
            }
        });
    }

    private void initSaveButton() {
         setTitle(getString(com.calverex.smart.base.R.string.position_title));
         saveButton = setDisplayRightRedSave(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (hasSelection) {
                    // Choosing the room the item is already in changes nothing, so the page closes
                    // without a presenter call.
                    if (selectedRoomId == roomId) {
                        finish();
                        return;
                    }
                    if (groupId != -1) {
                        presenter.moveGroupToRoom(selectedRoomId, groupId, selectedRoomName);
                    } else {
                        presenter.moveDeviceToRoom(selectedRoomId, deviceId, selectedRoomName);
                    }
                } else {
                    // With no selection, an item that has no room (roomId -1) just closes.
                    // Otherwise, clearing the selection removes the item from its current room,
                    // passing an empty room name.
                    if (roomId == -1) {
                        finish();
                    } else {
                        if (groupId != -1) {
                            presenter.removeGroupFromRoom(roomId, groupId, "");
                        } else {
                            presenter.removeDeviceFromRoom(roomId, deviceId, "");
                        }
                    }
                }
            }
        });
        saveButton.setContentDescription(getString(R.string.save_button_description));
        if (customEnabled) {
            updateSaveButton();
        }
        setDisplayHomeAsUpEnabled();
    }

    private void updateSaveButton() {
        if (hasSelection) {
            saveButton.setEnabled(true);
            saveButton.setTextColor(getResources().getColor(com.calverex.smart.theme.R.color.enabled_text));
        } else {
            saveButton.setEnabled(false);
            saveButton.setTextColor(getResources().getColor(com.calverex.smart.theme.R.color.disabled_text));
        }
    }

    private void initData() {
        // roomList must exist before the presenter delivers rooms, because showRooms appends to
        // it.
        roomList = new ArrayList<>();
        presenter.loadRooms();
    }

    private void initPresenter() {
        presenter = new ConfigRoomDevPresenter(this, this);
    }

    private void initView() {
        emptyView=this.findViewById(R.id.empty_view);
        roomRecyclerView = findViewById(R.id.room_recycler_view);

        Bundle extras = getIntent().getExtras();
        // The intent must carry extras, or getExtras() returns null and these reads throw. Missing
        // group and room ids default to -1.
        deviceId = extras.getString("intent_action_deviceid");
        groupId = extras.getLong("intent_action_groupid", -1);
        roomId = extras.getLong("intent_action_roomid", -1);

        AbsDevEditCustomService service = (AbsDevEditCustomService) ServiceManager.getInstance().findService(AbsDevEditCustomService.class.getName());
        if (service != null) {
            customEnabled = service.isCustomEnabled();
        }
    }

    /**
     * The tapped item is toggled and every other item is cleared. For example, with rooms A and B
     * and A selected, tapping position 1 leaves only B selected and sets selectedRoomId to B's id.
     * Tapping position 1 again clears B and leaves hasSelection false, while selectedRoomId keeps
     * B's id; save ignores it in that case.
     */
    public void selectRoom(int pos) {
        hasSelection = false;
        for (int i = 0; i < roomList.size(); i++) {
            RoomInfoBean item = roomList.get(i);
            if (i != pos) {
                item.setSelected(false);
            } else {
                item.setSelected(!item.isSelected());
                if (item.isSelected()) {
                    selectedRoomId = item.getRoomId();
                    selectedRoomName = item.getRoomName();
                    hasSelection = true;
                }
            }
        }
        roomAdapter.replaceRooms(roomList);
        roomAdapter.notifyDataSetChanged();
        if (customEnabled) {
            updateSaveButton();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The null check covers a destroy that happens before initPresenter has run.
        if (presenter != null) {
            presenter.onDestroy();
        }
    }

    @Override
    public void showRooms(List<RoomBean> rooms) {
        // A null or empty result shows the empty view and hides the list. The adapter is still
        // refreshed below.
        if (null == rooms || rooms.size() == 0) {
            emptyView.setVisibility(View.VISIBLE);
            roomRecyclerView.setVisibility(View.GONE);
        }
        if (rooms != null) {
            for (RoomBean roomBean : rooms) {
                RoomInfoBean info = new RoomInfoBean();
                info.setRoomId(roomBean.getRoomId());
                info.setRoomName(roomBean.getName());
                // Marks the item's current room as selected, so pressing save without changes just
                // finishes.
                if (roomId == info.getRoomId()) {
                    info.setSelected(true);
                    hasSelection = true;
                    selectedRoomId = roomId;
                } else {
                    info.setSelected(false);
                }
                roomList.add(info);
            }
        }
        roomAdapter.replaceRooms(roomList);
        roomAdapter.notifyDataSetChanged();
        if (customEnabled) {
            updateSaveButton();
        }
    }

}
