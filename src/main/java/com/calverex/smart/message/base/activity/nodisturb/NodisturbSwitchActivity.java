/*
 * Builds a settings screen from three menu lists whose item taps and switch changes are all handed
 * to NodisturbSwitchController's presenter. The presenter feeds item lists into showMenus and
 * calls the show* methods, which open the matching sub-screens. The NoDisturbActivity screen is
 * started for a result, and an OK return carrying data makes the presenter reload. The optional
 * header row is shown or hidden once at creation, based on BusinessRequests. The banner is
 * re-checked against ServiceLinkHelper on every resume.
 */
package com.calverex.smart.message.base.activity.nodisturb;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.calverex.smart.message.R;
import com.calverex.smart.message.base.activity.line.LineNotifyActivity;
import com.calverex.smart.message.base.activity.remind.AlarmPhoneSMSActivity;
import com.calverex.smart.message.base.activity.remind.AlarmSystemActivity;
import com.calverex.smart.message.base.controller.NodisturbSwitchController;
import com.calverex.smart.theme.ThingTheme;
import com.calverex.stencil.adapter.MenuList2Adapter;
import com.calverex.stencil.adapter.MenuList3Adapter;
import com.calverex.stencil.bean.MenuBean;

import java.util.List;

import unnamed.ActivityNavigator;
import unnamed.BaseActivity;
import unnamed.BusinessRequests;
import unnamed.MenuDividerDecoration;
import unnamed.MenuItemDecoration;
import unnamed.NoDisturbMenu3Adapter;
import unnamed.NoDisturbMenuAdapter;
import unnamed.RecyclerViewUtils;
import unnamed.ServiceLinkHelper;
import unnamed.StatusBarUtils;

public class NodisturbSwitchActivity extends BaseActivity implements NodisturbSwitchController.NodisturbSwitchView {

    /**
     * The top list is typed as the two-line adapter, the middle and bottom lists as the three
     * type. Each field actually holds a NoDisturb subclass, which the decoration constructors
     * receive through casts.
     */
    private MenuList2Adapter menuAdapterTop;
    private MenuList3Adapter menuAdapterMiddle;
    private MenuList3Adapter menuAdapterBottom;
    private NodisturbSwitchController.NodisturbSwitchPresenter controller;
    private TextView hintText;

