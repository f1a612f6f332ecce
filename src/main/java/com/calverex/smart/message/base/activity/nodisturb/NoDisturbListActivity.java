/*
 * Lists the user's do-not-disturb alarms with an enable switch and routes every change through a
 * ListPresenter, which reports back through INoDisturbListView. onCreate reads from_flutter once,
 * builds the views and then creates the presenter, which starts loading alarms immediately;
 * onResume refreshes them and onActivityResult forwards results from the settings screen. Tapping
 * a row hands it to presenter.editAlarm, and long-pressing asks for confirmation before deleting
 * it by id. When the screen was opened with from_flutter, leaving it by the toolbar arrow or the
 * back button first posts a NoDisturbEvent carrying the switch state and row count on the
 * channel_flutter_dnd bus.
 */
package com.calverex.smart.message.base.activity.nodisturb;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.RelativeLayout;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.calverex.android.eventbus.ThingLiveBus;
import com.calverex.smart.android.base.utils.PreferencesUtil;
import com.calverex.smart.message.R;
import com.calverex.smart.message.base.adapter.nodisturb.NodisturbAlarmListAdapter;
import com.calverex.smart.message.base.view.INoDisturbListView;
import com.calverex.smart.sdk.bean.message.DeviceAlarmNotDisturbVO;
import com.calverex.smart.theme.ThingTheme;
import com.calverex.smart.uispecs.component.SwitchButton;
import com.calverex.smart.uispecs.component.util.FamilyDialogUtils;

import java.util.List;

import unnamed.ActivityNavigator;
import unnamed.BaseActivity;
import unnamed.ListPresenter;
import unnamed.NoDisturbEvent;
import unnamed.SpacingItemDecoration;
import unnamed.StatusBarUtils;

public class NoDisturbListActivity extends BaseActivity implements View.OnClickListener, INoDisturbListView {
    private NodisturbAlarmListAdapter adapter;
    private Context context;
    private RecyclerView recyclerView;
    private ListPresenter presenter;
    private SwitchButton switchButton;
    private RelativeLayout settingLayout;
    private View emptyView;

    /**
     * Set only in initData from the launch Intent. It decides whether leaving posts the summary
     * event, and it is passed on to the settings screen.
     */
    private boolean fromFlutter = false;

    /**
     * Resets the shared select-all flag to true before launching settings, so that screen opens in
     * all-devices mode. Its result comes back under request code 1001 through onActivityResult to
     * the presenter, and 3 is passed to the navigator alongside that code.
     */
    private void openSettings() {
        PreferencesUtil.set("nodisturb_select_all", true);
        Intent intent = new Intent(this, (Class<?>) NoDisturbSettingActivity.class);
        intent.putExtra("from_flutter", this.fromFlutter);
        ActivityNavigator.navigateForResultWithFlags((Activity) this.context, intent, 1001, 3, false);
    }

    /**
     * The toolbar arrow mirrors onBackPressed: in Flutter mode the summary event is sent before
     * finishing, otherwise the screen just finishes.
     */
    private void setupBackNavigation() {
        setDisplayHomeAsUpEnabled(new View.OnClickListener() {
            public void onClick(View view) {
                if (NoDisturbListActivity.this.fromFlutter) {
                    NoDisturbListActivity.this.sendFlutterResult();
                    NoDisturbListActivity.this.finish();
                } else {
                    NoDisturbListActivity.this.finish();
                }
            }
        });
    }

    /**
     * Loading starts as soon as the presenter is built. onCreate calls this after initViews, so
     * the adapter, switch and emptyView that the callbacks use already exist.
     */
    private void initPresenter(Context context, INoDisturbListView iNoDisturbListView) {
        this.presenter = new ListPresenter(context, iNoDisturbListView);
        this.presenter.loadAlarms();
    }

    /**
     * A missing Intent or missing extra leaves Flutter mode off. getBooleanExtra also returns
     * false if the extra holds something other than a boolean.
     */
    private void initData() {
        if (getIntent() != null && getIntent().hasExtra("from_flutter")) {
            this.fromFlutter = getIntent().getBooleanExtra("from_flutter", false);
        } else {
            this.fromFlutter = false;
        }
    }

