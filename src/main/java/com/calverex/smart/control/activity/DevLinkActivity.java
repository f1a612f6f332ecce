/*
 * Shows the devices linked to one device, whose id comes from the "devId" extra, in a swipeable
 * list with a header that describes the device itself. onCreate builds the toolbar, the list and
 * its listeners, and the header, then creates the presenter, which loads the links. Results arrive
 * through showLinkedDevices, and showError fills the header. Tapping a row opens
 * SettingLinkActivity with request code 1002. Swiping reveals a delete item that asks the
 * presenter to delete by position. The add button opens ChooseLinkActivity with request code 1001
 * while there are fewer than three links. onActivityResult reloads the links when those screens
 * return.
 */
package com.calverex.smart.control.activity;

import com.calverex.smart.control.R;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.facebook.drawee.backends.pipeline.Fresco;
import com.facebook.drawee.controller.AbstractDraweeController;
import com.facebook.drawee.view.SimpleDraweeView;
import com.calverex.smart.businessinject.api.bean.SubSpaceBean;
import com.calverex.smart.control.view.IDevLinkParentView;
import com.calverex.smart.sdk.bean.DeviceBean;
import com.calverex.smart.uispecs.component.recyclerView.swipe.SwipeItemClickListener;
import com.calverex.smart.uispecs.component.recyclerView.swipe.SwipeMenu;
import com.calverex.smart.uispecs.component.recyclerView.swipe.SwipeMenuBridge;
import com.calverex.smart.uispecs.component.recyclerView.swipe.SwipeMenuCreator;
import com.calverex.smart.uispecs.component.recyclerView.swipe.SwipeMenuItemClickListener;
import com.calverex.smart.uispecs.component.recyclerView.swipe.SwipeMenuRecyclerView;

import java.util.List;

import unnamed.BaseActivity;
import unnamed.DeviceCacheAccessor;
import unnamed.DevLinkAdapter;
import unnamed.DevLinkPresenter;
import unnamed.SwipeMenuItemBuilder;
import unnamed.ToastUtils2;

public class DevLinkActivity extends BaseActivity implements IDevLinkParentView {
    /**
     * initView sets both devId and currentDevId; only showError changes currentDevId afterwards.
     * devId drives loading and deleting, while currentDevId is passed to the chooser, the settings
     * screen and the sub-space lookup.
     */
    private String devId;

    private SwipeMenuRecyclerView mRecyclerView;
    private TextView mAddButton;
    private RelativeLayout mEmptyLayout;
    private DevLinkAdapter mDevLinkAdapter;
    private DevLinkPresenter mPresenter;

    /**
     * Builds a single right-side delete item for each row. Its width comes from a dimension
     * resource in pixels.
     */
    private SwipeMenuCreator menuCreator = new SwipeMenuCreator() {
        @Override
        public void onCreateMenu(SwipeMenu swipeLeftMenu, SwipeMenu swipeRightMenu, int viewType) {
            int width = getResources().getDimensionPixelSize(com.calverex.smart.base.R.dimen.m0);
            SwipeMenuItemBuilder deleteItem = new SwipeMenuItemBuilder(DevLinkActivity.this)
                    .setBackground(R.drawable.panel_shape_delete_red)
                    .setText(com.calverex.smart.base.R.string.j2)
                    .setTextColor(Color.WHITE)
                    .setWidth(width)
                    .setHeight(-1);

            swipeRightMenu.addMenuItem(deleteItem);
        }
    };

    private View headerView;
    private SimpleDraweeView iconImage;
    private TextView nameText;
    private TextView subSpaceText;
    private String currentDevId;

