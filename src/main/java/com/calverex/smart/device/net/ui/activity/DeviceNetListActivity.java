/*
 * Lists a device's backup Wi-Fi networks and shows its current connection with a signal-strength
 * icon. onCreate finds the views, sets up a RecyclerView with a BackupAdapter whose item taps go
 * to the presenter, creates a DeviceNetListPresenter, and asks it to load the list. The view
 * callbacks showConnectResult and showErrorMessage share the currentSsid and pendingSsid fields,
 * and each one hides the status row when both SSIDs match, so either can arrive first.
 * showDeviceWifiList fills the adapter and switches the empty-list text.
 */
package com.calverex.smart.device.net.ui.activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.calverex.smart.device.net.ui.R;
import com.calverex.smart.device.net.ui.adapter.BackupAdapter;
import com.calverex.smart.device.net.ui.view.IDeviceNetListView;
import com.calverex.smart.device.net.ui.wifiutil.Wifi;
import com.calverex.smart.sdk.api.wifibackup.api.bean.BackupWifiBean;
import com.calverex.smart.theme.ThingTheme;
import com.calverex.smart.uispecs.component.dialog.BooleanConfirmAndCancelListener;
import com.calverex.smart.uispecs.component.util.FamilyDialogUtils;

import java.util.List;

import unnamed.BaseActivity;
import unnamed.DeviceNetListPresenter;
import unnamed.RecyclerViewUtils;

/**
 * Activity side of the backup-network list. It forwards taps on the switch row, the empty-state
 * row and list items to the presenter.
 */
public class DeviceNetListActivity extends BaseActivity implements IDeviceNetListView{
    private RelativeLayout switchWifiLayout;
    private LinearLayout backupHeaderLayout;
    private ImageView signalIcon;
    private TextView ssidText;
    private RecyclerView backupList;
    private DeviceNetListPresenter presenter;
    private BackupAdapter backupAdapter;
    private TextView statusText;
    private RelativeLayout wifiEmptyLayout;
    private TextView backupLabel;
    private TextView backupEmptyText;
    private TextView backupCountText;
    private TextView statusRow;
    /**
     * The SSID from the last showConnectResult call; showErrorMessage compares against it.
     */
    private String currentSsid;
    /**
     * The SSID from the last showErrorMessage call; showConnectResult compares against it.
     */
    private String pendingSsid;

    private void onSwitchWifiClick(View view) {
        if (presenter != null) {
            presenter.onSwitchWifi();
        }
    }

    private void onBackupWifiClick(View view) {
        if (presenter != null) {
            presenter.onBackupWifi();
        }
    }
    /**
     * Maps a signal value to one of three bars. A value above -50 gives 3 bars, -80 through -50
     * gives 2 bars, and anything below -80 gives 1 bar, so -65 shows 2 bars. The light or dark
     * icon set is picked by whether the theme's B6 color is light.
     */
    private void updateSignalIcon(int signal) {
        if (ThingTheme.INSTANCE.isLightColor(ThingTheme.INSTANCE.getB6())) {
            if (signal>-50) {
                signalIcon.setImageResource(R.drawable.net_pool_wifi_light_3);
            }else if (signal>=-80&&signal<=-50){
                signalIcon.setImageResource(R.drawable.net_pool_wifi_light_2);
            }else {
                signalIcon.setImageResource(R.drawable.net_pool_wifi_light_1);
            }
        }else {
            if (signal>-50) {
                signalIcon.setImageResource(R.drawable.net_pool_wifi_dark_3);
            }else if (signal>=-80&&signal<=-50){
                signalIcon.setImageResource(R.drawable.net_pool_wifi_dark_2);
            }else {
                signalIcon.setImageResource(R.drawable.net_pool_wifi_dark_1);
            }
        }
    }

    private void initData() {
        presenter.loadWifiList();
    }


