/*
 * Dialog that lists a device's collection points and lets the user rename or delete each one
 * through a presenter. onViewCreated builds the adapter over a list the fragment owns, creates the
 * presenter from the deviceId argument and asks it for the points; the presenter answers through
 * notifyPointList, notifyModify and showResultToast. Edit and delete taps come back from the
 * adapter as editClick and deleteClick, which send requests and show a loading dialog that the
 * result callbacks close. Lifecycle calls are forwarded to the presenter when it exists.
 */
package com.calverex.smart.camera.blackpanel.fragment;

import android.app.Activity;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.calverex.smart.android.camera.sdk.bean.CollectionPointBean;
import com.calverex.smart.camera.blackpanel.adapter.CameraCloudPlatformCollectionEditAdapter;
import com.calverex.smart.camera.blackpanel.bean.CameraCloudPlatformError;
import com.calverex.smart.camera.blackpanel.presenter.CameraCloudPlatformCollectionEditPresenter;
import com.calverex.smart.camera.blackpanel.view.ICameraCloudPlatformCollectionEditView;
import com.calverex.smart.camera.uiview.dialog.BaseDialog;
import com.calverex.smart.camera.uiview.dialog.ViewHolder;
import com.calverex.smart.ipc.panel.api.dialog.DialogBuilder;

import java.util.ArrayList;
import java.util.List;

import unnamed.ProgressDialogHelper;
import unnamed.DialogManager;
import unnamed.IconToastUtils;

public class CameraCloudPlatformCollectionEditFragment extends BaseDialog implements ICameraCloudPlatformCollectionEditView, CameraCloudPlatformCollectionEditAdapter.OnItemClickListener {

    /**
     * Bound in convertView and kept hidden until the first notifyPointList call makes it visible.
     */
    private RecyclerView collectionList;
    private LinearLayout collectionLl;

    private CameraCloudPlatformCollectionEditAdapter collectionEditAdapter;
    private CameraCloudPlatformCollectionEditPresenter collectionEditPresenter;

    /**
     * The same instance is handed to the adapter, so notifyPointList refills it in place instead
     * of replacing it; a new list would leave the adapter showing stale data.
     */
    private List<CollectionPointBean> cloudPlatformPoints;
    /**
     * notifyModify calls it directly, so setCollectionModify has to be called before a rename can
     * be reported.
     */
    private ICollectionModify collectionModify;

    /**
     * The deviceId argument drives onViewCreated: an empty one closes the dialog without creating
     * a presenter.
     */
    public static CameraCloudPlatformCollectionEditFragment getInstance(String deviceId) {
        CameraCloudPlatformCollectionEditFragment instance = new CameraCloudPlatformCollectionEditFragment();
        Bundle args = new Bundle();
        args.putString("deviceId", deviceId);
        instance.setArguments(args);
        return instance;
    }

    @Override
    public void convertView(ViewHolder holder, BaseDialog dialog) {
        // Tapping the t2 container closes the dialog, and touches outside the window cancel it as
        // well.
        collectionLl = (LinearLayout) holder.getView(com.calverex.smart.ipc.camera.ui.R.id.t2);
        collectionLl.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        collectionList = (RecyclerView) holder.getView(com.calverex.smart.ipc.camera.ui.R.id.u2);
        collectionList.setVisibility(View.GONE);
        dialog.getDialog().setCanceledOnTouchOutside(true);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        setLayoutId(com.calverex.smart.ipc.camera.ui.R.layout.p0);
        return super.onCreateView(inflater, container, savedInstanceState);
    }

    @Override
    public void deleteClick(CollectionPointBean collectionPointsBean) {
        if (collectionPointsBean == null) {
            return;
        }
        // deletePoints takes a list, so the single point is wrapped in one; the loading dialog is
        // opened right after the request is sent.
        List<CollectionPointBean> cloudPlatformTaskInfoBeans = new ArrayList<>();
        cloudPlatformTaskInfoBeans.add(collectionPointsBean);
        collectionEditPresenter.deletePoints(cloudPlatformTaskInfoBeans);

        // notifyPointList and showResultToast both end by checking ProgressDialogHelper.e() and calling
        // ProgressDialogHelper.d().
        ProgressDialogHelper.showLoading(getActivity(), "...");
    }

    @Override
    public void editClick(final CollectionPointBean cloudPlatformPointsBean, final int position) {
        // A detached fragment has no context to host the input dialog, so the tap is dropped.
        if (getContext() == null || cloudPlatformPointsBean == null) {
            return;
        }
        // The input dialog is prefilled with the point's current name; its callback validates the
        // text before anything is sent.
        DialogBuilder dialogBuilder = DialogManager.builder().getInputDialog((Activity) getContext(),
                getString(com.calverex.smart.ipc.camera.ui.R.string.s4),
                "",
                cloudPlatformPointsBean.getName(),
                getString(com.calverex.smart.ipc.camera.ui.R.string.sb),
                getString(com.calverex.smart.ipc.camera.ui.R.string.rb),
                false,
                false,
                new DialogBuilder.InputDialogClick<String>() {

                    @Override
                    public boolean onClick(DialogBuilder builder, DialogBuilder.CLICK clickType, String str) {
                        switch (clickType) {
                            case TYPE_CONFIRM:
                                // Accepted names are 1 to 10 characters: an 11-character entry
                                // shows r4 and an empty one shows q4, and in both cases no request
                                // is made and no loading dialog appears.
                                if (str.length() > 10) {
                                    IconToastUtils.show(getContext(), com.calverex.smart.ipc.camera.ui.R.string.r4);
                                } else if (str.length() == 0) {
                                    IconToastUtils.show(getContext(), com.calverex.smart.ipc.camera.ui.R.string.q4);
                                } else {
                                    ProgressDialogHelper.showLoading(getActivity(), com.calverex.smart.ipc.camera.ui.R.string.Y9);
                                    collectionEditPresenter.modifyPoint(str, cloudPlatformPointsBean.getId(), position);
                                }
                                break;

                            default:
                                break;
                        }
                        // Returns true for every click type, including cancel.
                        return true;
                    }
                });

        dialogBuilder.show();
    }

