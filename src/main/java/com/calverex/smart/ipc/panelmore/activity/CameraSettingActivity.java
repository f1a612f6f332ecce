/*
 * Hosts a device's main setting list and sends its events to a CameraSettingPresenter. Clicks go
 * through the presenter's intercepting click handler, switches become setting updates, and results
 * for request codes 30001 or 30002 reload the list. onCreate pushes a setting theme before the
 * base class builds the screen, and onDestroy pops it after teardown, so each instance pushes and
 * pops once. It also registers with the DynamicSettingManagerV2 singleton: an updater that reloads
 * the list on demand, and a lifecycle observer that forwards events to the manager's own observer
 * and clears the updater on destroy.
 */
package com.calverex.smart.ipc.panelmore.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.PersistableBundle;

import androidx.annotation.NonNull;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleEventObserver;
import androidx.lifecycle.LifecycleOwner;

import com.calverex.smart.camera.base.activity.BaseListActivity;
import com.calverex.smart.camera.base.utils.CameraSettingThemeUtils;
import com.calverex.smart.camera.base.utils.CameraUIThemeUtils;
import com.calverex.smart.camera.uiview.adapter.item.IDisplayableItem;
import com.calverex.device.tiny.business.plug.api.bean.ThirdControlBean;
import com.calverex.smart.ipc.camera.ui.R;
import com.calverex.smart.ipc.panelmore.utils.DynamicSettingManagerV2;
import com.calverex.smart.ipc.panelmore.view.ICameraSettingView;

import java.util.List;

import unnamed.ActivityNavigator;
import unnamed.CameraErrorLogger;
import unnamed.CameraSettingPresenter;

public class CameraSettingActivity extends BaseListActivity implements ICameraSettingView {

    private CameraSettingPresenter presenter;

    @Override
    public String getActivityTitle() {
        return getString(R.string.e);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only these two request codes trigger a reload, and results for any other code leave the
        // list as it is.
        if (requestCode == 30001 || requestCode == 30002) {
            presenter.reloadSettingListPublic();
        }
    }

    @Override
    public void onBackPressed() {
        // The format result is set before the default back handling runs, while the activity is
        // still alive.
        presenter.setFormatResult(this);
        super.onBackPressed();
    }

    @Override
    public void onChecked(String key, boolean status) {

    }

    @Override
    public void onClick(String key) {
        presenter.onClickWithIntercept(key);
    }

    @Override
    public void onSwitched(String key, boolean status) {
        presenter.updateSetting(key, status);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The theme is pushed before super.onCreate, so it is already on the stack when the base
        // class builds its views.
        CameraUIThemeUtils.getInstance().pushTheme(CameraSettingThemeUtils.getRemoteSettingThemeId());
        super.onCreate(savedInstanceState);
        presenter = new CameraSettingPresenter(this, this, mDevId);
        // Each event looks up the manager's current observer again, so an observer set after this
        // point still receives later events.
        getLifecycle().addObserver(new LifecycleEventObserver() {
            @Override
            public void onStateChanged(@NonNull LifecycleOwner lifecycleOwner, @NonNull Lifecycle.Event event) {
                LifecycleEventObserver observer = DynamicSettingManagerV2.getInstance().getObserver();
                if (observer != null) {
                    observer.onStateChanged(lifecycleOwner, event);
                }
                // Clearing the updater on destroy stops the singleton from holding a callback that
                // reaches this activity's presenter after the activity is gone.
                if (event == Lifecycle.Event.ON_DESTROY) {
                    DynamicSettingManagerV2.getInstance().setUpdater(null);
                }
            }
        });
        // The manager can ask for a refresh at any time, and the null check skips the reload while
        // no presenter is set.
        DynamicSettingManagerV2.getInstance().setUpdater(new DynamicSettingManagerV2.Updater() {
            @Override
            public void update() {
                if (presenter != null) {
                    presenter.reloadSettingListPublic();
                }
            }
        });
    }

    @Override
    protected void onDestroy() {
        presenter.onDestroy();
        super.onDestroy();
        // Popped after super.onDestroy, the reverse of the push that comes before super.onCreate.
        CameraUIThemeUtils.getInstance().popTopTheme();
    }

    @Override
    protected void onPause() {
        if (null != presenter) {
            presenter.onPause();
        }
        super.onPause();
    }

    @Override
    protected void onResume() {
        if (null != presenter) {
            presenter.onResume();
        }
        super.onResume();
    }

    @Override
    public void startSettingPage(Intent intent, int request) {
        // Opens a sub-page for a result so its request code comes back through onActivityResult,
        // where 30001 and 30002 cause a reload.
        ActivityNavigator.startActivityForResult(this, intent, request, 0, false);
    }

    @Override
    public void onSettingChanged(int type) {
        // Every setting change sends a report, and the type value is not used.
        CameraErrorLogger.report();
    }

    @Override
    public void updateSettingList(List<IDisplayableItem> datas) {
        super.updateSettingList(datas);
        if (presenter != null) {
            // Once the base class has shown the new items, exposure reporting starts on the
            // recycler view rv.
            presenter.startExposureReport(rv);
        }
    }

    @Override
    public void onSaveInstanceState(@NonNull Bundle outState, @NonNull PersistableBundle outPersistentState) {
        super.onSaveInstanceState(outState, outPersistentState);
        // Adds the presenter's device id under "devId" to the state the base class saved.
        outState.putString("devId", presenter.getDevId());
    }

    @Override
    public void onThirdSupportClick(String attributeKey) {
        this.presenter.onThirdSupportClick(attributeKey);
    }

    @Override
    public void onThirdSupportClick(ThirdControlBean thirdControlBean) {
        // A null bean is ignored; otherwise its attribute key, URL and widget URL are handed to
        // the presenter.
        if (thirdControlBean != null) {
            presenter.handleAssistantSupport(thirdControlBean.getAttributeKey(), thirdControlBean.getUrl(),
                    thirdControlBean.getWidgetUrl());
        }
    }
}
