/*
 * A settings list screen whose switch and click events go to a presenter. The presenter uses
 * startOnvifPage to ask this screen to open further pages for a result. When those pages return,
 * onActivityResult turns the request code, and for one case the result code, into a presenter
 * refresh or an enable notification. Check events are ignored.
 */
package com.calverex.smart.ipc.panelmore.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import androidx.annotation.Nullable;

import com.calverex.smart.camera.base.activity.BaseListActivity;
import com.calverex.smart.ipc.camera.ui.R;
import com.calverex.smart.ipc.panelmore.view.ICameraOnVifView;
import com.calverex.smart.thingmodule_annotation.ThingPageRoute;

import unnamed.ActivityNavigator;
import unnamed.OnVifPresenter;

/**
 * @Description ONVIF配置
 */
@ThingPageRoute
public class CameraOnVifActivity extends BaseListActivity implements ICameraOnVifView{
    OnVifPresenter presenter;
    @Override
    public void onSwitched(String s, boolean b) {
        // Switch and click events both forward unchanged; check events do nothing on this screen.
        presenter.onItemSwitched(s,b);
    }

    @Override
    public void onClick(String s) {
        presenter.onItemClick(s);
    }

    @Override
    public void onChecked(String s, boolean b) {

    }

    @Override
    public String getActivityTitle() {
        return getString(R.string.T7);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        presenter=new OnVifPresenter(this,this,mDevId);
    }

    /**
     * Builds the launch intent with the device id under the same extra key the sibling screens
     * use.
     */
    public static Intent createIntent(String devId, Context context) {
        Intent jump = new Intent(context, CameraOnVifActivity.class);
        jump.putExtra("extra_camera_uuid", devId);
        return jump;
    }

    @Override
    protected void onDestroy() {
        if (null!=presenter){
            presenter.onDestroy();
        }
        super.onDestroy();
    }

    /**
     * Launches through ActivityNavigator with the presenter's request code, so the returning
     * result arrives in onActivityResult below.
     */
    @Override
    public void startOnvifPage(Intent intent, int requestCode) {
        ActivityNavigator.startForResult(this,intent,requestCode,0,false);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Request codes 30002 and 30003 refresh state whatever the result code, so a cancelled
        // page still triggers a reload.
        if (requestCode==30002){
            presenter.refreshState();
        }

        if (requestCode == 30003){
            presenter.refreshState();
        }

        // 30001 needs RESULT_OK as well: a cancelled return with 30001 triggers nothing, while an
        // OK return calls onOnvifEnabled.
        if (resultCode == Activity.RESULT_OK&&requestCode==30001){
            presenter.onOnvifEnabled();
        }
    }
}