    @Override
    public void notifyModify() {
        // Passes the rename result to the listener set through setCollectionModify.
        collectionModify.notifyList();
    }

    @Override
    public void notifyPointList(List<CollectionPointBean> cloudPlatformPoints) {
        // The parameter shadows the field; this-qualified names refer to the shared adapter list.
        this.cloudPlatformPoints.clear();
        this.cloudPlatformPoints.addAll(cloudPlatformPoints);
        collectionEditAdapter.notifyDataSetChanged();
        collectionList.setVisibility(View.VISIBLE);
        // An empty result closes the dialog, since nothing is left to edit.
        if (this.cloudPlatformPoints.size() == 0) {
            dismiss();
        }
        // Closes the loading dialog opened by deleteClick or a confirmed rename, if one is still
        // showing.
        if (ProgressDialogHelper.isLoading()) {
            ProgressDialogHelper.dismissLoading();
        }
    }

    @Override
    public void onDestroy() {
        // The presenter is null when deviceId was empty, so each lifecycle forward checks for it.
        if (collectionEditPresenter != null) {
            collectionEditPresenter.onDestroy();
        }
        super.onDestroy();
    }

    @Override
    public void onPause() {
        super.onPause();
        if (collectionEditPresenter != null) {
            collectionEditPresenter.onPause();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        if (collectionEditPresenter != null) {
            collectionEditPresenter.onResume();
        }
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // collectionList was bound in convertView; this setup relies on that having run before
        // onViewCreated.
        cloudPlatformPoints = new ArrayList<>();
        collectionEditAdapter = new CameraCloudPlatformCollectionEditAdapter(getActivity(), cloudPlatformPoints);
        LinearLayoutManager scanResultLayoutManager = new LinearLayoutManager(getActivity());
        collectionList.setLayoutManager(scanResultLayoutManager);
        collectionList.setItemAnimator(new DefaultItemAnimator());
        collectionList.setAdapter(collectionEditAdapter);
        collectionEditAdapter.setOnItemClickListener(this);

        // getArguments() is dereferenced directly, so the dialog has to be created through
        // getInstance.
        String deviceId = getArguments().getString("deviceId");

        // An empty id closes the dialog at once; otherwise the first getPoints call later fills
        // the list via notifyPointList.
        if (TextUtils.isEmpty(deviceId)) {
            dismiss();
        } else {
            collectionEditPresenter = new CameraCloudPlatformCollectionEditPresenter(getActivity(), deviceId, this);
            collectionEditPresenter.getPoints();
        }
    }

    public void setCollectionModify(ICollectionModify collectionModify) {
        this.collectionModify = collectionModify;
    }

    @Override
    public void showResultToast(CameraCloudPlatformError error) {
        // When detached, this returns before the ProgressDialogHelper check at the end of the method.
        if (getActivity() == null) {
            return;
        }
        // A null error shows the generic toast. For type 2 errors, 10003, 10002 and 10001 each
        // show their own message, and 0 or 1 reload the points. Every other type or code only
        // reaches the ProgressDialogHelper check. Toasts appear only while the presenter's isShowToast()
        // is true.
        if (error == null) {
            if (collectionEditPresenter.isShowToast()) {
                IconToastUtils.show(getActivity(), com.calverex.smart.ipc.camera.ui.R.string.T);
            }
        } else {
            // A type 2 error with no data is handled like any other type.
            CameraCloudPlatformError.DataBean data = error.getData();
            int type = error.getType();
            if (type == 2 && data != null) {
                int code = data.getError();
                if (code == 10003) {
                    if (collectionEditPresenter.isShowToast()) {
                        IconToastUtils.show(getActivity(), com.calverex.smart.ipc.camera.ui.R.string.N3);
                    }
                } else if (code == 10002) {
                    if (collectionEditPresenter.isShowToast()) {
                        IconToastUtils.show(getActivity(), com.calverex.smart.ipc.camera.ui.R.string.D3);
                    }
                } else if (code == 10001) {
                    if (collectionEditPresenter.isShowToast()) {
                        IconToastUtils.show(getActivity(), com.calverex.smart.ipc.camera.ui.R.string.E3);
                    }
                } else if (code == 0 || code == 1) {
                    // Codes 0 and 1 refetch; the new list arrives through notifyPointList, which
                    // closes any loading dialog again.
                    collectionEditPresenter.getPoints();
                }
            }
        }
        if (ProgressDialogHelper.isLoading()) {
            ProgressDialogHelper.dismissLoading();
        }
    }
}
