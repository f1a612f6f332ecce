/*
 * Deprecated dialog that shows a fixed layout and attaches no views, listeners or data to it; its
 * factory stores only the device id in the arguments.
 */
package com.calverex.smart.camera.blackpanel.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.Nullable;

import com.calverex.smart.camera.uiview.dialog.BaseDialog;
import com.calverex.smart.camera.uiview.dialog.ViewHolder;

@Deprecated
public class CameraChooseDateDialogFragment extends BaseDialog {
    /**
     * Builds the dialog with deviceId as its only argument.
     */
    public static CameraChooseDateDialogFragment getInstance(String deviceId, int collectionPointCount) {
        CameraChooseDateDialogFragment instance = new CameraChooseDateDialogFragment();

        Bundle args = new Bundle();
        args.putString("deviceId", deviceId);
        instance.setArguments(args);
        return instance;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Uses the same layout resource, s0, as CameraCruiseTimeFragment.
        setLayoutId(com.calverex.smart.ipc.camera.ui.R.layout.s0);
        return super.onCreateView(inflater, container, savedInstanceState);
    }

    /**
     * Leaves the inflated views untouched.
     */
    @Override
    public void convertView(ViewHolder holder, final BaseDialog dialog) {

    }
}
