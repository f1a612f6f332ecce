/*
 * Manages a receiver's do-not-disturb setting, made of an on/off switch and a list of time
 * periods. initData asks ReceiverNoDisturbPresenter whether the feature is supported and enabled,
 * and onResume asks it for the periods each time the screen returns. The presenter answers through
 * showNoDisturbSwitch and showPeriods. Tapping the empty area or a row opens
 * CameraAddNoDisturbActivity, while a long-press asks to confirm and then deletes the period by
 * its start and end ids. Views must be found before initData uses them, and the adapter must exist
 * before bindListeners, so the order in onCreate matters.
 */
package com.calverex.smart.ipc.panelmore.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.calverex.smart.camera.base.activity.BaseCameraActivity;
import com.calverex.smart.ipc.camera.ui.R;
import com.calverex.smart.ipc.panel.api.dialog.DialogBuilder;
import com.calverex.smart.ipc.panelmore.adapter.CameraReceiverNoDisturbAlarmAdapter;
import com.calverex.smart.ipc.panelmore.bean.CameraReceiverNotDisturbPeriodBean;
import com.calverex.smart.ipc.panelmore.view.IReceiverNoDisturbView;
import com.calverex.smart.uispecs.component.SwitchButton;

import java.util.List;

import unnamed.DialogManager;
import unnamed.ReceiverNoDisturbPresenter;

public class CameraIndoorReceiverDisturbSetActivity extends BaseCameraActivity implements IReceiverNoDisturbView {

    private SwitchButton switchButton;
    private RecyclerView recyclerView;
    private RelativeLayout emptyLayout;
    private CameraReceiverNoDisturbAlarmAdapter adapter;
    private RelativeLayout disturbContainer;
    private ReceiverNoDisturbPresenter presenter;
    /**
     * Same object as this; the long-press dialog uses it from inside an anonymous listener.
     */
    private Context context;
    /**
     * The last switch state the screen was told of; showPeriods uses it to keep the list and the
     * empty layout hidden while the feature is off.
     */
    private boolean noDisturbEnabled;