    private void setListeners() {
        mRecyclerView.setSwipeItemClickListener(new SwipeItemClickListener() {
            @Override
            public void onItemClick(View itemView, int position) {
                // The title is read from the tapped row's own view and becomes the title of
                // SettingLinkActivity.
                TextView titleView = itemView.findViewById(R.id.N);
                SettingLinkActivity.startSettingLink(DevLinkActivity.this, currentDevId, mDevLinkAdapter.getDevId(position), titleView.getText().
                        toString());
            }
        });

        mRecyclerView.setSwipeMenuItemClickListener(new SwipeMenuItemClickListener() {
            @Override
            public void onItemClick(SwipeMenuBridge menuBridge) {
                // The swipe menu is closed before the presenter is asked to delete the link at
                // that position.
                menuBridge.closeMenu();
                final int position = menuBridge.getPosition();
                mPresenter.deleteLink(position, devId);
            }
        });

        mAddButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The presenter's link count caps links at three: with 0, 1 or 2 the chooser
                // opens; with 3 or more a toast is shown instead.
                if (mPresenter.getLinkCount() < 3) {
                    ChooseLinkActivity.startChooser(DevLinkActivity.this, currentDevId);
                } else {
                    ToastUtils2.showToast(DevLinkActivity.this, getString(com.calverex.smart.control.R.string.e));
                }
            }
        });
    }

    private void initPresenter() {
        mPresenter = new DevLinkPresenter(this, this);
        mPresenter.loadLinkDevices(devId);
    }

    private void initView() {
        // The launching intent must carry extras; getExtras() returns null otherwise and this line
        // throws.
        currentDevId = devId = getIntent().getExtras().getString("devId");
        mEmptyLayout = findViewById(R.id.v);
        mAddButton = findViewById(R.id.G);
        mRecyclerView = findViewById(R.id.y);
        LinearLayoutManager manager = new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false);
        mRecyclerView.setLayoutManager(manager);
        // The swipe creator and listeners are attached before the adapter is set.
        mRecyclerView.setSwipeMenuCreator(menuCreator);
        setListeners();
        mDevLinkAdapter = new DevLinkAdapter(this);
        mRecyclerView.setAdapter(mDevLinkAdapter);
    }

    private void initHeader() {
        // Inflating with attachToRoot false uses mRecyclerView only for layout params;
        // addHeaderView performs the actual attachment.
        headerView = getLayoutInflater().inflate(R.layout.p, mRecyclerView, false);
        iconImage = headerView.findViewById(R.id.A);
        nameText = headerView.findViewById(R.id.N);
        subSpaceText = headerView.findViewById(R.id.O);
        mRecyclerView.addHeaderView(headerView);
    }

    @Override
    protected String getPageName() {
        return "DevLinkActivity";
    }

    @Override
    protected void initToolbar() {
        super.initToolbar();
        setDisplayHomeAsUpEnabled();
        setTitle(com.calverex.smart.control.R.string.i);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // For request 1001, links reload only on RESULT_OK with "isUpdate" true. For example, a
        // cancelled chooser (RESULT_CANCELED, 1001) matches neither branch, so nothing reloads.
        if (resultCode == RESULT_OK && requestCode == 1001) {
            boolean isAdded = data.getBooleanExtra("isUpdate", false);
            if (isAdded) {
                mPresenter.loadLinkDevices(devId);
            }
        } else if (requestCode == 1002) {
            mPresenter.loadLinkDevices(devId);
        }
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.i);

        initToolbar();

        initView();

        // Runs after initView because the header is added to mRecyclerView, which initView looks
        // up.
        initHeader();

        // Runs last, so the header views exist before showError can fill them.
        initPresenter();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        mPresenter.onDestroy();
    }

    @Override
    public void showLinkedDevices(List<String> linkDevList) {
        mDevLinkAdapter.setData(linkDevList);
        // The header sits inside mRecyclerView, so an empty list hides it too while the empty
        // layout is shown.
        mRecyclerView.setVisibility(linkDevList.isEmpty() ? View.GONE : View.VISIBLE);
        mEmptyLayout.setVisibility(linkDevList.isEmpty() ? View.VISIBLE : View.GONE);
    }

    /**
     * Fills the header with the icon, name and sub-space of the given device, and makes that id
     * the current one for later taps, the add button and the lookup below.
     */
    @Override
    public void showError(String devId) {
        currentDevId = devId;
        DeviceBean deviceBean = DeviceCacheAccessor.getInstance().getDeviceService().getDeviceBean(devId);
        if (null != deviceBean) {
            // An empty icon URL leaves the previous controller in place. When a URL is present,
            // animated images play automatically.
            if (!TextUtils.isEmpty(deviceBean.getIconUrl())) {
                AbstractDraweeController draweeController = Fresco.newDraweeControllerBuilder().setUri(deviceBean.getIconUrl()).setAutoPlayAnimations(true).build();
                iconImage.setController(draweeController);
            }
            nameText.setText(deviceBean.getName());
        }

        // The sub-space line is shown only when a sub-space is found and its name is non-empty;
        // otherwise it is hidden.
        SubSpaceBean subSpaceBean = DeviceCacheAccessor.getInstance().getSpaceService().getSubSpaceByDevice(0L, currentDevId);
        if (null != subSpaceBean && !TextUtils.isEmpty(subSpaceBean.getSpaceName())) {
            subSpaceText.setVisibility(View.VISIBLE);
            subSpaceText.setText(subSpaceBean.getSpaceName());
        } else {
            subSpaceText.setVisibility(View.GONE);
        }
    }
}
