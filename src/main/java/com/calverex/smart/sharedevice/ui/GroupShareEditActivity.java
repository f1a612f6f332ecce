/*
 * Shows the users a share is granted to, lets the user add one through the presenter, and removes
 * one when the user swipes an item and taps the red delete button. onCreate builds the views, the
 * presenter and the swipe list in a fixed order. Every onResume asks the presenter for the user
 * list, and the presenter answers through updateSharedUsers, which fills the adapter and switches
 * between the list and the empty view. When the home management switch is on, a clickable phrase
 * is added to the tip line that routes to the family settings page. Activity results and teardown
 * are passed on to the presenter.
 */
package com.calverex.smart.sharedevice.ui;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.calverex.smart.device.share.bean.SharedUserInfoExtBean;
import com.calverex.smart.sharedevice.R;
import com.calverex.smart.sharedevice.adapter.GroupShareEditAdapter;
import com.calverex.smart.sharedevice.view.IGroupShareEditView;
import com.calverex.smart.theme.ThingTheme;
import com.calverex.smart.uispecs.component.recyclerView.swipe.SwipeMenu;
import com.calverex.smart.uispecs.component.recyclerView.swipe.SwipeMenuCreator;
import com.calverex.smart.uispecs.component.recyclerView.swipe.SwipeMenuItemClickListener;
import com.calverex.smart.uispecs.component.recyclerView.swipe.SwipeMenuRecyclerView;

import java.util.ArrayList;
import java.util.List;

import unnamed.BaseActivity;
import unnamed.ColorResolver;
import unnamed.GroupShareEditPresenter;
import unnamed.RecyclerViewUtils;
import unnamed.HomeManagementSwitch;
import unnamed.RouteBuilder;
import unnamed.Router;
import unnamed.SwipeMenuItemBuilder;
import unnamed.ToastUtils2;
import unnamed.VisibilityUtils;

public class GroupShareEditActivity extends BaseActivity implements View.OnClickListener, IGroupShareEditView {

    /**
     * Shown together with the list and hidden with it when there are no users.
     */
    private View headerView;
    private View addButton;
    private TextView tipText;
    private View emptyView;
    private SwipeMenuRecyclerView recyclerView;
    /**
     * Created in onCreate before the list is set up; every data change goes through it, and its
     * results come back through the IGroupShareEditView callbacks.
     */
    protected GroupShareEditPresenter presenter;
    private GroupShareEditAdapter adapter;
    /**
     * Only its intrinsic height is used, as the bottom gap of each list item.
     */
    private Drawable dividerDrawable;

    /*
     *  实现 SwipeMenuCreator 创建菜单。
     */
    private SwipeMenuCreator menuCreator = new SwipeMenuCreator() {

        @Override
        public void onCreateMenu(SwipeMenu leftMenu, SwipeMenu rightMenu, int position) {

            // The button width comes from a shared dimension, and its height fills the item.
            int width = getResources().getDimensionPixelSize(com.calverex.smart.base.R.dimen.m0);

            // 添加右侧的删除菜单。
            SwipeMenuItemBuilder rightDeleteItem = new SwipeMenuItemBuilder(GroupShareEditActivity.this)
                    .setBackground(R.drawable.sharedevice_shape_delete_red)
                    .setText(R.string.F)
                    .setTextColor(Color.WHITE)
                    .setWidth(width)
                    .setHeight(ViewGroup.LayoutParams.MATCH_PARENT);
            rightMenu.addMenuItem(rightDeleteItem);
        }
    };

    /**
     * Handles taps on swipe menu buttons; a tap on the right delete button passes the user at that
     * list position to the presenter for removal.
     */
    private SwipeMenuItemClickListener menuItemClickListener = new SwipeMenuItemClickListener() {

        @Override
        public void onItemClick(com.calverex.smart.uispecs.component.recyclerView.swipe.SwipeMenuBridge menuBridge) {
            menuBridge.closeMenu(); // 关闭菜单。

            int direction = menuBridge.getDirection();  // 左侧还是右侧菜单。
            int adapterPosition = menuBridge.getAdapterPosition(); // RecyclerView的Item的position。
            int menuPosition = menuBridge.getPosition();// 菜单在RecyclerView的Item中的Position。

            if (direction == -1) { // 右侧菜单

                // The adapter position indexes the adapter's current data list, so that list must
                // still match what is on screen when the tap arrives.
                SharedUserInfoExtBean userInfo = adapter.getData().get(adapterPosition);
                presenter.removeSharedUser(userInfo);

            } else if (direction == 1) { // 左侧菜单
                ToastUtils2.showShort(getApplicationContext(), "list " + adapterPosition + "; left " + menuPosition);
            }
        }
    };

    @Override
    protected String getPageName() {
        return "GroupShareEditActivity";
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The order matters: views are looked up before the presenter and the list use them, and
        // the adapter exists before data can arrive in onResume.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.j);
        initToolbar();
        initTitleBar();
        initView();
        initPresenter();
        initRecyclerView();
        initListeners();
    }

    private void initListeners() {

    }

