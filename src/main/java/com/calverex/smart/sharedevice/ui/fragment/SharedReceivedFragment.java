/*
 * Lists shared users, shown as SharedUserInfoBean rows, with pull-to-refresh, tap-to-open and
 * swipe-to-remove. onCreateView only builds views. The presenter is created later in
 * onActivityCreated, and onResume asks it to fetch the list each time the screen returns. The
 * presenter answers through showItems, updateEmptyState and stopRefreshing. The users field holds
 * the last list shown and decides whether the empty view or the content view is visible.
 */
package com.calverex.smart.sharedevice.ui.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.calverex.smart.home.sdk.bean.SharedUserInfoBean;
import com.calverex.smart.sharedevice.R;
import com.calverex.smart.sharedevice.adapter.SharedReceivedListAdapter;
import com.calverex.smart.sharedevice.view.ISharedReceivedView;
import com.calverex.smart.uispecs.component.SwipeToLoadLayout;
import com.calverex.smart.uispecs.component.recyclerView.swipe.SwipeMenu;
import com.calverex.smart.uispecs.component.recyclerView.swipe.SwipeMenuBridge;
import com.calverex.smart.uispecs.component.recyclerView.swipe.SwipeMenuCreator;
import com.calverex.smart.uispecs.component.recyclerView.swipe.SwipeMenuItemClickListener;
import com.calverex.smart.uispecs.component.recyclerView.swipe.SwipeMenuRecyclerView;
import com.calverex.smart.uispecs.component.swipetoloadlayout.OnRefreshListener;
import com.calverex.stencil.base.fragment.BaseFragment;

import java.util.ArrayList;

import unnamed.SharedReceivedPresenter;
import unnamed.RecyclerViewUtils;
import unnamed.FeatureSwitch;
import unnamed.SwipeMenuItemBuilder;

public class SharedReceivedFragment extends BaseFragment implements ISharedReceivedView, OnRefreshListener {
    private SharedReceivedListAdapter adapter;
    /**
     * Starts as an empty list in initData and is replaced by showItems; updateEmptyState reads its
     * size.
     */
    private ArrayList<SharedUserInfoBean> users;
    private View rootView;
    /**
     * Shown only while FeatureSwitch.isEnabled() returns true when the view is built.
     */
    private View featureView;
    private SwipeMenuRecyclerView recyclerView;
    private SwipeToLoadLayout swipeLayout;
    private SharedReceivedPresenter presenter;
    /**
     * The empty and content views are always toggled opposite to each other by updateEmptyState.
     */
    View emptyView;
    View contentView;
    /**
     * Direction -1 removes the swiped user at once through the presenter, with no confirm dialog.
     */
    private final SwipeMenuItemClickListener menuItemClickListener = new SwipeMenuItemClickListener() {
        @Override
        public void onItemClick(SwipeMenuBridge bridge) {
            bridge.closeMenu();
            int direction = bridge.getDirection();
            int position = bridge.getAdapterPosition();
            bridge.getPosition();
            if (direction == -1) {
                SharedReceivedFragment.this.presenter.removeSharedUser(SharedReceivedFragment.this.adapter.getData().get(position));
            }
        }
    };
    private final SwipeMenuCreator menuCreator = new SwipeMenuCreator() {
        @Override
        public void onCreateMenu(SwipeMenu swipeLeftMenu, SwipeMenu swipeRightMenu, int i) {
            int dimensionPixelSize = SharedReceivedFragment.this.getResources().getDimensionPixelSize(com.calverex.smart.base.R.dimen.m0);
            // A text colour of -1 is Color.WHITE, and a height of -1 is MATCH_PARENT.
            swipeRightMenu.addMenuItem(new SwipeMenuItemBuilder(SharedReceivedFragment.this.getActivity()).setBackground(R.drawable.sharedevice_shape_delete_red).setText(R.string.F).setTextColor(-1).setWidth(dimensionPixelSize).setHeight(-1));
        }
    };

