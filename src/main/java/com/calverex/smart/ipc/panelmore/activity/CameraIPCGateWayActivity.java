/*
 * Shows the sub-devices of a camera gateway as a swipeable list and lets the user open, add or
 * remove them. onCreate wires the views and the adapter, then builds a CameraGatewayPresenter for
 * mDevId. The presenter pushes results back through showGatewayList or showEmptyView, and both of
 * those stop any pull-to-refresh spinner. Tapping a row routes to that device's camera page, and
 * the add button routes to the sub-device add flow. A swipe-menu delete opens a confirm dialog
 * whose confirm button asks the presenter to remove the device, and the presenter follows onResume
 * and onDestroy.
 */
package com.calverex.smart.ipc.panelmore.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.calverex.smart.camera.base.activity.BaseCameraActivity;
import com.calverex.smart.camera.base.utils.UrlRouterUtils;
import com.calverex.smart.ipc.camera.ui.R;
import com.calverex.smart.ipc.panel.api.dialog.DialogBuilder;
import com.calverex.smart.ipc.panel.api.dialog.IDialog;
import com.calverex.smart.ipc.panelmore.adapter.SwipeIpcGatewayAdapter;
import com.calverex.smart.ipc.panelmore.view.IGateWayView;
import com.calverex.smart.sdk.bean.DeviceBean;
import com.calverex.smart.thingmodule_annotation.ThingPageRoute;
import com.calverex.smart.uispecs.component.recyclerView.swipe.SwipeMenu;
import com.calverex.smart.uispecs.component.recyclerView.swipe.SwipeMenuBridge;
import com.calverex.smart.uispecs.component.recyclerView.swipe.SwipeMenuCreator;
import com.calverex.smart.uispecs.component.recyclerView.swipe.SwipeMenuItemClickListener;
import com.calverex.smart.uispecs.component.recyclerView.swipe.SwipeMenuRecyclerView;

import java.util.List;

import unnamed.CameraGatewayPresenter;
import unnamed.DialogManager;
import unnamed.RecyclerViewUtils;
import unnamed.SwipeMenuItemBuilder;

@ThingPageRoute
public class CameraIPCGateWayActivity extends BaseCameraActivity implements View.OnClickListener, IGateWayView {
  /**
   * The one confirm dialog held at a time; showDeleteConfirmDialog dismisses a showing one before
   * replacing it, and onDestroy dismisses it if it is still showing.
   */
  private IDialog dialog;
  private LinearLayout contentLayout;
  private SwipeRefreshLayout refreshLayout;
  private TextView emptyView;
  private TextView addDeviceButton;
  private SwipeMenuRecyclerView menuRecyclerView;
  private SwipeIpcGatewayAdapter adapter;

