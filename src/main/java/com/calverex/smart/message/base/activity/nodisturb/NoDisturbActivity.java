/*
 * Shows a fixed five-entry list of choices in a RecyclerView with one entry marked as selected.
 * Loading, refreshing and navigation are handed to a NoDisturbPresenter, which calls back through
 * the INoDisturbView methods. Selection state lives in temperatureList, where 2 marks the chosen
 * entry and 0 marks every other one; showDuration rewrites those flags and redraws the adapter.
 * onCreate builds the presenter before anything uses it, onResume refreshes it again, and on
 * destroy the shared NoDisturbCache singleton is cleared.
 */
package com.calverex.smart.message.base.activity.nodisturb;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.calverex.smart.android.base.utils.PreferencesUtil;
import com.calverex.smart.android.sec.storage.ThingSecurityUserSharePreferenceUtil;
import com.calverex.smart.message.R;
import com.calverex.smart.message.base.bean.TemperatureBean;
import com.calverex.smart.message.base.view.INoDisturbView;
import com.calverex.smart.theme.ThingTheme;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import unnamed.ActivityNavigator;
import unnamed.BaseActivity;
import unnamed.NoDisturbCache;
import unnamed.NoDisturbPresenter;
import unnamed.SpacingItemDecoration;
import unnamed.StatusBarUtils;
import unnamed.TemperatureAdapter;

public class NoDisturbActivity extends BaseActivity implements View.OnClickListener, INoDisturbView {
    private TemperatureAdapter adapter;
    private Context context;
    private NoDisturbPresenter presenter;
    private TextView titleText;
    private TextView itemText;

    /**
     * Starts empty and is replaced in initViews by the fixed-size list from Arrays.asList. After
     * that, entries can be re-flagged but not added or removed.
     */
    List<TemperatureBean> temperatureList = new ArrayList();

    /**
     * Back press goes through here. It finishes with RESULT_OK (-1) and an empty Intent, so the
     * caller gets the same result whichever entry is selected.
     */
    private void closeWithResult() {
        setResult(-1, new Intent());
        finish();
    }

    private void enableHomeAsUp() {
        setDisplayHomeAsUpEnabled();
    }

    /**
     * Called in onCreate before initViews, so the presenter receives a load and a refresh request
     * before the list and labels are built; onResume repeats the refresh.
     */
    private void initData() {
        this.presenter.loadData();
        this.presenter.refreshData();
    }

    private void initPresenter(Context context, INoDisturbView iNoDisturbView) {
        this.presenter = new NoDisturbPresenter(context, iNoDisturbView);
    }

    private void initViews() {
        RecyclerView recyclerView = (RecyclerView) findViewById(R.id.j0);
        this.titleText = (TextView) findViewById(R.id.r1);
        this.itemText = (TextView) findViewById(R.id.c);
        // Both labels start from values stored under these keys in the user security preferences,
        // and showStartTime and showEndTime can overwrite them later.
        this.titleText.setText(ThingSecurityUserSharePreferenceUtil.getString("home_nodisturb_content"));
        this.itemText.setText(ThingSecurityUserSharePreferenceUtil.getString("nodisturb_item_text"));

        // Builds five entries in index order: four come from one format resource filled with 1, 3,
        // 12 and 24, and the fifth comes from a separate plain string. showDuration and the stored
        // position both index into this order.
        TemperatureBean oneHour = new TemperatureBean(String.format(this.context.getString(R.string.y), "1"));
        TemperatureBean threeHours = new TemperatureBean(String.format(this.context.getString(R.string.y), "3"));
        TemperatureBean twelveHours = new TemperatureBean(String.format(this.context.getString(R.string.y), "12"));
        TemperatureBean twentyFourHours = new TemperatureBean(String.format(this.context.getString(R.string.y), "24"));
        TemperatureBean forever = new TemperatureBean(this.context.getString(R.string.x));
        temperatureList = Arrays.asList(oneHour, threeHours, twelveHours, twentyFourHours, forever);

        // The stored position picks the initially selected row. The bounds check skips anything
        // outside 0..4, so a stored -1 or 7 leaves every entry at its default flag.
        int selectIndex = ThingSecurityUserSharePreferenceUtil.getInt("nodisturb_position");
        if (selectIndex >= 0 && selectIndex < temperatureList.size()) {
            temperatureList.get(selectIndex).setSelected(2);
        }

        LinearLayoutManager layoutManager = new LinearLayoutManager(this.context);
        recyclerView.setLayoutManager(layoutManager);
        // The adapter is constructed with the presenter itself, which is why initPresenter must
        // already have run at this point.
        this.adapter = new TemperatureAdapter(this.context, this.presenter);
        this.adapter.setData(this.temperatureList);
        recyclerView.setAdapter(this.adapter);
        recyclerView.addItemDecoration(new SpacingItemDecoration(recyclerView, layoutManager));
        ((FrameLayout) findViewById(R.id.v)).setOnClickListener(this);
    }

