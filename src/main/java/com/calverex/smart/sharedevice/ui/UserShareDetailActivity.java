/*
 * Shows one user's sharing details: the user's name and account and a list of shared devices, with
 * a presenter that loads data and handles clicks. onCreate binds the views and reads the share
 * type, creates the presenter, builds the list adapter with that type, starts a load and registers
 * on the SDK event bus. The view callbacks showUserInfo, showSharedDevices and onDeviceRemoved
 * fill the header and list. A SharedDeviceListUpdate event starts a fresh load. Item click
 * positions are looked up in the list the activity last received.
 */
package com.calverex.smart.sharedevice.ui;

import android.graphics.Rect;
import android.os.Bundle;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.calverex.smart.sdk.ThingSdk;
import com.calverex.smart.sharedevice.R;
import com.calverex.smart.sharedevice.adapter.ShareDevsDetailAdapter;
import com.calverex.smart.sharedevice.bean.SharedDevicesInfoBean;
import com.calverex.smart.sharedevice.view.ISelectShareDevsDetailsView;
import com.calverex.smart.theme.ThingTheme;
import com.calverex.stencil.event.UpdateSharedDeviceListEvent;

import java.util.ArrayList;
import java.util.List;

import unnamed.BaseActivity;
import unnamed.DrawableTintUtil;
import unnamed.HomeManagementSwitch;
import unnamed.RecyclerViewUtils;
import unnamed.SharedDeviceListUpdate;
import unnamed.UserShareDetailPresenter;

public class UserShareDetailActivity extends BaseActivity implements ISelectShareDevsDetailsView, View.OnClickListener, UpdateSharedDeviceListEvent {
    protected UserShareDetailPresenter presenter;
    protected View moreButton;
    private RecyclerView recyclerView;
    private RelativeLayout headerLayout;
    private TextView nameText;
    private TextView accountText;
    private TextView typeText;
    private TextView emptyText;
    private int shareType;
    private ShareDevsDetailAdapter adapter;
    /**
     * Null until the first showSharedDevices call; item clicks before then are ignored.
     */
    private ArrayList<SharedDevicesInfoBean> sharedDevices;

    private void initData() {
        presenter.loadSharedDevices();
    }

    private void initPresenter() {
        presenter = new UserShareDetailPresenter(this, this);
    }

    private void setupRecyclerView() {
        adapter = new ShareDevsDetailAdapter(this, new ArrayList<>(), shareType);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerView.setLayoutManager(linearLayoutManager);
        recyclerView.setAdapter(adapter);
        RecyclerViewUtils.configure(recyclerView);
        recyclerView.addItemDecoration(new RecyclerView.ItemDecoration() {
            @Override
            public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
                // Every row gets a 1-pixel bottom offset, leaving a thin gap between rows.
                outRect.set(0, 0, 0, 1);
            }
        });

        adapter.setOnItemClickListener(new ShareDevsDetailAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View v, int position) {
                if (sharedDevices == null || sharedDevices.isEmpty()){
                    return;
                }
                // The position is used unchecked against this list, so it relies on the adapter
                // holding the same items in the same order.
                SharedDevicesInfoBean bean = sharedDevices.get(position);
                presenter.onDeviceClick(bean);
            }

        });


    }

    private void setupTitle() {
        setTitle(getString(R.string.k0));
        setDisplayHomeAsUpEnabled();
    }


    @Override
    public void showSharedDevices(List<SharedDevicesInfoBean> sharedDevices) {
        // The caller must pass an ArrayList, since the list is cast to one here and stored for
        // clicks and removals.
        this.sharedDevices = ((ArrayList) sharedDevices);
        adapter.setData(((ArrayList) sharedDevices));
        adapter.notifyDataSetChanged();
    }

    @Override
    public void showUserInfo(String userName, String userAccount) {
        nameText.setText(userName);
        accountText.setText(userAccount);
    }

    @Override
    public void onDeviceRemoved(SharedDevicesInfoBean bean) {
        if (null != bean) {
            // Removal edits the stored list in place and hands it to the adapter again; the empty
            // label appears once the last device is gone.
            sharedDevices.remove(bean);
            adapter.setData(sharedDevices);
            adapter.notifyDataSetChanged();
            if (sharedDevices!=null&&sharedDevices.isEmpty()){
                emptyText.setVisibility(View.VISIBLE);
            }
        }
    }


    @Override
    protected String getPageName() {
        return "UserShareDetailActivity";
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }

    protected void initView() {
        headerLayout = (RelativeLayout) findViewById(R.id.M);
        nameText = findViewById(R.id.h1);
        accountText = findViewById(R.id.k1);
        recyclerView = findViewById(R.id.h0);
        moreButton = findViewById(R.id.d);
        moreButton.setOnClickListener(this);
        accountText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The presenter receives the account text shown on screen, not a separately stored
                // value.
                presenter.onAccountClick(accountText.getText().toString());
            }
        });
        typeText = findViewById(R.id.j1);
        emptyText = findViewById(R.id.l1);

        // The arrow icon is tinted with a theme color here, before onCreate creates the list
        // adapter.
        DrawableTintUtil.tint(ContextCompat.getDrawable(this, com.calverex.smart.base.R.drawable.arrow_more), ThingTheme.INSTANCE.B6().getN6());

        // shareType is read here because setupRecyclerView, which runs later, builds the adapter
        // with it; -1 means the extra was absent.
        shareType = getIntent().getIntExtra("intent_share_type", -1);
        // Type 101 swaps the type and empty-list labels and hides the more button, so onClick gets
        // no taps from it.
        if (shareType == 101) {
            typeText.setText(getString(R.string.l0));
            emptyText.setText(getString(R.string.E));
            moreButton.setVisibility(View.GONE);
        }
        // The header and name row are shown only when the home management switch is on.
        if (HomeManagementSwitch.isEnabled()) {
            headerLayout.setVisibility(View.VISIBLE);
            nameText.setVisibility(View.VISIBLE);
        } else {
            nameText.setVisibility(View.GONE);
            headerLayout.setVisibility(View.GONE);
        }
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == moreButton.getId()) {
            presenter.onMoreClick();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.p);
        initToolbar();
        setupTitle();
        initView();
        // The presenter must exist before initData, which loads through it, and before any row or
        // account click reaches its listener.
        initPresenter();
        setupRecyclerView();
        initData();
        // This registration pairs with the unregister in onDestroy; while registered, each
        // SharedDeviceListUpdate triggers a fresh load.
        ThingSdk.getEventBus().register(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        presenter.onDestroy();
        ThingSdk.getEventBus().unregister(this);
    }

    @Override
    public void onEvent(SharedDeviceListUpdate sharedDeviceListUpdate) {
        presenter.loadSharedDevices();
    }

    @Override
    public void onResume() {
        super.onResume();
    }
}
