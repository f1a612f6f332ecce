/*
 * Shows the operational fabrics of one device in a pull-to-refresh list, with tap-to-open and
 * swipe-to-remove. onCreateView inflates the layout and runs initView, which calls initList. It
 * then runs initData, which builds the presenter from the "SHARE_DEVICE_ID" argument and starts
 * the first loadFabrics. The presenter answers through the IMatterShareManagerView methods. Each
 * of these drops the call when no activity is attached, and otherwise posts the work to the UI
 * thread. The resumed flag, kept by onResume and onPause, decides whether messages reach the user
 * as toasts.
 */
package com.calverex.smart.sharedevice.ui.fragment;

import android.graphics.Color;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.calverex.smart.sdk.bean.OperationalFabricInfo;
import com.calverex.smart.sharedevice.R;
import com.calverex.smart.sharedevice.adapter.MatterShareManagerAdapter;
import com.calverex.smart.sharedevice.view.IMatterShareManagerView;
import com.calverex.smart.uispecs.component.SwipeToLoadLayout;
import com.calverex.smart.uispecs.component.recyclerView.swipe.SwipeMenu;
import com.calverex.smart.uispecs.component.recyclerView.swipe.SwipeMenuBridge;
import com.calverex.smart.uispecs.component.recyclerView.swipe.SwipeMenuCreator;
import com.calverex.smart.uispecs.component.recyclerView.swipe.SwipeMenuItemClickListener;
import com.calverex.smart.uispecs.component.recyclerView.swipe.SwipeMenuRecyclerView;
import com.calverex.smart.uispecs.component.swipetoloadlayout.OnRefreshListener;
import com.calverex.smart.uispecs.component.util.FamilyDialogUtils;
import com.calverex.stencil.base.fragment.BaseFragment;

import java.util.List;

import unnamed.MatterSharedManagerPresenter;
import unnamed.ToastUtil;
import unnamed.ProgressDialogUtil;
import unnamed.RecyclerViewUtils;
import unnamed.SwipeMenuItemBuilder;

public class MatterShareManagerFragment extends BaseFragment implements IMatterShareManagerView {

    /**
     * True between onResume and onPause; showMessageIfResumed reads it so a toast is shown only
     * while the screen is in the foreground.
     */
    protected boolean resumed;

    private View rootView;
    private LinearLayout emptyView;
    private SwipeMenuRecyclerView recyclerView;
    private SwipeToLoadLayout swipeLayout;
    private MatterShareManagerAdapter adapter;
    protected MatterSharedManagerPresenter presenter;

    /**
     * A pull-to-refresh reloads the whole fabric list; this screen has no paging.
     */
    private final OnRefreshListener refreshListener = () -> onRefreshRequested();

    private final MatterShareManagerAdapter.OnItemClickListener itemClickListener = (view, bean) -> onItemClicked(view, bean);

    private final SwipeMenuCreator menuCreator = (swipeLeftMenu, swipeRightMenu, viewType) -> createSwipeMenu(swipeLeftMenu, swipeRightMenu, viewType);

    /**
     * Closes the swiped menu before acting. Only direction -1 is handled, and any other direction
     * does nothing.
     */
    private final SwipeMenuItemClickListener menuItemClickListener = new SwipeMenuItemClickListener() {
        @Override
        public void onItemClick(SwipeMenuBridge bridge) {
            bridge.closeMenu();

            int direction = bridge.getDirection();
            // The confirm callback captures this same adapter position, so removeFabric receives
            // the index of the row that was swiped.
            int position = bridge.getAdapterPosition();

            if (direction == -1) {
                OperationalFabricInfo fabric = adapter.getData().get(position);
                // The fabric marked current cannot be removed: no dialog opens, and a toast with
                // R.string.Q is shown instead.
                if (!fabric.isCurrent) {
                    String displayName = fabric.label;
                    // A null or empty label falls back to R.string.S, so the confirm text always
                    // has a name to put into R.string.e0.
                    if (displayName == null || displayName.isEmpty()) {
                        displayName = getString(R.string.S);
                    }

                    // The dialog has an empty second text. Confirm asks the presenter to remove
                    // the fabric, and cancel leaves the list unchanged.
                    FamilyDialogUtils.showConfirmAndCancelDialog(
                        getContext(),
                        String.format(getString(R.string.e0), displayName),
                        "",
                        new FamilyDialogUtils.ConfirmAndCancelListener() {
                            @Override
                            public void onConfirmClick() {
                                presenter.removeFabric(position);
                            }

                            @Override
                            public void onCancelClick() {
                            }
                        }
                    );
                } else {
                    ToastUtil.showToast(getContext(), getResources().getString(R.string.Q));
                }
            }
        }
    };

    /**
     * Needs recyclerView and swipeLayout to be assigned already. Only a refresh listener is
     * registered, and load-more starts off, so a swipe up never asks for more.
     */
    private void initList() {
        adapter = new MatterShareManagerAdapter(getContext());

        LinearLayoutManager layoutManager = new LinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL, false);
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setSwipeMenuItemClickListener(menuItemClickListener);
        recyclerView.setSwipeMenuCreator(menuCreator);
        recyclerView.setAdapter(adapter);
        adapter.setOnItemClickListener(itemClickListener);