    @Override
    protected String getPageName() {
        return "NodisturbSwitchActivity";
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.q);
        // Created before the lists are wired, so every listener installed in initView has a
        // controller to forward to.
        controller = new NodisturbSwitchController.NodisturbSwitchPresenter(this, this);
        initToolbar();
        initView();
    }

    @Override
    public void showMenus(List<MenuBean> topMenus, List<MenuBean> middleMenus, List<MenuBean> bottomMenus) {
        menuAdapterTop.setData(topMenus);
        menuAdapterMiddle.setData(middleMenus);
        menuAdapterBottom.setData(bottomMenus);
        // The hint text and the middle list are both hidden when there are no middle items, with
        // null counting as empty.
        if (middleMenus == null || middleMenus.isEmpty()) {
            hintText.setVisibility(View.GONE);
        } else {
            hintText.setVisibility(View.VISIBLE);
        }
        // Looked up again because initMiddleList keeps no field for this list.
        RecyclerView middleList = findViewById(R.id.E0);
        if (middleMenus == null || middleMenus.isEmpty()) {
            middleList.setVisibility(View.GONE);
        } else {
            middleList.setVisibility(View.VISIBLE);
        }
    }

    private void initView() {
        initTopList();
        initMiddleList();
        initBottomList();
        initOptionalEntry();
    }



    private void initTopList() {
        RecyclerView topList = findViewById(R.id.B0);
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        topList.setLayoutManager(layoutManager);
        RecyclerViewUtils.configure(topList);
        menuAdapterTop = new NoDisturbMenuAdapter(this);
        // The cast holds only because the adapter was created as NoDisturbMenuAdapter on the line
        // above, and the decoration needs that concrete type.
        topList.addItemDecoration(new MenuItemDecoration(topList, layoutManager, (NoDisturbMenuAdapter) menuAdapterTop));
        topList.setAdapter(menuAdapterTop);
        // On all three lists, item taps and switch toggles go to the same two controller methods.
        // Only the MenuBean is forwarded, not which list it came from.
        menuAdapterTop.setOnItemClickListener(new MenuList2Adapter.OnItem2ClickListener() {
            @Override
            public void onItemClick(MenuBean item) {
                controller.onMenuClick(NodisturbSwitchActivity.this, item);
            }
        });
        menuAdapterTop.setOnSwitchButtonCheckedListener(new MenuList2Adapter.OnSwitchButtonCheckedListener() {
            @Override
            public void onCheckedChanged(MenuBean item, boolean isChecked) {
                controller.onMenuCheckChanged(item, isChecked);
            }
        });
    }

    private void initMiddleList() {
        // hintText is found here because showMenus toggles it together with the middle list.
        hintText = findViewById(R.id.V0);
        RecyclerView middleList = findViewById(R.id.E0);
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        middleList.setLayoutManager(layoutManager);
        RecyclerViewUtils.configure(middleList);
        menuAdapterMiddle = new NoDisturbMenu3Adapter(this);
        middleList.addItemDecoration(new MenuDividerDecoration(middleList, layoutManager, (NoDisturbMenu3Adapter) menuAdapterMiddle));
        middleList.setAdapter(menuAdapterMiddle);
        menuAdapterMiddle.setOnItemClickListener(new MenuList3Adapter.OnItem2ClickListener() {
            @Override
            public void onItemClick(MenuBean item) {
                controller.onMenuClick(NodisturbSwitchActivity.this, item);
            }
        });
        menuAdapterMiddle.setOnSwitchButtonCheckedListener(new MenuList3Adapter.OnSwitchButtonCheckedListener() {
            @Override
            public void onCheckedChanged(MenuBean item, boolean isChecked) {
                controller.onMenuCheckChanged(item, isChecked);
            }
        });
    }
    private void initOptionalEntry() {
        RelativeLayout optional = findViewById(R.id.p0);
        // Visibility is decided only once, at creation; later changes to the flag are not picked
        // up while this screen lives.
        if (BusinessRequests.getInstance().isOptionalEntryEnabled()) {
            optional.setVisibility(View.VISIBLE);
            optional.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    controller.onHeaderClicked();
                }
            });
        } else {
            optional.setVisibility(View.GONE);
        }
    }
    /**
     * Called from onResume rather than onCreate, so the banner is re-evaluated whenever the screen
     * returns to the foreground.
     */
    private void refreshBannerVisibility() {
        View banner = findViewById(R.id.c0);
        if (ServiceLinkHelper.shouldHideBanner(this)) {
            banner.setVisibility(View.GONE);
        } else {
            banner.setVisibility(View.VISIBLE);
        }
    }
    private void initBottomList() {
        RecyclerView notice = findViewById(R.id.C0);
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        notice.setLayoutManager(layoutManager);
        RecyclerViewUtils.configure(notice);
        menuAdapterBottom = new NoDisturbMenu3Adapter(this);
        notice.addItemDecoration(new MenuDividerDecoration(notice, layoutManager, (NoDisturbMenu3Adapter) menuAdapterBottom));
        notice.setAdapter(menuAdapterBottom);
        menuAdapterBottom.setOnItemClickListener(new MenuList3Adapter.OnItem2ClickListener() {
            @Override
            public void onItemClick(MenuBean item) {
                controller.onMenuClick(NodisturbSwitchActivity.this, item);
            }
        });
        menuAdapterBottom.setOnSwitchButtonCheckedListener(new MenuList3Adapter.OnSwitchButtonCheckedListener() {
            @Override
            public void onCheckedChanged(MenuBean item, boolean isChecked) {
                controller.onMenuCheckChanged(item, isChecked);
            }
        });
    }

    @Override
    protected void initToolbar() {
        super.initToolbar();
        setTitle(getString(R.string.v0));
        setDisplayHomeAsUpEnabled();
        hideTitleBarLine();
        // Uses the same theme colour that initSystemBarColor applies to the status bar.
        getToolBar().setBackgroundColor(this.getResources().getColor(com.calverex.smart.theme.R.color.c));
    }

    @Override
    public void initSystemBarColor() {
        int color = ContextCompat.getColor(this, com.calverex.smart.theme.R.color.c);
        // The last flag is the inverse of ThingTheme's darkness test for that same colour.
        StatusBarUtils.setStatusBarColor(this, color, true, !ThingTheme.INSTANCE.isDarkColor(color));
    }

    @Override
    protected void onResume() {
        super.onResume();
        refreshBannerVisibility();
    }

    @Override
    public void showAlarmSetting(String itemId) {
        AlarmPhoneSMSActivity.start(this, itemId);
    }

    @Override
    public void showDndSettings() {
        Intent i = new Intent(this, NoDisturbActivity.class);
        // Request code 1011 is the value onActivityResult checks before reloading.
        startActivityForResult(i, 1011);
    }

    @Override
    public void showMoreSettings() {
        Intent i = new Intent(this, NoDisturbMoreSettingActivity.class);
        startActivity(i);
    }
    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Cancelled results are ignored. A reload happens only for request 1011 with RESULT_OK and
        // a non-null data intent.
        if (resultCode != RESULT_OK) {
            return;
        }
        if (requestCode == 1011 && data != null) {
            controller.loadData();
        }
    }

    @Override
    public void showSystemAlarm() {
        AlarmSystemActivity.launch(this);
    }

    @Override
    public void showHomeSettings() {
        Intent intent = new Intent(this, LineNotifyActivity.class);
        ActivityNavigator.startActivity(this, intent, 0, false);
    }
}