    /**
     * Gives the row at index state the flag 2 and resets every other row to 0, then reassigns the
     * list and redraws it all. For example, state 2 selects the third entry, and a state of 5
     * clears every entry. state is unboxed for each comparison.
     */
    @Override // com.calverex.smart.message.base.view.INoDisturbView
    public void showDuration(Integer state) {
        for (int i = 0; i < temperatureList.size(); i++) {
            if (i == state) {
                temperatureList.get(i).setSelected(2);
            } else {
                temperatureList.get(i).setSelected(0);
            }
        }
        this.adapter.setData(temperatureList);
        this.adapter.notifyDataSetChanged();
    }
    
    /**
     * Replaces the preference-derived title text with whatever string the presenter supplies.
     */
    @Override // com.calverex.smart.message.base.view.INoDisturbView
    public void showStartTime(String startTime) {
        this.titleText.setText(startTime);
    }

    @Override // com.calverex.smart.message.base.view.INoDisturbView
    public void showEndTime(String endTime) {
        this.itemText.setText(endTime);
    }

    /**
     * Opens the list screen with from_flutter set to true, which makes that screen post its
     * summary on the Flutter channel when it is left. This activity is not finished here.
     */
    @Override // com.calverex.smart.message.base.view.INoDisturbView
    public void showSaveSuccess() {
        Intent intent = new Intent(this, NoDisturbListActivity.class);
        intent.putExtra("from_flutter", true);
        startActivity(intent);
    }
    
    /**
     * Resets the stored select-all flag to true before opening settings, so that screen's device
     * label starts in all-devices mode. The first-entry extra is set, and request code 3 is passed
     * to the navigator.
     */
    @Override // com.calverex.smart.message.base.view.INoDisturbView
    public void showSaveFailure() {
        Intent intent = new Intent(this, NoDisturbSettingActivity.class);
        PreferencesUtil.set("nodisturb_select_all", true);
        intent.putExtra("EXTRA_DEVICE_ALARM_NODISTURB_FIRST", true);
        ActivityNavigator.navigateForResult(this, intent, 3, false);
    }
    

    @Override
    protected String getPageName() {
        return "NoDisturbActivity";
    }

    /**
     * The status bar takes the theme primary color, and the last argument is true only when that
     * color is not dark.
     */
    @Override
    public void initSystemBarColor() {
        int colorPrimary = ContextCompat.getColor(this, com.calverex.smart.theme.R.color.c);
        StatusBarUtils.setStatusBarColor(this, colorPrimary, true, !ThingTheme.INSTANCE.isDarkColor(colorPrimary));
    }

    @Override
    protected void initToolbar() {
        super.initToolbar();
        hideTitleBarLine();
        getToolBar().setBackgroundColor(getResources().getColor(com.calverex.smart.theme.R.color.c));
    }
    
    @Override
    public boolean needLogin() {
        return true;
    }

    @Override // androidx.activity.ComponentActivity, android.app.Activity
    public void onBackPressed() {
        closeWithResult();
    }

    /**
     * Only the view with id v is handled here; what follows is left to presenter.openSettings.
     */
    @Override // android.view.View.OnClickListener
    public void onClick(View view) {
        if (view.getId() == R.id.v) {
            this.presenter.openSettings();
        }
    }
    

    /**
     * The order matters here: context and the presenter are set first because initData calls the
     * presenter and initViews reads resources through context and hands the presenter to the
     * adapter.
     */
    @Override
    protected void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(R.layout.l);
        this.context = this;
        initPresenter(this, this);
        initToolbar();
        enableHomeAsUp();
        initData();
        initViews();
    }

    /**
     * Clears the process-wide NoDisturbCache singleton before the base teardown, so its contents
     * do not outlive this screen.
     */
    @Override
    protected void onDestroy() {
        NoDisturbCache.INSTANCE.clear();
        super.onDestroy();
    }

    /**
     * Refreshes each time the screen returns to the foreground, which includes the first start
     * right after the refresh in onCreate.
     */
    @Override // android.app.Activity
    protected void onResume() {
        super.onResume();
        this.presenter.refreshData();
    }
}
