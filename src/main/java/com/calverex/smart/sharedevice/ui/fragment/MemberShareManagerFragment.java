/*
 * Lists the users a device is shared with, in pages, with pull-to-refresh, load-more, tap-to-open
 * and swipe-to-remove. onCreateView runs initView, which calls setupList. It then runs initData,
 * which builds the presenter from the "SHARE_DEVICE_ID" argument, sets the initial count text,
 * shows or hides view i0 from the device's capabilities, and requests page 1. The pageNumber field
 * links the listeners to the presenter: load-more raises it, while refresh, refreshMembers and
 * removeItem reset it to 1. Presenter callbacks here touch views directly, without posting to the
 * UI thread.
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

import com.calverex.smart.device.share.bean.SharedUserInfoExtBean;
import com.calverex.smart.sdk.bean.DeviceBean;
import com.calverex.smart.sharedevice.R;
import com.calverex.smart.sharedevice.adapter.MemberShareManagerAdapter;
import com.calverex.smart.sharedevice.view.IMemberShareManagerView;
import com.calverex.smart.uispecs.component.SwipeToLoadLayout;
import com.calverex.smart.uispecs.component.recyclerView.swipe.SwipeMenu;
import com.calverex.smart.uispecs.component.recyclerView.swipe.SwipeMenuBridge;
import com.calverex.smart.uispecs.component.recyclerView.swipe.SwipeMenuCreator;
import com.calverex.smart.uispecs.component.recyclerView.swipe.SwipeMenuItemClickListener;
import com.calverex.smart.uispecs.component.recyclerView.swipe.SwipeMenuRecyclerView;
import com.calverex.smart.uispecs.component.swipetoloadlayout.OnLoadMoreListener;
import com.calverex.smart.uispecs.component.swipetoloadlayout.OnRefreshListener;
import com.calverex.smart.uispecs.component.util.FamilyDialogUtils;
import com.calverex.stencil.base.fragment.BaseFragment;

import java.util.List;

import unnamed.ServiceLocator;
import unnamed.ToastUtil;
import unnamed.MemberSharedManagerPresenter;
import unnamed.HomeContextUtils;
import unnamed.RecyclerViewUtils;
import unnamed.SwipeMenuItemBuilder;

public class MemberShareManagerFragment extends BaseFragment implements IMemberShareManagerView {

    private View rootView;
    private SwipeMenuRecyclerView recyclerView;
    private SwipeToLoadLayout swipeLayout;
    private LinearLayout emptyView;
    private MemberShareManagerAdapter adapter;
    protected MemberSharedManagerPresenter presenter;

    /**
     * The 1-based page last requested. For example, after the first load, two load-more swipes
     * request pages 2 and 3, and a refresh goes back to 1.
     */
    private int pageNumber = 1;
    /**
     * Shows either the member-count text or the share-limit text, chosen by updateCount.
     */
    private TextView countText;

    private final OnLoadMoreListener loadMoreListener = () -> loadMore();
    private final OnRefreshListener refreshListener = () -> reload();

    private final MemberShareManagerAdapter.OnItemClickListener itemClickListener = (view, bean) -> onItemClicked(view, bean);

    private final SwipeMenuCreator menuCreator = (leftMenu, rightMenu, viewType) -> createSwipeMenu(leftMenu, rightMenu, viewType);

    private final SwipeMenuItemClickListener menuItemClickListener = new SwipeMenuItemClickListener() {
        @Override
        public void onItemClick(SwipeMenuBridge bridge) {
            bridge.closeMenu();

            int direction = bridge.getDirection();
            int position = bridge.getAdapterPosition();

            if (direction == -1) {
                SharedUserInfoExtBean userInfo = adapter.getData().get(position);
                // getMemberName() is expected to be non-null; an empty member name falls back to
                // the username for the dialog text.
                String displayName = userInfo.getMemberName().isEmpty() ? userInfo.getUsername() : userInfo.getMemberName();

                // Unlike the fabric screen, every row can be removed; confirm passes the swiped
                // position to removeMember.
                FamilyDialogUtils.showConfirmAndCancelDialog(
                    getContext(),
                    String.format(getString(R.string.e0), displayName),
                    "",
                    new FamilyDialogUtils.ConfirmAndCancelListener() {
                        @Override
                        public void onConfirmClick() {
                            presenter.removeMember(position);
                        }

                        @Override
                        public void onCancelClick() {
                        }
                    }
                );
            }
        }
    };

    /**
     * Registers both load-more and refresh listeners, so the list can page as well as reload.
     */
    private void setupList() {
        adapter = new MemberShareManagerAdapter(getContext());

        LinearLayoutManager layoutManager = new LinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL, false);
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setSwipeMenuItemClickListener(menuItemClickListener);
        recyclerView.setSwipeMenuCreator(menuCreator);
        recyclerView.setAdapter(adapter);
        adapter.setOnItemClickListener(itemClickListener);

        swipeLayout.getChildAt(0).setBackgroundColor(getResources().getColor(com.calverex.smart.theme.R.color.c));
        swipeLayout.setLoadingMore(false);
        swipeLayout.setRefreshing(false);
        swipeLayout.setOnLoadMoreListener(loadMoreListener);
        swipeLayout.setOnRefreshListener(refreshListener);
    }

    /**
     * The counter rises before the request is made, so each swipe up asks for the next page
     * number.
     */
    private void loadMore() {
        pageNumber++;
        presenter.loadMembers(pageNumber);
    }

    private void reload() {
        pageNumber = 1;
        presenter.loadMembers(pageNumber);
    }

    private void onItemClicked(View view, SharedUserInfoExtBean bean) {
        presenter.openMemberDetail(bean);
    }

    /**
     * One right-side delete item for every view type, with its width from dimen m0 and full row
     * height.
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
     * Touches the views directly, so the presenter must call it on the main thread.
     */
    @Override
    public void finishLoading() {
        if (swipeLayout.isLoadingMore()) {
            swipeLayout.setLoadingMore(false);
        }

        if (swipeLayout.isRefreshing()) {
            swipeLayout.setRefreshing(false);
        }
    }

    /**
     * The member count decides the empty state and count text before the adapter gets the list.
     * Both loading indicators are then cleared.
     */
    @Override
    public void onDataLoaded(List<SharedUserInfoExtBean> members) {
        updateCount(members.size());
        adapter.setData(members);

        if (swipeLayout.isLoadingMore()) {
            swipeLayout.setLoadingMore(false);
        }

        if (swipeLayout.isRefreshing()) {
            swipeLayout.setRefreshing(false);
        }
    }

    @Override
    public void showMessage(String msg) {
        ToastUtil.showToast(getContext(), msg);
    }

    /**
     * Loading state is shown only by the swipe layout's indicators, so this call has no effect.
     */
    @Override
    public void showLoading(boolean enabled) {
        // intentionally empty
    }

    /**
     * Same as a pull-to-refresh: back to page 1 and reload.
     */
    @Override
    public void refreshMembers() {
        pageNumber = 1;
        presenter.loadMembers(pageNumber);
    }

    /**
     * Redraws only the row at position, leaving the others in place.
     */
    @Override
    public void updateItem(int position) {
        adapter.notifyItemChanged(position);
    }

    /**
     * Skipped while the fragment is not added, since getString needs an attached fragment. When
     * count is zero, the d0 text shows presenter.getMemberCount() rather than the count passed in;
     * otherwise the J text shows the share limit from ServiceLocator.
     */
    private void updateCount(int count) {
        if (isAdded()) {
            if (count == 0) {
                emptyView.setVisibility(View.VISIBLE);
                recyclerView.setVisibility(View.GONE);
                countText.setText(String.format(getString(R.string.d0), presenter.getMemberCount()));
            } else {
                emptyView.setVisibility(View.GONE);
                recyclerView.setVisibility(View.VISIBLE);
                countText.setText(String.format(getString(R.string.J), ServiceLocator.getInstance().getShareLimit()));
            }
        }
    }

    /**
     * View i0 shows only for a device with Bluetooth plus Wi-Fi or Cat1 that is not Matter and not
     * cloud-online. For example, a Bluetooth and Wi-Fi device that is offline shows it, and the
     * same device online hides it. A missing device or product bean leaves the visibility as it
     * was.
     */
    private void updateMatterVisibility(String devId) {
        DeviceBean deviceBean = HomeContextUtils.getDeviceBean(devId);
        if (deviceBean != null && deviceBean.getProductBean() != null) {
            boolean hasWifi = deviceBean.getProductBean().hasWifi();
            boolean hasBluetooth = deviceBean.getProductBean().hasBluetooth();
            boolean hasCat1 = deviceBean.getProductBean().hasCat1();
            boolean isOnline = deviceBean.isCloudOnline();

            rootView.findViewById(R.id.i0).setVisibility(
                hasBluetooth && (hasWifi || hasCat1) && !deviceBean.isMatter() && !isOnline
                    ? View.VISIBLE : View.GONE
            );
        }
    }

    /**
     * Without arguments there is no presenter and no first load. updateCount(0) runs first, so the
     * empty state and count text show until data arrives.
     */
    private void initData() {
        if (getArguments() != null) {
            String deviceId = getArguments().getString("SHARE_DEVICE_ID");
            presenter = new MemberSharedManagerPresenter(getContext(), this, deviceId);

            updateCount(0);
            updateMatterVisibility(deviceId);
            presenter.loadMembers(1);
        }
    }

    /**
     * countText must be assigned here, before initData calls updateCount.
     */
    private void initView() {
        recyclerView = rootView.findViewById(R.id.t0);
        swipeLayout = rootView.findViewById(R.id.v0);
        RecyclerViewUtils.setup(recyclerView);

        emptyView = rootView.findViewById(R.id.S);
        TextView titleText = rootView.findViewById(R.id.c1);
        countText = rootView.findViewById(R.id.d1);
        titleText.setText(getString(R.string.v));

        setupList();
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // initView has to come before initData, whose updateCount and updateMatterVisibility use
        // rootView's views.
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
    public void removeItem(int position) {
        // Resets pageNumber and requests page 1, then removes the row locally at once.
        reload();
        adapter.removeItem(position);
    }

    /**
     * Releases the presenter once. The null check covers the case where no arguments were passed.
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
