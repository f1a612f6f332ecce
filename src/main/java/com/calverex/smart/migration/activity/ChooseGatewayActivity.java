/*
 * Lists gateways for the user to pick. A ChooseGatewayPresenter built from the launching intent
 * loads the list and calls back showGatewayList. Tapping a row forwards that gateway to
 * presenter.selectGateway, and the toolbar save action calls presenter.confirmSelection.
 */
package com.calverex.smart.migration.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.calverex.smart.migration.R;
import com.calverex.smart.migration.adapter.ChooseGatewayAdapter;
import com.calverex.smart.migration.bean.GatewayBean;
import com.calverex.smart.migration.view.IChooseGatewayView;

import java.util.List;

import unnamed.BaseActivity;
import unnamed.ChooseGatewayPresenter;

public class ChooseGatewayActivity extends BaseActivity implements IChooseGatewayView {

    private ChooseGatewayPresenter presenter;

    private LinearLayout gatewayContainerView;
    private RecyclerView gatewayRecyclerView;
    private ChooseGatewayAdapter adapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.chooseGatewayLayout);

        // Views and the adapter must exist before initData asks the presenter to load, because
        // showGatewayList writes to both.
        initToolbar();
        initPresenter();
        initView();
        setupGatewayList();
        initData();
    }

    private void initData() {
        presenter.loadGateways();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // No null check: presenter is always set during onCreate.
        this.presenter.onDestroy();
    }

    @Override
    public void showGatewayList(List<GatewayBean> gateways) {
        // A null or empty list leaves the container's visibility and the adapter's contents
        // unchanged, so an earlier list stays on screen.
        if (gateways != null && gateways.size() > 0) {
            this.gatewayContainerView.setVisibility(View.VISIBLE);
            adapter.setGatewayList(gateways);
        }
    }

    private void initPresenter() {
        this.presenter = new ChooseGatewayPresenter(this, this, getIntent());
    }

    private void initView() {
        this.gatewayContainerView = findViewById(R.id.gatewayContainer);
        this.gatewayRecyclerView = findViewById(R.id.gatewayList);
    }

    private void setupGatewayList() {
        adapter = new ChooseGatewayAdapter(this);
        LinearLayoutManager layoutManager = new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false);
        this.gatewayRecyclerView.setLayoutManager(layoutManager);
        // Item clicks only forward the bound GatewayBean; the activity itself holds no selection.
        adapter.setOnItemClickListener(new ChooseGatewayAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(GatewayBean model) {
                presenter.selectGateway(model);
            }
        });
        gatewayRecyclerView.setAdapter(adapter);
    }

    @Override
    protected String getPageName() {
        return ChooseGatewayActivity.class.getName();
    }

    @Override
    protected void initToolbar() {
        super.initToolbar();
        setTitle(getString(R.string.chooseGatewayTitle));

        // The listener reads presenter only when tapped, so it works even though initToolbar runs
        // before initPresenter.
        setDisplayRightRedSave(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                presenter.confirmSelection();
            }
        }).setText(getString(R.string.saveLabel));

        hideTitleBarLine();
    }
}
