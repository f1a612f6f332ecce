/*
 * Dialog for choosing when a device cruises: all day or between a start and end time set on a time
 * picker. convertView only binds views; onActivityCreated then creates the presenter and attaches
 * listeners, so it relies on convertView having already run. The presenter fills the dialog
 * through setCruiseTimeMode and setCruiseCustomTime, and confirm sends either a 24-hour or a timed
 * request, closing through setSuccess or setFailed. The picker's listener and setCruiseCustomTime
 * both write the shared startTime and endTime fields that confirm reads.
 */
package com.calverex.smart.camera.blackpanel.fragment;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONException;
import com.calverex.smart.camera.blackpanel.bean.CameraCruiseTimeBean;
import com.calverex.smart.camera.blackpanel.presenter.CameraCruiseTimePresenter;
import com.calverex.smart.camera.blackpanel.view.ICameraCruiseTimeView;
import com.calverex.smart.camera.uiview.dialog.BaseDialog;
import com.calverex.smart.camera.uiview.dialog.ViewHolder;
import com.calverex.smart.camera.uiview.view.SETimerPicker;
import com.calverex.smart.uispecs.component.timepicker.OnTimePickerChangeListener;

import java.util.Calendar;

import unnamed.CruiseTimeMode;
import unnamed.DialogManager;
import unnamed.CameraLogger;
import unnamed.TimeUtils;
import unnamed.IconToastUtils;

public class CameraCruiseTimeFragment extends BaseDialog implements ICameraCruiseTimeView {

    private RelativeLayout cruiseModelAll;
    private RelativeLayout cruiseModelPre;
    private ImageView cruiseModelAllSel;
    private ImageView cruiseModelPreSel;
    private TextView cancelTxt, confirmTxt;
    /**
     * Null until a row is tapped or setCruiseTimeMode runs; confirm treats anything but ALL_DAY,
     * null included, as a schedule.
     */
    private CruiseTimeMode chooseMode;
    private SETimerPicker seTimerPicker;

    private String deviceId;
    private CameraCruiseTimePresenter cameraCruisePresenter;
    /**
     * Set by the picker listener or by setCruiseCustomTime; a schedule is sent only when both are
     * non-empty.
     */
    private String startTime, endTime;


    public static CameraCruiseTimeFragment getInstance(String deviceId) {
        CameraCruiseTimeFragment instance = new CameraCruiseTimeFragment();
        Bundle args = new Bundle();
        args.putString("deviceId", deviceId);
        instance.setArguments(args);
        return instance;
    }

    private void initData() {
        if (getArguments() == null) {
            return;
        }
        deviceId = getArguments().getString("deviceId");

        // Without arguments this is skipped, leaving the presenter null.
        cameraCruisePresenter = new CameraCruiseTimePresenter(getActivity(), deviceId, this);
    }


