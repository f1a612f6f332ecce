/*
 * Shows the users a device is shared with, paged through SwipeToLoadLayout. Refresh and reload ask
 * DevSharePresenter for page 1, and load-more asks for the page after pageIndex. The presenter
 * answers through showUserList, stopLoadingIndicators, removeItem and the other IDevShareEditView
 * methods. A swipe menu on each row offers delete, which after confirmation asks the presenter to
 * remove that position, and tapping the root view asks it to add a user. onCreate builds views,
 * then the list, then the presenter, and only then calls updateEmptyState, which reads the device
 * name from the presenter.
 */
package com.calverex.smart.sharedevice.ui;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.calverex.smart.device.share.bean.SharedUserInfoExtBean;
import com.calverex.smart.sharedevice.R;
import com.calverex.smart.sharedevice.adapter.DevShareEditAdapter;
import com.calverex.smart.sharedevice.view.IDevShareEditView;
import com.calverex.smart.uispecs.component.SwipeToLoadLayout;
import com.calverex.smart.uispecs.component.recyclerView.swipe.SwipeMenu;
import com.calverex.smart.uispecs.component.recyclerView.swipe.SwipeMenuCreator;
import com.calverex.smart.uispecs.component.recyclerView.swipe.SwipeMenuItemClickListener;
import com.calverex.smart.uispecs.component.recyclerView.swipe.SwipeMenuRecyclerView;
import com.calverex.smart.uispecs.component.swipetoloadlayout.OnLoadMoreListener;
import com.calverex.smart.uispecs.component.swipetoloadlayout.OnRefreshListener;
import com.calverex.smart.uispecs.component.util.FamilyDialogUtils;

import java.util.List;

import unnamed.BaseActivity;
import unnamed.DevSharePresenter;
import unnamed.RecyclerViewUtils;
import unnamed.ServiceLocator;
import unnamed.SwipeMenuItemBuilder;
import unnamed.ToastHelper;
import unnamed.VisibilityUtils;

@Deprecated
public class DevShareEditActivity extends BaseActivity implements View.OnClickListener, IDevShareEditView {

    protected DevSharePresenter presenter;
    private SwipeMenuRecyclerView recyclerView;
    private DevShareEditAdapter adapter;
    private LinearLayout emptyLayout;
    private SwipeToLoadLayout swipeLayout;
    private TextView countText;
    private View rootView;

    /**
     * Row taps go straight to the presenter with the row's user bean.
     */
    private DevShareEditAdapter.OnItemClickListener itemClickListener = new DevShareEditAdapter.OnItemClickListener() {

        @Override
        public void onItemClick(View view, SharedUserInfoExtBean wrapper) {
            presenter.onUserItemClick(wrapper);
        }
    };

    /**
     * 1-based page of the last page shown. It is reset to 1 on refresh and on reload.
     */
    private int pageIndex = 1;

    /**
     * 1-based page of the last request. It becomes pageIndex once that page is shown.
     */
    private int requestedPage = 1;

    private OnLoadMoreListener loadMoreListener = new OnLoadMoreListener() {
        @Override
        public void onLoadMore() {

            // With pageIndex at 1, the first load-more asks for page 2; pageIndex moves to 2 only
            // when that page is shown.
            requestedPage = pageIndex + 1;
            presenter.loadSharedUsers(requestedPage);
        }
    };

    /**
     * Refresh resets both counters so the page delivered next is treated as page 1.
     */
    private OnRefreshListener refreshListener = new OnRefreshListener() {
        @Override
        public void onRefresh() {
            pageIndex = 1;
            requestedPage = 1;
            presenter.loadSharedUsers(pageIndex);
        }
    };


    private void setupActionBar() {
        setDisplayHomeAsUpEnabled();
        setTitle(R.string.o);
    }

    /**
     * Zero hides the list and shows the empty layout with a text naming the device; any other size
     * shows the list with a text naming the app.
     */
    private void updateEmptyState(int size) {
        if (size == 0) {
            VisibilityUtils.setViewGone(recyclerView);
            VisibilityUtils.setViewVisible(emptyLayout);
            countText.setText(String.format(getString(R.string.d0), presenter.getDeviceName()));
        } else {
            VisibilityUtils.setViewGone(emptyLayout);
            VisibilityUtils.setViewVisible(recyclerView);
            countText.setText(String.format(getString(R.string.J), ServiceLocator.getAppInfo().getAppName()));
        }
    }

    private void initView() {
        rootView = findViewById(R.id.f);
        recyclerView = (SwipeMenuRecyclerView) findViewById(R.id.t0);
        swipeLayout = (SwipeToLoadLayout) findViewById(R.id.v0);
        countText = (TextView) findViewById(R.id.a1);
        RecyclerViewUtils.configure(recyclerView);
        emptyLayout = (LinearLayout) findViewById(R.id.E0);
        rootView.setOnClickListener(this);
    }

    private void setupList() {
        adapter = new DevShareEditAdapter(this);
        LinearLayoutManager manager = new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false);
        recyclerView.setLayoutManager(manager);
        recyclerView.setSwipeMenuItemClickListener(menuItemClickListener);
        recyclerView.setSwipeMenuCreator(menuCreator);
        recyclerView.setAdapter(adapter);
        adapter.setOnItemClickListener(itemClickListener);

