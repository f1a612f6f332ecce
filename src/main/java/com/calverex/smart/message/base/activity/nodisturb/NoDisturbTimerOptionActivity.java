/*
 * Lets the user pick weekdays and hands the choice back to the caller as a seven-character string
 * of '1' and '0'. The incoming mask arrives in the launch intent and applyDaySelection expands it
 * into the shared status array. That array seeds a MultiCheckAdapter built over the seven
 * localized day labels. Each check toggle writes into the same array and rebuilds chooseDay.
 * onBackPressed then returns the latest string as the activity result, so the back press is where
 * the selection is delivered.
 */
package com.calverex.smart.message.base.activity.nodisturb;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.calverex.smart.message.R;
import com.calverex.smart.message.base.adapter.nodisturb.MultiCheckAdapter;
import com.calverex.smart.theme.ThingTheme;

import unnamed.BaseActivity;
import unnamed.StatusBarUtils;
import unnamed.ToastUtils2;

public class NoDisturbTimerOptionActivity extends BaseActivity {

    private static final String TAG = "NoDisturbTimerOptionActivity";
    private Context mContext;
    /**
     * Day-name resources in display order. Index i here is the same index i used in status and in
     * chooseDay, so reordering this array changes which day each mask character means.
     */
    private static final int[] wDayString = new int[] {com.calverex.smart.base.R.string.L1, com.calverex.smart.base.R.string.Y0, com.calverex.smart.base.R.string.C3, com.calverex.smart.base.R.string.J3, com.calverex.smart.base.R.string.x3, com.calverex.smart.base.R.string.m0, com.calverex.smart.base.R.string.v1};
    private TextView title;
    private RecyclerView recyclerView;
    MultiCheckAdapter adapter;
    /**
     * Mask with one character per entry of wDayString, where '1' means selected. The all-ones
     * default is replaced by whatever the intent carries in initData.
     */
    private String chooseDay = "1111111";
    /**
     * Shared selection state: applyDaySelection fills it, the adapter is constructed with this
     * same array object, and onItemChecked updates it before rebuilding chooseDay.
     */
    boolean[] status = new boolean[7];

    @Override
    protected String getPageName() {
        return TAG;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.K);
        this.mContext = this;
        initToolbar();
        setDisplayHomeAsUpEnabled();
        // Runs after initToolbar, so this title replaces the one initToolbar set.
        setTitle(com.calverex.smart.base.R.string.t1);

        // initData must run before initViews, because initViews parses chooseDay into the
        // selection state.
        initData();
        initViews();
    }

    private void initData() {
        Intent i = getIntent();
        chooseDay = i.getStringExtra("extra_choose_day_mode");
        loadDays();
    }

    private void initViews() {
        recyclerView = findViewById(R.id.b0);
        title = (TextView) findViewById(com.calverex.smart.uispecs.R.id.R1);
        // Labels and flags are positional: label i pairs with status[i].
        adapter = new MultiCheckAdapter(loadDays(), applyDaySelection(chooseDay),mContext);
        recyclerView.setAdapter(adapter);
        recyclerView.setLayoutManager(new LinearLayoutManager(mContext));
        adapter.setOnItemClickListener(onItemClickListener);
        adapter.setOnOnlyOneCheckListener(onlyOneCheckListener);
    }

    /**
     * Rebuilds chooseDay from scratch, one character per flag in order. For example, flags
     * true,false,true,true,true,true,false give "1011110". The field is updated as a side effect,
     * and that field is what onBackPressed later reads.
     */
    private String buildDayString(boolean[] status) {
        chooseDay = "";
        for (int i = 0; i < status.length; i++) {
            if (status[i]) {
                chooseDay += "1";
            } else {
                chooseDay += "0";
            }
        }
        return chooseDay;
    }


    MultiCheckAdapter.OnOnlyOneCheckListener onlyOneCheckListener = new MultiCheckAdapter.OnOnlyOneCheckListener() {
        @Override
        public void onOnlyOneCheckChanged(int position, boolean isChecked) {
            // The activity only shows a short toast here and leaves status and chooseDay
            // untouched.
            ToastUtils2.showShort(mContext, R.string.K);
        }
    };
    MultiCheckAdapter.OnItemClickListener onItemClickListener = new MultiCheckAdapter.OnItemClickListener() {
        @Override
        public void onItemChecked(View view, int position, boolean isChecked) {
             // position indexes the same seven slots as wDayString, so a position outside 0..6
             // would throw here.
             status[position] = isChecked;
            buildDayString(status);
        }
    };

    private String[] loadDays() {
        String[] days = new String[wDayString.length];
        for (int i = 0; i < wDayString.length; i++) {
            days[i] = getString(wDayString[i]);
        }
        return days;
    }

    /**
     * Reads one character per index: only '1' sets a day, and any other character clears it. For
     * example, "1100000" sets status[0] and status[1] and clears the other five. A mask longer
     * than seven characters throws ArrayIndexOutOfBoundsException, and a shorter one leaves the
     * remaining flags as they were.
     */
    private boolean[] applyDaySelection(String chooseDay) {
        for (int i = 0; i < chooseDay.length(); i++) {
            if (chooseDay.charAt(i) == '1') {
                status[i] = true;
            } else {
                status[i] = false;
            }
        }
        return status;
    }

    @Override
    protected void initToolbar() {
        super.initToolbar();
        setTitle(getString(R.string.g0));
        hideTitleBarLine();
        getToolBar().setBackgroundColor(this.getResources().getColor(com.calverex.smart.theme.R.color.c));
    }

    @Override
    public void initSystemBarColor() {
        int color=  ContextCompat.getColor(this,com.calverex.smart.theme.R.color.c);
        // The last flag is the inverse of ThingTheme's darkness test for the same colour.
        StatusBarUtils.setStatusBarColor(this,color,true,!ThingTheme.INSTANCE.isDarkColor(color));
    }

    @Override
    public boolean needLogin() {
        return true;
    }


    @Override
    public void onBackPressed() {
        Intent data = new Intent();
        // Returns whatever chooseDay holds at this moment: the intent value if nothing was
        // toggled, otherwise the string last built by buildDayString.
        data.putExtra("extra_choose_day", chooseDay);
        ((Activity) mContext).setResult(RESULT_OK, data);
        super.onBackPressed();
    }



}