    private void initListener() {
        cruiseModelAll.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                chooseMode = CruiseTimeMode.ALL_DAY;
                cruiseModelAllSel.setVisibility(View.VISIBLE);
                cruiseModelPreSel.setVisibility(View.GONE);
                // INVISIBLE rather than GONE keeps the picker's space, so the dialog does not
                // change size when switching modes.
                seTimerPicker.setVisibility(View.INVISIBLE);
            }
        });
        cruiseModelPre.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                chooseMode = CruiseTimeMode.SCHEDULE;
                cruiseModelAllSel.setVisibility(View.GONE);
                cruiseModelPreSel.setVisibility(View.VISIBLE);
                seTimerPicker.setVisibility(View.VISIBLE);
            }
        });
        seTimerPicker.setOnTimePickerChangeListener(new OnTimePickerChangeListener() {
            @Override
            public void onChange(String startTime, String endTime) {
                // Qualified with the outer class because the listener's parameters share the field
                // names.
                CameraCruiseTimeFragment.this.startTime = startTime;
                CameraCruiseTimeFragment.this.endTime = endTime;
            }
        });
        cancelTxt.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        confirmTxt.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (chooseMode == CruiseTimeMode.ALL_DAY) {
                    cameraCruisePresenter.setCruise24Hours();
                } else if (!TextUtils.isEmpty(startTime) && !TextUtils.isEmpty(endTime)) {
                    cameraCruisePresenter.setCruiseTiming(startTime, endTime);
                } else {
                    return;
                }
                // Loading is shown only after one of the two requests was sent.
                if (getActivity() != null) {
                    DialogManager.builder().showLoading(getActivity(), getString(com.calverex.smart.ipc.camera.ui.R.string.Y9), true);
                }
            }
        });

    }

    @Override
    public void convertView(ViewHolder holder, BaseDialog dialog) {
        dialog.getDialog().setCanceledOnTouchOutside(true);

        cruiseModelAll = (RelativeLayout) holder.getView(com.calverex.smart.ipc.camera.ui.R.id.B2);
        cruiseModelPre = (RelativeLayout) holder.getView(com.calverex.smart.ipc.camera.ui.R.id.D2);
        cruiseModelAllSel = (ImageView) holder.getView(com.calverex.smart.ipc.camera.ui.R.id.C2);
        cruiseModelPreSel = (ImageView) holder.getView(com.calverex.smart.ipc.camera.ui.R.id.E2);
        seTimerPicker = (SETimerPicker) holder.getView(com.calverex.smart.ipc.camera.ui.R.id.C9);
        // Hidden until schedule mode is chosen or reported.
        seTimerPicker.setVisibility(View.INVISIBLE);

        cancelTxt = (TextView) holder.getView(com.calverex.smart.ipc.camera.ui.R.id.D1);
        confirmTxt = (TextView) holder.getView(com.calverex.smart.ipc.camera.ui.R.id.w2);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        initData();
        initListener();
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Uses layout s0, the same resource as CameraChooseDateDialogFragment.
        setLayoutId(com.calverex.smart.ipc.camera.ui.R.layout.s0);
        return super.onCreateView(inflater, container, savedInstanceState);
    }

    @Override
    public void onDestroy() {
        cameraCruisePresenter.onDestroy();
        super.onDestroy();
    }

    @Override
    public void setCruiseCustomTime(String customTime) {
        try {
            // A detached dialog ignores the reported schedule.
            if (getActivity() == null) {
                return;
            }
            // A null bean means no schedule is stored; a malformed string throws JSONException and
            // leaves the fields and picker unchanged.
            CameraCruiseTimeBean timeBean = JSON.parseObject(customTime, CameraCruiseTimeBean.class);
            if (timeBean == null) {

                // No schedule stored yet: default both ends to the current time (HH:mm)
                if (TextUtils.isEmpty(startTime) || TextUtils.isEmpty(endTime)) {
                    Calendar calendar = Calendar.getInstance();
                    int hour = calendar.get(Calendar.HOUR_OF_DAY);
                    int minute = calendar.get(Calendar.MINUTE);
                    // Each part is zero-padded to two digits, e.g. 9:05 gives "09:05", and the end
                    // equals the start.
                    startTime = ((hour < 10) ? ("0" + hour) : hour)
                            + ":" + ((minute < 10) ? ("0" + minute) : minute);
                    this.endTime = this.startTime;
                }
                seTimerPicker.setStartEndTime(!TimeUtils.is24Hour(),startTime,this.endTime);
            } else {
                // Stored times replace whatever the picker had set before.
                startTime = timeBean.getTimeStart();
                endTime = timeBean.getTimeEnd();
                seTimerPicker.setStartEndTime(!TimeUtils.is24Hour(),startTime,this.endTime);
            }
        } catch (JSONException e) {
            // Parse errors are only logged; the dialog keeps its current state.
            CameraLogger.error("JSONException--", "Json parse error" + e);
        }

    }

    @Override
    public void setCruiseTimeMode(CruiseTimeMode model) {
        this.chooseMode = model;
        // Same visibility rules as the row taps: the picker shows only for a non-ALL_DAY mode.
        if (chooseMode == CruiseTimeMode.ALL_DAY) {
            cruiseModelAllSel.setVisibility(View.VISIBLE);
            cruiseModelPreSel.setVisibility(View.GONE);
            seTimerPicker.setVisibility(View.INVISIBLE);
        } else {
            cruiseModelAllSel.setVisibility(View.GONE);
            cruiseModelPreSel.setVisibility(View.VISIBLE);
            seTimerPicker.setVisibility(View.VISIBLE);
        }
    }


    @Override
    public void setFailed() {
        // Failure leaves the dialog open for another attempt.
        DialogManager.builder().dismissLoading();
        if (getActivity() != null) {
            IconToastUtils.show(getActivity(), com.calverex.smart.ipc.camera.ui.R.string.T);
        }
    }

    @Override
    public void setSuccess() {
        DialogManager.builder().dismissLoading();
        dismiss();
    }
}