    private void initPresenter() {
        presenter = new DeviceNetListPresenter(this, this, this.getIntent());
    }
    private void initView() {
        backupLabel = (TextView) findViewById(R.id.C);
        backupEmptyText = (TextView) findViewById(R.id.I);
        backupCountText = (TextView) findViewById(R.id.z);
        ssidText = (TextView) findViewById(R.id.B);
        statusText = (TextView) findViewById(R.id.G);
        statusRow = (TextView) findViewById(R.id.A);
        wifiEmptyLayout = (RelativeLayout) findViewById(R.id.r);
        switchWifiLayout = (RelativeLayout) findViewById(R.id.q);
        backupHeaderLayout = (LinearLayout) findViewById(R.id.k);
        signalIcon = (ImageView) findViewById(R.id.e);
        backupList = (RecyclerView) findViewById(R.id.s);
        RecyclerViewUtils.setup(backupList);


        // Item taps are forwarded to the presenter with the tapped BackupWifiBean, and are ignored
        // if the presenter is null.
        backupAdapter = new BackupAdapter();
        backupAdapter.setOnClickItemListener(new BackupAdapter.OnClickItemListener() {
            @Override
            public void onItemClick(BackupWifiBean wifiBean) {
                if (presenter!=null){
                    presenter.onBackupWifiSelected(wifiBean);
                }
            }
        });
        backupList.setLayoutManager(new LinearLayoutManager(this, RecyclerView.VERTICAL, false));
        backupList.setAdapter(backupAdapter);
    }

    /**
     * Hides both the empty-state row and the status text row.
     */
    private void hideWifiStatus() {
        wifiEmptyLayout.setVisibility(View.GONE);
        statusRow.setVisibility(View.GONE);
    }

    private void bindClickListeners() {
        switchWifiLayout.setOnClickListener(this::onSwitchWifiClick);
        // Tapping the empty-state row starts the same backup flow as onBackupWifiClick.
        wifiEmptyLayout.setOnClickListener(this::onBackupWifiClick);
    }

    @Override
    public void showDeviceWifiList(List<BackupWifiBean> wifiList) {
        // A null or empty list shows the empty-state text. The adapter still receives the list as
        // given, including null.
        if (wifiList != null && wifiList.size() != 0) {
            backupEmptyText.setVisibility(View.GONE);
        } else {
            backupEmptyText.setVisibility(View.VISIBLE);
        }
        backupAdapter.setWifiList(wifiList);
    }

    @Override
    protected String getPageName() {
        return DeviceNetListActivity.class.getName();
    }

    @Override
    protected void initToolbar() {
        super.initToolbar();
        setTitle(getString(R.string.l));
        setDisplayHomeAsUpEnabled();
        hideTitleBarLine();
    }

    /**
     * A non-empty SSID shows the current-network header with its signal icon. An empty or null
     * SSID hides the header, the label and the icon, but does not touch the status row.
     */
    @Override
    public void showConnectResult(String ssid, int signal) {
        currentSsid = ssid;
        if (!TextUtils.isEmpty(ssid)) {
            backupLabel.setVisibility(View.VISIBLE);
            backupHeaderLayout.setVisibility(View.VISIBLE);
            signalIcon.setVisibility(View.VISIBLE);
            ssidText.setText(ssid);
            updateSignalIcon(signal);
            // Hide the status row when it refers to the same SSID.
            if (TextUtils.equals(ssid, pendingSsid)) {
                hideWifiStatus();
            }
            return;
        }
        backupLabel.setVisibility(View.GONE);
        backupHeaderLayout.setVisibility(View.GONE);
        signalIcon.setVisibility(View.GONE);
    }

    @Override
    public void showErrorMessage(String ssid) {
        // Recorded before the checks so that a later showConnectResult can compare against it.
        pendingSsid = ssid;
        if (TextUtils.isEmpty(ssid)) {
            // An empty SSID hides only the status row, and the empty-state row keeps its
            // visibility.
            statusRow.setVisibility(View.GONE);
            return;
        }
        if (TextUtils.equals(ssid, currentSsid)) {
            hideWifiStatus();
            return;
        }

        // Only the text changes here; the visibility of the status row stays as it was.
        statusText.setText(ssid);
    }

    /**
     * initPresenter must run before initData, because loadWifiList is called without a null check.
     * The views are found before the presenter is created.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.c);
        initToolbar();
        initView();
        initPresenter();
        bindClickListeners();
        initData();
        Wifi.INSTANCE.init(getApplication());
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (this.presenter != null) {
            presenter.onDestroy();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (this.presenter != null) {
            presenter.onResume();
        }
    }

    /**
     * Title and cancel text are empty strings. Confirm finishes the activity, and cancel only
     * returns true.
     */
    @Override
    public void showFailure() {
        FamilyDialogUtils.p(this,
                "",
                getString(R.string.s),
                getString(R.string.g),
                "",
                false, new BooleanConfirmAndCancelListener() {
                    @Override
                    public boolean onCancel(Object o) {
                        return true;
                    }

                    @Override
                    public boolean onConfirm(Object o) {
                        finish();
                        return true;
                    }
                });
    }
}