    @Override
    public void onResume() {
        super.onResume();
        // Reloading on every resume refreshes the list after the user comes back from any other
        // page.
        initData();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The presenter is released after the activity's own teardown.
        presenter.onDestroy();
    }

    private void initData() {
        presenter.loadSharedUsers();
    }

    private void initView() {
        addButton = findViewById(R.id.f);
        recyclerView = findViewById(R.id.g0);
        headerView = findViewById(R.id.a1);
        RecyclerViewUtils.configure(recyclerView);
        emptyView = findViewById(R.id.E0);
        addButton.setOnClickListener(this);
        tipText = findViewById(R.id.u);

        // 追加的文字作为跳转到家庭设置的链接
        if (HomeManagementSwitch.isEnabled()) {
            // Example: the tip "Home A" (6 chars) plus the phrase "Settings" gives "Home ASettings
            // "; the span then runs from 6 to 14, which covers "Settings" but not the trailing
            // space.
            String homeName = tipText.getText().toString();
            String name = getString(R.string.k);

            String text = homeName + name;
            // One space is added after trimming, so the span can end one character before the end
            // of the text.
            String destText = text.trim() + " ";
            SpannableString spannableString = new SpannableString(destText);

            // The span starts at the length of the untrimmed tip text, right after the original
            // words.
            int start = tipText.getText().toString().length();
            int end = spannableString.length() - 1;
            spannableString.setSpan(new FamilySettingSpan(), start, end, Spannable.SPAN_EXCLUSIVE_INCLUSIVE);

            // LinkMovementMethod lets taps reach the ClickableSpan, and the transparent highlight
            // hides the press background.
            tipText.setMovementMethod(LinkMovementMethod.getInstance());
            tipText.setHighlightColor(Color.TRANSPARENT);

            tipText.setText(spannableString);

            tipText.setVisibility(View.VISIBLE);
        } else {
            tipText.setVisibility(View.GONE);
        }
    }

    @Override
    public void onBackPressed() {
        // Closes with a custom pair of animations instead of the default back transition.
        finish();
        overridePendingTransition(com.calverex.smart.base.R.anim.o, com.calverex.smart.base.R.anim.r);
    }

    private void initTitleBar() {
        setDisplayHomeAsUpEnabled();
        setTitle(R.string.A);

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Results of pages started from here are handled by the presenter.
        presenter.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onClick(View view) {
        // Only the add button is registered with this listener.
        if (view.getId() == addButton.getId()) {
            presenter.addSharedUser();
        }
    }

    @Override
    public void updateSharedUsers(List<SharedUserInfoExtBean> data) {
        // The adapter gets the list before visibility is chosen, even when the list is null or
        // empty.
        adapter.setData(data);

        if (data == null || data.isEmpty()) {
            showEmpty();
        } else {
            showList();
        }
    }


    protected void initPresenter() {
        // Passes the activity both as context and as the view callback; it is protected, so a
        // subclass can supply another presenter.
        presenter = new GroupShareEditPresenter(this, this);
    }

    private void showList() {
        VisibilityUtils.setViewVisible(headerView);
        VisibilityUtils.setViewGone(emptyView);
        VisibilityUtils.setViewVisible(recyclerView);
    }

    private void showEmpty() {
        VisibilityUtils.setViewGone(recyclerView);
        VisibilityUtils.setViewGone(headerView);
        VisibilityUtils.setViewVisible(emptyView);
    }

    private void initRecyclerView() {
        // Starts with an empty list, which updateSharedUsers replaces later.
        adapter = new GroupShareEditAdapter(this, new ArrayList<>());

        LinearLayoutManager layoutManager = new LinearLayoutManager(this, RecyclerView.VERTICAL, false);
        recyclerView.setLayoutManager(layoutManager);

        dividerDrawable = ColorResolver.getDrawable(this, R.drawable.sharedevice_recycler_divider);
        recyclerView.addItemDecoration(new RecyclerView.ItemDecoration() {
            @Override
            public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
                // Only reserves space below each item equal to the divider's height; this
                // decoration draws nothing itself.
                outRect.set(0, 0, 0, dividerDrawable.getIntrinsicHeight());
            }
        });

        // The swipe listener and the menu creator are set before the adapter is attached.
        recyclerView.setSwipeMenuItemClickListener(menuItemClickListener);
        recyclerView.setSwipeMenuCreator(menuCreator);

        recyclerView.setAdapter(adapter);
    }

    private void jumpToFamilySetting() {
        // Navigates by route name through the app router.
        RouteBuilder routeBuilder = new RouteBuilder(this, "family_setting");
        Router.navigate(routeBuilder);
    }

    /**
     * 跳转到家庭设置
     */
    public class FamilySettingSpan extends ClickableSpan {

        @Override
        public void onClick(View widget) {
            jumpToFamilySetting();
        }

        @Override
        public void updateDrawState(TextPaint ds) {
            // super sets the link color and underline first, and both are then overridden.
            super.updateDrawState(ds);
            ds.setColor(ThingTheme.INSTANCE.getM4());
            ds.setUnderlineText(false);
        }
    }
}