        // Tints the first child of the swipe layout with the theme colour c.
        swipeLayout.getChildAt(0).setBackgroundColor(getResources().getColor(com.calverex.smart.theme.R.color.c));
        swipeLayout.setLoadingMore(false);
        swipeLayout.setRefreshing(false);
        swipeLayout.setOnRefreshListener(refreshListener);
    }

    private void onRefreshRequested() {
        presenter.loadFabrics();
    }

    /**
     * A tap passes the tapped fabric to the presenter to open its detail.
     */
    private void onItemClicked(View view, OperationalFabricInfo fabric) {
        presenter.openFabricDetail(fabric);
    }

    /**
     * Adds one delete item to the right menu for every view type. Its width comes from dimen m0
     * and it fills the row's height.
     */
    private void createSwipeMenu(SwipeMenu swipeLeftMenu, SwipeMenu swipeRightMenu, int viewType) {
        int width = getResources().getDimensionPixelSize(com.calverex.smart.base.R.dimen.m0);
        swipeRightMenu.addMenuItem(new SwipeMenuItemBuilder(getContext())
            .setBackground(R.drawable.sharedevice_shape_delete_red)
            .setText(R.string.F)
            .setTextColor(Color.WHITE)
            .setWidth(width)
            .setHeight(ViewGroup.LayoutParams.MATCH_PARENT)
        );
    }

    /**
     * Runs on the UI thread through removeItem. The empty state is set from the presenter's count
     * before the reload, so emptiness shows at once rather than after the reload returns.
     */
    private void reloadAfterRemove() {
        ProgressDialogUtil.dismiss();

        updateEmptyState(presenter.getFabricCount());
        presenter.loadFabrics();
    }

    /**
     * Sets the empty state from the new list's size before handing the list to the adapter. It
     * then clears whichever loading indicator is active; for example, an empty list shows
     * emptyView and hides the recycler.
     */
    private void showFabricList(List<OperationalFabricInfo> fabrics) {
        updateEmptyState(fabrics.size());

        adapter.setData(fabrics);

        if (swipeLayout.isLoadingMore()) {
            swipeLayout.setLoadingMore(false);
        }

        if (swipeLayout.isRefreshing()) {
            swipeLayout.setRefreshing(false);
        }
    }

    /**
     * The progress dialog is dismissed even when the toast is suppressed because the fragment is
     * paused.
     */
    private void showMessageIfResumed(String msg) {
        ProgressDialogUtil.dismiss();
        if (resumed) {
            ToastUtil.showToast(getContext(), msg);
        }
    }

    /**
     * Clears both the load-more and the refresh indicators, whichever happens to be on.
     */
    private void stopRefreshing() {
        if (swipeLayout.isLoadingMore()) {
            swipeLayout.setLoadingMore(false);
        }

        if (swipeLayout.isRefreshing()) {
            swipeLayout.setRefreshing(false);
        }
    }

    /**
     * A count of zero shows the empty view and hides the list. Any other value, negatives
     * included, shows the list instead.
     */
    private void updateEmptyState(int count) {
        if (count == 0) {
            emptyView.setVisibility(View.VISIBLE);
            recyclerView.setVisibility(View.GONE);
        } else {
            emptyView.setVisibility(View.GONE);
            recyclerView.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Without arguments no presenter is made and nothing loads. With them, the empty view shows
     * until the first onDataLoaded arrives.
     */
    private void initData() {
        if (getArguments() != null) {
            String deviceId = getArguments().getString("SHARE_DEVICE_ID");
            presenter = new MatterSharedManagerPresenter(getContext(), this, deviceId);

            updateEmptyState(0);
            presenter.loadFabrics();
        }
    }

    /**
     * Sets the title and hint text of the empty view, then calls initList last because it uses the
     * views found here.
     */
    private void initView() {
        recyclerView = rootView.findViewById(R.id.t0);
        swipeLayout = rootView.findViewById(R.id.v0);
        RecyclerViewUtils.setup(recyclerView);

        emptyView = rootView.findViewById(R.id.S);
        TextView titleText = rootView.findViewById(R.id.c1);
        TextView hintText = rootView.findViewById(R.id.d1);
        hintText.setText(getString(R.string.T));
        titleText.setText(getString(R.string.v));

        initList();
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // initView must run before initData, because updateEmptyState in initData uses emptyView
        // and recyclerView.
        rootView = inflater.inflate(R.layout.F, container, false);
        initToolbar(rootView);

        initView();
        initData();
        return rootView;
    }

    @Override
    protected String getLogTag() {
        return "MatterShareManagerFragment";
    }

    @Override
    public void onPause() {
        super.onPause();
        this.resumed = false;
    }

    @Override
    public void onResume() {
        super.onResume();
        this.resumed = true;
    }

    /**
     * A result that arrives after the fragment has left its activity is dropped. Otherwise the
     * list is shown on the UI thread, whatever thread the presenter calls from.
     */
    @Override
    public void onDataLoaded(List<OperationalFabricInfo> mdnsInfo) {
        new StringBuilder().append("FabricList size = ").append(mdnsInfo.size());
        if (getActivity() == null) {
            return;
        }
        getActivity().runOnUiThread(() -> showFabricList(mdnsInfo));
    }

    /**
     * Same detach check and UI-thread posting as onDataLoaded.
     */
    @Override
    public void showMessage(String msg) {
        if (getActivity() == null) {
            return;
        }
        getActivity().runOnUiThread(() -> showMessageIfResumed(msg));
    }

    /**
     * Stops the indicators on the UI thread when a load ends without new data.
     */
    @Override
    public void finishLoading() {
        if (getActivity() == null) {
            return;
        }
        getActivity().runOnUiThread(() -> stopRefreshing());
    }

    /**
     * The position is not used: after a removal the whole list is fetched again rather than one
     * row being removed.
     */
    @Override
    public void removeItem(int position) {
        if (getActivity() == null) {
            return;
        }
        getActivity().runOnUiThread(() -> reloadAfterRemove());
    }

    /**
     * The null check covers the case where initData never created a presenter; clearing it stops
     * later callbacks from reaching a released presenter.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();

        if (presenter != null) {
            presenter.onDestroy();
            presenter = null;
        }
    }
}
