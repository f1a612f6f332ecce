/*
 * Lets the user pick a doorbell chime type and step a chime number. BellTypePresenter holds the
 * state: the activity forwards taps to it, and it calls back through the ISelectedBellTypeView
 * methods to set the title, visibility and button images. onCreate must call initView before init,
 * because init wires listeners on the views initView finds, then creates the presenter with the
 * inherited device id and asks it to load. Picking a type tells the presenter and updates the
 * three check boxes so only one stays checked; deselecting sends NONE and clears them all.
 */
package com.calverex.smart.camera.whitepanel.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatCheckBox;

import com.calverex.smart.camera.base.activity.BaseCameraActivity;
import com.calverex.smart.camera.ui.old.R;
import com.calverex.smart.camera.whitepanel.view.ISelectedBellTypeView;

import unnamed.BellTypePresenter;
import unnamed.ActivityNavigator;
import unnamed.ChimeMode;

public class CameraSelectBellTypeActivity extends BaseCameraActivity
        implements ISelectedBellTypeView, View.OnClickListener {

    /**
     * Created in init and released in onDestroy, so every view callback runs between those two
     * points.
     */
    private BellTypePresenter bellTypePresenter;

    private TextView titleText;

    private AppCompatCheckBox mechanicalCheckBox;

    private AppCompatCheckBox digitalCheckBox;

    private AppCompatCheckBox withoutCheckBox;

    private Button resetButton;

    private ImageView addButton;

    private ImageView minusButton;

    private RelativeLayout bellLayout;

    private LinearLayout mechanicalLayout;

    private LinearLayout digitalLayout;

    private LinearLayout withoutLayout;

    /**
     * Must follow setContentView. An id missing from the layout leaves its field null, and init
     * then fails on the first view it wires.
     */
    private void initView() {
        mechanicalCheckBox = (AppCompatCheckBox) findViewById(R.id.cb_mechanical);
        digitalCheckBox = (AppCompatCheckBox) findViewById(R.id.cb_digital);
        withoutCheckBox = (AppCompatCheckBox) findViewById(R.id.cb_without);
        resetButton = (Button) findViewById(R.id.btn_reset);
        addButton = (ImageView) findViewById(R.id.iv_add);
        minusButton = (ImageView) findViewById(R.id.iv_minus);
        bellLayout = (RelativeLayout) findViewById(R.id.rl_bell);
        titleText = (TextView) findViewById(R.id.tv_title);
        mechanicalLayout = (LinearLayout) findViewById(R.id.ll_mechanical);
        digitalLayout = (LinearLayout) findViewById(R.id.ll_digital);
        withoutLayout = (LinearLayout) findViewById(R.id.ll_without);
    }

    private void init() {
        // load runs before the listeners are attached, so taps can only arrive after loading has
        // been requested.
        bellTypePresenter = new BellTypePresenter(this, mDevId, this);
        bellTypePresenter.load();

        mechanicalCheckBox.setOnClickListener(this);
        digitalCheckBox.setOnClickListener(this);
        withoutCheckBox.setOnClickListener(this);
        addButton.setOnClickListener(this);
        minusButton.setOnClickListener(this);
        resetButton.setOnClickListener(this);

        // Each row and its check box share this listener; onClick tells them apart by view id.
        mechanicalLayout.setOnClickListener(this);
        digitalLayout.setOnClickListener(this);
        withoutLayout.setOnClickListener(this);
    }

    public static void start(String devId, Activity activity, int requestCode) {
        Intent intent = new Intent(activity, CameraSelectBellTypeActivity.class);
        intent.putExtra("extra_camera_uuid", devId);
        // The target screen takes the device id from the "extra_camera_uuid" extra.
        ActivityNavigator.startActivityForResult(activity, intent, requestCode, 3, false);
    }

    @Override
    public void showChimeNumber(int number) {
        // The number is passed as a String, so the format's placeholder must accept text, for
        // example %s; 3 is substituted as "3".
        titleText.setText(String.format(getResources().getString(com.calverex.smart.ipc.camera.ui.R.string.chime_number_format), String.valueOf(number)));
    }

    @Override
    public void setBellLayoutVisible(boolean isShow) {
        if (isShow) {
            // GONE removes the layout from the flow, so the views below it move up rather than
            // leaving a gap.
            bellLayout.setVisibility(View.VISIBLE);
        } else {
            bellLayout.setVisibility(View.GONE);
        }
    }

    @Override
    public void setResetButtonVisible(boolean isShow) {
        if (isShow) {
            resetButton.setVisibility(View.VISIBLE);
        } else {
            resetButton.setVisibility(View.GONE);
        }
    }

    /**
     * Checks the chosen box and gives it the checked colour, and unchecks the other two with the
     * unchecked colour. A mode without a case here, such as NONE, changes nothing, and a null mode
     * throws from the switch.
     */
    public void selectBellType(ChimeMode mode) {
        switch (mode) {
            case MECHIANEL:
                mechanicalCheckBox.setChecked(true);
                mechanicalCheckBox.setTextColor(getResources().getColor(R.color.checked_text));
                digitalCheckBox.setChecked(false);
                digitalCheckBox.setTextColor(getResources().getColor(R.color.unchecked_text));
                withoutCheckBox.setChecked(false);
                withoutCheckBox.setTextColor(getResources().getColor(R.color.unchecked_text));
                break;
            case DIGITAL:
                digitalCheckBox.setChecked(true);
                digitalCheckBox.setTextColor(getResources().getColor(R.color.checked_text));
                mechanicalCheckBox.setChecked(false);
                mechanicalCheckBox.setTextColor(getResources().getColor(R.color.unchecked_text));
                withoutCheckBox.setChecked(false);
                withoutCheckBox.setTextColor(getResources().getColor(R.color.unchecked_text));
                break;
            case WITHOUT:
                withoutCheckBox.setChecked(true);
                withoutCheckBox.setTextColor(getResources().getColor(R.color.checked_text));
                mechanicalCheckBox.setChecked(false);
                mechanicalCheckBox.setTextColor(getResources().getColor(R.color.unchecked_text));
                digitalCheckBox.setChecked(false);
                digitalCheckBox.setTextColor(getResources().getColor(R.color.unchecked_text));
                break;
        }
    }

    @Override
    public void setAddButtonEnabled(boolean enable) {
        if (enable) {
            // Only the image changes; the view stays clickable, so a tap still reaches the
            // presenter's add or minus.
            addButton.setImageResource(com.calverex.smart.ipc.camera.ui.R.drawable.camera_chime_minutes_add);
        } else {
            addButton.setImageResource(com.calverex.smart.ipc.camera.ui.R.drawable.camera_chime_add_cannot);
        }
    }

    @Override
    public void setMinusButtonEnabled(boolean enable) {
        if (enable) {
            minusButton.setImageResource(com.calverex.smart.ipc.camera.ui.R.drawable.camera_chime_minutes_minus);
        } else {
            minusButton.setImageResource(com.calverex.smart.ipc.camera.ui.R.drawable.camera_chime_minus_cannot);
        }
    }

    @Override
    public void closePage() {
        finishActivity();
    }

    @Override
    protected String getPageName() {
        return "SelectBellTypeActivity";
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The theme is set before inflation so the inflated views take their attributes from it.
        setTheme(com.calverex.smart.ipc.camera.ui.R.style.bell_type_theme);
        LayoutInflater inflater = (LayoutInflater) getSystemService(LAYOUT_INFLATER_SERVICE);
        // Inflated without a parent, so the root's layout_ attributes in the XML are not applied;
        // setContentView then fills the window.
        View contentView = inflater.inflate(R.layout.activity_select_bell_type, null);
        setContentView(contentView);
        initView();
        init();
    }

    @Override
    public void onClick(View v) {
        // A check box toggles itself before this runs; a row layout does not, so rows test the inverse state
        if (R.id.cb_mechanical == v.getId()) {
            // Example: with mechanical checked, a tap on its box unchecks it first, so this reads
            // false and sends NONE; a tap on the row sees true and also sends NONE.
            if (mechanicalCheckBox.isChecked()) {
                bellTypePresenter.setBellType(ChimeMode.MECHIANEL);
                selectBellType(ChimeMode.MECHIANEL);
            } else {
                bellTypePresenter.setBellType(ChimeMode.NONE);
                clearBellSelection();
            }
        } else if (R.id.ll_mechanical == v.getId()) {
            if (!mechanicalCheckBox.isChecked()) {
                bellTypePresenter.setBellType(ChimeMode.MECHIANEL);
                selectBellType(ChimeMode.MECHIANEL);
            } else {
                bellTypePresenter.setBellType(ChimeMode.NONE);
                clearBellSelection();
            }
        } else if (R.id.ll_digital == v.getId()) {
            if (!digitalCheckBox.isChecked()) {
                bellTypePresenter.setBellType(ChimeMode.DIGITAL);
                selectBellType(ChimeMode.DIGITAL);
            } else {
                bellTypePresenter.setBellType(ChimeMode.NONE);
                clearBellSelection();
            }
        } else if (R.id.cb_digital == v.getId() || R.id.ll_digital == v.getId()) {
            if (digitalCheckBox.isChecked()) {
                bellTypePresenter.setBellType(ChimeMode.DIGITAL);
                selectBellType(ChimeMode.DIGITAL);
            } else {
                bellTypePresenter.setBellType(ChimeMode.NONE);
                clearBellSelection();
            }
        } else if (R.id.ll_without == v.getId()) {
            if (!withoutCheckBox.isChecked()) {
                bellTypePresenter.setBellType(ChimeMode.WITHOUT);
                selectBellType(ChimeMode.WITHOUT);
            } else {
                bellTypePresenter.setBellType(ChimeMode.NONE);
                clearBellSelection();
            }
        } else if (R.id.cb_without == v.getId() || R.id.ll_without == v.getId()) {
            if (withoutCheckBox.isChecked()) {
                bellTypePresenter.setBellType(ChimeMode.WITHOUT);
                selectBellType(ChimeMode.WITHOUT);
            } else {
                bellTypePresenter.setBellType(ChimeMode.NONE);
                clearBellSelection();
            }
        } else if (R.id.iv_minus == v.getId()) {
            bellTypePresenter.minus();
        } else if (R.id.iv_add == v.getId()) {
            bellTypePresenter.add();
        } else if (R.id.btn_reset == v.getId()) {
            bellTypePresenter.reset();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Lets the presenter release what it holds after the activity's own teardown.
        bellTypePresenter.onDestroy();
    }

    /**
     * Unchecks all three boxes and hides reset; the presenter can show reset again through
     * setResetButtonVisible.
     */
    public void clearBellSelection() {
        digitalCheckBox.setChecked(false);
        mechanicalCheckBox.setChecked(false);
        withoutCheckBox.setChecked(false);
        resetButton.setVisibility(View.GONE);
    }

}
