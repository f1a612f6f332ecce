/*
 * Lets the user pick the weekdays for a do-not-disturb timer, held as a seven-character string of
 * '1'/'0', one per entry of DAY_NAME_RES_IDS in that order. onCreate reads the incoming string,
 * decodes it into checkedDays and shows a checkable list. Each toggle rebuilds the string, and
 * Back returns it as the activity result.
 */
package com.calverex.smart.ipc.panelmore.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.calverex.smart.camera.base.activity.BaseCameraActivity;
import com.calverex.smart.ipc.camera.ui.R;
import com.calverex.smart.ipc.panelmore.adapter.CameraReceiverNoDisturbMultiCheckAdapter;

import unnamed.IconToastUtils;

public class ReceiverNoDisturbTimerOptionActivity extends BaseCameraActivity {
    /**
     * The order of these names fixes the meaning of each position in the day string.
     */
    private static final int[] DAY_NAME_RES_IDS = {R.string.lb,
            R.string.ca,
            R.string.Zb,
            R.string.cc,
            R.string.Tb,
            R.string.d0,
            R.string.Za};

    private static final String TAG = ReceiverNoDisturbTimerOptionActivity.class.getSimpleName();
    /**
     * Defaults to all seven days on when the Intent gives no "extra_choose_day".
     */
    private String chosenDays = "1111111";
    CameraReceiverNoDisturbMultiCheckAdapter adapter;

    /**
     * decodeDays fills and returns this same array, and onDayChecked writes into it, so the
     * toggles and the rebuilt string share one state.
     */
    boolean []checkedDays = new boolean[7];
    private Context context;

    CameraReceiverNoDisturbMultiCheckAdapter.OnItemClickListener itemClickListener = this::onDayChecked;
    /**
     * Example: starting from "1111111", unchecking position 2 gives "1101111".
     */
    private void onDayChecked(View v, int position, boolean checked) {

        checkedDays[position] = checked;
        buildDaysString(checkedDays);
    }

    CameraReceiverNoDisturbMultiCheckAdapter.OnOnlyOneCheckListener onlyOneCheckListener = new CameraReceiverNoDisturbMultiCheckAdapter.OnOnlyOneCheckListener() {
        @Override
        public void onCheckChanged(int position, boolean checked) {
            IconToastUtils.showToast(context, R.string.eb);
        }
    };

    private void initData() {
        Intent intent = getIntent();
        String days = intent.getStringExtra("extra_choose_day");
        if (days != null) {
            chosenDays = days;
        }

        getDayNames();
    }

    private void initViews() {
        RecyclerView rv = findViewById(R.id.v6);

        String[] dayNames = getDayNames();

        boolean[] resolvedDays = decodeDays(chosenDays);
        rv.setAdapter(adapter = new CameraReceiverNoDisturbMultiCheckAdapter(dayNames, resolvedDays, context));
        rv.setLayoutManager(new LinearLayoutManager(context));
        adapter.setOnItemClickListener(itemClickListener);
    }

    /**
     * Starts from an empty string and adds one character per array entry, so the result always has
     * checkedDays.length characters.
     */
    private void buildDaysString(boolean[] checkedDays) {
        chosenDays = "";
        for (int i = 0; i < checkedDays.length; i++) {
            if (checkedDays[i]) {
                chosenDays += "1";
            } else {
                chosenDays += "0";
            }
        }
    }

    private String[] getDayNames() {
        String[] names = new String[DAY_NAME_RES_IDS.length];
        for (int i = 0; i < DAY_NAME_RES_IDS.length; i++) {
            int id = DAY_NAME_RES_IDS[i];
            names[i] = getString(id);
        }
        return names;
    }

    /**
     * Any character other than '1' counts as off. A string shorter than seven leaves the later
     * entries unchanged, and one longer than seven throws ArrayIndexOutOfBoundsException.
     */
    private boolean[] decodeDays(String days) {
        for (int i = 0; i < days.length(); i++) {
            if (days.charAt(i) == '1') {
                checkedDays[i] = true;
            } else {
                checkedDays[i] = false;
            }
        }
        return checkedDays;
    }


    @Override
    protected String getPageName() {
        return TAG;
    }

    @Override
    protected void initToolbar() {
        super.initToolbar();
        setDisplayHomeAsUpEnabled(null);
        setTitle(R.string.Wa);
    }

    @Override
    public void onBackPressed() {
        // The string goes back under the same "extra_choose_day" key with RESULT_OK. Back is the
        // only path in this code that sets a result.
        Intent result = new Intent();
        result.putExtra("extra_choose_day", chosenDays);
        ((Activity) context).setResult(RESULT_OK, result);
        super.onBackPressed();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.J1);
        // The context must be set before initData and initViews, which pass it to the adapter and
        // layout manager.
        context = this;
        initToolbar();
        initData();
        initViews();
    }
}
