/*
 * Shows a bell chime setting list backed by a BellChimePresenter, and when the presenter asks, a
 * dialog with a number picker for the chime runtime. The presenter receives item clicks and
 * progress changes, calls showChimeList to open the dialog, and calls updateChimeState to close
 * it. While the dialog is open, the picked value is kept in selectedChimeValue and reaches the
 * presenter only when the confirm view is tapped.
 */
package com.calverex.smart.ipc.panelmore.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.NumberPicker;

import com.calverex.smart.camera.base.activity.BaseListActivity;
import com.calverex.smart.camera.uiview.adapter.OnItemOperateListener;
import com.calverex.smart.camera.uiview.dialog.BaseDialog;
import com.calverex.smart.camera.uiview.dialog.CustomDialog;
import com.calverex.smart.camera.uiview.dialog.IViewConvertListener;
import com.calverex.smart.camera.uiview.dialog.ViewHolder;
import com.calverex.smart.ipc.camera.ui.R;
import com.calverex.smart.ipc.panelmore.view.ICameraSettingBellChimeView;
import com.calverex.smart.thingmodule_annotation.ThingPageRoute;

import unnamed.BellChimePresenter;
import unnamed.CameraLogger;
import unnamed.NumberPickerTintUtils;

@ThingPageRoute
public class CameraSettingBellChimeActivity extends BaseListActivity implements OnItemOperateListener, ICameraSettingBellChimeView {

    private BellChimePresenter presenter;
    private BaseDialog chimeDialog;
    /**
     * Holds the picker value between scrolling and the confirm tap, and is reset from the
     * presenter each time the dialog view is bound.
     */
    int selectedChimeValue = 0;

    private void initPresenter() {
        presenter = new BellChimePresenter(this, mDevId, this);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The presenter is built only after super.onCreate has run.
        initPresenter();
    }

    @Override
    protected String getPageName() {
        return "CameraSettingBellChimeActivity";
    }

    @Override
    public void onSwitched(String id, boolean status) {

    }

    @Override
    public void onClick(String id) {
        presenter.onClick(id);
    }

    @Override
    public void onChecked(String id, boolean status) {

    }

    @Override
    protected void onDestroy() {
        presenter.onDestroy();
        super.onDestroy();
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
    public void showChimeList() {
        chimeDialog = new CustomDialog()
                .setViewConvertListener(new IViewConvertListener() {
                    @Override
                    public void convertView(ViewHolder holder, BaseDialog dialog) {
                        // Starting from the presenter's value means a confirm without scrolling
                        // sends the current runtime back unchanged.
                        selectedChimeValue = presenter.getChimeRuntime();
                        // The picker allows 5 to 30 inclusive. For example, a current runtime of
                        // 10 shows as 10, scrolling to 12 stores 12, and confirming sends 12.
                        holder.setNumberPickStartAndEndValue(R.id.i7, 5, 30);
                        holder.setNumberPickerCurValue(R.id.i7, presenter.getChimeRuntime());
                        holder.setOnValueChangeListener(R.id.i7, new NumberPicker.OnValueChangeListener() {
                            @Override
                            public void onValueChange(NumberPicker picker, int oldVal, int newVal) {
                                CameraLogger.log("CameraSettingBellChimeActivity", "oldVal " + oldVal + "newVal " + newVal);
                                selectedChimeValue = newVal;
                            }
                        });
                        // The confirm tap only sends the value, and the dialog closes later when
                        // the presenter calls updateChimeState.
                        holder.setOnClickListener(R.id.B, new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                presenter.setChimeRuntime(selectedChimeValue);
                            }
                        });
                        // The tint needs the picker itself, so it is looked up in the inflated
                        // view and tinted only if the lookup finds a NumberPicker.
                        View view = holder.getConvertView();
                        if (view != null) {
                            view = view.findViewById(R.id.i7);
                            if (view instanceof NumberPicker) {
                                NumberPickerTintUtils.setTintColor((NumberPicker) view,
                                        getResources().getColor(com.calverex.smart.uispecs.R.color.e));
                            }
                        }
                    }
                })
                .setLayoutId(R.layout.Z)
                .setOutCancel(true);
        // Showing is skipped if the dialog fragment is already attached.
        if (!chimeDialog.isAdded()) {
            chimeDialog.show(getSupportFragmentManager(), "chimeRuntimeDialog");
        }
    }

    @Override
    public void updateChimeState() {
        // Dismisses and drops the open dialog, and does nothing when none is open.
        if (chimeDialog != null) {
            chimeDialog.dismiss();
            chimeDialog = null;
        }
    }

    @Override
    public void onProgressChanged(String key, int progress) {
        // Progress changes are forwarded only once the presenter exists.
        if (presenter != null) {
            presenter.onProgressChanged(key, progress);
        }
    }

    @Override
    public String getActivityTitle() {
        return getString(R.string.f5);
    }
}