    private void initRecyclerView() {
        // An orientation of 1 is LinearLayoutManager.VERTICAL.
        this.recyclerView.setLayoutManager(new LinearLayoutManager(getActivity(), 1, false));
        this.recyclerView.setSwipeMenuItemClickListener(this.menuItemClickListener);
        this.recyclerView.setSwipeMenuCreator(this.menuCreator);
        SharedReceivedListAdapter sharedReceivedListAdapter = new SharedReceivedListAdapter(getActivity());
        this.adapter = sharedReceivedListAdapter;
        this.recyclerView.setAdapter(sharedReceivedListAdapter);
        this.adapter.setOnItemClickListener(new SharedReceivedListAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, SharedUserInfoBean sharedUserInfoBean) {
                // A null bean from the adapter is ignored, so the presenter never gets null here.
                if (sharedUserInfoBean == null) {
                    return;
                }
                SharedReceivedFragment.this.presenter.openSharedUser(sharedUserInfoBean);
            }
        });
    }

    private void initTitle() {
        setToolbarTitle(getString(R.string.p));
    }

    private void initExtra() {
    }

    private void createPresenter() {
        this.presenter = new SharedReceivedPresenter(getActivity(), this);
    }

    /**
     * Load-more is off and never gets a listener. The fragment itself is the refresh listener, and
     * its onRefresh asks the presenter to fetch.
     */
    private void initRefresh() {
        this.swipeLayout.getChildAt(0).setBackgroundColor(getResources().getColor(com.calverex.smart.base.R.color.i));
        this.swipeLayout.setLoadingMore(false);
        this.swipeLayout.setRefreshing(false);
        this.swipeLayout.setOnRefreshListener(this);
    }

    public static Fragment newInstance() {
        return new SharedReceivedFragment();
    }

    /**
     * Must run before anything calls updateEmptyState, which reads users.
     */
    private void initData() {
        this.users = new ArrayList<>();
    }

    private void initView() {
        this.swipeLayout = (SwipeToLoadLayout) this.rootView.findViewById(R.id.f0);
        this.recyclerView = (SwipeMenuRecyclerView) this.rootView.findViewById(R.id.e0);
        RecyclerViewUtils.setup(this.recyclerView);
        this.emptyView = this.rootView.findViewById(R.id.Y);
        this.contentView = this.rootView.findViewById(R.id.w0);
        this.featureView = this.rootView.findViewById(R.id.s0);
        // 0 is View.VISIBLE and 8 is View.GONE; the switch is read only once, when the view is
        // built.
        if (FeatureSwitch.isEnabled()) {
            this.featureView.setVisibility(0);
        } else {
            this.featureView.setVisibility(8);
        }
    }

    @Override
    protected String getLogTag() {
        return "SharedReceivedFragment";
    }

    @Override
    public void onRefresh() {
        this.presenter.fetchSharedUsers();
    }

    public void loadData() {
        this.presenter.fetchSharedUsers();
    }

    @Override
    public void updateEmptyState() {
        // An empty list shows the empty view and hides the content view, and any non-empty list
        // does the reverse.
        this.emptyView.setVisibility(this.users.size() == 0 ? 0 : 8);
        this.contentView.setVisibility(this.users.size() > 0 ? 0 : 8);
    }

    @Override
    public void stopRefreshing() {
        this.swipeLayout.setRefreshing(false);
    }

    @Override
    public void showItems(ArrayList<SharedUserInfoBean> arrayList) {
        // Keeps the same list reference the adapter gets, so the empty-state check matches what is
        // shown.
        this.users = arrayList;
        this.adapter.setUsers(arrayList);
        updateEmptyState();
    }

    @Override
    public void onActivityCreated(Bundle bundle) {
        super.onActivityCreated(bundle);
        // The presenter is created only after onCreateView. View setup therefore never touches it,
        // and the listeners that call it only fire later.
        createPresenter();
    }

    /**
     * initData runs first so users exists. initView must come before initRecyclerView and
     * initRefresh, which use the recycler and swipe layout it finds.
     */
    @Override
    public View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        View inflate = layoutInflater.inflate(R.layout.s, viewGroup, false);
        this.rootView = inflate;
        initToolbar(inflate);
        initData();
        initTitle();
        initView();
        initRecyclerView();
        initRefresh();
        initExtra();
        return this.rootView;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Releases the presenter made in onActivityCreated.
        this.presenter.onDestroy();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onResume() {
        // Fetches on every resume, before super.onResume. It relies on onActivityCreated having
        // already created the presenter.
        loadData();
        super.onResume();
    }

    @Override
    public void onStop() {
        super.onStop();
    }
}