        // Colours the first child of the swipe layout and starts with both indicators off before
        // the listeners are attached.
        swipeLayout.getChildAt(0).setBackgroundColor(getResources().getColor(com.calverex.smart.base.R.color.i));
        swipeLayout.setLoadingMore(false);
        swipeLayout.setRefreshing(false);

        swipeLayout.setOnLoadMoreListener(loadMoreListener);
        swipeLayout.setOnRefreshListener(refreshListener);
    }

    @Override
    public void stopLoadingIndicators() {
        if (swipeLayout.isLoadingMore())
            swipeLayout.setLoadingMore(false);
        if (swipeLayout.isRefreshing())
            swipeLayout.setRefreshing(false);
    }

    @Override
    public void showUserList(List<SharedUserInfoExtBean> data) {
        // The empty state follows the size of this delivery, and pageIndex moves to requestedPage
        // only after the data is set; for example, a load-more for page 3 makes it 3 here.
        updateEmptyState(data.size());
        adapter.setData(data);
        pageIndex = requestedPage;

        if (swipeLayout.isLoadingMore())
            swipeLayout.setLoadingMore(false);
        if (swipeLayout.isRefreshing())
            swipeLayout.setRefreshing(false);
    }

    @Override
    public void showMessage(String msg) {
        ToastHelper.INSTANCE.showToast(this, msg);
    }

    @Override
    public void refreshItem(int position) {
        adapter.notifyItemChanged(position);
    }

    @Override
    public void reloadList() {
        // Same reset as a pull to refresh, but started by the presenter rather than the gesture.
        pageIndex = 1;
        requestedPage = 1;
        presenter.loadSharedUsers(1);
    }

    @Override
    public void removeItem(int position) {
        adapter.removeItem(position);
        // The empty state follows the presenter's count rather than the adapter's size.
        updateEmptyState(presenter.getSharedUserCount());
    }

    @Override
    public void finishActivity() {
        super.finishActivity();
    }


    @Override
    protected String getPageName() {
        return "DevShareEditActivity";
    }

    private SwipeMenuCreator menuCreator = new SwipeMenuCreator() {
        @Override
        public void onCreateMenu(SwipeMenu leftMenu, SwipeMenu rightMenu, int viewType) {
            int width = getResources().getDimensionPixelSize(com.calverex.smart.base.R.dimen.m0);
            SwipeMenuItemBuilder deleteItem = new SwipeMenuItemBuilder(DevShareEditActivity.this)
                    .setBackground(R.drawable.sharedevice_shape_delete_red)
                    .setText(R.string.F)
                    .setTextColor(Color.WHITE)
                    .setWidth(width)
                    .setHeight(ViewGroup.LayoutParams.MATCH_PARENT);
            rightMenu.addMenuItem(deleteItem);
        }
    };

    private SwipeMenuItemClickListener menuItemClickListener = new SwipeMenuItemClickListener() {
        @Override
        public void onItemClick(com.calverex.smart.uispecs.component.recyclerView.swipe.SwipeMenuBridge bridge) {
            // The menu is closed before any dialog opens.
            bridge.closeMenu();
            int menuPosition = bridge.getDirection();
            int adapterPosition = bridge.getAdapterPosition();
            bridge.getDirection();
            // -1 marks the right-side menu holding the delete item
            if (menuPosition == -1) {
                // The position is captured now and passed to the presenter on confirm; the dialog
                // shows the member name, or the username when the member name is empty.
                SharedUserInfoExtBean userInfo = adapter.getData().get(adapterPosition);
                String name = userInfo.getMemberName().isEmpty() ? userInfo.getUsername() : userInfo.getMemberName();
                FamilyDialogUtils.showConfirmAndCancelDialog(DevShareEditActivity.this, String.format(DevShareEditActivity.this.getString(R.string.e0), name), "", new FamilyDialogUtils.ConfirmAndCancelListener() {
                    @Override
                    public void onCancelClick() {

                    }

                    @Override
                    public void onConfirmClick() {
                        presenter.removeSharedUser(adapterPosition);
                    }
                });
            }
        }
    };


    protected void initPresenter() {
        presenter = new DevSharePresenter(this, this);
    }

    @Override
    public void setFooterVisible(boolean visible) {
        // Looks up the footer view on each call rather than keeping a field.
        findViewById(R.id.z0).setVisibility(visible ? View.VISIBLE : View.GONE);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Every result is also forwarded to the presenter unchanged.
        presenter.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onBackPressed() {
        // Closes with the base module's custom animations instead of the default transition.
        finish();
        overridePendingTransition(com.calverex.smart.base.R.anim.o, com.calverex.smart.base.R.anim.r);
    }

    @Override
    public void onClick(View v) {

        // Only the root view is registered with this listener, so a tap there starts adding a
        // user.
        if (v.getId() == rootView.getId()) {
            presenter.addSharedUser();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.i);
        initToolbar();
        setupActionBar();
        initView();
        setupList();
        // The presenter has to exist before updateEmptyState(0), which calls
        // presenter.getDeviceName(); the first load asks for page 1, matching both counters'
        // starting value.
        initPresenter();
        updateEmptyState(0);
        presenter.loadSharedUsers(1);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        presenter.onDestroy();
    }

    @Override
    public void onResume() {
        super.onResume();
    }
}