  /**
   * Set only by initPresenter at the end of onCreate; most callers still check it for null before
   * using it.
   */
  private CameraGatewayPresenter presenter;

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.v);
    initToolbar();
    emptyView = findViewById(R.id.ha);
    addDeviceButton = findViewById(R.id.x);
    addDeviceButton.setOnClickListener(this);
    refreshLayout = findViewById(R.id.f9);
    refreshLayout.setColorSchemeResources(R.color.m, R.color.m,
        R.color.m, R.color.m);
    // A pull asks the presenter to reload the sub-devices; the spinner is cleared again when
    // showGatewayList or showEmptyView arrives.
    refreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
      @Override
      public void onRefresh() {
        presenter.refreshSubDevices();
        refreshLayout.setRefreshing(true);
      }
    });
    contentLayout = (LinearLayout) findViewById(R.id.i6);
    menuRecyclerView = (SwipeMenuRecyclerView) findViewById(R.id.C8);
    menuRecyclerView.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL,
        false)); // 布局管理器。
    RecyclerViewUtils.init(menuRecyclerView);
    menuRecyclerView.setSwipeMenuCreator(menuCreator); // 菜单创建器，在Item要创建菜单的时候调用。
    menuRecyclerView.setSwipeMenuItemClickListener(menuItemClickListener); // 菜单点击监听。
    // A row tap opens the camera page for that device, passing its id, UI type and UI name.
    adapter = new SwipeIpcGatewayAdapter(this, new SwipeIpcGatewayAdapter.OnItemClickListener() {
      @Override
      public void onItemClick(DeviceBean bean) {
        UrlRouterUtils.gotoCameraTypeActivity(CameraIPCGateWayActivity.this, bean.getDevId(), bean.getUiType(), bean.getUiName());
      }
    });
    menuRecyclerView.setLongPressDragEnabled(true); //开启拖拽
    menuRecyclerView.setAdapter(adapter);
    // Rows come from the presenter through showGatewayList, which replaces the adapter's devices.
    adapter.notifyDataSetChanged();
    // The presenter is built after every view and the adapter exist, so its callbacks can use
    // them.
    initPresenter();
  }

  private void initPresenter() {
    presenter = new CameraGatewayPresenter(this, mDevId, this);
  }

  private String getActivityTitle() {
    return getString(R.string.N7);
  }

  @Override
  protected String getPageName() {
    return "CameraIPCGateWayActivity";
  }

  @Override
  protected void onResume() {
    super.onResume();
    if (presenter != null) {
      presenter.onResume();
    }
  }

  /**
   * Builds the launch intent, storing the device id under extra_camera_uuid.
   */
  public static Intent newIntent(String devId, Context context) {
    Intent intent = new Intent(context, CameraIPCGateWayActivity.class);
    intent.putExtra("extra_camera_uuid", devId);
    return intent;
  }

  /**
   * A non-empty list replaces the adapter's devices and shows the content. Null or an empty list
   * shows the empty view and hides the content, but leaves the adapter's old devices in place. In
   * both cases an active refresh spinner is stopped.
   */
  @Override
  public void showGatewayList(List<DeviceBean> list) {
    if (list != null && list.size() > 0) {
      emptyView.setVisibility(View.GONE);
      contentLayout.setVisibility(View.VISIBLE);
      adapter.setDevices(list);
      adapter.notifyDataSetChanged();
    } else {
      emptyView.setVisibility(View.VISIBLE);
      contentLayout.setVisibility(View.GONE);
    }
    if (refreshLayout != null && refreshLayout.isRefreshing()) {
      refreshLayout.setRefreshing(false);
    }
  }

  /**
   * create toolbar
   */
  @Override
  protected void initToolbar() {
    super.initToolbar();
    setTitle(getActivityTitle());
    setDisplayHomeAsUpEnabled(null);
  }

  @Override
  public void showEmptyView() {
    // Unlike showGatewayList, this only reveals the empty view and leaves contentLayout as it was.
    emptyView.setVisibility(View.VISIBLE);
    if (refreshLayout != null && refreshLayout.isRefreshing()) {
      refreshLayout.setRefreshing(false);
    }
  }

  @Override
  public void onClick(View v) {
    // The add-device button is the only view given this listener, so a click here opens adding a
    // sub-device to this gateway.
    UrlRouterUtils.gotoGWAddSubDevice(this, mDevId);
  }

  // 创建菜单：
  private SwipeMenuCreator menuCreator = new SwipeMenuCreator() {

    @Override
    public void onCreateMenu(SwipeMenu leftMenu, SwipeMenu rightMenu, int viewType) {
      // Each row gets one right-side delete item, as wide as the shared dimension and as tall as
      // the row.
      int width = getResources().getDimensionPixelSize(com.calverex.smart.base.R.dimen.m0);
      SwipeMenuItemBuilder deleteItem = new SwipeMenuItemBuilder(CameraIPCGateWayActivity.this)
          .setBackground(R.drawable.camera_shape_delete_red)
          .setText(R.string.wb)
          .setTextColor(Color.WHITE)
          .setWidth(width).setHeight(ViewGroup.LayoutParams.MATCH_PARENT);
      rightMenu.addMenuItem(deleteItem);// 添加右侧的删除菜单。
    }
  };
  private SwipeMenuItemClickListener menuItemClickListener = new SwipeMenuItemClickListener() {
    @Override
    public void onItemClick(SwipeMenuBridge menuBridge) {
      // The menu is closed first, so the row slides back whatever the click leads to.
      menuBridge.closeMenu(); // 关闭被点击的菜单。
      int direction = menuBridge.getDirection(); // 左侧还是右侧菜单。
      int adapterPosition = menuBridge.getAdapterPosition(); // RecyclerView的Item的position。
      // Only direction -1 leads anywhere. The dialog then opens only if a device exists at that
      // adapter position and the presenter is set.
      if (direction == -1) {
        DeviceBean bean = adapter.getDevice(adapterPosition);
        if (presenter != null && bean != null) {
          showDeleteConfirmDialog(bean);
        }
      }
    }
  };

  private void showDeleteConfirmDialog(DeviceBean bean) {
    // Replacing a showing dialog keeps at most one confirm dialog on screen.
    if (dialog != null && dialog.isShowing()) {
      dialog.dismiss();
    }
    dialog = DialogManager.getInstance().getConfirmAndCancelDialog(this, getString(R.string.y2), null,
        getString(R.string.z2), getString(R.string.x2), false, false,
        new DialogBuilder.DialogClick() {
      @Override
      public boolean onClick(DialogBuilder builder, DialogBuilder.CLICK action) {
        // Only the confirm action removes the device, by bean.devId. Cancel and any other action
        // do nothing, and true is returned for all of them.
        switch (action) {
          case TYPE_CONFIRM:
            if (presenter != null) {
              presenter.removeSubDevice(bean.devId);
            }
            break;
          case TYPE_CANCEL:
            break;
          default:
            break;
        }
        return true;
      }
    });

    if (dialog != null) {
      dialog.show();
    }
  }

  @Override
  protected void onDestroy() {
    // The presenter is torn down before the base class; then any dialog still open is dismissed.
    if (presenter != null) {
      presenter.onDestroy();
    }
    super.onDestroy();
    if (dialog != null && dialog.isShowing()) {
      dialog.dismiss();
    }
  }
}
