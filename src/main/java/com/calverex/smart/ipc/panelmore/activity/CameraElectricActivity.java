/*
 * List screen whose switch toggles go to CameraElectricPresenter.updateSwitch. A click on the
 * ELECTRIC_LOW_POWER_TIP row opens a number-picker dialog. The dialog's choices come from the
 * presenter's minimum, maximum and step, and its starting position from the presenter's current
 * value. Each scroll reports the picked number through presenter.setValue; one button sends
 * confirm and the other closes the dialog. dismissLowPowerDialog, part of the view interface,
 * closes the dialog and drops its reference.
 */
package com.calverex.smart.ipc.panelmore.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.NumberPicker;

import androidx.fragment.app.DialogFragment;

import com.calverex.smart.camera.base.activity.BaseListActivity;
import com.calverex.smart.camera.uiview.dialog.BaseDialog;
import com.calverex.smart.camera.uiview.dialog.CustomDialog;
import com.calverex.smart.camera.uiview.dialog.IViewConvertListener;
import com.calverex.smart.camera.uiview.dialog.ViewHolder;
import com.calverex.smart.ipc.panelmore.view.ICameraElectricView;
import com.calverex.smart.thingmodule_annotation.ThingPageRoute;
import java.util.ArrayList;
import java.util.List;

import unnamed.CameraDpCodes;
import unnamed.CameraElectricPresenter;
import unnamed.CameraLogger;
import unnamed.NumberPickerTintUtils;

@ThingPageRoute
public class CameraElectricActivity extends BaseListActivity implements ICameraElectricView {

    private CameraElectricPresenter presenter;
    /**
     * Holds the dialog currently shown, if any; showLowPowerTip replaces it and
     * dismissLowPowerDialog clears it.
     */
    private BaseDialog lowPowerDialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initPresenter();
    }

    private void initPresenter() {
        presenter = new CameraElectricPresenter(this, this, mDevId);
    }

    @Override
    protected void onDestroy() {
        presenter.onDestroy();
        super.onDestroy();
    }

    @Override
    protected void onResume() {
        presenter.onResume();
        super.onResume();
    }

    @Override
    protected void onPause() {
        presenter.onPause();
        super.onPause();
    }

    @Override
    public String getActivityTitle() {
        return getString(com.calverex.smart.ipc.camera.ui.R.string.C3);
    }

    @Override
    public void onClick(String functionNum) {
        // Rows are matched by the enum constant's name, so only that exact functionNum opens the
        // dialog.
        if (CameraDpCodes.DpCategory.ELECTRIC_LOW_POWER_TIP.name().equals(functionNum)) {
            showLowPowerTip();
        }
    }

    @Override
    public void onSwitched(String functionNum, boolean switchStatus) {
        if (presenter != null) {
            presenter.updateSwitch(functionNum, switchStatus);
        }
    }


    @Override
    public void onChecked(String functionNum, boolean checkStatus) {
    }


    public void showLowPowerTip() {
        // Any earlier dialog is dismissed before a new one is built, so pickers do not stack.
        if (lowPowerDialog != null) {
            lowPowerDialog.dismiss();
        }
        lowPowerDialog = new CustomDialog()
                .setViewConvertListener(new IViewConvertListener() {
                    @Override
                    public void convertView(ViewHolder holder, BaseDialog dialog) {
                        List<String> items = new ArrayList<>();

                        int minVal = presenter.getMinValue();
                        int maxVal = presenter.getMaxValue();
                        int step = presenter.getStep();
                        // A step of zero or below is forced to 1; otherwise the loop below would
                        // never advance.
                        if (step <= 0) {
                            step = 1;
                        }
                        // Builds the choices from min to max inclusive. For example, min 10, max
                        // 30 and step 10 give "10", "20", "30"; with max below min the list is
                        // empty.
                        int initTmp = minVal;
                        while (initTmp <= maxVal) {
                            items.add("" + initTmp);
                            initTmp += step;
                        }

                        String[] values = items.toArray(new String[items.size()]);
                        holder.setNumberPickDisplay(com.calverex.smart.ipc.camera.ui.R.id.j7, values);
                        // The picker indexes the list, so its range is 0 to length minus one, and
                        // it reports positions rather than values.
                        holder.setNumberPickStartAndEndValue(com.calverex.smart.ipc.camera.ui.R.id.j7, 0, values.length - 1);

                        String currentVal = String.valueOf(presenter.getCurrentValue());
                        // Finds the index of the current value as text. With current 20 and the
                        // list above, pos becomes 1; a value not in the list leaves the picker on
                        // the first entry.
                        int pos = 0;
                        for (int i = 0; i < values.length; i++) {
                            if (values[i].equals(currentVal)) {
                                pos = i;
                                break;
                            }
                        }
                        holder.setNumberPickerCurValue(com.calverex.smart.ipc.camera.ui.R.id.j7, pos);

                        holder.setOnValueChangeListener(com.calverex.smart.ipc.camera.ui.R.id.j7, new NumberPicker.OnValueChangeListener() {
                            @Override
                            public void onValueChange(NumberPicker picker, int oldVal, int newVal) {
                                CameraLogger.info("CameraElectricActivity", "oldVal " + oldVal + "newVal " + newVal);
                                int selectVal = 0;
                                // newVal is an index into values and is converted back to the
                                // number; if parsing fails, 0 is sent.
                                try{
                                    selectVal = Integer.parseInt(values[newVal]);
                                } catch (Exception ex) {
                                }
                                presenter.setValue(selectVal);
                            }
                        });

                        // This button only sends confirm to the presenter and does not close the
                        // dialog itself; the other button only dismisses it.
                        holder.setOnClickListener(com.calverex.smart.ipc.camera.ui.R.id.C, new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                presenter.confirm();
                            }
                        });

                        holder.setOnClickListener(com.calverex.smart.ipc.camera.ui.R.id.z, new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                if (lowPowerDialog != null) {
                                    lowPowerDialog.dismiss();
                                }
                            }
                        });

                        // Tinting needs the actual NumberPicker from the inflated view, and it is
                        // skipped if that view is missing or of another type.
                        if (holder.getConvertView() != null) {
                            View pickerView = holder.getConvertView().findViewById(com.calverex.smart.ipc.camera.ui.R.id.j7);
                            if (pickerView instanceof NumberPicker) {
                                NumberPickerTintUtils.setTintColor((NumberPicker) pickerView, getResources().getColor(com.calverex.smart.uispecs.R.color.e));
                            }
                        }
                    }
                })
                .setLayoutId(com.calverex.smart.ipc.camera.ui.R.layout.b0)
                .setOutCancel(true);
        // Shown under the "lowPowerTipDialog" tag only if the fragment is not already added.
        if (!lowPowerDialog.isAdded()) {
            lowPowerDialog.show(getSupportFragmentManager(), "lowPowerTipDialog");
        }
    }

    @Override
    public void dismissLowPowerDialog() {
        // The field is cleared after dismissing so that a later showLowPowerTip starts with no old
        // reference.
        DialogFragment dialogFragment = lowPowerDialog;
        if (dialogFragment != null) {
            dialogFragment.dismiss();
            lowPowerDialog = null;
        }
    }
}
