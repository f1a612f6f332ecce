/*
 * Shows a grid of icons and passes the id of the tapped icon to the presenter. onCreate sets up
 * the toolbar, the adapter and the grid. It then creates the presenter with the launching intent
 * and asks it to load icons, which come back through showIcons. The grid has five columns, and the
 * adapter decides how many of them each entry spans, per position.
 */
package com.calverex.device.base.info.activity;

import com.calverex.device.base.info.R;
import android.annotation.SuppressLint;
import android.os.Bundle;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.calverex.device.base.info.adapter.IconChooseAdapter;
import com.calverex.device.base.info.bean.ChooseIconGridData;
import com.calverex.device.base.info.view.IIconChooseView;

import java.util.ArrayList;

import unnamed.BaseActivity;
import unnamed.IconChoosePresenter;

public class IconChooseActivity extends BaseActivity implements IIconChooseView {

    private RecyclerView iconRecyclerView;
    private IconChooseAdapter iconAdapter;

    @SuppressLint("ThingCheckDestroy")
    private IconChoosePresenter iconChoosePresenter;

    @Override
    protected String getPageName() {
        return IconChooseActivity.class.getName();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_icon_choose);
        initToolbar();
        initView();
        // initView runs before initPresenter, so the adapter already exists if the presenter calls
        // showIcons during loadIcons.
        initPresenter();
        initData();
    }

    @Override
    protected void initToolbar() {
        super.initToolbar();
        setTitle(R.string.icon_choose_title);
        setDisplayHomeAsUpEnabled();
    }

    private void initData() {
        iconChoosePresenter.loadIcons();
    }

    private void initPresenter() {
        iconChoosePresenter = new IconChoosePresenter(this, this, getIntent());
    }

    private void initView() {
        iconRecyclerView = this.findViewById(R.id.icon_recycler_view);
        iconAdapter = new IconChooseAdapter(this);
        // The adapter reports the tapped entry as an icon id string, which onIconSelected forwards
        // unchanged.
        iconAdapter.setItemClickListener(this::onIconSelected);
        GridLayoutManager layoutManager = new GridLayoutManager(this, 5, RecyclerView.VERTICAL, false);
        layoutManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
            @Override
            public int getSpanSize(int position) {
                // Span sizes are read from the adapter on each layout pass, so they follow
                // whatever items setItems last supplied.
                return iconAdapter.getSpanSize(position);
            }
        });
        iconRecyclerView.setLayoutManager(layoutManager);
        iconRecyclerView.setAdapter(iconAdapter);
    }

    private void onIconSelected(String iconId) {
        iconChoosePresenter.chooseIcon(iconId);
    }

    @Override
    public void showIcons(ArrayList<ChooseIconGridData> list) {
        // Each call hands the whole list to the adapter; any earlier items are handled only by
        // setItems.
        iconAdapter.setItems(list);
    }
}
