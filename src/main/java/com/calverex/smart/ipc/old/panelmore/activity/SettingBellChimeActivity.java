/*
 * Doorbell chime settings. The user picks one of three modes (mechanical, digital or without) and
 * steps a number up or down with plus and minus buttons. ChimeSettingPresenter loads the state on
 * every resume and calls back into the ISettingChimeView methods: button images, the number text,
 * the mode checkboxes, the detail area and closing the page. Tapping a mode row that is not
 * checked applies that mode; tapping the checked row applies NONE and clears all three boxes. Back
 * and the toolbar arrow only call presenter.reset, so the page closes when the presenter calls
 * closePage.
 */
package com.calverex.smart.ipc.old.panelmore.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatCheckBox;

import com.calverex.smart.camera.base.activity.BaseCameraActivity;
import com.calverex.smart.camera.ui.old.R;
import com.calverex.smart.ipc.old.panelmore.view.ISettingChimeView;

import unnamed.ChimeMode;
import unnamed.ChimeSettingPresenter;

public class SettingBellChimeActivity extends BaseCameraActivity implements CompoundButton.OnCheckedChangeListener, ISettingChimeView, View.OnClickListener {
    private ChimeSettingPresenter presenter;

    /**
     * At most one of the three boxes is left checked by updateChimeMode; clearChimeMode unchecks
     * all of them.
     */
    private AppCompatCheckBox mechanicalCheckBox, digitalCheckBox, withoutCheckBox;
    private TextView countText;
    private ImageView minusButton, addButton;
    private LinearLayout mechanicalLayout, digitalLayout, withoutLayout;
    private RelativeLayout detailLayout;

    public static Intent newIntent(String mDevId, Context context) {
        Intent intent = new Intent(context, SettingBellChimeActivity.class);
        intent.putExtra("extra_camera_uuid", mDevId);
        return intent;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout is set before initView so findViewById can find the views, and the presenter
        // is created first because the listeners call it.
        setContentView(R.layout.a);
        initPresenter();
        initView();
        initToolbar();
    }

    private void initPresenter() {
        presenter = new ChimeSettingPresenter(this, mDevId, this);
    }

    private void initView() {
        mechanicalCheckBox = findViewById(R.id.n);
        digitalCheckBox = findViewById(R.id.m);
        withoutCheckBox = findViewById(R.id.o);
        detailLayout = findViewById(R.id.T);

        addButton=findViewById(R.id.s);
        minusButton=findViewById(R.id.x);

        countText=findViewById(R.id.c0);

        mechanicalLayout=findViewById(R.id.A);
        digitalLayout=findViewById(R.id.z);
        withoutLayout=findViewById(R.id.C);



        // Each mode has both a checkbox listener and a row click listener. setChecked calls made
        // by updateChimeMode and clearChimeMode also reach onCheckedChanged whenever a box changes
        // state.
        mechanicalCheckBox.setOnCheckedChangeListener(this);
        digitalCheckBox.setOnCheckedChangeListener(this);
        withoutCheckBox.setOnCheckedChangeListener(this);
        addButton.setOnClickListener(this);
        minusButton.setOnClickListener(this);
        mechanicalLayout.setOnClickListener(this);
        digitalLayout.setOnClickListener(this);
        withoutLayout.setOnClickListener(this);
    }

    @Override
    protected String getPageName() {
        return "BellChimeActivity";
    }

