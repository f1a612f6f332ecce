/*
 * Shows the storage breakdown for one station storage chosen by the caller, and drives the
 * formatting and exit prompts for it. onCreate reads the storage index from the intent and hands
 * it with mDevId to a StorageDetailPresenter. It then binds views whose visibility the presenter
 * decides. The presenter calls back through the contract methods to fill the three size labels and
 * to open dialogs, and most of those dialogs share the single dialog field that dismissDialog and
 * onDestroy cancel. Formatting is reached either from the format button after a role check, or
 * from the confirm choice of showFormatOrExitDialog.
 */
package com.calverex.smart.ipc.station.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.calverex.smart.camera.base.activity.BaseCameraActivity;
import com.calverex.smart.camera.base.utils.FamilyManagerUtils;
import com.calverex.smart.camera.devicecontrol.bean.CameraSDInfoBean;
import com.calverex.smart.camera.uiview.utils.ThemeUtils;
import com.calverex.smart.ipc.camera.ui.R;
import com.calverex.smart.ipc.panel.api.dialog.DialogBuilder;
import com.calverex.smart.ipc.panel.api.dialog.IDialog;
import com.calverex.smart.ipc.station.contract.CameraStationDeviceStorageContract;
import com.calverex.smart.uispecs.component.dialog.BooleanConfirmAndCancelListener;
import com.calverex.smart.uispecs.component.util.FamilyDialogUtils;

import java.util.Locale;

import unnamed.DialogManager;
import unnamed.StorageDetailPresenter;
import unnamed.StationStorageUtils;

public class CameraStationDeviceStorageDetailActivity extends BaseCameraActivity implements CameraStationDeviceStorageContract.ICameraStationDeviceStorageView {

    private TextView totalSpaceText;
    private TextView videoSpaceText;
    private TextView freeSpaceText;
    private TextView formatButton;
    private RelativeLayout formatLayout;
    private StorageDetailPresenter presenter;
    /**
     * Holds the last dialog opened by showFormatOrExitDialog, showCancelableExitDialog,
     * showExitConfirmDialog or showMessageDialog so dismissDialog can cancel it; dialogs from
     * showExitNoticeDialog and showFormatConfirmDialog are never stored here.
     */
    private IDialog dialog;
    /**
     * Storage index passed in under "selectStorage", 0 when the extra is absent; it feeds both the
     * presenter and the toolbar title.
     */
    private int selectedStorage;

