/*
 * Base for the camera settings screens that show one vertical list. onCreate restores devId from
 * saved state, inflates either the subclass layout or the shared list layout, resolves devId from
 * the intent, then sets up the toolbar and a RecyclerView whose SettingAdapter reports row events
 * back to this activity. Subclasses supply the title and handle the row callbacks, and presenters
 * push rows through updateSettingList. The resumed flag follows onResume and onPause for
 * subclasses to read.
 */
package com.calverex.smart.ipc.old.panelmore.activity;

import android.content.Intent;
import android.os.Bundle;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.calverex.smart.android.camera.sdk.ThingIPCSdk;
import com.calverex.smart.camera.ui.old.R;
import com.calverex.smart.camera.base.view.IBaseListView;
import com.calverex.smart.camera.uiview.adapter.OnItemOperateListener;
import com.calverex.smart.camera.uiview.adapter.item.IDisplayableItem;

import java.util.List;

import unnamed.ActivityNavigator;
import unnamed.BaseActivity;
import unnamed.CameraErrorLogger;
import unnamed.SettingAdapter;

/**
 * base activity, show a list
 */
public abstract class BaseSettingActivity extends BaseActivity implements OnItemOperateListener,
        IBaseListView {

    protected RecyclerView recyclerView;

    protected SettingAdapter adapter;

    protected String devId;

    protected boolean resumed;

    /**
     * -1 means "use activity_base_list"; an overriding layout must still contain R.id.setting_list
     * because initView looks it up.
     */
    protected int getContentViewId() {
        return -1;
    }

    /**
     * Called from initTitleBar inside the base onCreate, before the subclass's own onCreate body
     * runs, so it cannot rely on fields the subclass sets there.
     */
    abstract String getActivityTitle();

    /**
     * Three cases: with no devId and no intent the activity finishes; with devId absent from both
     * saved state and intent the error is only logged and devId stays null; an intent extra always
     * replaces the restored devId, and the activity finishes if the SDK has no device bean for it.
     * Example: restored "a" plus extra "b" gives devId "b".
     */
    private void checkDevId() {
        Intent intent = getIntent();
        if (devId == null && intent == null) {
            CameraErrorLogger.logError();
            finish();
        } else if (devId == null && null == intent.getStringExtra("extra_camera_uuid")) {
            CameraErrorLogger.logError();
        } else if (null != intent.getStringExtra("extra_camera_uuid")) {
            devId = intent.getStringExtra("extra_camera_uuid");
            // finish if the device is no longer known
            if (ThingIPCSdk.getHomeProxy().getDataInstance().getDeviceBean(devId) == null) {
                CameraErrorLogger.logError();
                finish();
            }
        }
    }

    private void initTitleBar() {
        initToolbar();
        setTitle(getActivityTitle());
        setDisplayHomeAsUpEnabled();
    }

    private void initView() {
        // The activity is both context and listener, so row events arrive at onChecked, onClick,
        // onSwitched and onProgressChanged.
        adapter = new SettingAdapter(this, this);
        recyclerView = findViewById(R.id.setting_list);
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setAdapter(adapter);
    }

    @Override
    protected String getPageName() {
        return "BaseListActivity";
    }

    @Override
    public void gotoActivity(Intent intent) {
        // All subclass navigation goes through this single ActivityNavigator call with fixed
        // arguments.
        ActivityNavigator.navigate(this, intent, 0, 0, false);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The restored value is only a fallback: checkDevId overwrites it whenever the intent
        // carries the extra.
        if (null != savedInstanceState) {
            devId = savedInstanceState.getString("devId");
        }
        int contentViewId = getContentViewId();
        if (contentViewId == -1) {
            contentViewId = R.layout.activity_base_list;
        }

        // Attached before checkDevId can log and detached again in onDestroy.
        CameraErrorLogger.attach(this);
        setContentView(contentViewId);

        // Order matters: devId must be resolved before subclass onCreate bodies build their
        // presenters, and initView needs setContentView to have run so findViewById finds the
        // list. If checkDevId calls finish, the rest of onCreate still runs.
        checkDevId();
        initTitleBar();
        initView();

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        CameraErrorLogger.detach(this);
    }

    @Override
    protected void onPause() {
        super.onPause();
        resumed = false;
    }


    @Override
    public void onProgressChanged(String id, int value) {

    }

    @Override
    protected void onResume() {
        super.onResume();
        resumed = true;
    }

    @Override
    public void updateSettingList(List<IDisplayableItem> items) {
        // Replaces the whole row list and redraws every row rather than animating single changes.
        adapter.setItems(items);
        adapter.notifyDataSetChanged();
    }

}