    /**
     * User toggles go to the presenter; showNoDisturbSwitch uses setCheckedNoEvent so its own
     * updates do not come back here.
     */
    CompoundButton.OnCheckedChangeListener checkedChangeListener = new CompoundButton.OnCheckedChangeListener() {
        @Override
        public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
            presenter.setNoDisturbEnabled(isChecked);
        }
    };

    public static Intent newIntent(String devId, Context context) {
        Intent intent = new Intent(context, CameraIndoorReceiverDisturbSetActivity.class);
        intent.putExtra("extra_camera_uuid", devId);
        return intent;
    }

    CameraReceiverNoDisturbAlarmAdapter.OnItemClickListener itemClickListener = (position, periodBean) -> {
            onItemClick(position, periodBean);
        };
    CameraReceiverNoDisturbAlarmAdapter.OnItemLongClickListener itemLongClickListener = new CameraReceiverNoDisturbAlarmAdapter.OnItemLongClickListener() {
        @Override
        public void onItemLongClick(int position, CameraReceiverNotDisturbPeriodBean dayplanStartBean, String format) {
            // Here this is the anonymous listener, and the lambda captures the bean of the pressed
            // row for confirmDelete.
            DialogBuilder.DialogClick dialogClick = (dialogBuilder, CLICK) -> this.confirmDelete(dayplanStartBean, dialogBuilder, CLICK);

            // The message is the delete label followed by the period text formatted by the
            // adapter.
            DialogManager.getInstance().getConfirmAndCancelDialog(context, null,
                    context.getString(R.string.wb) + " " + format,
                    context.getString(R.string.a), context.getString(R.string.p), false, false,
                    dialogClick).show();
        }

        private boolean confirmDelete(CameraReceiverNotDisturbPeriodBean dayplanStartBean, DialogBuilder dialogBuilder, DialogBuilder.CLICK CLICK) {

            // Only confirm deletes the period; every action returns true.
            if (CLICK == DialogBuilder.CLICK.TYPE_CONFIRM) {
                presenter.deletePeriod(dayplanStartBean.getStartId(), dayplanStartBean.getEndId());
            }
            return true;
        }
    };

    @Override
    protected String getPageName() {
        return "CameraIndoorReceiverDisturbSetActivity";
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.H1);
        context = this;
        initToolbar();
        initViews();
        initData();
        bindListeners();
    }

    private void bindListeners() {
        switchButton.setOnCheckedChangeListener(checkedChangeListener);
        // The empty layout opens the add screen with a null period.
        emptyLayout.setOnClickListener(v -> onAddClick(v));
        adapter.setOnItemClickListener(itemClickListener);
        adapter.setOnItemLongClickListener(itemLongClickListener);
    }

    private void onAddClick(View view) {
        openAddNoDisturb(null);
    }

    private void onItemClick(int postion, CameraReceiverNotDisturbPeriodBean data) {
        // The tapped row's bean is passed on to the add screen.
        openAddNoDisturb(data);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Periods are reloaded on every resume, so changes made in CameraAddNoDisturbActivity show
        // up on return.
        presenter.queryPeriods(mDevId);
    }

    @Override
    protected void onDestroy() {
        presenter.onDestroy();
        super.onDestroy();
    }

    private void initData() {
        presenter = new ReceiverNoDisturbPresenter(this, this, mDevId);
        adapter = new CameraReceiverNoDisturbAlarmAdapter(this);
        LinearLayoutManager linearLayoutManager =  new LinearLayoutManager(this);
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerView.setLayoutManager(linearLayoutManager);
        recyclerView.setAdapter(adapter);
        // An unsupported device hides the whole switch container, though the switch is still set
        // to the enabled state read here.
        boolean showNoDisturb = presenter.isNoDisturbSupported(mDevId);
        noDisturbEnabled = presenter.isNoDisturbEnabled(mDevId);
        disturbContainer.setVisibility(showNoDisturb ? View.VISIBLE : View.GONE);
        showNoDisturbSwitch(noDisturbEnabled);
    }

    private void initViews() {
        disturbContainer = (RelativeLayout) findViewById(R.id.d8);
        TextView tv = (TextView)findViewById(R.id.B6);
        tv.setText(R.string.B5);
        tv = (TextView)findViewById(R.id.A6);
        tv.setText(R.string.D5);
        switchButton = (SwitchButton)findViewById(R.id.G8);
        recyclerView = (RecyclerView)findViewById(R.id.p8);
        emptyLayout = (RelativeLayout)findViewById(R.id.Q7);
    }

    /**
     * Called with null from the empty layout and with a row's bean from a row tap; the bean goes
     * in as the periodBean extra.
     */
    private void openAddNoDisturb(CameraReceiverNotDisturbPeriodBean cameraReceiverNotDisturbPeriodBean) {
        Intent intent = new Intent(this, CameraAddNoDisturbActivity.class);
        intent.putExtra("extra_camera_uuid", mDevId);
        intent.putExtra("periodBean", cameraReceiverNotDisturbPeriodBean);
        startActivity(intent);
    }

    /**
     * create toolbar
     */
    @Override
    protected void initToolbar() {
        super.initToolbar();
        setTitle(R.string.A5);
        setDisplayHomeAsUpEnabled(null);
    }

    @Override
    public void showNoDisturbSwitch(boolean on) {
        noDisturbEnabled = on;
        switchButton.setCheckedNoEvent(on);
        if(on) {
            boolean hasPeriod = adapter != null && adapter.getItemCount() > 0;
            recyclerView.setVisibility(hasPeriod ? View.VISIBLE : View.GONE);
            emptyLayout.setVisibility(hasPeriod ? View.GONE : View.VISIBLE);
        } else {
            recyclerView.setVisibility(View.GONE);
            emptyLayout.setVisibility(View.GONE);
        }
    }

    @Override
    public void showPeriods(List<CameraReceiverNotDisturbPeriodBean> periods) {
        // Visibility is first chosen from the new list, then overridden to hide both views if
        // no-disturb is off. The data still goes into the adapter, so showNoDisturbSwitch can show
        // the rows once the switch turns on.
        if (periods == null || periods.size() == 0) {
            recyclerView.setVisibility(View.GONE);
            emptyLayout.setVisibility(View.VISIBLE);
        }  else {
            recyclerView.setVisibility(View.VISIBLE);
            emptyLayout.setVisibility(View.GONE);
        }
        adapter.setData(periods);
        if(!noDisturbEnabled) {
            recyclerView.setVisibility(View.GONE);
            emptyLayout.setVisibility(View.GONE);
        }
    }
}
