/*
 * Dialog for picking the cruise mode of a device. convertView binds the two option rows and
 * buttons, then creates the presenter from the arguments and wires the listeners, in that order
 * because the listeners touch the bound views. The presenter reports the current mode through
 * setCruiseMode and the outcome of a change through setSuccess or setFailed.
 */
package com.calverex.smart.camera.blackpanel.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.calverex.smart.camera.blackpanel.presenter.CameraCruiseModelPresenter;
import com.calverex.smart.camera.blackpanel.view.ICameraCruiseModeView;
import com.calverex.smart.camera.uiview.dialog.BaseDialog;
import com.calverex.smart.camera.uiview.dialog.ViewHolder;

import unnamed.CruiseMode;
import unnamed.DialogManager;
import unnamed.IconToastUtils;

/**
 * Dialog for choosing full or memory cruise. Confirm sends the choice and shows a progress dialog,
 * which setSuccess or setFailed closes through DialogManager.builder().dismissLoading().
 */
public class CameraCruiseModelFragment extends BaseDialog implements ICameraCruiseModeView {

    private RelativeLayout cruiseModelAll;
    private RelativeLayout cruiseModelPre;
    private ImageView cruiseModelAllSel;
    private ImageView cruiseModelPreSel;
    private TextView cancelTxt, confirmTxt;
    /**
     * Null until a row is tapped or setCruiseMode is called; confirm treats any value other than
     * full cruise, null included, as memory cruise.
     */
    private CruiseMode chooseMode;

    private String deviceId;
    private CameraCruiseModelPresenter cameraCruisePresenter;
    /**
     * Defaults to 0 when the argument is absent, which blocks memory cruise on confirm.
     */
    private int collectionPointCount;

    /**
     * collectionPointCount is stored so the confirm check can run locally.
     */
    public static CameraCruiseModelFragment getInstance(String deviceId, int collectionPointCount) {
        CameraCruiseModelFragment instance = new CameraCruiseModelFragment();
        Bundle args = new Bundle();
        args.putString("deviceId", deviceId);
        args.putInt("collection_point_count", collectionPointCount);
        instance.setArguments(args);
        return instance;
    }

    private void initData() {
        // Without arguments the presenter stays null and the count stays 0.
        if (getArguments() == null) {
            return;
        }
        deviceId = getArguments().getString("deviceId");

        cameraCruisePresenter = new CameraCruiseModelPresenter(getActivity(), deviceId, this);
        collectionPointCount = getArguments().getInt("collection_point_count", 0);
    }

    private void initListener() {
        cruiseModelAll.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Each row sets the selection and flips the two check marks so exactly one is
                // visible.
                chooseMode = CruiseMode.FULL_CURISE;
                cruiseModelAllSel.setVisibility(View.VISIBLE);
                cruiseModelPreSel.setVisibility(View.GONE);
            }
        });
        cruiseModelPre.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                chooseMode = CruiseMode.MEMORY_CURISE;
                cruiseModelAllSel.setVisibility(View.GONE);
                cruiseModelPreSel.setVisibility(View.VISIBLE);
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
                if (chooseMode == CruiseMode.FULL_CURISE) {
                    cameraCruisePresenter.setCruiseMode(CruiseMode.FULL_CURISE);

                } else {
                    // Memory cruise needs at least two collection points
                    if (collectionPointCount < 2) {
                        // With one point, for example, the L3 toast shows and the method returns
                        // before any request or loading dialog.
                        if (getActivity() != null) {
                            IconToastUtils.show(getActivity(), com.calverex.smart.ipc.camera.ui.R.string.L3);
                        }
                        return;
                    }
                    cameraCruisePresenter.setCruiseMode(CruiseMode.MEMORY_CURISE);
                }
                // Reached only after a request was sent, so a rejected memory cruise never leaves
                // a loading dialog open.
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
        cancelTxt = (TextView) holder.getView(com.calverex.smart.ipc.camera.ui.R.id.D1);
        confirmTxt = (TextView) holder.getView(com.calverex.smart.ipc.camera.ui.R.id.w2);

        initData();
        initListener();
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        setLayoutId(com.calverex.smart.ipc.camera.ui.R.layout.r0);
        return super.onCreateView(inflater, container, savedInstanceState);
    }

    @Override
    public void onDestroy() {
        // The presenter is null when the dialog had no arguments.
        if (cameraCruisePresenter != null) {
            cameraCruisePresenter.onDestroy();
        }
        super.onDestroy();
    }

    @Override
    public void setCruiseMode(CruiseMode model) {
        this.chooseMode = model;
        // Any mode other than full cruise, including null, marks the memory row.
        if (chooseMode == CruiseMode.FULL_CURISE) {
            cruiseModelAllSel.setVisibility(View.VISIBLE);
            cruiseModelPreSel.setVisibility(View.GONE);
        } else {
            cruiseModelAllSel.setVisibility(View.GONE);
            cruiseModelPreSel.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void setFailed() {
        // The dialog stays open after a failure so the user can confirm again.
        DialogManager.builder().dismissLoading();
        if (getActivity() != null) {
            IconToastUtils.show(getActivity(), com.calverex.smart.ipc.camera.ui.R.string.T);
        }
    }

    @Override
    public void setSuccess() {
        DialogManager.builder().dismissLoading();
        // On success this dialog closes too.
        dismiss();
    }
}