    @Override
    protected String getPageName() {
        return null;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.R);
        // Must be read before initPresenter and setupToolbar, which both use it.
        selectedStorage = getIntent().getIntExtra("selectStorage", 0);
        // Runs before initView because initView asks the presenter which format controls to show.
        initPresenter();
        setupToolbar();
        initView();
    }

    private void initPresenter() {
        presenter = new StorageDetailPresenter(this, mDevId, this, selectedStorage);
        presenter.start();
    }

    private void initView() {
        totalSpaceText = findViewById(R.id.t9);
        videoSpaceText = findViewById(R.id.v9);
        freeSpaceText = findViewById(R.id.s9);
        formatButton = findViewById(R.id.q9);
        formatLayout = findViewById(R.id.u9);
        // GONE rather than INVISIBLE, so a hidden button takes no layout space.
        formatButton.setVisibility(presenter.isFormatButtonVisible() ? View.VISIBLE : View.GONE);
        formatButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Goes through the role checks in showFormatConfirmDialog rather than formatting
                // directly.
                showFormatConfirmDialog();
            }
        });
        formatLayout.setVisibility(presenter.isFormatLayoutVisible() ? View.VISIBLE : View.GONE);
        formatLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The layout click is left to the presenter, unlike the button, which opens a
                // local dialog.
                presenter.onFormatLayoutClick();
            }
        });
    }

    @Override
    public void updateStorageInfo(CameraSDInfoBean storageInfo) {
        // Each value is a KB count held as text and turned into a GB label by formatSize, so
        // "2097152" becomes "2.00 GB".
        totalSpaceText.setText(formatSize(storageInfo.getTotalSpace()));
        videoSpaceText.setText(formatSize(storageInfo.getVideoSpace()));
        freeSpaceText.setText(formatSize(storageInfo.getFreeSpace()));
    }

    private void setupToolbar() {
        super.initToolbar();
        mToolBar.setTitle("");
        setSupportActionBar(mToolBar);
        setDisplayHomeAsUpEnabled(ThemeUtils.getTypedValueByAttribute(this, R.attr.K).resourceId , null);
        // The title comes from the selected storage index, so it matches the entry chosen on the
        // previous page.
        setTitle(StationStorageUtils.getStorageTitle(selectedStorage));
        setToolBarColor(ThemeUtils.getTypedValueByAttribute(this, R.attr.L).data);
    }

    // Converts a size given in KB to a "x.xx GB" label
    private String formatSize(String sizeKbText) {
        // Any parse failure, including null or non-numeric text, falls into the catch and yields
        // "None".
        try {
            long sizeKb = Long.parseLong(sizeKbText);
            // Divides by 1024 twice to get GB, then rounds to two decimals by multiplying by 100,
            // rounding and dividing by 100; for 1500000 KB that is 1.4305, then 143.05, then 143,
            // then 1.43.
            float sizeGb = Math.round(sizeKb * 1.0f / 1024 / 1024 * 100) * 1.0f / 100;
            // Locale.US keeps a dot as the decimal separator whatever the device locale.
            return String.format(Locale.US, "%.2f", sizeGb) + " GB";
        } catch (Exception e) {
            return "None";
        }
    }

    @Override
    public void showExitNoticeDialog() {
        // This notice dialog is shown directly and not kept in the dialog field, so dismissDialog
        // cannot close it; confirming finishes the activity.
        DialogManager.getInstance().getConfirmDialog(this, "",
                getString(R.string.ea), getString(R.string.sb), false, false, new DialogBuilder.DialogClick() {
                    @Override
                    public boolean onClick(DialogBuilder builder, DialogBuilder.CLICK clickType) {
                        switch (clickType) {
                            case TYPE_CONFIRM:
                                finish();
                                break;
                            default:
                                break;
                        }
                        return true;
                    }
                }).show();
    }

    @Override
    public void dismissDialog() {
        // Clearing the reference after cancelling makes repeat calls, such as the one in
        // onDestroy, do nothing.
        if (dialog != null) {
            dialog.cancel();
            dialog = null;
        }
    }

    @Override
    public void showFormatOrExitDialog() {
        // Confirm starts formatting through the presenter, and cancel closes the page.
        dialog = DialogManager.getInstance().getConfirmAndCancelDialog(this, "",
                getResources().getString(R.string.G6), getString(R.string.sb), getString(R.string.rb), true, false, new DialogBuilder.DialogClick() {
                    @Override
                    public boolean onClick(DialogBuilder builder, DialogBuilder.CLICK clickType) {
                        switch (clickType) {
                            case TYPE_CONFIRM:
                                presenter.formatSDcard();
                                break;
                            case TYPE_CANCEL:
                                finish();
                                break;
                            default:
                                break;
                        }
                        return false;
                    }
                });
        // The dialog is shown only when the manager returned one.
        if (dialog != null) {
            dialog.show();
        }
    }

    @Override
    public void showCancelableExitDialog() {
        // Confirm closes the page; any other click leaves it open.
        dialog = DialogManager.getInstance().getConfirmDialog(this, "",
                getResources().getString(R.string.u9), getString(R.string.sb), true, false, new DialogBuilder.DialogClick() {
                    @Override
                    public boolean onClick(DialogBuilder builder, DialogBuilder.CLICK clickType) {
                        switch (clickType) {
                            case TYPE_CONFIRM:
                                finish();
                                break;
                            default:
                                break;
                        }
                        return true;
                    }
                });
        if (dialog != null) {
            dialog.show();
        }
    }

    @Override
    public void showExitConfirmDialog() {
        dialog = DialogManager.getInstance().getConfirmDialog(this, "",
                getResources().getString(R.string.Fa), getString(R.string.sb), false, false, new DialogBuilder.DialogClick() {
                    @Override
                    public boolean onClick(DialogBuilder builder, DialogBuilder.CLICK clickType) {
                        switch (clickType) {
                            case TYPE_CONFIRM:
                                finish();
                                break;
                            default:
                                break;
                        }
                        return false;
                    }
                });
        if (dialog != null) {
            dialog.show();
        }
    }

    @Override
    public void showMessageDialog() {
        dialog = DialogManager.getInstance().getConfirmDialog(this, "",
                getResources().getString(R.string.H6), getString(R.string.sb), false, false, null);
        if (dialog != null) {
            dialog.show();
        }
    }

    @Override
    protected void onDestroy() {
        // The presenter is released first, then any stored dialog is cancelled, and only then does
        // the base teardown run.
        presenter.onDestroy();
        dismissDialog();
        super.onDestroy();
    }

    public void showFormatConfirmDialog() {
        // There are three cases. Users without the home manager role get an informational dialog
        // whose buttons do nothing else. Managers under an admin restriction get another dialog
        // whose callbacks do nothing. Only the remaining managers reach a prompt that can format.
        if (!FamilyManagerUtils.isCurrentHomeManageRole()) {
            FamilyDialogUtils.showBooleanConfirmDialog(this, getString(R.string.Jb), getString(R.string.tb),
                    getString(R.string.sb), "", false,
                    new BooleanConfirmAndCancelListener() {
                            @Override
                            public boolean onCancel(Object data) {
                                return true;
                            }

                            @Override
                            public boolean onConfirm(Object data) {
                                return true;
                            }
                        });
        } else if (FamilyManagerUtils.isAdminPermissionRestricted()) {
            FamilyDialogUtils.showConfirmDialog(CameraStationDeviceStorageDetailActivity.this,
                    getString(R.string.V),
                    getString(R.string.U),
                    getString(R.string.W),
                    new FamilyDialogUtils.ConfirmAndCancelListener() {
                        @Override
                        public void onCancelClick() {
                        }

                        @Override
                        public void onConfirmClick() {
                        }
                    });
        } else {
            // Only the confirm choice here calls formatSDcard, and this dialog is not stored in
            // the dialog field.
            DialogManager.getInstance().getConfirmAndCancelDialog(CameraStationDeviceStorageDetailActivity.this, getResources().getString(R.string.p6), "",
                    getResources().getString(R.string.sb), getResources().getString(R.string.rb), true, false, new DialogBuilder.DialogClick() {
                        @Override
                        public boolean onClick(DialogBuilder builder, DialogBuilder.CLICK clickType) {
                            switch (clickType) {
                                case TYPE_CONFIRM:
                                    presenter.formatSDcard();
                                    break;

                                default:
                                    break;
                            }

                            return true;
                        }
                    }).show();
        }
    }
}
