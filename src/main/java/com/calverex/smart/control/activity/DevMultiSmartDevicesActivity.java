/*
 * Lists devices grouped by room across paged tabs, so the user can pick one to configure. A
 * fragment starts it with request code 1002, passing devId, the selected ids, schemaType and dpId.
 * initView wraps the room adapter in a panel helper, adds the panel to a container and binds a
 * pager tab to the panel's ViewPager. initData shows a global loading dialog and asks the
 * presenter to load devices; showDevices or showError dismisses it. Tapping a device of any type
 * other than 1 or 2 opens PanelSmartDeviceSwitchActivity2. When that screen returns RESULT_OK with
 * data, the data becomes this activity's result and the activity finishes.
 */
package com.calverex.smart.control.activity;

import com.calverex.smart.control.R;
import android.content.Intent;
import android.os.Bundle;
import android.widget.LinearLayout;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;

import com.calverex.smart.control.adapter.PanelDeviceListAdapter;
import com.calverex.smart.control.adapter.RoomFilterAdapter;
import com.calverex.smart.control.bean.PanelDeviceBean;
import com.calverex.smart.control.view.IPanelDevicesChooseView;
import com.calverex.smart.uispecs.component.tab.PagerTab;
import com.calverex.stencil.bean.RoomUIBean;

import java.util.ArrayList;
import java.util.List;

import unnamed.ActivityNavigator;
import unnamed.BaseActivity;
import unnamed.GlobalLoadingDialog;
import unnamed.PanelDevicesPresenter;
import unnamed.PanelLayoutHelper;
import unnamed.ToastUtils2;

public class DevMultiSmartDevicesActivity extends BaseActivity implements IPanelDevicesChooseView,
        PanelDeviceListAdapter.OnItemClickListener {

    /**
     * Read in onCreate before initView and initData, then passed unchanged to
     * PanelSmartDeviceSwitchActivity2 on a device click.
     */
    private String schemaType;
    private String dpId;
    private String devId;


    private PagerTab pagerTab;
    private PanelDevicesPresenter presenter;
    private RoomFilterAdapter adapter;

    private PanelLayoutHelper panel;

    private void initData() {
        // The presenter receives the launching intent itself, along with this activity as both
        // context and view.
        presenter = new PanelDevicesPresenter(this, this, getIntent());
        GlobalLoadingDialog.show(this);
        presenter.loadDevices();
    }

    private void initView() {
        panel = new PanelLayoutHelper(this);
        adapter = new RoomFilterAdapter(this);
        adapter.setItemClickListener(this);
        panel.setAdapter(adapter);

        LinearLayout container = findViewById(R.id.p);
        container.addView(panel.getView());

        // The returned tab is stretched to full toolbar width and wrap-content height: -1 is
        // MATCH_PARENT and -2 is WRAP_CONTENT. The tab is then handed back to the panel.
        pagerTab = setPagerTabShow(panel.getViewPager());
        pagerTab.setHasIndicator(true);

        Toolbar.LayoutParams lp = new Toolbar.LayoutParams(-1, -2);
        pagerTab.setLayoutParams(lp);
        panel.setPagerTab(pagerTab);
    }

    public static void startFromFragment(Fragment fragment, String devId, ArrayList<String> devids, String schemaType, String Dpid) {
        Intent intent = new Intent(fragment.getActivity(), DevMultiSmartDevicesActivity.class);
        intent.putExtra("devId", devId);
        // The key is spelled "seletedDevIds", so any reader must use exactly this spelling.
        intent.putExtra("seletedDevIds", devids);
        intent.putExtra("schemaType", schemaType);
        intent.putExtra("dpId", Dpid);
        ActivityNavigator.startActivityForResult(fragment, intent, 1002, 3);
    }

    @Override
    public void showDevices(List<RoomUIBean> roomList, List<PanelDeviceBean> deviceList) {
        GlobalLoadingDialog.dismiss();
        // Rooms and devices are set before either notification. Both the adapter and the panel are
        // told to refresh.
        adapter.setRooms(roomList);
        adapter.setDevices(deviceList);
        adapter.notifyDataSetChanged();
        panel.notifyDataChanged();
    }

    @Override
    public void showError(String message) {
        GlobalLoadingDialog.dismiss();
        ToastUtils2.showToast(this, message);
    }

    @Override
    protected String getPageName() {
        return "DevMultiSmartDevicesActivity";
    }

    @Override
    protected void initToolbar() {
        super.initToolbar();
        setDisplayHomeAsUpEnabled();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A result without data is ignored, even if it is RESULT_OK.
        if(data == null)
            return;
        if(requestCode == PanelSmartDeviceSwitchActivity2.REQUEST_CODE && resultCode == RESULT_OK) {
            // The child's intent is returned unchanged to whoever started this activity.
            setResult(RESULT_OK,data);
            finishActivity();
        }
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.j);

        schemaType = getIntent().getStringExtra("schemaType");
        dpId = getIntent().getStringExtra("dpId");
        devId = getIntent().getStringExtra("devId");

        initToolbar();
        initView();
        initData();
    }


    @Override
    protected void onDestroy() {
        // Each helper is released and nulled before super.onDestroy. The null checks skip any
        // helper that was never created or has already been released.
        if (presenter != null) {
            presenter.onDestroy();
            presenter = null;
        }

        if (adapter != null) {
            adapter.onDestroy();
            adapter = null;
        }

        if (panel != null) {
            panel.onDestroy();
            panel = null;
        }
        super.onDestroy();
    }

    @Override
    public void onPointerCaptureChanged(boolean hasCapture) {}

    @Override
    public void onDeviceClick(PanelDeviceBean panelDeviceBean) {
        // Types 1 and 2 are ignored. Any other value, such as 0 or 3, falls to default and opens
        // the switch screen.
        switch (panelDeviceBean.type) {
            case 1:
            case 2:
                break;
            default:
                PanelSmartDeviceSwitchActivity2.startActivity(this,panelDeviceBean.getDevId(),panelDeviceBean.getName(),schemaType,dpId, devId);
        }
    }


}
