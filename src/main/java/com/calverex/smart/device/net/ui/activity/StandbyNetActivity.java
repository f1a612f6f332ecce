/*
 * Drives the standby network screen: a swipeable list with the current network, the backup
 * networks and an add row, plus a save button in the toolbar. Taps on save and add, and swipe
 * deletes, are passed to StandbyNetPresenter. The presenter answers through IStandbyNetView, which
 * pushes data into StandbyNetAdapter or asks for the exit dialog. onCreate builds the views before
 * the presenter, so the adapter already exists when presenter callbacks arrive. Only then do init
 * and loadData run. onResume and onDestroy are forwarded to the presenter.
 */
package com.calverex.smart.device.net.ui.activity;

import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.calverex.smart.device.net.ui.R;
import com.calverex.smart.device.net.ui.adapter.StandbyNetAdapter;
import com.calverex.smart.device.net.ui.view.IStandbyNetView;
import com.calverex.smart.device.net.ui.wifiutil.Wifi;
import com.calverex.smart.sdk.api.wifibackup.api.bean.BackupWifiBean;
import com.calverex.smart.uispecs.component.dialog.BooleanConfirmAndCancelListener;
import com.calverex.smart.uispecs.component.recyclerView.swipe.SwipeMenuCreator;
import com.calverex.smart.uispecs.component.recyclerView.swipe.SwipeMenuItemClickListener;
import com.calverex.smart.uispecs.component.recyclerView.swipe.SwipeMenuRecyclerView;
import com.calverex.smart.uispecs.component.util.FamilyDialogUtils;

import java.util.List;

import unnamed.BaseActivity;
import unnamed.RecyclerViewUtils;
import unnamed.StandbyNetPresenter;
import unnamed.SwipeMenuItemBuilder;

/**
 * 备用网络的页面
 */
public class StandbyNetActivity extends BaseActivity implements IStandbyNetView {

    /**
     * Swipe-capable list; its per-row menu comes from swipeMenuCreator and its taps from
     * swipeMenuItemClickListener below.
     */
    private SwipeMenuRecyclerView recyclerView;

    private StandbyNetAdapter adapter;

    /**
     * Assigned in onCreate after initView; each forwarding method checks it for null, so calls
     * arriving earlier are dropped.
     */
    private StandbyNetPresenter presenter;

    @Override
    protected String getPageName() {
        return StandbyNetActivity.class.getName();
    }

    @Override
    protected void initToolbar() {
        super.initToolbar();
        setTitle(getString(R.string.m));
        // The red save button routes to onSaveClick, which asks the presenter to save.
        setDisplayRightRedSave(this::onSaveClick).setText(getString(R.string.n));
        hideTitleBarLine();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.d);
        // Toolbar, views, presenter and data are set up in this order; initData needs the
        // presenter, and the presenter's callbacks write into the adapter that initView creates.
        initToolbar();
        initView();
        initPresenter();
        initData();
        Wifi.INSTANCE.init(getApplication());
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (presenter != null) {
            presenter.onDestroy();
        }
    }
    @Override
    protected void onResume() {
        super.onResume();
        if (presenter != null) {
            presenter.onResume();
        }
    }

    @Override
    public void showExitDialog() {
        // Confirm finishes the activity; cancel only closes the dialog and leaves the page open.
        FamilyDialogUtils.showBooleanConfirmDialog(this,
                "",
                getString(R.string.s),
                getString(R.string.g),
                "",
                false,
                new BooleanConfirmAndCancelListener() {
                    @Override
                    public boolean onCancel(Object obj) {
                        return true;
                    }

                    @Override
                    public boolean onConfirm(Object obj) {
                        StandbyNetActivity.this.finish();
                        return true;
                    }
                });
    }

    @Override
    public void showCurrentWifi(BackupWifiBean currentWifi) {
        // The adapter puts this network at the front of its list, replacing any earlier current
        // network.
        adapter.setCurrentWifi(currentWifi);
    }

    @Override
    public void showBackupWifiList(List<BackupWifiBean> wifiBeans) {
        // The adapter rebuilds its list with the current network kept first and these entries
        // after it.
        adapter.setWifiList(wifiBeans);
    }

    private void initData() {
        if (presenter != null) {
            presenter.init();
            presenter.loadData();
        }
    }

    private void initPresenter() {
        presenter = new StandbyNetPresenter(this, this, getIntent());
    }

    private void initView() {
        recyclerView = findViewById(R.id.o);
        adapter = new StandbyNetAdapter();
        adapter.setOnClickAddListener(this::onAddWifiClick);
        // Rows can only be swiped, not dragged to reorder.
        recyclerView.setLongPressDragEnabled(false);
        recyclerView.setSwipeMenuCreator(swipeMenuCreator);
        recyclerView.setSwipeMenuItemClickListener(swipeMenuItemClickListener);
        RecyclerViewUtils.setup(recyclerView);
        recyclerView.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        recyclerView.setAdapter(adapter);
    }

    private void onSaveClick(View v) {
        if (presenter != null) {
            presenter.save();
        }
    }

    private void onAddWifiClick() {
        if (presenter != null) {
            presenter.addWifi();
        }
    }

    /**
     * Only backup network rows get a menu: one delete item on the right side, while the current
     * network row and the add row get none. A text colour of -1 is opaque white as an ARGB int.
     */
    private final SwipeMenuCreator swipeMenuCreator = (swipeLeftMenu, swipeRightMenu, viewType) -> {
        if (viewType == StandbyNetAdapter.VIEW_TYPE_CURRENT_WIFI || viewType == StandbyNetAdapter.VIEW_TYPE_ADD) {
            return;
        }
        int width = getResources().getDimensionPixelSize(com.calverex.smart.base.R.dimen.m0);
        swipeRightMenu.addMenuItem(new SwipeMenuItemBuilder(this)
                .setImage(R.drawable.net_pool_standby_net_delete_red)
                .setText(com.calverex.smart.base.R.string.j2)
                .setTextColor(-1)
                .setWidth(width)
                .setHeight(-1));
    };

    private final SwipeMenuItemClickListener swipeMenuItemClickListener = menuItem -> {
        // The menu is closed before handling, so it does not stay open on a row that is about to
        // be removed.
        menuItem.closeMenu();
        int direction = menuItem.getDirection();
        int adapterPosition = menuItem.getPosition();
        // Only direction -1 leads to a delete; any other direction just closes the menu. The
        // position is the adapter position, which counts the current network row at index 0 when
        // one is set.
        if (direction == -1) {
            deleteWifi(adapterPosition);
        }

    };

    private void deleteWifi(int position) {
        if (presenter != null) {
            presenter.deleteWifi(position);
        }
    }
}