    private void initViews() {
        this.switchButton = (SwitchButton) findViewById(R.id.F0);
        this.switchButton.setOnCheckedChangeListener(this.checkedChangeListener);
        this.recyclerView = (RecyclerView) findViewById(R.id.j0);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this.context);
        this.recyclerView.setLayoutManager(linearLayoutManager);
        this.adapter = new NodisturbAlarmListAdapter(this.context);
        // Row clicks and long clicks go to the listener fields declared at the end of the class.
        this.adapter.setOnItemLongClickListener(this.itemLongClickListener);
        this.adapter.setOnItemClickListener(this.itemClickListener);
        this.recyclerView.setAdapter(this.adapter);
        RecyclerView recyclerView = this.recyclerView;
        recyclerView.addItemDecoration(new SpacingItemDecoration(recyclerView, linearLayoutManager));
        this.settingLayout = (RelativeLayout) findViewById(R.id.l0);
        this.settingLayout.setOnClickListener(this);
        // showAlarmList toggles the visibility of this view depending on whether the delivered
        // list is empty.
        this.emptyView = findViewById(R.id.q0);
    }
    
    /**
     * Packs the current switch state and adapter row count, falling back to false and 0 if either
     * view is not built yet; for example, three alarms with the switch on send (true, 3). Nothing
     * is sent outside Flutter mode.
     */
    private void sendFlutterResult() {
        if (this.fromFlutter) {
            NoDisturbEvent noDisturbEvent = new NoDisturbEvent(this.switchButton != null ? this.switchButton.isChecked() : false, this.adapter != null ? this.adapter.getItemCount() : 0);
            ThingLiveBus.with("channel_flutter_dnd").send(noDisturbEvent);
        }
    }

    @Override // com.calverex.smart.message.base.view.INoDisturbListView
    public void showSwitchState(boolean isEnable) {
        this.switchButton.setChecked(isEnable);
    }

    /**
     * An empty list sets emptyView to GONE and sets RESULT_OK with nodisturblist_isempty = true
     * for the screen that started this one. A non-empty list sets it VISIBLE and leaves any
     * earlier result in place. In both cases the adapter receives the list.
     */
    @Override // com.calverex.smart.message.base.view.INoDisturbListView
    public void showAlarmList(List<DeviceAlarmNotDisturbVO> list) {
        if (list.size() == 0) {
            this.emptyView.setVisibility(View.GONE);
            Intent intent = new Intent();
            intent.putExtra("nodisturblist_isempty", true);
            setResult(-1, intent);
        } else {
            this.emptyView.setVisibility(View.VISIBLE);
        }

        this.adapter.setAlarms(list);
    }

    @Override
    protected String getPageName() {
        return "NoDisturbListActivity";
    }

    @Override
    public void initSystemBarColor() {
        int colorPrimary = ContextCompat.getColor(this, com.calverex.smart.theme.R.color.c);
        StatusBarUtils.setStatusBarColor(this, colorPrimary, true, !ThingTheme.INSTANCE.isDarkColor(colorPrimary));
    }

    @Override
    protected void initToolbar() {
        super.initToolbar();
        setTitle(getString(R.string.g0));
        hideTitleBarLine();
        getToolBar().setBackgroundColor(getResources().getColor(com.calverex.smart.theme.R.color.c));
    }

    @Override
    public boolean needLogin() {
        return true;
    }

    /**
     * The presenter sees the result before the base class does, so request 1001 from openSettings
     * reaches it with the settings screen's result code, such as 1002.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent intent) {
        this.presenter.onActivityResult(requestCode, resultCode, intent);
        super.onActivityResult(requestCode, resultCode, intent);
    }

    /**
     * In Flutter mode the event is posted before the base back handling closes the screen, so it
     * reflects the state at exit.
     */
    @Override // androidx.activity.ComponentActivity, android.app.Activity
    public void onBackPressed() {
        if (this.fromFlutter) {
            sendFlutterResult();
            super.onBackPressed();
        } else {
            super.onBackPressed();
        }
    }

    @Override // android.view.View.OnClickListener
    public void onClick(View view) {
        if (view.getId() == R.id.l0) {
            openSettings();
        }
    }

    /**
     * initData runs first because the back handlers and openSettings read fromFlutter. initViews
     * comes before initPresenter because the presenter starts loading when it is created.
     */
    @Override
    protected void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(R.layout.o);
        this.context = this;
        initData();
        initToolbar();
        setupBackNavigation();
        initViews();
        initPresenter(this, this);
    }

    /**
     * Refreshes each time the screen returns to the foreground, for example after the settings
     * screen closes, in addition to the initial load.
     */
    @Override
    protected void onResume() {
        super.onResume();
        this.presenter.refreshAlarms();
    }
    

    /**
     * Passes the tapped alarm, together with the context and true, unchanged to
     * presenter.editAlarm.
     */
    NodisturbAlarmListAdapter.OnItemClickListener itemClickListener = new NodisturbAlarmListAdapter.OnItemClickListener() {
        @Override // com.calverex.smart.message.base.adapter.nodisturb.NodisturbAlarmListAdapter.OnItemClickListener
        public void onItemClick(int position, DeviceAlarmNotDisturbVO alarm) {
            NoDisturbListActivity.this.presenter.editAlarm(NoDisturbListActivity.this.context, true, alarm);
        }
    };

    /**
     * Shows a confirm dialog whose message is a base string followed by the row's repeat text.
     * Only confirming deletes, using the alarm's id, and cancelling does nothing.
     */
    NodisturbAlarmListAdapter.OnItemLongClickListener itemLongClickListener = new NodisturbAlarmListAdapter.OnItemLongClickListener() {
        @Override
        public void onItemLongClick(final int position, final DeviceAlarmNotDisturbVO alarm, String repeat) {
            String msg = NoDisturbListActivity.this.context.getString(com.calverex.smart.base.R.string.j2) + " " + repeat;
            FamilyDialogUtils.showConfirmAndCancelDialog((Activity) NoDisturbListActivity.this.context, null, msg, new FamilyDialogUtils.ConfirmAndCancelListener() {
                @Override // com.calverex.smart.uispecs.component.util.FamilyDialogUtils.ConfirmAndCancelListener
                public void onConfirmClick() {
                    NoDisturbListActivity.this.presenter.deleteAlarm(alarm.getId());
                }

                @Override // com.calverex.smart.uispecs.component.util.FamilyDialogUtils.ConfirmAndCancelListener
                public void onCancelClick() {
                }
            });
        }
    };

    /**
     * Forwards each checked-state change that the switch reports directly to
     * presenter.setNoDisturbEnabled.
     */
    CompoundButton.OnCheckedChangeListener checkedChangeListener = new CompoundButton.OnCheckedChangeListener() {
        @Override // android.widget.CompoundButton.OnCheckedChangeListener
        public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
            NoDisturbListActivity.this.presenter.setNoDisturbEnabled(isChecked);
        }
    };
}