    @Override
    public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
        // Passes the box and its new state to the presenter.
        presenter.onModeChecked(compoundButton,b);
    }

    @Override
    protected void initToolbar() {
        super.initToolbar();
        setTitle(R.string.q0);
        setDisplayHomeAsUpEnabled(com.calverex.smart.ipc.camera.ui.R.drawable.thingsmart_back, new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The toolbar arrow leads to reset, just like the back key, instead of finishing
                // the page directly.
                presenter.reset();
            }
        });
    }

    @Override
    public void onBackPressed() {
        // super.onBackPressed is not called, so the page stays open until the presenter calls
        // closePage.
        presenter.reset();
    }

    @Override
    protected void onDestroy() {
        if(presenter!=null){
            presenter.onDestroy();
        }
        super.onDestroy();
    }

    @Override
    public void setAddEnabled(boolean isCanAdd) {
        // Only the image changes: the click listener stays set either way, so a tap still reaches
        // increaseChimeLevel.
        if(isCanAdd){
            addButton.setImageResource(com.calverex.smart.ipc.camera.ui.R.drawable.camera_chime_minutes_add);
        }else {
            addButton.setImageResource(com.calverex.smart.ipc.camera.ui.R.drawable.camera_chime_add_cannot);
        }
    }

    @Override
    public void setMinusEnabled(boolean isCanMinus) {
        // As with the plus button, a tap still reaches decreaseChimeLevel whatever image is shown.
        if(isCanMinus){
            minusButton.setImageResource(com.calverex.smart.ipc.camera.ui.R.drawable.camera_chime_minutes_minus);
        }else {
            minusButton.setImageResource(com.calverex.smart.ipc.camera.ui.R.drawable.camera_chime_minus_cannot);
        }
    }

    @Override
    public void updateChimeValue(int volumeValue) {
        // The value is passed as a string into the format resource, so 5 fills its placeholder as
        // "5".
        countText.setText(String.format(getResources().getString(R.string.D),String.valueOf(volumeValue)));
    }

    @Override
    public void updateChimeMode(ChimeMode mode) {
        // The chosen box is checked with color a and the others are unchecked with color c. NONE
        // has no case here and changes nothing; clearChimeMode covers that state.
        switch (mode){
            case MECHIANEL:
                mechanicalCheckBox.setChecked(true);
                mechanicalCheckBox.setTextColor(getResources().getColor(R.color.a));
                digitalCheckBox.setChecked(false);
                digitalCheckBox.setTextColor(getResources().getColor(R.color.c));
                withoutCheckBox.setChecked(false);
                withoutCheckBox.setTextColor(getResources().getColor(R.color.c));
                break;
            case DIGITAL:
                digitalCheckBox.setChecked(true);
                digitalCheckBox.setTextColor(getResources().getColor(R.color.a));
                mechanicalCheckBox.setChecked(false);
                mechanicalCheckBox.setTextColor(getResources().getColor(R.color.c));
                withoutCheckBox.setChecked(false);
                withoutCheckBox.setTextColor(getResources().getColor(R.color.c));
                break;
            case WITHOUT:
                withoutCheckBox.setChecked(true);
                withoutCheckBox.setTextColor(getResources().getColor(R.color.a));
                mechanicalCheckBox.setChecked(false);
                mechanicalCheckBox.setTextColor(getResources().getColor(R.color.c));
                digitalCheckBox.setChecked(false);
                digitalCheckBox.setTextColor(getResources().getColor(R.color.c));
                break;
        }
    }

    @Override
    public void clearChimeMode() {
        digitalCheckBox.setChecked(false);
        mechanicalCheckBox.setChecked(false);
        withoutCheckBox.setChecked(false);
        mechanicalCheckBox.setTextColor(getResources().getColor(R.color.c));
        withoutCheckBox.setTextColor(getResources().getColor(R.color.c));
        digitalCheckBox.setTextColor(getResources().getColor(R.color.c));
    }

    @Override
    public void showDetailLayout(boolean isShow) {
        if(isShow){
            detailLayout.setVisibility(View.VISIBLE);
        }else{
            // GONE also removes the detail area from the layout, so the views below it move up.
            detailLayout.setVisibility(View.GONE);
        }
    }

    @Override
    public void closePage() {
        finish();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Runs on every resume, so the screen shows fresh state each time the page comes back to
        // the front.
        presenter.loadState();
    }

    @Override
    public void onClick(View v) {
        //没有选中的状态下
        if(R.id.A==v.getId()) {
            // The check state is read before anything changes it, and decides whether this tap
            // sets the mode or clears it.
            if (!mechanicalCheckBox.isChecked()) {
                presenter.applyMode(ChimeMode.MECHIANEL);
                updateChimeMode(ChimeMode.MECHIANEL);
            } else {
                //选中的状态下
                presenter.applyMode(ChimeMode.NONE);
                clearChimeMode();
            }
        }else if(R.id.z==v.getId()){
            if (!digitalCheckBox.isChecked()) {
                presenter.applyMode(ChimeMode.DIGITAL);
                updateChimeMode(ChimeMode.DIGITAL);
            } else {
                //选中的状态下
                presenter.applyMode(ChimeMode.NONE);
                clearChimeMode();
            }
        }else if(R.id.C==v.getId()){
            if (!withoutCheckBox.isChecked()) {
                presenter.applyMode(ChimeMode.WITHOUT);
                updateChimeMode(ChimeMode.WITHOUT);
            } else {
                //选中的状态下
                presenter.applyMode(ChimeMode.NONE);
                clearChimeMode();
            }
        }else if(R.id.x==v.getId()){
            // The number is stepped in the presenter, which is expected to report back through
            // updateChimeValue and the enable methods.
            presenter.decreaseChimeLevel();
        }else if(R.id.s==v.getId()){
            presenter.increaseChimeLevel();
        }
    }
}
